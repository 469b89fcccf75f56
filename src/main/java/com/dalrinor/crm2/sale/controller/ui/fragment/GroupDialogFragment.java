/*
 * Dialog for entering text, with a title and a hint. newInstance stores the strings in the
 * arguments bundle, and onCreateDialog inflates the layout, binds the views and copies the
 * arguments into them. Confirm hands non-empty text to the hosting activity through
 * ContentInputListener and then dismisses the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.foundation.utils.ToastUtils;

public class GroupDialogFragment extends BaseDialogFragment {

    TextView tvGroupDialogTitle;
    EditText etGroupDialogContent;
    Button btGroupDialogCancel;
    Button btGroupDialogConfirm;
    Unbinder unbinder;

    /**
     * The hint parameter is stored under dialog_Content and the content parameter under
     * dialog_hint. As a result, populateArguments sets the field's text from hint and its hint
     * from content.
     */
    public static GroupDialogFragment newInstance(String title, String hint, String content) {

        Bundle args = new Bundle();
        args.putString("dialog_Title", title);
        args.putString("dialog_Content", hint);
        args.putString("dialog_hint", content);
        GroupDialogFragment fragment = new GroupDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void populateArguments() {

        // Requires the arguments bundle that newInstance sets.
        String title = (String) getArguments().get("dialog_Title");
        String content = (String) getArguments().get("dialog_Content");
        String hint = (String) getArguments().get("dialog_hint");

        tvGroupDialogTitle.setText(title);
        etGroupDialogContent.setText(content);
        etGroupDialogContent.setHint(hint);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // The layout is inflated without a parent because the AlertDialog takes it as its content
        // view. Binding must come before populateArguments, which writes into the bound views.
        View view =
                inflater.inflate(R.layout.fragment_edit_group_dialog, null);
        //绑定注解
        unbinder = ButterKnife.bind(this, view);
        builder.setView(view);
        populateArguments();
        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here releases the views and click listeners that were bound in onCreateDialog.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_group_dialog_cancel:
                // Cancel hides the keyboard before dismissing, so the keyboard does not stay open
                // over the activity.
                KeyboardUtils.hideSoftInput(getActivity(),etGroupDialogContent);
                dismiss();
                break;
            case R.id.bt_group_dialog_confirm:
                // The hosting activity must implement ContentInputListener; otherwise this cast
                // throws ClassCastException when confirm is pressed.
                ContentInputListener listener = (ContentInputListener) getActivity();
                // Empty text shows a toast and keeps the dialog open. Any other text, even text
                // made only of spaces, is delivered.
                if (TextUtils.isEmpty(etGroupDialogContent.getText().toString())) {
                    ToastUtils.showToast("内容不能为空");
                } else {
                    listener.onContentInputComplete(etGroupDialogContent.getText().toString());
                    KeyboardUtils.hideSoftInput(getActivity(),etGroupDialogContent);
                    dismiss();
                }
                break;
        }
    }

    public interface ContentInputListener {
        void onContentInputComplete(String content);
    }
}
