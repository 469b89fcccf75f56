/*
 * Keeps the pager's dot indicator in step with the selected page. Only onPageSelected acts: it
 * logs the index and swaps drawables on buttons in the owner's pointLayout.
 */
package com.dalrinor.im2.utils.tools;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.dalrinor.R;
import app.log.LogUtil2;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final EmojiPagerHelper owner;

    PageChangeListener(EmojiPagerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        LogUtil2.logError("选择了哪个页面   : " + arg0);


        // Null on the first selection, before any dot has been highlighted.
        if (owner.selectedPoint != null) {
            owner.selectedPoint.setBackgroundResource(R.drawable.point_1);
        }
        // Requires a Button child at index arg0; a missing child returns null and the next line
        // throws.
        Button point = (Button) owner.pointLayout.getChildAt(arg0);
        point.setBackgroundResource(R.drawable.point);
        owner.selectedPoint = point;
    }
}
