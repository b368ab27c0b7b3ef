/*
 * Callback that takes one imported object per call.
 */
package io.zalrovan.list.fileupload.stream;

public interface StreamFileUploadSuccessListener<T> {

    void listen(T importedObject);
}
