/*
 * Item animator that, after the default removal bookkeeping finishes, notifies an
 * AnimationsListener when one is held.
 */
package com.dalrinor.utils;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

public class MySelfAnimaDecoration extends DefaultItemAnimator {

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        super.onRemoveFinished(item);
        if (listener != null) {
            listener.endAnimations();
        }
    }

    public interface AnimationsListener{
        void endAnimations();
    }

    private AnimationsListener listener;
}
