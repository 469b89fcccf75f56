/*
 * Acts as the process-wide access point for customer data: each public method builds a request
 * object and sends it through HttpManager with a dedicated callback that holds this manager, or
 * reads the local customer tables through the inherited DAO session. Work that touches the
 * database is queued on the inherited singleThread and results go back through the inherited
 * handler. The single instance is built lazily by getInstance and dropped by clearInstance, which
 * also closes the database manager, so later calls get a fresh instance. Many methods return
 * without sending anything when their callback or listener is null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.bean.ImportLog;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.Customer;
import com.dalrinor.crm2.sale.model.bean.CustomerCommonInfo;
import com.dalrinor.crm2.sale.model.bean.CustomerExtend;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerIdBean;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.crm2.sale.model.bean.CustomerLogBean;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.model.bean.CustomerTotalBean;
import com.dalrinor.crm2.sale.model.bean.DistinctContactBean;
import com.dalrinor.crm2.sale.model.bean.DistinctCustomerBean;
import com.dalrinor.crm2.sale.model.bean.DistinctFieldBean;
import com.dalrinor.crm2.sale.model.bean.DistinctFieldShowBean;
import com.dalrinor.crm2.sale.model.bean.DistinctRuleBean;
import com.dalrinor.crm2.sale.model.bean.EffectiveCustomerBean;
import com.dalrinor.crm2.sale.model.bean.FieldDistinctBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomerInfoPermission;
import com.dalrinor.crm2.sale.model.db.bean.DBSCustomer;
import com.dalrinor.crm2.sale.model.db.dao.DBCustomerInfoPermissionDao;
import com.dalrinor.crm2.sale.model.request.CRMPermissionRequest;
import com.dalrinor.crm2.sale.model.request.CustomerAddAddressRequest;
import com.dalrinor.crm2.sale.model.request.CustomerChangeOwnerRequest;
import com.dalrinor.crm2.sale.model.request.CustomerCheckCopyRequest;
import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.model.request.CustomerDeleteRequest;
import com.dalrinor.crm2.sale.model.request.CustomerExtendRequest;
import com.dalrinor.crm2.sale.model.request.CustomerFetchRequest;
import com.dalrinor.crm2.sale.model.request.CustomerFilterRequest;
import com.dalrinor.crm2.sale.model.request.CustomerGetRequest;
import com.dalrinor.crm2.sale.model.request.CustomerHistoryRequest;
import com.dalrinor.crm2.sale.model.request.CustomerImportLogRequest;
import com.dalrinor.crm2.sale.model.request.CustomerIncrementRequest;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.model.request.CustomerLogRequest;
import com.dalrinor.crm2.sale.model.request.CustomerReturnOpenSeaRequest;
import com.dalrinor.crm2.sale.model.request.CustomerSalePermissionRequest;
import com.dalrinor.crm2.sale.model.request.CustomerServiceOwnerSetRequest;
import com.dalrinor.crm2.sale.model.request.CustomerSystemRequest;
import com.dalrinor.crm2.sale.model.request.CustomerTotalRequest;
import com.dalrinor.crm2.sale.model.request.CustomerUpdateRequest;
import com.dalrinor.crm2.sale.model.request.DistinctToolSearchRequest;
import com.dalrinor.crm2.sale.model.request.FieldDistinctRequest;
import com.dalrinor.crm2.sale.model.request.GroupRelationCreateRequest;
import com.dalrinor.crm2.sale.model.request.GroupRelationUpdateRequest;
import com.dalrinor.crm2.sale.model.request.PermissionCustomerInfoIncrementRequest;
import com.dalrinor.crm2.sale.model.request.RuleDistinctGetRequest;
import com.dalrinor.crm2.sale.model.request.SeaCustomerTranslateRequest;
import com.dalrinor.crm2.sale.model.request.VerifyCustomerRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;
import java.util.Map;

/**
 * singleThread, handler, getDaoSession and closeDBManager used below come from CrmDataManager.
 */
