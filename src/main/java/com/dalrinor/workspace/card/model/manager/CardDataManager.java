/*
 * Wraps the card module's server calls and the local user-group cache behind one shared manager.
 * Most public methods build or accept a request model and send it through HttpManager with GET,
 * POST, PUT or DELETE. The typed response then becomes one onSuccess or onFail call on the
 * caller's HttpInterface; getCardMemberList uses onFinish and onError on a DMListener instead.
 * Methods that change cards, orders, red packets, forms or website templates also pass a callback
 * name and change type to notifyAllObservers. The only state kept between calls is the group list
 * held in memory, the worker thread that reads and writes group rows, and a stored sync identity.
 * refreshWCGroup starts GetWCGroupIncrement, which writes server changes to the database, drops
 * the memory list and advances the identity, so the next loadAllWCGroups reads the database again.
 */
package com.dalrinor.workspace.card.model.manager;

import app.log.LogUtil2;

import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.bean.Identity;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.workspace.card.helper.CardPreferences;
import com.dalrinor.workspace.card.form.model.FormLogisticsCompanyBean;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;
import com.dalrinor.workspace.card.model.bean.Banner;
import com.dalrinor.workspace.card.model.bean.BindWeChatBean;
import com.dalrinor.workspace.card.model.bean.CardOrderBean;
import com.dalrinor.workspace.card.model.bean.CardOrderListBean;
import com.dalrinor.workspace.card.model.bean.FormDetailBean;
import com.dalrinor.workspace.card.model.bean.FormListBean;
import com.dalrinor.workspace.card.model.bean.MyProduct;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;
import com.dalrinor.workspace.card.model.bean.RemindConfigBean;
import com.dalrinor.workspace.card.model.bean.TagBean;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.dalrinor.workspace.card.model.bean.WCBehaviorBean;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;
import com.dalrinor.workspace.card.model.db.dao.DBWCGroupDao;
import com.dalrinor.workspace.card.model.http.request.ArticleShareDetailGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.ArticleShareListGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.BannerGetRequest;
import com.dalrinor.workspace.card.model.http.request.CardBindWeChatGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardBindWeChatRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardChangeBindWeChatRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardEditRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardFormDetailRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardFormListRequest;
import com.dalrinor.workspace.card.model.http.request.CardFormLogisticsCompanyRequest;
import com.dalrinor.workspace.card.model.http.request.CardFormPutRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardMemberListRequest;
import com.dalrinor.workspace.card.model.http.request.CardOrderDetailRequest;
import com.dalrinor.workspace.card.model.http.request.CardOrderInfoEditRequest;
import com.dalrinor.workspace.card.model.http.request.CardOrderListRequest;
import com.dalrinor.workspace.card.model.http.request.CardOrderLogRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardOrderLogisticsRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardOrderRefundRequest;
import com.dalrinor.workspace.card.model.http.request.CardOrderStatusEditRequest;
import com.dalrinor.workspace.card.model.http.request.CardRefundApproveDeleteRequest;
import com.dalrinor.workspace.card.model.http.request.CardRefundApproveInvalidRequest;
import com.dalrinor.workspace.card.model.http.request.CardRefundApprovePostRequest;
import com.dalrinor.workspace.card.model.http.request.CardRemindGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardRemindSettingRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardStyleRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardUnBindWeChatRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardUserBehaviorGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardUserGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardUserRelationRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardUserRemarkTelEditRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardUserShareRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardUserTagAddRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardUserTagDeleteRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardWebsiteRequest;
import com.dalrinor.workspace.card.model.http.request.CardWebsiteTemplateAddRequest;
import com.dalrinor.workspace.card.model.http.request.CardWebsiteTemplateDelRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardWebsiteTemplateEditRequest;
import com.dalrinor.workspace.card.model.http.request.CustomerRelationCancelRequestModel;
import com.dalrinor.workspace.card.model.http.request.CustomerRelationRequestModel;
import com.dalrinor.workspace.card.model.http.request.MessageConfigGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.MessageConfigPutRequestModel;
import com.dalrinor.workspace.card.model.http.request.MyCardGetRequest;
import com.dalrinor.workspace.card.model.http.request.MyProductAddRequestModel;
import com.dalrinor.workspace.card.model.http.request.MyProductDeleteRequestModel;
import com.dalrinor.workspace.card.model.http.request.MyProductGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.MyProductSetOrderRequestModel;
import com.dalrinor.workspace.card.model.http.request.RedPacketActivityStateSetRequestModel;
import com.dalrinor.workspace.card.model.http.request.RedPacketAddRequestModel;
import com.dalrinor.workspace.card.model.http.request.RedPacketDetailGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.RedPacketEditRequestModel;
import com.dalrinor.workspace.card.model.http.request.RedPacketListGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.WCGroupAddRequestModel;
import com.dalrinor.workspace.card.model.http.request.WCGroupIncrementRequestModel;
import com.dalrinor.workspace.card.model.http.request.WCGroupReFreshRequestModel;
import com.dalrinor.workspace.card.model.http.request.WCGroupRelationRefreshRequestModel;
import com.dalrinor.workspace.card.model.http.request.WCGroupRelationTransferRequest;
import com.dalrinor.workspace.card.model.http.request.WCUserListGetRequestModel;
import com.dalrinor.workspace.card.model.http.response.CardOrderLogResponse;
import com.dalrinor.workspace.card.model.http.response.CardOrderLogisticsDetail;
import com.dalrinor.workspace.card.model.http.response.CardPageResponse;
import com.dalrinor.workspace.card.model.http.response.CardStyleResponse;
import com.dalrinor.workspace.card.model.http.response.CardWebsiteGetResponse;
import com.dalrinor.workspace.card.model.http.response.IdResponse;
import com.dalrinor.workspace.card.model.http.response.MessageConfigResponse;
import com.dalrinor.workspace.card.model.http.response.MyCardResponse;
import com.dalrinor.workspace.card.model.interfaces.CardFormNotify;
import com.dalrinor.workspace.card.model.interfaces.CardNotify;
import com.dalrinor.workspace.card.model.interfaces.CardOrderNotify;
import com.dalrinor.workspace.card.model.interfaces.CardWebsiteNotify;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * Inherits notifyAllObservers and handler, since neither is declared here. Apart from the group
 * cache fields further down, no state survives between calls; each request carries its own
 * anonymous HttpCallBack holding the final listener it reports to.
 */
