/*
 * Classic pull-to-refresh header that shows a hint title, a last-update time, and either an arrow
 * or a spinner in the same spot. The OverScrollLayout drives it through OnPullListener callbacks.
 * Passing the trigger flips the arrow and shows the release hint, holding swaps the arrow for the
 * spinner, finishing shows complete or fail and stamps the time, and a reset returns to the pull
 * state. The load-more callbacks do nothing here.
 */
package com.dalrinor.foundation.common.view.overscroll.header;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.foundation.R;
import com.dalrinor.foundation.common.view.overscroll.NestedRelativeLayout;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.common.view.overscroll.drawable.RotatingLoadingDrawable;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 经典样式的 header
 * [ 下拉可以刷新 | 正在刷新... | 释放立即刷新 | 刷新完成 | 刷新失败 ]
 */
public class ClassicsHeader extends NestedRelativeLayout implements OverScrollLayout.OnPullListener {

    /**
     * These hint strings are static and shared by every instance, so changing one affects all
     * headers from their next setText call.
     */
    public static String pullHint = "下拉可以刷新";
    public static String loadingHint = "正在刷新...";
    public static String releaseHint = "释放立即刷新";
    public static String completeHint = "刷新完成";
    public static String failHint = "刷新失败";

    /**
     * The pattern puts the prefix text in front of month-day and 24-hour time.
     */
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm",Locale.CHINA);
    private Date lastUpdate;
    protected TextView titleView, timeView;
    protected ImageView arrowView,progressView;
    protected RotatingLoadingDrawable loadingDrawable;

    private OverScrollLayout parentLayout;

    /**
     * The view takes its context from the parent layout and builds its children with no XML
     * attributes.
     */
    public ClassicsHeader(OverScrollLayout parentLayout) {
        super(parentLayout.getContext());
        this.parentLayout = parentLayout;
        this.initViews(parentLayout.getContext(), null);
    }

    protected void initViews(Context context, AttributeSet attrs) {

        // The minimum height of 80dp keeps the header tall enough for the two text lines.
        setMinimumHeight(OverScrollHelper.dp2px(getContext(), 80.0F));

        LinearLayout centerLayout = new LinearLayout(context);
        // The text column needs an id so the spinner and arrow can be placed LEFT_OF it below.
        centerLayout.setId(android.R.id.widget_frame);
        centerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        centerLayout.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        titleView.setText(pullHint);
        titleView.setTextColor(Color.parseColor("#666666"));
        titleView.setTextSize(16);
        timeView = new TextView(context);
        timeView.setTextColor(Color.parseColor("#666666"));
        timeView.setTextSize(12);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        centerLayout.addView(titleView, lp);
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        centerLayout.addView(timeView, lp);

        RelativeLayout.LayoutParams wlp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        wlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centerLayout, wlp);

        progressView = new ImageView(context);
        // A linear interpolator makes the fallback rotation in onPullHolding spin at a constant
        // speed.
        progressView.animate().setInterpolator(new LinearInterpolator());
        // The icon is a 20dp square with a 20dp gap to its right before the text column.
        wlp = new RelativeLayout.LayoutParams(OverScrollHelper.dp2px(getContext(), 20.0F), OverScrollHelper.dp2px(getContext(), 20.0F));
        wlp.rightMargin = OverScrollHelper.dp2px(getContext(), 20.0F);
        wlp.addRule(RelativeLayout.CENTER_VERTICAL);
        wlp.addRule(RelativeLayout.LEFT_OF, android.R.id.widget_frame);
        addView(progressView, wlp);

        arrowView = new ImageView(context);
        // The arrow reuses the spinner's layout params, so both sit in the same slot; the
        // callbacks keep only one of them visible at a time.
        addView(arrowView, wlp);

        // In the layout editor the header previews the loading state; at runtime it starts in the
        // pull state with the spinner hidden.
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
            titleView.setText(loadingHint);
        } else {
            progressView.setVisibility(GONE);
        }

        arrowView.setImageResource(R.mipmap.rl_arrow_down);
        loadingDrawable = new RotatingLoadingDrawable();
        loadingDrawable.setColor(Color.parseColor("#666666"));
        progressView.setImageDrawable(loadingDrawable);
        // Both paths set the last-update time to the current time; any exception from the fragment
        // lookup is printed and control falls through to the final call.
        try {
            if (context instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                if (manager != null) {
                    List<Fragment> fragments = manager.getFragments();
                    if (fragments != null && fragments.size() > 0) {
                        this.setLastUpdate(new Date());
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.setLastUpdate(new Date(System.currentTimeMillis()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The drawable is stopped on detach so its animation does not keep running for a view that
        // is off screen.
        if (loadingDrawable != null) {
            loadingDrawable.stop();
        }
    }

    @Override
    public void onPullFinish() {
        Log.e("onPullFinish", "onPullFinish: " );
        // With a drawable, the spinner is stopped; the fallback instead rotates the view back to 0
        // over 300 ms.
        if (loadingDrawable != null) {
            loadingDrawable.stop();
        } else {
            progressView.animate()
                    .rotation(0)
                    .setDuration(300);
        }
        // If setRefreshError ran before this, the fail hint is kept; otherwise the complete hint
        // is shown.
        if (!titleView.getText().toString().equals(failHint)) {
            titleView.setText(completeHint);
        }
        progressView.setVisibility(GONE);
        // Each finish, success or failure, updates the last-update time.
        this.setLastUpdate(new Date());
    }

    @Override
    public void onPullChange(float rate) {
    }

    @Override
    public void onPullHoldTrigger() {
        // Once the pull passes the trigger distance, the title asks for release and the arrow
        // rotates 180 degrees.
        titleView.setText(releaseHint);
        arrowView.animate().rotation(180);
    }

    @Override
    public void onPullHoldUnTrigger() {
        // The pull state is restored, with the arrow shown, the spinner hidden and the arrow
        // rotated back to 0; onPullReset also uses this.
        titleView.setText(pullHint);
        arrowView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        arrowView.animate().rotation(0);
    }

    @Override
    public void onPullHolding() {
        Log.e("onPullHolding", "onPullHolding: " );
        // The spinner replaces the arrow while the refresh is held.
        titleView.setText(loadingHint);
        progressView.setVisibility(VISIBLE);
        arrowView.setVisibility(GONE);
        if (loadingDrawable != null) {
            loadingDrawable.start();
        } else {
            // The fallback turns 36000 degrees over 100000 ms, which is 100 turns at one turn per
            // second.
            progressView.animate()
                    .rotation(36000)
                    .setDuration(100000);
        }
    }

    @Override
    public void onPullReset() {
        Log.e("onPullReset", "onPullReset: " );
        this.onPullHoldUnTrigger();
    }

    @Override
    public void setNoMore(boolean noMoreData) {
    }

    @Override
    public void loadMoreComplete(boolean isSuccess) {
    }

    /**
     * This must be called before onPullFinish, because finish only keeps the fail text when it is
     * already showing.
     */
    public void setRefreshError() {
        titleView.setText(failHint);
    }

    /**
     * The date is formatted with timeFormat into the time line, and the header is returned so
     * calls can be chained.
     */
    public ClassicsHeader setLastUpdate(Date lastUpdateTime) {
        lastUpdate = lastUpdateTime;
        timeView.setText(timeFormat.format(lastUpdateTime));
        return this;
    }
}
