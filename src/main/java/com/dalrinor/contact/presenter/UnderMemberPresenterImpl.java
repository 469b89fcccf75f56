/*
 * Loads the tree of members under a user on the ContactManager worker and adds each node's uid to
 * the shared UnderSearchManager index. It passes results to the view through a Handler: code 0
 * goes to onUpdate, 2 to setUnderMembers and 3 to setNavication. getUnderMembers fills in each
 * node's level, ancestor path and descendant count, then posts the tree and the root's direct
 * members. getNavication builds one breadcrumb entry per uid.
 */
package com.dalrinor.contact.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dalrinor.contact.bean.UnderMember;
import com.dalrinor.contact.bean.UnderNavication;
import com.dalrinor.contact.manager.ContactManager;
import com.dalrinor.contact.manager.UnderSearchManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.view.UnderMemberView;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBUserLeaderModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;

import java.util.ArrayList;
import java.util.List;

public class UnderMemberPresenterImpl implements UnderMemberPresenter {
    /**
     * The handler is bound to the thread that builds the presenter, so results posted from the
     * worker run there; codes without a case are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0://更新成员列表
                    List<DBMember> list = (List<DBMember>) message.obj;
                    view.onUpdate(list);
                    break;
                case 2://初始化层级列表
                    UnderMember underMember = (UnderMember) message.obj;
                    view.setUnderMembers(underMember);
                    break;
                case 3:
                    List<UnderNavication> navications = (List<UnderNavication>) message.obj;
                    view.setNavication(navications);
                    break;
            }
            return false;
        }
    });

    private UnderMemberView view;

    public UnderMemberPresenterImpl(UnderMemberView view) {
        this.view = view;
    }

    @Override
    public void getUnderMembers(final String uid) {
        ContactManager.submit(new Runnable() {
            @Override
            public void run() {
                // The index is cleared first and setChildrenLevel then adds the uids again, so
                // uids from an earlier tree are not kept.
                UnderSearchManager.getInstance().clear();
                UnderMember underMember = DBUserLeaderModel.getInstance().getUnderMember(uid, 0);
                underMember.setLevel(DBUserLeaderModel.getInstance().getLevel());
                underMember.setParentIds(new ArrayList<String>());
                // The root's path starts with its own uid, and each child's path is its parent's
                // path plus its own uid.
                List<String> uids=new ArrayList<String>();
                uids.add(underMember.getUid());
                setChildrenLevel(underMember,uids);
                UnderSearchManager.getInstance().setMembers(underMember);
                // This goes through the same queue before getMembers posts code 0, so the view
                // gets the tree before the member list.
                Message.obtain(handler,2,underMember).sendToTarget();
                getMembers(uid,underMember);
                Log.e("contact","under:" + underMember.toString());
            }
        });
    }

    /**
     * Returns the number of descendants and stores it with setNumber: the direct-child count plus
     * each child's recursive total. For example, a root with two children, the first having three
     * leaves, gives 0 per leaf, 3 and 0 for the children, and 2+3+0 = 5 for the root. A node with
     * an empty uid returns its child count and sets no path, index entry or number.
     */
    public int setChildrenLevel(UnderMember underMember,List<String> parentIds){
        int size = underMember.getMembers().size();
        if(underMember==null || TextUtils.isEmpty(underMember.getUid())){
            return size;
        }
        underMember.setParentIds(parentIds);
        UnderSearchManager.getInstance().addUid(underMember.getUid());
        if(underMember.getMembers().size()>0){
            int level = underMember.getLevel();
            for (UnderMember under:underMember.getMembers()){
                under.setLevel(level - 1);
                List<String> childrenParentIds = new ArrayList<String>();
                childrenParentIds.addAll(parentIds);
                childrenParentIds.add(under.getUid());
                size += setChildrenLevel(under,childrenParentIds);
            }
        }
        underMember.setNumber(size);
        return size;
    }

    @Override
    public void getMembers(String uid, UnderMember underMember){
        List<DBMember> list = new ArrayList<>();
        if(underMember.getUid().equals(uid)){
            for (UnderMember under:underMember.getMembers()){
                DBMember dbMember = DBMemberModel.getInstance().getInfo(under.getUid());
                if (dbMember == null) {
                    continue;
                }
                dbMember.setUnderNumber(under.getNumber());
                list.add(dbMember);
            }
            updateMember(list);
            Message.obtain(handler,1,underMember.getParentIds());
            Message.obtain(handler,0,list).sendToTarget();
        }else{
            for(UnderMember under:underMember.getMembers()){
                getMembers(uid,under);
            }
        }
    }


    @Override
    public void getNavication(final List<String> list) {
        ContactManager.submit(new Runnable() {
            @Override
            public void run() {
                List<UnderNavication> navications = new ArrayList<UnderNavication>();
                for (String uid: list){
                    try{
                        UnderNavication underNavication = new UnderNavication();
                        DBMember dbMember = DBMemberModel.getInstance().getInfo(uid);
                        underNavication.setUsername(dbMember.getUsername());
                        underNavication.setId(uid);
                        List<DBOrgInfo> orgInfos = DBMemberModel.getInstance().getOrgInfoByUid(uid);
                        if(orgInfos.size()>0){
                            underNavication.setOrgName(orgInfos.get(0).getOrgName());
                        }
                        navications.add(underNavication);
                    }catch (Exception e){}

                }
                Message.obtain(handler,3,navications).sendToTarget();
            }
        });
    }

    @Override
    public List<DBMember> updateMember(List<DBMember> arr) {
        //判断是否被选中(已选择成员列表)
        List<String> uids = UserSelectedManager.getInstance().getUsers();
        for (DBMember items : arr) {
            if (uids.contains(items.getUid())) {
                items.setCheck(true);
            } else {
                items.setCheck(false);
            }
        }
        return arr;
    }
}
