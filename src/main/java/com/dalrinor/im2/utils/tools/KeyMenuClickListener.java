package com.dalrinor.im2.utils.tools;

import com.dalrinor.im2.controller.adapter.KeyBoardSelectAdapter;
import com.dalrinor.im2.model.bean.ExpressionPack;

class KeyMenuClickListener implements KeyBoardSelectAdapter.OnKeyMenuItemClickListener {
    final EmojiPanelHelper owner;

    KeyMenuClickListener(EmojiPanelHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClickItem(int position) {
        // Highlights the tab first, then animates the pager to the page pageOffsetOf gives for
        // that pack's id.
        owner.updateCheckedPack(position);

        // The entry at the clicked position must be an ExpressionPack.
        ExpressionPack selected = owner.packs.get(position);
        int index = owner.pageOffsetOf( selected.getId());
        owner.viewPager.setCurrentItem(index, true);
    }
}
