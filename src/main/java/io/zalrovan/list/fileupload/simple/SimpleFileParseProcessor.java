/*
 * Builds one object of the given type per parsed row. The constructor scans the type's own fields
 * and methods for the FileUpload annotation and creates one CellProcessor per annotated member.
 * mapRow then offers every cell of a row to each of those processors, turns each rejection into an
 * import error, and adds the object only if no cell was rejected.
 */
package io.zalrovan.list.fileupload.simple;

import com.itelg.texin.domain.Cell;
import com.itelg.texin.domain.ImportError;
import com.itelg.texin.domain.Row;
import com.itelg.texin.domain.exception.ContentValidationException;
import com.itelg.texin.in.parser.CellProcessor;
import com.itelg.texin.in.processor.SimpleImportProcessor;

import io.zalrovan.list.fileupload.domain.FileUpload;

import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Maps each row to a new object of the type by the CellProcessors that its fields' and methods'
 * {@link FileUpload} annotations name; a row with an import error adds no object.
 */
public class SimpleFileParseProcessor<T> extends SimpleImportProcessor<T> {

    private final Class<? super T> type;
    private final List<CellProcessor<Object>> cellProcessors = new ArrayList<>();

    public SimpleFileParseProcessor(Class<? super T> type) {
        this.type = type;
        // Uses getDeclared*, so only members declared on the type itself are scanned, not
        // inherited ones.
        List<AccessibleObject> members = new ArrayList<>(Arrays.asList(type.getDeclaredFields()));
        members.addAll(Arrays.asList(type.getDeclaredMethods()));
        for (AccessibleObject member : members) {
            if (member.isAnnotationPresent(FileUpload.class)) {
                // The named processor class must have a usable no-argument constructor, else
                // IllegalArgumentException leaves this constructor.
                cellProcessors.add(newInstance(member.getAnnotation(FileUpload.class).value()));
            }
        }
    }

    @Override
    public void mapRow(Row row) {
        T item = newInstance(type);
        boolean valid = true;
        // A cell may match several processors or none; a cell no processor applies to is skipped
        // without error.
        for (Cell cell : row.getCells()) {
            for (CellProcessor<Object> cellProcessor : cellProcessors) {
                try {
                    if (cellProcessor.applies(cell)) {
                        cellProcessor.process(item, cell);
                    }
                } catch (ContentValidationException e) {
                    // The loops keep going after a rejection, so one row can record several
                    // errors, one per failing cell and processor pair.
                    addImportError(new ImportError(cell, e.getMessage()));
                    valid = false;
                }
            }
        }
        if (valid) {
            addItem(item);
        }
    }

    @SuppressWarnings("unchecked")
    private static <I> I newInstance(Class<?> type) {
        try {
            // Any reflective failure, such as a missing no-argument constructor or an abstract
            // type, is rethrown as IllegalArgumentException.
            return (I) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
