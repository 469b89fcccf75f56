/*
 * Shows the current user's profile, loaded from the local member store by the "uid" extra, and
 * lets the user change the signature through UserDescriptionActivity and the gender through an
 * action sheet. Saving sends only sex and description, as JSON, through UserInfoManager.update and
 * shows a progress dialog. The success event merges the returned fields into the stored member,
 * saves it, posts an info-update event and closes the screen. The error event shows a toast and
 * keeps the screen open. Phone, email and QQ are filled in for display but are not part of the
 * request.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.request.user.ModifyUserInfoRequestModel;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.tools.Gender;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 资料编辑
 */
public class UserEditActivity extends BaseActionBarActivity implements View.OnClickListener {

    private NativePlugin plugin;

    private TextView description;
    private TextView sex;
    private EditText phone;
    private EditText email;
    private EditText qq;
    /**
     * Gender code used in the request: 0 for female, 1 for male.
     */
    private int sexId;

    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        // Registered before any save can start, so the success and error events reach this screen;
        // it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        uid = getIntent().getStringExtra("uid");
        initActionbar();
        initData();
    }

    private void initActionbar() {
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack();
        actionMenuManager.setText("我的资料");
        actionMenuManager.setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyUserInfoRequestModel userInfo = new ModifyUserInfoRequestModel();

                // A fresh member with only sex and description set; Gson leaves out null fields by
                // default, so the JSON carries these two plus any field DBMember fills by default.
                DBMember data = new DBMember();
                data.setSex(sexId);
                data.setDescription(description.getText().toString());

                // The progress dialog stays up until the success or error handler calls
                // dismissDialog.
                showProgressDialog();
                userInfo.setData(new Gson().toJson(data));
                UserInfoManager.getInstance().update(userInfo);
            }
        });
    }

    private void initData() {
        // The stored member for uid is used directly, so it must exist.
        DBMember dbMember = DBMemberModel.getInstance().getInfo(uid);

        description = (TextView) findViewById(R.id.description);
        description.setText(dbMember.getDescription());
        description.setOnClickListener(this);

        sex = (TextView) findViewById(R.id.sex);

        // Any gender other than Female is shown and sent as male.
        if (dbMember.getGender() == Gender.Female) {
            sex.setText(Gender.Female.toString());
            sexId = 0;
        } else {
            sex.setText(Gender.Male.toString());
            sexId = 1;
        }
        sex.setOnClickListener(this);

        phone = (EditText) findViewById(R.id.phone);
        phone.setText(dbMember.getTel_json());

        email = (EditText) findViewById(R.id.email);
        email.setText(dbMember.getEmail_info_json());

        qq = (EditText) findViewById(R.id.qq);
        qq.setText(dbMember.getQq());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled and the request code is not checked; the "text" extra
        // replaces the signature shown.
        if (resultCode == 200) {
            String descData = data.getStringExtra("text");
            TextView description = (TextView) findViewById(R.id.description);
            description.setText(descData);
        }
    }

    @Override
    public void onClick(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.description:
                it = new Intent(this, UserDescriptionActivity.class);
                it.putExtra("description", description.getText());
                // Request code 200 matches the result code UserDescriptionActivity returns.
                startActivityForResult(it, 200);
                break;
            case R.id.sex:
                final String[] stringItems = {Gender.Male.toString(), Gender.Female.toString()};
                final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
                dialog.title("请选择性别").titleTextSize_SP(16f).titleTextColor(Color.BLACK).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Sheet items are listed male first, so index 0 maps to male with code 1
                        // and any other index to female with code 0.
                        if (position == 0) {
                            sex.setText(Gender.Male.toString());
                            sexId = 1;
                        } else {
                            sex.setText(Gender.Female.toString());
                            sexId = 0;
                        }
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "com.dalrinor.im.user.success")
    public void success(ModifyUserInfoRequestModel userInfo) {
        // Parses the request's JSON back into a member to learn which fields were sent.
        DBMember dbMember = new Gson().fromJson(userInfo.getData(), DBMember.class);
        dbMember.setUid(userInfo.getUid());

        DBMember member = DBMemberModel.getInstance().getInfo(userInfo.uid);
        // Description and sex are always copied; email, QQ and phone are copied only when the
        // reply carries them, so absent fields keep their stored values.
        member.setDescription(dbMember.getDescription());
        if (dbMember.getEmail_info() != null) {
            member.setEmail_info(dbMember.getEmail_info());
        }
        if (dbMember.getQq() != null) {
            member.setQq(dbMember.getQq());
        }
        member.setSex(dbMember.getSex());
        if (dbMember.getTel() != null) {
            member.setTel(dbMember.getTel());
        }

        // The member is saved before the update event is posted, so listeners that reload it see
        // the new values.
        DBMemberModel.getInstance().insertOrUpdateSync(member);

        Utils.postEvent("com.dalrinor.im.user.info.update");
        dismissDialog();

        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "com.dalrinor.im.user.error")
    public void error(String message) {
        // The dialog is dismissed and the screen stays open, so the user can try saving again.
        ToastView.toast(this, message, "s");
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
