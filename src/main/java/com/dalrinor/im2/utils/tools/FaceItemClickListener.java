/*
 * Handles taps and preview requests on one face grid page for an EmojiPanelHelper, editing the
 * owner's editText and driving its popupWindow.
 */
package com.dalrinor.im2.utils.tools;

import android.view.View;

import com.dalrinor.im2.view.FaceGridview;
import com.dalrinor.utils.CommonUtils;

class FaceItemClickListener implements FaceGridview.OnItemClickListener {
    final EmojiPanelHelper owner;
    /**
     * Page index of the grid this listener serves; each callback parameter named position shadows
     * it, so the code reads it as this.position.
     */
    final int position;

    FaceItemClickListener(EmojiPanelHelper owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void OnItemClick(int position, String name) {
        // Cell 31 (pageSize) is the delete key on every page, and on page 2 cell 18 is one too.
        boolean isDelete = (position == EmojiPageConfig.pageSize) || (this.position == 2 && (position == 18));
        if (isDelete) {
            CommonUtils.deleteLastChar(owner.editText);
        } else {
            // Caps the overall emoji index at 79: on currentPage 3, cell 17 gives 2*31+17=79 and
            // is inserted, while cell 18 would give 80 and is ignored.
            boolean canAdd = (owner.currentPage - 1) * EmojiPageConfig.pageSize + position <= 79;
            if (canAdd) {
                int index = owner.editText.getSelectionStart();
                owner.editText.getText().insert(index, name);
            }

        }
    }

    @Override
    public void dismiss() {
        owner.popupWindow.dismiss();
    }

    @Override
    public void showpop(View v, int position) {
        boolean isDelete = (position == EmojiPageConfig.pageSize) || (this.position == 2 && (position == 18));

        if (!isDelete) {
            boolean canAdd = (owner.currentPage - 1) * EmojiPageConfig.pageSize + position <= 79;
            if (canAdd) {
                // Preview index is the page-relative cell plus this.position*31, so cell 5 on page
                // 1 previews emoji 36.
                owner.popupWindow.showEmoji(v, 1, position + this.position * 31);
            }
        }
    }
}
