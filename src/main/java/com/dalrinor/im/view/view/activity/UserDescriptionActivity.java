/*
 * Edits a signature: the box is filled from the "description" extra, and "确定" returns the edited
 * text under "text" with result code 200, then closes.
 */
package com.dalrinor.im.view.view.activity;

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
        String data = getIntent().getStringExtra("description");
        text = (EditText) findViewById(R.id.text);
        text.setText(data);

    }

    protected void initActionbar(){
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("个性签名").setBack().setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

    }

    private void close(){
        Intent it = new Intent();
        it.putExtra("text",((EditText)findViewById(R.id.text)).getText().toString());
        // UserEditActivity accepts the reply only when the result code is 200.
        setResult(200, it);
        finish();
    }
}
