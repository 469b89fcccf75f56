/*
 * Single-field input screen that returns the entered text to the caller. With the TYPE extra 1 it
 * takes a number and returns it as "MONEY"; any other value, including the default -1, takes text
 * and returns it as "COMMENT". The result rides on the launching intent, so the caller's original
 * extras come back with it.
 */
package com.dalrinor.crm.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.view.toast.ToastView;

public class CRMFormInputActivity extends BaseActionBarActivity {

    private EditText editTextInput;
    /**
     * 1.销售机会金额录入页面  其他.销售机会备注页面
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_topic);
        // initTitleBar must come first, because initView reads the type it sets.
        initTitleBar();
        initView();
    }

    /**
     * 设置标题
     */
    private void initTitleBar() {
        String title = getIntent().getStringExtra("TITLE");
        type = getIntent().getIntExtra("TYPE", -1);
        setActivityTitle(title);
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field blocks confirmation with a toast and keeps the screen open.
                if (isNotNull()) {
                    Intent intent = getIntent();
                    if (type == 1) {
                        intent.putExtra("MONEY", editTextInput.getText().toString());
                    } else {
                        intent.putExtra("COMMENT", editTextInput.getText().toString());
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                } else {
                    ToastView.toast(CRMFormInputActivity.this, "请输入内容!","s");
                }
            }
        });
    }

    private void initView() {
        editTextInput = (EditText) findViewById(R.id.editTopic);
        if (type == 1) {
            editTextInput.setHint("请输入意向金额");
            editTextInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editTextInput.setHint("请输入备注信息");
            editTextInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }

    }

    private boolean isNotNull() {
        // True for any non-empty text, including whitespace only.
        return !editTextInput.getText().toString().equals("") || editTextInput.getText().length() > 0;
    }
}
