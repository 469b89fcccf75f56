/*
 * Presenter that sits between the order, invoice, receive-money, refund and return screens and
 * OrderModel. Each public method starts an asynchronous model call with an anonymous listener.
 * When the listener fires, the method toggles progress, shows a toast, posts events through
 * Utils.postEvent, or hands the result to a view callback. The constructor that was used decides
 * which of the four view fields are set, and the others stay null, so each method only works with
 * the constructor that sets the view it touches. Loading the orders for one customer is a chain:
 * the local list comes first, then an incremental fetch and a refresh of that customer's record.
 */
package com.dalrinor.crm.presenter;

import android.util.Log;

import com.dalrinor.common.bean.Field;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Invoice;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderDocument;
import com.dalrinor.crm.bean.OrderRecordSiftCondition;
import com.dalrinor.crm.bean.OrderReturn;
import com.dalrinor.crm.bean.ReceiveMoney;
import com.dalrinor.crm.bean.Refund;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMOrder;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMOrderModel;
import com.dalrinor.crm.model.CustomerManagerModel;
import com.dalrinor.crm.model.CustomerManagerModelImpl;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.model.OnLoadLocalResultListener;
import com.dalrinor.crm.model.OrderModel;
import com.dalrinor.crm.model.OrderModelImpl;
import com.dalrinor.crm.view.viewimpl.CheckAddReturnedListener;
import com.dalrinor.crm.view.viewimpl.OnOrderListListener;
import com.dalrinor.crm.view.viewimpl.OrderDetailViewInterFace;
import com.dalrinor.crm.view.viewimpl.OrderViewInterFace;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.telnozo.utils.log;

import java.util.HashMap;
import java.util.List;

/**
 * 订单 P类
 * <p>
 * 1、创建订单
 * 2、订单 发票 回款 退款 修改
 * 3、客户更新订单界面
 * 4、 订单变更， 根据条件筛选 订单 接口刷新订单列表
 */

public class OrderPresenterImpl implements OrderPresenter {
    /**
     * Built by every constructor from the isCRM flag and the shared DBCRMOrderModel instance, and
     * every public method goes through it.
     */
    private OrderModel orderModel;
    /**
     * Set only by the first two constructors, and read only by upCustomerStatus, which runs as the
     * last step of getOrdersFromLocal.
     */
    private CustomerManagerModel mManagerModel;
    //订单界面
    private OrderViewInterFace orderViewInterFace;
    /**
     * The OrderViewInterFace constructor assigns it the same object as orderViewInterFace, so an
     * OrderViewInterFace can be assigned here. The delete and detail-fetch methods for invoices,
     * receive money and refunds report to this field, not to orderViewInterFace.
     */
    private OrderDetailViewInterFace detailViewInterFace;
    //请求单据数据
    private ViewDataInterface<List<OrderDocument>> viewDataInterface;
    //验证是否允许退单
    private CheckAddReturnedListener checkAddReturnedListener;
    /**
     * Tag for the android Log calls in the two local list loaders; the log.w and log.d calls
     * elsewhere do not use it.
     */
    private static final String TAG = "OrderPresenterImpl";

    /**
     * Leaves every view field null, so the usable methods are those that report through a listener
     * argument (getOrdersFromLocal, getOrdersFromHttp, getOrderIdentity, getCustomerById) or that
     * check the view field for null before using it.
     */
    public OrderPresenterImpl(boolean isCRM) {
        orderModel = new OrderModelImpl(isCRM, DBCRMOrderModel.getInstance());

        mManagerModel = new CustomerManagerModelImpl(DBCRMCustomerModel.getInstance());
    }

    /**
     * One screen serves as both the list/edit view and the detail view, and both models are built.
     * This is the constructor for order create, update and delete, the list loaders, approval
     * handling and the local customer chain.
     */
    public OrderPresenterImpl(boolean isCRM, OrderViewInterFace _orderViewInterFace) {
        orderViewInterFace = _orderViewInterFace;
        detailViewInterFace = _orderViewInterFace;
        orderModel = new OrderModelImpl(isCRM, DBCRMOrderModel.getInstance());
        mManagerModel = new CustomerManagerModelImpl(DBCRMCustomerModel.getInstance());

    }

