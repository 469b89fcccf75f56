package com.dalrinor.foundation.common.view.overscroll.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.dalrinor.foundation.common.view.overscroll.NestedRelativeLayout;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

/** Chat history header: only a spinner, shown while earlier messages load. */
public class ChatMessagePullHeader extends NestedRelativeLayout implements OverScrollLayout.OnPullListener {

    private final ProgressBar progressView;

    public ChatMessagePullHeader(Context context) {
        super(context);
        setMinimumHeight(OverScrollHelper.dp2px(context, 50f));
        progressView = new ProgressBar(context);
        int size = OverScrollHelper.dp2px(context, 22f);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(progressView, params);
        progressView.setVisibility(INVISIBLE);
    }

    @Override
    public void onPullChange(float rate) {
    }

    @Override
    public void onPullHoldTrigger() {
    }

    @Override
    public void onPullHoldUnTrigger() {
    }

    @Override
    public void onPullHolding() {
        progressView.setVisibility(VISIBLE);
    }

    @Override
    public void onPullFinish() {
    }

    @Override
    public void onPullReset() {
        progressView.setVisibility(INVISIBLE);
    }

    @Override
    public void setNoMore(boolean noMore) {
    }

    @Override
    public void loadMoreComplete(boolean isSuccess) {
    }
}
