/*
 * Callback that receives the parsed items when the upload produced no import errors.
 */
package io.zalrovan.vaadin.fileupload;

import com.vaadin.ui.Upload;

import java.util.Set;

public interface FileUploadSucceededListener<T> {

  void listen(Upload.SucceededEvent succeededEvent, Set<T> items);
}
