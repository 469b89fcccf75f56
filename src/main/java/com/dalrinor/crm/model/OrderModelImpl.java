/*
 * Fetches, caches and edits orders and their invoices, collections, refunds and returned-goods
 * records over HTTP, picking /Crm or /Customerservice endpoints from an isCRM flag. List,
 * increment, create and update order calls write the orders they receive into the local order
 * table through orderModel, while invoice, collection and refund calls only report status.
 * Incremental sync keeps a per-customer identity watermark in CrmUtils and applies insert, update
 * and delete sets in a task submitted through IMTools. It then reads the customer's orders back
 * from the table and posts them through the inherited handler. Local queries convert DBCRMOrder
 * rows to Order beans before handing them on. Public methods return nothing; results reach callers
 * through listener callbacks.
 */
package com.dalrinor.crm.model;

import android.util.Log;

import com.dalrinor.common.FieldManager;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.db.bean.DBField;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.bean.IdentityRecors;
import com.dalrinor.crm.bean.Invoice;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderDocument;
import com.dalrinor.crm.bean.OrderRecordSiftCondition;
import com.dalrinor.crm.bean.OrderReturn;
import com.dalrinor.crm.bean.PubCMCondition;
import com.dalrinor.crm.bean.PubCMPageInfo;
import com.dalrinor.crm.bean.PubCMQuery;
import com.dalrinor.crm.bean.PubCMSort;
import com.dalrinor.crm.bean.ReceiveMoney;
import com.dalrinor.crm.bean.Refund;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMOrder;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMModel;
import com.dalrinor.crm.db.model.DBCRMOrderModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfo;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 订单
 */

public class OrderModelImpl extends CRMBaseModel<List<Order>> implements OrderModel {

    private static final String TAG = "OrderModelImpl";
    /**
     * Order table access, cast from the DBCRMModel given to the constructor; callbacks that cache
     * server results and the local query methods read and write through this one object.
     */
    private DBCRMOrderModel orderModel;
    /**
     * Endpoint path shared by most request methods: each one assigns it from isCRM just before
     * building its URL. The full URL string is concatenated at call time, so a later method
     * overwriting this field does not change a request already sent.
     */
    private String apiUrl;
    /**
     * Chooses the /Crm or /Customerservice family for the methods that read it.
     * getOrdersIncrement, getOrdersByCustomerId and getOrdersInLocal take their own isCRM argument
     * instead, and getOrderDocument, cancelOrderApprove, checkAllowReturned and getCustomerById
     * always call /Crm paths.
     */
    private boolean isCRM;

    /**
     * The model is handed to the base class and also cast to DBCRMOrderModel, so it must be an
     * order model or construction throws ClassCastException.
     */
    public OrderModelImpl(boolean isCRM, DBCRMModel orderModel) {
        super(orderModel);
        this.isCRM = isCRM;
        this.orderModel = (DBCRMOrderModel) orderModel;
    }

