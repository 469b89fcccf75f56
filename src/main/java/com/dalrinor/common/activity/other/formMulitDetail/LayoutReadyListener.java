/*
 * One-shot global layout listener. On the comment list's first layout it marks the fragment's
 * layout ready and tries to attach the form preview, then removes itself. The flag is set only
 * while the fragment has an activity.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FormMultipleFragment fragment;
    final RecyclerView recyclerView;

    LayoutReadyListener(FormMultipleFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override public void onGlobalLayout() {
        if (this.fragment.getActivity() != null) {
            this.fragment.layoutReady = true;
            this.fragment.attachPreviewFragment();
        }

        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
