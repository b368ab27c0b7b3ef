/*
 * Unchecked wrapper for I/O failures while storing or reading an upload.
 */
package io.zalrovan.vaadin.fileupload.domain;

public class FileUploadException extends RuntimeException {

  private static final long serialVersionUID = -5576080672787127663L;

  public FileUploadException(Throwable e) {
    super(e);
  }

}
