/*
 * Stores and reads the rows that tie a user id to an organization id, using a greenDAO DAO taken
 * from DataBaseManager's session on each call. Writes are queued on the inherited singleThread, so
 * they finish after the call returns. Every read runs at once on the calling thread and may not
 * yet see a queued write. getUidList combines two reads: first the orgs a user belongs to, then
 * the members of each of those orgs.
 */
package com.dalrinor.im.db;

import com.dalrinor.contact.manager.ContactManager;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.bean.DBOrgInfoMember;
import com.dalrinor.im.db.dao.DBOrgInfoMemberDao;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 部门人员库
 */
public class DBOrgInfoMemberModel extends DBModel
{

    public static DBOrgInfoMemberModel dbOrgInfoMemberModel;

    /**
     * Synchronized on the class so concurrent first calls create only one model.
     */
    public static synchronized DBOrgInfoMemberModel getInstance()
    {
        if (dbOrgInfoMemberModel == null)
        {
            dbOrgInfoMemberModel = new DBOrgInfoMemberModel();
        }
        return dbOrgInfoMemberModel;
    }

    @Override
    public String getTablename()
    {
        return "DBOrgInfoMember";
    }

    private DBOrgInfoMemberDao getDbOrgInfoMemberDao()
    {
        return DataBaseManager.getInstance().getDaoSession().getDBOrgInfoMemberDao();
    }


    /**
     * 执行单一执行库插入操作
     *
     * @param list
     */
    public void insertOrReplaceInTx(final List<DBOrgInfoMember> list)
    {
        // An empty list queues nothing, and a null list throws here.
        if (list.size() > 0)
        {
            log.w(" 插入 DBOrgInfoMember --> " + list);
            for (DBOrgInfoMember dbOrgInfoMember : list)
            {
                // toDB runs on the caller's thread, so each bean is prepared before the queued
                // insert reads it.
                dbOrgInfoMember.toDB();
            }
            // The task holds the caller's list itself, not a copy, so the list must stay unchanged
            // until the write has run.
            singleThread.submit(new Runnable()
            {
                @Override
                public void run()
                {
                    getDbOrgInfoMemberDao().insertOrReplaceInTx(list);
                }
            });
        }
    }

    /**
     * 设置缓存
     *
     * @param list
     */
    private void setCache(final List<DBOrgInfoMember> list)
    {
        ContactManager.submit(new Runnable()
        {
            @Override
            public void run()
            {
                for (DBOrgInfoMember dbOrgInfoMember : list)
                {
                    HashMap<String, DBOrgInfoMember> map = getCache(dbOrgInfoMember.getUid(), HashMap.class);
                    if (map == null)
                    {
                        map = new HashMap<>();
                    }
                    map.put(dbOrgInfoMember.getOrgId(), dbOrgInfoMember);
                    setCache(dbOrgInfoMember.getUid(), map);
                }
            }
        });
    }

    /**
     * 根据 组和用户id读取用户在该组的信息
     */
    public DBOrgInfoMember getInfo(String orgId, String uid)
    {
        // Both conditions must hold, so this returns the first row for the orgId and uid pair, or
        // null when there is none.
        QueryBuilder<DBOrgInfoMember> qb = getDbOrgInfoMemberDao().queryBuilder()
                .where(DBOrgInfoMemberDao.Properties.OrgId.eq(orgId))
                .where(DBOrgInfoMemberDao.Properties.Uid.eq(uid));
        List<DBOrgInfoMember> members = query(qb);
        return members.size() > 0 ? members.get(0) : null;
    }

    /**
     * 根据用户id获取相关信息
     * @param uid
     * @return
     */
    public List<DBOrgInfoMember> getInfo(String uid)
    {
        List<DBOrgInfoMember> result = new ArrayList<>();
        // Returns one membership row for each org the user is in, or an empty list when the uid
        // has none.
        result = getDbOrgInfoMemberDao()
                .queryBuilder()
                .where(DBOrgInfoMemberDao.Properties.Uid.eq(uid))
                .build().list();
        return result;
    }

    /**
     * 根据组 id读取组成员
     */
    public List<DBOrgInfoMember> getInfoByOrgId(String orgId)
    {
        QueryBuilder<DBOrgInfoMember> qb = getDbOrgInfoMemberDao().queryBuilder()
                .where(DBOrgInfoMemberDao.Properties.OrgId.eq(orgId));
        List<DBOrgInfoMember> members = query(qb);
        return members;
    }

    /**获取Uid在的部门的成员id列表
     * @param uid
     * @return
     */
    public List<String> getUidList(String uid){
        // Example: user u is in orgs A and B, A holds u and v, and B holds u and w. The result is
        // u, v, u, w, so it keeps duplicates and includes uid itself.
        List<DBOrgInfoMember> mList = getInfo(uid);
        List<String> uidList = new ArrayList<>();
        for (int j = 0;j < mList.size();j++){
            List<DBOrgInfoMember> membersList= getInfoByOrgId(mList.get(j).getOrgId());
            for (int i = 0;i < membersList.size() ;i++){
                uidList.add(membersList.get(i).getUid());
            }
        }
        return uidList;
    }

    /**
     * 批量删除 部门成员
     */
    public void deletes(List<String> ids)
    {
        // Runs on singleThread after any insert queued before it.
        final List<String> keys = new ArrayList<String>(ids);
        // ids is copied first, so later changes to the caller's list do not reach the queued
        // delete.
        singleThread.submit(new Runnable()
        {
            @Override
            public void run()
            {
                // Deletes by primary key, so ids must be member row keys.
                getDbOrgInfoMemberDao().deleteByKeyInTx(keys);
            }
        });
    }

    /**
     * 获取部门成员
     *
     * @param orgInfos
     * @return
     */
    public List<DBOrgInfoMember> getList(List<DBOrgInfo> orgInfos)
    {
        // Collects the org ids so that one IN query returns the members of all the given orgs
        // together.
        List<String> ids = new ArrayList<String>();
        for (DBOrgInfo orgInfo : orgInfos)
        {
            ids.add(orgInfo.getOrgId());
        }
        QueryBuilder queryBuilder = getDbOrgInfoMemberDao().queryBuilder().where(DBOrgInfoMemberDao.Properties.OrgId.in(ids));
        return queryBuilder.build().list();
    }

    /**
     * 获取部门的人数总数
     *
     * @param orgId
     * @return
     */
    public long getCount(String orgId)
    {
        // Counts only rows whose OrgId matches exactly, so members of sub-orgs are not included.
        return getDbOrgInfoMemberDao().queryBuilder().where(DBOrgInfoMemberDao.Properties.OrgId.eq(orgId)).count();
    }

    public List<DBOrgInfoMember> getAll()
    {
        return getDbOrgInfoMemberDao().loadAll();
    }
}
