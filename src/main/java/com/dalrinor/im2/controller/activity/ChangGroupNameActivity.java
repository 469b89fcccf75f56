/*
 * Edits a group chat's name. The old name and the group id arrive as Intent extras. The text field
 * is prefilled with the old name and the cursor is placed at its end. The title bar's save action
 * (GroupNameSaveListener) reads getInputText and returns the new name. The activity is also the
 * field's TextWatcher, but it only logs changes.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.view.sortListView.ClearEditText;

public class ChangGroupNameActivity extends BaseActionBarActivity implements TextWatcher {

    private TitleBar manager;

    private ClearEditText inputEditText;
    String  groupId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_group_name);
        // The TitleBar must exist before initActionBar, which configures it.
        manager = new TitleBar();

        initActionBar();

        inputEditText = (ClearEditText) findViewById(R.id.input_change);
        // The prefill runs before the watcher is attached, so putting the old name in does not
        // trigger onTextChanged.
        fillEditText(inputEditText);
        inputEditText.addTextChangedListener(this);

        // groupId stays null when the extra is absent, and then GroupNameSaveListener ignores a
        // save.
        groupId = getIntent().getStringExtra("change_group_id");
    }

    private void initActionBar() {
        TitleBar actionBar = manager;
        actionBar.setTitle("群聊名称");
        actionBar.setBackToDefault();
        actionBar.setMessageCount("聊天设置");
        actionBar.showRightText("保存", new GroupNameSaveListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        LogUtil2.logWarning("onText");
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }


    private void fillEditText(EditText editText) {
        Intent intent = getIntent();
        String old_group_name = intent.getStringExtra("change_group_name");
        editText.setText(old_group_name);
        // Places the cursor after the last character; a missing "change_group_name" extra leaves
        // old_group_name null, and length() then throws.
        editText.setSelection(old_group_name.length());
    }

    /**
     * Package-private so GroupNameSaveListener can read the current text.
     */
    final String getInputText() {
        return inputEditText.getText().toString();
    }


}
