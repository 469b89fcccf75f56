/*
 * Keeps one shared contact-picker selection: a list of picked entries tagged by type (1 member, 2
 * department, 3 group), a list of disabled entries, and the ids of fully checked departments. init
 * seeds this state from ContactOptions after a reset. Add and remove calls change the lists and
 * then refresh ConfirmViewManager and RecentViewManager. Department work runs on a single
 * background thread, which expands descendants from the cached tree or the database and then posts
 * the refresh to the main thread. The result goes either to the listener (onClick,
 * onClickBySingle) or into IM group requests (createGroup, addUserByChat), and onSuccess clears
 * the state.
 */
package com.dalrinor.contact.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.dalrinor.application.WApplication;
import com.dalrinor.contact.activity.ContactSelectedActivity;
import com.dalrinor.contact.activity.LeaderActivity;
import com.dalrinor.contact.activity.UnderMemberActivity;
import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.OrgInfoTree;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.ContactSelectInterface;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBOrgInfoMemberModel;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.bean.DBOrgInfoMember;
import com.dalrinor.im.manager.IMGroup;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One object is shared through getInstance, and its lists carry over between screens until reset
 * clears them.
 */
public class UserSelectedManager {

    public static final String USER_ACTION_NAME = "selectType";

    public static final String USER_ACTION_GROUP_ADD_USER = "com.dalrinor.group.user.add";

    public static final String USER_ACTION_VIEW = "com.dalrinor.view";

    public static final String MESSAGE_UUID = "MessageUUID";

    /**
     * Created on the first getInstance call and never replaced after that.
     */
    private static UserSelectedManager userSelectedManager;

    /**
     * Picked entries in insertion order. Each add path calls searchToMove first, so adding an id
     * and type pair that is already present moves it to the end instead of duplicating it.
     */
    private ArrayList<UserInfoSelected> selecteds = new ArrayList<>();

    /**
     * Preset entries, filled by init (the current user when addMe is set, plus hasSelectMembers).
     * addDept expansion skips them, while createGroup and addUserByChat add their members to the
     * request.
     */
    private List<UserInfoSelected> disableds = new ArrayList<>();

    /**
     * Org ids whose whole subtree counts as checked: addDept (contact type 1) and checkAll add to
     * it, and removeDept, uncheckAll and removeUser take ids out.
     */
    private ArrayList<String> checkedAllList = new ArrayList<>();

    private List<String> selectedDepartments = new ArrayList<>();

    /**
     * A non-empty value makes addUserByChat add members to this group instead of creating a new
     * one; reset sets it to "".
     */
    private String groupId;

    /**
     * Both setListener overloads assign to this field, so a SelecterListener is also a
     * ContactSelectInterface.
     */
    private ContactSelectInterface listener;

    /**
     * Null after reset or onSuccess; isEditabled and checkDept read that as no active session.
     */
    private ContactOptions contactOptions;

    /**
     * Filled in the background by setDeptTree(true); while it is null, department expansion reads
     * the database through getChildren.
     */
    private OrgInfoTree orgInfoTree;

    /**
     * Holds the progress dialog shown by addUserByChat.
     */
    private NativePlugin plugin;

    public UserSelectedManager() {
    }

    public static UserSelectedManager getInstance() {
        if (userSelectedManager == null) {
            userSelectedManager = new UserSelectedManager();
        }
        return userSelectedManager;
    }

    /**
     * Calls reset first so entries from an earlier session do not leak into this one, then seeds
     * the disabled and selected lists from the options.
     */
    public void init(ContactOptions contactOptions) {
        reset();
        this.contactOptions = contactOptions;
        if (contactOptions.isAddMe()) {
            disableds.add(new UserInfoSelected(Utils.getUserId(),1));
        }
        if (contactOptions.getGroupId() != null) {
            setGroupId(contactOptions.getGroupId());
        }
        if (contactOptions.getHasSelectMembers().size() > 0) {
            for (String uid : contactOptions.getHasSelectMembers()) {
                disableds.add(new UserInfoSelected(uid,1));
            }
        }
        if (contactOptions.getSelectedMembers().size() > 0) {
            List<String> uids = contactOptions.getSelectedMembers();
            for (String uid : uids) {
                UserInfoSelected userInfoSelected = new UserInfoSelected(uid,1);
                selecteds.add(userInfoSelected);
            }
        }
        // A non-empty getSelecteds list replaces the member seeds added above instead of merging
        // with them: selectedMembers ["a","b"] plus selecteds [X] leaves only [X].
        if (contactOptions.getSelecteds().size() > 0) {
            selecteds.clear();
            selecteds.addAll(contactOptions.getSelecteds());
        }
    }

