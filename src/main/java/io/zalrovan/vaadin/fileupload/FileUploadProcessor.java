/*
 * Receives an uploaded file into a temporary file, parses it into items of type T, and tells
 * registered listeners the outcome. The upload component first calls receiveUpload, which creates
 * the temp file and stores it in the shared file field. It then calls uploadSucceeded, which reads
 * that same field, so the two calls must come in that order for each upload. Succeeded listeners
 * get the parsed items only when the parser reports no import errors; otherwise error listeners
 * get the errors. The temp file is deleted afterwards in every case.
 */
package io.zalrovan.vaadin.fileupload;

import com.itelg.texin.domain.ImportError;
import com.itelg.texin.domain.exception.NoParserAppliedException;
import com.itelg.texin.domain.exception.ParsingFailedException;
import com.vaadin.ui.Upload;

import io.zalrovan.list.fileupload.simple.SimpleFileParseProcessor;
import io.zalrovan.vaadin.fileupload.domain.FileParsingException;
import io.zalrovan.vaadin.fileupload.domain.FileUploadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FileUploadProcessor<T> implements Upload.Receiver, Upload.SucceededListener {

  private static final long serialVersionUID = -2384373073422086118L;

  /**
   * Set by receiveUpload and read by uploadSucceeded; one upload at a time.
   */
  private File file;

  private final transient List<FileUploadSucceededListener<T>> succeededListeners = new ArrayList<>();
  private final transient List<FileUploadErrorListener> errorListeners = new ArrayList<>();
  private final transient SimpleFileParseProcessor<T> parsingProcessor;

  public FileUploadProcessor(Class<? super T> clazz) {
    this.parsingProcessor = new SimpleFileParseProcessor<>(clazz);
  }

  @Override
  public OutputStream receiveUpload(String filename, String mimeType) {
    try {
      // The original filename is the suffix, so the temp name ends with it and the parser later
      // sees the original extension.
      file = File.createTempFile("temp/file_uploads/" + Long.toString(System.nanoTime()), filename);
      return new FileOutputStream(file);
    } catch (IOException e) {
      // Removes any file already created; delete ignores null.
      delete(file);
      throw new FileUploadException(e);
    }
  }

  @Override
  public void uploadSucceeded(Upload.SucceededEvent succeededEvent) {
    try (FileInputStream fileInputStream = new FileInputStream(file)) {
      parsingProcessor.parse(file.getName(), fileInputStream);
      // Row-level problems are collected as import errors rather than thrown; whole-file failures
      // arrive as the exceptions caught below.
      if (parsingProcessor.getImportErrors().isEmpty()) {
        fireUploadSucceededEvent(succeededEvent, parsingProcessor.getItems());
      } else {
        fireUploadErrorEvent(succeededEvent, parsingProcessor.getImportErrors());
      }
    } catch (IOException e) {
      // Checked exceptions are rethrown as unchecked FileUploadException or FileParsingException.
      throw new FileUploadException(e);
    } catch (ParsingFailedException | NoParserAppliedException e) {
      throw new FileParsingException(e);
    } finally {
      // Runs after success, error dispatch or an exception, so no temp file is left behind.
      delete(file);
    }
  }

  public void addSucceededListener(FileUploadSucceededListener<T> listener) {
    succeededListeners.add(listener);
  }

  private void fireUploadSucceededEvent(Upload.SucceededEvent succeededEvent, Set<T> items) {
    succeededListeners.forEach(l -> l.listen(succeededEvent, items));
  }

  public void addErrorListener(FileUploadErrorListener listener) {
    errorListeners.add(listener);
  }

  private void fireUploadErrorEvent(Upload.SucceededEvent succeededEvent, Set<ImportError> failures) {
    errorListeners.forEach(l -> l.listen(succeededEvent, failures));
  }

  /**
   * Returns true only when a regular file existed and was removed.
   */
  private boolean delete(File file) {
    if (file != null && file.isFile()) {
      return file.delete();
    }
    return false;
  }
}
