package com.dalrinor.im2.controller.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.activity.SecretaryBoxActivity;
import com.dalrinor.im2.controller.activity.TodoActivity;
import com.dalrinor.im2.controller.adapter.ConversationAdapter;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.interfaces.IMConfig;
import com.dalrinor.im2.model.interfaces.IMGroup;
import com.dalrinor.im2.model.interfaces.IMSession;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.workspace.broadcast.activity.CompanyBroadCastActivity;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message tab: the list of conversations, sorted as DBSession orders them. A long press on
 * one offers to pin, unpin or delete it.
 */
public class IMConversationFragment extends IMBasicFragment
        implements IMSession.OnConversationSettingListener, IMSession.OnDelConversationListener,
        IMSession.OnUpdateConversationListener, IMGroup.IMGroupCreateListener, IMConfig.SessionDisturbUpdateListener {

    @BindView(R.id.test_ly)
    ListView lvSession;

    final List<DBSession> sessionList = new ArrayList<>();
    final Map<String, DBSession> sessionMap = new HashMap<>();
    ConversationAdapter sessionAdapter;

    private Unbinder unbinder;
    private boolean restored;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_conversation, container, false);
        unbinder = ButterKnife.bind(this, view);
        sessionAdapter = new ConversationAdapter(getActivity(), sessionList);
        lvSession.setAdapter(sessionAdapter);
        lvSession.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                DBSession session = (DBSession) parent.getAdapter().getItem(position);
                openSession(session);
            }
        });
        lvSession.setOnItemLongClickListener(new ConversationLongClickListener(this));
        IMChatManager.getInstance().register(this);
        IMGroupManager.getInstance().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        IMChatManager.getInstance().initConversationList(new SessionListCallback(this));
        ((Main2Activity) getActivity()).barInflateMenu(R.menu.menu_im_conversation, item -> showAddMenu());
    }

    @Override
    public void onPause() {
        super.onPause();
        ((Main2Activity) getActivity()).barClearMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMChatManager.getInstance().unregister(this);
        IMGroupManager.getInstance().unregister(this);
        unbinder.unbind();
    }

    /** The secretary, to-do and broadcast sessions open their own screens; the others their chat. */
    private void openSession(DBSession session) {
        if ("2".equals(session.getId())) {
            startActivity(new Intent(getActivity(), TodoActivity.class));
        } else if (session.isSecretary()) {
            startActivity(new Intent(getActivity(), SecretaryBoxActivity.class));
        } else if (session.isBoardCast()) {
            startActivity(new Intent(getActivity(), CompanyBroadCastActivity.class));
        } else {
            ChatMessageActivity.startChat(getActivity(), session.getId(), sessionAdapter.getConversationName(session.getId()));
        }
    }

    /** The "+" of the bar: a new group chat, a report, an approval or a task. */
    private boolean showAddMenu() {
        String[] items = new String[]{"发起群聊", "汇报", "审批", "新建任务"};
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), items, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new ConversationMenuClickListener(this, (Main2Activity) getActivity(), dialog));
        return true;
    }

    /** Set by the main screen when it comes back from a saved state. */
    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    /** The menu of the conversation at position of sessionList. */
    void showPop(int position) {
        DBSession session = sessionList.get(position);
        String[] items = new String[]{session.isTop() ? "取消置顶" : "置顶", "删除"};
        NormalListDialog dialog = new NormalListDialog(getActivity(), items);
        dialog.isTitleShow(false);
        dialog.itemTextColor(Color.parseColor("#303030"));
        dialog.show();
        dialog.setOnOperItemClickL(new SessionOptionClickListener(this, items, session, dialog));
    }

    /** Picks the people of a new group chat. */
    void openFirstAction() {
        UserOptions options = new UserOptions();
        options.setSingle(false);
        options.setCheckUser(true);
        UserManager.getInstance().intentToChecked(getActivity(), options, new UserCheckedCallback(this));
    }

    /** Creates a group of these people, named after them. */
    void openGroupChat(List<String> userIds) {
        List<Long> ids = new ArrayList<>();
        for (String userId : userIds) {
            ids.add(Long.parseLong(userId));
        }
        UserHelper.getUserList2(ids, new GroupCreateCallback(this, userIds));
    }

    /** The group that openGroupChat asked for is made: the picker closes and the group's chat opens. */
    @Override
    public void onCreateSuccess(String groupId, String groupName) {
        dismissLoading();
        UserManager.getInstance().checkedComplete();
        ChatMessageActivity.startChat(getActivity(), groupId, groupName);
    }

    @Override
    public void onCreateTimeout() {
        dismissLoading();
    }

    @Override
    public void onGroupIdentitySuccess() {
    }

    @Override
    public void onTopSetting(DBSession dbSession) {
        updateSession(dbSession);
    }

    @Override
    public void onDisturbSetting(DBSession dbSession) {
        updateSession(dbSession);
    }

    @Override
    public void onConfigUpdate(DBSession dbSession) { // 免打扰 set or cleared
        updateSession(dbSession);
    }

    @Override
    public void onUpdateConversation(DBSession session) {
        updateSession(session);
    }

    @Override
    public void onDelConversation(String sessionUuid) {
        DBSession session = sessionMap.remove(sessionUuid);
        if (session != null) {
            sessionList.remove(session);
            sessionAdapter.notifyDataSetChanged();
        }
    }

    private void updateSession(DBSession dbSession) {
        if (dbSession == null) {
            return;
        }
        DBSession old = sessionMap.put(dbSession.getId(), dbSession);
        if (old != null) {
            sessionList.remove(old);
        }
        sessionList.add(dbSession);
        Collections.sort(sessionList);
        sessionAdapter.notifyDataSetChanged();
    }
}
