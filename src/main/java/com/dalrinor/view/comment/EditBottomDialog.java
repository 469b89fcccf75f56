/*
 * Shows an input dialog for one bizType and targetId. When its view is created, it restores any
 * saved draft into the box, forces the soft keyboard up, and sets up send, touch and back-key
 * handlers. A send with non-blank text passes the reply id and the untrimmed text to the listener,
 * clears the box and dismisses. Subclasses change the input through setupEditText. A hint or reply
 * id set before the view exists is picked up in onCreateView.
 */
package com.dalrinor.view.comment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.view.comment.bean.DraftBean;
import com.telnozo.cache.DraftStorage;

public class EditBottomDialog extends BaseDialogFragment {
    protected EditText editText;
    private Button commitButton;

    protected View rootView;
    protected DraftBean draft;
    /**
     * A restored draft replaces this value in onCreateView, so a draft takes priority over
     * setReplyCommentId.
     */
    protected long replyCommentId = 0;
    private String hint;
    protected String bizType;
    protected long targetId;

    private EditBottomDialog() {
    }

    public EditBottomDialog(String bizType, long targetId) {
        this.bizType = bizType;
        this.targetId = targetId;
    }

    public void setReplyCommentId(long repliedCommentId) {
        this.replyCommentId = repliedCommentId;
    }

    public void setHint(String h) {
        this.hint = h;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareDialog);
    }

    /**
     * Called after the views are found and the hint is set, but before draft text is restored. It
     * does nothing by default.
     */
    protected void setupEditText() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.comment_dialog, container);
        commitButton = (Button) rootView.findViewById(R.id.comm_bt);
        editText = (EditText) rootView.findViewById(R.id.comm_et);
        editText.setHint(hint);
        setupEditText();

        // Applied only when the draft has non-null content; then its reply id replaces the current
        // one.
        draft = DraftStorage.load(rootView.getContext(), bizType + "_" + targetId, DraftBean.class);
        if (draft != null && draft.getContent() != null) {
            editText.setText(draft.getContent());
            replyCommentId = draft.getReplyCommentId();
        }

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText.requestFocus();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Transparent)));
        //发送按钮事件
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty or only spaces gets a toast, so submitComment runs only when
                // there is at least one non-space character.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.showShort("请输入内容");
                } else {
                    submitComment();
                }
            }
        });

        //若触摸dialog外的地方则取消dialog
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                // Any touch that reaches the root view dismisses the dialog. Returning false
                // leaves the event unconsumed.
                dismiss();
                editText.clearFocus();
                return false;
            }

        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isConsumed = false;
                // Keys other than back return false, so the EditText still handles typing.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    isConsumed = true;
                }
                return isConsumed;
            }
        });
        return rootView;
    }

    public void showDialog(FragmentManager manager, String tag) {
        // editText is null until onCreateView runs, so on first show the hint is set there; this
        // line updates the hint on later shows.
        if (editText != null) {
            editText.setHint(hint);
        }
        show(manager, tag);
    }

    private void submitComment() {
        // The untrimmed text is passed on, so leading and trailing spaces reach the listener.
        String content = editText.getText().toString();
        if (!content.equals("")) {
            if (content.length() > 0) {
                if (commitListener != null) {
                    commitListener.onCommit(replyCommentId, content);
                }
                if (!TextUtils.isEmpty(content)) {
                    // The box is cleared before dismiss, so a subclass that saves drafts on
                    // dismiss sees empty text.
                    editText.setText("");
                }
            }
        }
        dismiss();
        editText.clearFocus();
    }

    public interface OnCommentCommitListener {
        void onCommit(long replyCommentId, String message);
    }

    /**
     * Null until set; a send without a listener still clears the text and dismisses.
     */
    private OnCommentCommitListener commitListener;
    public void setCommitListener(OnCommentCommitListener onCommitListener) {
        commitListener = onCommitListener;
    }
}
