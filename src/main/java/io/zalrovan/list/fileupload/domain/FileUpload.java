/*
 * Annotation kept at runtime on methods and fields, naming a CellProcessor class that reflection
 * can read.
 */
package io.zalrovan.list.fileupload.domain;

import com.itelg.texin.in.parser.CellProcessor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FileUpload {

    // This element has no default, so every use must name a class.
    Class<? extends CellProcessor<?>> value();
}
