/*
 * A full-screen, transparent dialog fragment with one comment field and a send button that sit
 * above the soft keyboard. When its view is created, it inflates the layout, restores any cached
 * draft for the draftKey and targetId pair, and wires the touch, back-key and click handlers. A
 * SoftKeyboardStateHelper on the window's decor view reports when the keyboard opens and closes,
 * and those events animate the bottom margin of bottomLayout from the keyboard height. Sending
 * passes replyCommentId and the text to the registered OnCommentCommitListener, then clears the
 * field and dismisses.
 */
package com.dalrinor.common.comment;

import app.log.AppUtils2;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.common.comment.bean.DraftBean;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.foundation.utils.StatusBarUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.AnimatorUtils;
import com.dalrinor.im2.utils.tools.SoftKeyboardStateHelper;

public class EditBottomDialog extends BaseDialogFragment {

    /**
     * Combined with targetId as draftKey + "_" + targetId to form the cache key for the draft.
     */
    String draftKey;
    long targetId;
    protected EditText commentEdit;
    protected DraftBean draft;
    /**
     * Id of the comment being replied to, where 0 means a top-level comment; a cached draft's id
     * overwrites it in onCreateView.
     */
    protected long replyCommentId = 0;
    protected View rootView;
    private OnCommentCommitListener commitListener;
    protected RelativeLayout bottomLayout;
    private Button commitButton;
    /**
     * Height from the last keyboard-open event; it stays null until the first open, and both
     * margin animations unbox it, so they need an open event first.
     */
    protected Integer keyboardHeight;
    protected boolean keyboardShown;
    /**
     * Kept in a field so onCreateView can apply it when the dialog is shown before its view
     * exists.
     */
    private String hint;

    /**
     * Leaves draftKey null and targetId 0.
     */
    @SuppressLint("ValidFragment")
    public EditBottomDialog() {

    }

    @SuppressLint("ValidFragment")
    public EditBottomDialog(String draftKey, long targetId) {
        this.draftKey = draftKey;
        this.targetId = targetId;
    }

    public void setReplyCommentId(long replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setCommitListener(OnCommentCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    @Override
    public void dismiss() {

        // Hides the keyboard while commentEdit is still attached, before the dialog is torn down.
        KeyboardUtils.hideSoftInput(getActivity(), commentEdit);
        super.dismiss();
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * If the view already exists from an earlier show, the hint is applied now; otherwise
     * onCreateView applies it. The second argument is the fragment tag.
     */
    public void showWithHint(FragmentManager mFragmentManager, String commentDialog) {
        if (commentEdit != null) {
            commentEdit.setHint(hint);
        }
        show(mFragmentManager, commentDialog);
    }

    protected void clearAndDismiss() {
        // Emptying the text first means the next show starts blank.
        commentEdit.setText("");
        dismiss();
        commentEdit.clearFocus();
    }

    /**
     * Called from onCreateView after the views are found; listenSoftKeyboard calls getDialog(),
     * which DialogFragment has already created by then.
     */
    protected void prepareLayout() {
        rootView.setFitsSystemWindows(false);
        listenSoftKeyboard();
    }

    private void listenSoftKeyboard() {
        final Window w = getDialog().getWindow();
        if (w != null) {
            new SoftKeyboardStateHelper(w.getDecorView()).addListener(new SoftKeyboardChangeListener(this));
        }
    }

    /**
     * Animates over 200 with the range keyboardHeight − height to −height, and the listener writes
     * each value into the bottom margin; for example, a keyboard of 800 and a panel of 120 give
     * 680 down to −120.
     */
    protected void hideBottomLayout() {
        int height = bottomLayout.getHeight();
        ValueAnimator hideAnimator =
                AnimatorUtils.startIntAnimator(new HideBottomAnimatorListener(this), 200,
                        keyboardHeight - height, -height);
        hideAnimator.start();
    }

    /**
     * The reverse of hideBottomLayout, running from −height up to keyboardHeight − height; with a
     * keyboard of 800 and a panel of 120 that is −120 up to 680.
     */
    protected void showBottomLayout() {
        int height = bottomLayout.getHeight();
        ValueAnimator showAnimator =
                AnimatorUtils.startIntAnimator(new ShowBottomAnimatorListener(this), 200,
                        -height, keyboardHeight - height);
        showAnimator.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the window transparent and full screen, with a transparent status bar on Lollipop
        // and later, and a resize-on-keyboard input mode that keeps the keyboard visible.
        final Window window = getDialog().getWindow();
        if (null != window) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtils.setWindowStatusBarColorDark(window, Color.TRANSPARENT, 0.2f, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 软键盘弹出时调整布局大小，并始终显示软键盘
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.ShareDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.comment_dialog, container);
        bottomLayout = ((RelativeLayout) rootView.findViewById(R.id.ll_margin_bottom));
        commitButton = ((Button) rootView.findViewById(R.id.comm_bt));
        commentEdit = (EditText) rootView.findViewById(R.id.comm_et);
        commentEdit.setHint(hint);

        prepareLayout();

        // For example, draftKey "task" with targetId 42 reads the cache key "task_42"; a draft is
        // restored only when its content is non-null, and its reply id comes with it.
        draft = AppUtils2.loadObjectFromCache(rootView.getContext(), draftKey + "_" + targetId, DraftBean.class);
        if (draft != null && draft.getContent() != null) {
            commentEdit.setText(draft.getContent());
            replyCommentId = draft.getReplyCommentId();
        }

        // Focusing the field gives the keyboard a target, since the window asks for it to be
        // always visible.
        commentEdit.requestFocus();

        commitButton.setOnClickListener(v -> {
            // Input that is blank or only whitespace is rejected with a toast and the dialog stays
            // open.
            if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                ToastUtils.showToast("请输入内容");
                return;
            }
            commitComment();
        });

        // Any touch that reaches the root view dismisses the dialog; returning false leaves the
        // event unconsumed.
        rootView.setOnTouchListener((v, event) -> {
            dismiss();
            commentEdit.clearFocus();
            return false;
        });

        // The back key pressed in the field dismisses the dialog and is consumed.
        commentEdit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });

        commentEdit.setOnClickListener(new CommentEditClickListener(this));

        return rootView;
    }

    /**
     * 提交评论
     */
    private void commitComment() {
        // Sends the untrimmed text, and a null listener is skipped, but the field is cleared and
        // the dialog dismissed in every case.
        String content = commentEdit.getText().toString();
        if (!content.equals("") && content.length() > 0) {
            if (commitListener != null) {
                commitListener.onCommit(replyCommentId, content);
            }
        }
        clearAndDismiss();
    }

    // 评论提交监听
    public interface OnCommentCommitListener {
        /**
         * Receives the reply target id, which is 0 for a top-level comment, and the raw text.
         */
        void onCommit(long replyCommentId, String content);
    }

}
