/*
 * Singleton that holds the current user's subordinates in two forms. A list of their ids restricts
 * member searches, and a member tree can be looked up by uid. clear resets both.
 */
package com.dalrinor.contact.manager;

import com.dalrinor.contact.bean.UnderMember;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下属
 */
public class UnderSearchManager {

    private static UnderSearchManager underSearchManager;
    private List<String> uids = new ArrayList<String>();
    private UnderMember members;
    private HashMap<String,UnderMember> map = new HashMap<String,UnderMember>();

    public static UnderSearchManager getInstance() {
        if (underSearchManager == null) {
            underSearchManager = new UnderSearchManager();
        }
        return underSearchManager;
    }

    public void addUid(String uid) {
        // The signed-in user's own id is never added; a repeated uid is added again, because
        // duplicates are not filtered.
        if(!uid.equals(Utils.getUserId()))
            uids.add(uid);
    }

    public List<DBMember> search(String str) {
        List<DBMember> list = new ArrayList<DBMember>();
        try {
            // On any database error, the empty list created above is returned.
            list = DBMemberModel.getInstance().search(str, uids);
        }catch (Exception e){
        }
        return list;
    }

    public void setMembers(UnderMember members) {
        this.members = members;
    }

    public UnderMember getChildrenMember(String uid){
        // The map is rebuilt from the whole tree on every lookup; setMembers must have been called
        // first, since a null tree makes membersToMap throw.
        map.clear();
        membersToMap(members);
        return map.get(uid);
    }

    /**
     * Depth-first walk that puts each node under its uid; a uid that appears twice keeps the node
     * visited last.
     */
    private void membersToMap(UnderMember members){
        String uid = members.getUid();
        map.put(uid, members);
        for (UnderMember under : members.getMembers()) {
            membersToMap(under);
        }
    }

    public void clear(){
        uids.clear();
        members = null;
        map.clear();
    }
}
