/*
 * Lets the user either start a new topic in a group or reply to an existing one, chosen by which
 * intent extras arrive. onCreate reads the extras, titles the action bar and registers with
 * EventBus. The publish button checks the title and the network, then calls issueTopic when a
 * group id came from the passed member, otherwise applytopic when a topic id exists. A new topic's
 * result comes back through the listener and is relayed to handleMessage by the Handler. A reply's
 * result arrives as the "oa.report.detail.comment.fresh" event. Both success paths post
 * "create_or_replay_topic" and finish the screen.
 */
package com.dalrinor.im.view.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.request.chat.AddStickCommonRequestModel;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.im.bean.Topic;
import com.dalrinor.im.bean.TopicIssueListener;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.manager.data.ChatDataManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 话题创建 或者 回复
 */
public class ConversationCreateActivity extends BaseActionBarActivity implements Handler.Callback{

    private Handler handler;
    private EditText etContent; //回复内容
    private TextView tvTitle; //话题内容
    private String titlestr ; //话题内容
    private String groupid; //话题所属群组
    private String mStickId ; // 话题id
    private String gid;    //群id
    private DBBaseMember member;  //话题所属 群

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_create);

        mStickId = getIntent().getStringExtra("stickid");
        titlestr = getIntent().getStringExtra("title");
        groupid = getIntent().getStringExtra("groupid");
        member = (DBBaseMember) getIntent().getSerializableExtra("DBBaseMember");

        // gid is only set when a DBBaseMember extra was passed, so only that case can reach
        // issueTopic.
        if(null != member)
            gid = member.getId(); // 公告的群id
        if(null != mStickId ){
            actionMenuManager.setText("参与话题").setBack().setBackText("取消").setRightText("发布",rightTextClickListener);
        }else {
            actionMenuManager.setText("发起话题").setBack().setBackText("取消").setRightText("发布",rightTextClickListener);
        }
        initview();
        handler = new Handler(this);
        EventBus.getDefault().register(this);



    }

    private void initview() {

        tvTitle = (TextView)findViewById(R.id.tv_conversation_title);
        etContent = (EditText)findViewById(R.id.et_conversation_content);

        if(!TextUtils.isEmpty(titlestr)){
            // Wraps the title in hash marks, e.g. "news" becomes "#news#"; topicTitle strips them
            // again before sending.
            tvTitle.setText(String.format("#%s#", titlestr));
        }else{
            tvTitle.setText(String.format("#%s#", etContent.getText().toString()));
        }
    }

    /**
     * 发起话题
     */
    private void issueTopic(){

        // Without a group id nothing is sent and no message is shown.
        if(null != gid){
            final String content;
            String title = topicTitle();
            content = etContent.getText().toString();
            AddStickCommonRequestModel stickcommon = new AddStickCommonRequestModel(title,gid,content);
            ChatDataManager.issueTopic(stickcommon, new TopicIssueListener<String>() {
                @Override
                public void success(String s) {  //话题id

                    // Records the new topic, with the id s returned by the server, on the member
                    // object passed in.
                    member.replyTopic(Topic.topicCreate(titlestr,content,s));   //更新Topic 显示

                    // Success is signalled as what 0; handleMessage shows the toast and closes the
                    // screen.
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void failure(String obj) { //描述

                    // Failure is signalled as what 1, with the server's description in obj for the
                    // toast.
                    Message message = handler.obtainMessage();
                    message.obj = obj;
                    message.what = 1;
                    message.sendToTarget();
                }
            });
        }
    }


    /**
     * 回复话题
     */
    private void applytopic(){

        if(TextUtils.isEmpty(etContent.getText().toString())){
            DataManager.toast("请输入话题的评论");
        }else{

            String content = etContent.getText().toString();

            // No result is returned here; success or failure arrives later through the
            // freshComment event.
            ChatDataManager.getinstance().addStickComment(mStickId, 0,content);

        }
    }

    private View.OnClickListener rightTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The topic title is required in both modes. When both gid and mStickId are set, gid
            // wins and a new topic is issued. When neither is set, the click does nothing.
            if (TextUtils.isEmpty(titlestr)) {
                DataManager.toast("话题名不能为空");
            } else if (Utils.isNetworkConnected(ConversationCreateActivity.this)) {
                //有群
                if (!TextUtils.isEmpty(gid)) {
                    issueTopic();
                } else if(!TextUtils.isEmpty(mStickId)){
                    applytopic();
                }
            } else {
                DataManager.toast("请检查您的网络");
            }



        }
    };

    /**
     * Trims the shown title and drops its first and last characters, e.g. "#news#" gives "news". A
     * title shorter than two characters is kept as is, and an empty one yields a single space.
     */
    private String topicTitle(){
        String title = " ";
        if (!TextUtils.isEmpty(tvTitle.getText())) {
            title = tvTitle.getText().toString().trim();

            int length = title.length();
            if (length >= 2) {
                title = title.substring(1,length -1);
            }
        }
        log.e("title : "+title);
        return title;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                ToastView.toast(ConversationCreateActivity.this,"话题发布成功","s");

                if (!TextUtils.isEmpty(etContent.getText())) {
                    etContent.setText("");
                }

                com.dalrinor.utils.Utils.postEvent(0,"create_or_replay_topic");
                finish();

            }
            break;
            case 1: {
                ToastView.toast(ConversationCreateActivity.this, (String) message.obj, "s");
                break;

            }
        }

        // Returning false reports the message as not handled.
        return false;

    }

    /**
     * The reply result event; any code of 0 or below leaves the screen open without feedback.
     */
    @Subscriber(tag = "oa.report.detail.comment.fresh")
    private void freshComment(int code) {
        Log.d(" ", "freshComment: " + code);
        if (code > 0) {
            // Hash marks are removed from the reply text, e.g. "a#b" becomes "ab".
            String topiccontent = etContent.getText().toString().replaceAll("#","");
            Topic topic = Topic.topicReply(titlestr, mStickId, topiccontent);
            // Uses the "groupid" extra, not the gid taken from the member, to find the member
            // record to update.
            String gid = groupid;
            if (null != gid) {
                DBMemberModel memberModel = DBMemberModel.getInstance();
                final DBBaseMember basememberInfo = memberModel.getBaseMemberInfo(gid);
                basememberInfo.replyTopic(topic);
            }

            com.dalrinor.utils.Utils.postEvent(0,"create_or_replay_topic");

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
