package com.dalrinor.oa.utils;

import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;

import java.util.List;

/**
 * Names of members from the local member table; "" when the member or its department is unknown.
 */
public class OAUtils {

    public static String getUserName(String uid) {
        DBMember member = DBMemberModel.getInstance().getInfo(uid);
        return member == null ? "" : member.getUsername();
    }

    /**
     * The name of the member's first department.
     */
    public static String getOrgName(String uid) {
        List<DBOrgInfo> orgInfos = DBMemberModel.getInstance().getOrgInfoByUid(uid);
        return orgInfos.size() > 0 ? orgInfos.get(0).getOrgName() : "";
    }
}
