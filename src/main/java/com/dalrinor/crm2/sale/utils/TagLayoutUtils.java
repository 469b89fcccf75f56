/*
 * Fills a horizontal LinearLayout with tag views built from a TagsModel list. renderTagTexts
 * builds rounded text chips from each tag's text and color resources, and renderTagIcons builds
 * plain images from each tag's drawable resource. Both methods clear the layout first, so repeated
 * calls replace the tags rather than add to them. A null or empty list leaves the layout empty.
 */
package com.dalrinor.crm2.sale.utils;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.DimensionUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.vo.TagsModel;

import java.util.List;

public class TagLayoutUtils {

    public static void renderTagTexts(List<TagsModel> tagList, LinearLayout mTagLayout) {
        mTagLayout.removeAllViews();
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                TextView tagView = new TextView(mTagLayout.getContext());
                int px3 = DimensionUtils.dpToPx(mTagLayout.getContext(), 3.0F);
                // The horizontal padding is 3dp converted to pixels, but the vertical padding of 3
                // is raw pixels.
                tagView.setPadding(px3, 3, px3, 3);
                // The tag's color fields hold resource ids, which ContextCompat resolves to
                // colors. The background is a rounded drawable with radius 5.
                tagView.setBackgroundDrawable(CornerUtils.cornerDrawable(ContextCompat.getColor(mTagLayout.getContext(), tagList.get(i).gettBgColor()), 5f));
                tagView.setTextColor(ContextCompat.getColor(mTagLayout.getContext(), tagList.get(i).gettColor()));
                tagView.setText(tagList.get(i).gettDes());
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                tagView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each tag gets a 10-pixel right margin as spacing, the last one included.
                params.setMargins(0, 0, 10, 0);
                params.gravity = Gravity.CENTER;
                mTagLayout.addView(tagView, params);
            }
        }
    }

    public static void renderTagIcons(List<TagsModel> tagList, LinearLayout mTagLayout) {
        mTagLayout.removeAllViews();
        if (!ListUtils.isEmpty(tagList)) {
            for (int i = 0; i < tagList.size(); i++) {
                TagsModel tag = tagList.get(i);
                ImageView tagView = new ImageView(mTagLayout.getContext());
                // Only the tag's drawable resource is used here; its text and colors are ignored.
                tagView.setImageResource(tag.getResource());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 10, 0);
                mTagLayout.addView(tagView, params);
            }
        }
    }
}
