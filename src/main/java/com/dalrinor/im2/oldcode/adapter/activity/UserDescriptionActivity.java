/*
 * Edits one text field, pre-filled from intent extra "description", and returns the edited text to
 * the caller. The action bar shows the title "个性签名" and a right-hand "确定" entry that calls
 * close(). close() sets the result with the text under extra "text" and finishes.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;

public class UserDescriptionActivity extends BaseActionBarActivity {
    private EditText text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_description);
        initView();
        initActionbar();
    }

    private void initView(){
        // A missing extra yields null, which EditText shows as empty.
        String s =  getIntent().getStringExtra("description");
        text = (EditText) findViewById(R.id.text);
        text.setText(s);
    }

    protected void initActionbar() {
        new ActionMenuManager().setText("个性签名").setBack().setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }
    private void close() {
        Intent it = new Intent();
        it.putExtra("text", ((EditText) findViewById(R.id.text)).getText().toString());
        // Result code 200 is a custom value, not RESULT_OK, so callers must compare against 200 to
        // read the extra.
        setResult(200,it);
        finish();
    }
}
