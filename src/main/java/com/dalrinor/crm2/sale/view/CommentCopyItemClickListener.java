/*
 * Handles a pick in a ThemeCommentView item's list dialog by copying the comment text held in that
 * item view's tag to the clipboard. The dialog is then closed.
 */
package com.dalrinor.crm2.sale.view;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.NormalListDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.utils.CommonUtils;

class CommentCopyItemClickListener implements OnOperItemClickL {
    final View itemView;
    final NormalListDialog dialog;
    final ThemeCommentView themeCommentView;

    CommentCopyItemClickListener(ThemeCommentView themeCommentView, View itemView, NormalListDialog dialog) {
        this.themeCommentView = themeCommentView;
        this.itemView = itemView;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag must hold a CommentModel, and any other tag copies nothing. The handler does not
        // look at position, so it acts the same for any row picked.
        if (this.itemView.getTag() != null && this.itemView.getTag() instanceof CommentModel) {
            CommentModel currentModel = (CommentModel) this.itemView.getTag();
            CommonUtils.copyToClipboard(currentModel.getContent());
        }

        // Dismissal happens whether or not anything was copied.
        this.dialog.dismiss();
    }
}
