/*
 * Lets the user edit their customer groups in a RecyclerView with drag and swipe. The user can
 * create, rename or remove groups. Renames and removals change only the in-memory groups list, and
 * originalGroups keeps id, name and order snapshots so that commitChanges can compare the two when
 * the back key is pressed or the activity finishes. New groups are created on the server at once,
 * then added to the list with their own snapshot. The comparison is then submitted through
 * CustomerGroupManager, or, when nothing changed, the screen simply finishes.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.R;
import com.dalrinor.common.callback.ItemDragAndSwipeCallBack;
import com.dalrinor.crm2.sale.controller.adapter.CRMGroupAdapter;
import com.dalrinor.crm2.sale.controller.ui.fragment.GroupDialogFragment;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.model.request.GroupAddRequest;
import com.dalrinor.crm2.sale.model.request.GroupRefreshRequest;
import com.dalrinor.crm2.sale.model.request.dto.InsertGroupModel;
import com.dalrinor.crm2.sale.model.request.dto.UpdateGroupModel;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im.topic.TopicManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupListActivity extends CRMBaseActivity implements GroupDialogFragment.ContentInputListener {
    protected CRMGroupAdapter groupAdapter;
    /**
     * The same list instance is handed to CRMGroupAdapter in initView, so every change here must
     * be followed by a notify call before it shows on screen.
     */
    public List<CustomerGroupModel> groups = new ArrayList();
    protected List<Long> deleteGroupIds = new ArrayList();
    /**
     * Set when a group was created during this session. It forces a submit even when the
     * comparison finds no updates or deletions.
     */
    protected boolean groupsChanged = false;
    /**
     * Groups with no snapshot in originalGroups, collected by commitChanges.
     */
    protected List<InsertGroupModel> insertGroups = new ArrayList();
    protected boolean isCreating;
    private ItemDragAndSwipeCallBack.OnItemTouchCallbackListener itemTouchListener = new GroupItemTouchListener(this);

    private CRMGroupAdapter.OnItemClickListener itemClickListener = new GroupItemLongClickListener(this);

    /**
     * Plays two roles here: it is the index of the group being renamed or removed, and the order
     * given to a newly created group. It must be set to match the action that reads it next.
     */
    protected int nextOrder;

    /**
     * Baseline snapshots keyed by group id. Any id found here but missing from groups is treated
     * as deleted.
     */
    public HashMap<Long, GroupSnapshot> originalGroups = new HashMap();

    RecyclerView rvGroupListView;

    /**
     * Exact, case-sensitive match against every current group's name, used to reject duplicates.
     */
    private boolean hasGroupNamed(String groupName) {
        for (CustomerGroupModel model : this.groups) {
            if (model.name.equals(groupName)) {
                return true;
            }
        }
        return false;
    }

    // Compares the current groups with the original snapshots to collect inserts, updates and deletions
    private void commitChanges() {
        // Both the back key (onKeyDown) and activityDidFinish call this, so it can run more than
        // once. Clearing first keeps earlier results from being added twice.
        clearPendingChanges();

        // Works on a copy so that matched entries can be removed without touching originalGroups.
        // Whatever remains after the loop is a deleted group.
        HashMap<Long, GroupSnapshot> groupsMap = new HashMap<>();
        groupsMap.putAll(originalGroups);

        for (CustomerGroupModel group : groups) {
            if (groupsMap.containsKey(group.id)) {
                GroupSnapshot o = groupsMap.get(group.id);
                // Only a change of order or name counts, so a changed description alone creates no
                // update. For example, snapshot (5, "A", 0) against group (5, "A", 1) gives one
                // update.
                if (o.order != group.order || !o.name.equals(group.name)) {
                    UpdateGroupModel update = new UpdateGroupModel(group.id, group.name, group.order, group.description);
                    this.updateGroups.add(update);
                }
                groupsMap.remove(group.id);
            } else {
                // Reached only for a group whose id has no snapshot. Groups added through
                // addGroupLocally get a snapshot, so they take the update branch instead.
                InsertGroupModel insertGroupModel = new InsertGroupModel(group.name, group.order, group.description);
                this.insertGroups.add(insertGroupModel);
            }
        }

        for (Long id : groupsMap.keySet()) {
            GroupSnapshot groupSnapshot = groupsMap.get(id);
            this.deleteGroupIds.add(groupSnapshot.id);
        }

        // insertGroups is not part of this test, so a newly created group leads to a submit only
        // through groupsChanged.
        if (groupsChanged || !this.updateGroups.isEmpty() || !this.deleteGroupIds.isEmpty()) {
            this.submitGroupUpdates();
        } else {
            this.finish();
        }
    }

    private void clearPendingChanges() {
        this.insertGroups.clear();
        this.updateGroups.clear();
        this.deleteGroupIds.clear();
    }


    /**
     * Baseline copy of the three fields that commitChanges compares. The description is not
     * recorded.
     */
    public class GroupSnapshot {
        public long id;
        public String name;
        public int order;

        public GroupSnapshot(long id, String name, int order) {
            this.id = id;
            this.name = name;
            this.order = order;
        }
    }

    /**
     * Groups whose name or order differs from their snapshot, filled by commitChanges.
     */
    protected List<UpdateGroupModel> updateGroups = new ArrayList();

    /**
     * Shows an untitled edit/delete list dialog. GroupOperateDialogListener is given the same
     * operations array and the dialog to handle the chosen row.
     */
    final void showItemOperationDialog() {
        final String[] operations = new String[]{"编辑", "删除"};
        final NormalListDialog dialog = new NormalListDialog(this, operations);
        dialog.isTitleShow(false);
        dialog.itemPressColor(Color.parseColor("#eef6ff"));
        dialog.itemTextColor(Color.parseColor("#303030"));
        dialog.itemTextSize(15.0f);
        dialog.cornerRadius(2.0f);
        dialog.widthScale(0.75f);

        dialog.layoutAnimation(null);
        dialog.show();
        dialog.setOnOperItemClickL(new GroupOperateDialogListener(this, operations, dialog));
    }


    @Override
    protected void activityDidFinish() {
        super.activityDidFinish();
        commitChanges();
    }

    /**
     * Removes the group at index nextOrder and renumbers every later group so that each order
     * equals its list position. For example, orders 0,1,2,3 with nextOrder 1: the item at position
     * 1 is dropped and the rest become 0,1,2.
     */
    public void removeSelectedGroup() {
        List<CustomerGroupModel> list = this.groups;
        if (list != null) {
            // nextOrder is an int, so this is List.remove(index), not removal of a matching
            // object. An index outside the list throws IndexOutOfBoundsException.
            list.remove(this.nextOrder);
            for (int i = this.nextOrder; i < this.groups.size(); i++) {
                this.groups.get(i).order = i;
            }
            this.groupAdapter.notifyDataSetChanged();
        }
    }

    public void initTitleBar() {
        setTitle("编辑分组");
        addRightItemText("新建", new GroupListClickListener(this));
    }


    /**
     * Sends updates and deleted ids in one GroupRefreshRequest, with GroupFinishCallback taking
     * the reply. It then writes the current list and deleted ids into CustomerGroupManager's
     * memory copy without waiting for the server.
     */
    protected void submitGroupUpdates() {
        GroupRefreshRequest request = new GroupRefreshRequest();
        request.update_groups = this.updateGroups;
        request.delete_groups = this.deleteGroupIds;
        CustomerGroupManager.getInstance().refreshGroup(request, new GroupFinishCallback(this));
        CustomerGroupManager.getInstance().updateGroupToMemory(this.groups, this.deleteGroupIds);
    }

    protected void initData() {
        // Requests an incremental group load, and GroupListReloadListener receives the result.
        CustomerGroupManager.getInstance().getGroupIncrement(new GroupListReloadListener(this));
    }


    /**
     * rvGroupListView must already be bound. The adapter shares the groups list, and drag and
     * swipe are attached through ItemDragAndSwipeCallBack.
     */
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The value 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.rvGroupListView.setLayoutManager(linearLayoutManager);
        this.groupAdapter = new CRMGroupAdapter(this.groups);
        this.groupAdapter.setItemClickListener(this.itemClickListener);
        this.rvGroupListView.setAdapter(this.groupAdapter);
        this.groupAdapter.setItemTouchHelper(new ItemDragAndSwipeCallBack(this.itemTouchListener).attachTo(false, false, this.rvGroupListView));
    }

    @Override
    public void onContentInputComplete(String text) {
        // length counts UTF-16 units, so 8 Chinese characters pass and 9 are rejected.
        if (text.length() > 8) {
            ToastUtils.showLongToast("分组名称超过8个字符");
        } else if (!hasGroupNamed(text)) {
            if (this.isCreating) {
                GroupAddRequest request = this.buildAddRequest(text);
                this.createGroupRemote(request, text);
            } else {
                this.groups.get(this.nextOrder).name = text;
                this.groupAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showLongToast("分组名称不能重复");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
        this.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only back commits (which closes the screen); other keys get their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            commitChanges();
            // Returning true consumes the event, so the default back handling does not also close
            // the screen.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public static void startGroupList(Context context) {
        context.startActivity(new Intent(context, GroupListActivity.class));
    }

    /**
     * Opens GroupDialogFragment with a create or edit title and str as the starting text. The
     * parameter only picks the title and does not set the isCreating field that
     * onContentInputComplete reads.
     */
    void showGroupDialog(boolean isCreating, String str) {
        String title = getString(isCreating ? R.string.create_new_group : R.string.edit_group);
        GroupDialogFragment.newInstance(title, str, getString(R.string.crm_group_edit_hint))
                .show(getSupportFragmentManager(), "GroupDialogFragment");
    }

    /**
     * The new group's order is taken from nextOrder at the time of the call.
     */
    protected GroupAddRequest buildAddRequest(String name) {
        GroupAddRequest groupAddRequest = new GroupAddRequest();
        groupAddRequest.name = name;
        groupAddRequest.order = nextOrder;
        return groupAddRequest;
    }

    /**
     * Creates the group through TopicManager's group data manager. GroupSaveCallback is given this
     * activity and the name.
     */
    protected void createGroupRemote(GroupAddRequest groupAddRequest, String name) {
        TopicManager.getInstance().getGroupDataManager().addGroup(groupAddRequest, new GroupSaveCallback(this, name));
    }



    public void addGroupLocally(String name, Long groupId) {
        CustomerGroupModel customerGroupModel = new CustomerGroupModel();
        customerGroupModel.is_system = false;
        customerGroupModel.name = name;
        customerGroupModel.order = nextOrder;
        customerGroupModel.description = "";
        // groupId must not be null, because it ends up unboxed to long for GroupSnapshot below.
        customerGroupModel.id = groupId;
        this.groups.add(customerGroupModel);
        groupAdapter.notifyDataSetChanged();
        // Recording a snapshot straight away makes commitChanges see this group as existing and
        // unchanged. The server already created it, so only groupsChanged triggers the submit on
        // exit.
        GroupSnapshot groupSnapshot = new GroupSnapshot(customerGroupModel.id, customerGroupModel.name, customerGroupModel.order);
        originalGroups.put(groupSnapshot.id, groupSnapshot);
        this.groupsChanged = true;
    }

}