public class CustomerDataManager extends CrmDataManager {
    /**
     * volatile lets the unlocked read in getInstance see a fully constructed object written by
     * another thread.
     */
    private static volatile CustomerDataManager instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private CustomerDataManager() {
    }

    /**
     * Synchronized on the class, the same lock getInstance takes when creating, so clearing cannot
     * interleave with construction; the old instance closes its database manager before the
     * reference is dropped.
     */
    public static synchronized void clearInstance() {
        if(null != instance)
            instance.closeDBManager();
        instance = null;
    }

    public static CustomerDataManager getInstance() {
        // Reading the volatile field once into a local keeps the common path to a single volatile
        // read; it is read again under the lock because another thread may have created the
        // instance meanwhile.
        CustomerDataManager result = instance;
        if (result == null) {
            synchronized (CustomerDataManager.class) {
                result = instance;
                if (result == null) instance = result = new CustomerDataManager();
            }
        }
        return result;
    }

    /**
     * 调配客户负责人
     *
     * @param request  客户修改负责人的请求包
     * @param callback 回调
     */
    public void customerChangeOwner(CustomerChangeOwnerRequest request,
                                    final ResultCallBack<Object> callback) {
        // Without a callback the request is never sent, so the owner change does not happen at
        // all.
        if (callback == null){
            return;
        }

        HttpManager.put(request, new CustomerChangeSimpleCallback(this,callback));
    }

    /**
     * 新建客户
     *
     * @param request  新建客户的请求参数
     * @param callback 回调
     */
    public void customerCreate(CustomerCreateRequest request,
                               final ResultCallBack<DBCustomer> callback) {
        // No null check here: the callback is handed to CustomerChangeCallback2 as given.
        HttpManager.postString(request, new CustomerChangeCallback2(this,callback));
    }

    /**
     * 删除客户
     *
     * @param ids      删除的客户ID
     * @param callback 回调
     */
    public void customerDelete(String ids, String end_date, final ResultCallBack callback) {
        if (callback == null){
            return;
        }
        // ids travels as one String inside CustomerDeleteRequest together with end_date.
        HttpManager.delete(new CustomerDeleteRequest(ids, end_date), new CustomerChangeCallback(this,callback));
    }

    /**
     * 修改客户
     *
     * @param request  更新客户请求包
     * @param callback 回调
     */
    public void customerEdit(CustomerUpdateRequest request,
                             final ResultCallBack<Object> callback) {
        if (callback == null){
            return;
        }
        // The request is also given to the callback, so the response handler can see what was
        // sent.
        HttpManager.put(request, new CustomerUpdateCallback(this,callback, request));
    }

    /**
     * 抢客户
     *
     * @param customer_ids 客户ID（集）
     * @param base_id      跟进记录ID
     * @param callback     回调
     */
    public void customerFetch(List<Long> customer_ids,
                              long base_id,
                              final ResultCallBack<Object> callback) {
        if (callback == null){
            return;
        }
        // customer_ids and base_id are packed into one CustomerFetchRequest sent with PUT.
        HttpManager.put(new CustomerFetchRequest(customer_ids, base_id), new CustomerChangeCallback6(this,callback));
    }

    /**
     * 客户列表筛选
     *
     * @param request  过滤请求
     * @param callback 回调
     */
    public void customerFilter(CustomerFilterRequest request, final ResultCallBack<CustomerFilterListBean> callback) {
        if (callback == null){
            return;
        }
        // Filter results come back as a CustomerFilterListBean through CustomerFilterListCallback;
        // a null callback stops the request.
        HttpManager.postString(request, new CustomerFilterListCallback(this,callback));
    }

    /**
     * 分组关系建立
     *
     * @param request  请求包
     * @param callback 回调
     */
    public void customerGroupRelationCreate(GroupRelationCreateRequest request, final ResultCallBack callback) {
        if (callback == null){
            return;
        }

        // Creation is sent through postString with ObjectCallback, while the update below uses PUT
        // with SimpleResponseCallback.
        HttpManager.postString(request, new ObjectCallback(this,callback));
    }

