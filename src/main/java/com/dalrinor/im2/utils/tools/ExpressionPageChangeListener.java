/*
 * Keeps the panel in step with the pager: on each page selection it records the page, checks the
 * owning pack in the menu, loads that pack's expressions (nothing happens once loaded) and redraws
 * the page dots.
 */
package com.dalrinor.im2.utils.tools;

import android.support.v4.view.ViewPager;

import com.dalrinor.im2.model.bean.ExpressionPack;

class ExpressionPageChangeListener implements ViewPager.OnPageChangeListener {
    final EmojiPanelHelper panel;

    ExpressionPageChangeListener(EmojiPanelHelper panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Set first, because updatePointButtons derives the highlighted dot from currentPage.
        this.panel.currentPage = position;
        int packIndex = this.panel.packIndexForPage(position);
        this.panel.updateCheckedPack(packIndex);
        ExpressionPack pack = this.panel.packs.get(packIndex);
        this.panel.loadPackFromServer(pack.getId());
        this.panel.updatePointButtons(pack.getId());
    }
}
