/*
 * ButterKnife view binding for the picture preview screen. The constructor looks up the recycler
 * strip, pager and send button by id and stores them on the activity; findRequiredViewAsType fails
 * if a view is missing or of another type. unbind clears these fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.im2.view.CustomRecycleView;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
    private PicturePreviewActivity target;

    @UiThread
    public PicturePreviewActivity_ViewBinding(PicturePreviewActivity picturePreviewActivity, View view) {
        this.target = picturePreviewActivity;
        picturePreviewActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycleview, "field 'recyclerView'", CustomRecycleView.class);
        picturePreviewActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        picturePreviewActivity.tv_send = Utils.findRequiredViewAsType(view, R.id.send, "field 'tv_send'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PicturePreviewActivity picturePreviewActivity = this.target;
        // target becomes null after the first unbind, which is how a repeated call is detected.
        if (picturePreviewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        picturePreviewActivity.recyclerView = null;
        picturePreviewActivity.viewPager = null;
        picturePreviewActivity.tv_send = null;
    }
}
