/*
 * Lists a group's members in one of four modes from the SHOW_TYPE extra: 0 all members, 1 transfer
 * ownership, 2 delete members, 3 pick someone to @. onCreate registers with the group and user
 * managers and builds the title, list and search box. It then requests the group, whose members
 * loadGroupMembers filters into the adapter and memberIds. Search and user lookups pass this
 * activity to separate listener and callback classes. Group-manager callbacks close the loading
 * view opened by a delete or transfer, and onDestroy unregisters both managers.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.core.utils.ConvertUtils;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.GroupMembersAdapter;
import com.dalrinor.im2.controller.bean.GroupMember;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.interfaces.IMGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.interfaces.UserDeleteListener;
import com.dalrinor.user.view.userchecked.UserCheckedView;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupMembersActivity extends BasicBarActivity implements IMGroup.IMGroupDelOperateListener, IMGroup.IMGroupCreatorOperateListener, UserDeleteListener {

    GroupMembersAdapter membersAdapter;
    private String groupId;
    private RecyclerView membersList;
    /**
     * Holds the ids kept after mode filtering in loadGroupMembers. Search runs only over these, so
     * the placeholder and excluded members are never searched.
     */
    private List<String> memberIds = new ArrayList<>();
    /**
     * Mode from SHOW_TYPE, 0 by default. It sets the title, the selection panel, the adapter mode
     * and which ids are filtered out.
     */
    int showType;
    UserCheckedView userCheckedView;
    private LinearLayout searchViewLayout;
    SearchEditText searchEdit;

    /**
     * Created with the field, before onCreate, and attached to the search box in initSearchView.
     */
    private TextWatcher searchWatcher = new GroupMembersSearchWatcher(this);

    /**
     * Placeholder row with user id "0", inserted first in mode 3.
     */
    private GroupMember createEmptyMember() {
        GroupMember member = new GroupMember();
        member.setUserId("0");
        return member;
    }

    /**
     * 搜索
     * @param search
     */
    final void searchMembers(String search) {
        LogUtil2.logWarning(" search ==> " + search);
        // Searches only the filtered memberIds with the typed text; results come back through
        // GroupMembersLoadListener.
        IMGroupManager.getInstance().getMemberListWithAt(memberIds, search, new GroupMembersLoadListener(this));
    }

    public void showMembers(List data) {
        LogUtil2.logWarning(" data ==> " + data);
        if (membersAdapter != null) {
            // The current list is cleared before the new data is set. Nothing happens if initView
            // has not built the adapter yet.
            membersAdapter.getData().clear();
            membersAdapter.setNewData(data);
        }
    }


    /**
     * init searchView
     *
     */
    private void initSearchView() {
        searchViewLayout = (LinearLayout) findViewById(R.id.search_view_ly_at);
        searchEdit = (SearchEditText) findViewById(R.id.session_search);
        searchViewLayout.setVisibility(View.VISIBLE);
        searchEdit.addTextChangedListener(searchWatcher);
    }

    final void initData() {
        // The user data manager is a shared singleton, so any checked listener and options left
        // from another screen are cleared before loading.
        UserManager.getInstance().getUserDataManager().setCheckedListener(null);
        UserManager.getInstance().getUserDataManager().setCheckedOptions(null);
        IMGroupManager.getInstance().getGroupInfo(groupId, new GroupInfoCallback(this));

    }

    private void initToolbar() {
        // A showType outside 0 to 3 keeps this default title.
        String title = "删除群成员";
        switch (showType) {
            case 0://全部
                title = "全部群成员";
                break;
            case 1://转让
                title = "转让群主";
                break;
            case 2://删除
                title = "删除群成员";
                break;
            case 3://选择@的人
                title = "选择要@的人";
                break;
        }

        setTitle(title);
    }

    private void initView() {
        initSearchView();
        membersList = (RecyclerView) getView(R.id.list_members);
        setRecyclerViewItemDecoration(membersList);
        membersAdapter = new GroupMembersAdapter(new ArrayList<>(), this);
        membersAdapter.setMode(showType);
        membersList.setAdapter(membersAdapter);

        userCheckedView = (UserCheckedView) getView(R.id.member_checked_view);
        // The selection panel is visible only in mode 2 and in unknown modes; modes 0, 1 and 3
        // hide it.
        userCheckedView.setVisibility(showType == 3 || showType == 0 || showType == 1 ? View.GONE : View.VISIBLE);
        userCheckedView.addCheckConfirmListener(users -> {
            // Confirming acts only in delete mode: the chosen ids become Longs and their user
            // records are loaded.
            if (showType == 2) {
                List<Long> ls = new ArrayList<>();
                for (Iterator iterator = users.iterator(); iterator.hasNext(); ) {
                    UserItem user = (UserItem) iterator.next();
                    ls.add(Long.valueOf(user.getId()));
                }
                loadUsersByIds(ls);
            }
        });
        membersAdapter.setUserCheckedListener(new GroupMembersCheckedListener(this));
        // Tapping a member posts it on the event bus as the chosen @ target, then closes the
        // screen.
        membersAdapter.setOnClickMemberListener(person -> {
            EventUtils.post("event.on.select.at.person", person);
            finish();
        });
    }

    /***
     * 加载员工信息
     * @param ids
     */
    private void loadUsersByIds(List<Long> ids) {
        // A null or empty list prompts the user to choose someone instead of querying.
        if (ids != null && ids.size() > 0) {

            UserManager.getInstance().getUserDataManager().getUserList(ids, new GroupMembersCallback(this));

        } else {
            ToastUtils.showToast("请选择人员");
        }
    }

    /***
     * 设置recyclerview样式
     *
     * @param recyclerview
     */
    private void setRecyclerViewItemDecoration(RecyclerView recyclerview) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 0));
    }

    @Override
    public void onChangeCreatorSuccess() {
        // Both the success and timeout callbacks close the loading view shown before the transfer
        // request.
        dismissLoading();
        finish();
    }

    @Override
    public void onChangeCreatorTimeOut() {
        dismissLoading();
        ToastUtils.showToast("连接异常,请检查您的网络配置");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);

        // Registered before the group request starts; onDestroy undoes both registrations.
        IMGroupManager.getInstance().register(this);
        // The group id's key is the class's simple name, matching what start writes.
        groupId = getIntent().getStringExtra(GroupMembersActivity.class.getSimpleName());
        showType = getIntent().getIntExtra("SHOW_TYPE", 0);
        initToolbar();
        initView();
        initData();
        UserManager.getInstance().register(this);

    }

    @Override
    public void onDelError() {
        dismissLoading();
        ToastUtils.showToast("连接异常,请检查您的网络配置");
    }

    @Override
    public void onDelSuccess() {
        dismissLoading();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().unregister(this);
        IMGroupManager.getInstance().unregister(this);
    }


    /***
     * 删除的时候检查是否在已选人员中
     *
     * @param user
     */
    @Override
    public void onUserDelete(UserItem user) {
        // Drops the user from the adapter's selection and from the panel, keeping the two in step.
        removeMemberById(Long.valueOf(user.getId()));
        userCheckedView.removeData(user);
    }

    public static void start(Context context, String groupId, int open) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra(GroupMembersActivity.class.getSimpleName(), groupId);
        intent.putExtra("SHOW_TYPE", open);
        context.startActivity(intent);
    }

    /***
     * 根据Id移除列表和已选中成员
     */
    private void removeMemberById(Long id) {
        membersAdapter.removeSelected(id);
        // A full refresh, since removeSelected works by id and no position is known.
        membersAdapter.notifyDataSetChanged();
    }

    public void loadGroupMembers(DBGroup group) {

        if (group != null) {
            // Cleared first so that reloading a group does not duplicate ids.
            memberIds.clear();
            List<GroupMember> members = new ArrayList<>();
            List<String> memberIdsTemp = group.getMembers();
            for (String memberId : memberIdsTemp) {
                // Modes 1, 2 and 3 hide the logged-in user. Of the other modes, only mode 0 keeps
                // the creator, so any unknown mode hides it.
                if (showType == 3 || showType == 2 || showType == 1) {
                    //去掉自己
                    if (memberId.equals(UserHelper.getLoginUser3().getId())) {
                        continue;
                    }
                } else if (showType != 0 && memberId.equals(group.getCreator())) {
                    continue;
                }

                memberIds.add(memberId);
                GroupMember member = new GroupMember();
                member.setUserId(memberId);
                members.add(member);

            }

            if (showType == 3) {
                // Example: in mode 3 with members A, self and B, the list becomes placeholder, A,
                // B, while memberIds holds A and B.
                members.add(0, createEmptyMember());
            }

            membersAdapter.setNewData(members);
        }

    }


    public void showDeleteConfirm(List<DBUserInfo> members) {
        List<String> ids = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            // ids and names are filled in the same order, so the dialog names exactly the users
            // that will be removed.
            ids.add(String.valueOf(members.get(i).getId()));
            contents.add(members.get(i).getUsername());
        }


        BasicDialog deleteDialog = new BasicDialog(this);
        deleteDialog.setTitle("确定要删除").setTitleColor(R.color.red_light);
        deleteDialog.setContent(ConvertUtils.listToString(contents));
        // The first action only dismisses; the second deletes, then dismisses.
        deleteDialog.setOnBtnClickListener(deleteDialog::dismiss, () -> {
            delMembers(groupId, ids);
            deleteDialog.dismiss();
        }).show();
    }

    private void delMembers(String groupId, List<String> userId) {
        // The loading view is dismissed in onDelSuccess and in onDelError, which also shows a toast.
        showLoading();
        IMGroupManager.getInstance().delMember(groupId, userId);
    }


    void loadMemberInfo(GroupMember member) {
        // The member id must be numeric, or parseLong throws; the placeholder's "0" parses.
        UserHelper.getUserManager().getUserDataManager().getUserInfo(Long.parseLong(member.getUserId()), new GroupMembersListener(this));
    }

    public void confirmTransferOwner(DBUserInfo member) {
        // A null member shows no dialog.
        if (member != null) {
            BasicDialog dialog = new BasicDialog(this);
            dialog.setContent("确定将群主转让给 " + member.getUsername() + " ?");
            dialog.setOnBtnClickListener(dialog::dismiss, () -> {
                // The loading view stays until onChangeCreatorSuccess or onChangeCreatorTimeOut
                // runs.
                showLoading();
                IMGroupManager.getInstance().changeCreator(groupId, String.valueOf(member.getId()));
                dialog.dismiss();
            }).show();
        }
    }
}
