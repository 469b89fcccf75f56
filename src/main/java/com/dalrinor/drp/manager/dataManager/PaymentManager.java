/*
 * Builds each payment request, sends it through HttpManager, and pairs it with a single-purpose
 * callback that receives this manager and the caller's Callback2, through which the results
 * arrive. Of these callbacks, only AddPaymentCallback uses the manager, to notify observers on
 * success. The instance is created lazily and shared until clearInstance closes its database
 * manager.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.drp.model.bean.DRPAddPaymentRequestBean;
import com.dalrinor.drp.model.bean.DRPPaymentBean;
import com.dalrinor.drp.model.bean.DRPPaymentCustomerListBean;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.drp.model.bean.DRPPaymentReceiveBean;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.drp.model.request.DRPAddPaymentRequest;
import com.dalrinor.drp.model.request.DRPGetPaymentCustomerListRequest;
import com.dalrinor.drp.model.request.DRPGetPaymentListRequest;
import com.dalrinor.drp.model.request.DRPMoneyAmountRequest;
import com.dalrinor.drp.model.request.DRPPaymentReceiveRequest;
import com.dalrinor.drp.model.request.DRPPaymentRequest;
import com.dalrinor.common.callback2.Callback2;

import java.util.List;

public class PaymentManager extends DataManagerBase {

    private static PaymentManager instance;

    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static PaymentManager getInstance() {
        if (instance == null) {
            synchronized (PaymentManager.class) {
                if (instance == null) {
                    instance = new PaymentManager();
                }
            }
        }
        return instance;
    }

    private PaymentManager() {
    }

    /**
     * getPayment and getPaymentReceive both send type through postString and differ only in their
     * request and result classes.
     */
    public void getPayment(int type, Callback2<DRPPaymentBean> callback) {
        DRPPaymentRequest request = new DRPPaymentRequest(type);
        HttpManager.postString(request, new PaymentBeanCallback(this, callback));
    }

    public void getPaymentReceive(int type, Callback2<DRPPaymentReceiveBean> callback) {
        DRPPaymentReceiveRequest request = new DRPPaymentReceiveRequest(type);
        HttpManager.postString(request, new PaymentReceiveCallback(this, callback));
    }

    /**
     * The bean reaches the request through an anonymous subclass that overrides its getter, not
     * through a setter, and is sent with POST. callback is a raw Callback2 whose onResult receives
     * the whole HttpResponse.
     */
    public void addPayment(final DRPAddPaymentRequestBean bean, final Callback2 callback) {
        HttpManager.post(new DRPAddPaymentRequest() {
            @Override
            protected DRPAddPaymentRequestBean getDrpAddPaymentRequestBean() {
                return bean;
            }
        }, new AddPaymentCallback(this, callback));
    }

    /**
     * start and end are Long and are set exactly as given, null included. The request goes out as
     * a GET.
     */
    public void getPaymentCustomerList(long customerId, Long start, Long end, int page, Callback2<DRPPaymentCustomerListBean> callback) {
        DRPGetPaymentCustomerListRequest drpGetPaymentCustomerListRequest = new DRPGetPaymentCustomerListRequest();
        drpGetPaymentCustomerListRequest.setCustomer_id(customerId);
        drpGetPaymentCustomerListRequest.setStart_time(start);
        drpGetPaymentCustomerListRequest.setEnd_time(end);
        drpGetPaymentCustomerListRequest.setPage(page);
        HttpManager.get(drpGetPaymentCustomerListRequest, new PaymentCustomerListCallback(this, callback));
    }

    /**
     * The three list queries use different DRPGetPaymentListRequest constructors. This one filters
     * by customer and page, getPaymentListSorted by time range, page and sort list, and
     * getPaymentListByKeyword by keyword, and each has its own callback class.
     */
    public void getPaymentList(int receiveOrPayment, long customerId, int page, Callback2<DRPPaymentListBean> callback) {
        HttpManager.postString(new DRPGetPaymentListRequest(receiveOrPayment, customerId, page),
                new PaymentListCallback(this, callback));
    }

    public void getPaymentListSorted(int receiveOrPayment, Long start, Long end, int page, List<DRPSortBean> list, Callback2<DRPPaymentListBean> callback) {
        HttpManager.postString(new DRPGetPaymentListRequest(receiveOrPayment, start, end, page, list),
                new PaymentListSortedCallback(this, callback));
    }

    public void getPaymentListByKeyword(int receiveOrPayment, String keyword, Callback2<DRPPaymentListBean> callback) {
        HttpManager.postString(new DRPGetPaymentListRequest(receiveOrPayment, keyword),
                new PaymentListKeywordCallback(this, callback));
    }

    /**
     * type is set on the request's public field and sent as a GET. The result is the response's
     * getData, a DRPMoneyAmountBean, even though callback is declared raw.
     */
    public void getMoneyAmount(int type, Callback2 callback) {
        DRPMoneyAmountRequest request = new DRPMoneyAmountRequest();
        request.type = type;
        HttpManager.get(request, new MoneyAmountCallback(this, callback));
    }
}
