/*
 * Holds only a nested interface reporting a title bar's height and view.
 */
package com.dalrinor.view;

import android.view.View;

public class WebViewClassic {
    public interface TitleBarDelegate {
        int getTitleHeight();

        void onSetEmbeddedTitleBar(View view);
    }
}
