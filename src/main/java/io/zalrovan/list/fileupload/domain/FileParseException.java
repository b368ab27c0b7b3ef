/*
 * Unchecked exception that only wraps a given cause, so callers need not declare it.
 */
package io.zalrovan.list.fileupload.domain;

public class FileParseException extends RuntimeException {

    private static final long serialVersionUID = 2473413179540514894L;

    public FileParseException(Throwable cause) {
        super(cause);
    }
}
