/*
 * Binds emoji cells in the recently-used row and inserts the tapped emoji into the given EditText
 * at its cursor. The expression id is read as a Unicode code point and turned into emoji text
 * through Emojicon.
 */
package com.dalrinor.im2.controller.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.utils.tools.Emojicon;
import com.dalrinor.view.EmojiconTextView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * @desc 最近使用表情
 */

public class ExpressRecentDelegate implements ItemViewDelegate<DBExpression> {

    private EditText emojiconEditText;

    public ExpressRecentDelegate(EditText emojiconEditText) {
        this.emojiconEditText = emojiconEditText;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_express_recent;
    }

    @Override
    public boolean isForViewType(DBExpression item, int position) {
        return item.isEmoji();
    }

    @Override
    public void convert(ViewHolder holder, final DBExpression expression, int position) {
        EmojiconTextView textView = holder.getView(R.id.face_iv);
        // Any exception during binding is printed, and the cell is left as far as it was bound.
        try {
            // Stays empty when the id is missing or maps to no emoji; the click handler then does
            // nothing.
            String emoji = "";
            if (expression.getId() != null) {
                Emojicon emojicon = Emojicon.fromCodePoint(expression.getId().intValue());
                if (emojicon != null) {
                    emoji = emojicon.getEmoji();
                    textView.setText(emoji);
                }
            }
            final String finalEmoji = emoji;
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emojiconEditText != null && !TextUtils.isEmpty(finalEmoji)) {
                        int cusor = emojiconEditText.getSelectionStart();
                        // Inserts at the selection start without replacing any selected text, so
                        // the emoji lands before the selection.
                        emojiconEditText.getText().insert(cusor, finalEmoji);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