    /**
     * 分组关系修改
     *
     * @param request  请求包
     * @param callback 回调
     */
    public void customerGroupRelationUpdate(GroupRelationUpdateRequest request, final ResultCallBack callback) {
        if (callback == null){
            return;
        }

        HttpManager.put(request, new SimpleResponseCallback(this,callback));
    }

    /**
     * 返回公海
     *
     * @param request  请求包
     * @param callback 回调
     */
    public void customerReturnOpenSea(CustomerReturnOpenSeaRequest request, final ResultCallBack<Object> callback) {
        if (callback == null){
            return;
        }

        // Returning to the open sea is sent as a PUT and handled by CustomerChangeCallback3.
        HttpManager.put(request, new CustomerChangeCallback3(this,callback));
    }


    /**
     * 获取客户详情
     *
     * @param customer_id 客户ID
     * @param listener    获取结果回调
     */
    public void fetchCustomer(long customer_id, DMListener<DBCustomer> listener) {
        // The cache read and the increment request run in one singleThread task, so the cached row
        // (null when nothing is cached) is posted to the listener before the increment is
        // requested, and the increment is requested even when listener is null.
        singleThread.submit(() -> {
            // 读缓存
            DBCustomer dbCustomer = loadCustomer(customer_id);
            if (listener != null) {
                handler.post(() -> listener.onFinish(dbCustomer));
            }

            // 拉增量
            incrementCustomer(customer_id, new CustomerFetchCallback2(this,listener));
        });
    }

    /**
     * 获取客户的权限：编辑和删除
     *
     * @param customer_id 客户ID
     * @param listener    回调
     */
    public void fetchCustomerOperatePermission(long customer_id, DMListener<CustomerListModel> listener) {
        if (listener == null){
            return;
        }
        CustomerSalePermissionRequest request = new CustomerSalePermissionRequest();
        request.customer_id = customer_id;
        // Only customer_id is set on the permission request before the GET.
        HttpManager.get(request, new CustomerListCallback4(this,listener));
    }

    /**
     * 从缓存中获取客户
     *
     * @param customer_id 客户ID
     * @param callback    获取结果回调
     */
    public void getCustomer(long customer_id, final ResultCallBack<DBCustomer> callback) {
        if (callback == null){
            return;
        }

        singleThread.submit(() -> {
            // loadCustomer runs here on singleThread rather than on the caller's thread.
            DBCustomer customer = loadCustomer(customer_id);

            if (customer != null) {
                handler.post(() -> callback.onSuccess(customer));
            } else {
                // On a cache miss the customer is fetched over HTTP; the customer passed to
                // CustomerTransferCallback is always null in this branch.
                getCustomerFromHttp(customer_id, new CustomerTransferCallback(this,callback,customer));
            }
        });
    }

    /**
     * 获取客户扩展信息：市场部负责人和微社区等公司对象信息
     *
     * @param pool_id  客户ID
     * @param listener 回调
     */
    public void getCustomerExtend(long pool_id, int type, DMListener<CustomerExtend> listener) {
        if (listener == null){
            return;
        }
        // pool_id and type go into CustomerExtendRequest; a null listener stops the call before
        // any request is made.
        HttpManager.get(new CustomerExtendRequest(pool_id, type), new CustomerExtendCallback(this,listener));
    }

    /**
     * 从Http请求获取Customer对象
     *
     * @param customerId 客户ID
     * @param callback   回调
     */
    public void getCustomerFromHttp(long customerId, final ResultCallBack<Customer> callback) {
        if (callback == null){
            return;
        }
        // Overloaded with the DMListener version below; both send the same CustomerGetRequest and
        // differ only in the callback that wraps the response.
        HttpManager.get(new CustomerGetRequest(customerId), new CustomerCallback(this,callback));
    }

