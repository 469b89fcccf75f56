/*
 * Builds a multi-line text field, fills it with the saved value for this field's id, and mirrors
 * every edit into formInfo. setContent sets the text before attaching the watcher and then records
 * the field name, id, title and current text, so formInfo holds the saved value even if the user
 * never types.
 */
package com.dalrinor.oa.Approval.view.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;

public class TextAreaField extends AbstractField{

    private EditText content;


    public TextAreaField(ApprovalCustomCreateView customView){
        super(customView);
    }
    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_edittext_vertical, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (EditText) view.findViewById(R.id.tv_content);
        more = view.findViewById(R.id.more_view);
        setTitle();
        setMoreView();
        setContent();


    }

    private void setContent() {
        if (detailbean != null && detailbean.getFormdata() != null && detailbean.getFormdata().size() > 0) {
            // The loop does not stop at a match, so when several saved entries share the id, the
            // last one's value is shown.
            for (int i = 0; i < detailbean.getFormdata().size(); i++) {
                if (info.getId() == detailbean.getFormdata().get(i).getId()) {
                    content.setText(detailbean.getFormdata().get(i).getValue());
                }
            }
        }
        // The watcher is attached after setText, so the pre-fill does not call setEdit; every
        // later change, clearing included, stores the full text and calls setEdit.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formInfo.setValue(content.getText().toString());
                setEdit();
            }
        });
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        formInfo.setValue(content.getText().toString());

    }


}
