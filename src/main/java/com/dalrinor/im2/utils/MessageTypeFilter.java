/*
 * Keeps a fixed list of message type codes, filled once by the static initializer, and tests a
 * type against it.
 */
package com.dalrinor.im2.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤消息类型，只需调用isAllowedType，判断一下就可以
 */
public class MessageTypeFilter {

    /**
     * Shared static list; the class initializer fills it before any isAllowedType call can run.
     */
    private static List<Integer> allowedTypes = new ArrayList<>();

    static {
        loadAllowedTypes();
    }

    private static List<Integer> loadAllowedTypes() {
        allowedTypes.add(5);
        allowedTypes.add(6);
        allowedTypes.add(21);
        allowedTypes.add(36);
        allowedTypes.add(38);
        allowedTypes.add(48);
        allowedTypes.add(49);
        allowedTypes.add(50);
        allowedTypes.add(52);
        allowedTypes.add(53);
        allowedTypes.add(54);
        allowedTypes.add(55);
        allowedTypes.add(56);
        allowedTypes.add(201);
        allowedTypes.add(202);
        allowedTypes.add(203);
        allowedTypes.add(204);
        allowedTypes.add(206);
        allowedTypes.add(231);
        allowedTypes.add(232);
        allowedTypes.add(233);
        allowedTypes.add(234);
        allowedTypes.add(235);
        allowedTypes.add(57);
        allowedTypes.add(58);
        return allowedTypes;
    }

    /**
     * Returns true only when the type is absent from the list and false when it is present; a null
     * type is never contained, so it gives true.
     */
    public static boolean isAllowedType(Integer type) {
        if (!allowedTypes.contains(type)) {
            return true;//不是支持的类型
        } else
            return false;
    }
}
