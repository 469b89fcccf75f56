/*
 * Shows the text passed in the "description" extra for editing. When the confirm item in the title
 * bar is tapped, it returns the edited text to the caller in the "text" extra with result code 200
 * and finishes.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

public class UserDescriptionActivity extends BasicBarActivity {
    private EditText editText;

    private void saveDescription() {
        // This looks the EditText up again by the same id that initView used for the field.
        EditText editText = (EditText) UserDescriptionActivity.this.findViewById(R.id.text);
        Intent intent = new Intent();
        intent.putExtra("text", editText.getText().toString());
        // 200 is a custom result code, not RESULT_OK (-1), so callers must check for 200.
        setResult(200, intent);
        this.finish();
    }

    private void initView() {
        String description = this.getIntent().getStringExtra("description");
        this.editText = (EditText) this.findViewById(R.id.text);
        this.editText.setText(description);
    }

    protected void initTitleBar() {
        setTitle("个性签名");
        this.addRightItemText("确定",view -> saveDescription());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_description);
        this.initView();
        // The title bar is built after initView, so the confirm item appears only once the field
        // holds the passed text.
        this.initTitleBar();
    }
}
