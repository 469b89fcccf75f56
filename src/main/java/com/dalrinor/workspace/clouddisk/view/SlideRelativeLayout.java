/*
 * A list-item layout that slides its inner content sideways to show a checkbox. After inflation it
 * finds the checkbox and the content view and sets the slide distance to 35 dp, converted to
 * pixels. slideOpen runs a 300 ms animator and slideClose a 150 ms one, and their listeners call
 * applySlideProgress every frame. slideOpenImmediately and reset jump straight to the end
 * positions without touching the checkbox. Every method here depends on onFinishInflate having
 * found the child views.
 */
package com.dalrinor.workspace.clouddisk.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.dalrinor.R;

public class SlideRelativeLayout extends RelativeLayout {

    /**
     * Slide distance in pixels, read by both animation listeners. When open, the content is
     * scrolled to -offsetPx.
     */
    int offsetPx;
    private CheckBox checkBox;
    private RelativeLayout contentLayout;

    public SlideRelativeLayout(Context context) {
        super(context);
    }

    @TargetApi(11)
    public void slideClose() {
        ValueAnimator animator = new ValueAnimator();
        // The listeners read only the animated fraction, so this 0..1 int range just drives
        // timing.
        animator.setIntValues(0, 1);
        animator.setDuration(150);
        animator.addUpdateListener(new SlideCloseListener(this));
        animator.start();
    }

    public void slideOpenImmediately() {
        // A negative x scroll moves the content right by offsetPx. The checkbox scale and alpha
        // stay as they were.
        contentLayout.scrollTo(-offsetPx, 0);
    }

    @TargetApi(11)
    public void slideOpen() {
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(new SlideOpenListener(this));
        animator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkBox = (CheckBox) findViewById(R.id.cb_clouddisk_list_check);
        contentLayout = (RelativeLayout) findViewById(R.id.item_content_rl);
        setOffset(35);
    }

    // dp 转 px
    public void setOffset(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 2.0, 35 dp gives
        // 70.5, stored as 70. At 1.5 it gives 53.0, stored as 53.
        offsetPx = (int) (dp * scale + 0.5f);
    }

    public SlideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(11)
    final void applySlideProgress(int pos, float progress) {
        contentLayout.scrollTo(pos, 0);
        checkBox.setScaleX(progress);
        checkBox.setScaleY(progress);
        checkBox.setAlpha(progress);
    }

    public void reset() {
        contentLayout.scrollTo(0, 0);
    }
}
