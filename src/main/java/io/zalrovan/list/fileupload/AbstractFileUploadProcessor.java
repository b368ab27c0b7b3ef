/*
 * Acts as both receiver and success listener for one upload at a time: receiveUpload writes the
 * incoming bytes to a new temporary file, then uploadSucceeded reads that file back through the
 * parser and passes the event and parser to the succeeded handler. The two calls share the file
 * field, so receiveUpload must run first for each upload. Failures surface as unchecked
 * FileUploadException or FileParseException, and deletion of the temporary file is tried whether
 * parsing works or not.
 */
package io.zalrovan.list.fileupload;

import com.itelg.texin.domain.exception.NoParserAppliedException;
import com.itelg.texin.domain.exception.ParsingFailedException;
import com.itelg.texin.in.processor.AbstractImportProcessor;
import com.vaadin.ui.Upload;

import io.zalrovan.list.fileupload.domain.FileParseException;
import io.zalrovan.list.fileupload.domain.FileUploadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.function.BiConsumer;

/**
 * Stores an upload in a temporary file, parses it by the file's name and hands the parser to the
 * succeeded handler.
 */
public abstract class AbstractFileUploadProcessor implements Upload.Receiver, Upload.SucceededListener {

    private static final long serialVersionUID = 6217330428129346523L;

    /**
     * Set by receiveUpload and read by uploadSucceeded; each new upload overwrites it.
     */
    private File file;

    private final transient AbstractImportProcessor parser;
    /**
     * Defaults to a no-op, so uploadSucceeded can run even if a subclass never sets a handler.
     */
    private transient BiConsumer<Upload.SucceededEvent, AbstractImportProcessor> succeededHandler = (event, parser) -> {
    };

    protected AbstractFileUploadProcessor(AbstractImportProcessor parser) {
        this.parser = parser;
    }

    protected void setSucceededHandler(BiConsumer<Upload.SucceededEvent, AbstractImportProcessor> succeededHandler) {
        this.succeededHandler = succeededHandler;
    }

    @Override
    public OutputStream receiveUpload(String filename, String mimeType) {
        try {
            // The uploaded name is the suffix, so the temporary file's name ends with it, e.g.
            // people.csv stays at the end, and file.getName() passed to parse keeps the original
            // ending.
            file = File.createTempFile(Long.toString(System.nanoTime()), filename);
            return new FileOutputStream(file);
        } catch (IOException e) {
            throw new FileUploadException(e);
        }
    }

    @Override
    public void uploadSucceeded(Upload.SucceededEvent event) {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            parser.parse(file.getName(), fileInputStream);
            // Reached only when parse returned without throwing.
            succeededHandler.accept(event, parser);
        } catch (IOException e) {
            throw new FileUploadException(e);
        } catch (ParsingFailedException | NoParserAppliedException e) {
            throw new FileParseException(e);
        } finally {
            // Runs after success and after each exception, so the temporary file is not left
            // behind in either case.
            file.delete();
        }
    }
}
