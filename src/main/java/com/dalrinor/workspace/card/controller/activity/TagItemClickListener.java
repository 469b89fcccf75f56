/*
 * Click handler bound to one TagBean. It opens a message dialog naming that tag, hides the title,
 * centres the text, and links the dialog's two buttons to cancel and confirm listeners.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.model.bean.TagBean;

class TagItemClickListener implements android.view.View.OnClickListener {
    final CardWCTagActivity activity;
    final TagBean tag;

    TagItemClickListener(CardWCTagActivity activity, TagBean tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        String deleteTagTip = "\u786e\u5b9a\u5220\u9664\u8be5\u6807\u7b7e: " + tag.getTag_name();
        NormalDialog dialog = CommonUtils.showMessageDialog(activity, deleteTagTip);
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        // The button order matches the listener order below: the first button cancels and the
        // second confirms the delete.
        dialog.btnText(new String[]{"\u53d6\u6d88", "\u786e\u5b9a"});
        dialog.setOnBtnClickL(new TagDeleteCancelListener(this, dialog), new TagDeleteConfirmListener(this, dialog));
    }
}
