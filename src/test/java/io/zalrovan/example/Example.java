/*
 * Command-line demo that feeds each file named in args to three processors in turn and prints what
 * their listeners receive. upload plays the Vaadin host's part: it takes the processor's output
 * stream, copies the file into it, closes it and only then reports success, the order the
 * processors need.
 */
package io.zalrovan.example;

import com.vaadin.ui.Upload;

import io.zalrovan.list.fileupload.simple.SimpleFileUploadProcessor;
import io.zalrovan.list.fileupload.stream.StreamFileUploadProcessor;
import io.zalrovan.vaadin.fileupload.FileUploadProcessor;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Example {

    public static void main(String[] args) throws IOException {
        for (String arg : args) {
            Path path = Paths.get(arg);
            System.out.println("== " + path);
            tryUpload(path, new SimpleFileUploadProcessor<Person>(Person.class,
                    (event, people) -> System.out.println("simple, people: " + people),
                    (event, errors) -> System.out.println("simple, errors: " + errors)));
            tryUpload(path, new StreamFileUploadProcessor<Person>(Person.class,
                    person -> System.out.println("stream, person: " + person),
                    error -> System.out.println("stream, error: " + error)));
            FileUploadProcessor<Person> older = new FileUploadProcessor<>(Person.class);
            // Two listeners of each kind are registered so the output shows whether every listener
            // is reached.
            for (int i = 1; i <= 2; i++) {
                // Copied into a local declared inside the loop so each lambda captures its own
                // fixed label.
                String listener = "older, listener " + i;
                older.addSucceededListener((event, people) -> System.out.println(listener + ", people: " + people));
                older.addErrorListener((event, errors) -> System.out.println(listener + ", errors: " + errors));
            }
            tryUpload(path, older);
        }
    }

    private static <P extends Upload.Receiver & Upload.SucceededListener> void tryUpload(Path path, P processor) throws IOException {
        try {
            upload(path, processor);
        } catch (RuntimeException e) {
            System.out.println(e);
        }
    }

    /** The Vaadin host's part of an upload. */
    static <P extends Upload.Receiver & Upload.SucceededListener> void upload(Path path, P processor) throws IOException {
        String name = path.getFileName().toString();
        // Closing the stream before uploadSucceeded ensures all bytes are written before the file
        // is read back.
        try (OutputStream stream = processor.receiveUpload(name, "text/plain")) {
            Files.copy(path, stream);
        }
        // The event reports the file's size on disk as the upload length.
        processor.uploadSucceeded(new Upload.SucceededEvent(new Upload(null, processor), name, "text/plain", Files.size(path)));
    }
}
