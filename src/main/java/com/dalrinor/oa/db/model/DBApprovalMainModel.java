/*
 * Provides a shared model over the approval main table in which every read and write runs as a
 * task on one single-thread executor, in submission order and off the caller's thread. Reads
 * convert each loaded row with setToModel and post the result to the main looper through the
 * DMListener. Single-row writes convert with setToDB before storing. Queries combine status codes
 * (1–2 in progress, 3, 4, 5 and 7 finished or removed), current_approve codes and the user id from
 * ApprovalUtils. Per-category lower bounds on insert time are stored under an MD5 key of table
 * name plus category name and limit the finished-list queries. clearInstance shuts the executor
 * down, closes the shared db and drops the singleton.
 */
package com.dalrinor.oa.db.model;

import android.os.Looper;
import android.text.TextUtils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.db.DBOAModel;
import com.dalrinor.oa.db.OADBManager;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.dao.DBApprovalMainDao;
import com.telnozo.utils.MD5;
import com.telnozo.utils.Utils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBApprovalMainModel extends DBOAModel {

    private static DBApprovalMainModel dbManager;

    /**
     * Queries group these codes as in progress (UNSTART, PROCESS) and finished (UNAGREE, COMPLETE,
     * DELETE, and in the finished lists also DELETE7).
     */
    private static int UNSTART = 1;//审批状态1、2已提交（审批中）
    private static int PROCESS = 2;
    private static int UNAGREE = 3;//审批状态3、4 已完成
    private static int COMPLETE = 4;
    private static int DELETE = 5;//审批状态5 用户已删除
    private static int DELETE7 = 7;

    /**
     * NEEDME selects items waiting on the current user, and PASSME selects items the user has
     * already handled.
     */
    private static int NOTTRUNME = 1;//审批的current_approve取值
    private static int NEEDME = 2;
    private static int PASSME = 3;

    /**
     * Form_apply codes; the attendance queries below filter on FORMTYPEATTEN.
     */
    private static int FORMTYPEREPORT = 2;
    private static int FORMTYPEAPPROVAL = 3;
    private static int FORMTYPEATTEN = 4;


    /**
     * All tasks share this one thread, so a write submitted before a read is applied before that
     * read runs.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    /**
     * The static db is refreshed from OADBManager on every call, even when the instance already
     * exists. As a result, a call after clearInstance nulled db restores it.
     */
    public static synchronized DBApprovalMainModel getInstance(){
        if (dbManager ==null){
            dbManager = new DBApprovalMainModel();
        }
        db = OADBManager.getInstance().getDb();
        return dbManager;
    }

    @Override
    protected String getTablename() {
        return OADBManager.getInstance().getDaoSession().getDBApprovalMainDao().getTablename();
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private DBApprovalMainModel(){}

    public DBApprovalMainDao getApprovalMainDao(){
        return OADBManager.getInstance().getDaoSession().getDBApprovalMainDao();
    }


    /**
     * 获取表里的所有数据
     */
    public void getApprovalList(final DMListener<List<DBApprovalMain>> listener){
        // Loads every row, converts each with setToModel on the worker thread, and delivers the
        // list on the main thread.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBApprovalMain> datalist=getApprovalMainDao().loadAll();
                if (datalist!=null&&datalist.size()>0){
                    for (DBApprovalMain mainbean:datalist){
                        mainbean.setToModel();
                    }
                }
                postOnLooper(Looper.getMainLooper(), listener, datalist);
            }
        });
    }

    /**
     * 获取待我审批的数量和抄送给我未读的数量
     * @param listener
     */
    public void getCountOfIcon(final DMListener<Map<String, Long>> listener){
        // Runs two count queries: "daiwoshenpi" counts rows with Current_approve NEEDME and status
        // 1 or 2, and "chaosonggeiwo" counts rows with Is_cc 1 and Is_read 0. Both counts go to
        // the listener in a single map.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, Long> data = new HashMap<>();
                QueryBuilder<DBApprovalMain> queryBuilder = getApprovalMainDao().queryBuilder();
                queryBuilder.where(DBApprovalMainDao.Properties.Current_approve.eq(NEEDME),
                        DBApprovalMainDao.Properties.Status.in(UNSTART,PROCESS));
                QueryBuilder<DBApprovalMain> queryBuilder2 = getApprovalMainDao().queryBuilder();
                queryBuilder2.where(DBApprovalMainDao.Properties.Is_cc.eq(1),DBApprovalMainDao.Properties.Is_read.eq(0));
                data.put("daiwoshenpi", queryBuilder.count());
                data.put("chaosonggeiwo", queryBuilder2.count());
                postOnLooper(Looper.getMainLooper(), listener, data);
            }
        });
    }

    public void getLatestNeedMeToApproval(final DMListener<DBApprovalMain> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Newest pending item for the current user: the same filter as the daiwoshenpi
                // count, ordered by Insert_time descending and limited to one row.
                QueryBuilder<DBApprovalMain> queryBuilder = getApprovalMainDao().queryBuilder();
                queryBuilder.where(DBApprovalMainDao.Properties.Current_approve.eq(NEEDME),
                        DBApprovalMainDao.Properties.Status.in(UNSTART,PROCESS))
                        .orderDesc(DBApprovalMainDao.Properties.Insert_time)
                        .limit(1);
                List<DBApprovalMain> list = queryBuilder.build().list();
                if (!list.isEmpty()){
                    list.get(0).setToModel();
                }
                // When nothing matches, the listener receives null instead of an empty value.
                postOnLooper(Looper.getMainLooper(), listener, list.isEmpty() ? null : list.get(0));
            }
        });
    }

    /**
     * 获取全部未完成审批列表
     * @param sourcetype 0我发起的,1需要我审批的,2抄送给我的
     * @param idslist
     * @param applyTypelist
     * @param statuslist
     */
    public <T> void getAllUnFinishApprovalList(final int sourcetype,final List<Long> idslist,final List<String> applyTypelist,
                                               final List<String> statuslist, final DMListener<List<DBApprovalMain>> listener){
        // All filters are ANDed. Each optional list filter is skipped when its list is null or
        // empty. The source clause then adds its own conditions, and any sourcetype other than 0,
        // 1 or 2 adds neither a source condition nor an ordering.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBApprovalMain> datalist = new ArrayList<>();
                QueryBuilder<DBApprovalMain> queryBuilder=OADBManager.getInstance().getDaoSession().getDBApprovalMainDao().queryBuilder();
                if (idslist!=null&&idslist.size()>0){
                    queryBuilder.where(DBApprovalMainDao.Properties.Uid.in(idslist));
                }
                if (applyTypelist!=null&&applyTypelist.size()>0){
                    queryBuilder.where(DBApprovalMainDao.Properties.Form_id.in(applyTypelist));
                }
                // The status filter is skipped when the first element is "0": ["0", "3"] adds no
                // status condition, while ["1", "3"] adds Status in (1, 3). Because every source
                // clause below also requires status 1 or 2, a list such as ["3"] yields no rows
                // for sourcetypes 0 to 2.
                if (statuslist!=null&&statuslist.size()>0&&!statuslist.get(0).equals("0")){
                    queryBuilder.where(DBApprovalMainDao.Properties.Status.in(statuslist));
                }
                if (sourcetype==0){//我的
                    // Source 0 also requires Uid to equal the current user, so combined with
                    // idslist only that user's id can match.
                    queryBuilder.where(DBApprovalMainDao.Properties.Uid.eq(ApprovalUtils.getUserId()),
                            DBApprovalMainDao.Properties.Status.in(UNSTART,PROCESS));
                    queryBuilder.orderDesc(DBApprovalMainDao.Properties.Insert_time);
                }else if(sourcetype==1){//需要我审批的
                    queryBuilder.where(DBApprovalMainDao.Properties.Current_approve.eq(NEEDME),DBApprovalMainDao.Properties.Status.in(UNSTART,PROCESS),
                            DBApprovalMainDao.Properties.Is_approver.eq(1));
                    queryBuilder.orderDesc(DBApprovalMainDao.Properties.Insert_time);
                }else if(sourcetype==2){//抄送给我的
                    queryBuilder.where(DBApprovalMainDao.Properties.Is_cc.eq(1), DBApprovalMainDao.Properties.Status.in(UNSTART,PROCESS))
                            .orderDesc(DBApprovalMainDao.Properties.Insert_time);
                }
                datalist=queryBuilder.list();
                if (datalist!=null&&datalist.size()>0){
                    for (DBApprovalMain mainbean:datalist){
                        mainbean.setToModel();
                    }
                }
                postOnLooper(Looper.getMainLooper(), listener, datalist);
            }
        });
    }

    /**
     * 获取全部完成审批列表
     * @param applytype 0我发起的,1我审批的,2抄送给我的
     * @param idslist
     * @param applyTypelist
     * @param statuslist
     */
    public <T> void getFinishApprovalList(int limit, final int applytype,final List<Long> idslist, final List<String> applyTypelist,
                                          final List<String> statuslist, final DMListener<List<DBApprovalMain>> listener){
        // Built like the unfinished query, but the finished status codes apply and each source
        // also requires Insert_time to be at least the stored bound for "apply_db", "approve_db"
        // or "cc_db". The result is capped at limit rows.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBApprovalMain> datalist = new ArrayList<>();
                QueryBuilder<DBApprovalMain> queryBuilder=OADBManager.getInstance().getDaoSession().getDBApprovalMainDao().queryBuilder();
                // LOG_SQL is a static flag set through an instance reference, so it affects all
                // query logging in the process.
                queryBuilder.LOG_SQL = true;
                if (idslist!=null&&idslist.size()>0){
                    queryBuilder.where(DBApprovalMainDao.Properties.Uid.in(idslist));
                }
                if (applyTypelist!=null&&applyTypelist.size()>0){
                    queryBuilder.where(DBApprovalMainDao.Properties.Form_id.in(applyTypelist));
                }
                if (statuslist!=null&&statuslist.size()>0&&!statuslist.get(0).equals("0")){
                    queryBuilder.where(DBApprovalMainDao.Properties.Status.in(statuslist));
                }
                if (applytype==0){//我的
                    queryBuilder.where(DBApprovalMainDao.Properties.Uid.eq(ApprovalUtils.getUserId()),
                            DBApprovalMainDao.Properties.Status.in(UNAGREE,COMPLETE,DELETE, DELETE7),
                            DBApprovalMainDao.Properties.Insert_time.ge(getInstance().getApprovalIncrementTime("apply_db")));
                    queryBuilder.orderDesc(DBApprovalMainDao.Properties.Insert_time);
                }else if(applytype==1){//我审批的
                    // Source 1 has no status condition: any row the user has passed (PASSME) and
                    // approves counts, whatever its status.
                    queryBuilder.where(DBApprovalMainDao.Properties.Current_approve.eq(PASSME),DBApprovalMainDao.Properties.Is_approver.eq(1),
                            DBApprovalMainDao.Properties.Insert_time.ge(getInstance().getApprovalIncrementTime("approve_db")));
                    queryBuilder.orderDesc(DBApprovalMainDao.Properties.Insert_time);
                }else if(applytype==2){//抄送我的
                    queryBuilder.where(DBApprovalMainDao.Properties.Is_cc.eq(1),
                            DBApprovalMainDao.Properties.Status.in(UNAGREE,COMPLETE,DELETE, DELETE7),
                            DBApprovalMainDao.Properties.Insert_time.ge(getInstance().getApprovalIncrementTime("cc_db")))
                            .orderDesc(DBApprovalMainDao.Properties.Insert_time);
                }
                datalist=queryBuilder.limit(limit).list();
                if (datalist!=null&&datalist.size()>0){
                    for (DBApprovalMain mainbean:datalist){
                        mainbean.setToModel();
                    }
                }
                postOnLooper(Looper.getMainLooper(), listener, datalist);
            }
        });
    }

    /**
     * 获取审批
     * @param id 审批id
     * @param listener
     */
    public void getApproval(final long id, final DMListener<DBApprovalMain> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // A missing id is delivered to the listener as null, and setToModel is skipped for
                // it.
                DBApprovalMain dabase=getApprovalMainDao().load(id);
                if (dabase!=null){
                    dabase.setToModel();
                }
                postOnLooper(Looper.getMainLooper(), listener, dabase);
            }
        });
    }

    public void insert(final DBApprovalMain maindb){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // A null argument ends the task without a write. Otherwise the object returned by
                // setToDB is the one inserted or replaced by key.
                if (maindb==null){
                    return;
                }
                getApprovalMainDao().insertOrReplace(maindb.setToDB());
            }
        });
    }

    public void insert(final List<DBApprovalMain> mainList){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // The list is stored as given, without the setToDB conversion that the single-row
                // insert and the list update perform.
                getApprovalMainDao().insertOrReplaceInTx(mainList);
            }
        });
    }

    public void updata(final DBApprovalMain maindb){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                if (maindb==null){
                    return;
                }
                getApprovalMainDao().update(maindb.setToDB());
            }
        });
    }

    public void updata(final List<DBApprovalMain> mainList){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // The return values of setToDB are not used here; the objects in mainList
                // themselves are passed to updateInTx in one transaction.
                if (mainList!=null&&mainList.size()>0){
                    for (DBApprovalMain info : mainList){
                        info.setToDB();
                    }
                }
                getApprovalMainDao().updateInTx(mainList);
            }
        });
    }

    /**
     * Same id parsing as the custom-type delete, but done inside the task. A non-numeric id makes
     * the task fail before anything is deleted, and the caller never sees that exception because
     * submit keeps it in the unused Future.
     */
    public void delete(final List<String> idlist){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<Long> deletelist;
                if (idlist!=null&&idlist.size()>0){
                    deletelist= new ArrayList<>();
                }else {
                    return;
                }
                for (String id : idlist){
                    if(!TextUtils.isEmpty(id)){
                        long delete=Long.valueOf(id);
                        deletelist.add(delete);
                    }else {
                        continue;
                    }
                }
                getApprovalMainDao().deleteByKeyInTx(deletelist);
            }
        });

    }

    public void delete(final DBApprovalMain maindb){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getApprovalMainDao().delete(maindb);
            }
        });
    }

    /**
     * 设置审批时间
     * @param time
     */
    public void setApprovalIncrementTime(final String typename,final long time){
        // Stored as a string in the file store at getPath(), under the MD5 of table name plus
        // typename. For example, typename "cc_db" and time 1500 later read back as 1500. Any
        // failure is swallowed, so nothing is stored and later reads return 0.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String tableName = getTablename();
                    String mkey = tableName +typename;
                    Utils.writeObject(getPath(), MD5.Md5(mkey), String.valueOf(time));
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });

    }

    /**
     * Runs on the caller's thread, not the executor. A missing entry, a read error or a
     * non-numeric value all fall through to the initial 0.
     */
    public long getApprovalIncrementTime(String typename){
        long time = 0l;
        try {
            String tableName = getTablename();
            String mkey = tableName +typename;
            String timestr = Utils.readObject(getPath(), MD5.Md5(mkey),String.class);
            time =Long.parseLong(timestr);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return time;
    }
    /**********************考勤的审批开始********************************/
    /**
     * 获取我的考勤的审批
     * @param limit
     * @param isMyApply true是申请的  false是我审批的
     * @param listener
     */
    public void getMyApprovalOfAttendance(final int limit,final boolean isMyApply,final DMListener<List<List<DBApprovalMain>>> listener){
        // Posts a list holding two lists. Index 0 holds in-progress attendance items (status 1 or
        // 2) and is unlimited. Index 1 holds finished ones (status 3, 4 or 5, not 7) and is capped
        // at limit. In both, isMyApply picks the Uid condition over the Current_approve condition,
        // and both are ordered newest Insert_time first.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<List<DBApprovalMain>> list=new ArrayList<>();

                QueryBuilder<DBApprovalMain> queryBuilder1=OADBManager.getInstance().getDaoSession().getDBApprovalMainDao().queryBuilder();
                queryBuilder1.where(DBApprovalMainDao.Properties.Form_apply.eq(FORMTYPEATTEN),DBApprovalMainDao.Properties.Status.in(UNSTART,PROCESS));
                if (!isMyApply){//需要我审批的
                    queryBuilder1.where(DBApprovalMainDao.Properties.Current_approve.eq(NEEDME));
                }else {
                    queryBuilder1.where(DBApprovalMainDao.Properties.Uid.eq(ApprovalUtils.getUserId()));
                }
                queryBuilder1.orderDesc(DBApprovalMainDao.Properties.Insert_time);
                List<DBApprovalMain> infolist1=queryBuilder1.list();
                for (int i=0;i<infolist1.size();i++){
                    infolist1.get(i).setToModel();
                }
                list.add(infolist1);


                QueryBuilder<DBApprovalMain> queryBuilder2=OADBManager.getInstance().getDaoSession().getDBApprovalMainDao().queryBuilder();
                queryBuilder2.where(DBApprovalMainDao.Properties.Form_apply.eq(FORMTYPEATTEN),DBApprovalMainDao.Properties.Status.in(UNAGREE,COMPLETE,DELETE));
                if (!isMyApply){
                    queryBuilder2.where(DBApprovalMainDao.Properties.Current_approve.eq(PASSME));
                }else {
                    queryBuilder2.where(DBApprovalMainDao.Properties.Uid.eq(ApprovalUtils.getUserId()));
                }
                queryBuilder2.orderDesc(DBApprovalMainDao.Properties.Insert_time);
                List<DBApprovalMain> infolist2=queryBuilder2.limit(limit).list();
                for (int i=0;i<infolist2.size();i++){
                    infolist2.get(i).setToModel();
                }
                list.add(infolist2);

                postOnLooper(Looper.getMainLooper(), listener, list);
            }
        });
    }

    /**
     * Only acts when an instance exists. Because getInstance refreshes db on every call, a later
     * getInstance reopens the handle from OADBManager.
     */
    public static void clearInstance(){
        if(dbManager != null){
            if (dbManager.singleThread != null) {
                dbManager.singleThread.shutdownNow();
            }

            if(db != null){
                db.close();
                db = null;
            }
            dbManager = null;
        }
    }

}
