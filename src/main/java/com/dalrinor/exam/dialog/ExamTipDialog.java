/*
 * Builds a one-button notice dialog. The constructor inflates its layout and exposes the text view
 * and the button as public fields. setTip fills the text, and onCreate installs the prebuilt view.
 * Because the views are found at construction, the text and button listeners can be set before
 * show().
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

public class ExamTipDialog extends Dialog {
    private final View contentView;
    public TextView tipText;
    public final View knowButton;

    public ExamTipDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_exam_tip, null);
        tipText = (TextView) contentView.findViewById(R.id.tip);
        knowButton = contentView.findViewById(R.id.know);
    }

    /**
     * Works before show() because tipText is already bound.
     */
    public void setTip(String tip) {
        tipText.setText(tip);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }
}
