/*
 * Keeps the organization tree in a greenDAO table, where each row names its parent through
 * ParentId and roots carry ParentId "0". Writes go through the inherited singleThread, and some of
 * them also refresh the inherited cache, while reads query the DAO directly on the caller's
 * thread. The tree walks are recursive: getParents climbs toward the root, getAllChildren
 * descends, and setTotal sums member counts from DBOrgInfoMemberModel from the bottom up and
 * queues each org's new total.
 */
package com.dalrinor.im.db;

import com.dalrinor.contact.manager.ContactManager;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.dao.DBOrgInfoDao;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.LinkedList;
import java.util.List;

/**
 * 部门库
 */
public class DBOrgInfoModel extends DBModel {
    private static DBOrgInfoModel dbOrgInfoModel;

    /**
     * Synchronized so concurrent first calls build only one model.
     */
    public static synchronized DBOrgInfoModel getInstance() {
        if (dbOrgInfoModel == null) {
            dbOrgInfoModel = new DBOrgInfoModel();
        }
        return dbOrgInfoModel;
    }

    private DBOrgInfoDao getDbOrgInfoDao() {
        return DataBaseManager.getInstance().getDaoSession().getDBOrgInfoDao();
    }

    @Override public String getTablename() {
        return "DBOrgInfo";
    }

