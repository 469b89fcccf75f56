package com.dalrinor.im.db;

import android.os.Looper;

import com.dalrinor.contact.bean.UnderMember;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBUserLeader;
import com.dalrinor.im.db.dao.DBUserLeaderDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Who leads whom: each row links a uid to its leader_uid.
 */
public class DBUserLeaderModel extends DBModel {

    private static DBUserLeaderModel dbUserLeaderModel;

    /** The depth of the tree the last getUnderMember built. */
    private int level;

    public static synchronized DBUserLeaderModel getInstance() {
        if (dbUserLeaderModel == null) {
            dbUserLeaderModel = new DBUserLeaderModel();
        }
        return dbUserLeaderModel;
    }

    private DBUserLeaderDao getDbUserLeaderDao() {
        return DataBaseManager.getInstance().getDaoSession().getDBUserLeaderDao();
    }

    @Override
    protected String getTablename() {
        return getDbUserLeaderDao().getTablename();
    }

    public void insertOrReplaceInTx(List<DBUserLeader> list) {
        getDbUserLeaderDao().insertOrReplaceInTx(list);
    }

    /** ids: the row ids the server deleted. */
    public void deleteInTx(List<?> ids) {
        List<Long> keys = new ArrayList<>();
        for (Object id : ids) {
            keys.add(Long.valueOf(String.valueOf(id)));
        }
        getDbUserLeaderDao().deleteByKeyInTx(keys);
    }

    /** Whether anybody has uid as leader; answered on the main thread. */
    public void isManager(final long uid, final DMListener<Boolean> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                boolean manager = getDbUserLeaderDao().queryBuilder()
                        .where(DBUserLeaderDao.Properties.Leader_uid.eq(String.valueOf(uid))).count() > 0;
                postOnLooper(Looper.getMainLooper(), listener, manager);
            }
        });
    }

    /** The row of uid (who its leader is), or null; answered on the main thread. */
    public void getUserLeader(final long uid, final DMListener<DBUserLeader> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBUserLeader> rows = getDbUserLeaderDao().queryBuilder()
                        .where(DBUserLeaderDao.Properties.Uid.eq(String.valueOf(uid))).limit(1).list();
                postOnLooper(Looper.getMainLooper(), listener, rows.isEmpty() ? null : rows.get(0));
            }
        });
    }

    /**
     * The tree of the people under uid, uid at the given level (0 for the root); getLevel() then
     * tells how many levels it has below the root.
     */
    public UnderMember getUnderMember(String uid, int level) {
        if (level == 0) {
            this.level = 0;
        }
        return buildUnderMember(uid, level, new HashSet<String>());
    }

    private UnderMember buildUnderMember(String uid, int level, Set<String> seen) {
        UnderMember member = new UnderMember();
        member.setUid(uid);
        seen.add(uid);
        this.level = Math.max(this.level, level);
        List<DBUserLeader> rows = getDbUserLeaderDao().queryBuilder()
                .where(DBUserLeaderDao.Properties.Leader_uid.eq(uid)).list();
        for (DBUserLeader row : rows) {
            if (row.getUid() != null && !seen.contains(row.getUid())) {
                member.getMembers().add(buildUnderMember(row.getUid(), level + 1, seen));
            }
        }
        return member;
    }

    public int getLevel() {
        return level;
    }
}
