/*
 * Loads one department's people and sub-departments and its ancestor path for a
 * ContactChildrenView. Each public load passes a Runnable to ContactManager.submit. The Runnable
 * reads the local database and the shared UserSelectedManager, then posts a Message whose what
 * code picks the view callback: 0 for the navigation path, 1 for the item list. updateCheckedData
 * re-marks an existing list from the current selection without touching the database.
 */
package com.dalrinor.contact.presenter;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.manager.ContactManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.view.ContactChildrenView;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBOrgInfoMemberModel;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.bean.DBOrgInfoMember;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ContactChildrenPresenterImpl implements ContactChildrenPresenter {

    /**
     * Built with the callback-only constructor, so messages are handled on the looper of the
     * thread that constructed the presenter, and the view callbacks run there. Code 0 carries a
     * LinkedList of DBOrgInfo and code 1 a List of ContactItem; other codes are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    LinkedList<DBOrgInfo> infoList = (LinkedList<DBOrgInfo>) msg.obj;
                    childrenView.onInitNavication(infoList);
                    break;
                case 1:
                        List<ContactItem> datalist = (List<ContactItem>) msg.obj;
                        childrenView.onUpdateData(datalist);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    private ContactChildrenView childrenView;

    public ContactChildrenPresenterImpl(ContactChildrenView childrenView){
        this.childrenView = childrenView;
    }




    @Override
    public void getChildrenData(final String orgId) {
        ContactManager.submit(new Runnable() {
            @Override
            public void run() {
                // People are skipped only when editing with contact type 2, and then only
                // departments are listed. options is dereferenced only once editable is true,
                // because the check short-circuits.
                List<ContactItem> dataList = new ArrayList<>();
                //是否编辑状态
                boolean editable = UserSelectedManager.getInstance().isEditabled();
                //编辑配置信息
                ContactOptions options = UserSelectedManager.getInstance().getContactOptions();
                //先设置所有人吧
                if(!(editable && options.getContactType() == 2)){
                    List<DBOrgInfoMember> memberList =  DBOrgInfoMemberModel.getInstance().getInfoByOrgId(orgId);//部门中的所有人
                    List<String> selectUserIds = UserSelectedManager.getInstance().getUsers();
                    List<String> disableMemberIds = UserSelectedManager.getInstance().getDisabledMembers();
                    List<String> memberIdList = new ArrayList<String>();
                    // Member ids are collected first so DBMemberModel fetches all members in one
                    // getMemberList call.
                    if (memberList != null && memberList.size()>0){
                        for (DBOrgInfoMember member:memberList) {
                            memberIdList.add(member.getUid());
                        }
                        List<DBMember> mList = DBMemberModel.getInstance().getMemberList(memberIdList);

                        for (DBMember member:mList) {
                            ContactItem contactItem = new ContactItem();
                            contactItem.setRelationId(member.getUid());
                            contactItem.setRelationName(member.getName());
                            contactItem.setType(1);
                            // A selected user gets 1 even if also disabled, and a disabled-only
                            // user gets 2. Everyone else keeps ContactItem's default.
                            if (selectUserIds.contains(member.getUid())){
                                contactItem.setChecked(1);
                            }else{
                                if (disableMemberIds.contains(member.getUid())){
                                    contactItem.setChecked(2);
                                }
                            }
                            dataList.add(contactItem);
                        }
                    }

                }
                //组织信息进到内存中

                List<DBOrgInfo> orgInfos = DBOrgInfoModel.getInstance().getChildren(orgId);
                List<String> deptSelectIds = UserSelectedManager.getInstance().getDepts();
                // People come before departments in the list. A child department is dropped when
                // is_delete equals 1 or its system type is offline. Otherwise it is marked 1 if
                // its id is in the department selection, else 0.
                if (orgInfos.size() > 0) {
                    for (DBOrgInfo info : orgInfos) {
                        if (!info.getIs_delete().equals(1) && !info.getSystem_type().equals(DBOrgInfo.SYSTEM_TYPE_OFFLINE)) {
                            ContactItem contactItem = new ContactItem();
                            contactItem.setRelationId(info.getOrgId());
                            contactItem.setRelationName(info.getOrgName());
                            contactItem.setType(2);
                            contactItem.setTotal(info.getTotal());
                            contactItem.setChecked(deptSelectIds.contains(info.getOrgId())? 1 : 0);
                            dataList.add(contactItem);
                        }
                    }
                }
                // Code 1 routes the finished list to onUpdateData on the handler's thread.
                Message.obtain(handler,1,dataList).sendToTarget();
            }
        });

    }

    @Override
    public void initNavication(final String orgId) {
        ContactManager.submit(new Runnable() {
            @Override
            public void run() {
                // Code 0 routes the ancestor list from getParents to onInitNavication.
                LinkedList<DBOrgInfo> roots = DBOrgInfoModel.getInstance().getParents(orgId);
                Message.obtain(handler,0,roots).sendToTarget();
            }
        });
    }

    @Override
    public List<ContactItem> updateData(List<ContactItem> data) {
        return updateCheckedData(data);
    }

    /**
     * Mutates each item in place and returns the same list. For people, selected 1 beats disabled
     * 2, else 0; any other type counts as a department, 1 if selected, else 0. For example, a user
     * in both the selected and disabled lists ends up 1.
     */
    public static List<ContactItem> updateCheckedData(List<ContactItem> list){
        List<String> selectUserIds = UserSelectedManager.getInstance().getUsers();
        List<String> disabledMembers = UserSelectedManager.getInstance().getDisabledMembers();
        List<String> dept = UserSelectedManager.getInstance().getDepts();
        for (ContactItem item : list) {
            if(item.getType() == 1){
                if (selectUserIds.contains(item.getRelationId())) {
                    item.setChecked(1);
                }else{
                    if(disabledMembers.contains(item.getRelationId())){
                        item.setChecked(2);
                    }else{
                        item.setChecked(0);
                    }
                }
            }else{
                if(dept.contains(item.getRelationId()))
                    item.setChecked(1);
                else{
                    item.setChecked(0);
                }
            }
        }

        return list;
    }
}
