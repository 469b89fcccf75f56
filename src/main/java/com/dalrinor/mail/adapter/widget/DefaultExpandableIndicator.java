/*
 * Inflates the indicator layout into the given ExpandableItemIndicator and sets one fixed drawable
 * on its image while the group is expanded and another while it is collapsed. init must run before
 * updateIcon, because updateIcon uses the ImageView that init looks up.
 */
package com.dalrinor.mail.adapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;

class DefaultExpandableIndicator extends ExpandableItemIndicator.IndicatorPresenter {
    private ImageView indicatorImage;

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator expandableItemIndicator) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.widget_expandable_item_indicator, expandableItemIndicator, true);

        indicatorImage = (ImageView) root.findViewById(R.id.image_view);
    }

    @Override
    public void updateIcon(boolean isGroupExpanded, boolean animated) {
        // The animated flag is ignored here, so the icon changes at once in both cases.
        final int resId = isGroupExpanded ? R.drawable.stop_2 : R.drawable.open_2;
        indicatorImage.setImageResource(resId);
    }
}
