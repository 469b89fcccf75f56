/*
 * Lets the user write a notice for the group given by the "DBBaseMember" intent extra and publish
 * it with the action bar's right button. The button handler requires non-empty text and a network
 * connection before calling ChatDataManager.issueNotice. On a non-null result it builds a Notice
 * with the returned id, the text and type 1, hands it to the member's replyNotice, and closes the
 * screen; on failure it shows the returned message.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.request.chat.AddStickCommonRequestModel;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.im2.model.bean.Notice;
import com.dalrinor.im.bean.TopicIssueListener;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.manager.data.ChatDataManager;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

public class NoticeCreateActivity extends BaseActionBarActivity {
    private EditText etContent;//群公告内容
    private String gid;
    private RelativeLayout rlVIEW;
    private DBBaseMember member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_create);

        // rightTextClickListener is a field initializer, so it already exists when it is passed
        // here.
        new ActionMenuManager().setText("发起通知").setBack().setBackText("取消").setRightText("发布", rightTextClickListener);

        member = (DBBaseMember) getIntent().getSerializableExtra("DBBaseMember");
        if (member != null) {
            // gid stays null when the extra is missing, and that null is then sent as the group
            // id.
            gid = member.getId();
        }
        log.e("gId :" + gid);


        initview();

    }


    private void initview() {
        rlVIEW = (RelativeLayout) findViewById(R.id.rl_notice_view);
        rlVIEW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // etContent is assigned later in this method, but the listener only runs on a tap,
                // after initview has finished.
                etContent.requestFocus();
                showSystemKeyBoard();
            }
        });
        etContent = (EditText) findViewById(R.id.et_notice_content);
        etContent.requestFocus();
    }


    private void showSystemKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard's current state rather than only showing it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * content is final so the success callback can put the published text into the Notice.
     */
    private void sendNotice(final String content) {
        AddStickCommonRequestModel model = new AddStickCommonRequestModel();
        model.setGroupId(gid);
        model.setContent(content);

        ChatDataManager.issueNotice(model, new TopicIssueListener<String>() {
            @Override
            public void success(String result) {
                log.e("result  : " + result);
                // A null result leaves the screen open and shows no message.
                if (result != null) {
                    Notice notice = new Notice();
                    notice.setNoticeId(result);
                    notice.setText(content);
                    notice.setNoticeType(1);
                    // member is used without a null check here, unlike in onCreate.
                    member.replyNotice(notice);
                    finish();
                }
            }

            @Override
            public void failure(String message) {
                DataManager.toast(message);
            }
        });
    }

    private View.OnClickListener rightTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            String contentstr = etContent.getText().toString();
            // An empty field is rejected before the network check, so with no text the user never
            // sees the network message.
            if (TextUtils.isEmpty(contentstr)) {
                DataManager.toast("请输入通知的内容");
                return;
            }
            if (Utils.isNetworkConnected(NoticeCreateActivity.this)) {
                sendNotice(contentstr);
            } else {
                DataManager.toast("请检查您的网络");
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
