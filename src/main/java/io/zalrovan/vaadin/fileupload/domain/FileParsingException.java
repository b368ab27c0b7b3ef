/*
 * Unchecked wrapper for a parser failure on a whole uploaded file.
 */
package io.zalrovan.vaadin.fileupload.domain;

public class FileParsingException extends RuntimeException {

  private static final long serialVersionUID = 2473413179540514894L;

  public FileParsingException(Throwable e) {
    super(e);
  }

}
