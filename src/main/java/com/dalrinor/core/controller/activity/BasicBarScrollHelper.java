/*
 * Drives the sheet presentation for BasicBarScrollActivity. After the first measured layout, the
 * content view is pushed down by its own height and animated up to rest while a black background
 * fades in. Drags reported by OverScrollLayout update scrollOffset and the background alpha, and a
 * drag beyond a quarter of the content height starts a close animation. Both close animations set
 * finishing, which the activity uses to swallow touches, and both end by finishing the activity
 * with no transition. setupScrollViews must run after the scroll layout is the content view, since
 * it finds its views by id.
 */
package com.dalrinor.core.controller.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.SizeUtils;
import com.dalrinor.foundation.utils.StatusBarUtils;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class BasicBarScrollHelper {

    private AfterActivityAnimatorInListener afterActivityAnimatorListener;

    public BasicBarActivity activity;
    public View bgView;
    public View baseView;
    /**
     * Measured content height, set once at the first non-zero layout; the alpha and margin math
     * divides by it.
     */
    public int headerHeight;
    /**
     * Last scrollY reported by the overscroll layout, used as the starting point of the close
     * animations.
     */
    public int scrollOffset;
    /**
     * Only ever set to true here, at the start of a close animation.
     */
    public boolean finishing;

    public BasicBarScrollHelper(BasicBarActivity activity)
    {
        this.activity = activity;
    }

    private  <T extends View> T findView(int resourceId)
    {
        return (T) activity.findViewById(resourceId);
    }

    public int getLayoutId() {
        return R.layout.activity_bar_scroll_fragment;
    }

    public void setupScrollViews()
    {
        OverScrollLayout overScrollLayout = findView(R.id.overScroll_layout);
        bgView = findView(R.id.bg_view);
        baseView = findView(R.id.base_view);

        // Swipe-back is turned off while the sheet handles dismissal itself.
        activity.setSwipeBackEnable(false);

        TextView btn_cancel = new TextView(activity);
        btn_cancel.setText("取消");
        btn_cancel.setTextSize(17);
        btn_cancel.setPadding(30,0,0,0);
        btn_cancel.setTextColor(ContextCompat.getColor(activity, R.color.text_dark_color));

        // The cancel text replaces the back icon, and tapping it closes upward just like back.
        activity.setupBackCustomView(btn_cancel);
        btn_cancel.setOnClickListener(v -> animateCloseUp());

        activity.toolBarBackgroundView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        StatusBarUtils.setStatusBarDarkMode(activity, false);
        StatusBarUtils.setStatusBarColor(activity, 0, 0.0f);

        baseView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout callbacks repeat, so this waits for a non-zero height and then removes
                // itself, running the setup once.
                if (baseView.getHeight() > 0)
                {
                    baseView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    headerHeight = baseView.getHeight();

                    ViewGroup.MarginLayoutParams marginLayoutParams =
                            (ViewGroup.MarginLayoutParams)baseView.getLayoutParams();
                    // A top margin equal to the height pushes the content fully below its slot,
                    // with the background still invisible.
                    marginLayoutParams.topMargin = headerHeight;
                    baseView.setLayoutParams(marginLayoutParams);
                    bgView.setBackground(new ColorDrawable(Color.BLACK));
                    bgView.setAlpha(0.0f);
                    activity.getToolBarView().setBackground(ContextCompat.getDrawable(activity,
                            R.drawable.titlebar_bg_radius));

                    // Starts the slide-in 100 ms later.
                    baseView.postDelayed(() -> animateRestore(), 100);
                }
            }
        });
        overScrollLayout.setOnScrollerScrollChangeListener((scrollY) -> {
            scrollOffset = scrollY;
            float distance = Math.abs(scrollY);
            // Alpha falls linearly with drag distance: with headerHeight 1000, a scrollY of 250
            // gives 0.75.
            bgView.setAlpha(1-(distance/headerHeight));

            if (scrollY > 0)
            {
                // With a 1000px content height, a scrollY of 251 closes upward, while 250 or less
                // re-enables header reset so the content springs back.
                if (scrollY > baseView.getHeight()/4)
                {
                    overScrollLayout.setResetHeaderEnable(false);
                    animateCloseUp();
                }else {
                    overScrollLayout.setResetHeaderEnable(true);
                }
            }
            else if (scrollY < 0 && scrollY < -baseView.getHeight()/4){
                if (scrollY < -baseView.getHeight()/4)
                {
                    overScrollLayout.setResetFooterEnable(false);
                    animateCloseDown();
                }else {
                    overScrollLayout.setResetFooterEnable(true);
                }
            }
        });

    }

    public void setScrollTargetView(View targetView)
    {
        OverScrollLayout overScrollLayout = findView(R.id.overScroll_layout);
        overScrollLayout.setTargetView(targetView);
    }

    /**
     * Two stages: over 400 ms the margin goes from headerHeight to 24dp while alpha rises from 0
     * to 1 - 24dp/headerHeight, then over 200 ms from 24dp to 0. With headerHeight 1000 at density
     * 3 (72px) alpha ends at 0.928. The matching negative bottom margin shifts the view without
     * shrinking it.
     */
    private void animateRestore()
    {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(headerHeight,SizeUtils.dp2px(activity,24));
        valueAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            float ratio = fraction/headerHeight;
            bgView.setAlpha(1 - ratio);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams)baseView.getLayoutParams();
            marginLayoutParams.topMargin = (int)fraction;
            marginLayoutParams.bottomMargin = -(int)fraction;
            baseView.setLayoutParams(marginLayoutParams);
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The second stage moves only the margins; alpha keeps its last value.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(SizeUtils.dp2px(activity,24),0);
                valueAnimator.addUpdateListener(animation -> {
                    int margin = (int) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams marginLayoutParams =
                            (ViewGroup.MarginLayoutParams)baseView.getLayoutParams();
                    marginLayoutParams.topMargin = margin;
                    marginLayoutParams.bottomMargin = -margin;
                    baseView.setLayoutParams(marginLayoutParams);
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        // The listener is optional and is called once the content reaches rest.
                        if (afterActivityAnimatorListener != null) {
                            afterActivityAnimatorListener.afterActivityAnimator();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                valueAnimator.setDuration(200);
                valueAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }

    public void animateCloseUp() {
        // Animates from 0 to headerHeight - scrollOffset, and the ratio adds scrollOffset back.
        // With headerHeight 1000 and scrollOffset 300 the margin runs 0 to 700, the ratio 0.3 to
        // 1, and alpha ends at 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,headerHeight-scrollOffset);
        valueAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            float ratio = (fraction+scrollOffset)/headerHeight;
            bgView.setAlpha(1 - ratio);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams)baseView.getLayoutParams();
            marginLayoutParams.topMargin = (int)fraction;
            marginLayoutParams.bottomMargin = -(int)fraction;
            baseView.setLayoutParams(marginLayoutParams);
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                finishing = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                activity.finish();
                // Removes the default exit transition because the slide-out has already played.
                activity.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }

    private void animateCloseDown() {
        // Mirrors animateCloseUp downward. With headerHeight 1000 and scrollOffset -300 the margin
        // runs 0 to -700 and the ratio (-fraction - scrollOffset)/headerHeight goes 0.3 to 1.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,-headerHeight-scrollOffset);
        valueAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            float ratio = (-fraction-scrollOffset)/headerHeight;
            bgView.setAlpha(1 - ratio);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams)baseView.getLayoutParams();
            marginLayoutParams.topMargin = (int)fraction;
            marginLayoutParams.bottomMargin = -(int)fraction;
            baseView.setLayoutParams(marginLayoutParams);
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                finishing = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }

    /**
     * Set this before the restore animation finishes, or the listener is not called.
     */
    public void setAfterActivityAnimatorListener(AfterActivityAnimatorInListener afterActivityAnimatorListener) {
        this.afterActivityAnimatorListener = afterActivityAnimatorListener;
    }

    public interface AfterActivityAnimatorInListener {
        public void afterActivityAnimator();
    }
}
