/*
 * Marks a method to be called on network changes; it is kept at runtime so reflection can read it,
 * and it filters on every type by default.
 */
package com.melrevan.update399.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnNetworkChange {

    NetworkType[] monitorFilter() default {NetworkType.NONE, NetworkType.WIFI, NetworkType.G2, NetworkType.G3, NetworkType.G4};
}
