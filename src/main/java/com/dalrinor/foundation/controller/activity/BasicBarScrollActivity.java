/*
 * Activity that, when launched with NEED_SCROLL_KEY true, swaps its content layout for the
 * helper's sheet layout and sends back presses to the helper's exit animation. mNeedScroll and
 * mScrollHelper are set before super.onCreate, so any use of them during the base creation finds
 * them set. init runs afterwards, when the sheet's views can be found.
 */
package com.dalrinor.foundation.controller.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class BasicBarScrollActivity extends BasicBarActivity {
 
    public final static String NEED_SCROLL_KEY = "needScrollKey";
 
    public BasicBarScrollHelper mScrollHelper;
 
    private boolean mNeedScroll;
  
    /**
     * setTwinkEnable needs init to have run, because it uses the layout that init finds.
     */
    protected void setTwinkEnable(boolean enable) {
        mScrollHelper.setTwinkEnabled(enable);
    }

    protected void setTargetView(View targetView) {
        mScrollHelper.setTargetView(targetView);
    }
 
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While an exit animation runs, every touch is consumed and not dispatched, so the sheet
        // cannot be dragged mid-exit.
        if (mNeedScroll) {
            if (mScrollHelper.exiting) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getActivityContentViewId() {
        if (mNeedScroll) {
            return mScrollHelper.getLayoutId();
        }
        return super.getActivityContentViewId();
    }

    @Override
    public void onBackPressed() {
        if(mNeedScroll){
            mScrollHelper.exitWithAnimation();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        mNeedScroll = getIntent().getBooleanExtra(NEED_SCROLL_KEY,false);
        mScrollHelper = new BasicBarScrollHelper(this);
        super.onCreate(savedInstanceState);
        if(mNeedScroll){
            mScrollHelper.init();
        }

    }
}
