/*
 * Renders a multi-line text approval field with an optional unit label. setContent fills the box
 * from the saved form data with the same field name and sets the hint. From then on it copies
 * every edit into formInfo and calls setEdit. setUnit shows the unit text when info supplies one.
 */
package com.dalrinor.workspace.oa.view.form;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

public class TextAreaField extends AbstractField {
    private EditText content;
    private TextView tvUnit;

    public TextAreaField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_edittext_vertical, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (EditText) view.findViewById(R.id.tv_content);
        tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        more = view.findViewById(R.id.more_view);
        setTitle();
        setMoreView();
        setContent();
        setUnit();

    }

    private void setContent() {
        if (detailbean != null) {
            if (detailbean.getFormdata() != null && detailbean.getFormdata().size() > 0) {
                for (int i = 0; i < detailbean.getFormdata().size(); i++) {
                    if (TextUtils.equals(info.getField_name(), detailbean.getFormdata().get(i).field_name)) {
                        // If several entries share the field name, the last one wins; a null
                        // value leaves the box empty.
                        content.setText(ApprovalUtils.valueText(detailbean.getFormdata().get(i)));
                    }
                }
            }
        }
        // The hint shows only while the box is empty, so a prefilled value hides it.
        content.setHint(info.getInput_tips());

        // The watcher is added after the saved text is set, so filling the box does not trigger
        // setEdit.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is copied on every change, so after each edit formInfo holds
                // exactly what the box shows.
                formInfo.setValue(content.getText().toString());
                setEdit();
            }
        });
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        // Seeds the value with the prefilled text, or an empty string when nothing matched.
        formInfo.setValue(content.getText().toString());

    }

    private void setUnit() {
        if (!TextUtils.isEmpty(info.getUnit())) {
            tvUnit.setText(info.getUnit());
            tvUnit.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the space the label takes in the layout.
            tvUnit.setVisibility(View.INVISIBLE);
        }
    }
}
