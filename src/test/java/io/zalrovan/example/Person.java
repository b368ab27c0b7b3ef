/*
 * Test type filled from rows with name and age columns: the name field and the age setter carry
 * FileUpload annotations that name nested processors, each matching a cell by its column header.
 * The age processor rejects any value that is not all digits, so a row with age old becomes an
 * import error.
 */
package io.zalrovan.example;

import com.itelg.texin.domain.Cell;
import com.itelg.texin.domain.exception.ContentValidationException;
import com.itelg.texin.in.parser.CellProcessor;

import io.zalrovan.list.fileupload.domain.FileUpload;

public class Person {

    @FileUpload(NameProcessor.class)
    private String name;

    private int age;

    @FileUpload(AgeProcessor.class)
    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public String toString() {
        return name + " (" + age + ")";
    }

    public static class NameProcessor implements CellProcessor<Person> {

        @Override
        public boolean applies(Cell cell) {
            return "name".equals(cell.getColumnHeader());
        }

        @Override
        public void process(Person person, Cell cell) {
            person.name = cell.getStringValue();
        }
    }

    public static class AgeProcessor implements CellProcessor<Person> {

        @Override
        public boolean applies(Cell cell) {
            return "age".equals(cell.getColumnHeader());
        }

        @Override
        public void process(Person person, Cell cell) throws ContentValidationException {
            // Empty text, a sign or a decimal point also fail, e.g. -3 or 4.5, before
            // getIntegerValue is reached.
            if (!cell.getStringValue().matches("\\d+")) {
                throw new ContentValidationException("age is not a number: " + cell.getValue());
            }
            person.setAge(cell.getIntegerValue());
        }
    }
}
