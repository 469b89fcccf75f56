/*
 * Runs one tab's scale animation frame by frame. Each animated value is stored in the activity's
 * tabScales map and sizes the tab icon from iconSizeDp. The same value yields a progress fraction
 * that raises the icon's top margin, sets the icon's alpha when it is selected and fades the
 * label.
 */
package com.dalrinor;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.im2.utils.AnimatorUtils;

class TabAnimatorUpdateListener
        extends AnimatorUtils.AnimatorCallback {
    final Main2Activity activity;

    final View tabView;

    TabAnimatorUpdateListener(Main2Activity activity, View view) {
        this.activity = activity;
        tabView = view;
    }

    @Override
    public void onUpdate(ValueAnimator animator) {
        float scale = ((Float) animator.getAnimatedValue()).floatValue();
        // 保存正要动画的tab scale
        activity.tabScales.put(tabView, scale);

        ImageView imageView = (ImageView) tabView.findViewById(R.id.tab_image_view);
        TextView textView = (TextView) tabView.findViewById(R.id.tab_text_view);

        // The cast requires the icon's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Icon side is scale times iconSizeDp in pixels, truncated to int; e.g. scale 1.2 on a 24
        // dp icon gives 28.8 dp.
        layoutParams.height = ((int) (scale * OverScrollHelper.dpToPx(activity, this.activity.iconSizeDp)));
        layoutParams.width = ((int) (scale * OverScrollHelper.dpToPx(activity, this.activity.iconSizeDp)));

        // fraction of the way from normal size to the maximum scale
        float alpha = Math.abs(scale - 1.0F) / (this.activity.iconScale - 1.0F);
        // Margin grows from 10 dp by up to iconTopMarginDelta; scale 1.1 with iconScale 1.2 gives
        // alpha 0.5. iconScale must not be 1.
        layoutParams.topMargin = ((int) (alpha * this.activity.iconTopMarginDelta + OverScrollHelper.dpToPx(this.activity, 10.0F)));

        // Setting the params again makes the view apply the new size and margin.
        imageView.setLayoutParams(layoutParams);

        // Selected icon opacity runs from 0.3 at alpha 0 to 1.0 at alpha 1; alpha 0.5 gives 0.65.
        if (imageView.isSelected()) imageView.setAlpha(alpha * 0.7F + 0.3F);
        else imageView.setAlpha(1.0F);

        // The label shifts by the raw animated value in pixels, so scale 1.2 moves it 1.2 px.
        textView.setTranslationY(((Float) animator.getAnimatedValue()).floatValue());
        // The label fades as the icon grows; alpha 0.5 leaves it half opaque.
        textView.setAlpha(1.0F - alpha);
    }
}
