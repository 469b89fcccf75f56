/*
 * Extends the bottom edit dialog by putting an icon at the start of the input box. Each time the
 * dialog is dismissed, it saves or deletes the draft for the current bizType and targetId.
 */
package com.dalrinor.view.comment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import com.dalrinor.R;
import com.dalrinor.utils.DensityUtil;
import com.dalrinor.view.comment.bean.DraftBean;
import com.telnozo.cache.DraftStorage;

@SuppressLint("ValidFragment")
public class CommentDialog extends EditBottomDialog {

    public CommentDialog(String bizType, long targetId){
        super(bizType, targetId);
    }

    @Override
    protected void setupEditText() {
        Drawable nav_up = getResources().getDrawable(R.drawable.comment_1);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        editText.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
        editText.setCompoundDrawablePadding(DensityUtil.dp2px(5));
    }

    @Override
    public void dismiss() {
        // Any non-empty text, even spaces only, is saved with the reply id under bizType_targetId,
        // the key the parent loads from. After a send, the parent has already cleared the box, so
        // the else branch deletes that cached file.
        if(!editText.getText().toString().isEmpty()) {
            draft = new DraftBean();
            draft.setContent(editText.getText().toString());
            draft.setReplyCommentId(replyCommentId);
            DraftStorage.save(draft, rootView.getContext(), bizType + "_" + targetId);
        } else {
            //无评论
            DraftStorage.deleteFile(DraftStorage.getRootPath(rootView.getContext())+"/cache/" +bizType + "_" + targetId+".txt");
        }
        super.dismiss();
    }
}
