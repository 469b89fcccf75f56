/*
 * Base activity that lets the user close the screen by dragging from the left edge, using a
 * BGASwipeBackHelper set up before the superclass onCreate runs. The activity is its own delegate:
 * it always reports swipe-back as supported, ignores slide and cancel events, and when a swipe
 * completes it asks the helper to go backward.
 */
package com.dalrinor.core.controller.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalrinor.R;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

public class SwipeBackActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate {

    private BGASwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initSwipeBackFinish();

        super.onCreate(savedInstanceState);
    }

    public void setSwipeBackEnable(Boolean b) {
        // Calls made before onCreate are ignored, because the helper field is still null then.
        if(mSwipeBackHelper != null) mSwipeBackHelper.setSwipeBackEnable(b);
    }

    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.setIsShadowAlphaGradient(false);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Runs only once the drag has passed the helper's threshold, so the helper performs the
        // backward finish.
        mSwipeBackHelper.swipeBackward();
    }
}
