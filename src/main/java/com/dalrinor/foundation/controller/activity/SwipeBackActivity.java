/*
 * AppCompatActivity base that adds left-edge swipe-to-go-back through BGASwipeBackHelper, with a
 * fading shadow and a 0.3 threshold. The helper is built before super.onCreate. Back presses and
 * completed swipes both go through it, and subclasses can turn swiping off with setSwipeBackEnable
 * or isSupportSwipeBack.
 */
package com.dalrinor.foundation.controller.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dalrinor.foundation.R;

public class SwipeBackActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate {
    private BGASwipeBackHelper mSwipeBackHelper;

    /**
     * 初始化滑动返回
     */
    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        mSwipeBackHelper.setSwipeBackEnable(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(true);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // The fraction of a drag that, once passed at release, completes the swipe-back instead of
        // snapping the page back.
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    @Override
    public void onBackPressed() {
        // When isSliding() returns true, back is swallowed here. Otherwise backward() handles it.
        // super.onBackPressed is never called.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }

        mSwipeBackHelper.backward();
    }

    /**
     * 是否支持滑动返回。
     * 这里在父类中默认返回 true 来支持滑动返回，如果某个界面不需要滑动返回则重写 false 即可
     */
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so the helper exists before the base activity's own
        // creation runs.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // A completed swipe closes the activity through the helper, just as backward does for a
        // back press.
        mSwipeBackHelper.swipeBackward();
    }

    public void setSwipeBackEnable(Boolean enable) {
        // Does nothing before onCreate has built the helper; the Boolean is unboxed when passed,
        // so a null argument throws.
        if(mSwipeBackHelper != null) {
            mSwipeBackHelper.setSwipeBackEnable(enable);
        }
    }
}
