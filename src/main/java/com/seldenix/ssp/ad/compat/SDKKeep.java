package com.seldenix.ssp.ad.compat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a type whose names must stay as they are. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SDKKeep {
}
