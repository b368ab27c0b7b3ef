/*
 * Callback that receives the succeeded upload event together with the import errors found in it.
 */
package io.zalrovan.list.fileupload.simple;

import com.itelg.texin.domain.ImportError;
import com.vaadin.ui.Upload;

import java.util.Set;

public interface SimpleFileUploadFailureListener {

    void listen(Upload.SucceededEvent event, Set<ImportError> importErrors);
}
