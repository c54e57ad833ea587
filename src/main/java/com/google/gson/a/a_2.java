package com.google.gson.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime field annotation with two boolean switches, both on by default.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface a_2 {

  // Both switches default to true, so a bare use turns both on. Applies to fields only.
  boolean fR() default true;

  boolean fS() default true;
}