    /**
     * 插入或者更新数据
     */
    public void insertOrReplace(final DBOrgInfo dbOrgInfo) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // The primary key is set to orgId before the write, so getInfo can load by orgId
                // and the cache key matches.
                dbOrgInfo.setId(dbOrgInfo.getOrgId());
                getDbOrgInfoDao().insertOrReplace(dbOrgInfo);
                setCache(dbOrgInfo.getId(), dbOrgInfo);
            }
        });
    }


    /**
     * Unlike insertOrReplace(List), this fills no missing Id and updates no cache, and
     * synchronized only orders the preparation on the caller's side.
     */
    public synchronized void insert(final List<DBOrgInfo> list) {
        log.w(" 插入部门 ==> " + Utils.isInMainThread());
        if (list.size() > 0) {
            for (DBOrgInfo dbOrgInfo : list) {
                dbOrgInfo.toDB();
            }
            singleThread.submit(new Runnable() {
                @Override
                public void run() {
                    getDbOrgInfoDao().insertOrReplaceInTx(list);
                }
            });
        }
    }

    /**
     * 批量插入或者更新数据
     * 这里如果Id为空使用orgId代替
     */
    public void insertOrReplace(final List<DBOrgInfo> list) {
        log.e(" 是否主线程 ==> " + Utils.isInMainThread());
        if (list.size() > 0) {
            for (DBOrgInfo dbOrgInfo : list) {
                dbOrgInfo.toDB();
                // An Id that is already set is kept, and only a null Id takes the orgId.
                if (dbOrgInfo.getId() == null) {
                    dbOrgInfo.setId(dbOrgInfo.getOrgId());
                }
            }
            singleThread.submit(new Runnable() {
                @Override
                public void run() {
                    getDbOrgInfoDao().insertOrReplaceInTx(list);
                }
            });
            // Cache updates go to a different executor than the database write, so this code sets
            // no order between the two.
            ContactManager.submit(new Runnable() {
                @Override
                public void run() {
                    for (DBOrgInfo dbOrgInfo : list) {
                        setCache(dbOrgInfo.getId(), dbOrgInfo);
                    }
                }
            });
        }
    }

    /**
     * 根据部门id读取部门信息
     */
    public DBOrgInfo getInfo(String orgId) {
        // Loads by primary key, which the writes here set to orgId when it is empty, and returns
        // null when no row has that key.
        return getDbOrgInfoDao().load(orgId);
    }

    /**
     * 读取父节点为指定id的第一条节点信息
     */
    public DBOrgInfo getParentInfo(String orgId) {
        // Matches rows whose ParentId is orgId, so the result is the first child of orgId, or null
        // when it has none.
        QueryBuilder<DBOrgInfo> qb =
                getDbOrgInfoDao().queryBuilder().where(DBOrgInfoDao.Properties.ParentId.eq(orgId));
        List<DBOrgInfo> items = query(qb);
        return items.size() > 0 ? items.get(0) : null;
    }

    /**
     * 更新部门的总数
     */
    public void updateTotal(String orgId, int total) {
        // Reads at once and then queues the update, so an unknown orgId changes nothing.
        final DBOrgInfo dbOrgInfo = getInfo(orgId);
        if (dbOrgInfo != null) {
            dbOrgInfo.setTotal(total);
            singleThread.submit(new Runnable() {
                @Override
                public void run() {
                    getDbOrgInfoDao().update(dbOrgInfo);
                }
            });
        }
    }

    /**
     * 读取根节点信息
     */
    public List<DBOrgInfo> getRoot() {
        QueryBuilder<DBOrgInfo> qb =
                getDbOrgInfoDao().queryBuilder().where(DBOrgInfoDao.Properties.ParentId.eq("0"));
        List<DBOrgInfo> items = query(qb);
        return items;
    }

    /**
     * 读取指定组的所有父级组信息
     */
    public LinkedList<DBOrgInfo> getParents(String parentId) {
        // Example: C has parent B, B has parent A, A has parent "0", and no row exists for "0".
        // getParents("C") returns A, B, C, root first and including the org itself. The recursion
        // stops only at an id that has no row.
        LinkedList<DBOrgInfo> result = new LinkedList<>();
        DBOrgInfo orgInfo = getInfo(parentId);
        if (orgInfo != null) {
            result.addAll(getParents(orgInfo.getParentId()));
            result.add(orgInfo);
        }
        return result;
    }

    /**
     * 批量删除 部门信息 这里执行部门伪删除操作
     */
    public void deletes(List<String> ids) {
        List<DBOrgInfo> result =
                getDbOrgInfoDao().queryBuilder().where(DBOrgInfoDao.Properties.Id.in(ids)).build().list();
        for (DBOrgInfo info : result) {
            // A soft delete: the rows stay in the table, marked with is_delete 1, and are
            // rewritten and recached through insertOrReplace.
            info.setIs_delete(1);
        }
        insertOrReplace(result);
    }

    /**
     * 读取指定组的子集
     */
    public List<DBOrgInfo> getChildren(String orgId) {
        // Offline-type orgs are left out, and the rest are sorted by System_type ascending.
        QueryBuilder qb = getDbOrgInfoDao().queryBuilder().where(DBOrgInfoDao.Properties.ParentId.eq(orgId))
                .where(DBOrgInfoDao.Properties.System_type.notIn(DBOrgInfo.SYSTEM_TYPE_OFFLINE))
                .orderAsc(DBOrgInfoDao.Properties.System_type);
        return qb.build().list();
    }

    /**
     * 读取所有部门信息
     */
    public List<DBOrgInfo> getAll() {
        QueryBuilder qb = getDbOrgInfoDao().queryBuilder()
                .orderAsc(DBOrgInfoDao.Properties.ParentId);
        return qb.build().list();
    }

    /**
     * 获取部门列表
     */
    public List<DBOrgInfo> getList(List<String> orgIds) {
        QueryBuilder queryBuilder =
                getDbOrgInfoDao().queryBuilder().where(DBOrgInfoDao.Properties.OrgId.in(orgIds));
        return queryBuilder.build().list();
    }

    /**
     * 获取离职或者待定类型的部门列表
     */
    public List<DBOrgInfo> getOffLineOrUnFineList() {
        QueryBuilder qb = getDbOrgInfoDao().queryBuilder()
                .whereOr(DBOrgInfoDao.Properties.System_type.eq(DBOrgInfo.SYSTEM_TYPE_OFFLINE),
                        DBOrgInfoDao.Properties.System_type.eq(DBOrgInfo.SYSTEM_TYPE_UNFINE));
        return qb.build().list();
    }

    /**
     * 获取所有下级部门
     */
    public synchronized List<DBOrgInfo> getAllChildren(String orgId, List<DBOrgInfo> result) {
        // Appends depth-first into result: each level's children are added before their own
        // subtrees, and the list passed in is the one returned.
        List<DBOrgInfo> members = getChildren(orgId);
        if (members.size() > 0) {
            result.addAll(members);
            for (DBOrgInfo m : members) {
                getAllChildren(m.getOrgId(), result);
            }
        }
        return result;
    }

    /**
     * 设置部门的人员总数
     */
    public void setTotal() {
        List<DBOrgInfo> roots = getRoot();
        for (DBOrgInfo info : roots) {
            getDeptTotal(info.getOrgId());
        }
    }

    /**
     * 设置部门的人员总数
     */
    private long getDeptTotal(String orgId) {
        // The total is this org's own member rows plus each non-offline child's total, so a user
        // in two orgs counts in both. Example: the root has 3 members, child X has 2, and child Y
        // has 4 plus a child Z with 1. Z gives 1, Y gives 5, X gives 2, and the root gives 3+2+5 =
        // 10.
        long total = DBOrgInfoMemberModel.getInstance().getCount(orgId);
        List<DBOrgInfo> result = getChildren(orgId);
        for (DBOrgInfo idInfo : result) {
            long num = getDeptTotal(idInfo.getOrgId());
            total += num;
        }
        // The long becomes an int through its decimal text, which throws NumberFormatException
        // above Integer.MAX_VALUE.
        updateTotal(orgId, Integer.valueOf(String.valueOf(total)));
        return total;
    }
}
