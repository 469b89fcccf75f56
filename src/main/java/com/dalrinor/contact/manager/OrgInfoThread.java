/*
 * Thread that walks an org tree and writes each org's head count to DBOrgInfoModel.
 */
package com.dalrinor.contact.manager;

import com.dalrinor.common.http.response.user.OrgInfo;
import com.dalrinor.im.db.DBOrgInfoModel;

import java.util.ArrayList;

public class OrgInfoThread extends Thread {

    private ArrayList<OrgInfo> orgInfoArrayList;

    public OrgInfoThread(ArrayList<OrgInfo> orgInfoArrayList) {
        this.orgInfoArrayList = orgInfoArrayList;
    }

    @Override
    public void run() {
        getTotal(orgInfoArrayList, 0);
    }

    /**
     * 更新人数
     */
    public int getTotal(ArrayList<OrgInfo> orgInfos, int total) {
        // Recursive: an org's count is its direct members plus the totals of its sub-orgs, and
        // each level returns its sum to the parent. For example, 3 members plus children with 2
        // and 4 members and no sub-orgs gives 3 + 6 = 9.
        for (int i = 0; i < orgInfos.size(); i++) {
            OrgInfo orgInfo = orgInfos.get(i);
            int count = 0;
            count += orgInfo.getMemberInfo().size();
            if (orgInfo.getOrgInfo().size() > 0) {
                count += getTotal(orgInfo.getOrgInfo(), 0);
            }
            DBOrgInfoModel.getInstance().updateTotal(orgInfo.getOrgId(), count);
            total += count;
        }
        return total;
    }
}
