/*
 * Callback that receives the succeeded upload event and the set of imported objects.
 */
package io.zalrovan.list.fileupload.simple;

import com.vaadin.ui.Upload;

import java.util.Set;

public interface SimpleFileUploadSuccessListener<T> {

    void listen(Upload.SucceededEvent event, Set<T> importedObjects);
}
