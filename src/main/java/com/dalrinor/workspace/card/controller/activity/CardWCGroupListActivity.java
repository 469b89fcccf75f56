/*
 * Lets the user create, rename, delete and drag-reorder groups loaded through CardDataManager,
 * keeping edits local until the screen is left. The adapter shows the groups list, and
 * originalGroups holds a GroupSnapshot per group id. On the back key or activityDidFinish,
 * submitChanges compares groups against the snapshots to build update and delete lists, then
 * either finishes or sends them with refreshGroups. The shared position field carries the selected
 * row between the listeners, the name dialog, the item menu and removal. isCreating tells
 * onContentInputComplete whether a dialog result is a new group or a rename.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.R;
import com.dalrinor.common.callback.ItemDragAndSwipeCallBack;
import com.dalrinor.crm2.sale.controller.ui.fragment.GroupDialogFragment;
import com.dalrinor.crm2.sale.model.request.dto.InsertGroupModel;
import com.dalrinor.crm2.sale.model.request.dto.UpdateGroupModel;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.controller.adapter.WCGroupAdapter;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;
import com.dalrinor.workspace.card.model.http.request.WCGroupAddRequestModel;
import com.dalrinor.workspace.card.model.http.request.WCGroupReFreshRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 微信分组管理
 */

public class CardWCGroupListActivity extends BasicBarActivity implements GroupDialogFragment.ContentInputListener {

    /**
     * groups is the working list, and originalGroups maps group id to snapshot; the three change
     * lists are rebuilt on every submitChanges, and changed is set by addLocalGroup so a newly
     * created group forces a refresh.
     */
    protected List<DBWCGroup> groups = new ArrayList<>();
    protected HashMap<Long, GroupSnapshot> originalGroups = new HashMap<>();
    protected List<InsertGroupModel> insertGroups = new ArrayList<>();
    protected List<UpdateGroupModel> updateGroups = new ArrayList<>();
    protected List<Long> deleteGroupIds = new ArrayList<>();
    protected boolean changed = false;
    protected WCGroupAdapter adapter;
    /**
     * isCreating picks between create and rename; position is the selected row index for rename
     * and removal, and also the order given to a new group.
     */
    protected boolean isCreating;
    protected int position;

