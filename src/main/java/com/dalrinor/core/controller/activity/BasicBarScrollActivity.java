/*
 * Optionally presents a bar activity as a pull-to-dismiss sheet. A boolean intent extra chooses
 * the scroll layout and hands view setup, back handling and touch blocking to a
 * BasicBarScrollHelper.
 */
package com.dalrinor.core.controller.activity;

import android.os.Bundle;
import android.view.MotionEvent;

public class BasicBarScrollActivity extends BasicBarActivity {


    public static final String NEED_SCROLL_KEY = "needScrollKey";
    private boolean mNeedScroll;
    public BasicBarScrollHelper mScrollHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState ) {

        // Both values must be set before super.onCreate, because it calls
        // getActivityContentViewId, which reads them.
        mNeedScroll = getIntent().getBooleanExtra(NEED_SCROLL_KEY, false);
        mScrollHelper = new BasicBarScrollHelper(this);

        super.onCreate(savedInstanceState);

        if (mNeedScroll)
        {
            mScrollHelper.setupScrollViews();
        }

    }

    @Override
    protected int getActivityContentViewId() {
        return mNeedScroll ? mScrollHelper.getLayoutId() : super.getActivityContentViewId();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a close animation runs, every touch is consumed so the content cannot react.
        return mNeedScroll && mScrollHelper.finishing ? true : super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (mNeedScroll)
        {
            // Back plays the upward close animation, which finishes the activity when it ends.
            mScrollHelper.animateCloseUp();
        }else {
            super.onBackPressed();
        }
    }

}
