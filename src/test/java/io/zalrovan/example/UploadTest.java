/*
 * Runs each processor kind on the sample files under example and compares what its listeners
 * collected, rendered as text. Every upload also checks that the number of temp-directory entries
 * ending with the file's name is unchanged afterwards, so a temporary file left behind by either
 * success or failure fails the test.
 */
package io.zalrovan.example;

import static org.junit.Assert.assertEquals;

import com.vaadin.ui.Upload;

import io.zalrovan.list.fileupload.domain.FileParseException;
import io.zalrovan.list.fileupload.simple.SimpleFileUploadProcessor;
import io.zalrovan.list.fileupload.stream.StreamFileUploadProcessor;
import io.zalrovan.vaadin.fileupload.FileUploadProcessor;
import io.zalrovan.vaadin.fileupload.domain.FileParsingException;

import org.junit.Test;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

public class UploadTest {

    /**
     * Shared by all listeners and cleared at the start of each upload, so results from earlier
     * uploads do not mix in.
     */
    private final List<Object> got = new ArrayList<>();

    private <P extends Upload.Receiver & Upload.SucceededListener> String upload(String file, P processor) throws Exception {
        got.clear();
        // Matches by suffix because the temporary file's name ends with the uploaded name.
        IntSupplier temps = () -> new File(System.getProperty("java.io.tmpdir")).list((dir, name) -> name.endsWith(file)).length;
        int left = temps.getAsInt();
        try {
            Example.upload(Paths.get("example", file), processor);
        } finally {
            // In finally so the check runs even when the upload throws; if this assertion fails,
            // its error replaces that exception.
            assertEquals(left, temps.getAsInt());
        }
        return got.toString();
    }

    private SimpleFileUploadProcessor<Person> simple() {
        // Records the whole people list on success but only the error count on failure, so the
        // text shows which callback ran, e.g. [1] for one error.
        return new SimpleFileUploadProcessor<>(Person.class, (event, people) -> got.add(people), (event, errors) -> got.add(errors.size()));
    }

    @Test
    public void simpleHandsOnAllPeopleOrOnlyTheErrors() throws Exception {
        assertEquals("[[Ann (31), Bob (45)]]", upload("people.csv", simple()));
        assertEquals("[1]", upload("bad-age.csv", simple()));
    }

    @Test(expected = FileParseException.class)
    public void simpleFailsOnAnUnknownType() throws Exception {
        upload("people.pdf", simple());
    }

    @Test
    public void streamHandsOnEachErrorAndPersonInRowOrder() throws Exception {
        // The error for the age old must come before Dora (27) because stream listeners fire as
        // each row is parsed.
        assertEquals("[old: age is not a number: old, Dora (27)]", upload("bad-age.csv",
                new StreamFileUploadProcessor<Person>(Person.class, got::add, e -> got.add(e.getCell().getValue() + ": " + e.getError()))));
    }

    private FileUploadProcessor<Person> older() {
        FileUploadProcessor<Person> processor = new FileUploadProcessor<>(Person.class);
        // Two listeners of each kind, so each expected result must appear twice in got.
        for (int i = 0; i < 2; i++) {
            processor.addSucceededListener((event, people) -> got.add(people));
            processor.addErrorListener((event, errors) -> got.add(errors.size()));
        }
        return processor;
    }

    @Test
    public void olderReachesEverySucceededOrEveryErrorListener() throws Exception {
        assertEquals("[[Ann (31), Bob (45)], [Ann (31), Bob (45)]]", upload("people.csv", older()));
        assertEquals("[1, 1]", upload("bad-age.csv", older()));
    }

    @Test(expected = FileParsingException.class)
    public void olderFailsWithItsOwnExceptionOnAnUnknownType() throws Exception {
        // Unlike the simple processor, older is expected to fail on a pdf with
        // FileParsingException rather than FileParseException.
        upload("people.pdf", older());
    }
}