    /**
     * For a screen that shows one invoice, receive-money or refund record; mManagerModel stays
     * null.
     */
    public OrderPresenterImpl(boolean isCRM, OrderDetailViewInterFace _detailViewInterFace) {
        detailViewInterFace = _detailViewInterFace;
        orderModel = new OrderModelImpl(isCRM, DBCRMOrderModel.getInstance());
    }

    /**
     * Only viewDataInterface is set, which getOrderDocument needs; it passes the loaded document
     * list to initData.
     */
    public OrderPresenterImpl(boolean isCRM, ViewDataInterface<List<OrderDocument>> _viewDataInterface) {
        viewDataInterface = _viewDataInterface;
        orderModel = new OrderModelImpl(isCRM, DBCRMOrderModel.getInstance());
    }

    /**
     * Only checkAddReturnedListener is set, which pairs with checkReturned.
     */
    public OrderPresenterImpl(boolean isCRM, CheckAddReturnedListener _returnedListener) {
        checkAddReturnedListener = _returnedListener;
        orderModel = new OrderModelImpl(isCRM, DBCRMOrderModel.getInstance());

    }

    @Override
    public void createOrder(HashMap<String, Object> orderParams) {
        // Progress is shown before the asynchronous call, and both callbacks hide it, so the
        // spinner also clears when the model reports failure.
        orderViewInterFace.showProgress();
        orderModel.createOrder(orderParams, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                orderViewInterFace.hideProgress();
                // On success the add.order.approve event is posted with true before the toast and
                // closing the view; the failure path posts the same event with false, so
                // subscribers hear of both outcomes.
                Utils.postEvent(true, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "订单添加成功!", "");
                if (orderViewInterFace != null)
                    orderViewInterFace.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                orderViewInterFace.hideProgress();
                Utils.postEvent(false, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error, "s");
            }
        });
    }

    @Override
    public void updateOrder(HashMap<String, Object> orderParams) {
        orderViewInterFace.showProgress();
        // On success this posts both add.order.approve and update.order.approve, while the failure
        // path posts only add.order.approve with false.
        orderModel.upOrder(orderParams, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                orderViewInterFace.hideProgress();
                Utils.postEvent(true, "add.order.approve");
                Utils.postEvent(true, "update.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "订单更新成功!", "");
                if (orderViewInterFace != null)
                    orderViewInterFace.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                orderViewInterFace.hideProgress();
                Utils.postEvent(false, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error, "s");
            }
        });
    }

    @Override
    public void delOrder(int id) {
        orderViewInterFace.showProgress();
        // Deleting posts no event; the outcome is shown only by the toast and, on success, by
        // closing the view.
        orderModel.delOrder(id, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                orderViewInterFace.hideProgress();
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "订单已删除", "");
                if (orderViewInterFace != null)
                    orderViewInterFace.viewFinish();

            }

            @Override
            public void onFailure(String error) {
                orderViewInterFace.hideProgress();
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error, "s");
            }
        });
    }

    @Override
    public void getOrder(int orderId) {
        orderViewInterFace.showProgress();
        orderModel.getOrder(orderId, new OnDataResultListener<Order>() {
            @Override
            public void onLoadSuccess(Order result) {
                orderViewInterFace.hideProgress();
            }

            @Override
            public void onLoadFailure(String error) {
                orderViewInterFace.hideProgress();
                // Failure shows the model's error text as given, using the two-argument toast
                // instead of the three-argument form used elsewhere in this class.
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error);
            }
        });
    }

    /**
     * 获取订单退货单(修改订单数据)
     *
     * @param orderId
     */
    @Override
    public void getOrderReturn(int orderId) {
        orderViewInterFace.showProgress();
        // On success the loaded return record is passed to the view's getOrderReturn after the
        // progress is hidden. Failure only hides the progress and shows no toast.
        orderModel.getOrderReturn(orderId, new OnDataResultListener<OrderReturn>() {
            @Override
            public void onLoadSuccess(OrderReturn result) {
                orderViewInterFace.hideProgress();
                orderViewInterFace.getOrderReturn(result);
            }

            @Override
            public void onLoadFailure(String error) {
                orderViewInterFace.hideProgress();
            }
        });
    }


    @Override
    public void createInvoice(HashMap<String, Object> orderParams) {
        // No progress is shown for creating an invoice. On failure the model's error text is
        // appended to a fixed failure message in the toast.
        orderModel.createInvoice(orderParams, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                Utils.postEvent(true, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "发票添加成功!", "");
                if (orderViewInterFace != null)
                    orderViewInterFace.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                Utils.postEvent(false, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "发票添加失败!" + error, "s");
            }
        });
    }

    @Override
    public void updateInvoice(HashMap<String, Object> orderParams) {
        orderViewInterFace.showProgress();
        orderModel.upInvoice(orderParams, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                orderViewInterFace.hideProgress();
                Utils.postEvent(true, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "发票更新成功!", "");
                if (orderViewInterFace != null)
                    orderViewInterFace.viewFinish();
                // After the view closes, document.update.success is posted with no payload. The
                // update paths for invoice, receive money and refund do this; their create paths
                // do not.
                Utils.postEvent("document.update.success");
            }

            @Override
            public void onFailure(String error) {
                orderViewInterFace.hideProgress();
                Utils.postEvent(false, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "发票更新失败!" + error, "s");
            }
        });

    }

    @Override
    public void delInvoice(int id) {
        // Reports to detailViewInterFace, so it needs the OrderViewInterFace or
        // OrderDetailViewInterFace constructor.
        detailViewInterFace.showProgress();
        orderModel.delInvoice(id, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                detailViewInterFace.hideProgress();
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "发票已删除", "");
                if (detailViewInterFace != null)
                    detailViewInterFace.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                detailViewInterFace.hideProgress();
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error, "s");
            }
        });

    }

    @Override
    public void createReceiveMoney(HashMap<String, Object> orderParams) {
        // Follows the same steps as createInvoice: no progress, an approval event in both
        // callbacks, and the error appended to a fixed message on failure.
        orderModel.createReceiveMoney(orderParams, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                Utils.postEvent(true, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "回款添加成功!", "");
                if (orderViewInterFace != null)
                    orderViewInterFace.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                Utils.postEvent(false, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "回款添加失败!" + error, "s");
            }
        });
    }

    @Override
    public void updateReceiveMoney(HashMap<String, Object> orderParams) {
        orderViewInterFace.showProgress();
        // Mirrors updateInvoice, including the extra document.update.success event after the view
        // closes.
        orderModel.upReceiveMoney(orderParams, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                orderViewInterFace.hideProgress();
                Utils.postEvent(true, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "回款更新成功!", "");
                if (orderViewInterFace != null)
                    orderViewInterFace.viewFinish();
                Utils.postEvent("document.update.success");
            }

            @Override
            public void onFailure(String error) {
                orderViewInterFace.hideProgress();
                Utils.postEvent(false, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "回款更新失败!" + error, "s");
            }
        });


    }

    @Override
    public void delReceiveMoney(int id) {
        detailViewInterFace.showProgress();
        // Mirrors delInvoice, reporting to detailViewInterFace and posting no event.
        orderModel.delReceiveMoney(id, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                detailViewInterFace.hideProgress();
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "回款已删除", "");
                if (detailViewInterFace != null)
                    detailViewInterFace.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                detailViewInterFace.hideProgress();
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error, "s");
            }
        });
    }

    @Override
    public void createRefund(HashMap<String, Object> orderParams) {
        // Unlike the invoice and receive-money create methods, creating a refund shows and hides
        // progress around the call.
        orderViewInterFace.showProgress();
        orderModel.createRefund(orderParams, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                orderViewInterFace.hideProgress();
                Utils.postEvent(true, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "退款添加成功!", "");
                if (orderViewInterFace != null)
                    orderViewInterFace.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                orderViewInterFace.hideProgress();
                Utils.postEvent(false, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "退款添加失败!" + error, "s");
            }
        });
    }

    @Override
    public void updateRefund(HashMap<String, Object> orderParams) {
        orderViewInterFace.showProgress();
        // Mirrors updateInvoice: approval event with true, then toast, close view, and
        // document.update.success; on failure, approval event with false.
        orderModel.upRefund(orderParams, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                orderViewInterFace.hideProgress();
                Utils.postEvent(true, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "退款更新成功!", "");
                if (orderViewInterFace != null)
                    orderViewInterFace.viewFinish();
                Utils.postEvent("document.update.success");
            }

            @Override
            public void onFailure(String error) {
                orderViewInterFace.hideProgress();
                Utils.postEvent(false, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "退款更新失败!" + error, "s");
            }
        });
    }

    @Override
    public void delRefund(int id) {
        detailViewInterFace.showProgress();
        // Mirrors delInvoice and delReceiveMoney on detailViewInterFace.
        orderModel.delRefund(id, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                detailViewInterFace.hideProgress();
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "退款已删除", "");
                if (detailViewInterFace != null)
                    detailViewInterFace.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                detailViewInterFace.hideProgress();
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error, "s");
            }
        });
    }

    /**
     * 创建退单
     *
     * @param orderParams
     */
    @Override
    public void createReturned(HashMap<String, Object> orderParams) {
        // No progress is shown. On success the order of steps is toast, close view, post
        // order.returned.success, then post add.order.approve with true; failure posts only
        // add.order.approve with false.
        orderModel.createReturned(orderParams, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "退单提交成功!", "");
                if (orderViewInterFace != null)
                    orderViewInterFace.viewFinish();
                Utils.postEvent("order.returned.success");
                Utils.postEvent(true, "add.order.approve");
            }

            @Override
            public void onFailure(String error) {
                Utils.postEvent(false, "add.order.approve");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "退单提交失败!" + error, "s");
            }
        });

    }

    /**
     * 验证是否允许增加退货单
     *
     * @param orderId
     */
    @Override
    public void checkReturned(int orderId) {
        // Needs the CheckAddReturnedListener constructor. Model success maps to isAllow, and
        // failure maps to isNotAllow with the model's error text, so the caller can show why no
        // return may be added.
        checkAddReturnedListener.showProgress();
        orderModel.checkAllowReturned(orderId, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                checkAddReturnedListener.hideProgress();
                checkAddReturnedListener.isAllow();
            }

            @Override
            public void onFailure(String error) {
                checkAddReturnedListener.hideProgress();
                checkAddReturnedListener.isNotAllow(error);
            }
        });

    }

    @Override
    public void getOrdersFromLocal(final boolean isCRM, final int customerId, final OnOrderListListener orderListListener) {
        // Local orders are delivered first. getOrderIdentity then fetches the increment and calls
        // getOrders on the same listener again, so one call can produce two getOrders callbacks.
        // Last comes the customer refresh through upCustomerStatus.
        orderModel.getOrdersInLocal(isCRM, customerId, new OnLoadLocalResultListener<List<Order>>() {
            @Override
            public void onLocalData(List<Order> result) {
                log.w(" local ==> " + result);
                // All three follow-up steps are inside this check, so with a null listener the
                // local read happens and nothing after it runs, including the customer refresh.
                if (orderListListener != null) {
                    //回调数据
                    orderListListener.getOrders(result, isCRM);
                    //请求增量订单数据
                    getOrderIdentity(isCRM, customerId, orderListListener);
                    //请求客户数据->更新订单状态
                    upCustomerStatus(customerId);
                }
            }
        });

    }


    @Override
    public void getOrdersFromHttp(final boolean isCRM, final int customerId, final OnOrderListListener orderListListener) {
        // Makes one network fetch with no incremental step and no customer refresh. Because
        // onLoadFailure carries no error text, the listener gets a fixed message instead.
        orderModel.getOrdersByCustomerId(isCRM, customerId, new OnLoadDataResultListener<List<Order>>() {
            @Override
            public void onLoadSuccess(List<Order> result) {
                log.w(" local ==> " + result);
                if (orderListListener != null) {
                    //回调数据
                    orderListListener.getOrders(result, isCRM);
                }
            }

            @Override
            public void onLoadFailure() {
                if (orderListListener != null) {
                    orderListListener.onFailure("没有获取到最新订单记录!");
                }
            }
        });
    }

    @Override
    public void getOrderListWithSift(HashMap<String, Object> mParams, final boolean isCoverData) {
        orderViewInterFace.showProgress();
        // isCoverData goes unchanged to the view together with the list. Here the result is
        // delivered before the progress is hidden, the reverse of the other loaders.
        orderModel.getOrders(mParams, new OnLoadDataResultListener<List<Order>>() {
            @Override
            public void onLoadSuccess(List<Order> result) {
                orderViewInterFace.getOrderList(result, isCoverData);
                orderViewInterFace.hideProgress();
            }

            @Override
            public void onLoadFailure() {
                orderViewInterFace.getOrderListFail();
                orderViewInterFace.hideProgress();
            }
        });
    }

    @Override
    public void getLocalOrderListByUid(int uid) {
        orderViewInterFace.showProgress();
        // Loads all orders for the given uid and always delivers them with false as the second
        // getOrderList argument. Failure is only logged and the progress hidden, with no toast or
        // view callback.
        orderModel.getMyAllOrder(uid, new OnLoadDataResultListener<List<Order>>() {
            @Override
            public void onLoadSuccess(List<Order> result) {
                Log.e(TAG, "onLoadSuccess  result===>" + result.size());
                orderViewInterFace.hideProgress();
                if (orderViewInterFace != null) {
                    orderViewInterFace.getOrderList(result, false);
                }
            }

            @Override
            public void onLoadFailure() {
                Log.e(TAG, "onLoadFailure");
                orderViewInterFace.hideProgress();
            }
        });
    }

    @Override
    public void getLocalOrderList() {
        orderViewInterFace.showProgress();
        // Same flow as getLocalOrderListByUid, but over all orders without a uid filter.
        orderModel.getAllOrder(new OnLoadDataResultListener<List<Order>>() {
            @Override
            public void onLoadSuccess(List<Order> result) {
                Log.e(TAG, "onLoadSuccess  result===>" + result.size());
                orderViewInterFace.hideProgress();
                if (orderViewInterFace != null) {
                    orderViewInterFace.getOrderList(result, false);
                }
            }

            @Override
            public void onLoadFailure() {
                Log.e(TAG, "onLoadFailure");
                orderViewInterFace.hideProgress();
            }
        });
    }

    /**
     * 回调后刷新客户数据，接口数据更新用户的订单数据
     *
     * @param customerId
     */
    private void upCustomerStatus(int customerId) {
        // CRMConstant.isCRMModule() picks between a customer and a service customer lookup. Each
        // posts its result on a different event name, and both ignore failure.
        if (CRMConstant.isCRMModule()) {
            //刷新客户界面
            mManagerModel.getCustomerIdentityById(customerId, new OnLoadDataResultListener<DBCRMCustomer>() {
                @Override
                public void onLoadSuccess(DBCRMCustomer result) {
                    log.w("result ==> " + result);
                    Utils.postEvent(result, "customer.refresh.after.add.order");
                }

                @Override
                public void onLoadFailure() {

                }
            });
        } else {
            //刷新服务客户界面
            mManagerModel.getServiceCustomerIdentityById(customerId, new OnLoadDataResultListener<DBCRMServiceCustomer>() {
                @Override
                public void onLoadSuccess(DBCRMServiceCustomer result) {
                    log.w("service result ==>" + result);
                    Utils.postEvent(result, "service.customer.refresh.after.add.order");
                }

                @Override
                public void onLoadFailure() {

                }
            });
        }
    }

    /**
     * 获取订单增量数据
     *
     * @param isCRM
     * @param customerId
     */
    public void getOrderIdentity(final boolean isCRM, final int customerId, final OnOrderListListener orderListListener) {

        // Public, so it can run alone as well as from getOrdersFromLocal. Success hands the
        // increment to getOrders with the caller's isCRM flag, and failure sends a fixed message
        // to onFailure.
        orderModel.getOrdersIncrement(isCRM, customerId, new OnLoadDataResultListener<List<Order>>() {
            @Override
            public void onLoadSuccess(List<Order> result) {
                log.d(" 订单增量数据 ==> " + result);
                if (orderListListener != null) {
                    //回调数据
                    orderListListener.getOrders(result, isCRM);
                }
            }

            @Override
            public void onLoadFailure() {
                if (orderListListener != null) {
                    orderListListener.onFailure("没有获取到最新订记录!");
                }
            }
        });
    }

    /**
     * 获取订单字段
     *
     * @param type
     */
    @Override
    public void getOrderFields(int type) {

        // A loaded field list goes to whichever of the two view fields is non-null; failure is
        // ignored and no view is told.
        orderModel.getOrderFields(type, new OnLoadDataResultListener<List<Field>>() {
            @Override
            public void onLoadSuccess(List<Field> result) {
                if (orderViewInterFace != null) {
                    orderViewInterFace.getOrderFields(result);
                }
                if (detailViewInterFace != null) {
                    detailViewInterFace.getOrderFields(result);
                }
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }

    /**
     * 获取订单详情字段
     */
    @Override
    public void getOrderDetailFields(int type) {

        // Detail fields arrive through the same getOrderFields callback as getOrderFields, so a
        // view that asks for both cannot tell the two lists apart by callback.
        orderModel.getOrderDetailFields(type, new OnLoadDataResultListener<List<Field>>() {
            @Override
            public void onLoadSuccess(List<Field> result) {
                if (orderViewInterFace != null) {
                    orderViewInterFace.getOrderFields(result);
                }
                if (detailViewInterFace != null) {
                    detailViewInterFace.getOrderFields(result);
                }
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }

    /**
     * 单据详情
     */
    @Override
    public void getOrderDocument(int orderId) {
        // Needs the ViewDataInterface constructor; the list goes straight to initData, and failure
        // is ignored.
        orderModel.getOrderDocument(orderId, new OnLoadDataResultListener<List<OrderDocument>>() {
            @Override
            public void onLoadSuccess(List<OrderDocument> result) {
                viewDataInterface.initData(result);
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }

    /**
     * 通过发票ID 请求发票详情 刷新发票数据
     *
     * @param invoiceId
     */
    @Override
    public void getInvoiceData(int invoiceId) {
        detailViewInterFace.showProgress();
        // Loads one invoice by id into initInvoiceData; failure only hides the progress.
        orderModel.getOrderInvoice(invoiceId, new OnLoadDataResultListener<Invoice>() {
            @Override
            public void onLoadSuccess(Invoice result) {
                detailViewInterFace.hideProgress();
                if (detailViewInterFace != null)
                    detailViewInterFace.initInvoiceData(result);
            }

            @Override
            public void onLoadFailure() {
                detailViewInterFace.hideProgress();
            }
        });
    }

    /**
     * 回款数据
     *
     * @param receiveId
     */
    @Override
    public void getReceiveMoneyData(int receiveId) {
        detailViewInterFace.showProgress();
        // Same flow as getInvoiceData, delivering to initReceiveMoneyData.
        orderModel.getOrderReceiveMoney(receiveId, new OnLoadDataResultListener<ReceiveMoney>() {
            @Override
            public void onLoadSuccess(ReceiveMoney result) {
                detailViewInterFace.hideProgress();
                if (detailViewInterFace != null)
                    detailViewInterFace.initReceiveMoneyData(result);
            }

            @Override
            public void onLoadFailure() {
                detailViewInterFace.hideProgress();
            }
        });
    }

    /**
     * 退款数据
     *
     * @param refundId
     */
    @Override
    public void getRefundData(int refundId) {
        detailViewInterFace.showProgress();
        // Same flow as getInvoiceData, delivering to initRefundData.
        orderModel.getOrderRefund(refundId, new OnLoadDataResultListener<Refund>() {
            @Override
            public void onLoadSuccess(Refund result) {
                detailViewInterFace.hideProgress();
                if (detailViewInterFace != null)
                    detailViewInterFace.initRefundData(result);
            }

            @Override
            public void onLoadFailure() {
                detailViewInterFace.hideProgress();
            }
        });
    }

    /**
     * 撤销审批
     *
     * @param id
     * @param formId
     */
    @Override
    public void orderDataCancelApprove(int id, int formId) {
        orderViewInterFace.showProgress();
        // On success the view is closed first and the toast shown afterwards. The failure toast
        // passes an empty third argument, whereas most other failure toasts here pass "s".
        orderModel.cancelOrderApprove(id, formId, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                orderViewInterFace.hideProgress();
                //刷新界面效果
                if (orderViewInterFace != null) {
                    orderViewInterFace.viewFinish();
                }
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "审批撤销成功!", "");
            }

            @Override
            public void onFailure(String error) {
                orderViewInterFace.hideProgress();
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error, "");
            }
        });
    }

    /**
     * 请求单据审批状态
     *
     * @param approveId
     */
    @Override
    public void getOrderTicketApprove(int approveId) {
        // This is the one method that checks orderViewInterFace for null before showing progress,
        // and both callbacks also check it.
        if (orderViewInterFace != null) orderViewInterFace.showProgress();

        orderModel.getOrderApproveStatus(approveId, new OnLoadDataResultListener<List<DBApprovalList.ApprovalDetailApprovalInfo>>() {
            @Override
            public void onLoadSuccess(List<DBApprovalList.ApprovalDetailApprovalInfo> result) {
                // A null or empty result only hides the progress on the view, so initApproveStatus is
                // only reached with at least one entry.
                if (result != null && result.size() > 0) {
                    if (orderViewInterFace != null) {
                        orderViewInterFace.hideProgress();
                        //默认取最后一项
                        DBApprovalList.ApprovalDetailApprovalInfo approvalInfo = result.get(result.size() - 1);
                        for (DBApprovalList.ApprovalDetailApprovalInfo info : result) {
                            String status = String.valueOf(info.getStatus());
                            if (status.equals(ApprovalStatusENum.CANCEL.getCode())
                                    || status.equals(ApprovalStatusENum.REJECT.getCode())) {
                                approvalInfo = info;
                                //拒绝或取消状态
                                break;
                            } else if (status.equals(ApprovalStatusENum.NOSTART.getCode())
                                    || status.equals(ApprovalStatusENum.RUNNING.getCode())) {
                                approvalInfo = info;
                                //审批中或未开始状态
                                break;
                            }
                        }

                        orderViewInterFace.initApproveStatus(approvalInfo);

                    }
                } else if (orderViewInterFace != null) {
                    orderViewInterFace.hideProgress();
                }
            }

            @Override
            public void onLoadFailure() {
                if (orderViewInterFace != null) orderViewInterFace.hideProgress();
                // The model gives no error text on failure, so a fixed message is shown after the
                // progress is hidden.
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "无法获取审批状态!", "");
            }
        });
    }

    @Override
    public void loadOrderBySift(QueryCond queryCond, OrderRecordSiftCondition condition, int popTitlePosition, int seqPosition) {

        // Reads local rows with the filter, query condition and both position indexes passed
        // unchanged. The DBCRMOrder list goes straight to the view with no progress and no failure
        // path.
        orderModel.getOrderBySiftCondition(queryCond, condition, popTitlePosition, seqPosition, new OnLoadLocalResultListener<List<DBCRMOrder>>() {
            @Override
            public void onLocalData(List<DBCRMOrder> result) {
                orderViewInterFace.loadOrderBySift(result);
            }
        });
    }


    @Override
    public void getCustomerById(long customerId, final DMListener<Customer> listener) {

        // Before the listener is called, the fetched customer is written to the local customer
        // table through toDBData and insertOrReplace, so the row exists locally when onFinish
        // runs. On failure the listener is never called.
        orderModel.getCustomerById(customerId, new OnLoadDataResultListener<Customer>() {
            @Override
            public void onLoadSuccess(Customer result) {
                //添加或更新到数据库
                DBCRMCustomerModel.getInstance().insertOrReplace(result.toDBData());
                listener.onFinish(result);
            }

            @Override
            public void onLoadFailure() {

            }
        });
    }
}
