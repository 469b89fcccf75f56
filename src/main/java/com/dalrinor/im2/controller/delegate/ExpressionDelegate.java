/*
 * Recycler item delegate for emoji expressions. convert resolves each item's id to an Emojicon,
 * shows its character, and attaches an EmojiInsertListener that inserts the character into the
 * EditText given at construction.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.delegate.ItemViewDelegate;
import app.recycler.base.ViewHolder2;

import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.utils.tools.Emojicon;
import com.dalrinor.view.EmojiconTextView;

public class ExpressionDelegate implements ItemViewDelegate<DBExpression> {

    /**
     * Package-private so EmojiInsertListener can read it on click; a null value disables
     * insertion.
     */
    EditText editText;

    public ExpressionDelegate(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean isForViewType(DBExpression item, int position) {
        return item.isEmoji();
    }

    @Override
    public void convert(ViewHolder2 holder, DBExpression expression, int position) {
        EmojiconTextView emojiconTextView = (EmojiconTextView) holder.getView(R.id.face_iv);
        try {
            // Stays empty when the id is null or unknown, which makes the click listener do
            // nothing.
            String emoji = "";
            if (expression.getId() != null) {
                Emojicon emojicon = Emojicon.fromId(expression.getId());
                if (emojicon != null) {
                    emoji = emojicon.getEmoji();
                    emojiconTextView.setText(emoji);
                }
            }
            // Set on every bind, so a recycled cell's listener is replaced with one for the
            // current item.
            holder.getConvertView().setOnClickListener(new EmojiInsertListener(ExpressionDelegate.this, emoji));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_express_recent;
    }

}
