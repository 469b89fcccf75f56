/*
 * Indicator presenter that inflates the indicator layout into the given ExpandableItemIndicator
 * and sets a fixed drawable on its image, chosen by whether the group is expanded. init must run
 * first, since it looks up the ImageView that updateIcon uses.
 */
package com.dalrinor.mail.adapter.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;

/**
 * TargetApi only suppresses lint's API-level warnings for this class and adds no check at runtime.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopExpandableIndicator extends ExpandableItemIndicator.IndicatorPresenter {
    private ImageView indicatorImage;

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator expandableItemIndicator) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.widget_expandable_item_indicator, expandableItemIndicator, true);

        indicatorImage = (ImageView) root.findViewById(R.id.image_view);
    }

    @Override
    public void updateIcon(boolean isGroupExpanded, boolean animated) {
        // This is the drawable for the expanded state. The collapsed drawable is picked inline in
        // each branch, so the animated flag makes no visible difference.
        int drawableId = R.drawable.stop_2;

        // both branches set the same static icon
        if (animated) {
            final int resId = isGroupExpanded ? drawableId : R.drawable.open_2;
            indicatorImage.setImageResource(resId);
        } else {
            final int resId = isGroupExpanded ? drawableId : R.drawable.open_2;
            indicatorImage.setImageResource(resId);
        }
    }
}