    /**
     * 从Http获取用户列表
     *
     * @param request  请求包
     * @param callback 回调
     */
    public void getCustomerListFromHttp(CustomerListGetRequest request,
                                        final ResultCallBack<CommonListBean<CustomerSingleBean>> callback) {
        if (callback == null){
            return;
        }
        // The request object is sent as given through postString; CustomerListCallback2 receives
        // the page for callback.
        HttpManager.postString(request, new CustomerListCallback2(this,callback));
    }

    /**
     * @param customer_id 客户ID
     * @param callback    回调
     */
    public void getCustomerTotal(long customer_id, final ResultCallBack<CustomerTotalBean> callback) {
        if (callback == null){
            return;
        }
        CustomerTotalRequest request = new CustomerTotalRequest();
        request.customer_id = customer_id;
        // The totals request carries only customer_id.
        HttpManager.get(request, new CustomerTotalCallback(this,callback));
    }

    /**
     * 线索转客户
     *
     * @param customer_name  客户名称
     * @param subcustomer_id 线索ID
     * @param callback       回调函数
     */
    public void seaCustomerTranslate(String customer_name, long subcustomer_id, final ResultCallBack<Object> callback) {
        // No null check on callback; it goes straight to CustomerChangeMainCallback.
        HttpManager.put(new SeaCustomerTranslateRequest(customer_name, subcustomer_id), new CustomerChangeMainCallback(this,callback));
    }

    /**
     * 客户有效验证
     *
     * @param customer_id 客户ID
     * @param callback    回调
     */
    public void verifyCustomer(long customer_id, final ResultCallBack<EffectiveCustomerBean> callback) {
        // No null check on callback; EffectiveCustomerCallback receives it as given.
        HttpManager.get(new VerifyCustomerRequest(customer_id), new EffectiveCustomerCallback(this,callback));
    }


    /**
     * 刷新客户
     *
     * @param customer_id 客户数据ID
     * @param request     是否是搜索客户
     */
    public void refreshCustomer(long customer_id, boolean request) {
        // Passes no callback, so only the work CustomerIncrementCallback does by itself follows;
        // the request argument is forwarded as the isSearch flag.
        fetchIncrementCustomer(customer_id, null, request);
    }

    // 刷新客户。
    public void refreshCustomerDefault(long customer_id) {
        // Same as refreshCustomer(customer_id, false).
        fetchIncrementCustomer(customer_id, null, false);
    }

    /**
     * 获取有权限查看市场部客户信息的人
     *
     * @param callback 回调
     */
    public void getCustomerPermissionIds(final ResultCallBack<List<Long>> callback) {
        if (callback == null){
            return;
        }
        // CRMPermissionRequest is sent with no parameters; PermissionUsersCallback delivers the
        // list of user ids.
        HttpManager.get(new CRMPermissionRequest(), new PermissionUsersCallback(this,callback));
    }

    /**
     * 从HTTP中获取客户详情
     *
     * @param customer_id 客户ID
     * @param listener    回调
     */
    public void getCustomerFromHttp(long customer_id, DMListener<DBCustomer> listener) {
        if (listener == null){
            return;
        }
        // Same request as getCustomerFromHttp(long, ResultCallBack), but the response is handled
        // by CustomerFetchCallback for a DMListener.
        HttpManager.get(new CustomerGetRequest(customer_id), new CustomerFetchCallback(this,listener));
    }

    /**
     * 客户增量响应
     *
     * @param customer_id 客户ID
     * @param callback    回调
     */
    public void incrementCustomer(long customer_id, final ResultCallBack<DBCustomer> callback) {
        // Always marks the fetch as not a search.
        fetchIncrementCustomer(customer_id, callback, false);
    }

    /**
     * 获取客户增量
     *
     * @param customer_id 客户ID
     * @param callback    回调
     * @param isSearch    是否属于搜索
     */
    public void fetchIncrementCustomer(long customer_id, final ResultCallBack<DBCustomer> callback,
                                       boolean isSearch) {

        // callback may be null, as refreshCustomer and refreshCustomerDefault pass null, so it is
        // forwarded unchecked; isSearch travels in the callback, not in the request.
        CustomerIncrementRequest request = new CustomerIncrementRequest();
        request.customer_id = customer_id;
        HttpManager.get(request, new CustomerIncrementCallback(this,callback,isSearch));
    }

