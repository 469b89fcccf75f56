/*
 * Lets the user edit a group chat's name, starting from the launching intent's change_group_name
 * extra, and hands the new name back to the caller as the activity result. The save action in the
 * action bar shows a toast when Utils.isNull holds for the text. Otherwise, if the intent also
 * carried change_group_id, it puts the text under CHANGD_NAME in the same intent, sets RESULT_OK
 * and finishes.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.view.sortListView.ClearEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

public class ChangGroupNameActivity extends BaseActionBarActivity implements TextWatcher {

    private ActionMenuManager actionMenuManager;
    private ClearEditText editText_input;
    private String groupId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_group_name);

        actionMenuManager = new ActionMenuManager();
        initActionbar();

        editText_input = (ClearEditText) findViewById(R.id.input_change);
        // showGroupName runs before the text watcher is added, so setting the initial name does
        // not trigger onTextChanged.
        showGroupName(editText_input);

        editText_input.addTextChangedListener(this);
        groupId = getIntent().getStringExtra("change_group_id");

    }

    private void initActionbar() {
        actionMenuManager.setText("群聊名称").setBack().setBackText("聊天设置").setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Utils.isNull(editText())) {
                    ToastView.toast(ChangGroupNameActivity.this, "请输入要更改的群组名", "s");
                } else {
                    // Without a group id the save tap does nothing: no result is set and the
                    // screen stays open.
                    if (groupId != null) {
                        // Because the launching intent is reused, the result also carries the
                        // original change_group_id and change_group_name extras.
                        Intent intent = getIntent();
                        intent.putExtra("CHANGD_NAME", editText());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    private boolean isInput() {
        return editText() != null && !editText().equals("");
    }

    private void showGroupName(EditText editText) {
        String title = getIntent().getStringExtra("change_group_name");
        editText.setText(title);
        // Puts the cursor after the prefilled name; the extra must be present, since
        // title.length() dereferences it.
        editText.setSelection(title.length());
    }

    private String editText() {
        return editText_input.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        log.w("onText");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
