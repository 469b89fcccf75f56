/*
 * Keeps the local copy of service customers for the CRM screens and answers list, search and
 * lookup requests from it. Each database call gets the DAO anew from the DBCRMManager session.
 * Writes either run on the caller's thread (the Sync variants) or are handed to the inherited
 * singleThread executor. Reads build greenDAO queries on queryThread and hand their results to a
 * DMListener through postOnLooper. The filtered list combines three groups of the logged-in user's
 * customers: those they own, those they co-follow (from DBCRMServiceCooperationModel) and those
 * their subordinates own. The filter, paging and sort options the screens pass in are then added
 * on top.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.SiftCondition;
import com.dalrinor.crm.constant.CustomerBelongOptions;
import com.dalrinor.crm.db.bean.DBBasicCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.dao.DBCRMServiceCooperationDao;
import com.dalrinor.crm.db.dao.DBCRMServiceCustomerDao;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBCRMServiceCustomerModel extends DBCRMModel {
    /**
     * Lazily created shared model; it is set to null by clearInstance or onDestroy, and
     * getInstance then builds a fresh one.
     */
    private static DBCRMServiceCustomerModel instance;

    public static DBCRMServiceCustomerModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMServiceCustomerModel.class) {
                if (instance == null) {
                    instance = new DBCRMServiceCustomerModel();
                }
            }
        }
        return instance;
    }

    private DBCRMServiceCustomerModel() {
    }

    /**
     * Clears the database manager first and then drops the model, so the next getInstance works
     * against a newly created manager session.
     */
    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Looked up on every call rather than cached, so after DBCRMManager is cleared the next call
     * uses whatever session the new manager provides.
     */
    private DBCRMServiceCustomerDao getServiceCustomerDao() {
        return DBCRMManager.getInstance().getDaoSession().getDBCRMServiceCustomerDao();
    }

    private DBCRMServiceCooperationDao getServiceCooperationDao() {
        return DBCRMManager.getInstance().getDaoSession().getDBCRMServiceCooperationDao();
    }

    /**
     * Runs on the calling thread and writes the whole list in one transaction; a row whose key
     * already exists is replaced rather than duplicated.
     */
    public void insertOrReplaceSync(List<DBCRMServiceCustomer> customers) {
        getServiceCustomerDao().insertOrReplaceInTx(customers);
    }

    /**
     * Hands the write to singleThread and returns without waiting, so a read made right after this
     * call may not yet see the customer.
     */
    public void insertOrReplace(final DBCRMServiceCustomer customer) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getServiceCustomerDao().insertOrReplaceInTx(customer);
            }
        });
    }

    public void insertOrReplaceSync(DBCRMServiceCustomer customer) {
        getServiceCustomerDao().insertOrReplaceInTx(customer);
    }

    public void update(final DBCRMServiceCustomer customer) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getServiceCustomerDao().updateInTx(customer);
            }
        });
    }

    public void updateSync(DBCRMServiceCustomer customer) {
        getServiceCustomerDao().updateInTx(customer);
    }


    /**
     * Queued like the other asynchronous writes; the keys are removed in one transaction, and keys
     * with no matching row are simply not found.
     */
    public void delete(final List<Long> ids) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getServiceCustomerDao().deleteByKeyInTx(ids);
            }
        });
    }

    /**
     * The int id is widened to the long primary key the DAO expects before deleting.
     */
    public void delete(final int id) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getServiceCustomerDao().deleteByKey(((long) id));
            }
        });
    }

    public void deleteSync(List<Long> ids) {
        getServiceCustomerDao().deleteByKeyInTx(ids);
    }

    public void deleteSync(int id) {
        getServiceCustomerDao().deleteByKey(((long) id));
    }


    /**
     * Builds an updated service-customer object from a server Customer but does not save it. The
     * caller must pass the result to insertOrReplace or update. Returns null when no basic
     * customer with the same id exists locally.
     */
    public DBCRMServiceCustomer updateServiceCustomer(Customer customer) {

        DBBasicCustomer basicCustomer = DBCRMBasicCustomerModel.getInstance().loadByKey(customer.getId());
        DBCRMServiceCustomer serviceCustomer = null;
        if (basicCustomer != null) {
            // Fields shared with the basic record come from the stored basic customer, and the
            // lines below overwrite the ownership, follow-up, audit and primary-contact fields
            // with the Customer's values.
            serviceCustomer = basicCustomer.toServiceCustomer();
            serviceCustomer.setOwner_uid(customer.getOwner_uid());
            serviceCustomer.setIs_delete(customer.getIs_delete());
            serviceCustomer.setLast_active_uid(customer.getLast_active_uid());
            serviceCustomer.setLast_active_time(customer.getLast_active_time());

            // 跟进信息相关
            serviceCustomer.setActive_count(customer.getActive_count());
            serviceCustomer.setBack_opensea_count(customer.getBack_opensea_count());
            serviceCustomer.setChange_owner_count(customer.getChange_owner_count());
            serviceCustomer.setTodo_count(customer.getTodo_count());
            serviceCustomer.setLast_todo_content(customer.getLast_todo_content());
            serviceCustomer.setLast_todo_time(customer.getLast_todo_time());
            serviceCustomer.setOpensea_id(customer.getOpensea_id());

            serviceCustomer.setInsert_time(customer.getInsert_time());
            serviceCustomer.setUpdate_time(customer.getUpdate_time());
            serviceCustomer.setDelete_time(customer.getDelete_time());
            serviceCustomer.setUpdate_uid(customer.getUpdate_uid());
            serviceCustomer.setDelete_uid(customer.getDelete_uid());

            serviceCustomer.setPrimary_contact_id(customer.getPrimary_contact_id());
            serviceCustomer.setPrimary_contact_name(customer.getPrimary_contact_name());
            serviceCustomer.setPrimary_contact_email(customer.getPrimary_contact_email());
            serviceCustomer.setPrimary_contact_mobile(customer.getPrimary_contact_mobile());
            serviceCustomer.setPrimary_contact_qq(customer.getPrimary_contact_qq());
            serviceCustomer.setPrimary_contact_weixin(customer.getPrimary_contact_weixin());
        }

        return serviceCustomer;

    }

    /**
     * 获取 相应类型的所有服务客户
     */
    public void loadCustomerBySiftCondition(final QueryCond queryCond, final int pipeId,
                                            final int popTitlePosition,
                                            final int seqPosition,
                                            final SiftCondition condition,
                                            final DMListener<List<Customer>> resultListener) {
        // The whole query runs on queryThread. Each where call below is ANDed with the ones before
        // it, so the ownership, filter and paging conditions all narrow the same result.
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                log.e(" condition == > " + condition);
                log.e(" popTitlePosition  == > " + popTitlePosition);
                log.w(" pipeId    == > " + pipeId);
                log.w(" queryCond    == > " + queryCond);

                QueryBuilder<DBCRMServiceCustomer> queryBuilder = DBCRMServiceCustomerModel.this.getServiceCustomerDao().queryBuilder();

                List<Long> customerIdList = new ArrayList<>();

                //当前用户作为联合跟进人的所有客户的id
                customerIdList = DBCRMServiceCooperationModel.getInstance().getServiceCustomerIds(CrmUtils.getLoginUserId());

                log.w("作为联合跟进人的客户id--》" + customerIdList);

                //      服务客户 我的下属列表处理
                List<Long> ownerUserList = new ArrayList<>();
                ownerUserList = CrmUtils.getSubUserIds(CrmUtils.getLoginUserId());
                log.w("下属uid--》" + ownerUserList);

                // The ALL case matches rows in this service line whose owner is not -1, then
                // requires at least one of: owned by me, co-followed by me, or owned by a
                // subordinate. A popTitlePosition that matches no branch adds no ownership filter
                // at all.
                if (popTitlePosition == CustomerBelongOptions.CUSTOMER_ALL.getRelateId()) {//全部的服务客户

                    queryBuilder.where(DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId),
                                       DBCRMServiceCustomerDao.Properties.Owner_uid.notEq(-1));
                    queryBuilder.whereOr(DBCRMServiceCustomerDao.Properties.Owner_uid.eq(CrmUtils.getLoginUserId()),
                                         DBCRMServiceCustomerDao.Properties.Id.in(customerIdList),
                                         DBCRMServiceCustomerDao.Properties.Owner_uid.in(ownerUserList));

                } else if (popTitlePosition == CustomerBelongOptions.CUSTOMER_ME_BELONG.getRelateId()) { //服务客户 属于我的

                    queryBuilder.where(DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId),
                                       DBCRMServiceCustomerDao.Properties.Owner_uid.eq(CrmUtils.getLoginUserId()));

                } else if (popTitlePosition == CustomerBelongOptions.CUSTOMER_ME_COOPERATE.getRelateId()) { //服务客户 我作为联合跟进人

                    queryBuilder.where(DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId),
                                       DBCRMServiceCustomerDao.Properties.Id.in(customerIdList));

                } else if (popTitlePosition == CustomerBelongOptions.CUSTOMER_MY_SUBORDINATE.getRelateId()) { // 服务客户 我的下属


                    queryBuilder.where(DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId),
                                       DBCRMServiceCustomerDao.Properties.Owner_uid.in(ownerUserList));

                }

                // With a null condition only the ownership and paging rules apply.
                if (condition != null) {

                    //负责人
                    List<String> uidList = new ArrayList<>();
                    uidList = condition.getContacts();
                    if (uidList != null && !uidList.isEmpty()) {
                        // The owner filter is passed as a list of strings and is ANDed with the
                        // ownership branch, so it can only narrow that branch's rows.
                        queryBuilder.where(DBCRMServiceCustomerDao.Properties.Owner_uid.in(uidList));
                    }

                    //创建时间
                    HashMap<String, Long> createTime;

                    createTime = condition.getCreateTime();

                    // A non-empty map must hold both START_TIME and END_TIME, because each value
                    // is unboxed into a long. Both ends are inclusive.
                    if (createTime != null && !createTime.isEmpty()) {
                        long createStartTime = createTime.get("START_TIME");//创建开始时间
                        long createEndTime = createTime.get("END_TIME");//创建结束时间

                        log.e("创建开始时间 ＝＝》 " + TimeUtil.getCompleteTime(createStartTime));
                        log.e("创建结束时间 ＝＝》 " + TimeUtil.getCompleteTime(createEndTime));

                        queryBuilder.where(DBCRMServiceCustomerDao.Properties.Insert_time.ge(createStartTime),
                                           DBCRMServiceCustomerDao.Properties.Insert_time.le(createEndTime));
                    }


                    //最后跟进时间
                    HashMap<String, Long> activityTime;

                    activityTime = condition.getActivityTime();

                    if (activityTime != null && !activityTime.isEmpty()) {
                        long activityStartTime = activityTime.get("START_TIME");//活跃度开始时间
                        long activityEndTime = activityTime.get("END_TIME");//活跃度结束时间

                        log.e("跟进开始时间 ＝＝》 " + TimeUtil.getCompleteTime(activityStartTime));
                        log.e("跟进结束时间 ＝＝》 " + TimeUtil.getCompleteTime(activityEndTime));

                        queryBuilder.where(DBCRMServiceCustomerDao.Properties.Last_active_time.ge(activityStartTime),
                                           DBCRMServiceCustomerDao.Properties.Last_active_time.le(activityEndTime));
                    }


                    //未跟进时间
                    HashMap<String, Long> unActivityTime;

                    unActivityTime = condition.getUnActivityTime();

                    // Bounds are measured back from yesterday's start and end as returned by
                    // TimeUtil, not from the current moment. The map's values are subtracted from
                    // those bounds.
                    if (unActivityTime != null && !unActivityTime.isEmpty()) {

                        long unActivityStartTime = TimeUtil.getYesterday().get("START_TIME");
                        long unActivityEndTime = TimeUtil.getYesterday().get("END_TIME");


                        // With only MORE_THEN, a customer matches when it was last active at or
                        // before yesterday's start minus MORE_THEN. For example, a start of 1000
                        // and a MORE_THEN of 300 keeps rows at 700 or earlier.
                        if (!unActivityTime.containsKey("LESS_THEN") && unActivityTime.containsKey("MORE_THEN")) {

                            long activityStartTime = unActivityStartTime - ((long) condition.getUnActivityTime().get("MORE_THEN"));

                            queryBuilder.where(DBCRMServiceCustomerDao.Properties.Last_active_time.le(activityStartTime));


                        } else if (unActivityTime.containsKey("LESS_THEN") && unActivityTime.containsKey("MORE_THEN")) {

                            long activityStartTime = unActivityStartTime - unActivityTime.get("LESS_THEN");
                            long activityEndTime = unActivityEndTime - unActivityTime.get("MORE_THEN");

                            queryBuilder.where(DBCRMServiceCustomerDao.Properties.Last_active_time.ge(activityStartTime),
                                               DBCRMServiceCustomerDao.Properties.Last_active_time.le(activityEndTime));
                        } else if (unActivityTime.containsKey("NEVER_FOLLOW")) {

                            long activityStartTime = 0;

                            queryBuilder.where(DBCRMServiceCustomerDao.Properties.Last_active_time.eq(activityStartTime));

                        }

                    }


                }

                // Paging works by cursor. queryCond.getStart() is the sort value of the last row
                // already shown, and a value of -1 or lower means the first page. Case 0 pages by
                // update time and case 1 by insert time, newest first. Any other seqPosition gets
                // neither a cursor nor an order.
                switch (seqPosition) {
                    case 0:
                        if (queryCond.getStart() > -1) {

                            queryBuilder.where(DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId),
                                               DBCRMServiceCustomerDao.Properties.Update_time.lt(queryCond.getStart()));
                        } else {
                            queryBuilder.where(DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId));

                        }
                        queryBuilder.orderDesc(DBCRMServiceCustomerDao.Properties.Update_time);
                        break;
                    case 1:
                        if (queryCond.getStart() > -1) {

                            queryBuilder.where(DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId),
                                               DBCRMServiceCustomerDao.Properties.Insert_time.lt(queryCond.getStart()));
                        } else {
                            queryBuilder.where(DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId));

                        }
                        queryBuilder.orderDesc(DBCRMServiceCustomerDao.Properties.Insert_time);
                        break;
                }

                queryBuilder.build();
                // list() is called on the builder, so the query it runs includes this limit of
                // queryCond.getCount() rows.
                queryBuilder.limit(queryCond.getCount());
                List<DBCRMServiceCustomer> result = queryBuilder.list();

                log.e("db result size ===> " + result.size());
                log.e("db result ===> " + result);

                // Rows are converted to Customer objects and the listener is called on the main
                // thread.
                postOnLooper(Looper.getMainLooper(), resultListener, serviceToCustomer(result));
            }
        });
    }

    /**
     * Requires a non-null list. An empty input yields a new empty list, and otherwise each row's
     * toCustomer result is added in query order.
     */
    private List<Customer> serviceToCustomer(List<DBCRMServiceCustomer> data) {
        List<Customer> customers = new ArrayList<>();
        if (!data.isEmpty()) {
            for (DBCRMServiceCustomer customer : data) {
                customers.add(customer.toCustomer());
            }
        }
        return customers;
    }


    public DBCRMServiceCustomer loadByKey(long customerId) {
        return getServiceCustomerDao().load(customerId);
    }

    /**
     * Runs on the caller's thread with one DAO load per id. Ids with no row are skipped and the
     * rest keep the input order, so the result can be shorter than customerIds.
     */
    public List<DBCRMServiceCustomer> loadByKeys(List<Long> customerIds) {
        List<DBCRMServiceCustomer> dbcrmCustomers = new ArrayList<>();
        for (int i = 0; i < customerIds.size(); i++) {
            DBCRMServiceCustomer customer = getServiceCustomerDao().load(customerIds.get(i));
            if (customer != null)
                dbcrmCustomers.add(customer);
        }
        return dbcrmCustomers;
    }

    /**
     * Checks whether the logged-in user has subordinates and then picks one of two searches. Both
     * deliver their rows asynchronously to dmListener. text must be non-null because the searches
     * trim it.
     */
    public void loadCustomerBySearch(final long pipeId, String text, final DMListener<List<DBCRMServiceCustomer>> dmListener) {

        final DMListener<Boolean> hasSubordinateListener = new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean data) {
                if (data) {
                    List<Long> ownerUserList = new ArrayList<>();
                    ownerUserList = CrmUtils.getSubUserIds(CrmUtils.getLoginUserId());
                    // The subordinate ids are fetched only when the user has subordinates, and the
                    // search then widens the ownership rule to include them.
                    selectWithHasSub(pipeId, text, ownerUserList, dmListener);
                } else {
                    selectWithNoSub(pipeId, text, dmListener);
                }
            }
        };
        CrmUtils.hasSubordinate(CrmUtils.getLoginUserId(), hasSubordinateListener);

    }

    /**
     * Matches rows in the service line whose owner is not -1 that are owned by me, co-followed by
     * me or owned by someone in ownerList. The search text must also appear in the name, short
     * name, short pinyin or pinyin. Results are sorted newest inserted first, with no limit.
     */
    private void selectWithHasSub(final long pipeId, String text, final List<Long> ownerList, final DMListener<List<DBCRMServiceCustomer>> dmListener) {
        // The text is trimmed and wrapped in % so LIKE matches it anywhere in the field. Blank
        // input becomes "%%", which matches every non-null value.
        final String search_text = "%" + text.trim() + "%";
        log.e("search_text ==> " + search_text);
        Runnable searchRunnable = new Runnable() {
            @Override
            public void run() {
                List<Long> customerIdList = new ArrayList<>();
                customerIdList = DBCRMServiceCooperationModel.getInstance().getServiceCustomerIds(CrmUtils.getLoginUserId());
                log.w("作为联合跟进人的客户id--》" + customerIdList);
                QueryBuilder<DBCRMServiceCustomer> queryBuilder = getServiceCustomerDao().queryBuilder();
                queryBuilder.where(DBCRMServiceCustomerDao.Properties.Owner_uid.notEq(-1),
                                   DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId),
                                   queryBuilder.or(DBCRMServiceCustomerDao.Properties.Owner_uid.eq(CrmUtils.getLoginUserId()),
                                                   DBCRMServiceCustomerDao.Properties.Id.in(customerIdList),
                                                   DBCRMServiceCustomerDao.Properties.Owner_uid.in(ownerList)),
                                   queryBuilder.or(DBCRMServiceCustomerDao.Properties.Name.like(search_text),
                                                   DBCRMServiceCustomerDao.Properties.Short_name.like(search_text),
                                                   DBCRMServiceCustomerDao.Properties.Short_pinyin.like(search_text),
                                                   DBCRMServiceCustomerDao.Properties.Pinyin.like(search_text)));

                queryBuilder.orderDesc(DBCRMServiceCustomerDao.Properties.Insert_time);
                Query query = queryBuilder.build();
                query.forCurrentThread();
                List<DBCRMServiceCustomer> serviceCustomerList = queryBuilder.list();

                log.e("service  customerList ==> " + serviceCustomerList);

                postOnLooper(Looper.getMainLooper(), dmListener, serviceCustomerList);
            }
        };
        queryThread.submit(searchRunnable);
    }

    private void selectWithNoSub(final long pipeId, String text, final DMListener<List<DBCRMServiceCustomer>> dmListener) {
        final String search_text = "%" + text.trim() + "%";
        log.e("search_text ==> " + search_text);
        Runnable searchRunnable = new Runnable() {
            @Override
            public void run() {
                List<Long> customerIdList = new ArrayList<>();
                customerIdList = DBCRMServiceCooperationModel.getInstance().getServiceCustomerIds(CrmUtils.getLoginUserId());
                log.w("作为联合跟进人的客户id--》" + customerIdList);
                QueryBuilder<DBCRMServiceCustomer> queryBuilder = getServiceCustomerDao().queryBuilder();
                queryBuilder.where(DBCRMServiceCustomerDao.Properties.Owner_uid.notEq(-1),
                                   DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId),
                                   queryBuilder.or(DBCRMServiceCustomerDao.Properties.Owner_uid.eq(CrmUtils.getLoginUserId()),
                                                   DBCRMServiceCustomerDao.Properties.Id.in(customerIdList)),
                                   queryBuilder.or(DBCRMServiceCustomerDao.Properties.Name.like(search_text),
                                                   DBCRMServiceCustomerDao.Properties.Short_name.like(search_text),
                                                   DBCRMServiceCustomerDao.Properties.Short_pinyin.like(search_text),
                                                   DBCRMServiceCustomerDao.Properties.Pinyin.like(search_text)));

                queryBuilder.orderDesc(DBCRMServiceCustomerDao.Properties.Insert_time);
                Query query = queryBuilder.build();
                query.forCurrentThread();
                List<DBCRMServiceCustomer> serviceCustomerList = queryBuilder.list();

                log.e("service  customerList ==> " + serviceCustomerList);

                postOnLooper(Looper.getMainLooper(), dmListener, serviceCustomerList);
            }
        };
        queryThread.submit(searchRunnable);
    }

    /**
     * Duplicate check by name within one service line. There is no ownership or owner -1 rule, so
     * customers of every owner in the line can match.
     */
    public void loadDuplicateCheckingServiceCustomerBySearch(final long pipeId, String text, final DMListener<List<DBCRMServiceCustomer>> dmListener) {

        final String searchText = "%" + text.trim() + "%";
        log.e("search_text ==> " + searchText);

        Runnable searchRunnable = new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMServiceCustomer> queryBuilder = getServiceCustomerDao().queryBuilder();
                queryBuilder.where(DBCRMServiceCustomerDao.Properties.Serviceline_id.eq(pipeId),
                                   DBCRMServiceCustomerDao.Properties.Name.like(searchText));

                queryBuilder.orderDesc(DBCRMServiceCustomerDao.Properties.Insert_time);
                queryBuilder.build().forCurrentThread();
                List<DBCRMServiceCustomer> dbcrmServiceCustomers = queryBuilder.list();
                // The result is posted to the looper of the thread running the query rather than
                // the main looper, unlike the list and search methods above.
                postOnLooper(Looper.myLooper(), dmListener, dbcrmServiceCustomers);
            }
        };
        queryThread.submit(searchRunnable);
    }

    @Override
    protected String getTableName() {
        // Prefixes the DAO's table name with Utils.getPath(), giving the name the base model uses
        // for this table.
        return Utils.getPath() + getServiceCustomerDao().getTablename();
    }

    /**
     * Only drops the singleton. Unlike clearInstance, the DBCRMManager instance is left in place.
     */
    public void onDestroy() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Runs on the caller's thread and loads every row just to test for emptiness. It returns true
     * when at least one service customer is stored.
     */
    public boolean isNotNull() {
        return !this.getServiceCustomerDao().loadAll().isEmpty();
    }

    /**
     * Substring match on the company phone across all service lines and owners, in no set order.
     * phoneNumber must be non-null because it is trimmed.
     */
    public void getCustomerByPhoneNumber(String phoneNumber, final DMListener<List<DBCRMServiceCustomer>> dmListener) {
        final String searchText = "%" + phoneNumber.trim() + "%";
        Runnable searchRunnable = new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMServiceCustomer> queryBuilder = getServiceCustomerDao().queryBuilder();
                queryBuilder.where(DBCRMServiceCustomerDao.Properties.Company_phone.like(searchText));
                List<DBCRMServiceCustomer> dbCRMServiceCustomerList = queryBuilder.build().forCurrentThread().list();
                // Like the duplicate check, the result is posted to the looper of the query thread
                // rather than the main looper.
                postOnLooper(Looper.myLooper(), dmListener, dbCRMServiceCustomerList);
            }
        };

        queryThread.submit(searchRunnable);
    }
}
