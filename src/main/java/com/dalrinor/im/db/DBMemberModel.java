/*
 * Stores and queries member rows in the DBMember table through the greenDAO DAO from
 * DataBaseManager, and mirrors members into the per-user file cache inherited from DBModel. Before
 * each write, uid falls back to id and the email and phone lists are serialized into JSON columns.
 * The insertOrReplaceInTx call then runs on the shared singleThread executor, so writes run one at
 * a time in the order they were submitted. After list writes the code posts the user-info-update
 * event and refreshes UserInfoManager's cache. Async searches deliver results to their listener on
 * the main looper, while the plain lookups query on the caller's thread.
 */
package com.dalrinor.im.db;

import com.dalrinor.core.model.database.callback.DMListener;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.service.SZService;
import com.dalrinor.contact.manager.ContactManager;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.bean.DBOrgInfoMember;
import com.dalrinor.im.db.dao.DBMemberDao;
import com.dalrinor.mail2.utils.GsonUtil;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class DBMemberModel extends DBModel {

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static DBMemberModel dbMemberManager;
    /**
     * Serializes email_info and tel into their JSON columns before every write path below.
     */
    private Gson gson = new Gson();

    @Override
    public String getTablename() {
        // Also the last segment of DBModel.getPath, so member cache files and increment times live
        // in a folder named after this table.
        return "DBMember";
    }

    public static synchronized DBMemberModel getInstance() {
        if (dbMemberManager == null) dbMemberManager = new DBMemberModel();
        return dbMemberManager;
    }

    /**
     * Looked up from DataBaseManager on each call rather than kept in a field, so it follows
     * whatever session that manager holds at the time.
     */
    private DBMemberDao getDbMemberDao() {
        return DataBaseManager.getInstance().getDaoSession().getDBMemberDao();
    }

    public List getAll() {
        return getDbMemberDao().loadAll();
    }

    /**
     * Preparation runs on the calling thread and the write runs later on singleThread. An empty
     * list does nothing at all, not even the event.
     */
    public void insert(final List<DBMember> dbMembers) {

        if (dbMembers.size() > 0) {
            for (DBMember dbMember : dbMembers) {
                if (dbMember.getUid() == null) {
                    dbMember.setUid(dbMember.getId());
                }
                dbMember.setEmail_info_json(gson.toJson(dbMember.getEmail_info()));
                dbMember.setTel_json(gson.toJson(dbMember.getTel()));
            }

            log.w(" 人员插入数据库 ===> " + dbMembers);

            singleThread.submit(new Runnable() {
                @Override
                public void run() {
                    getDbMemberDao().insertOrReplaceInTx(dbMembers);

                    //尝试保存当前用户信息
                    DBMember dbMember = DBMemberModel.getInstance().getInfo(Utils.getUserId());
                    WApplication.spLogin.setObject("userMember", dbMember);

                    Utils.postEvent("com.dalrinor.im.user.info.update");

                    //缓存用户user
                    UserInfoManager.getInstance().setCache();
                }
            });
        }
    }


    /**
     * No-op listener, so callers that don't need completion still get the same preparation, logout
     * check and cache steps as the three-argument overload.
     */
    public void insertOrUpdateSync(List<DBMember> dbMemberList) {
        insertOrUpdateSync(dbMemberList, new DMListener<List<DBMember>>() {
            @Override
            public void onFinish(List<DBMember> list) {

            }
        });
    }


    /**
     * 单条数据插入。修改
     */
    public void insertOrUpdateSync(final DBMember dbMember) {

        // Unlike the list version, this does not post an update event.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Here uid and JSON preparation happen inside the task, so the caller's object
                // changes only when the task runs. The member is cached after its row is written.
                if (dbMember.getUid() == null) {
                    dbMember.setUid(dbMember.getId());
                }
                dbMember.setEmail_info_json(gson.toJson(dbMember.getEmail_info()));
                dbMember.setTel_json(gson.toJson(dbMember.getTel()));

                //直接插入，不处理原始的数据。
                getDbMemberDao().insertOrReplaceInTx(dbMember);

                //缓存人员
                setCache(dbMember);
            }
        });

    }

    /**
     * The write is asynchronous despite the name. Preparation runs on the caller's thread, the
     * write and the listener call run on singleThread, and the file cache is filled on
     * ContactManager's executor, so the listener may fire before or after caching. An empty list
     * calls the listener at once on the caller's thread.
     */
    public void insertOrUpdateSync(final List<DBMember> dbMembers, final DMListener<List<DBMember>> listener) {

        if (dbMembers.size() <= 0) {
            listener.onFinish(dbMembers);
            return;
        }

        for (DBMember dbMember : dbMembers) {
            if (dbMember.getUid() == null) {
                dbMember.setUid(dbMember.getId());
            }
            // Needs uid set first, since equals is called on it. If the logged-in user's own row
            // arrives with is_delete 1, SZService is asked to log out, and the rows are still
            // written afterwards.
            if (dbMember.getUid().equals(Utils.getUserId()) && dbMember.getIs_delete() == 1) {
                //提交账号注销
                Context context = WApplication.getInstance();
                Intent userExitIntent = new Intent(context, SZService.class);
                userExitIntent.setAction("LOGIN_OUT_IS_OFFINE");
                context.startService(userExitIntent);
            }
            dbMember.setEmail_info_json(gson.toJson(dbMember.getEmail_info()));
            dbMember.setTel_json(gson.toJson(dbMember.getTel()));
        }

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDbMemberDao().insertOrReplaceInTx(dbMembers);
                Log.e("User", "修改人员-----------------------------");
                Utils.postEvent("com.dalrinor.im.user.info.update");

                //缓存用户user
                UserInfoManager.getInstance().setCache();

                // Called on the singleThread worker, not on the main looper as the search methods
                // do.
                listener.onFinish(dbMembers);
            }
        });

        //缓存人员
        ContactManager.submit(new Runnable() {
            @Override
            public void run() {
                // Each member goes under both its uid and its email key, which is what lets
                // getInfoByMail find it.
                for (DBMember dbMember : dbMembers) {
                    setCache(dbMember);
                }
            }
        });
    }


    public DBMember getInfo(String id) {
        DBMember dbMember = getDbMemberDao().load(id);
        // setToModel is applied only to a found row; null means no row has that primary key.
        if (dbMember != null) {
            dbMember.setToModel();
        }
        return dbMember;
    }

    public DBMember getInfoNyMailAddress(String address) {
        DBMember dbMember = null;
        // This is a LIKE match on the quoted address within the stored email JSON, so any % or _
        // in the address acts as a wildcard. Only the first matching row is returned.
        QueryBuilder<DBMember> builder = getDbMemberDao().queryBuilder().where(DBMemberDao.Properties.Email_info_json.like("%\"" + address + "\"%"));
        List<DBMember> list = builder.list();
        // Returns null when nothing matches.
        if (list != null && list.size() > 0) {
            dbMember = list.get(0);
            dbMember.setToModel();
        }
        return dbMember;
    }

    /**
     * Returns "" rather than null when no row has that username. With several matches, the first
     * row of an unordered query is used.
     */
    public String getUid(String uname) {
        String uid = "";
        QueryBuilder<DBMember> queryBuilder = getDbMemberDao().queryBuilder();
        queryBuilder.where(DBMemberDao.Properties.Username.eq(uname));
        List<DBMember> list = queryBuilder.list();
        if (!list.isEmpty()) {
            DBMember dbMember = list.get(0);
            uid = dbMember.getUid();
        }

        return uid;
    }


    public String getUName(String uid) {
        // A null uid gives null, but an unknown uid gives "", so callers can see either empty
        // result.
        if (uid == null) {
            return null;
        }

        String userName = "";
        QueryBuilder<DBMember> queryBuilder = getDbMemberDao().queryBuilder();
        queryBuilder.where(DBMemberDao.Properties.Uid.eq(uid));
        List<DBMember> list = queryBuilder.list();
        if (!list.isEmpty()) {
            DBMember dbMember = list.get(0);
            userName = dbMember.getName();
        }
        return userName;
    }


    public String getUserName() {
        // "" both when no user is logged in and when that user's row is missing.
        if (Utils.isUserExist()) {
            DBMember dbMember = getInfo(Utils.getUserId());
            return dbMember == null ? "" : dbMember.getName();
        }

        return "";

    }

    public DBMember getUserInfo() {
        return getInfo(Utils.getUserId());
    }

    public List<DBMember> search(ArrayList<WhereCondition> whereConditions, int page) {
        QueryBuilder queryBuilder = getDbMemberDao().queryBuilder();
        queryBuilder = addCondition(queryBuilder, whereConditions);
        // Pages are 1-based. If listRows were 20, page 3 would give offset (3-1)*20 = 40. Every
        // condition in the list is ANDed, and the order by uid keeps paging stable.
        int offset = getOffset(page);
        queryBuilder.offset(offset).limit(listRows).orderAsc(DBMemberDao.Properties.Uid);
        return query(queryBuilder);
    }


    public DBBaseMember getBaseMemberInfo(String uid) {
        // A uid equal to the logged-in user's company id is returned as a bare DBGroup with only
        // its id set. Otherwise an all-digit uid is looked up as a member through UserInfoManager
        // and anything else as a group through DBGroupModel. An empty uid counts as digits, then
        // yields null.
        if (getLoginUser() != null && getLoginUser().getCompanyId() != null && String.valueOf(getLoginUser().getCompanyId()).equals(uid)) {
            DBGroup group = new DBGroup();
            group.setGroupId(uid);
            return group;
        }
        return getInfo(uid, !isMember(uid));
    }

    private DBBaseMember getInfo(String id, boolean isGroup) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return isGroup ? DBGroupModel.getInstance().getInfo(id) : UserInfoManager.getInstance().getInfo(id);
    }


    private void setCache(DBMember dbMember) {
        if (dbMember == null) {
            return;
        }

        // Writes under uid and again under email, skipping either key when it is null or empty.
        if (dbMember.getUid() != null && !dbMember.getUid().equals("")) {
            setCache(dbMember.getUid(), dbMember);
        }
        if (dbMember.getEmail() != null && !dbMember.getEmail().equals("")) {
            setCache(dbMember.getEmail(), dbMember);
        }
    }


    private DBMember getCache(String mail) {
        DBMember dbMember = getCache(mail, DBMember.class);
        return dbMember;
    }


    private DBMember getCacheByMail(String mail) {
        DBMember dbMember = getCache(mail);
        return dbMember;
    }


    /**
     * 精确查找
     */
    public DBMember getInfoByMail(String mail) {
        // Reads only the file cache, never the database. A member written only through insert,
        // which does not call this class's setCache, is not found here.
        if(mail == null){
            return null;
        }
        return getCacheByMail(mail);
    }


    /**
     * 模糊查询
     *
     * @param limit    限定长度
     * @param q        模糊查询关键字
     * @param listener 返回列表
     */
    public void search(final Integer limit, final String q, final DMListener<List<DBMember>> listener) {
        // Runs on queryThread, separate from the singleThread writes, so a search can run before a
        // pending write lands.
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBMember> list = getList(limit, q);
                postOnLooper(Looper.getMainLooper(), listener, list);
            }
        });
    }


    private List<DBMember> getList(Integer limit, String q) {
        List<DBMember> list = new ArrayList<>();
        // A null q returns an empty list without querying. An empty q skips the keyword filter but
        // keeps the uid exclusion, ordering and limit, so it lists every other member. For
        // example, "Zh" is all letters and becomes "%zh%", matched against header letters, pinyin
        // and username; "张" is matched against username only.
        if (q == null) {
            //NONE
        } else {
            QueryBuilder<DBMember> builder = getDbMemberDao().queryBuilder();

            if (!TextUtils.isEmpty(q)) {
                q = q.trim();
                //如果纯字母,用字段查询， 否则， 用用户名查询
                if (isLetters(q)) {
                    String prams = "%" + q.toLowerCase() + "%";
                    builder.whereOr(DBMemberDao.Properties.Header_letters.like(prams), DBMemberDao.Properties.Pinyin.like(prams), DBMemberDao.Properties.Username.like(prams));
                } else {
                    builder.where(DBMemberDao.Properties.Username.like("%" + q + "%"));
                }
            }
            //过滤掉广播，秘书，待办三个uid。
            builder.where(DBMemberDao.Properties.Uid.notIn("24", "1", "2"));
            //排序
            builder.orderAsc(DBMemberDao.Properties.Header_letters, DBMemberDao.Properties.Pinyin, DBMemberDao.Properties.Username);

            // A null limit returns every match.
            if (limit != null) {
                builder.offset(0).limit(limit);
            }

            list = builder.list();
        }
        return list;
    }


    public void searchForMail(final Integer limit, final String q, final DMListener<List<DBMember>> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // Expands each member into one entry per email address. The member is serialized
                // before setToModel and parsed back once per address, so each entry is a separate
                // object carrying one address. A member with two addresses gives two entries, and
                // a member with none is dropped.
                List<DBMember> finalMemberList = new ArrayList<>();
                List<DBMember> list = getListForMail(limit, q);
                if (list != null && list.size() > 0) {
                    for (DBMember memberObj : list) {
                        String memberJson = GsonUtil.getInstance().toJson(memberObj);
                        memberObj.setToModel();
                        List<String> mailList = memberObj.getEmail_info();
                        if (mailList != null && mailList.size() > 0) {
                            for (String mailAccount : mailList) {
                                DBMember obj = GsonUtil.getInstance().fromJson(memberJson, DBMember.class);
                                obj.setEmail(mailAccount);
                                finalMemberList.add(obj);
                            }
                        }
                    }
                }
                postOnLooper(Looper.getMainLooper(), listener, finalMemberList);
            }
        });
    }

    /**
     * Like getList, but it also matches the email JSON column and has no uid exclusion, so the
     * three fixed ids can appear.
     */
    private List<DBMember> getListForMail(Integer limit, String q) {
        List<DBMember> list = new ArrayList<>();
        if (q == null) {
            //NONE
        } else {
            QueryBuilder<DBMember> builder = getDbMemberDao().queryBuilder();

            if (!TextUtils.isEmpty(q)) {
                q = q.trim();
                //如果纯字母,用字段查询， 否则， 用用户名查询
                if (isLetters(q)) {
                    String prams = "%" + q.toLowerCase() + "%";
                    builder.whereOr(DBMemberDao.Properties.Header_letters.like(prams), DBMemberDao.Properties.Pinyin.like(prams),DBMemberDao.Properties.Email_info_json.like(prams), DBMemberDao.Properties.Username.like(prams));
                } else {
                    builder.whereOr(DBMemberDao.Properties.Username.like("%" + q + "%"), DBMemberDao.Properties.Email_info_json.like("%" + q + "%"));
                }
            }

            //排序
            builder.orderAsc(DBMemberDao.Properties.Header_letters, DBMemberDao.Properties.Pinyin, DBMemberDao.Properties.Username);

            if (limit != null) {
                builder.offset(0).limit(limit);
            }

            list = builder.list();
        }
        return list;
    }


    public List<DBMember> search(String q, List<String> uidlist) {
        QueryBuilder<DBMember> builder = getDbMemberDao().queryBuilder();
        // q must be non-null because toLowerCase runs before the empty check. The result is uid in
        // the list AND one of the three LIKE matches; an empty q returns every listed uid.
        String prams = "%" + q.toLowerCase() + "%";
        builder.where(DBMemberDao.Properties.Uid.in(uidlist));
        if (!TextUtils.isEmpty(q)) {
            builder.whereOr(DBMemberDao.Properties.Header_letters.like(prams), DBMemberDao.Properties.Pinyin.like(prams), DBMemberDao.Properties.Username.like(prams));
        }
        return builder.build().list();
    }

    public synchronized List<DBOrgInfo> getOrgInfoByUid(String uid) {
        // Goes uid → DBOrgInfoMember rows → their dept ids → DBOrgInfo, skipping dept ids with no
        // DBOrgInfo. Any exception gives an empty list instead of partial results.
        List<DBOrgInfo> dbOrgInfos;
        try {
            dbOrgInfos = new ArrayList<>();
            List<DBOrgInfoMember> dbOrgInfoMembers = DBOrgInfoMemberModel.getInstance().getInfo(uid);
            for (DBOrgInfoMember dbOrgInfoMember : dbOrgInfoMembers) {
                DBOrgInfo dbOrgInfo = DBOrgInfoModel.getInstance().getInfo(dbOrgInfoMember.getDept_id());
                if (dbOrgInfo != null) {
                    dbOrgInfos.add(dbOrgInfo);
                }
            }
            return dbOrgInfos;
        } catch (Exception e) {
            dbOrgInfos = new ArrayList<>();
            return dbOrgInfos;
        }
    }

    // 返回有搜索关键字的list
    public List<DBMember> search(ArrayList<String> memberList, String queryStr) {
        List<DBMember> list = new ArrayList<>();

        QueryBuilder<DBMember> builder = getDbMemberDao().queryBuilder();
        builder.where(DBMemberDao.Properties.Uid.in(memberList));
        // There is no empty check here: an empty queryStr counts as letters and becomes "%%",
        // matching any non-null field. Leaders sort first (is_leader descending), then by
        // username.
        if (isLetters(queryStr)) {
            String prams = "%" + queryStr.toLowerCase() + "%";
            builder.whereOr(DBMemberDao.Properties.Header_letters.like(prams), DBMemberDao.Properties.Pinyin.like(prams), DBMemberDao.Properties.Username.like(prams));
        } else {
            builder.where(DBMemberDao.Properties.Username.like("%" + queryStr + "%"));
        }

        builder.orderDesc(DBMemberDao.Properties.Is_leader).orderAsc(DBMemberDao.Properties.Username);
        list = builder.list();
        return list;
    }


    public List<DBMember> getMemberList(List memberList) {
        List<DBMember> list = new ArrayList<>();

        QueryBuilder<DBMember> builder = getDbMemberDao().queryBuilder();
        // Same uid filter and leader-first ordering as the search above, with no keyword.
        builder.where(DBMemberDao.Properties.Uid.in(memberList))
                .orderDesc(DBMemberDao.Properties.Is_leader)
                .orderAsc(DBMemberDao.Properties.Username);

        list = builder.list();

        return list;
    }


    /*******************************************************
     * 成员删除
     **************************************************************/
    public void deletes(List<String> uids) {
        // Soft delete: matching rows get is_delete 1 and are rewritten, not removed, and uids with
        // no row are ignored. The list passes through insert and then insertOrUpdateSync, so if
        // the logged-in user is among them the logout intent is sent.
        List<DBMember> dbMemberList = getDbMemberDao().queryBuilder().where(DBMemberDao.Properties.Uid.in(uids)).build().list();
        for (DBMember dbMember : dbMemberList) {
            dbMember.setIs_delete(1);
        }

        insert(dbMemberList);
        insertOrUpdateSync(dbMemberList);
    }


    public List<String> getOffline(List toUsers) {
        List<String> out = new ArrayList<String>();
        // A uid is returned only when getInfo finds no row for it; the is_delete flag is not
        // consulted.
        for (Object uid : toUsers) {
            DBMember dbMember = getInfo(uid.toString());
            if (dbMember == null) {
                out.add(uid.toString());
            }
        }

        return out;
    }


    public boolean isBroadcast(String uid) {
        // These three fixed ids are the same ones getList excludes from its results.
        return uid!=null && uid.equals("24");
    }

    public boolean isSecretray(String uid) {
        return uid!=null && uid.equals("1");
    }

    public boolean isTodo(String uid) {
        return uid!=null && uid.equals("2");
    }



    /**
     * 搜索领导人员
     *
     * @param text     搜索关键字
     * @param listener 返回列表
     */
    public void searchLeaders(final String text, final DMListener<List<DBMember>> listener) {
        // Runs on singleThread, so it queues behind pending writes and sees them. text must be
        // non-null. It matches is_leader 1 AND is_delete 0 AND any of three LIKE fields, ordered
        // by uid.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                String sql = "%" + text.toLowerCase() + "%";
                QueryBuilder queryBuilder = getDbMemberDao().queryBuilder();
                List<DBMember> list = queryBuilder
                        .where(
                                DBMemberDao.Properties.Is_leader.eq(1),
                                DBMemberDao.Properties.Is_delete.eq(0),
                                queryBuilder.or(
                                        DBMemberDao.Properties.Username.like(sql),
                                        DBMemberDao.Properties.Pinyin.like(sql),
                                        DBMemberDao.Properties.Header_letters.like(sql))
                        )
                        .orderAsc(DBMemberDao.Properties.Uid)
                        .build()
                        .list();
                postOnLooper(Looper.getMainLooper(), listener, list);
            }
        });
    }

    /**
     * 搜索离职人员
     *
     * @param text     搜索关键字
     * @param listener 返回列表
     */
    public void searchOffines(final String text, final DMListener<List<DBMember>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                String sql = "%" + text.toLowerCase() + "%";
                QueryBuilder queryBuilder = getDbMemberDao().queryBuilder();

                // These are static QueryBuilder flags, so from here on SQL and value logging stay
                // on for every query builder in the process.
                QueryBuilder.LOG_SQL = true;
                QueryBuilder.LOG_VALUES = true;
                // where and whereOr are ANDed together: is_delete 1 AND one of the three fields
                // matches.
                List<DBMember> list = queryBuilder
                        .where(
                                DBMemberDao.Properties.Is_delete.eq(1)

                        ).whereOr(
                                DBMemberDao.Properties.Username.like(sql),
                                DBMemberDao.Properties.Pinyin.like(sql),
                                DBMemberDao.Properties.Header_letters.like(sql)
                        )
                        .orderAsc(DBMemberDao.Properties.Uid)
                        .list();
                postOnLooper(Looper.getMainLooper(), listener, list);
            }
        });
    }
}