    /**
     * 获取重复判断规则
     *
     * @param callback
     */
    public void getDistinctRule(ResultCallBack<DistinctRuleBean> callback) {
        // Shared by getDistinctFieldShow and getDistinctFields, which pass their wrapping
        // callbacks into it; callback is not null-checked.
        HttpManager.get(new RuleDistinctGetRequest(), new DistinctRuleCallback(this,callback));
    }

    /**
     * 获取客户关联信息
     *
     * @param customer_id 客户ID
     * @param callback    回调
     */
    public void getCustomerInfo(long customer_id, final ResultCallBack<CustomerCommonInfo> callback) {
        // The customer record carries the id and name that CustomerCommonInfo reads.
        CustomerGetRequest request = new CustomerGetRequest(customer_id);
        // Reuses the single-customer GET request; CustomerInfoCallback turns the response into the
        // CustomerCommonInfo the callback expects.
        HttpManager.get(request, new CustomerInfoCallback(this,callback));
    }

    /**
     * 从缓存获取客户
     *
     * @param customer_id 客户ID
     * @return
     */
    public DBCustomer loadCustomer(long customer_id) {
        // Synchronous lookup by primary key on the caller's thread; greenDAO's load returns null
        // when no row has that key, and the callers in this class run it inside singleThread
        // tasks.
        return getDaoSession().getDBCustomerDao().load(customer_id);
    }

    /**
     * 获取展示的重复判断字段
     *
     * @param callback
     */
    public void getDistinctFieldShow(ResultCallBack<DistinctFieldShowBean> callback) {
        // Fetches the distinct rule and lets DistinctFieldShowCallback derive the shown fields
        // from it; getDistinctFields does the same with a different wrapper.
        getDistinctRule(new DistinctFieldShowCallback(this,callback));
    }

    /**
     * 客户附加信息权限增量
     */
    public void incrementCustomerInfoPermission() {
        PermissionCustomerInfoIncrementRequest request = new PermissionCustomerInfoIncrementRequest();
        // Starts from the identity last stored under customer_info_permission_inc; the request
        // goes to the callback so it can compare that identity with the response.
        request.identity = SaleIncrementStore.getStoredLong("customer_info_permission_inc");
        HttpManager.get(request, new CustomerInfoPermissionIncrementCallback(this,request));
    }

    /**
     * 重复判断工具搜索
     *
     * @param request  搜索请求
     * @param callback 回调
     */
    public void searchDistinctCustomers(DistinctToolSearchRequest request, ResultCallBack<CommonListBean<DistinctCustomerBean>> callback) {
        // searchDistinctCustomers and searchDistinctContacts take the same request type and differ
        // only in the callback and result bean.
        HttpManager.postString(request, new DistinctCustomerListCallback(this,callback));
    }

    /**
     * 检查单字段权限
     *
     * @param form_id    表单ID
     * @param field_name 字段名称
     * @return 在缓存中找不到权限记录，或者在缓存中不存在，那就是有权限：true
     */
    public boolean checkFieldPermission(int form_id, String field_name) {
        // Runs a synchronous query on the caller's thread for the permission row of this form.
        QueryBuilder<DBCustomerInfoPermission> basic = getDaoSession().getDBCustomerInfoPermissionDao().queryBuilder();
        // The empty WhereCondition array fills the varargs parameter with no extra conditions.
        basic.where(DBCustomerInfoPermissionDao.Properties.Form_id.eq(form_id), new WhereCondition[0]);
        // Only the first matching row is considered.
        basic.limit(1);
        List<DBCustomerInfoPermission> permissions = basic.list();

        // False only when a row exists and its fields contain field_name: with a row for form 3
        // listing phone, (3, phone) gives false, (3, email) true, and a form with no row true.
        return ListUtils.isEmpty(permissions) || !permissions.get(0).getFields().contains(field_name);
    }


