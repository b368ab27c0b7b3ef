/*
 * Connects the row parser's two outputs straight to caller listeners, so each object or import
 * error goes out while the file is being parsed, in row order, instead of being gathered first.
 */
package io.zalrovan.list.fileupload.stream;

import com.itelg.texin.domain.ImportError;

import io.zalrovan.list.fileupload.AbstractFileUploadProcessor;
import io.zalrovan.list.fileupload.simple.SimpleFileParseProcessor;

/**
 * Hands each object, or each import error, to its listener as soon as its row is parsed.
 */
public class StreamFileUploadProcessor<T> extends AbstractFileUploadProcessor {

    private static final long serialVersionUID = 4410938271630498215L;

    public StreamFileUploadProcessor(Class<? super T> type, StreamFileUploadSuccessListener<T> successListener, StreamFileUploadFailureListener failureListener) {
        super(new SimpleFileParseProcessor<T>(type) {

            @Override
            public void addItem(T item) {
                successListener.listen(item);
            }

            @Override
            public void addImportError(ImportError importError) {
                failureListener.listen(importError);
            }
        });
    }
}
