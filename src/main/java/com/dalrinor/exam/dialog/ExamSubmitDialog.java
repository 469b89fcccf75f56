/*
 * Builds a two-button dialog from a prebuilt layout. The constructor inflates the layout and finds
 * the tip text and the left and right buttons. onCreate installs that same view as the content.
 * Callers attach click handling through the exposed buttons, which works before the dialog is
 * shown.
 */
package com.dalrinor.exam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;

public class ExamSubmitDialog extends Dialog {
    private final View contentView;
    private TextView tipText;
    private TextView leftButton;
    private TextView rightButton;

    public ExamSubmitDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        // Inflated with no parent in the constructor so the child views exist before onCreate
        // runs.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_exam_submit, null);
        tipText = (TextView) contentView.findViewById(R.id.tip);
        leftButton = (TextView) contentView.findViewById(R.id.action_left);
        rightButton = (TextView) contentView.findViewById(R.id.action_right);
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the constructor's view, so any button changes made beforehand show up.
        setContentView(contentView);
    }
}
