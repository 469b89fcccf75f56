/*
 * Shows the comments under a theme as a vertical stack of EmojiconTextView rows and routes taps on
 * them to a CommentCallBack. setModel first hides every existing row, then reuses the row at each
 * index or creates and adds a new one. For each row it starts an asynchronous user lookup for the
 * publisher and reply ids, and hands the row, model and theme id to a CommentTextLoadListener. A
 * plain tap reports a reply only when the view is editable, a callback is set and the row's tag
 * holds a CommentModel. A long press opens a one-item copy menu. CommentNameSpan reports taps on
 * user names through the same callback.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.user.UserManager;
import com.dalrinor.view.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public class ThemeCommentView extends LinearLayout implements View.OnLongClickListener, View.OnClickListener {
    private Context context;
    private CommentCallBack callBack;
    /**
     * This holds the theme id from the latest setModel call and is package-visible.
     */
    Long themeId;
    private boolean editable;

    public ThemeCommentView(Context context) {
        super(context);
        setContext(context);
    }

    @Override
    public void onClick(View v) {
        // The guards run in order: not editable, no callback, no tag, or a tag of another type all
        // make the tap a no-op.
        if (!editable) {
            return;
        }
        if (callBack == null) {
            return;
        }

        if (v.getTag() == null) {
            return;
        }

        if (!(v.getTag() instanceof CommentModel)) {
            return;
        }

        CommentModel commentModel = (CommentModel) v.getTag();
        // The reply user id is sent as commentUserId, not the publisher id, together with the
        // comment's own id.
        long commentUserId = commentModel.getReplyID();
        callBack.onReplyClick(v, commentUserId, commentModel.getId());
    }

    @Override
    public boolean onLongClick(View view) {
        // Only TextView rows get the copy menu. Returning true consumes the long press in every
        // case, so no click follows it.
        if (view instanceof TextView) {
            // The dialog is already shown inside showCopyMenu. The item listener is attached just
            // after it appears.
            NormalListDialog operListDialog = showCopyMenu(new String[]{"复制"});
            operListDialog.setOnOperItemClickL(new CommentCopyItemClickListener(this,view,operListDialog));
        }
        return true;
    }


    public void setCallBack(CommentCallBack callBack) {
        this.callBack = callBack;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setModel(List<CommentModel> commentModels, Long themeId) {
        this.themeId = themeId;
        // All rows are hidden before the list is checked, so rows from an earlier theme never stay
        // visible. A null or empty list hides the whole view.
        hideChildren();
        if (commentModels != null && commentModels.size() != 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            return;
        }
        bindComments(commentModels, themeId);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public ThemeCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    private void bindComments(List<CommentModel> commentModels, Long themeId) {
        for (int i = 0; i < commentModels.size(); i++) {
            CommentModel model = commentModels.get(i);
            // Rows are reused by index and never removed. For example, going from 5 comments to 3
            // reuses rows 0-2, while rows 3-4 stay GONE from hideChildren.
            boolean hasView = i < getChildCount();
            EmojiconTextView view;
            if (hasView) {
                // This cast relies on every child being an EmojiconTextView, which holds while
                // bindComments is the only place that adds children.
                view = (EmojiconTextView) getChildAt(i);
            } else {
                view = createCommentView(model);
            }


            view.setVisibility(VISIBLE);
            if (!hasView) {
                addView(view);
            }
            // The row is made visible before its names arrive. The listener gets no extra callback
            // here.
            bindUserNames(view, model, themeId, null);
        }
    }

    public ThemeCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }


    private void bindUserNames(EmojiconTextView tv, CommentModel model, Long themeId, ResultCallBack callback) {
        List<Long> userIds = new ArrayList<>();

        // Zero ids are skipped, so the lookup list holds 0, 1 or 2 ids. The publisher always comes
        // first when present.
        if (model.getPublisID() != 0) {
            userIds.add(model.getPublisID());
        }

        if (model.getReplyID() != 0) {
            userIds.add(model.getReplyID());
        }

        UserManager.getInstance().getUserDataManager().getUserList(userIds,new CommentTextLoadListener(this,themeId,model,tv,callback));
    }

    protected EmojiconTextView createCommentView(CommentModel comment) {
        EmojiconTextView tv = new EmojiconTextView(context, null);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows get a 10 px bottom margin between them.
        params.setMargins(0, 0, 0, 10);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_crm_comment));
        tv.setTextColor(ContextCompat.getColor(context, R.color.crm_theme_comment_color));
        // This adds 1.5 px to each line's spacing and then multiplies it by 1.2.
        tv.setLineSpacing(1.5f, 1.2f);
        tv.setLayoutParams(params);
        tv.setEmojiconAlignment(1);
        // This view is both the long-click and the click listener for every row it creates.
        tv.setOnLongClickListener(this);
        tv.setOnClickListener(this);
        return tv;
    }

    private void hideChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            childAt.setVisibility(GONE);
        }
    }

    private NormalListDialog showCopyMenu(String[] titles) {
        final NormalListDialog dialog = new NormalListDialog(context, titles);
        dialog.isTitleShow(false);
        dialog.itemPressColor(Color.parseColor("#85D3EF"));
        dialog.itemTextColor(Color.parseColor("#303030"));
        dialog.itemTextSize(15);
        dialog.cornerRadius(2);
        dialog.widthScale(0.75f);
        // This is the same dialog object under a second name.
        NormalListDialog operListDialog = dialog;
        operListDialog.layoutAnimation(null);
        operListDialog.show();
        return dialog;
    }


    public interface CommentCallBack {
        void onCommentNameClick(View view, long commentUserId, long commentId);

        void onReplyClick(View view, long commentUserId, long commentId);
    }

    /**
     * Tapping a name in a comment reports that user through the outer callBack. The widget is cast
     * to EmojiconTextView to read the comment id, so this span must only be placed in such rows.
     */
    class CommentNameSpan extends ClickableSpan {
        private long userId;

        public CommentNameSpan(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            if (callBack == null) {
                return;
            }
            EmojiconTextView tv = (EmojiconTextView) widget;
            callBack.onCommentNameClick(widget, userId, tv.getCommentId());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Names are drawn in a link colour without the default underline.
            ds.setColor(Color.parseColor("#548efc"));
            ds.setUnderlineText(false);
        }
    }

}
