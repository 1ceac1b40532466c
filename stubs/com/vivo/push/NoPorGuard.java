/*
 * Stand-in for the vivo push SDK (com.vivo.push.NoPorGuard): marks SDK classes that keep their
 * names.
 */
package com.vivo.push;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NoPorGuard {
}
