package com.dalrinor.common.manager;

import android.view.View;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.foundation.activitystack.ActivityStack;

/**
 * Sets up the title bar of the activity on top of the stack: its title, what the back area does
 * and a text button on the right.
 */
public class TopBarBuilder {
    private final View rootView;
    private final TitleBar titleBar = new TitleBar();

    public TopBarBuilder() {
        rootView = ActivityStack.getInstance().peek().getWindow().getDecorView();
    }

    public TopBarBuilder setTitle(String title) {
        titleBar.setTitle(title);
        return this;
    }

    public TopBarBuilder setLeftClickListener(View.OnClickListener listener) {
        RelativeLayout back = (RelativeLayout) rootView.findViewById(R.id.back_rl);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(listener);
        return this;
    }

    public TopBarBuilder setRightButton(String text, View.OnClickListener listener) {
        titleBar.showRightText(text, listener);
        return this;
    }
}
