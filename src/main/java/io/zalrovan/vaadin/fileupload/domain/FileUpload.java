/*
 * Marks a field or method with the CellProcessor class for its value, kept at runtime for
 * reflective reading.
 */
package io.zalrovan.vaadin.fileupload.domain;

import com.itelg.texin.in.parser.CellProcessor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FileUpload {

  Class<? extends CellProcessor<?>> value();

}
