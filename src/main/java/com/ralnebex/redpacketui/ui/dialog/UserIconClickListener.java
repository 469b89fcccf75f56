package com.ralnebex.redpacketui.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.ralnebex.redpacketui.R;

/**
 * The red packet tip dialog: a message with a confirm button. Tips that ask the user to act (2 auth
 * needed, 7 share, 8 unbind) also have a cancel button, and only their confirm button tells the
 * listener set on the dialog; the other tips only inform, and their button just closes the dialog.
 */
public class UserIconClickListener extends DialogFragment {

    /**
     * Told when the confirm button of an action tip is tapped.
     */
    public interface Callback {
        void onDialogCancel();
    }

    /**
     * Told when the confirm button of an action tip is tapped.
     */
    public interface OnTipClickListener {
        void onTipConfirm();
    }

    private static final String ARG_TYPE = "tip_type";
    private static final String ARG_CONTENT = "tip_content";

    private Callback callback;
    private OnTipClickListener onTipClickListener;

    public static UserIconClickListener newInstance(int type, String content) {
        UserIconClickListener dialog = new UserIconClickListener();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnTipClickListener(OnTipClickListener onTipClickListener) {
        this.onTipClickListener = onTipClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int type = getArguments() != null ? getArguments().getInt(ARG_TYPE) : 0;
        String content = getArguments() != null ? getArguments().getString(ARG_CONTENT) : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(content);
        if (type == 2 || type == 7 || type == 8) {
            builder.setPositiveButton(R.string.str_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    notifyConfirm();
                }
            });
            builder.setNegativeButton(R.string.str_cancel, null);
        } else {
            builder.setPositiveButton(R.string.str_confirm, null);
        }
        setCancelable(false);
        return builder.create();
    }

    private void notifyConfirm() {
        if (callback != null) {
            callback.onDialogCancel();
        }
        if (onTipClickListener != null) {
            onTipClickListener.onTipConfirm();
        }
    }
}
