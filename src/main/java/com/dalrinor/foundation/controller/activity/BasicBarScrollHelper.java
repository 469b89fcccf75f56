/*
 * Drives a bottom-sheet style screen: the content view slides up over a dimming backdrop, follows
 * over-scroll drags, and slides off to finish the activity. init wires the views and the toolbar.
 * ScrollInitLayoutListener then measures the sheet and starts animateBarIn, which hands off to
 * BarRestoreAnimatorListener. A drag past a quarter of the height, a click on the toolbar text or
 * a back press starts an exit animator, whose listener sets exiting and finishes the activity.
 * headerHeight and scrollOffset are shared by the listener classes and the animations.
 */
package com.dalrinor.foundation.controller.activity;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.foundation.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.StatusBarUtils;

public class BasicBarScrollHelper {

    public interface AfterActivityAnimatorInListener {
        void afterActivityAnimator();
    }


    private OverScrollLayout overScrollLayout;
    public BasicBarActivity activity;
    public View bgView;
    public View baseView;
    /**
     * The measured height of baseView, set once by ScrollInitLayoutListener; the alpha math here
     * divides by it.
     */
    public int headerHeight;
    /**
     * Last offset reported by the over-scroll layout: positive when pulled down, negative when
     * pulled up. The exit animations start from it.
     */
    public int scrollOffset;

    /**
     * Set by the exit listeners when their animator starts; BasicBarScrollActivity then swallows
     * all touches.
     */
    public boolean exiting;

    AfterActivityAnimatorInListener afterListener;

    public BasicBarScrollHelper(BasicBarActivity activity) {
        this.activity = activity;
    }

    public int getLayoutId() {
        return R.layout.activity_bar_scroll_fragment;
    }