public class CardDataManager extends BaseManager {

    /**
     * Declared volatile because getInstance reads it outside the lock; with double-checked locking
     * this keeps another thread from seeing a reference to an object whose construction has not
     * finished.
     */
    private static volatile CardDataManager instance;

    /**
     * Private, so getInstance is the only way to obtain a manager. The constructor body is empty;
     * the field initialisers further down create the empty group list and the single-thread
     * executor when the instance is built.
     */
    private CardDataManager() {
    }

    /**
     * Only drops the shared reference. The next getInstance builds a new manager with an empty
     * group cache and a new executor. Code that still holds the old instance keeps using it, and
     * callbacks already in flight still run against the old object's fields.
     */
    public static void clearInstance() {
        instance = null;
    }

    public static CardDataManager getInstance() {
        // This unlocked check means the common case, where the instance already exists, returns
        // without taking the class lock.
        if (instance == null) {
            synchronized (CardDataManager.class) {
                // Checked again under the lock: two threads can both see null at the first check,
                // and only the first one through the lock may create the manager.
                if (instance == null) {
                    instance = new CardDataManager();
                }
            }
        }
        return instance;
    }


    /**
     * 用户行为列表
     */
    public void getWCBehavior(CardUserBehaviorGetRequestModel params, final HttpInterface<CommonListBean<WCBehaviorBean>> listener) {
        // The caller's filter model is posted as the request body, and the callback answers with a
        // CommonListBean page. Each branch below ends in at most one listener call, and in none
        // when listener is null; every method in this class follows that same shape.
        HttpManager.postString(params, new HttpCallBack<HttpResponse<CommonListBean<WCBehaviorBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // The base onError is kept in the chain before the caller is told. The unqualified
                // errorMessage resolves to HttpCallBack's helper, the same one GetWCGroupIncrement
                // calls by class name, and converts the exception into the text passed to onFail.
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<WCBehaviorBean>> response) {
                // A reply that arrives but fails isSuccess goes to onFail with the server's msg.
                // The caller therefore sees transport errors and server rejections through the
                // same method and cannot tell the two apart by the callback alone.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取卡片信息
     */
    public void getMyCardDetail(final HttpInterface<MyCardResponse> listener) {
        // The request is built with no fields set and sent with GET, so the method takes only the
        // listener.
        MyCardGetRequest params = new MyCardGetRequest();
        HttpManager.get(params, new HttpCallBack<HttpResponse<MyCardResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<MyCardResponse> response) {
                // On success the payload from getData is handed over as it comes; nothing here
                // copies or checks it.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 编辑名片
     */
    public void editCard(CardEditRequestModel params, final HttpInterface<Object> listener) {
        // A card edit is sent with PUT, using the caller's fully built model unchanged.
        HttpManager.put(params, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                        // The EDIT event is sent only when a listener was supplied, because the
                        // notify sits inside the null check. It also fires only after onSuccess
                        // has returned, so the caller's own handling runs first.
                        notifyAllObservers("onWCCardChange", CardNotify.Type.EDIT);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取名片用户详情
     */
    public void getWCUser(long relation_id, final HttpInterface<WCBean> listener) {
        // Only the relation id is set on the request. It travels with GET and comes back as a
        // single WCBean.
        CardUserGetRequestModel requestModel = new CardUserGetRequestModel();
        requestModel.setRelation_id(relation_id);
        HttpManager.get(requestModel, new HttpCallBack<HttpResponse<WCBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<WCBean> response) {
                // Same success test as the list methods, so a rejected lookup reports the server
                // message instead of a bean.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 名片列表
     */
    public void getWCUserList(WCUserListGetRequestModel requestModel, final HttpInterface<CommonListBean<WCBean>> listener) {
        // Paging and filters come entirely from the caller's model. The reply is a CommonListBean
        // of WCBean, passed on without change.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<CommonListBean<WCBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<WCBean>> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 设置名片用户关系
     */
    public void setWCUserRelation(List<Long> ids, final HttpInterface<Object> listener) {
        // The id list is stored on the model as given; an empty or duplicate-laden list is posted
        // as it is, with no checks here.
        CardUserRelationRequestModel requestModel = new CardUserRelationRequestModel();
        requestModel.setIds(ids);
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Success here is decided by isSuccessWithDataNull rather than isSuccess. The same
                // test is used for sharing, tag add and delete, remark and phone edits, and the
                // remind get and set.
                if (response.isSuccessWithDataNull()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 分享名片
     */
    public void shareWCUser(List<Long> relation_ids, List<Long> target_uids, final HttpInterface<Object> listener) {
        // Both id lists go into one request, so a single POST carries every relation id together
        // with every target user id.
        CardUserShareRequestModel requestModel = new CardUserShareRequestModel();
        requestModel.setRelation_id(relation_ids);
        requestModel.setTarget_uid(target_uids);
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Uses isSuccessWithDataNull, matching setWCUserRelation, and passes on whatever
                // getData returns.
                if (response.isSuccessWithDataNull()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 关联用户
     */
    public void relateCustomer(CustomerRelationRequestModel requestModel, final HttpInterface<Object> listener) {
        // The caller's model is posted unchanged, and nothing is set on it here.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // On success no observer is notified; only the caller learns that the link was
                // made.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 取消关联用户
     */
    public void relateCustomerCancel(long id, final HttpInterface<Object> listener) {
        // Only the relation id is set. Cancelling a link is sent with PUT, not DELETE.
        CustomerRelationCancelRequestModel requestModel = new CustomerRelationCancelRequestModel();
        requestModel.setRelation_id(id);
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // As with relateCustomer, the result reaches only the listener and no notification
                // is sent.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取名片样式
     */
    public void getCardStyle(CardStyleRequestModel requestModel, final HttpInterface<List<CardStyleResponse>> listener) {
        // Sent with GET using the caller's model. The data is a plain List of styles rather than a
        // CommonListBean page.
        HttpManager.get(requestModel, new HttpCallBack<HttpResponse<List<CardStyleResponse>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<List<CardStyleResponse>> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取产品
     */
    public void getMyProduct(final HttpInterface<List<MyProduct>> listener) {
        // The request is created here with no fields, so every call asks for the same list.
        MyProductGetRequestModel requestModel = new MyProductGetRequestModel();
        HttpManager.get(requestModel, new HttpCallBack<HttpResponse<List<MyProduct>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<List<MyProduct>> response) {
                // The product list from getData goes to the listener as a List, not wrapped in a
                // page bean.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 删除产品
     */
    public void deleteMyProduct(MyProductDeleteRequestModel requestModel, final HttpInterface<Object> listener) {
        // Deletion uses DELETE with the caller's model.
        HttpManager.delete(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Success here is getCode() == 0 alone, without isSuccess. A code of 0 reaches
                // onSuccess, and any other code, such as 1, goes to onFail with the server msg.
                if (response.getCode() == 0) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 增量添加产品
     */
    public void addMyProduct(List<Long> add_ids, List<Long> add_del, final HttpInterface<Object> listener) {
        // One POST carries both the ids to add and the ids to remove. Either list is stored as
        // given, including empty.
        MyProductAddRequestModel requestModel = new MyProductAddRequestModel();
        requestModel.setProduct_ids(add_ids);
        requestModel.setProduct_ids_del(add_del);
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Uses isSuccess, unlike the delete and order-setting product calls, which test
                // the code directly.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 对自己的产品排序
     */
    public void setMyProductOrder(List<MyProduct> product_orders, final HttpInterface<Object> listener) {
        // The list of MyProduct objects is stored on the model as given and posted. Any order the
        // server should apply has to be present in that list already.
        MyProductSetOrderRequestModel requestModel = new MyProductSetOrderRequestModel();
        requestModel.setProduct_orders(product_orders);
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // As in deleteMyProduct, only a zero code counts as success here.
                if (response.getCode() == 0) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 订单信息
     */
    public void getOrderDetail(CardOrderDetailRequest requestModel, final HttpInterface<CardOrderBean> listener) {
        // A GET that returns one CardOrderBean.
        HttpManager.get(requestModel, new HttpCallBack<HttpResponse<CardOrderBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CardOrderBean> response) {
                // A read, so no observer is notified whatever the outcome.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 修改订单状态
     */
    public void editCardOrderStatus(CardOrderStatusEditRequest requestModel, final HttpInterface<Object> listener) {
        // A status change is sent with PUT using the caller's model.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                    // Unlike editCard, the order event is sent whether or not a listener was
                    // given. It fires after onSuccess returns, and a failed reply sends no event.
                    notifyAllObservers("onWCOrderDidChange", CardOrderNotify.Type.EDIT);
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 编辑订单
     */
    public void editCardOrderInfo(CardOrderInfoEditRequest requestModel, final HttpInterface<Object> listener) {
        // Order field edits are also sent with PUT.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                    // Uses the same EDIT type as a status change, so observers cannot tell a field
                    // edit from a status edit by the type alone.
                    notifyAllObservers("onWCOrderDidChange", CardOrderNotify.Type.EDIT);
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 退款
     */
    public void orderRefund(CardOrderRefundRequest requestModel, final HttpInterface<Object> listener) {
        // A refund goes out as a PUT with the caller's model.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                    // A refund is also announced to observers as an order EDIT, after the listener
                    // has run.
                    notifyAllObservers("onWCOrderDidChange", CardOrderNotify.Type.EDIT);
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 订单日志
     */
    public void getOrderLog(CardOrderLogRequestModel requestModel, final HttpInterface<CardOrderLogResponse> listener) {
        // Log queries are sent as a POST body even though they only read; the reply is a
        // CardOrderLogResponse.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<CardOrderLogResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CardOrderLogResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 物流信息
     */
    public void getOrderLogistics(CardOrderLogisticsRequestModel requestModel, final HttpInterface<CardOrderLogisticsDetail> listener) {
        // This callback is typed to CardOrderLogisticsDetail itself rather than HttpResponse. The
        // body is read straight into the detail object, so there is no code or msg wrapper to
        // test.
        HttpManager.get(requestModel, new HttpCallBack<CardOrderLogisticsDetail>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    // Passes the exception's own message instead of errorMessage(e). The text can
                    // therefore differ from other methods' failures, and it is null when the
                    // exception carries no message.
                    listener.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(CardOrderLogisticsDetail response) {
                // Success means the body's message equals "ok" exactly, and the comparison is
                // case-sensitive. Any other text, such as "OK", becomes the failure message. On
                // success the whole detail object goes to onSuccess.
                if (response.getMessage().equals("ok")) {
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMessage());
                    }
                }
            }
        });
    }

    //删除标签
    public void deleteWCTag(CardUserTagDeleteRequestModel requestModel, final HttpInterface<Object> listener) {
        // Tag removal uses DELETE with the caller's model.
        HttpManager.delete(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Uses the isSuccessWithDataNull test, as the other tag and relation calls do.
                if (response.isSuccessWithDataNull()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    //添加标签
    public void addWCTag(CardUserTagAddRequestModel requestModel, final HttpInterface<TagBean> listener) {
        // Adding a tag is a POST, and the reply is typed as a TagBean.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<TagBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<TagBean> response) {
                // With isSuccessWithDataNull as the test, onSuccess receives whatever getData
                // holds for the new tag.
                if (response.isSuccessWithDataNull()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * WC备注/电话
     */

    public void editWCRemarkTel(CardUserRemarkTelEditRequestModel requestModel, final HttpInterface<Object> listener) {
        // Remark and phone edits share one PUT request.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // The same success test as the tag methods, and no observer is notified
                // afterwards.
                if (response.isSuccessWithDataNull()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取微信绑定信息
     */

    public void getCardBindWeChat(final HttpInterface<BindWeChatBean> listener) {
        // The request has no parameters and is sent with GET; the reply is a BindWeChatBean.
        CardBindWeChatGetRequestModel requestModel = new CardBindWeChatGetRequestModel();
        HttpManager.get(requestModel, new HttpCallBack<HttpResponse<BindWeChatBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<BindWeChatBean> response) {
                // A read, so it only reports to the listener.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 更换绑定微信
     */
    public void cardChangeBindWeChat(long shop_id, final HttpInterface<Object> listener) {
        // The shop id goes in through the constructor. Changing a binding is a PUT, while
        // cardBindWeChat sends a POST and cardUnBindWeChat a DELETE.
        CardChangeBindWeChatRequestModel requestModel = new CardChangeBindWeChatRequestModel(shop_id);
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // No notification is sent after a binding change; callers that show the binding
                // must reload it themselves.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 绑定微信
     */
    public void cardBindWeChat(long crm_shop_id, final HttpInterface<Object> listener) {
        // The shop id is passed through the constructor and posted.
        CardBindWeChatRequestModel requestModel = new CardBindWeChatRequestModel(crm_shop_id);
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Only the listener hears of success; the bind methods send no observer events.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 解绑微信
     */
    public void cardUnBindWeChat(final HttpInterface<Object> listener) {
        // No fields are set before the DELETE; the model alone makes up the request.
        CardUnBindWeChatRequestModel requestModel = new CardUnBindWeChatRequestModel();
        HttpManager.delete(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Success hands on getData, even though this call carries no payload of its own.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取消息配置
     */
    public void getMessageConfig(MessageConfigGetRequestModel requestModel, final HttpInterface<MessageConfigResponse> listener) {
        // A GET with the caller's model, returning a MessageConfigResponse.
        HttpManager.get(requestModel, new HttpCallBack<HttpResponse<MessageConfigResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<MessageConfigResponse> response) {
                // Failure passes back the server msg; success passes the config bean as received.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 更新消息配置
     */
    public void putMessageConfig(MessageConfigPutRequestModel requestModel, final HttpInterface<Object> listener) {
        // Configuration updates are sent with PUT.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // No observer event is sent, so other screens holding the config keep their old
                // copy until they fetch it again.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 订单退款审批处理申请
     */

    public void postOrderRefundApproveInvalid(CardRefundApprovePostRequest requestModel, final HttpInterface<Object> listener) {
        // Posts the caller's approval model.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                    // A handled refund request is announced as an order EDIT, after the listener
                    // and whether or not one was given.
                    notifyAllObservers("onWCOrderDidChange", CardOrderNotify.Type.EDIT);
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 删除审批记录
     */

    public void deleteOrderRefundApprove(CardRefundApproveDeleteRequest requestModel, final HttpInterface<Object> listener) {
        // Deletes the approval record with DELETE.
        HttpManager.delete(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                    // Deleting an approval record also counts as an order EDIT for observers.
                    notifyAllObservers("onWCOrderDidChange", CardOrderNotify.Type.EDIT);
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 设置退款申请处理状态
     */

    public void invalidOrderRefundApprove(CardRefundApproveInvalidRequest requestModel, final HttpInterface<Object> listener) {
        // Sent with PUT using the caller's model.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                    // Same order EDIT event as the other refund-approval calls.
                    notifyAllObservers("onWCOrderDidChange", CardOrderNotify.Type.EDIT);
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 设置新的用户关系
     */
    public void refreshWCGroupRelation(WCGroupRelationRefreshRequestModel requestModel, final HttpInterface<Object> listener) {
        // Posts the new relations. Nothing here touches the group cache or starts a sync.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Success is code 0 alone. onSuccess receives the whole HttpResponse rather than
                // getData, so callers get code, msg and data together.
                if (response.getCode() == 0) {
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 转移用户分组下的用户
     */
    public void transferWCGroupRelation(WCGroupRelationTransferRequest requestModel, final HttpInterface<Object> listener) {
        // A transfer between groups is sent with PUT; like the relation refresh, it leaves the
        // group cache as it is.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.getCode() == 0) {
                    if (listener != null) {
                        // As in refreshWCGroupRelation, the full response object is what the
                        // listener receives.
                        listener.onSuccess(response);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * In-memory copy of the group rows, ordered by Order when loaded. loadAllWCGroups fills it,
     * updateGroupToMemory patches it, and refreshWCGroup failures and GetWCGroupIncrement clear
     * it. An empty list is treated as not loaded and sends the next load to the database.
     */
    private List<DBWCGroup> mGroupList = new ArrayList<>();
    /**
     * One worker thread. The database reads in loadAllWCGroups and the writes in
     * GetWCGroupIncrement run one at a time in submission order, so a load queued after an
     * incremental write sees the written rows.
     */
    private ExecutorService singleThread = Executors.newSingleThreadExecutor();

    /**
     * 加载所有的用户分组
     */
    public void loadAllWCGroups(final DMListener<List<DBWCGroup>> listener) {
        // A non-empty cache answers at once on the caller's thread and hands over the cache list
        // itself, not a copy. onFinish is called without a null check on this path.
        if (mGroupList.size() > 0) {
            listener.onFinish(mGroupList);
        } else {
            // An empty cache sends the query to the worker thread, so the caller never waits on
            // the database.
            singleThread.submit(new Runnable() {
                @Override
                public void run() {
                    // Queries every DBWCGroup row through the DAO session that CardDBManager
                    // holds.
                    QueryBuilder<DBWCGroup> qb = CardDBManager.getInstance().getDaoSession().getDBWCGroupDao().queryBuilder();
                    // 按 Order 排序
                    qb.orderAsc(new Property[]{DBWCGroupDao.Properties.Order});
                    // list() loads all rows into a new list. An empty table gives an empty list,
                    // which leaves the cache empty, so the next call queries again.
                    final List<DBWCGroup> list = qb.build().list();
                    // The result comes back through handler. The cache is changed, and the
                    // listener called, only from the thread that handler runs on, the same one
                    // GetWCGroupIncrement posts its cache clear to.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cache is filled only when a listener exists; with a null
                            // listener the rows are read and then dropped. Clearing before addAll
                            // discards anything placed in the cache while the query ran.
                            if (listener != null) {
                                mGroupList.clear();
                                mGroupList.addAll(list);
                                // The listener gets the query's own list, while the cache holds a
                                // separate list with the same elements.
                                listener.onFinish(list);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 用户分组刷新列表
     */
    public void refreshWCGroup(final WCGroupReFreshRequestModel requestModel, final HttpInterface<Object> listener) {
        // PUTs the caller's model. The outcome decides whether the local groups are synced or the
        // memory copy is dropped.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A transport error drops the memory copy, so the next loadAllWCGroups rereads the
                // database rather than returning the old list.
                mGroupList.clear();
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                    // After success, and after the listener has run, a sync with no listener pulls
                    // server changes into the database. Its result reaches other code only through
                    // the onWCGroupIncrementUpdate notification.
                    GetWCGroupIncrement();
                } else {
                    // A server rejection also clears the memory copy, the same as a transport
                    // error.
                    mGroupList.clear();
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 用户分组增量更新
     */
    public void GetWCGroupIncrement() {
        // Runs the sync with no caller to report to. Transport errors are still logged, but a
        // server rejection passes silently, because that log sits inside the listener check.
        GetWCGroupIncrement(null);
    }

    /**
     * 用户分组增量更新
     */
    public void GetWCGroupIncrement(final HttpInterface<Identity<DBWCGroup>> listener) {
        // The last applied sync point is read from the WC_GROUP key and sent with the request. It
        // is compared with the reply's max identity below.
        final long identity = CardPreferences.getIdentity("WC_GROUP");
        HttpManager.get(new WCGroupIncrementRequestModel(identity), new HttpCallBack<HttpResponse<Identity<DBWCGroup>>>() {
            @Override
            public void onResponse(HttpResponse<Identity<DBWCGroup>> response) {
                if (response.isSuccess()) {
                    final Identity<DBWCGroup> data = response.getData();
                    // Changes are applied only when the server's max identity is past the stored
                    // one. With 10 stored and a max of 15, the rows are written and 15 is then
                    // stored. With a max of 10 or lower, no work is done and onSuccess gets null.
                    if (identity < data.getMaxIdentity()) {
                        // The writes go to singleThread so they are ordered with the
                        // loadAllWCGroups queries on the same thread.
                        singleThread.submit(new Runnable() {
                            @Override
                            public void run() {
                                // The memory cache is dropped through handler, after any load
                                // result posted earlier. The next loadAllWCGroups then re-reads
                                // the updated rows instead of returning the old list.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mGroupList.clear();
                                    }
                                });
                                // Each list is written only when it is non-empty. Inserts and
                                // updates both use insertOrReplaceInTx, so an update for a row
                                // missing locally adds it, and an insert for an existing key
                                // overwrites it.
                                if (!ListUtils.isEmpty(data.getInsert())) {
                                    CardDBManager.getInstance().getDaoSession().getDBWCGroupDao().insertOrReplaceInTx(data.getInsert());
                                }
                                if (!ListUtils.isEmpty(data.getUpdate())) {
                                    CardDBManager.getInstance().getDaoSession().getDBWCGroupDao().insertOrReplaceInTx(data.getUpdate());
                                }
                                if (!ListUtils.isEmpty(data.getDelete())) {
                                    // Deletions are by primary key, in one transaction.
                                    CardDBManager.getInstance().getDaoSession().getDBWCGroupDao().deleteByKeyInTx(data.getDelete());
                                }
                                // The notify, the identity save and the listener call are posted
                                // after all the writes. Observers therefore read the new rows, and
                                // the identity only advances once the writes are done. If the
                                // process stops before then, the next sync starts again from the
                                // old identity.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyAllObservers("onWCGroupIncrementUpdate");
                                        CardPreferences.setIdentity("WC_GROUP", data.getMaxIdentity());
                                        if (listener != null) {
                                            listener.onSuccess(data);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Nothing newer on the server: no rows are touched, the cache is kept, and
                        // the listener gets null rather than the Identity object.
                        if (listener != null) {
                            listener.onSuccess(null);
                        }
                    }
                } else {
                    if (listener != null) {
                        // A server rejection is logged only when a listener exists, so the
                        // no-argument overload leaves no trace of it.
                        LogUtil2.logError(response.getMsg());
                        listener.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Transport errors are logged every time, with or without a listener, and the same
                // text goes to onFail.
                String errMsg = HttpCallBack.errorMessage(e);
                LogUtil2.logError(errMsg);
                if (listener != null) {
                    listener.onFail(errMsg);
                }
            }
        });
    }

    public void updateGroupToMemory(List<DBWCGroup> insert, List<Long> delete) {
        // Returns early only when both lists are empty. This method works on the memory list alone
        // and never writes to the database.
        if (ListUtils.isEmpty(insert) && ListUtils.isEmpty(delete)) {
            return;
        }
        // Each incoming group replaces the cached entry with the same id, in place, so the entry
        // keeps its position. A group whose id is not cached is not added. For a cache of ids [1,
        // 2, 3] and an insert holding id 2, index 1 is overwritten.
        for (DBWCGroup group : insert) {
            for (int i = 0; i < mGroupList.size(); i++) {
                if (group.getId() == mGroupList.get(i).getId()) {
                    mGroupList.set(i, group);
                }
            }
        }
        // Each id in delete then removes the matching cached entry. For a cache of [1, 2, 3] and a
        // delete of [3], the list becomes [1, 2].
        for (Long id : delete) {
            for (int i = 0; i < mGroupList.size(); i++) {
                if (id == mGroupList.get(i).getId()) {
                    mGroupList.remove(i);
                }
            }
        }
    }

    /**
     * 创建用户分组
     */
    public void addWCGroup(WCGroupAddRequestModel requestModel, final HttpInterface<Long> listener) {
        // With no listener the method returns before anything is sent, so no group is created
        // without a receiver for its id.
        if (listener == null) {
            return;
        }
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<IdResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Uses the exception's own message rather than errorMessage(e), so this text may
                // differ from other failures or be null.
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<IdResponse> response) {
                if (response.isSuccess()) {
                    // Only the new id is passed on, taken out of IdResponse. Neither the group
                    // cache nor the database is updated here.
                    IdResponse data = response.getData();
                    listener.onSuccess(data.getId());
                } else {
                    listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 编辑红包
     */
    public void editRedPacket(RedPacketEditRequestModel requestModel, final HttpInterface<Object> listener) {
        // Red packet edits go out as a PUT.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    // Observers are told before the listener, the reverse of the order methods,
                    // and the event fires even when no listener was given.
                    notifyAllObservers("onRedPacketChange", CardNotify.Type.EDIT);
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 添加新的红包
     */
    public void addRedPacket(RedPacketAddRequestModel requestModel, final HttpInterface<Object> listener) {
        // A new red packet is sent as a POST with the caller's model.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    // The ADD type lets observers tell a new packet apart from an edit or a status
                    // change.
                    notifyAllObservers("onRedPacketChange", CardNotify.Type.ADD);
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 设置红包活动状态
     */
    public void setRedPacketStatus(long id, int type, final HttpInterface<Object> listener) {
        // Only id and type are set on the request. The int type is passed through without range
        // checks.
        RedPacketActivityStateSetRequestModel requestModel = new RedPacketActivityStateSetRequestModel();
        requestModel.setId(id);
        requestModel.setType(type);
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    // A status change is reported as EDIT, the same type editRedPacket uses.
                    notifyAllObservers("onRedPacketChange", CardNotify.Type.EDIT);
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取红包详情
     */
    public void getRedPacketDetail(long id, final HttpInterface<RedPacketBean> listener) {
        // The id goes in through the constructor, and the reply is a single RedPacketBean.
        HttpManager.get(new RedPacketDetailGetRequestModel(id), new HttpCallBack<HttpResponse<RedPacketBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<RedPacketBean> response) {
                // A read, so no red-packet event is sent.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取红包列表
     */
    public void getRedPacketList(RedPacketListGetRequestModel requestModel, final HttpInterface<CommonListBean<RedPacketBean>> listener) {
        // Filters and paging come from the caller's model, which is posted as the body.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<CommonListBean<RedPacketBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<RedPacketBean>> response) {
                // The page bean is passed on unchanged.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 分享出去的文章列表
     */
    public void getArticleList(ArticleShareListGetRequestModel requestModel, final HttpInterface<CommonListBean<ArticleShareBean>> listener) {
        // A POST list query returning a CommonListBean of ArticleShareBean.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<CommonListBean<ArticleShareBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<ArticleShareBean>> response) {
                // Reads only, so the listener is the only one told.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 分享出去的文章的详情
     */
    public void getArticleDetail(long id, final HttpInterface<ArticleShareBean> listener) {
        // The id is passed to the request constructor and sent with GET.
        HttpManager.get(new ArticleShareDetailGetRequestModel(id), new HttpCallBack<HttpResponse<ArticleShareBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<ArticleShareBean> response) {
                // Gives back the single ArticleShareBean from getData.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取 banner
     */
    public void getBanner(int type, final HttpInterface<Banner> listener) {
        // The int type is the only field set, and it is used unchanged.
        BannerGetRequest bannerGetRequest = new BannerGetRequest();
        bannerGetRequest.setType(type);
        HttpManager.get(bannerGetRequest, new HttpCallBack<HttpResponse<Banner>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Banner> response) {
                // Success delivers one Banner bean; failure gives the server msg.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取名片成员列表
     */
    public void getCardMemberList(final DMListener<List<Long>> listener) {
        // Reports through DMListener, with onFinish and onError, rather than HttpInterface. The
        // List<Long> from getData is passed on as received.
        HttpManager.get(new CardMemberListRequest(), new HttpCallBack<HttpResponse<List<Long>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<List<Long>> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(response.getData());
                    }
                } else {
                    // A server rejection reaches onError with the server msg, the same method that
                    // transport errors use.
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取官网
     */
    public void getWebsiteDetail(final HttpInterface<CardWebsiteGetResponse> listener) {
        // The request has no parameters and is sent with GET.
        HttpManager.get(new CardWebsiteRequest(), new HttpCallBack<HttpResponse<CardWebsiteGetResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CardWebsiteGetResponse> response) {
                // Only the listener is told; website reads send no event.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 添加官网模板、自定义表单
     */
    public void addWebsiteTemplate(Object template, Integer type, final HttpInterface<Boolean> listener) {
        // The template object and the boxed type are stored on the request as given, nulls
        // included, and then posted.
        CardWebsiteTemplateAddRequest request = new CardWebsiteTemplateAddRequest();
        request.template = template;
        request.type = type;
        // The raw HttpResponse type is used because only the success flag matters. On success the
        // listener gets true, not the body.
        HttpManager.postString(request, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    // Observers hear ADD before the listener runs, and the event is sent even
                    // without a listener.
                    notifyAllObservers("onWCWebsiteTemplateChange", CardWebsiteNotify.Type.ADD);
                    if (listener != null) {
                        listener.onSuccess(true);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 编辑官网模板、自定义表单
     */
    public void editWebsiteTemplate(Long id, Object template, Integer type, final HttpInterface<Boolean> listener) {
        // The id, template and type are copied onto the request as given, then sent with PUT.
        CardWebsiteTemplateEditRequest request = new CardWebsiteTemplateEditRequest();
        request.id = id;
        request.template = template;
        request.type = type;
        HttpManager.put(request, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    // Same pattern as the add call, but with the EDIT type.
                    notifyAllObservers("onWCWebsiteTemplateChange", CardWebsiteNotify.Type.EDIT);
                    if (listener != null) {
                        listener.onSuccess(true);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 删除官网模板、自定义表单
     */
    public void delWebsiteTemplate(Long id, final HttpInterface<Boolean> listener) {
        // Only the id is set before the DELETE.
        CardWebsiteTemplateDelRequestModel request = new CardWebsiteTemplateDelRequestModel();
        request.id = id;

        HttpManager.delete(request, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    // DELETE is announced before the listener receives true.
                    notifyAllObservers("onWCWebsiteTemplateChange", CardWebsiteNotify.Type.DELETE);
                    if (listener != null) {
                        listener.onSuccess(true);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取表单列表
     */
    public void asyncFetchFormList(CardFormListRequest request, final HttpInterface<CardPageResponse<FormListBean>> listener) {
        // Posts the caller's filter model. The reply is a CardPageResponse rather than a
        // CommonListBean, unlike the other list calls.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CardPageResponse<FormListBean>>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CardPageResponse<FormListBean>> response) {
                // The page object is handed on as it arrives.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });

    }

    /**
     * 获取订单列表
     */
    public void asyncFetchOrderList(CardOrderListRequest request, final HttpInterface<CommonListBean<CardOrderListBean>> listener) {
        // An order list query sent as a POST body, returning a CommonListBean of
        // CardOrderListBean.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<CommonListBean<CardOrderListBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CommonListBean<CardOrderListBean>> response) {
                // A read, so no order event is sent.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取表单详情
     */
    public void asyncFetchFormDetail(Long id, final HttpInterface<FormDetailBean> listener) {
        // Only the id is set, and it is sent with GET.
        CardFormDetailRequestModel request = new CardFormDetailRequestModel();
        request.id = id;
        HttpManager.get(request, new HttpCallBack<HttpResponse<FormDetailBean>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<FormDetailBean> response) {
                // The FormDetailBean from getData goes to the listener unchanged.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });

    }


    /**
     * 设置表单状态或备注
     */
    public void asyncPutFormStatusRemark(Long id, Integer status, String remark, final HttpInterface<Boolean> listener) {
        // All three fields are set as given, nulls included, so one call can change the status,
        // the remark or both.
        CardFormPutRequestModel request = new CardFormPutRequestModel();
        request.id = id;
        request.status = status;
        request.remark = remark;

        // The raw HttpResponse type is used because the listener only receives true.
        HttpManager.put(request, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(true);
                    }
                    // The form EDIT event fires after the listener, and regardless of whether one
                    // was given; a failure sends none.
                    notifyAllObservers("onWCFormDidChange", CardFormNotify.Type.EDIT);
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });

    }


    /**
     * 获取物流公司列表
     */
    public void asyncFetchFormLogisticsCompany(final HttpInterface<List<FormLogisticsCompanyBean>> listener) {
        // The request has no parameters; the reply is a List of FormLogisticsCompanyBean.
        HttpManager.get(new CardFormLogisticsCompanyRequest(), new HttpCallBack<HttpResponse<List<FormLogisticsCompanyBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<List<FormLogisticsCompanyBean>> response) {
                // The company list is handed on without caching, so each call goes to the server.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取提醒配置
     */
    public void getRemind(CardRemindGetRequestModel requestModel, final HttpInterface<RemindConfigBean> listener) {
        // A GET with the caller's model, returning a RemindConfigBean.
        HttpManager.get(requestModel, new HttpCallBack<HttpResponse<RemindConfigBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<RemindConfigBean> response) {
                // Uses isSuccessWithDataNull, so onSuccess receives whatever getData returns for
                // the config.
                if (response.isSuccessWithDataNull()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 设置提醒配置
     */
    public void configRemind(CardRemindSettingRequestModel requestModel, final HttpInterface<Object> listener) {
        // Remind settings are saved with PUT.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // The same success test as getRemind, and no observer is notified after saving.
                if (response.isSuccessWithDataNull()) {
                    if (listener != null) {
                        listener.onSuccess(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response.getMsg());
                    }
                }
            }
        });
    }

}
