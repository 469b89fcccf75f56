package com.dalrinor.foundation.common.view.overscroll;

public class OverScrollLayoutHelper {

    public static void setupDefault(OverScrollLayout layout) {
        OverScrollHelper.setup(layout);
    }
}
