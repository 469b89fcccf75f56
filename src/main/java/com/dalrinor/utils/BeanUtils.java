package com.dalrinor.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BeanUtils {

    /**
     * Copies every field of source into the field of the same name and type in target,
     * superclass fields included; static and final fields are left alone.
     */
    public static void copyProperties(Object source, Object target) {
        for (Class<?> type = source.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                Field targetField = findField(target.getClass(), field.getName());
                if (targetField == null || Modifier.isFinal(targetField.getModifiers())
                        || Modifier.isStatic(targetField.getModifiers())
                        || !targetField.getType().equals(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    targetField.setAccessible(true);
                    targetField.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> t = type; t != null && t != Object.class; t = t.getSuperclass()) {
            try {
                return t.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
