/*
 * Callback that receives the upload event and the import errors collected while parsing the
 * uploaded file.
 */
package io.zalrovan.vaadin.fileupload;

import com.itelg.texin.domain.ImportError;
import com.vaadin.ui.Upload;

import java.util.Set;

public interface FileUploadErrorListener {

  void listen(Upload.SucceededEvent succeededEvent, Set<ImportError> errors);
}
