/*
 * Parses uploads into the given type and hands each succeeded upload to exactly one of two
 * listeners.
 */
package io.zalrovan.list.fileupload.simple;

import io.zalrovan.list.fileupload.AbstractFileUploadProcessor;

public class SimpleFileUploadProcessor<T> extends AbstractFileUploadProcessor {

    private static final long serialVersionUID = -2384373073422086118L;

    public SimpleFileUploadProcessor(Class<? super T> type, SimpleFileUploadSuccessListener<T> successListener, SimpleFileUploadFailureListener failureListener) {
        super(new SimpleFileParseProcessor<>(type));
        setSucceededHandler((event, parser) -> {
            // The parser is cast back to SimpleFileParseProcessor, and any import error withholds
            // the items, so only the errors are reported.
            if (((SimpleFileParseProcessor<T>) parser).getImportErrors().isEmpty()) {
                successListener.listen(event, ((SimpleFileParseProcessor<T>) parser).getItems());
            } else {
                failureListener.listen(event, ((SimpleFileParseProcessor<T>) parser).getImportErrors());
            }
        });
    }
}
