package com.dalrinor.folder;

import android.text.TextUtils;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.bean.OrgInfoStat;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.dao.DBUserDeptDao;
import com.dalrinor.user.model.database.entity.DBUserDept;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrgStructureSource extends FolderSource {

    private long totalCount = 0L;

    List<FolderSwitcher> switchers = null;

    private FolderSwitcher orgSwitcher = null;

    public OrgStructureSource() {


        this.switchers = loadOrgStructure();
    }



    public static String defaultOrgId() {
        return "";
    }

    private boolean isInUserDept(String id)
    {
        boolean isIn = false;

        if(!TextUtils.isEmpty(id))
        {
            QueryBuilder<DBUserDept> qb = UserManager.getInstance().getUserDataManager().getUserDatabaseManager().getDaoSession().getDBUserDeptDao().queryBuilder();

            qb.where(DBUserDeptDao.Properties.Uid.eq(UserManager.getInstance().getUserId()));

            List<DBUserDept> dbUserDepts = qb.list();

            if(dbUserDepts != null && dbUserDepts.size() > 0)
            {
                Iterator<DBUserDept> iterator = dbUserDepts.iterator();

                while(iterator.hasNext())
                {
                    DBUserDept dept = iterator.next();

                    if(id.equals(dept.getDept_id()))
                    {
                        isIn = true;
                        break;
                    }

                }
            }
        }

        return isIn;
    }

    private boolean isOrgExcluded(String orgId) {

        return false;

    }

    @Override
    public long getTotalCount() {
        return totalCount;
    }

    @Override
    public String getTitle() {
        return "组织结构";
    }

    @Override
    public List<FolderSwitcher> getSwitchers() {

        if (switchers == null) {
            switchers = new ArrayList();
        }

        return switchers;
    }

    List<FolderSwitcher> loadOrgStructure() {

        totalCount = 0;

        List<OrgInfoStat> orgMessages = MailFacade.getDatabaseManager().getDBOrgInfoMailModel().getOrgStat();

        List<FolderSwitcher> folderSwitcherList = null;

        List<FolderSwitcher> userIdFolderSwitcherList = new ArrayList<FolderSwitcher>();

        FolderSwitcher orgSwitcher = null;
        int orgSwitcherCount = 0;

        if (orgMessages != null && orgMessages.size() > 0) {

            folderSwitcherList = new ArrayList<FolderSwitcher>();

            for (int i = 0; i < orgMessages.size(); i++) {

                OrgInfoStat orgMsg = orgMessages.get(i);

                if (!TextUtils.isEmpty(orgMsg.getOrgId()) && orgMsg.getOrgId().equals("-1")) {

                    orgSwitcher = new FolderSwitcher();

                    orgSwitcher.setTitle(orgMsg.getOrgName());
                    orgSwitcher.setRelationId(orgMsg.getOrgId());
                    orgSwitcher.setType(3);

                    orgSwitcherCount += orgMsg.getNumber();
                    totalCount += orgMsg.getNumber();

                } else if (!TextUtils.isEmpty(orgMsg.getOrgId()) && isOrgExcluded(orgMsg.getOrgId())) {

                    orgSwitcherCount += orgMsg.getNumber();
                    totalCount += orgMsg.getNumber();

                } else if(!TextUtils.isEmpty(orgMsg.getOrgId()) && isInUserDept(orgMsg.getOrgId())){
                    FolderSwitcher folderSwitcher = new FolderSwitcher();
                    folderSwitcher.setTitle(orgMsg.getOrgName());
                    folderSwitcher.setCount(orgMsg.getNumber());
                    folderSwitcher.setRelationId(orgMsg.getOrgId());
                    folderSwitcher.setType(3);

                    userIdFolderSwitcherList.add(folderSwitcher);
                    totalCount += orgMsg.getNumber();

                }
                else {
                    FolderSwitcher folderSwitcher = new FolderSwitcher();
                    folderSwitcher.setTitle(orgMsg.getOrgName());
                    folderSwitcher.setCount(orgMsg.getNumber());
                    folderSwitcher.setRelationId(orgMsg.getOrgId());
                    folderSwitcher.setType(3);
                    folderSwitcherList.add(folderSwitcher);
                    totalCount += orgMsg.getNumber();
                }
            }


            if(userIdFolderSwitcherList.size() > 0)
            {
                folderSwitcherList.addAll(0, userIdFolderSwitcherList);
            }


            if (orgSwitcher != null) {
                orgSwitcher.setCount(orgSwitcherCount);
                folderSwitcherList.add(orgSwitcher);
            }

        }

        return folderSwitcherList;
    }
}
