/*
 * Toast contract whose setters return IToast, so text, view, duration, gravity and margins can be
 * chained before show().
 */
package com.dalrinor.view.toast;

import android.view.View;

public interface IToast {

    void show();

    void cancel();

    IToast setText(String text);

    IToast setView(View view);

    IToast setDuration(long duration);

    IToast setGravity(int gravity, int xOffset, int yOffset);

    IToast setMargin(float horizontalMargin, float verticalMargin);
}