    /**
     * Unchecked cast; the caller's target type must match the view that the id refers to.
     */
    private <T extends View> T findTypedView(int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * Must run after the content view is set, since it finds overScroll_layout, bg_view and
     * base_view through the activity.
     */
    public void init(){
        overScrollLayout = findTypedView(R.id.overScroll_layout);
        bgView = findTypedView(R.id.bg_view);
        baseView = findTypedView(R.id.base_view);
        // Swipe-back is turned off so an edge swipe does not compete with the sheet's own vertical
        // drag-to-dismiss.
        activity.setSwipeBackEnable(false);
        RelativeLayout customView = new RelativeLayout(activity);
        customView.setBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.new_title_bar_bg_color)));
        customView.setPadding(SizeUtils.dp2px(activity,10.0F),0,0,0);
        TextView textView = new TextView(activity);
        textView.setText("取消");
        textView.setTextSize(17);
        textView.setPadding(SizeUtils.dp2px(activity,5.0F),SizeUtils.dp2px(activity,5.0F),SizeUtils.dp2px(activity,5.0F),SizeUtils.dp2px(activity,5.0F));
        customView.addView(textView);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = baseView.getContext().getTheme();
        // The text button keeps the 5dp padding set above after the background is applied.
        int top = textView.getPaddingTop();
        int bottom = textView.getPaddingBottom();
        int left = textView.getPaddingLeft();
        int right = textView.getPaddingRight();
        if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
            textView.setBackgroundResource(typedValue.resourceId);
        }
        textView.setPadding(left,top,right,bottom);
        activity.setupBackCustomView(customView);
        textView.setOnClickListener(v -> exitWithAnimation());
        // The toolbar background and status bar are made transparent so only the sheet's rounded
        // bar and the backdrop show.
        activity.toolBarBackgroundView().setBackground(new ColorDrawable(0));
        StatusBarUtils.setStatusBarDarkMode(activity,false);
        StatusBarUtils.setStatusBarColor(activity,0,0.0F);
        baseView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollInitLayoutListener(this));
        overScrollLayout.setOnScrollerScrollChangeListener(y -> {
            scrollOffset = y;
            float distance = Math.abs(y);
            // Example: headerHeight 1000 and y = 300 give alpha 0.7, so the backdrop fades as the
            // sheet is dragged away.
            float alpha = 1 - (distance)/headerHeight;
            bgView.setAlpha(alpha);
            // Outside an exit, the background behind the sheet is transparent only at rest (y == 0).
            setBgTransparent(y == 0);
            // Pulling down past a quarter of the height, for example y = 300 with height 1000 (300
            // > 250), turns off the header reset and exits through the top; a smaller pull leaves
            // the reset on so the sheet springs back.
            if(y>0){
                if(y >baseView.getHeight()/4){
                    overScrollLayout.setResetHeaderEnable(false);
                    exitWithAnimation();
                }else{
                    overScrollLayout.setResetHeaderEnable(true);
                }
            }else if(y<0 && y < -baseView.getHeight()/4){
                if(y  <  -baseView.getHeight()/4){
                    overScrollLayout.setResetFooterEnable(false);
                    animateFooterExit();
                }else{
                    overScrollLayout.setResetFooterEnable(true);
                }

            }
        });
    }


    public void setTwinkEnabled(boolean b) {
        overScrollLayout.setTwinkEnable(b);
    }

    public void setAfterListener(AfterActivityAnimatorInListener afterListener) {
        this.afterListener = afterListener;
    }

    /**
     * Looks the layout up again instead of using the field, so this works before init as long as
     * the content view is set.
     */
    public void setTargetView(View targetView) {
        OverScrollLayout overScrollLayout = findTypedView(R.id.overScroll_layout);
        overScrollLayout.setTargetView(targetView);
    }

    /**
     * Looks up bg_4scroll_layout on every call; true clears it to transparent, false fills it with
     * the background colour.
     */
    private void setBgTransparent(boolean b) {
        if(b){
            activity.findViewById(R.id.bg_4scroll_layout).setBackground(new ColorDrawable(0));
        }else{
            activity.findViewById(R.id.bg_4scroll_layout).setBackground(new ColorDrawable(ContextCompat.getColor(activity,R.color.background)));
        }
    }

    /**
     * Slides the top margin from headerHeight down to 24dp while the backdrop fades in. With
     * headerHeight 1000 the alpha goes from 0 to about 1 - 24dp/1000.
     */
    final void animateBarIn() {
        ValueAnimator animator = ValueAnimator.ofFloat(headerHeight, SizeUtils.dp2px(activity,24.0F));
        animator.addUpdateListener(animation -> {
            float y = (float) animation.getAnimatedValue();
            float alpha = 1 - y / headerHeight;
            bgView.setAlpha(alpha);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) baseView.getLayoutParams();
            marginLayoutParams.topMargin = (int) y;
            marginLayoutParams.bottomMargin = -(int) y;
            baseView.setLayoutParams(marginLayoutParams);
        });
        animator.addListener(new BarRestoreAnimatorListener(this));
        animator.setDuration(400).start();
    }

    private void animateFooterExit() {
        // Example: scrollOffset -300 and headerHeight 1000 animate y from 0 to -700. The alpha
        // goes from 1 - 300/1000 = 0.7 to 1 - (700 + 300)/1000 = 0, so the margin and the drag
        // together move the sheet a full height.
        ValueAnimator animator = ValueAnimator.ofFloat(0, -headerHeight - scrollOffset);
        animator.addUpdateListener(animation -> {
            float y = (float) animation.getAnimatedValue();
            float alpha = 1 - (-y - scrollOffset) / headerHeight;
            bgView.setAlpha(alpha);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) baseView.getLayoutParams();
            marginLayoutParams.topMargin = (int) y;
            marginLayoutParams.bottomMargin = (int) -y;
            baseView.setLayoutParams(marginLayoutParams);
        });
        animator.addListener(new FooterExitAnimatorListener(this));
        animator.setDuration(400).start();
    }

    /**
     * Moves the sheet down by whatever is left of headerHeight after the current drag. Example:
     * scrollOffset 300 and headerHeight 1000 animate y from 0 to 700, while the alpha falls from
     * 0.7 to 0. The backdrop is cleared first so the screen behind shows while the sheet leaves.
     */
    public void exitWithAnimation() {
        setBgTransparent(true);
        ValueAnimator animator = ValueAnimator.ofFloat(0, headerHeight - scrollOffset);
        animator.addUpdateListener(animation -> {
            float y = (float) animation.getAnimatedValue();
            float alpha = 1 - (scrollOffset + y) / headerHeight;
            bgView.setAlpha(alpha);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) baseView.getLayoutParams();
            marginLayoutParams.topMargin = (int) y;
            marginLayoutParams.bottomMargin = (int) -y;
            baseView.setLayoutParams(marginLayoutParams);
        });
        animator.addListener(new HeaderExitAnimatorListener(this));
        animator.setDuration(400).start();
    }

}
