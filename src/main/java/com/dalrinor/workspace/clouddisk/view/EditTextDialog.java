/*
 * A dialog without a window title that asks for one line of text, with its own title view and
 * cancel and submit buttons. onCreate inflates the layout and fills the field with the initial
 * text. It selects the text up to the last dot, requests the soft keyboard, and hands the dialog
 * to CancelClickListener and SubmitClickListener. Those two listeners read the package-visible
 * input and submitListener fields. setTitle, setHint and setMaxLength use views that are only
 * found in onCreate, so call them after the dialog has been created.
 */
package com.dalrinor.workspace.clouddisk.view;

import app.log.AppUtils2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;

public class EditTextDialog extends Dialog {
    private TextView titleView;
    private Button cancelButton;
    private Button submitButton;
    EditText input;
    private String initialText;
    private Context context;
    OnDialogSubmitListner submitListener;

    public EditTextDialog(Context context) {
        super(context);
        this.context = context;
        this.initialText = "";
        // Has to come before the content view is set, which happens later in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Passes the field and whether it still has focus to the keyboard helper after closing.
        // This relies on input, which is only set in onCreate.
        AppUtils2.toggleSoftInputDelayed(input, input.isFocused());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edittext);
        titleView = (TextView) findViewById(R.id.tv_title);
        cancelButton = (Button) findViewById(R.id.bt_cancel_cloud_disk_rename);
        submitButton = (Button) findViewById(R.id.bt_submit_cloud_disk_rename);
        input = (EditText) findViewById(R.id.et_cloud_disk_rename);
        input.setText(initialText);
        // Selects from the start to the last dot. For "notes.v2.txt" that covers "notes.v2", so
        // typing replaces the name and keeps the extension. With no dot, the whole text is
        // selected.
        input.setSelection(0, initialText.contains(".") ?
                initialText.lastIndexOf(".") :
                initialText.length());

        AppUtils2.toggleSoftInputDelayed(input, true);
        setButtonListeners();
    }

    public void setMaxLength(int maxLength) {
        InputFilter.LengthFilter lengthFilter =
                new InputFilter.LengthFilter(maxLength);
        // Replaces any filters already on the field with this single length filter.
        input.setFilters(new InputFilter[] {lengthFilter});
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setButtonListeners() {
        cancelButton.setOnClickListener(
                new CancelClickListener(this));

        submitButton.setOnClickListener(
                new SubmitClickListener(this));
    }

    /**
     * Gets the field text on submit. SubmitClickListener calls it without a null check, so it must
     * be set before the user can submit.
     */
    public interface OnDialogSubmitListner {
        void onSubmit(String value);
    }

    public EditTextDialog(Context context, String initialText) {
        super(context);
        // A null initial text becomes empty, so the contains and length calls in onCreate always
        // have a string.
        this.initialText = initialText == null ? "" : initialText;
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setOnDialogSubmitListener(OnDialogSubmitListner listener) {
        this.submitListener = listener;
    }

}
