/*
 * Hosts ChatMessageSetUpFragment for the member or group whose id arrives in the "MemberId" extra,
 * and sets the title by whether that entry is a group. It listens on EventBus for the
 * "chat.group.create.success" tag and closes itself when that event arrives. Registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.dalrinor.im.view.view.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.view.view.fragment.ChatMessageSetUpFragment;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*
	聊天设置
 */
public class ChatMessageSettingActivity extends BaseActionBarActivity implements View.OnClickListener {

    private ActionMenuManager actionMenuManager;
    private DBBaseMember member = null;
    private String memberId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message_setting);
        actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack();
        init(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    private void init(Bundle bundle) {
        // getMember fills memberId and member as side effects, and init reads those fields rather
        // than the return value.
        getMember();
        if (member != null) {
            if (member.isGroup()) {
                log.i("member --- > " + member);
                // The group is looked up with the same id, and the group title is set only when it
                // lists at least one member id.
                DBGroup group = DBGroupModel.getInstance().getInfo(memberId);
                if (!group.getMemberIds().isEmpty()) {
                    if (group.getMemberIds().size() > 0) {
                        actionMenuManager.setText("群设置");
                    }
                }

            } else {
               actionMenuManager.setText("聊天设置");
            }
            // When no member is found, no fragment is added and the screen below the action bar
            // stays empty.
            Utils.addFragment(this, bundle, R.id.message_setting, new ChatMessageSetUpFragment(member));
        }
    }

    private DBBaseMember getMember() {
        memberId = getIntent().getStringExtra("MemberId");
        log.w("Mb--->" + memberId);
        if (memberId != null) {
            member = DBMemberModel.getInstance().getBaseMemberInfo(memberId);
            log.w("member--->" + member);
        }
        // Null when no id was passed or no record matched the id.
        return member != null ? member : null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_rl:
                finish();
                break;
        }
    }

    /**
     * Closes this screen whenever an event with this tag is posted; the event payload is not read.
     */
    @Subscriber(tag = "chat.group.create.success")
    public void onClose(ServiceEvents events) {
        finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
