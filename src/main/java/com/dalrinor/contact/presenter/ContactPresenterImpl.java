/*
 * Loads the contact home screen's root organizations, the current user's departments and recent
 * contacts, and refreshes checked states. Each load runs in a Runnable given to
 * ContactManager.submit and posts its result to a Handler. The what code picks the ContactorView
 * callback: 0 roots, 1 departments, 2 recent contacts. Recent contacts are marked from
 * UserSelectedManager's selected and disabled lists only while editing.
 */
package com.dalrinor.contact.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.manager.ContactManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.view.ContactorView;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenterImpl implements ContactPresenter {

    private Context context;

    private ContactorView contactorView;

    /**
     * Created with the constructing thread's looper, so the view callbacks run there rather than
     * inside the submitted Runnable. Unknown codes are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<DBOrgInfo> roots = (List<DBOrgInfo>) msg.obj;
                    contactorView.onUpdateRoot(roots);
                    break;
                case 1:
                    List<DBOrgInfo> depts = (List<DBOrgInfo>) msg.obj;
                    contactorView.onUpdateDept(depts);
                    break;
                case 2:
                    List<ContactItem> recents = (List<ContactItem>) msg.obj;
                    contactorView.onUpdateRecent(recents);
                    break;
            }
            return false;
        }
    });

    public ContactPresenterImpl(Context context, ContactorView contactorView) {
        this.context = context;
        this.contactorView = contactorView;
    }

    @Override
    public void getRootData() {
        ContactManager.submit(new Runnable() {
            @Override
            public void run() {
                // The current user's organizations are appended after the roots in the same list.
                // This requires the list returned by getRoot to accept addAll.
                List<DBOrgInfo> roots = DBOrgInfoModel.getInstance().getRoot();
                String uid = Utils.getUserId();
                List<DBOrgInfo> orgInfos = DBMemberModel.getInstance().getOrgInfoByUid(uid);
                roots.addAll(orgInfos);
                Message.obtain(handler, 0, roots).sendToTarget();
            }
        });
    }


    @Override
    public void getDeptData() {
        ContactManager.submit(new Runnable() {
            @Override
            public void run() {
                String uid = Utils.getUserId();
                List<DBOrgInfo> orgInfos = DBMemberModel.getInstance().getOrgInfoByUid(uid);

                Message.obtain(handler, 1, orgInfos).sendToTarget();
            }
        });
    }

    @Override
    public void getRecentData() {
        ContactManager.submit(new Runnable() {
            @Override
            public void run() {
                List<ContactItem> list = new ArrayList<>();

                List<String> mUids = DBSessionModel.getInstance().recentlyContacts();
                //是否编辑状态
                boolean editable = UserSelectedManager.getInstance().isEditabled();
                //编辑配置信息
                ContactOptions options = UserSelectedManager.getInstance().getContactOptions();
                // Editing with contact type 2 produces an empty list, which is still sent with
                // code 2. options is read only once editable is true.
                if (!(editable && options.getContactType() == 2)) {
                    // Outside editing, both id lists are empty, so every recent contact comes out
                    // unchecked (0).
                    Log.e("contact", "editable:" + editable);
                    //已经选过的人
                    List<String> selectUserIds = editable ? UserSelectedManager.getInstance().getUsers() : new ArrayList<String>();
                    //禁选用户Uid
                    List<String> disableMemberIds = editable ? UserSelectedManager.getInstance().getDisabledMembers() : new ArrayList<String>();

                    for (String uid : mUids) {
                        // The uid "1" is skipped, and uids with no stored member are dropped.
                        if (!uid.equals("1")) {
                            DBMember member = DBMemberModel.getInstance().getInfo(uid);
                            if (member != null) {
                                ContactItem item = new ContactItem();
                                item.setRelationId(uid);
                                item.setRelationName(member.getName());
                                item.setType(1);
                                int check = 0;
                                if (selectUserIds.contains(member.getUid())) {
                                    check = 1;
                                }
                                // Disabled is tested after selected, so a user in both lists ends
                                // up 2 here, the opposite of updateData below.
                                if (disableMemberIds.contains(member.getUid())) {
                                    check = 2;
                                }
                                item.setChecked(check);
                                list.add(item);
                            }
                        }
                    }
                    Log.e("contact", "get recents users");
                    Message.obtain(handler, 2, list).sendToTarget();
                } else {
                    Message.obtain(handler, 2, list).sendToTarget();

                }
            }
        });
    }


    @Override
    public List<ContactItem> updateData(List<ContactItem> userList) {
        // Treats every item as a person, whatever its type. Selected 1 beats disabled 2, else 0,
        // and the same list is returned after the in-place edits.
        List<String> userIds = UserSelectedManager.getInstance().getUsers();
        List<String> disableUsers = UserSelectedManager.getInstance().getDisabledMembers();
        for (ContactItem item : userList) {
            if (userIds.contains(item.getRelationId())) {
                item.setChecked(1);
            } else {
                if (disableUsers.contains(item.getRelationId())) {
                    item.setChecked(2);
                } else {
                    item.setChecked(0);
                }
            }
        }
        return userList;
    }

}
