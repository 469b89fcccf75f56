/*
 * Screen about one mail address read from the launching intent. It shows the address and a head
 * image, looks up a matching user, and offers three actions: tapping the head opens the
 * organisation user's profile, tapping the account row copies the address, and the search row
 * opens the outgoing mail list for the address. onCreate sets the layout and reads the intent
 * before initView binds views and initData fills them.
 */
package com.dalrinor.mail2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.db.data.bean.DBOrgInfoMail;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail.edit.MailDataManager2;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.HeadImageUtils;

public class Mail2UserCenterActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Passed as a serializable extra keyed by the MailAddress class name; it is null if the
     * launcher sent none.
     */
    MailAddress mailAddress;
    TextView userNameText;

    private UserIconImageView headIcon;
    private LinearLayout accountLayout;
    private TextView accountText;
    private View searchLayout;
    private ClipboardManager clipboardManager;
    private ClipData primaryClip;
    private TitleBar messageRedDot;

    private void initAction() {
        messageRedDot = new TitleBar();
        messageRedDot.setTitle("邮箱信息");
        messageRedDot.setMessageCount("返回");
    }

    /**
     * Does nothing without an address. Otherwise it fills the account text and head image and
     * starts a user lookup whose callback receives this activity.
     */
    private void initData() {
        if (mailAddress != null) {
            accountText.setText(mailAddress.getAddress());
            HeadImageUtils.setMailAddressHead(headIcon, mailAddress);
            MailUserUtils.getUserFromMailAddress(mailAddress.getAddress(), new UserInfoCallback(this));
            DBAccount lastAccount = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
            // The null check covers the case where no account is logged in. String.equals is
            // case-sensitive, so an address cased differently from the username keeps the search
            // row visible.
            if (lastAccount != null && lastAccount.getUsername().equals(mailAddress.getAddress())) {
                searchLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after setContentView; it routes clicks on the head, account row and search row to
     * onClick.
     */
    private void initView() {
        headIcon = (UserIconImageView) findViewById(R.id.circle_image_head_commen);
        userNameText = (TextView) findViewById(R.id.tv_username);
        accountLayout = (LinearLayout) findViewById(R.id.mail_account_layout);
        accountText = (TextView) findViewById(R.id.mail_account_tv);
        searchLayout = findViewById(R.id.search_maillist_layout);

        headIcon.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The head and account row do nothing without an address, while the search row passes
        // mailAddress even when it is null.
        switch (v.getId()) {
            case R.id.circle_image_head_commen:
                if (mailAddress != null) {
                    openUserInfo(mailAddress.getAddress());
                }
                break;
            case R.id.mail_account_layout:
                if (mailAddress != null) {
                    copyToClipboard(mailAddress.getAddress());
                }
                break;
            case R.id.search_maillist_layout:
                Mail2OutGoingActivity.start(this, mailAddress);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail2_usercenter);
        mailAddress = (MailAddress) getIntent().getSerializableExtra(MailAddress.class.getName());
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initAction();
        initView();
        initData();
    }

    /**
     * The extra key must match the one onCreate reads, which is the MailAddress class name.
     */
    public static void start(Context context, MailAddress mailAddress) {
        Intent starter = new Intent(context, Mail2UserCenterActivity.class);
        starter.putExtra(MailAddress.class.getName(), mailAddress);
        context.startActivity(starter);
    }

    /**
     * The profile opens only when org info exists for the address and carries a non-empty user id,
     * which is passed under the uid extra; otherwise the tap does nothing.
     */
    private void openUserInfo(String mailAddress) {
        DBOrgInfoMail mail = MailDataManager2.getInstance().getOrgInfo(mailAddress);
        if(mail != null && !TextUtils.isEmpty(mail.getUserId())){
            Intent it = new Intent(this, UserInfoActivity.class);
            it.putExtra("uid", mail.getUserId());
            startActivity(it);
        }
    }

    /**
     * Null or empty content is ignored; otherwise the text goes on the system clipboard as plain
     * text and a toast confirms the copy.
     */
    public void copyToClipboard(String content) {
        if (!TextUtils.isEmpty(content)) {
            primaryClip = ClipData.newPlainText("text", content);
            clipboardManager.setPrimaryClip(primaryClip);
            ToastUtils.showToast("已经复制到剪切板");
        }
    }
}
