/*
 * Callback that takes one import error per call.
 */
package io.zalrovan.list.fileupload.stream;

import com.itelg.texin.domain.ImportError;

public interface StreamFileUploadFailureListener {

    void listen(ImportError importError);
}
