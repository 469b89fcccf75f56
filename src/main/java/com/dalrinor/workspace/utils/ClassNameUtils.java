package com.dalrinor.workspace.utils;

/**
 * The name a screen passes on as "className", so the opened list can come back to it with
 * Class.forName.
 */
public class ClassNameUtils {

    public static String getQualifiedName(Class<?> cls) {
        return cls.getName();
    }
}
