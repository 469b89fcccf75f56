package com.dalrinor.foundation.common.view.overscroll.footer;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.foundation.common.view.overscroll.NestedRelativeLayout;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

/**
 * Footer that sits right below the end of the content and starts a load as soon as it comes
 * into view; when the load ends it scrolls back and resets.
 */
public class ClassicHoldLoadView extends NestedRelativeLayout implements OverScrollLayout.OnPullListener {

    public static String defaultHint = "上拉加载更多";
    public static String loadingHint = "正在加载...";
    public static String noMoreHint = "没有更多数据了";

    final OverScrollLayout overScrollLayout;
    final TextView hintView;
    final ProgressBar progressView;
    final ValueAnimator scrollAnimator;
    private boolean holding;
    private boolean noMore;
    private boolean autoLoad = true;
    private boolean inView;
    private boolean placed;
    private float animatedShift;

    public ClassicHoldLoadView(OverScrollLayout overScrollLayout) {
        super(overScrollLayout.getContext());
        this.overScrollLayout = overScrollLayout;
        setMinimumHeight(OverScrollHelper.dp2px(getContext(), 50f));

        LinearLayout content = new LinearLayout(getContext());
        content.setGravity(Gravity.CENTER);
        progressView = new ProgressBar(getContext());
        int size = OverScrollHelper.dp2px(getContext(), 18f);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        progressParams.rightMargin = OverScrollHelper.dp2px(getContext(), 8f);
        content.addView(progressView, progressParams);
        progressView.setVisibility(View.GONE);
        hintView = new TextView(getContext());
        hintView.setTextColor(Color.parseColor("#666666"));
        hintView.setText(defaultHint);
        content.addView(hintView);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);

        scrollAnimator = new ValueAnimator();
        scrollAnimator.setDuration(300);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedShift = (float) animation.getAnimatedValue() - getHeight();
                updatePosition();
            }
        });
        scrollAnimator.addListener(new ResetAnimatorListener(this));
        post(new ScrollListenerInstaller(this));
    }

    /** Places the footer under the content's end and starts a load once it shows. */
    void updatePosition() {
        View target = overScrollLayout.getTargetView();
        if (target == null) return;
        int contentBottom = target.getHeight();
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            contentBottom = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollOffset();
        } else if (target instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) target;
            contentBottom = scrollView.computeVerticalScrollRange() - scrollView.computeVerticalScrollOffset();
        }
        float footerTop = contentBottom + target.getTranslationY() + animatedShift;
        setTranslationY(footerTop - (overScrollLayout.getHeight() - getHeight()));
        setVisibility(View.VISIBLE);
        // A load starts when the footer comes into view, not again while it stays there, and none
        // before a first page has come: until then page 1 is on its way (also one the screen asked
        // for itself, which the frame doesn't see start), and a load would ask for page 1 again.
        // Its first place in the laid-out frame is no coming into view, whether the first page came
        // before it or after.
        boolean wasInView = inView;
        boolean wasPlaced = placed;
        inView = footerTop < overScrollLayout.getHeight();
        placed = overScrollLayout.getHeight() > 0;
        if (wasPlaced && autoLoad && inView && !wasInView && !noMore && overScrollLayout.hasAnswered()) {
            post(new LoadTriggerRunnable(this));
        }
    }

    /** Whether coming into view starts a load, or only a pull does. */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /** Ready for the scroll back that follows a finished load. */
    void prepareScrollBack() {
        animatedShift = 0;
        if (scrollAnimator.isRunning()) scrollAnimator.cancel();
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
        holding = true;
        hintView.setText(loadingHint);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullFinish() {
        if (!holding) return;
        holding = false;
        overScrollLayout.setDispatchTouchAble(false);
        View target = overScrollLayout.getTargetView();
        int distance = target == null ? 0 : Math.max(0, (int) -target.getTranslationY());
        post(new ScrollBackRunnable(this, distance));
    }

    @Override
    public void onPullReset() {
        hintView.setText(noMore ? noMoreHint : defaultHint);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        if (!holding) hintView.setText(noMore ? noMoreHint : defaultHint);
    }

    @Override
    public void loadMoreComplete(boolean isSuccess) {
    }
}
