/*
 * Shows, updates and hides the pinned-message bar above a chat. updateStickTopList copies each new
 * list into one list shared with the adapter. It animates the bar open from height 0 or closed
 * from 80dp, rebuilds one dot per item when there are two or more, and resets the pager to page 0.
 * The animation and page listeners reach back into the package-visible fields here, so those
 * fields must be set before they run.
 */
package com.dalrinor.im2.controller.viewhelper;

import app.log.LogUtil2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.controller.adapter.StickTopAdapter;
import com.dalrinor.im2.model.http.response.TopThreeResponse;
import com.dalrinor.im2.utils.AnimatorUtils;

import java.util.ArrayList;
import java.util.List;

public class StickTopViewHelper {

    Context context;
    private StickTopAdapter adapter;
    /**
     * The same list instance is handed to the adapter on first use. Later updates change it in
     * place and call notifyDataSetChanged instead of replacing it.
     */
    private List<TopThreeResponse> stickTopList = new ArrayList<>();
    private StickTopAdapter.OnCancelStickListener cancelListener;
    private ViewPager viewPager;
    /**
     * Created once and added to the pager only when the adapter is first built. This keeps it from
     * being registered twice.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new StickTopPageListener(this);
    LinearLayout dotContainer;
    Button selectedDot;
    LinearLayout stickTopLayout;

    public StickTopViewHelper(Context context, LinearLayout stickTopLayout, LinearLayout dotContainer, ViewPager viewPager, StickTopAdapter.OnCancelStickListener cancelListener) {
        this.context = context;
        this.stickTopLayout = stickTopLayout;
        this.dotContainer = dotContainer;
        this.viewPager = viewPager;
        this.cancelListener = cancelListener;
    }

    /**
     * 更新置顶展示列表
     */
    public void updateStickTopList(List<TopThreeResponse> list) {
        LogUtil2.logError("stickTopList : " + list);

        // On an empty list, the stored list and the adapter keep their old items while the bar
        // collapses. Nothing is collapsed if the bar is not currently shown.
        if (list.isEmpty()) {
            if (stickTopLayout.isShown()) {
                AnimatorUtils.startIntAnimator(new StickTopCollapseListener(this), 300, SizeUtils.dp2px(stickTopLayout.getContext(), 80), 0).start();
            }
            return;
        }
        // Update stickTopList
        stickTopList.clear();
        stickTopList.addAll(list);

        if (!stickTopLayout.isShown()) {
            // The height is set to 0 before the bar is made visible so the expand animator can
            // grow it from 0 to 80dp without first showing it at full size.
            ViewGroup.LayoutParams layoutParams = stickTopLayout.getLayoutParams();
            layoutParams.height = 0;
            stickTopLayout.setLayoutParams(layoutParams);
            stickTopLayout.setVisibility(View.VISIBLE);
            AnimatorUtils.startIntAnimator(new StickTopExpandListener(this), 300, 0, SizeUtils.dp2px(stickTopLayout.getContext(), 80)).start();
        }

        // Dots appear only for two or more items. For example, three items give three 10x10 pixel
        // dots, each with a 15 pixel left margin, and the first uses the active drawable.
        if (stickTopList.size() > 1) {
            dotContainer.setVisibility(View.VISIBLE);
            dotContainer.removeAllViews();
            for (int i = 0; i < stickTopList.size(); i++) {
                Button dot = new Button(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                params.leftMargin = 15;
                dot.setLayoutParams(params);
                if (i == 0) {
                    selectedDot = dot;
                    dot.setBackgroundResource(R.drawable.point);
                } else {
                    dot.setBackgroundResource(R.drawable.point_1);
                }
                dotContainer.addView(dot, params);
            }
        } else {
            dotContainer.setVisibility(View.GONE);
        }
        // An existing adapter already holds stickTopList, so a notify is enough. setCurrentItem(0)
        // moves the view back to the first item either way.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        } else {
            adapter = new StickTopAdapter(stickTopList, context, stickTopLayout);
            adapter.setCancelStickListener(cancelListener);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(0);
        }
    }
}