    public ContactOptions getContactOptions() {
        return contactOptions;
    }

    public UserSelectedManager setListener(ContactSelectInterface listener) {
        this.listener = listener;
        return this;
    }

    public UserSelectedManager setListener(SelecterListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Leaves the listener, the cached orgInfoTree and the executor in place; returns this so calls
     * can be chained.
     */
    public UserSelectedManager reset() {
        selecteds.clear();
        disableds.clear();
        checkedAllList.clear();
        selectedDepartments.clear();
        groupId = "";
        contactOptions = null;
        return this;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Builds a new list on each call from the disabled type 1 entries only.
     */
    public List<String> getDisabledMembers() {
        List<String> uids = new ArrayList<>();
        for (UserInfoSelected userInfoSelected : disableds) {
            if (userInfoSelected.getType() == 1) {
                uids.add(userInfoSelected.getId());
            }
        }

        return uids;
    }

    public List<String> getDisabledDept() {
        List<String> deptIds = new ArrayList<>();
        for (UserInfoSelected userInfoSelected : disableds) {
            if (userInfoSelected.getType() == 2) {
                deptIds.add(userInfoSelected.getId());
            }
        }

        return deptIds;
    }

    public List<UserInfoSelected> getDisableds() {
        return disableds;
    }

    /**
     * Linear scan in which both id and type must match, so the same id under another type does not
     * count.
     */
    private boolean containsDisabled(String id, int type) {
        boolean z;

        for (UserInfoSelected userInfoSelected : disableds) {
            if (userInfoSelected.getId().equals(id) && userInfoSelected.getType() == type) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    /**
     * Same matching rule as containsDisabled, but checks the current selection.
     */
    public boolean contains(String id, int type) {
        boolean z;

        for (UserInfoSelected userInfoSelected : selecteds) {
            if (userInfoSelected.getId().equals(id) && userInfoSelected.getType() == type) {
                z = true;
                return z;
            }
        }

        z = false;
        return z;
    }

    /**
     * Runs on the caller's thread, unlike the department methods, so the selection and both views
     * are updated before it returns.
     */
    public UserSelectedManager addUser(String uid) {
        searchToMove(uid, 1);
        UserInfoSelected userInfoSelected = new UserInfoSelected(uid,1);
        selecteds.add(userInfoSelected);
        ConfirmViewManager.getInstance().update();
        RecentViewManager.getInstance().update();
        return this;
    }

    public void add(UserInfoSelected userInfoSelected) {
        searchToMove(userInfoSelected.getId(), userInfoSelected.getType());
        selecteds.add(userInfoSelected);
        ConfirmViewManager.getInstance().update();
        RecentViewManager.getInstance().update();
    }

    /**
     * Rebuilds selecteds without any entry that matches both id and type, so duplicates go as
     * well. Example: [(u1,1),(d1,2),(u1,2)] with ("u1",1) becomes [(d1,2),(u1,2)]. The scan is
     * skipped when the list is empty.
     */
    private synchronized void searchToMove(String id, int type) {
        if (selecteds.size() > 0) {
            List<UserInfoSelected> list = new ArrayList<>();
            for (UserInfoSelected userInfoSelected : selecteds) {
                // The if has an empty body, so a matching entry falls through and is dropped, and
                // only the else branch keeps entries.
                if (userInfoSelected.getId().equals(id) && userInfoSelected.getType() == type);
                else {
                    list.add(userInfoSelected);
                }
            }

            selecteds.clear();
            selecteds.addAll(list);
        }
    }

    /**
     * Also clears the check mark of every org the user belongs to, so those departments stop
     * showing as fully checked. Exceptions from the lookup are swallowed; the user is still
     * removed and the views are still refreshed.
     */
    public UserSelectedManager removeUser(String uid) {
        searchToMove(uid, 1);

        try {
            List<DBOrgInfoMember> dbOrgInfoMembers = DBOrgInfoMemberModel.getInstance().getInfo(uid);
            if (dbOrgInfoMembers.size() > 0) {
                for (DBOrgInfoMember dbOrgInfoMember : dbOrgInfoMembers) {
                    if (dbOrgInfoMember != null) {
                        checkedAllList.remove(dbOrgInfoMember.getOrgId());
                    }
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        ConfirmViewManager.getInstance().update();
        RecentViewManager.getInstance().update();
        return this;
    }

    /**
     * Bound to the main looper, because the background tasks must post their view refreshes back
     * to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Department and group tasks run one at a time in submission order, so an addDept followed by
     * removeDept for the same org takes effect in that order.
     */
    private ExecutorService single = Executors.newSingleThreadExecutor();

    /*** 添加一个部门 */
    public void addDept(final String orgId) {

        // The work is queued and the method returns at once; the selection changes only when the
        // task runs, and the views catch up after the posted refresh.
        single.submit(new Runnable() {
            @Override
            public void run() {
                Log.e("userselect","start add dept:"+orgId);
                // Drops any earlier entry for this department before adding it again, so it
                // appears only once.
                searchToMove(orgId ,2);
                UserInfoSelected userInfoSelected = new UserInfoSelected(orgId,2);
                selecteds.add(userInfoSelected);

                // For contact type 1, selecting a department also selects every descendant member
                // and sub-department, taken from the cached orgInfoTree, or from the database while
                // setDeptTree(true) has not built it yet. Disabled entries are skipped, so preset or
                // locked members are never added twice.
                if (getContactOptions().getContactType() == 1) {
                    checkedAllList.add(orgId);
                    Log.e("userselect","start add children.");
                    // Both sources give the department's direct children, with sub-departments
                    // carrying their own nested children.
                    List<ContactItem> items = orgInfoTree != null
                            ? getDataFromTree(orgId,orgInfoTree.getList(),new ArrayList<ContactItem>())
                            : getChildren(orgId);
                    Log.e("userselect","fetch children tree data");
                    // Flattens the nesting so every descendant gets its own row. Example: D holds
                    // member m1 and sub-department S, which holds m2, so the rows are [m1, S, m2].
                    items = treeToRow(items);
                    Log.e("userselect","children tree data to list");
                    for (ContactItem item:items) {
                        if (!containsDisabled(item.getRelationId(),item.getType())) {
                            // Removing before adding keeps at most one entry per id and type pair
                            // even when a descendant was already picked by hand.
                            searchToMove(item.getRelationId(),item.getType());
                            selecteds.add(new UserInfoSelected(item.getRelationId(), item.getType()));
                        }
                    }
                    Log.e("userselect","complete add children.");
                }

                // Posted only after all list changes are done, so the views redraw once with the
                // full result.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RecentViewManager.getInstance().update();
                        ConfirmViewManager.getInstance().update();
                    }
                });
            }
        });

    }

    /** 部门删除 */
    public void removeDept(final String orgId) {

        single.submit(new Runnable() {
            @Override
            public void run() {
                // Removes the department entry and its check mark first; with no options set, or a
                // contact type other than 1, nothing else changes.
                searchToMove(orgId, 2);
                checkedAllList.remove(orgId);
                ContactOptions options = getContactOptions();
                if (options != null && options.getContactType() == 1) {
                    List<ContactItem> items = orgInfoTree != null
                            ? getDataFromTree(orgId,orgInfoTree.getList(),new ArrayList<ContactItem>())
                            : getChildren(orgId);
                    // Every descendant is taken out of the selection, including ones picked one by
                    // one earlier; the disabled list is not touched.
                    for (ContactItem item : treeToRow(items)) {
                        searchToMove(item.getRelationId(),item.getType());
                    }
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RecentViewManager.getInstance().update();
                        ConfirmViewManager.getInstance().update();
                    }
                });
            }
        });

    }

    /**
     * Goes through the same queue, so it runs after any department task already waiting.
     */
    private void removeGroup(final String id) {

        single.submit(new Runnable() {
            @Override
            public void run() {
                searchToMove(id,3);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmViewManager.getInstance().update();
                        RecentViewManager.getInstance().update();
                    }
                });
            }
        });
    }

    /**
     * An exception during the scan is swallowed, and the ids gathered up to that point are
     * returned.
     */
    public List<String> getDepts() {
        List<String> ids = new ArrayList<>();
        try {
            for (UserInfoSelected userInfoSelected : selecteds) {
                if (userInfoSelected.getType() == 2) {
                    ids.add(userInfoSelected.getId());
                }
            }

        } catch (Exception e) {

        }

        return ids;
    }

    /**
     * Counts entries of every type, so a selection holding only departments still passes the empty
     * check in addUserByChat.
     */
    public int getCount() {
        return selecteds.size();
    }

    /**
     * Returns a new list, so addUserByChat can add disabled members to it without changing
     * selecteds.
     */
    public List<String> getUsers() {
        List<String> uids = new ArrayList<>();
        for (UserInfoSelected userInfoSelected : selecteds) {
            if (userInfoSelected.getType() == 1) {
                uids.add(userInfoSelected.getId());
            }
        }

        return uids;
    }

    public List<String> getGroups() {
        List<String> uids = new ArrayList<>();
        for (UserInfoSelected userInfoSelected : selecteds) {
            if (userInfoSelected.getType() == 3) {
                uids.add(userInfoSelected.getId());
            }
        }

        return uids;
    }

    /**
     * Returns the live list, so callers see later changes and their own changes affect this
     * manager.
     */
    public ArrayList<String> getCheckedAll() {
        return checkedAllList;
    }

    /**
     * The check mark is removed at once on the caller's thread, while the children are removed
     * later by the queued task.
     */
    public void uncheckAll(final String orgId) {
        checkedAllList.remove(orgId);
        //删除子部门和成员
        single.submit(new Runnable() {
            @Override
            public void run() {
                // Only the direct members and sub-departments are removed. Members nested inside
                // sub-departments are not flattened out here, so they stay selected.
                List<ContactItem> list = getChildren(orgId);
                for (ContactItem item : list) {
                    searchToMove(item.getRelationId(),item.getType());
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmViewManager.getInstance().update();
                        RecentViewManager.getInstance().update();
                    }
                });
            }
        });

    }

    /**
     * Unlike addDept, this adds only the direct children, does not skip disabled entries, and does
     * not depend on the contact type.
     */
    public void checkAll(final String orgId) {
        checkedAllList.add(orgId);
        //添加子部门和成员

        single.submit(new Runnable() {
            @Override
            public void run() {
                List<ContactItem> list = getChildren(orgId);
                for (ContactItem item:list) {
                    searchToMove(item.getRelationId(), item.getType());
                    selecteds.add(new UserInfoSelected(item.getRelationId(),item.getType()));
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmViewManager.getInstance().update();
                        RecentViewManager.getInstance().update();
                    }
                });
            }
        });

    }

    /**
     * Members for the request are the selected users plus the disabled ones. Example: u1 with the
     * current user disabled gives 2 ids and shows the toast; u1 and u2 plus the current user gives
     * 3 ids and sends the create request.
     */
    public void createGroup() {
        Context context = WActivityManager.getInstance().currentActivity();
        ArrayList<String> ids = new ArrayList<>();
        log.e(" ids => " + ids);
        ids.addAll(getUsers());
        ids.addAll(getDisabledMembers());
        if (ids.size() <= 2)
            ToastView.toast(context, "至少选择2个人创建群组", "s");
        else {
            // Without a network connection no request is sent and only a toast is shown.
            boolean hasNet = com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance());
            if (hasNet) IMGroup.getInstance().requestOperateGroup("", ids, "create", null);
            else ToastView.toast(WApplication.getInstance(), "无网络连接!");
        }
    }

    /**
     * With an empty selection it shows a toast and closes the dialog. With a groupId it sends a
     * change/add request with the selected users only; without one it sends a create request that
     * also includes the disabled members.
     */
    public void addUserByChat() {
        plugin = new NativePlugin(WActivityManager.getInstance().currentActivity());
        plugin.showDialog(WActivityManager.getInstance().currentActivity(), "");
        int count = getCount();
        if (count <= 0) {
            ToastView.toast(WActivityManager.getInstance().currentActivity(), "请选择联系人", "s");
            plugin.dimissDialog();
        } else {
            if (groupId != null && !groupId.equals("")) {
                IMGroup.getInstance().requestOperateGroup(groupId, getUsers(), "change", "add");
            } else {
                List<String> users = getUsers();
                for (UserInfoSelected userInfo : disableds) {
                    if (userInfo.getType() == 1) {
                        users.add(userInfo.getId());
                    }
                }
                IMGroup.getInstance().requestOperateGroup("",users,"create",null);
            }

            // Called right after requestOperateGroup returns, so the state is cleared and
            // ConfirmViewManager is told of success whatever the request's later outcome.
            onSuccess();
        }
    }

    /**
     * With options set and contact type 1, departments are left out of the result because addDept
     * has already expanded their members into the list; otherwise every entry is passed on. Any
     * exception is swallowed, and the listener then gets nothing.
     */
    public void onClick() {
        try {
            if (listener != null) {
                List<UserInfoSelected> result = new ArrayList<>();
                List<UserInfoSelected> list = getAll();
                if (isEditabled() && getContactOptions().getContactType() == 1) {
                    for (UserInfoSelected userInfoSelected : list) {
                        if (userInfoSelected.getType() == 1 || userInfoSelected.getType() == 3) {
                            result.add(userInfoSelected);
                        }
                    }
                } else {
                    result.addAll(list);
                }

                listener.onResult(result);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Because reset nulls the options, isEditabled returns false afterwards.
     */
    public void onSuccess() {
        reset();
        ConfirmViewManager.getInstance().success();
    }

    /**
     * With no listener, a member pick opens ChatViewActivity unless it is the current user, who
     * gets a toast instead. A department pick with no listener does nothing. With a listener, the
     * pick is forwarded and onSingleSuccess runs.
     */
    public void onClickBySingle(final UserInfoSelected userInfoSelected) {
        if (listener == null && userInfoSelected != null) {
            Context context = WActivityManager.getInstance().currentActivity();
            if (userInfoSelected.getType() == 1) {
                if (Utils.getUserId().equals(userInfoSelected.getId())) {
                    ToastView.toast(context, "不能和自己聊天，请选择其他人", "s");
                } else {
                    Intent it = new Intent(context, ChatViewActivity.class);
                    it.putExtra("MEMBER_ID", userInfoSelected.getId());
                    context.startActivity(it);
                    onSingleSuccess();
                }
            } else if (userInfoSelected.getType() == 2) {
                if (listener != null)
                    listener.onSingleResult(userInfoSelected);
            }

        } else {
            if (listener != null)
                listener.onSingleResult(userInfoSelected);
            onSingleSuccess();
        }
    }

    /**
     * Clears the state only when the options ask for auto-complete. When no options are set, the
     * lookup throws inside the try and nothing happens.
     */
    private void onSingleSuccess() {
        try {
            if (getContactOptions().isAutoComplete()) {
                onSuccess();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts building the department tree in the background before opening the picker, so
     * expansions made before it finishes read the database. The options travel as a Serializable
     * extra keyed by ContactOptions' class name.
     */
    public void intent(ContactOptions selecter) {
        setDeptTree(true);
        Context context = WActivityManager.getInstance().currentActivity();
        Intent intent = new Intent(context, ContactSelectedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ContactOptions.class.getName(), selecter);
        bundle.putBoolean("isToChatView", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void intent(ContactOptions selecter, SelecterListener listener) {
        setListener(listener);
        intent(selecter);
    }

    public List<UserInfoSelected> getAll() {
        return selecteds;
    }

    /**
     * Any type other than 1 or 2 goes to removeGroup. User removal happens at once on the caller's
     * thread, while department and group removal are queued.
     */
    public void remove(UserInfoSelected userInfoSelected) {
        if (userInfoSelected.getType() == 2) {
            removeDept(userInfoSelected.getId());
        } else if (userInfoSelected.getType() == 1) {
            removeUser(userInfoSelected.getId());
        }else {
            removeGroup(userInfoSelected.getId());
        }
    }

    /**
     * True only between init and the next reset or onSuccess.
     */
    public boolean isEditabled() {
        return getContactOptions() != null;
    }

    public boolean checkDept() {

        ContactOptions options = getContactOptions();

        return options != null && options.isSelectDept();
    }

    /**
     * Passes a freshly built ContactOptions, so the screen opens with default options.
     */
    public void intentToUnder(SelecterListener listener) {
        setListener(listener);
        ContactOptions options = new ContactOptions();
        Context context = WActivityManager.getInstance().currentActivity();
        Intent intent = new Intent(context, UnderMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ContactOptions.class.getName(), options);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void intentToUnder(SelecterListener listener, ContactOptions options) {
        setListener(listener);
        Context context = WActivityManager.getInstance().currentActivity();
        Intent intent = new Intent(context, UnderMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ContactOptions.class.getName(), options);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The uids go as a Gson JSON string keyed by LeaderActivity's class name, with DATA_TYPE 1;
     * intentToOffine sends the same extras with DATA_TYPE 2.
     */
    public void intentToLeader(List<String> uids, SelecterListener listener) {
        setListener(listener);
        Context context = WActivityManager.getInstance().currentActivity();
        Intent intent = new Intent(context, LeaderActivity.class);
        intent.putExtra(LeaderActivity.class.getName(), new Gson().toJson(uids));
        intent.putExtra("DATA_TYPE", 1);
        context.startActivity(intent);
    }

    public void intentToOffine(List<String> uids, SelecterListener listener) {
        setListener(listener);
        Context context = WActivityManager.getInstance().currentActivity();
        Intent intent = new Intent(context, LeaderActivity.class);
        intent.putExtra(LeaderActivity.class.getName(), new Gson().toJson(uids));
        intent.putExtra("DATA_TYPE", 2);
        context.startActivity(intent);
    }

    /**
     * true builds the whole org tree from the database roots on ContactManager's executor and
     * assigns orgInfoTree only when it is complete; false drops the cache, so later expansions
     * read the database.
     */
    public void setDeptTree(boolean isCache) {
        if (isCache) {
            ContactManager.submit(new Runnable() {
                @Override
                public void run() {
                    List<ContactItem> items = new ArrayList<>();
                    List<DBOrgInfo> root = DBOrgInfoModel.getInstance().getRoot();
                    for (DBOrgInfo dbOrgInfo : root) {
                        ContactItem item = new ContactItem();
                        item.setType(2);
                        item.setRelationId(dbOrgInfo.getOrgId());
                        item.setItem(dbOrgInfo);
                        item.setChildren(getChildren(dbOrgInfo.getOrgId()));
                        items.add(item);
                    }
                    orgInfoTree = new OrgInfoTree();
                    orgInfoTree.setList(items);
                }
            });
        } else {
            orgInfoTree = null;
        }
    }

    /**
     * Recursive: members come first (type 1, holding their member record), then sub-departments
     * (type 2), each with its own children loaded the same way. The recursion is as deep as the
     * org hierarchy.
     */
    private List<ContactItem> getChildren(final String deptId) {
        List<ContactItem> list = new ArrayList<>();
        List<DBOrgInfoMember> members = DBOrgInfoMemberModel.getInstance().getInfoByOrgId(deptId);
        for (DBOrgInfoMember dbOrgInfoMember : members) {
            ContactItem item = new ContactItem();
            item.setType(1);
            item.setRelationId(dbOrgInfoMember.getUid());
            item.setItem(DBMemberModel.getInstance().getInfo(dbOrgInfoMember.getUid()));
            list.add(item);
        }

        List<DBOrgInfo> orgInfos = DBOrgInfoModel.getInstance().getChildren(deptId);
        for (DBOrgInfo dbOrgInfo : orgInfos) {
            ContactItem item = new ContactItem();
            item.setType(2);
            item.setRelationId(dbOrgInfo.getOrgId());
            item.setItem(dbOrgInfo);
            item.setChildren(getChildren(dbOrgInfo.getOrgId()));
            list.add(item);
        }

        return list;
    }

    /**
     * Walks the department nodes depth-first. At a node whose id matches, it appends that node's
     * children and does not look deeper in that branch; otherwise it searches the node's children.
     * An unknown id gives the empty result list that was passed in.
     */
    private List<ContactItem> getDataFromTree(final String deptId, List<ContactItem> source, List<ContactItem> result) {
        for (ContactItem item : source) {
            if (item.getType() == 2) {
                //部门
                if (deptId.equals(item.getRelationId())) {
                    if (item.getChildren().size() > 0) {
                        result.addAll(item.getChildren());
                    }
                    continue;
                } else {
                    getDataFromTree(deptId, item.getChildren(),result);
                }
            }
        }

        return result;
    }

    /**
     * Pre-order flattening: each item is followed by all of its descendants, before the next
     * sibling.
     */
    private List<ContactItem> treeToRow(List<ContactItem> list) {
        List<ContactItem> rows = new ArrayList<>();
        for (ContactItem userItem : list) {
            rows.add(userItem);
            if (userItem.getChildren().size() > 0) {
                rows.addAll(treeToRow(userItem.getChildren()));
            }
        }
        return rows;
    }

    public View view;
}