    /**
     * 下载重复判断字段的字段内容
     *
     * @param callback
     */
    public void getDistinctFields(ResultCallBack<Map<Long, DistinctFieldBean>> callback) {
        getDistinctRule(new DistinctFieldMapCallback(this,callback));
    }

    /**
     * 获取字段选择值域信息
     *
     * @param id       表单ID
     * @param pid
     * @param callback 回调
     */
    public void fetchFieldDistinct(long id, String agent, Long pid, ResultCallBack<FieldDistinctBean> callback) {
        // id, agent and pid go into one FieldDistinctRequest; pid is a boxed Long and may be null.
        HttpManager.postString(new FieldDistinctRequest(id, agent, pid), new FieldDistinctCallback(this,callback));
    }

    /**
     * 获取历史客户
     *
     * @param key      隐转号码或者是handle
     * @param type     搜索类型
     * @param listener 回调
     */
    public void getCustomerHistory(String key, int type, DMListener<List<CustomerListModel>> listener) {
        CustomerHistoryRequest request = new CustomerHistoryRequest();
        request.key = key;
        request.type = type;
        // Unlike most methods here, listener is not null-checked before the request is sent.
        HttpManager.get(request, new CustomerListCallback3(this,listener));
    }

    /**
     * 重复判断工具搜索
     *
     * @param request  搜索请求
     * @param callback 回调
     */
    public void searchDistinctContacts(DistinctToolSearchRequest request, ResultCallBack<CommonListBean<DistinctContactBean>> callback) {
        HttpManager.postString(request, new DistinctContactListCallback(this,callback));
    }

    /**
     * 获取导入Log
     *
     * @param import_id 导入ID
     * @param listener  回调
     */
    public void getCustomerImportLog(long import_id, DMListener<List<ImportLog>> listener) {
        if (listener == null){
            return;
        }
        // A null listener stops the call before the import log request is built.
        CustomerImportLogRequest request = new CustomerImportLogRequest();
        request.import_id = import_id;
        HttpManager.get(request, new ImportLogListCallback(this,listener));
    }

    /**
     * 获取客户Log
     *
     * @param request  请求
     * @param callback 回调
     */
    public void getCustomerLogs(CustomerLogRequest request, ResultCallBack<List<CustomerLogBean>> callback) {
        // Sent through postString; the callback is forwarded without a null check.
        HttpManager.postString(request, new CustomerLogCallback(this,callback));
    }

    /**
     * 转为业务客户
     *
     * @param customer_id 客户ID
     * @param user_id     负责人ID
     * @param callback    回调
     */
    public void setServiceOwner(long customer_id, long user_id, ResultCallBack<DBSCustomer> callback) {
        // customer_id is also given to CustomerCallback2 alongside the request.
        HttpManager.postString(new CustomerServiceOwnerSetRequest(customer_id, user_id), new CustomerCallback2(this,callback,customer_id));
    }

    /**
     * 检查是否重复客户
     *
     * @param module
     * @param name
     * @param listener
     */
    public void checkCopyCustomer(int module, String name ,DMListener<CustomerIdBean> listener){
        CustomerCheckCopyRequest request = new CustomerCheckCopyRequest();
        request.module = module;
        request.name = name;
        // module and name are set on the request; listener is passed on without a null check.
        HttpManager.get(request,new CustomerIdCallback(this,listener));
    }

    /**
     * 获取系统客户
     * @param customer_id
     * @param listener
     */
    public void getSystemCustomer(Long customer_id,DMListener<Customer> listener){
        CustomerSystemRequest request = new CustomerSystemRequest();
        request.customer_id = customer_id;
        // customer_id is a boxed Long assigned to the request unchecked, so a null reaches the
        // request as is.
        HttpManager.get(request,new CustomerCallback3(this,listener));
    }

    /**
     * Sends the address request through postString and leaves the response to ObjectCallback2.
     */
    public void addCustomerAddress(CustomerAddAddressRequest request,ResultCallBack<Object> callBack){
        HttpManager.postString(request,new ObjectCallback2(this,callBack));
    }
}
