/*
 * An empty public class that declares no fields or methods.
 */
package com.dalrinor.im2.utils;

public class IMIncrementTimeUtils {
}