    /**
     * Turns the list screen's filter map into a PubCMQuery (scope range, conditions, page and
     * sort), sends it as GET query parameters to the order search endpoint, caches the returned
     * page and hands it to the listener. Map values are cast directly, so each key that is present
     * must hold the expected type: Integer for range, index and sort, Boolean for resume.list, a
     * List of AdvanceBean for creators, owners and order types, and one AdvanceBean for the belong
     * owner. A wrong type throws ClassCastException before any request.
     */
    @Override
    public void getOrders(HashMap<String, Object> mParams, final OnLoadDataResultListener<List<Order>> listener) {
        Log.e(TAG, "mparams=" + mParams);
        // Scope defaults to 4 when the map gives none. A present sift.range replaces it, and
        // choosing more than one creator or customer owner below then forces it to 2, whatever was
        // passed; for example sift.range 1 with two creators is sent as 2.
        int range = 4;
        if (mParams.get("sift.range") != null) {
            range = (int) mParams.get("sift.range");
        }
        List<PubCMCondition> conditionList = new ArrayList<>();
        // Several creators become one create_uid condition with code 10 and a comma-joined id
        // string. One creator becomes a code 1 condition with that id alone, and an empty or null
        // list adds nothing. Example: creators with ids 5 and 9 yield create_uid "5,9" with code
        // 10, and range becomes 2.
        if (mParams.containsKey("sift.creator")) {
            List<AdvanceBean> beanList = (List<AdvanceBean>) mParams.get("sift.creator");
            if (beanList != null && beanList.size() > 1) {
                range = 2;
                StringBuilder builder = new StringBuilder();
                for (AdvanceBean advanceBean : beanList) {
                    builder.append(advanceBean.getId()).append(",");
                }
                // The loop leaves a trailing comma, which this substring drops: "5,9," has length
                // 4, so characters 0 to 3 give "5,9". This branch needs at least two entries, so
                // the joined string is never empty here.
                String uidArrayStr = builder.toString().substring(0, builder.toString().length() - 1);
                PubCMCondition condition_uid = new PubCMCondition("create_uid", uidArrayStr, 10);
                conditionList.add(condition_uid);
            } else if (beanList != null && beanList.size() == 1) {
                PubCMCondition condition_uid = new PubCMCondition("create_uid", beanList.get(0).getId(), 1);
                conditionList.add(condition_uid);
            }

        }
        // Unlike the list filters, this key holds a single AdvanceBean and gives one belong_uid
        // condition with code 1; if the key is present but maps to null, getId throws
        // NullPointerException.
        if (mParams.containsKey("sift.order.belong.owner")) {
            AdvanceBean belongOwener = (AdvanceBean) mParams.get("sift.order.belong.owner");
            PubCMCondition condition_uid = new PubCMCondition("belong_uid", belongOwener.getId(), 1);
            conditionList.add(condition_uid);
        }
        // Same shape as the creator filter, applied to owner_uid: two or more owners join into one
        // code 10 condition and force range to 2, and exactly one owner gives a code 1 condition.
        if (mParams.containsKey("sift.customer.owner")) {
            List<AdvanceBean> beanList = (List<AdvanceBean>) mParams.get("sift.customer.owner");
            if (beanList != null && beanList.size() > 1) {
                range = 2;
                StringBuilder builder = new StringBuilder();
                for (AdvanceBean advanceBean : beanList) {
                    builder.append(advanceBean.getId()).append(",");
                }
                String ownerUidArrayStr = builder.toString().substring(0, builder.toString().length() - 1);
                PubCMCondition ownerUid = new PubCMCondition("owner_uid", ownerUidArrayStr, 10);
                conditionList.add(ownerUid);
            } else if (beanList != null && beanList.size() == 1) {
                PubCMCondition ownerUid = new PubCMCondition("owner_uid", beanList.get(0).getId(), 1);
                conditionList.add(ownerUid);
            }


        }
        // Order types follow the same joining rule as creators, but choosing several of them
        // leaves range untouched.
        if (mParams.containsKey("sift.ordertype")) {
            List<AdvanceBean> beanList = (List<AdvanceBean>) mParams.get("sift.ordertype");
            if (beanList != null && beanList.size() > 1) {
                StringBuilder builder = new StringBuilder();
                for (AdvanceBean advanceBean : beanList) {
                    builder.append(advanceBean.getId()).append(",");
                }
                String orderTypeArrayStr = builder.toString().substring(0, builder.toString().length() - 1);
                PubCMCondition condition_uid = new PubCMCondition("order_type", orderTypeArrayStr, 10);
                conditionList.add(condition_uid);
            } else if (beanList != null && beanList.size() == 1) {
                PubCMCondition condition_uid = new PubCMCondition("order_type", beanList.get(0).getId(), 1);
                conditionList.add(condition_uid);
            }
        }

        // Pipeline and approval status go through String.valueOf(Object), so any value type is
        // accepted; a key present with a null value is sent as the text "null".
        if (mParams.containsKey("sift.pipeline")) {
            PubCMCondition condition_approve = new PubCMCondition("pipeline_id", String.valueOf(mParams.get("sift.pipeline")), 1);
            conditionList.add(condition_approve);
        }
        if (mParams.containsKey("sift.approvestatus")) {
            PubCMCondition condition_approve = new PubCMCondition("approve_status", String.valueOf(mParams.get("sift.approvestatus")), 1);
            conditionList.add(condition_approve);
        }
        // The plain key must be present for any insert-time condition. Without the .diy companion,
        // its value is sent with code 0. With the companion, the .diy value replaces it and the
        // code becomes 11. A .diy key on its own is ignored.
        if (mParams.containsKey("sift.inserttime")) {
            PubCMCondition condition_insert_time;
            if (!mParams.containsKey("sift.inserttime.diy")) {
                condition_insert_time = new PubCMCondition("insert_time", String.valueOf(mParams.get("sift.inserttime")), 0);
            } else {
                condition_insert_time = new PubCMCondition("insert_time", String.valueOf(mParams.get("sift.inserttime.diy")), 11);
            }
            conditionList.add(condition_insert_time);
        }
        // End time uses the same rule as insert time: sift.endtime gates the condition, and
        // sift.endtime.diy, when present, supplies the value with code 11 instead of code 0.
        if (mParams.containsKey("sift.endtime")) {
            PubCMCondition condition_end_time;
            if (!mParams.containsKey("sift.endtime.diy")) {
                condition_end_time = new PubCMCondition("end_time", String.valueOf(mParams.get("sift.endtime")), 0);
            } else {
                condition_end_time = new PubCMCondition("end_time", String.valueOf(mParams.get("sift.endtime.diy")), 11);
            }
            conditionList.add(condition_end_time);
        }
        PubCMPageInfo pageInfo;
        // A missing resume.list counts as a normal page load; the log line only records that the
        // flag was absent.
        boolean inResume = false;
        if (mParams.get("resume.list")!=null) {
            inResume = (boolean) mParams.get("resume.list");
        }else{
            Log.e(TAG, "RESUME_LIST为null" );
        }
        // Pages step by 10 from sift.index. A normal load sends PubCMPageInfo(10, index * 10), so
        // index 3 gives (10, 30). A resume sends (index * 10, 0), so index 3 gives (30, 0), and
        // index 0 gives (0, 0). Without sift.index, both cases fall back to (10, 0).
        if (!inResume) {
            if (mParams.get("sift.index") != null) {
                int index = (int) mParams.get("sift.index");
                pageInfo = new PubCMPageInfo(10, index * 10);
            } else {
                pageInfo = new PubCMPageInfo(10, 0);
            }
        } else {
            // resuming reloads every page fetched so far in one request
            if (mParams.get("sift.index") != null) {
                int index = (int) mParams.get("sift.index");
                pageInfo = new PubCMPageInfo(index * 10, 0);
            } else {
                pageInfo = new PubCMPageInfo(10, 0);
            }
        }
        List<PubCMSort> sortList = new ArrayList<>();
        PubCMSort pubCMSort = new PubCMSort();
        // The sort code must be an Integer: 0 sorts by end_time descending, 1 by insert_time
        // descending and 2 by approve_status ascending, and with no sift.sort key the default is
        // insert_time descending. Any other code matches no case, and the sort object is still
        // added without setPubCMSort having been called.
        if (mParams.containsKey("sift.sort")) {
            switch ((int) mParams.get("sift.sort")) {
                case 0:
                    pubCMSort.setPubCMSort("end_time", "desc");
                    break;
                case 1:
                    pubCMSort.setPubCMSort("insert_time", "desc");
                    break;
                case 2:
                    pubCMSort.setPubCMSort("approve_status", "asc");
                    break;
            }
        } else {
            pubCMSort.setPubCMSort("insert_time", "desc");
        }
        sortList.add(pubCMSort);
        // Exactly one sort entry is always sent. The query is used only through
        // urlGetParams(false), whose output is appended right after the endpoint path.
        PubCMQuery query = new PubCMQuery();
        query.setRange(range);
        query.setCondition(conditionList);
        query.setPage_info(pageInfo);
        query.setSort(sortList);
        Log.e(TAG, "range = " + range);
        Log.e(TAG, "query = " + query);

        // The search path follows the isCRM field, not a parameter.
        String s;
        if (isCRM) {
            s = "/Crm/OrderSearch";
        } else {
            s = "/Customerservice/OrderSearch";
        }
        // Built with OkHttpUtils directly instead of DeprecatedHttpManager.get, so the URL carries
        // the whole query and only the shared headers are added; the body is parsed as
        // HttpResponse wrapping IdentityRecors of an Order list.
        OkHttpUtils
                .get()
                .url(DeprecatedHttpManager.getAPI() + s + query.urlGetParams(false))
                .headers(DeprecatedHttpManager.getHeaders())
                .build()
                .execute(new HttpCallBack<HttpResponse<IdentityRecors<List<Order>>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Any error reported by the HTTP callback goes straight to onLoadFailure,
                        // which carries no message here.
                        listener.onLoadFailure();
                    }

                    @Override
                    public void onResponse(HttpResponse<IdentityRecors<List<Order>>> identityRecorsHttpResponse) {
                        log.e("onResponse-->" + identityRecorsHttpResponse);
                        // Code 0 is success. On success, null data reports an empty list, and data
                        // whose list is null makes no listener call. A non-zero code reports
                        // failure.
                        if (identityRecorsHttpResponse.getCode() == 0) {
                            IdentityRecors<List<Order>> data = identityRecorsHttpResponse.getData();
                            log.e("order data size-->" + (data != null && data.getlist() != null ? data.getlist().size() : 0));
                            if (data != null) {
                                if (data.getlist() != null) {
                                    // The page is stored through updataDB before the listener is
                                    // called, and rows already in the table from earlier pages are
                                    // replaced by id, not removed.
                                    updataDB(data.getlist());
                                    int totalCount = data.getTotalCount();
                                    // The server's total match count, not the page size, is
                                    // published under crm.total.order; for example, 57 matches
                                    // with 10 rows returned posts 57.
                                    Utils.postEvent(totalCount, "crm.total.order");
                                    listener.onLoadSuccess(data.getlist());
                                }
                            } else {
                                listener.onLoadSuccess(new ArrayList<Order>());
                            }
                        } else {
                            listener.onLoadFailure();
                        }
                    }
                });
    }

    /**
     * Pulls only the changes to one customer's orders since the stored identity watermark, applies
     * them to the order table and then reports that customer's full local order list. The isCRM
     * argument, not the field, chooses the customer table, watermark key and endpoint.
     */
    @Override
    public void getOrdersIncrement(final boolean isCRM, final int customerId, final OnLoadDataResultListener<List<Order>> listener) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customer_id", String.valueOf(customerId));

        if (isCRM) {
            // The customer must already be in the local customer table; if loadByKey returns null,
            // the listener gets onLoadFailure and no request is sent.
            final DBCRMCustomer customer = DBCRMCustomerModel.getInstance().loadByKey(customerId);
            if (customer != null) {
                // The watermark is keyed per customer, for example CRM_ORDER_INCREMENT_42 for
                // customer 42. With no stored value the request sends identity 0; otherwise the
                // saved number is sent unchanged.
                Long time = CrmUtils.getIncrementTimes("CRM_ORDER_INCREMENT_" + customerId);
                if (time == null) {
                    mapParams.put("identity", String.valueOf(0));
                } else {
                    mapParams.put("identity", String.valueOf(time));
                }
                DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/OrderIncrement", mapParams, new HttpCallBack<HttpResponse<Identity<Order>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e(" onError ==> " + e.getMessage());
                        listener.onLoadFailure();
                    }

                    @Override
                    public void onResponse(final HttpResponse<Identity<Order>> identityHttpResponse) {
                        log.e(" onSuccess ==> " + String.valueOf(identityHttpResponse.getData()));
                        // Only code 0 moves on to applying changes; any other code reports failure
                        // at once.
                        if (identityHttpResponse.getCode() == 0) {
                            log.w(" 销售 订单数据增量成功 ==> ");
                            // Applying the changes, saving the watermark and touching the customer
                            // row run as one Runnable submitted through IMTools.submitSingle
                            // rather than inside this callback. The listener result comes back
                            // through the handler post in handleIdentityData.
                            IMTools.submitSingle(new Runnable() {
                                @Override
                                public void run() {
                                    handleIdentityData(isCRM,customerId, identityHttpResponse.getData(), listener);
                                    // The new watermark is the response's max identity, and it is
                                    // stored only after handleIdentityData returns; if applying
                                    // throws, the next call asks again from the old watermark.
                                    CrmUtils.setIncrementTime("CRM_ORDER_INCREMENT_" + customerId, identityHttpResponse.getData().getMaxIdentity());
                                    // The customer object loaded before the request is passed to
                                    // updateSyc once the changes are in the table.
                                    DBCRMCustomerModel.getInstance().updateSyc(customer);
                                }
                            });
                        } else {
                            listener.onLoadFailure();
                        }
                    }
                });
            } else {
                listener.onLoadFailure();
            }


        } else {
            // Service-side branch: the same flow against the service customer table, with the
            // CRM_SERVICE_ORDER_INCREMENT_ watermark key and /Customerservice/OrderIncrement,
            // ending with update on the service customer instead of updateSyc.
            final DBCRMServiceCustomer serviceCustomer = DBCRMServiceCustomerModel.getInstance().loadByKey(customerId);
            if (serviceCustomer != null) {
                Long time = CrmUtils.getIncrementTimes("CRM_SERVICE_ORDER_INCREMENT_" + customerId);
                if (time == null) {
                    mapParams.put("identity", String.valueOf(0));
                } else {
                    mapParams.put("identity", String.valueOf(time));
                }
                DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Customerservice/OrderIncrement", mapParams, new HttpCallBack<HttpResponse<Identity<Order>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e(" onError ==> " + e.getMessage());
                        listener.onLoadFailure();
                    }

                    @Override
                    public void onResponse(final HttpResponse<Identity<Order>> identityHttpResponse) {
                        log.e(" onSuccess ==> " + String.valueOf(identityHttpResponse.getData()));
                        if (identityHttpResponse.getCode() == 0) {
                            log.w(" 客服 订单数据增量成功 ==> ");
                            IMTools.submitSingle(new Runnable() {
                                @Override
                                public void run() {
                                    handleIdentityData(isCRM,customerId, identityHttpResponse.getData(), listener);
                                    CrmUtils.setIncrementTime("CRM_SERVICE_ORDER_INCREMENT_" + customerId, identityHttpResponse.getData().getMaxIdentity
                                            ());
                                    // Runs last in the task, after the service watermark has been
                                    // saved.
                                    DBCRMServiceCustomerModel.getInstance().update(serviceCustomer);
                                }
                            });
                        } else {
                            listener.onLoadFailure();
                        }
                    }
                });
            } else {
                listener.onLoadFailure();
            }
        }
    }

    /**
     * Fetches every order of one customer in a single GET, mirrors them into the order table and
     * returns them. The isCRM argument sets the shared apiUrl field before the request.
     */
    @Override
    public void getOrdersByCustomerId(boolean isCRM, int customerId, final OnLoadDataResultListener<List<Order>> listener) {
        // Without a listener nothing happens at all, not even the request or the cache write.
        if (listener != null) {
            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put("customer_id", String.valueOf(customerId));
            if (isCRM) {
                apiUrl = "/Crm/Order";
            } else {
                apiUrl = "/Customerservice/Order";
            }
            DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + apiUrl, mapParams, new HttpCallBack<HttpResponse<List<Order>>>() {
                @Override
                public void onError(Call call, Exception e) {
                    log.e(" onError ==> " + e.getMessage());
                    listener.onLoadFailure();
                }

                @Override
                public void onResponse(HttpResponse<List<Order>> listHttpResponse) {
                    log.e(" OnResponse ==> " + listHttpResponse);
                    if (listHttpResponse.getCode() == 0) {
                        // A non-empty list is converted with toDBOrder and saved through
                        // insertOrReplace before the listener gets the same list. A null or empty
                        // payload skips the cache and is passed on unchanged, so the listener can
                        // receive null.
                        if (listHttpResponse.getData() != null && !listHttpResponse.getData().isEmpty()) {
                            List<DBCRMOrder> dbOrderList = new ArrayList<>();
                            for (Order order : listHttpResponse.getData()) {
                                dbOrderList.add(order.toDBOrder());
                            }
                            orderModel.insertOrReplace(dbOrderList);
                            listener.onLoadSuccess(listHttpResponse.getData());
                        } else {
                            listener.onLoadSuccess(listHttpResponse.getData());
                        }
                    } else {
                        listener.onLoadFailure();
                    }
                }
            });
        }
    }

    /**
     * Reads the customer's cached orders without any request and converts each DBCRMOrder to an
     * Order. The DMListener result must be non-null because isEmpty is called on it; an empty
     * result gives the listener an empty list.
     */
    @Override
    public void getOrdersInLocal(boolean isCRM, int customerId, final OnLoadLocalResultListener<List<Order>> listener) {
        orderModel.orderListByCid(isCRM,customerId, new DMListener<List<DBCRMOrder>>() {
            @Override
            public void onFinish(List<DBCRMOrder> data) {
                log.w(" data ==> " + data);
                List<Order> orderList = new ArrayList<>();
                if (!data.isEmpty()) {
                    for (DBCRMOrder order : data) {
                        orderList.add(order.toOrder());
                    }
                }
                if (listener != null) {
                    listener.onLocalData(orderList);
                }
            }
        });
    }

    /**
     * POSTs the order form map through crmPost to the Order endpoint chosen by the isCRM field.
     * The created order returned by the server is cached before onSuccess, so the local table
     * holds it without a refetch.
     */
    @Override
    public void createOrder(HashMap<String, Object> orderParams, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Order";
        } else {
            apiUrl = "/Customerservice/Order";
        }
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + apiUrl, orderParams, new HttpCallBack<HttpResponse<Order>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Order> orderHttpResponse) {
                log.w(" onSuccess ==> " + String.valueOf(orderHttpResponse.getData()));
                // Creation counts as success only with code 0 and a non-null order; code 0 with no
                // order goes to onFailure with the server message.
                if (orderHttpResponse.getCode() == 0 && orderHttpResponse.getData() != null) {
                    Order order = orderHttpResponse.getData();
                    orderModel.insertOrReplace(order.toDBOrder());
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(orderHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sends the edited order map with PUT to the same endpoint createOrder posts to.
     */
    @Override
    public void upOrder(HashMap<String, Object> orderParams, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Order";
        } else {
            apiUrl = "/Customerservice/Order";
        }
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + apiUrl, orderParams, new HttpCallBack<HttpResponse<Order>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Order> orderHttpResponse) {
                log.w(" onSuccess ==> " + String.valueOf(orderHttpResponse.getData()));
                // Unlike createOrder, code 0 alone means success: a returned order replaces its
                // cached row, and a null order still reports onSuccess while leaving the cache as
                // it was.
                if (orderHttpResponse.getCode() == 0) {
                    Order order = orderHttpResponse.getData();
                    if (order != null) {
                        orderModel.insertOrReplace(order.toDBOrder());
                    }
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(orderHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Deletes an order by id with HTTP DELETE. The local row is removed only after the server
     * answers code 0, so a failed delete leaves the cache intact.
     */
    @Override
    public void delOrder(final int id, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Order";
        } else {
            apiUrl = "/Customerservice/Order";
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", String.valueOf(id));
        DeprecatedHttpManager.delete(DeprecatedHttpManager.getAPI() + apiUrl, maps, new HttpCallBack<HttpResponse<HashMap<String, String>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String, String>> hashMapHttpResponse) {
                log.e(" hashMapHttpResponse ==> " + hashMapHttpResponse);
                if (hashMapHttpResponse.getCode() == 0) {
                    // delete takes a long key, so the int id is widened; 1203 becomes 1203L.
                    orderModel.delete((long) id);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(hashMapHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Loads one order by id straight from the server without touching the cache. Success is judged
     * by isSuccess() rather than a code comparison, and when it passes but the order is null,
     * neither callback runs.
     */
    @Override
    public void getOrder(int id, final OnDataResultListener<Order> statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Order";
        } else {
            apiUrl = "/Customerservice/Order";
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", String.valueOf(id));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + apiUrl, maps, new HttpCallBack<HttpResponse<Order>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (statusListener != null) {
                    statusListener.onLoadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Order> orderHttpResponse) {
                if (orderHttpResponse.isSuccess()) {
                    if (orderHttpResponse.getData() != null && statusListener != null) {
                        statusListener.onLoadSuccess(orderHttpResponse.getData());
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onLoadFailure(orderHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Queries the returned-goods records of an order by order_id. The server answers with a list
     * and only its first element is delivered; an empty or null list is reported as a failure
     * carrying the server message, even though the call itself succeeded.
     */
    @Override
    public void getOrderReturn(int orderId, final OnDataResultListener<OrderReturn> statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Returned";
        } else {
            apiUrl = "/Customerservice/Returned";
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("order_id", String.valueOf(orderId));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + apiUrl, maps, new HttpCallBack<HttpResponse<List<OrderReturn>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("onError-->" + e.getMessage());
                if (statusListener != null) {
                    statusListener.onLoadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<List<OrderReturn>> orderHttpResponse) {
                if (orderHttpResponse.isSuccess()) {
                    if (statusListener != null) {
                        if (orderHttpResponse.getData() != null && !orderHttpResponse.getData().isEmpty()) {
                            statusListener.onLoadSuccess(orderHttpResponse.getData().get(0));
                        } else {
                            statusListener.onLoadFailure(orderHttpResponse.getMsg());
                        }
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onLoadFailure(orderHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * The invoice, collection and refund create, update and delete calls share one pattern: pick
     * the endpoint from the isCRM field, send the map or id, then turn code 0 into onSuccess and
     * any other code into onFailure with the server message. None of them writes to a local table;
     * any returned payload is only logged.
     */
    @Override
    public void createInvoice(HashMap<String, Object> orderParams, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Invoice";
        } else {
            apiUrl = "/Customerservice/Invoice";
        }
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + apiUrl, orderParams, new HttpCallBack<HttpResponse<Invoice>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Invoice> invoiceHttpResponse) {
                if (invoiceHttpResponse.getCode() == 0) {
                    Invoice invoice = invoiceHttpResponse.getData();
                    log.w(" invoice " + invoice);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(invoiceHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * PUT of an edited invoice map; the outcome depends only on the response code.
     */
    @Override
    public void upInvoice(HashMap<String, Object> orderParams, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Invoice";
        } else {
            apiUrl = "/Customerservice/Invoice";
        }
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + apiUrl, orderParams, new HttpCallBack<HttpResponse<Invoice>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Invoice> invoiceHttpResponse) {
                if (invoiceHttpResponse.getCode() == 0) {
                    Invoice invoice = invoiceHttpResponse.getData();
                    log.w(" invoice " + invoice);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(invoiceHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * DELETE of an invoice by id; on success only the listener is told, and the cache is not
     * touched.
     */
    @Override
    public void delInvoice(int id, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Invoice";
        } else {
            apiUrl = "/Customerservice/Invoice";
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", String.valueOf(id));
        DeprecatedHttpManager.delete(DeprecatedHttpManager.getAPI() + apiUrl, maps, new HttpCallBack<HttpResponse<HashMap<String, String>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String, String>> hashMapHttpResponse) {
                log.e(" hashMapHttpResponse ==> " + hashMapHttpResponse);
                if (hashMapHttpResponse.getCode() == 0) {
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(hashMapHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * POST of a new collection record through crmPost; the parsed ReceiveMoney is only logged.
     */
    @Override
    public void createReceiveMoney(HashMap<String, Object> orderParams, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/ReciveMoney";
        } else {
            apiUrl = "/Customerservice/ReciveMoney";
        }
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + apiUrl, orderParams, new HttpCallBack<HttpResponse<ReceiveMoney>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<ReceiveMoney> receiveMoneyHttpResponse) {
                if (receiveMoneyHttpResponse.getCode() == 0) {
                    ReceiveMoney receiveMoney = receiveMoneyHttpResponse.getData();
                    log.w(" ReceiveMoney " + receiveMoney);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(receiveMoneyHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * PUT of an edited collection record. The response is parsed with Invoice as its payload type,
     * but only the code and message are used.
     */
    @Override
    public void upReceiveMoney(HashMap<String, Object> orderParams, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/ReciveMoney";
        } else {
            apiUrl = "/Customerservice/ReciveMoney";
        }
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + apiUrl, orderParams, new HttpCallBack<HttpResponse<Invoice>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Invoice> invoiceHttpResponse) {
                if (invoiceHttpResponse.getCode() == 0) {
                    Invoice invoice = invoiceHttpResponse.getData();
                    log.w(" invoice " + invoice);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(invoiceHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * DELETE of a collection record by id, reported through the listener only.
     */
    @Override
    public void delReceiveMoney(int id, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/ReciveMoney";
        } else {
            apiUrl = "/Customerservice/ReciveMoney";
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", String.valueOf(id));
        DeprecatedHttpManager.delete(DeprecatedHttpManager.getAPI() + apiUrl, maps, new HttpCallBack<HttpResponse<HashMap<String, String>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String, String>> hashMapHttpResponse) {
                log.e(" hashMapHttpResponse ==> " + hashMapHttpResponse);
                if (hashMapHttpResponse.getCode() == 0) {
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(hashMapHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * POST of a new refund; as with the other create calls, the returned refund is only logged.
     */
    @Override
    public void createRefund(HashMap<String, Object> orderParams, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Refund";
        } else {
            apiUrl = "/Customerservice/Refund";
        }
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + apiUrl, orderParams, new HttpCallBack<HttpResponse<Refund>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Refund> refundHttpResponse) {
                if (refundHttpResponse.getCode() == 0) {
                    Refund refund = refundHttpResponse.getData();
                    log.w(" Refund " + refund);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(refundHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * PUT of an edited refund, parsed with Invoice as its payload type; only the code and message
     * decide the callback.
     */
    @Override
    public void upRefund(HashMap<String, Object> orderParams, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Refund";
        } else {
            apiUrl = "/Customerservice/Refund";
        }
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + apiUrl, orderParams, new HttpCallBack<HttpResponse<Invoice>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Invoice> invoiceHttpResponse) {
                if (invoiceHttpResponse.getCode() == 0) {
                    Invoice invoice = invoiceHttpResponse.getData();
                    log.w(" Refund " + invoice);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(invoiceHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * DELETE of a refund by id, with no local side effects.
     */
    @Override
    public void delRefund(int id, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Refund";
        } else {
            apiUrl = "/Customerservice/Refund";
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", String.valueOf(id));
        DeprecatedHttpManager.delete(DeprecatedHttpManager.getAPI() + apiUrl, maps, new HttpCallBack<HttpResponse<HashMap<String, String>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String, String>> hashMapHttpResponse) {
                log.e(" hashMapHttpResponse ==> " + hashMapHttpResponse);
                if (hashMapHttpResponse.getCode() == 0) {
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(hashMapHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Creates a returned-goods record on the same Returned endpoint that getOrderReturn reads. The
     * response is parsed as an Order but not cached; only the code decides the callback.
     */
    @Override
    public void createReturned(HashMap<String, Object> orderParams, final OnLoadDataStatusListener statusListener) {
        if (isCRM) {
            apiUrl = "/Crm/Returned";
        } else {
            apiUrl = "/Customerservice/Returned";
        }
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + apiUrl, orderParams, new HttpCallBack<HttpResponse<Order>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Order> orderHttpResponse) {
                if (orderHttpResponse.getCode() == 0) {
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(orderHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void delReturned(int id, final OnLoadDataStatusListener statusListener) {

    }

    /**
     * Loads the cached field definitions of the given type through FieldManager and unwraps each
     * DBField into its Field; no HTTP request is made here.
     */
    @Override
    public void getOrderFields(int type, final OnLoadDataResultListener<List<Field>> listener) {
        FieldManager.getInstance().loadFieldByType(type, new DMListener<List<DBField>>() {
            @Override
            public void onFinish(List<DBField> data) {
                log.e(" data ==> " + data);
                // The DMListener result must be non-null. An empty result goes to onLoadFailure,
                // not to onLoadSuccess with an empty list.
                if (!data.isEmpty()) {
                    List<Field> fields = new ArrayList<>();
                    for (DBField dbField : data) {
                        fields.add(dbField.getField());
                    }
                    if (listener != null) {
                        listener.onLoadSuccess(fields);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }

    /**
     * Works like getOrderFields but uses the detail definitions and drops fields marked as not
     * displayed. An empty source list is a failure, while a list whose fields are all filtered out
     * still succeeds with an empty list.
     */
    @Override
    public void getOrderDetailFields(int type, final OnLoadDataResultListener<List<Field>> listener) {
        FieldManager.getInstance().loadDetailFieldByType(type, new DMListener<List<DBField>>() {
            @Override
            public void onFinish(List<DBField> data) {
                log.e(" data ==> " + data);
                if (!data.isEmpty()) {
                    List<Field> fields = new ArrayList<>();
                    // getTitle is read only for entries whose is_display is 0, because &&
                    // short-circuits; such entries need a non-null title, or equals throws
                    // NullPointerException.
                    for (DBField dbField : data) {
                        // hidden fields are skipped, except the order name
                        if (dbField.getIs_display() == 0 && !(dbField.getTitle().equals("订单名称"))) {
                        } else {
                            fields.add(dbField.getField());
                        }
                    }
                    if (listener != null) {
                        listener.onLoadSuccess(fields);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }

    /**
     * Lists the documents related to an order from /Crm/OrderRelation, whatever isCRM holds. A
     * code 0 response with a null list makes no callback.
     */
    @Override
    public void getOrderDocument(int orderId, final OnLoadDataResultListener<List<OrderDocument>> listener) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("order_id", String.valueOf(orderId));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/OrderRelation", maps, new HttpCallBack<HttpResponse<List<OrderDocument>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (listener != null) {
                    listener.onLoadFailure();
                }
            }

            @Override
            public void onResponse(HttpResponse<List<OrderDocument>> listHttpResponse) {
                log.w(" onSuccess ==> " + String.valueOf(listHttpResponse.getData()));
                if (listHttpResponse.getCode() == 0) {
                    List<OrderDocument> orderDocuments = listHttpResponse.getData();
                    log.w(" OrderDocument " + orderDocuments);
                    if (listener != null && orderDocuments != null) {
                        listener.onLoadSuccess(orderDocuments);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }

    /**
     * Fetches a single invoice by id from the endpoint picked by isCRM. Code 0 with a null invoice
     * makes no callback, and any other code calls onLoadFailure with no message.
     */
    @Override
    public void getOrderInvoice(int id, final OnLoadDataResultListener<Invoice> listener) {
        if (isCRM) {
            apiUrl = "/Crm/Invoice";
        } else {
            apiUrl = "/Customerservice/Invoice";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + apiUrl, map, new HttpCallBack<HttpResponse<Invoice>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (listener != null) {
                    listener.onLoadFailure();
                }
            }

            @Override
            public void onResponse(HttpResponse<Invoice> invoiceHttpResponse) {
                log.w(" onSuccess ==> " + String.valueOf(invoiceHttpResponse.getData()));
                if (invoiceHttpResponse.getCode() == 0) {
                    Invoice data = invoiceHttpResponse.getData();
                    log.w(" OrderDocument " + data);
                    if (listener != null && data != null) {
                        listener.onLoadSuccess(data);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }

    /**
     * Same shape as getOrderInvoice, for one collection record by id.
     */
    @Override
    public void getOrderReceiveMoney(int id, final OnLoadDataResultListener<ReceiveMoney> listener) {
        if (isCRM) {
            apiUrl = "/Crm/ReciveMoney";
        } else {
            apiUrl = "/Customerservice/ReciveMoney";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + apiUrl, map, new HttpCallBack<HttpResponse<ReceiveMoney>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (listener != null) {
                    listener.onLoadFailure();
                }
            }

            @Override
            public void onResponse(HttpResponse<ReceiveMoney> receiveMoneyHttpResponse) {
                log.w(" onSuccess ==> " + String.valueOf(receiveMoneyHttpResponse.getData()));
                if (receiveMoneyHttpResponse.getCode() == 0) {
                    ReceiveMoney data = receiveMoneyHttpResponse.getData();
                    log.w(" OrderDocument " + data);
                    if (listener != null && data != null) {
                        listener.onLoadSuccess(data);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }

    /**
     * Same shape as getOrderInvoice, for one refund by id.
     */
    @Override
    public void getOrderRefund(int id, final OnLoadDataResultListener<Refund> listener) {
        if (isCRM) {
            apiUrl = "/Crm/Refund";
        } else {
            apiUrl = "/Customerservice/Refund";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + apiUrl, map, new HttpCallBack<HttpResponse<Refund>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (listener != null) {
                    listener.onLoadFailure();
                }
            }

            @Override
            public void onResponse(HttpResponse<Refund> refundHttpResponse) {
                log.w(" onSuccess ==> " + String.valueOf(refundHttpResponse.getData()));
                if (refundHttpResponse.getCode() == 0) {
                    Refund data = refundHttpResponse.getData();
                    log.w(" OrderDocument " + data);
                    if (listener != null && data != null) {
                        listener.onLoadSuccess(data);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }

    /**
     * Cancels an order's approval with a PUT to /Crm/CancelApprove, sending both the order id and
     * the approval form id; this path ignores isCRM, and the response data is only logged.
     */
    @Override
    public void cancelOrderApprove(int id, int formId, final OnLoadDataStatusListener statusListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("form_id", String.valueOf(formId));
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + "/Crm/CancelApprove", params, new HttpCallBack<HttpResponse<HashMap<String,
                String>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String,
                    String>> hashMapHttpResponse) {
                if (hashMapHttpResponse.getCode() == 0) {
                    log.w(" onsuccess ==> " + String.valueOf(hashMapHttpResponse.getData()));
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(hashMapHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Checks an order against /Crm/AddReturnedCheck. Code 0 maps to onSuccess, and any other code
     * to onFailure with the server's message, so a non-zero answer reaches the caller as the
     * server's text.
     */
    @Override
    public void checkAllowReturned(int orderId, final OnLoadDataStatusListener statusListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(orderId));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/AddReturnedCheck", params, new HttpCallBack<HttpResponse<HashMap<String,
                String>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String,
                    String>> hashMapHttpResponse) {
                if (hashMapHttpResponse.getCode() == 0) {
                    log.w(" onsuccess ==> " + String.valueOf(hashMapHttpResponse.getData()));
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(hashMapHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Loads an approval's approver entries from /Approve/ApproveUser with filterCc sent as 1, and
     * returns the approve_info list from the ApprovalInfo payload. Both isSuccess and a non-null
     * payload are required; otherwise onLoadFailure is called.
     */
    @Override
    public void getOrderApproveStatus(int approveId, final OnLoadDataResultListener<List<DBApprovalList
            .ApprovalDetailApprovalInfo>> listener) {
        HashMap<String,String> map=new HashMap<>();
        map.put("id", String.valueOf(approveId));
        map.put("filterCc", String.valueOf(1));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Approve/ApproveUser", map,new HttpCallBack<HttpResponse<ApprovalInfo>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(" onError ==> " + e.getMessage());
                if (listener != null) {
                    listener.onLoadFailure();
                }
            }

            @Override
            public void onResponse(HttpResponse<ApprovalInfo> approvalInfoHttpResponse) {
                if (approvalInfoHttpResponse.isSuccess() && approvalInfoHttpResponse.getData() != null) {
                    log.w(" approval response  ==> " + String.valueOf(approvalInfoHttpResponse.getData()));
                    if (listener != null) {
                        listener.onLoadSuccess(approvalInfoHttpResponse.getData().getApprove_info());
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }

    /**
     * Used by handleIdentityData for the insert set; rows are written with insertOrReplaceSync, so
     * an id already present is replaced rather than duplicated.
     */
    @Override
    protected void insertToDB(List<Order> orders) {
        log.w(" order insert ");
        orderModel.insertOrReplaceSync(toDBData(orders));
    }

    /**
     * The update set uses the same insert-or-replace write as inserts, so an updated order missing
     * from the table is simply added.
     */
    @Override
    protected void updateToDB(List<Order> orders) {
        log.w(" order up ");
        orderModel.insertOrReplaceSync(toDBData(orders));
    }

    /**
     * Removes the rows whose ids the increment reported as deleted, through deleteSync.
     */
    @Override
    protected void deleteFromDB(List<Long> ids) {
        orderModel.deleteSync(ids);
    }

    @Override
    protected void getResultFromDB(boolean isSuccess, OnLoadDataResultListener<List<Order>> listener) {

    }

    /**
     * Applies one increment payload to the order table and reports the customer's resulting
     * orders. The insert, update and delete lists must all be non-null, since isEmpty is called on
     * each; empty ones are skipped.
     */
    private void handleIdentityData(boolean isCRM, int cid, Identity<Order> crmIdentity, final OnLoadDataResultListener<List<Order>> loadDataResultListener) {
        List<Order> insert = crmIdentity.getInsert();
        List<Order> update = crmIdentity.getUpdate();
        List<Long> deleteKey = crmIdentity.getDelete();
        log.w(" insert ==> " + insert);
        log.w(" update ==> " + update);
        log.w(" delete ==> " + deleteKey);
        // Order matters: inserts, then updates, then deletes. If id 7 is in both the update and
        // delete sets, it ends up removed; if it is in both insert and update, the update row,
        // written second, is the one kept.
        if (!insert.isEmpty()) {
            insertToDB(insert);
        }
        if (!update.isEmpty()) {
            updateToDB(update);
        }
        if (!deleteKey.isEmpty()) {
            deleteFromDB(deleteKey);
        }
        // The list is read back from the table rather than built from the payload, so the listener
        // gets the unchanged cached orders as well as the changes.
        final List<Order> list = orderModel.orderListByCidSync(isCRM,cid);
        // The result is delivered by posting to the inherited handler, so the listener runs from
        // that handler's queue instead of inside the IMTools task.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadDataResultListener != null) {
                    loadDataResultListener.onLoadSuccess(list);
                }
            }
        });
    }

    /**
     * Converts each Order with toDBOrder, keeping the list order; an empty list gives an empty
     * result, and a null list throws.
     */
    private List<DBCRMOrder> toDBData(List<Order> orderList) {
        List<DBCRMOrder> dbcrmOrders = new ArrayList<>();
        if (!orderList.isEmpty()) {
            for (Order order : orderList) {
                dbcrmOrders.add(order.toDBOrder());
            }
        }
        return dbcrmOrders;
    }

    private void getResult(boolean isCRM,int cid, final OnLoadDataResultListener<List<Order>> loadDataResultListener) {
        orderModel.orderListByCid(isCRM,cid, new DMListener<List<DBCRMOrder>>() {
            @Override
            public void onFinish(List<DBCRMOrder> data) {
                log.w(" data ==> " + data);
                List<Order> orderList = new ArrayList<>();
                if (!data.isEmpty()) {
                    for (DBCRMOrder order : data) {
                        orderList.add(order.toOrder());
                    }
                }
                if (loadDataResultListener != null) {
                    loadDataResultListener.onLoadSuccess(orderList);
                }
            }
        });
    }

    /**
     * Local query of orders by uid through orderListByUid, converted to Order beans; no request is
     * made, and a null listener is allowed.
     */
    @Override
    public void getMyAllOrder(int uid, OnLoadDataResultListener<List<Order>> loadDataResultListener) {
        orderModel.orderListByUid(uid, new DMListener<List<DBCRMOrder>>() {
            @Override
            public void onFinish(List<DBCRMOrder> data) {
                List<Order> orderList = new ArrayList<>();
                if (!data.isEmpty()) {
                    for (DBCRMOrder order : data) {
                        orderList.add(order.toOrder());
                    }
                }
                if (loadDataResultListener != null) {
                    loadDataResultListener.onLoadSuccess(orderList);
                }
            }
        });
    }

    /**
     * Every cached order, converted to Order beans; the DMListener result must be non-null because
     * isEmpty is called on it.
     */
    @Override
    public void getAllOrder(OnLoadDataResultListener<List<Order>> loadDataResultListener) {
        orderModel.orderList(new DMListener<List<DBCRMOrder>>() {
            @Override
            public void onFinish(List<DBCRMOrder> data) {
                List<Order> orderList = new ArrayList<>();
                if (!data.isEmpty()) {
                    for (DBCRMOrder order : data) {
                        orderList.add(order.toOrder());
                    }
                }
                if (loadDataResultListener != null) {
                    loadDataResultListener.onLoadSuccess(orderList);
                }
            }
        });
    }

    /**
     * Filters the cached orders with the query conditions and the selected menu positions, and
     * delivers the raw DBCRMOrder rows without converting them.
     */
    @Override
    public void getOrderBySiftCondition(QueryCond queryCond, OrderRecordSiftCondition condition, int popTitlePosition, int
            seqPosition, final OnLoadLocalResultListener<List<DBCRMOrder>> localResultListener) {
        // The arguments follow loadOrderBySiftCondition's own order, where the two positions come
        // before the sift condition, unlike this method's parameter list.
        orderModel.loadOrderBySiftCondition(queryCond, popTitlePosition, seqPosition, condition, new DMListener<List<DBCRMOrder>>() {
            @Override
            public void onFinish(List<DBCRMOrder> data) {
                log.w(" 销售客户查询结果 ==> " + data);
                if (localResultListener != null) {
                    localResultListener.onLocalData(data);
                }
            }
        });
    }

    /**
     * Converts a search page to rows and saves it with insertOrReplaceSync. Rows are replaced by
     * id, and rows absent from the page stay in the table, so loading a page never shrinks the
     * cache.
     */
    private void updataDB(List<Order> orders) {
        List<DBCRMOrder> orderList = new ArrayList<>();
        for (Order order : orders) {
            orderList.add(order.toDBOrder());
        }
        orderModel.insertOrReplaceSync(orderList);
    }

    /**
     * Fetches one customer from /Crm/Customer, stores it in the customer table with
     * insertOrReplaceSync, then hands it to the listener. Only code 0 is handled; other codes make
     * no callback.
     */
    @Override
    public void getCustomerById(long customerId, final OnLoadDataResultListener<Customer> listener) {
        // customer_id is written into the URL itself, and the params argument is an empty string,
        // unlike the other GET calls here, which pass a map.
        DeprecatedHttpManager.get(
                DeprecatedHttpManager.getAPI() + "/Crm/Customer"+"?customer_id="+(customerId),
                "",
                new HttpCallBack<HttpResponse<Customer>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onLoadFailure();
                    }

                    @Override
                    public void onResponse(HttpResponse<Customer> httpResponse) {
                        if (httpResponse.getCode()==0) {
                            Customer customer = httpResponse.getData();
                            Log.e(TAG, "customer=" + customer);
                            // The customer is cached before the listener sees it, so a listener
                            // reading the customer table afterwards finds this row.
                            DBCRMCustomerModel.getInstance().insertOrReplaceSync(customer.toDBData());
                            listener.onLoadSuccess(customer);
                        }
                    }
                }
        );
    }



}
