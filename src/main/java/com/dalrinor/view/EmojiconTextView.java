package com.dalrinor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Text with emoji; the system font draws the emoji. */
public class EmojiconTextView extends AppCompatTextView {

    private int emojiconAlignment;
    private long commentId;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The comment this text shows. */
    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    /** How emoji sit against the text line (a DynamicDrawableSpan alignment). */
    public void setEmojiconAlignment(int alignment) {
        this.emojiconAlignment = alignment;
    }
}
