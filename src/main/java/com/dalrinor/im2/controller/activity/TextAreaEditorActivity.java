package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.interfaces.IMGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.view.sortListView.ClearEditText;

/**
 * Edits a group name. Saving sends the new name through IMGroupManager; the screen closes when the
 * rename succeeds.
 */
public class TextAreaEditorActivity extends BasicBarActivity implements IMGroup.IMGroupSetNameOperateListener {

    private static final String EXTRA_TEXT = "text";
    private static final String EXTRA_GROUP_ID = "groupId";

    @BindView(R.id.edittext_set_name)
    ClearEditText editText;

    String originalText;
    String groupId;

    public static void start(Context context, String text, String groupId) {
        Intent intent = new Intent(context, TextAreaEditorActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_area_editor);
        ButterKnife.bind(this);
        IMGroupManager.getInstance().register(this);

        originalText = getIntent().getStringExtra(EXTRA_TEXT);
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);

        setTitle("群聊名称");
        addRightItemText("保存", new TextAreaEditorClickListener(this));
        if (originalText != null) {
            editText.setText(originalText);
            editText.setSelection(originalText.length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMGroupManager.getInstance().unregister(this);
    }

    @Override
    public void onSetNameSuccess() {
        dismissLoading();
        finish();
    }

    @Override
    public void onSetNameTimeOut() {
        dismissLoading();
        ToastUtils.showToast("修改群名称超时");
    }
}