    RecyclerView rvGroupListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
        initData();
    }

    protected void initTitleBar() {
        setTitle("编辑分组");
        addRightItemText("新建", new WCGroupAddClickListener(this));
    }

    protected void initData() {
        // The load is asynchronous; WCGroupLoadCallback receives the result.
        CardDataManager.getInstance().loadAllWCGroups(new WCGroupLoadCallback(this));
    }

    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupListView.setLayoutManager(linearLayoutManager);
        adapter = new WCGroupAdapter(groups);
        adapter.setOnItemClickListener(itemClickListener);
        rvGroupListView.setAdapter(adapter);
        // Drag and swipe events are reported to itemTouchListener, and the adapter is given the
        // resulting helper.
        ItemTouchHelper mItemTouchHelper = new ItemDragAndSwipeCallBack(itemTouchListener).attachTo(false, false, rvGroupListView);
        adapter.setTouchHelper(mItemTouchHelper);
    }

    private WCGroupAdapter.OnItemClickListener itemClickListener = new WCGroupLongClickListener(this);

    private ItemDragAndSwipeCallBack.OnItemTouchCallbackListener itemTouchListener = new WCGroupDragCallback(this);


    /**
     * Exact, case-sensitive match against every current group name, including the group being
     * renamed.
     */
    private boolean hasGroupName(String groupName) {
        for (DBWCGroup group : groups) {
            if (group.getName().equals(groupName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onContentInputComplete(String content) {
        // The length check runs first, so a 9-character name gets the length toast even if it is
        // also a duplicate; only names passing both checks are applied.
        if (content.length() > 8) {
            ToastUtils.showLongToast("分组名称超过8个字符");
            return;
        }
        if (hasGroupName(content)) {
            ToastUtils.showLongToast("分组名称不能重复");
        } else {
            if (isCreating) {
                addGroup(content);
            } else {
                // A rename changes only the local list; submitChanges sends it later because the
                // name no longer matches the snapshot.
                groups.get(position).setName(content);
                adapter.notifyDataSetChanged();
            }
        }
    }

    void showGroupDialog(boolean isCreate, String groupName) {
        GroupDialogFragment fragment = GroupDialogFragment.newInstance(getString(isCreate ? R.string.create_new_group : R.string.edit_group), groupName,
                getString(R.string.crm_group_edit_hint));
        fragment.show(getSupportFragmentManager(), "GroupDialogFragment");
    }

    protected void addGroup(String name) {
        WCGroupAddRequestModel addGroupModel = new WCGroupAddRequestModel();
        addGroupModel.setName(name);
        // The new group's order is position; WCGroupCreateCallback receives the name for use when
        // the server answers.
        addGroupModel.setOrder(position);
        CardDataManager.getInstance().addWCGroup(addGroupModel, new WCGroupCreateCallback(this, name));
    }

    /**
     * Snapshotting the group at once makes submitChanges treat it as existing and unchanged rather
     * than as an insert; changed is set so leaving the screen still reaches refreshGroups.
     */
    protected void addLocalGroup(String groupName, Long groupId) {
        //添加到刷新列表
        DBWCGroup addedGroup = new DBWCGroup(groupId, groupName, position, "", false, null, null);
        groups.add(addedGroup);
        adapter.notifyDataSetChanged();

        GroupSnapshot snapshot = new GroupSnapshot(addedGroup.getId(), addedGroup.getName(), addedGroup.getOrder());
        originalGroups.put(snapshot.groupId, snapshot);
        changed = true;
    }

    /**
     * The back key submits changes and consumes the event; other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the screen does not close here; submitChanges calls finish itself
        // when nothing changed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitChanges();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void activityDidFinish() {
        super.activityDidFinish();
        submitChanges();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void submitChanges() {
        // Clearing first keeps the lists from gathering duplicates when submitChanges runs more
        // than once, e.g. from the back key and then from activityDidFinish.
        clearChanges();
        // Matched ids are removed from this copy, so the ids left afterwards are groups no longer
        // in the list, which become deletions.
        Map<Long, GroupSnapshot> copyGroups = new HashMap<>();
        copyGroups.putAll(originalGroups); //可能会有被删除的组
        for (DBWCGroup group : groups) {
            if (copyGroups.containsKey(group.getId())) {
                GroupSnapshot oldSnapshot = copyGroups.get(group.getId());
                // Example: snapshots A(id 1, order 0), B(2, 1), C(3, 2); deleting B renumbers C to
                // order 1, and renaming C to D gives groups [A 0, D 1]; A matches and is dropped,
                // C yields an update (D, order 1), and id 2 is left to delete.
                if (oldSnapshot.order != group.getOrder() || !oldSnapshot.name.equals(group.getName())) {
                    //顺序或名称有变则添加到update
                    UpdateGroupModel updateGroup = new UpdateGroupModel(group.getId(), group.getName(), group.getOrder(), group.getDescription());
                    updateGroups.add(updateGroup);
                }
                copyGroups.remove(group.getId());
            } else {
                InsertGroupModel newGroup = new InsertGroupModel(group.getName(), group.getOrder(), group.getDescription());
                insertGroups.add(newGroup);
            }
        }
        Set<Long> remaining = copyGroups.keySet();
        for (Long groupId : remaining) {
            GroupSnapshot snapshot = copyGroups.get(groupId);
            deleteGroupIds.add(snapshot.groupId);
        }
        // Finishes directly only when no group was created locally and there are no updates or
        // deletions; otherwise the changes go to the server.
        if (!changed && updateGroups.isEmpty() && deleteGroupIds.isEmpty()) {
            finish();
        } else {
            refreshGroups();
        }
    }


    protected void refreshGroups() {
        WCGroupReFreshRequestModel refreshGroupModel = new WCGroupReFreshRequestModel();
        refreshGroupModel.setUpdate_groups(updateGroups);
        refreshGroupModel.setDelete_groups(deleteGroupIds);
        CardDataManager.getInstance().refreshWCGroup(refreshGroupModel, new WCGroupDeleteCallback(this));
        // The in-memory cache is updated right after the request is issued, without waiting for
        // WCGroupDeleteCallback.
        CardDataManager.getInstance().updateGroupToMemory(groups, deleteGroupIds);
    }

    private void clearChanges() {
        insertGroups.clear();
        updateGroups.clear();
        deleteGroupIds.clear();
    }

    final void showItemMenu() {
        final String[] stringItems = new String[]{"编辑", "删除"};
        NormalListDialog dialog = new NormalListDialog(this, stringItems);

        dialog.isTitleShow(false);
        dialog.itemPressColor(Color.parseColor("#eef6ff"));
        dialog.itemTextColor(Color.parseColor("#303030"));
        dialog.itemTextSize(15);
        dialog.cornerRadius(2);
        dialog.widthScale(0.75f);

        dialog.layoutAnimation(null).show();

        // The listener is set after show and receives the item labels and the dialog.
        dialog.setOnOperItemClickL(new WCGroupItemClickListener(this,stringItems,dialog));
    }

    /**
     * Removes the row at position and renumbers each later row to its new index, e.g. orders
     * 0,1,2,3 with position 1 removed become 0,1,2; rows before position keep their order.
     */
    public void removeSelectedGroup() {
        if (groups != null) {
            groups.remove(position);
            for (int i = position; i < groups.size(); i++) {
                groups.get(i).setOrder(i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    //存放分组的初始状态
    protected class GroupSnapshot {
        /**
         * Id, name and order as they were when the snapshot was taken; submitChanges compares them
         * against the live DBWCGroup.
         */
        public long groupId;
        public String name;
        public int order;

        public GroupSnapshot(long groupId, String name, int order) {
            this.groupId = groupId;
            this.name = name;
            this.order = order;
        }
    }
}
