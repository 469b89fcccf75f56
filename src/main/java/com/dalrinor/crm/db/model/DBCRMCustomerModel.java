/*
 * Keeps a local database table of CRM customers and runs filtered, sorted and searched queries
 * over it for list screens. Writes are submitted to singleThread and queries run on the private
 * single-thread queryThread; because the two are separate executors, a query gives no ordering
 * guarantee against a write submitted just before it. Most query methods hand their result to the
 * main looper through postOnLooper, so callbacks run on the UI thread, while the methods ending in
 * Sync, plus loadByKey, loadByKeys, getRecords and the one-argument phone lookup, run on the
 * caller's thread. Ownership filters combine the login user, customers they co-follow from
 * DBCRMCooperationModel, and their subordinates from CrmUtils.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.bean.SiftCondition;
import com.dalrinor.crm.constant.CustomerBelongOptions;
import com.dalrinor.crm.db.bean.DBBasicCustomer;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMSalesRecord;
import com.dalrinor.crm.db.dao.DBCRMCustomerDao;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class DBCRMCustomerModel extends DBCRMModel {

    /**
     * Lazily created by getInstance and set back to null by clearInstance and onDestroy, after
     * which the next getInstance builds a fresh model with a new queryThread.
     */
    private static DBCRMCustomerModel instance = null;
    /**
     * Runs every asynchronous read in this class one at a time, in submission order, so two list
     * queries never overlap each other.
     */
    private ExecutorService queryThread = Executors.newSingleThreadExecutor();

    private DBCRMCustomerModel() {

    }

    /**
     * Double-checked creation: the unlocked null test skips the lock on the common path, and the
     * second test inside the lock stops two threads that both saw null from each building a model.
     */
    public static DBCRMCustomerModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMCustomerModel.class) {
                if (instance == null) {
                    instance = new DBCRMCustomerModel();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the database manager's singleton as well as this one, so the next getCustomerDao call
     * fetches the DAO from whatever session DBCRMManager then holds; onDestroy, by contrast, drops
     * only this model.
     */
    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Looked up on every call instead of cached, so a DAO from a cleared manager is never kept in
     * a field here.
     */
    private DBCRMCustomerDao getCustomerDao() {
        return DBCRMManager.getInstance().getDaoSession().getDBCRMCustomerDao();
    }


    /**
     * Returns at once; the whole list is written in one transaction on singleThread, with rows
     * whose key already exists replaced.
     */
    public void insertOrReplace(final List<DBCRMCustomer> customers) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getCustomerDao().insertOrReplaceInTx(customers);
            }
        });
    }

    public void insertOrReplace(final DBCRMCustomer customer) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getCustomerDao().insertOrReplaceInTx(customer);
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike insertOrReplace, so the row is stored when the call
     * returns.
     */
    public void insertOrReplaceSync(final DBCRMCustomer customer) {
        getCustomerDao().insertOrReplaceInTx(customer);
    }

    public void insertOrReplaceSync(final List<DBCRMCustomer> customers) {
        getCustomerDao().insertOrReplaceInTx(customers);
    }

    /**
     * Queued on singleThread behind any earlier writes.
     */
    public void update(final DBCRMCustomer customer) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getCustomerDao().updateInTx(customer);
            }
        });

    }

    /**
     * Synchronous counterpart of update, run on the caller's thread.
     */
    public void updateSyc(final DBCRMCustomer customer) {
        getCustomerDao().updateInTx(customer);

    }


    /**
     * Reads every row on singleThread, not queryThread, so it runs after all writes submitted
     * before it, then delivers the list on the main thread.
     */
    public void loadAll(final DMListener<List<DBCRMCustomer>> resultListener) {

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBCRMCustomer> result = getCustomerDao().loadAll();
                postOnLooper(Looper.getMainLooper(), resultListener, result);
            }
        });

    }


    /**
     * Fetches one customer from the server with an HTTP GET carrying customer_id. The listener is
     * called only when the response code is 0 and data is present; network errors and any other
     * code call nothing, so callers must not wait on a callback.
     */
    public void getCustomer(int customerId, final OnLoadDataResultListener<Customer> resultListener) {

        HashMap<String, String> mparams = new HashMap<>();
        mparams.put("customer_id", String.valueOf(customerId));

        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/Customer", mparams, new HttpCallBack<HttpResponse<Customer>>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(HttpResponse<Customer> response) {
                // Code 0 is taken as success; any other value ends silently.
                if (response.getCode() == 0 && response.getData() != null) {
                    resultListener.onLoadSuccess(response.getData());
                }
            }
        });
    }

    /**
     * @param position            列表的显示类型：0、1或2
     * @param pipeId              管道id
     * @param resultListener:加载数据的结果
     */
    public void loadAllByPipeId(final int position, final int pipeId, final DMListener<List<DBCRMCustomer>> resultListener) {

        // position picks the ownership scope inside pipeId; a position other than 0, 1 or 2 adds
        // no filter, so the query returns every row of the table, sorted by insert time.
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMCustomer> queryBuilder = getCustomerDao().queryBuilder();

                // Ids of customers where the login user is a co-follower; used by positions 1 and
                // 2.
                List<Long> customerIds = DBCRMCooperationModel.getInstance().getCustomerIds(CrmUtils.getLoginUserId());
                switch (position) {
                    case 0:
                        // Owner -1 rows are left out in every branch.
                        queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId),DBCRMCustomerDao.Properties.Owner_uid.notEq(-1));
                        break;
                    case 1:
                        queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId),DBCRMCustomerDao.Properties.Owner_uid.notEq(-1));
                        // whereOr adds one parenthesised OR group that is ANDed with the
                        // conditions above: owner is the login user or the customer is
                        // co-followed. Example: pipeId 3, login uid 7, co-followed ids [10, 12]
                        // gives rows in pipeline 3 with owner not -1 and (owner 7 or id 10 or 12).
                        queryBuilder.whereOr(DBCRMCustomerDao.Properties.Owner_uid.eq(CrmUtils.getLoginUserId()), DBCRMCustomerDao.Properties.Id.in(customerIds));
                        break;
                    case 2:
                        // The complement of position 1: owned by someone else and not co-followed
                        // by the login user.
                        queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Owner_uid.notEq(-1), DBCRMCustomerDao.Properties.Owner_uid.notEq(CrmUtils.getLoginUserId()));
                        queryBuilder.where(DBCRMCustomerDao.Properties.Id.notIn(customerIds));
                        break;
                }
                // Newest inserted first.
                queryBuilder.orderDesc(DBCRMCustomerDao.Properties.Insert_time);
                queryBuilder.build().forCurrentThread();
                List<DBCRMCustomer> result = queryBuilder.list();
                log.w(" result ==> " + result);
                log.w(" result size ==> " + result.size());
                postOnLooper(Looper.getMainLooper(), resultListener, result);

            }
        });
    }

    /**
     * seqPosition picks the sort (0 newest insert, 1 most recent activity, 2 name A to Z) and
     * popTitlePosition the ownership scope. When seqPosition is -1 the query is skipped and the
     * listener is never called.
     */
    public void loadCustomerBySequence(final int seqPosition, final int pipeId, final int popTitlePosition, final DMListener<List<DBCRMCustomer>> resultListener) {

        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                if (seqPosition != -1) {
                    QueryBuilder<DBCRMCustomer> queryBuilder = getCustomerDao().queryBuilder();

                    // Filled with nothing in this method, so the co-follow terms in
                    // popTitlePosition 1 and 2 see an empty id list rather than the login user's
                    // co-followed customers.
                    List<Long> customerIds = new ArrayList<Long>();
                    // A seqPosition other than -1, 0, 1 or 2 leaves the result unsorted and
                    // unfiltered by pipeline unless the next switch adds it.
                    switch (seqPosition) {
                        case 0:
                            queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId));
                            queryBuilder.orderDesc(DBCRMCustomerDao.Properties.Insert_time);
                            break;
                        case 1:
                            queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId));
                            queryBuilder.orderDesc(DBCRMCustomerDao.Properties.Last_active_time);
                            break;
                        case 2:
                            queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId));
                            queryBuilder.orderAsc(DBCRMCustomerDao.Properties.Name);
                            break;
                    }


                    // Repeating the pipeline condition here is harmless; greenDAO ANDs all where
                    // conditions, so a duplicate does not change the rows.
                    switch (popTitlePosition) {
                        case 0:
                            queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Owner_uid.notEq(-1));
                            break;
                        case 1:
                            queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Owner_uid.notEq(-1));
                            queryBuilder.whereOr(DBCRMCustomerDao.Properties.Owner_uid.eq(CrmUtils.getLoginUserId()), DBCRMCustomerDao.Properties.Id.in(customerIds));
                            break;
                        case 2:
                            queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Owner_uid.notEq(-1), DBCRMCustomerDao.Properties.Owner_uid.notEq(CrmUtils.getLoginUserId()));
                            queryBuilder.where(DBCRMCustomerDao.Properties.Id.notIn(customerIds));
                            break;
                    }

                    // greenDAO's QueryBuilder.list builds its own query, so this separately built
                    // query is not needed for the result.
                    queryBuilder.build();
                    List<DBCRMCustomer> result = queryBuilder.list();
                    postOnLooper(Looper.getMainLooper(), resultListener, result);
                }
            }
        });

    }

    /**
     * Builds one query in stages, each ANDing more conditions: optional stage, the ownership scope
     * chosen by popTitlePosition, the optional filters in condition, then the paging bound and
     * sort chosen by seqPosition, and finally the row limit from queryCond. Rows are converted to
     * Customer before being posted to the main thread.
     */
    public void loadCustomerBySiftCondition(final QueryCond queryCond, final int pipeId, final int popTitlePosition, final int seqPosition, final SiftCondition condition, final DMListener<List<Customer>> resultListener) {

        queryThread.submit(new Runnable() {
            @Override
            public void run() {

                log.e(" condition == > " + condition);
                log.e(" popTitlePosition  == > " + popTitlePosition);
                log.w(" pipeId    == > " + pipeId);
                log.w(" queryCond    == > " + queryCond);
                QueryBuilder<DBCRMCustomer> queryBuilder = getCustomerDao().queryBuilder();

                //综合并集条件
                List<Long> customerIds = new ArrayList<Long>();//作为联合跟进人的客户id;
                // Read synchronously on queryThread; these ids feed the CUSTOMER_ALL and
                // CUSTOMER_ME_COOPERATE scopes.
                customerIds = DBCRMCooperationModel.getInstance().getCustomerIds(CrmUtils.getLoginUserId());
                log.w("作为联合跟进人的客户id--》" + customerIds);

                List<Long> subUserIds = new ArrayList<>();
                // Owner uids of the login user's subordinates, for CUSTOMER_ALL and
                // CUSTOMER_MY_SUBORDINATE.
                subUserIds = CrmUtils.getSubUserIds(CrmUtils.getLoginUserId());

                log.w("下属uid--》" + subUserIds);

                // A null stage id means every stage of the pipeline.
                if (condition != null && condition.getStageId()!= null) {
                    long stageId = condition.getStageId();
                    queryBuilder.where(DBCRMCustomerDao.Properties.Stage_id.eq(stageId));
                }

                log.w("相应分类下的所有阶段客户== > ");
                // popTitlePosition is compared against each option's relate id; a value that
                // matches none adds no ownership or pipeline filter at this step.
                if (popTitlePosition == CustomerBelongOptions.CUSTOMER_ALL.getRelateId()) {

                    queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Owner_uid.notEq(-1));
                    // CUSTOMER_ALL is the union of owned, co-followed and subordinate-owned
                    // customers, still limited to pipeId and owner not -1.
                    queryBuilder.whereOr(DBCRMCustomerDao.Properties.Owner_uid.eq(CrmUtils.getLoginUserId()),
                             DBCRMCustomerDao.Properties.Id.in(customerIds),
                             DBCRMCustomerDao.Properties.Owner_uid.in(subUserIds));


                } else if (popTitlePosition == CustomerBelongOptions.CUSTOMER_ME_BELONG.getRelateId()) {
                    queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Owner_uid.eq(CrmUtils.getLoginUserId()));
                } else if (popTitlePosition == CustomerBelongOptions.CUSTOMER_ME_COOPERATE.getRelateId()) {
                    queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Id.in(customerIds));
                }else  if(popTitlePosition == CustomerBelongOptions.CUSTOMER_MY_SUBORDINATE.getRelateId()){
                    queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Owner_uid.in(subUserIds));
                }

                // With a null condition only stage is skipped and these extra filters are all left
                // out.
                if (condition != null) {

                    List<String> ownerUidList = new ArrayList<>();
                    ownerUidList = condition.getContacts();
                    // Narrows further to the chosen owners; since this is ANDed with the scope
                    // above, a chosen owner outside that scope yields no rows.
                    if (ownerUidList != null && !ownerUidList.isEmpty()) {
                        queryBuilder.where(DBCRMCustomerDao.Properties.Owner_uid.in(ownerUidList));
                    }

                    //创建时间
                    HashMap<String, Long> createTimeMap = condition.getCreateTime();
                    // Both bounds are inclusive. Once the map is non-empty, START_TIME and
                    // END_TIME must both be present, because a missing key unboxes null and
                    // throws. Example: START_TIME 100 and END_TIME 200 keep rows with Insert_time
                    // from 100 to 200.
                    if (createTimeMap != null && !createTimeMap.isEmpty()) {
                        long createStartTime = createTimeMap.get("START_TIME");
                        long createEndTime = createTimeMap.get("END_TIME");
                        log.e("创建开始时间 ＝＝》 " + TimeUtil.getCompleteTime(createStartTime));
                        log.e("创建结束时间 ＝＝》 " + TimeUtil.getCompleteTime(createEndTime));
                        queryBuilder.where(DBCRMCustomerDao.Properties.Insert_time.ge(createStartTime), DBCRMCustomerDao.Properties.Insert_time.le(createEndTime));
                    }


                    //跟进时间
                    HashMap<String, Long> activityTimeMap = condition.getActivityTime();
                    // Same inclusive range rule as the create-time filter, applied to
                    // Last_active_time.
                    if (activityTimeMap != null && !activityTimeMap.isEmpty()) {
                        long activityStartTime = activityTimeMap.get("START_TIME");
                        long activityEndTime = activityTimeMap.get("END_TIME");
                        log.e("跟进开始时间 ＝＝》 " + TimeUtil.getCompleteTime(activityStartTime));
                        log.e("跟进结束时间 ＝＝》 " + TimeUtil.getCompleteTime(activityEndTime));
                        queryBuilder.where(DBCRMCustomerDao.Properties.Last_active_time.ge(activityStartTime), DBCRMCustomerDao.Properties.Last_active_time.le(activityEndTime));
                    }

                    //未跟进时间
                    HashMap<String, Long> unActivityTimeMap = condition.getUnActivityTime();
                    // Once the map is non-empty, the bounds come from TimeUtil.getYesterday(), not
                    // from the map. MORE_THEN alone caps Last_active_time at START_TIME -
                    // MORE_THEN. Both keys give the range [START_TIME - LESS_THEN, END_TIME -
                    // MORE_THEN]: with START_TIME 1000, END_TIME 1999, MORE_THEN 100 and LESS_THEN
                    // 300 that is 700..1899. NEVER_FOLLOW is only read when MORE_THEN is absent,
                    // and matches a Last_active_time of 0. LESS_THEN on its own adds no filter.
                    if (unActivityTimeMap != null && !unActivityTimeMap.isEmpty()) {
                        long todayMorning = (long) TimeUtil.getYesterday().get("START_TIME");
                        long todayTonight = (long) TimeUtil.getYesterday().get("END_TIME");

                        if (!unActivityTimeMap.containsKey("LESS_THEN") && unActivityTimeMap.containsKey("MORE_THEN")) {
                            long activityStartTime = todayMorning - (long) condition.getUnActivityTime().get("MORE_THEN");
                            queryBuilder.where(DBCRMCustomerDao.Properties.Last_active_time.le(activityStartTime));
                        } else if (unActivityTimeMap.containsKey("LESS_THEN") && unActivityTimeMap.containsKey("MORE_THEN")) {
                            long activityStartTime = todayMorning - unActivityTimeMap.get("LESS_THEN");
                            long activityEndTime = todayTonight - unActivityTimeMap.get("MORE_THEN");
                            queryBuilder.where(DBCRMCustomerDao.Properties.Last_active_time.ge(activityStartTime), DBCRMCustomerDao.Properties.Last_active_time.le(activityEndTime));
                        } else if (unActivityTimeMap.containsKey("NEVER_FOLLOW")) {
                            long activityStartTime = 0;
                            queryBuilder.where(DBCRMCustomerDao.Properties.Last_active_time.eq(activityStartTime));
                        }

                    }
                }

                // Keyset paging: a start above -1 keeps only rows strictly older than it in the
                // sort column, so passing the last row's value of the previous page returns the
                // next page. Example: seqPosition 0 with start 500 keeps Update_time below 500,
                // newest first. Any other seqPosition adds no bound and no order.
                switch (seqPosition) {
                    case 0:
                        // A start of -1 or less means the first page, with no time bound.
                        if (queryCond.getStart() > -1) {
                            queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Update_time.lt(queryCond.getStart()));
                        } else {
                            queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId));

                        }
                        queryBuilder.orderDesc(DBCRMCustomerDao.Properties.Update_time);
                        break;
                    case 1:
                        if (queryCond.getStart() > -1) {
                            queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Insert_time.lt(queryCond.getStart()));
                        } else {
                            queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId));
                        }
                        queryBuilder.orderDesc(DBCRMCustomerDao.Properties.Insert_time);
                        break;
                }
                queryBuilder.build();
                // The limit still applies because list builds a fresh query from the builder,
                // which now holds the limit.
                queryBuilder.limit(queryCond.getCount());
                List<DBCRMCustomer> result = queryBuilder.list();
                log.e("db result size ===> " + result.size());
                log.e("db result ===> " + result);
                // Converted here on queryThread so the listener receives Customer objects, not
                // database rows.
                postOnLooper(Looper.getMainLooper(), resultListener, toCustomer(result));

            }
        });


    }

    /**
     * Keeps the input order; an empty list gives an empty list, and a null list throws at isEmpty.
     */
    private List<Customer> toCustomer(List<DBCRMCustomer> data) {
        List<Customer> customers = new ArrayList<>();
        if (!data.isEmpty()) {
            for (DBCRMCustomer customer : data) {
                customers.add(customer.toCustomer());
            }
        }
        return customers;
    }


    /**
     * @param pipeId           管道id
     * @param stageId          阶段id
     * @param resultListener:加载数据的结果
     */
    public void loadAllByStageId(final int pipeId, final int stageId, final DMListener<List<DBCRMCustomer>> resultListener) {

        // No ordering is set, so rows come back in the order the database returns them; owner -1
        // rows are left out.
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMCustomer> queryBuilder = getCustomerDao().queryBuilder();
                queryBuilder.where(DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId), DBCRMCustomerDao.Properties.Owner_uid.notEq(-1), DBCRMCustomerDao.Properties.Stage_id.eq(stageId));
                queryBuilder.build();
                List<DBCRMCustomer> result = queryBuilder.list();
                postOnLooper(Looper.getMainLooper(), resultListener, result);
            }
        });

    }


    /**
     * All keys are removed in one transaction on singleThread; keys with no row are simply not
     * matched.
     */
    public void delete(final List<Long> ids) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getCustomerDao().deleteByKeyInTx(ids);
            }
        });
    }

    /**
     * The int id is widened to the long primary key before deletion.
     */
    public void delete(final int id) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getCustomerDao().deleteByKey((long) id);
            }
        });
    }

    /**
     * Synchronous counterpart of delete, on the caller's thread.
     */
    public void deleteSync(final List<Long> ids) {
        getCustomerDao().deleteByKeyInTx(ids);
    }

    public void deleteSync(final int id) {
        getCustomerDao().deleteByKey((long) id);
    }


    /**
     * Runs on the caller's thread and returns null when no row has that key.
     */
    public DBCRMCustomer loadByKey(long customerId) {
        return getCustomerDao().load(customerId);
    }

    /**
     * One load per id, in input order; missing ids are skipped and repeated ids give repeated
     * entries. Example: ids [5, 9, 5] with no row 9 returns customer 5 twice.
     */
    public List<DBCRMCustomer> loadByKeys(List<Long> customerIds) {
        List<DBCRMCustomer> dbcrmCustomers = new ArrayList<>();
        for (int i = 0; i < customerIds.size(); i++) {
            DBCRMCustomer customer = getCustomerDao().load(customerIds.get(i));
            if (customer != null) {
                dbcrmCustomers.add(customer);
            }

        }
        return dbcrmCustomers;
    }

    /**
     * Reads on the caller's thread and converts each sales record; an empty or null record list
     * gives an empty list.
     */
    public List<SalesRecord> getRecords(long customerId) {
        List<SalesRecord> records = new ArrayList<>();
        DBCRMCustomer customer = getCustomerDao().load(customerId);
        // No row for customerId leaves customer null, and this call then throws.
        List<DBCRMSalesRecord> salesRecords = customer.getRecords();
        if (salesRecords != null && !salesRecords.isEmpty()) {
            for (DBCRMSalesRecord record : salesRecords) {
                records.add(record.toRecord());
            }
        }

        return records;
    }

    /**
     * First asks CrmUtils whether the login user has subordinates, then searches inside pipeId
     * with or without subordinate-owned customers; the query itself runs on queryThread and the
     * list arrives on the main thread.
     */
    public void loadCustomerBySearch(final long pipeId, final String text, final DMListener<List<DBCRMCustomer>> dmListener) {

        CrmUtils.hasSubordinate(CrmUtils.getLoginUserId(), new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean data) {
                // The subordinate ids are read on whatever thread delivers this callback, before
                // the query is queued.
                if (data) {
                    List<Long> subUserIds = new ArrayList<>();
                    subUserIds = CrmUtils.getSubUserIds(CrmUtils.getLoginUserId());
                    selectWithHasSub(pipeId, text, subUserIds, dmListener);
                } else {
                    selectWithNoSub(pipeId, text, dmListener);
                }
            }
        });


    }


    /**
     * Matches text as a substring of name, short name or either pinyin field, limited to customers
     * the login user owns, co-follows or whose owner is a subordinate.
     */
    private void selectWithHasSub(final long pipeId, String text, final List<Long> subUserIds, final DMListener<List<DBCRMCustomer>> dmListener) {
        // The text is trimmed and wrapped in % wildcards for SQL LIKE. Example: " ab " becomes
        // %ab%; blank text becomes %%, which matches any non-null value.
        final String search_text = "%" + text.trim() + "%";
        log.e("search_text ==> " + search_text);
        //查询数据库
        queryThread.submit(new Runnable() {
            @Override
            public void run() {

                List<Long> customerIds = new ArrayList<Long>();//作为联合跟进人的客户id;
                customerIds = DBCRMCooperationModel.getInstance().getCustomerIds(CrmUtils.getLoginUserId());
                log.w("作为联合跟进人的客户id--》" + customerIds);

                QueryBuilder<DBCRMCustomer> queryBuilder = getCustomerDao().queryBuilder();
                // Two OR groups ANDed together: who may see the customer, and which text field
                // matched.
                queryBuilder.where(DBCRMCustomerDao.Properties.Owner_uid.notEq(-1),
                        DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId),
                        queryBuilder.or(DBCRMCustomerDao.Properties.Owner_uid.eq(CrmUtils.getLoginUserId()),
                                DBCRMCustomerDao.Properties.Id.in(customerIds),
                                DBCRMCustomerDao.Properties.Owner_uid.in(subUserIds)
                                        ),
                        queryBuilder.or(DBCRMCustomerDao.Properties.Name.like(search_text),
                                DBCRMCustomerDao.Properties.Short_name.like(search_text),
                                DBCRMCustomerDao.Properties.Short_pinyin.like(search_text),
                                DBCRMCustomerDao.Properties.Pinyin.like(search_text)
                               ));
                queryBuilder.orderDesc(DBCRMCustomerDao.Properties.Insert_time);
                queryBuilder.build().forCurrentThread();
                List<DBCRMCustomer> customerList = queryBuilder.list();
                log.e("customerList ==> " + customerList);
                postOnLooper(Looper.getMainLooper(), dmListener, customerList);
            }
        });
    }

    /**
     * Same search as selectWithHasSub without the subordinate owner term.
     */
    private void selectWithNoSub(final long pipeId, String text, final DMListener<List<DBCRMCustomer>> dmListener) {
        final String search_text = "%" + text.trim() + "%";
        log.e("search_text ==> " + search_text);
        //查询数据库
        queryThread.submit(new Runnable() {
            @Override
            public void run() {

                List<Long> customerIds = new ArrayList<Long>();//作为联合跟进人的客户id;
                customerIds = DBCRMCooperationModel.getInstance().getCustomerIds(CrmUtils.getLoginUserId());
                log.w("作为联合跟进人的客户id--》" + customerIds);

                QueryBuilder<DBCRMCustomer> queryBuilder = getCustomerDao().queryBuilder();
                // Visibility here is only owned by the login user or co-followed.
                queryBuilder.where(DBCRMCustomerDao.Properties.Owner_uid.notEq(-1),
                        DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId),
                        queryBuilder.or(DBCRMCustomerDao.Properties.Owner_uid.eq(CrmUtils.getLoginUserId()),
                                DBCRMCustomerDao.Properties.Id.in(customerIds)
                        ),
                        queryBuilder.or(DBCRMCustomerDao.Properties.Name.like(search_text),
                                DBCRMCustomerDao.Properties.Short_name.like(search_text),
                                DBCRMCustomerDao.Properties.Short_pinyin.like(search_text),
                                DBCRMCustomerDao.Properties.Pinyin.like(search_text)
                        ));
                queryBuilder.orderDesc(DBCRMCustomerDao.Properties.Insert_time);
                queryBuilder.build().forCurrentThread();
                List<DBCRMCustomer> customerList = queryBuilder.list();
                log.e("customerList ==> " + customerList);
                postOnLooper(Looper.getMainLooper(), dmListener, customerList);
            }
        });
    }


    /**
     * Checks for existing names containing text in pipeId, with no ownership filter and including
     * owner -1 rows, newest first.
     */
    public void loadDuplicateCheckingCustomerBySearch(final long pipeId, String text, final DMListener<List<DBCRMCustomer>> dmListener) {

        final String searchText = "%" + text.trim() + "%";
        log.e("search_text ==> " + searchText);
        //查询数据库
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMCustomer> queryBuilder = getCustomerDao().queryBuilder();
                queryBuilder.where(
                        DBCRMCustomerDao.Properties.Pipeline_id.eq(pipeId),
                        DBCRMCustomerDao.Properties.Name.like(searchText)
                );
                queryBuilder.orderDesc(DBCRMCustomerDao.Properties.Insert_time);
                queryBuilder.build().forCurrentThread();
                List<DBCRMCustomer> dbcrmCustomers = queryBuilder.list();
                postOnLooper(Looper.getMainLooper(), dmListener, dbcrmCustomers);
            }
        });
    }

    /**
     * Full table name is the Utils.getPath() prefix joined directly to the DAO's table name.
     */
    @Override
    protected String getTableName() {
        log.w(" path ==> " + Utils.getPath());
        return Utils.getPath() + getCustomerDao().getTablename();
    }

    /**
     * Loads every row just to test emptiness; true when at least one customer row exists.
     */
    public boolean isNotNull() {
        return getCustomerDao().loadAll().isEmpty() ? false : true;
    }

    /**
     * Drops only this model's singleton; DBCRMManager is left as it is, unlike clearInstance.
     */
    public void onDestroy() {
        if (instance != null) {
            instance = null;
        }
    }


    /**
     * Builds a database row from the stored basic customer with the same id, then overwrites the
     * owner, activity, counters, times, primary contact and stage fields with the server's values.
     * Returns null when no basic customer exists. Nothing here inserts or updates the row, so the
     * caller must store it.
     */
    public DBCRMCustomer updateSalesCustomer(Customer customer) {
        
        DBCRMCustomer dbcrmCustomer = null;
        // Looked up synchronously on the caller's thread.
        DBBasicCustomer basicCustomer = DBCRMBasicCustomerModel.getInstance().loadByKey(customer.getId());
        if (basicCustomer != null) {
            //更新数据
            dbcrmCustomer = basicCustomer.toDBCRMCustomer();
            
            dbcrmCustomer.setOwner_uid(customer.getOwner_uid());//更新负责人id
            dbcrmCustomer.setIs_delete(customer.getIs_delete());
            dbcrmCustomer.setLast_active_uid(customer.getLast_active_uid());
            dbcrmCustomer.setLast_active_time(customer.getLast_active_time());
            dbcrmCustomer.setActive_count(customer.getActive_count());
            dbcrmCustomer.setBack_opensea_count(customer.getBack_opensea_count());
            dbcrmCustomer.setChange_owner_count(customer.getChange_owner_count());
            dbcrmCustomer.setOpensea_id(customer.getOpensea_id());
            dbcrmCustomer.setInsert_time(customer.getInsert_time());
            dbcrmCustomer.setUpdate_time(customer.getUpdate_time());
            dbcrmCustomer.setDelete_time(customer.getDelete_time());
            dbcrmCustomer.setUpdate_uid(customer.getUpdate_uid());
            dbcrmCustomer.setDelete_uid(customer.getDelete_uid());
            dbcrmCustomer.setPrimary_contact_id(customer.getPrimary_contact_id());
            dbcrmCustomer.setPrimary_contact_name(customer.getPrimary_contact_name());
            dbcrmCustomer.setPrimary_contact_email(customer.getPrimary_contact_email());
            dbcrmCustomer.setPrimary_contact_mobile(customer.getPrimary_contact_mobile());
            dbcrmCustomer.setPrimary_contact_qq(customer.getPrimary_contact_qq());
            dbcrmCustomer.setPrimary_contact_weixin(customer.getPrimary_contact_weixin());
            dbcrmCustomer.setStage_id(customer.getStage_id());
        }

        // Null when the basic customer was missing.
        return dbcrmCustomer;


    }


    /**
     * 查找重复的电话号码
     * @return
     */
    public List<DBCRMCustomer> getCustomerByPhoneNumber(String phoneNumber) {

        // Substring match on Company_phone, run on the caller's thread. Example: " 1380 " becomes
        // %1380% and matches any number containing 1380.
        String searchText = "%" + phoneNumber.trim() + "%";
        QueryBuilder<DBCRMCustomer> queryBuilder = getCustomerDao().queryBuilder();
        queryBuilder.where(DBCRMCustomerDao.Properties.Company_phone.like(searchText));
        List<DBCRMCustomer> dbCRMCustomerList = queryBuilder.build().forCurrentThread().list();

        return dbCRMCustomerList;
    }

    /**
     * Same phone substring search run on queryThread, with the list delivered on the main thread.
     */
    public void getCustomerByPhoneNumber(String phoneNumber,final DMListener<List<DBCRMCustomer>> dmListener) {

        final String searchText = "%" + phoneNumber.trim() + "%";

        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMCustomer> queryBuilder = getCustomerDao().queryBuilder();
                queryBuilder.where(DBCRMCustomerDao.Properties.Company_phone.like(searchText));
                List<DBCRMCustomer> dbCRMCustomerList = queryBuilder.build().forCurrentThread().list();
                postOnLooper(Looper.getMainLooper(), dmListener, dbCRMCustomerList);
            }
        });
    }
}
