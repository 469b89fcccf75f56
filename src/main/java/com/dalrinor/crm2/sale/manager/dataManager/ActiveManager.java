/*
 * Singleton data manager for customers' follow-up activities and for business-opportunity comments
 * and praises; it sends each request through HttpManager with a callback object from this package.
 * Comment and praise sync keep a stored identity per customer: the fetch methods read it, and the
 * increment callbacks write rows, clear commentCache or praiseIdCache and store the new identity.
 * Local reads run on the inherited single worker thread and deliver their results through the
 * inherited handler, which is also where both caches are filled. A cache miss therefore answers
 * asynchronously, while a hit answers on the calling thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.model.bean.ActivityBean;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.FollowActive;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.model.bean.FollowSingleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.db.bean.DBActiveComment;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;
import com.dalrinor.crm2.sale.model.db.dao.DBActiveCommentDao;
import com.dalrinor.crm2.sale.model.db.dao.DBActivePraiseDao;
import com.dalrinor.crm2.sale.model.request.ActiveCommentIncrementRequest;
import com.dalrinor.crm2.sale.model.request.ActiveCreateRequest;
import com.dalrinor.crm2.sale.model.request.ActiveDeleteRequest;
import com.dalrinor.crm2.sale.model.request.ActiveDoCommonRequest;
import com.dalrinor.crm2.sale.model.request.ActiveDoPraiseRequest;
import com.dalrinor.crm2.sale.model.request.ActiveFilterRequest;
import com.dalrinor.crm2.sale.model.request.ActiveGetRequest;
import com.dalrinor.crm2.sale.model.request.ActiveIncrementRequest;
import com.dalrinor.crm2.sale.model.request.ActiveListGetRequest;
import com.dalrinor.crm2.sale.model.request.ActivePraiseIncrementRequest;
import com.dalrinor.crm2.sale.model.request.ActiveRemindRequest;
import com.dalrinor.crm2.sale.model.request.ActiveSetImportanceRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceCommentRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChancePraiseRequest;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;

import de.greenrobot.dao.query.QueryBuilder;

import io.netty.util.collection.LongObjectHashMap;

import java.util.ArrayList;
import java.util.List;

public class ActiveManager extends CrmDataManager {

  /**
   * Private, so instances come only from getInstance.
   */
  private ActiveManager() {
  }

  /**
   * Volatile, so the unlocked first check in getInstance sees a fully constructed manager.
   */
  private static volatile ActiveManager instance;

  /**
   * Synchronized on the class, like the creation block in getInstance. It closes the database
   * manager before dropping the instance, so a later getInstance builds a new manager with empty
   * caches.
   */
  public static synchronized void clearInstance() {
    if (instance != null) instance.closeDBManager();
    instance = null;
  }

  /**
   * Double-checked locking: only the first call, or the first after clearInstance, takes the class
   * lock.
   */
  public static ActiveManager getInstance() {
    if (instance == null) {
      synchronized (ActiveManager.class) {
        if (instance == null) {
          instance = new ActiveManager();
        }
      }
    }
    return instance;
  }

  /**
   * Comment models per relation id. loadCustomerFollowCommonByIdFromDb fills it on the handler,
   * and ActiveCommentIncrementCallback empties it entirely after a sync writes rows.
   */
  LongObjectHashMap<List<CommentModel>> commentCache = new LongObjectHashMap<>();
  /**
   * Praising user ids per activity id. The ResultCallBack praise loader fills it, and
   * ActivePraiseIncrementCallback clears it after rows change.
   */
  LongObjectHashMap<List<Long>> praiseIdCache = new LongObjectHashMap<>();


  /**
   * Primary-key load on the calling thread; greenDAO returns null when no row exists, which
   * getFollowActive uses to fall back to the server.
   */
  public DBActive loadActiveFromDb(long id) {
    return getDaoSession().getDBActiveDao().load(id);
  }

  /**
   * doComment reaches this with toCommentId null. The activity id is also handed to
   * ActiveCommentCallback for processing the reply.
   */
  public void doCommonComment(long activityId, Long toCommentId, String content, ResultCallBack<DBActiveComment> callback) {
    ActiveDoCommonRequest request = new ActiveDoCommonRequest();
    request.activity_id = activityId;
    request.to_comment_id = toCommentId;
    request.content = content;
    HttpManager.postString(request, new ActiveCommentCallback(this, activityId, callback));
  }

  //商机评论
  public void doBizChanceCommentNoReply(long bizChanceId, String content, ResultCallBack<DBActiveComment> callback) {
    doBizChanceComment(bizChanceId, null, content, callback);
  }


  //商机评论
  public void doBizChanceComment(long bizChanceId,Long toCommentId, String content, ResultCallBack<DBActiveComment> callback) {
    // The 19 passed here is the same constant that the business-opportunity praise requests use;
    // the opportunity id travels as relation_id.
    BizChanceCommentRequest request = new BizChanceCommentRequest(19);
    request.relation_id = bizChanceId;
    request.to_comment_id = toCommentId;
    request.content = content;
    // The reply is handled by ActiveCommentCallback2, not the callback used for activity comments.
    HttpManager.postString(request, new ActiveCommentCallback2(this, bizChanceId, callback));
  }


  //商机点赞
  public void doBizChancePraise(long bizChanceId, ResultCallBack<DBActivePraise> callback) {
    BizChancePraiseRequest request = new BizChancePraiseRequest(19);
    request.relation_id = bizChanceId;
    // Sends the same request as doBizChancePraiseWithListener; the two differ only in callback
    // type and in the response handler chosen.
    HttpManager.postString(request, new PraiseFetchCallback(this, bizChanceId, callback));
  }


  //商机点赞
  public void doBizChancePraiseWithListener(long bizChanceId, HttpInterface<DBActivePraise> callback) {
    BizChancePraiseRequest request = new BizChancePraiseRequest(19);
    request.relation_id = bizChanceId;
    HttpManager.postString(request, new FollowActiveCallback(this, bizChanceId, callback));
  }


  /**
   * Top-level comment on an activity: delegates with no target comment.
   */
  public void doComment(long activityId, String content, ResultCallBack<DBActiveComment> callback) {
    doCommonComment(activityId, null, content, callback);
  }

  /**
   * ResultCallBack overload; the HttpInterface overload below sends the same request but replies
   * through ActiveFollowCallback.
   */
  public void doPraise(long activityId, ResultCallBack<DBActivePraise> callback) {
    ActiveDoPraiseRequest request = new ActiveDoPraiseRequest();
    request.activity_id = activityId;
    HttpManager.postString(request, new ActiveFollowPraiseCallback(this, activityId, callback));
  }


  public void doPraise(long activityId, HttpInterface<DBActivePraise> callback) {
    ActiveDoPraiseRequest request = new ActiveDoPraiseRequest();
    request.activity_id = activityId;
    HttpManager.postString(request, new ActiveFollowCallback(this, activityId, callback));
  }


  /**
   * Passes a null callback, so the caller gets no direct result.
   */
  public void fetchActiveListIncrement(long customerId) {
    fetchActiveIncrement(customerId, null);
  }

  /**
   * The identity comes from getCustomerFollowIncrement, not from a string key as in the comment
   * and praise fetches below.
   */
  public void fetchActiveIncrement(long customerId, ResultCallBack callback) {
    ActiveIncrementRequest request = new ActiveIncrementRequest();
    request.customer_id = customerId;
    request.identity = SaleIncrementStore.getCustomerFollowIncrement(request.customer_id);
    HttpManager.get(request, new ActiveIncrementCallback(this,request,callback));
  }


  /**
   * For customer 42 the key is customer_com_follow_inc_42. The identity read here is sent, and
   * ActiveCommentIncrementCallback writes the response's max_identity back under the same key.
   */
  public void fetchActiveCommentIncrement(long customerId, ResultCallBack callback) {
    String cacheKey = "customer_com_follow_inc_" + customerId;
    ActiveCommentIncrementRequest request = new ActiveCommentIncrementRequest();
    request.customer_id = customerId;
    request.identity = SaleIncrementStore.getStoredLong(cacheKey);
    HttpManager.get(request, new ActiveCommentIncrementCallback(this, request, cacheKey, callback));
  }

  /**
   * Same scheme as comments but with a customer_pra_follow_inc_ prefix, so comment and praise
   * progress are tracked separately.
   */
  public void fetchActivePraiseIncrement(long customerId, ResultCallBack callback) {
    String cacheKey = "customer_pra_follow_inc_" + customerId;
    ActivePraiseIncrementRequest request = new ActivePraiseIncrementRequest();
    request.customer_id = customerId;
    request.identity = SaleIncrementStore.getStoredLong(cacheKey);
    HttpManager.get(request, new ActivePraiseIncrementCallback(this, request, cacheKey, callback));
  }


  //新增相关------------------
  public void createActive(ActiveCreateRequest request, ResultCallBack<ActivityBean> callback) {
    // With no callback the request is not sent at all; fetchFollowActive, both followActiveDelete
    // overloads and followActiveFilter do the same.
    if (callback == null) return;
    HttpManager.postString(request, new ActiveCreateCallback(this, callback, request));
  }

  /**
   * Sent as a PUT; the reply goes through DBActiveCallback.
   */
  public void setImportant(long id, boolean important, ResultCallBack<DBActive> callback) {
    ActiveSetImportanceRequest request = new ActiveSetImportanceRequest(id, important);
    HttpManager.put(request, new DBActiveCallback(this,callback));
  }

  /**
   * No null check on callback here, unlike createActive.
   */
  public void remindActive(ActiveRemindRequest request, ResultCallBack<Object> callback) {
    HttpManager.postString(request, new ResultCallback(this,callback));
  }

  public void fetchFollowActive(long id, ResultCallBack<FollowActive> callback) {
    if (callback == null) return;
    ActiveGetRequest request = new ActiveGetRequest(id);
    HttpManager.get(request, new FollowActiveCallback2(this,callback));
  }

  public void followActiveDelete(String type, String id, ResultCallBack callback) {
    if (callback == null) return;
    ActiveDeleteRequest request = new ActiveDeleteRequest(type, id);
    HttpManager.delete(request, new ActiveChangeCallback2(this,callback));
  }

  public void followActiveFilter(ActiveFilterRequest request, ResultCallBack<FollowFilterListBean> callback) {
    if (callback == null) return;
    HttpManager.postString(request, new FollowFilterListCallback(this,callback));
  }

  /**
   * Like the overload above, but it also gives customerId to ActiveChangeCallback.
   */
  public void followActiveDelete(long customerId, String type, String id, ResultCallBack callback) {
    if (callback == null) return;
    ActiveDeleteRequest request = new ActiveDeleteRequest(type, id);
    HttpManager.delete(request, new ActiveChangeCallback(this,callback,customerId));
  }

  public void getActiveList(ActiveListGetRequest request, ResultCallBack<CommonListBean<FollowSingleBean>> callback) {
    HttpManager.postString(request, new FollowSingleListCallback(this,callback));
  }

  /**
   * Loading runs on the single worker thread through ActiveListLoader; a null listener skips it.
   */
  public void loadFollowedModels(long customerId, boolean beDivide, DMListener<List<FollowedModel>> result) {
    if (result == null) return;
    singleThread.submit(new ActiveListLoader(this,customerId,beDivide,result));
  }

  /**
   * With informServer true it always asks the server, wrapping callback in ActiveTransferCallback.
   * With false it tries the local database first through the overload below.
   */
  public void getFollowActive(long activeId, boolean informServer, ResultCallBack<DBActive> callback) {
    if (callback == null) return;
    if (informServer) {
      fetchFollowActive(activeId, new ActiveTransferCallback(this, callback));
    } else {
      getFollowActive(activeId, callback);
    }
  }

  /**
   * A local hit calls callback synchronously on the calling thread; a miss fetches from the server
   * and converts the result through FollowActiveTransferCallback.
   */
  public void getFollowActive(long activeId, ResultCallBack<DBActive> callback) {
    if (callback == null) return;
    DBActive loaded = this.loadActiveFromDb(activeId);
    if (loaded != null) {
      callback.onSuccess(loaded);
    } else {
      fetchFollowActive(activeId, new FollowActiveTransferCallback(this, callback));
    }
  }

  /**
   * Uncached variant: every call queries the comment table on the worker thread and answers on the
   * handler. result is checked only when posting, so a null listener still costs a query.
   */
  public void loadCustomerFollowCommonByIdFromDb(final long relation_id, DMListener<List<CommentListResponseModel>> result) {
    // Filled on the worker and read on the handler; the post comes after the loop, so the listener
    // sees the full list.
    final List<CommentListResponseModel> list = new ArrayList<>();
    singleThread.submit(() -> {
      QueryBuilder<DBActiveComment> qb = getCRMDBManager().getDaoSession().getDBActiveCommentDao().queryBuilder();
      qb.where(DBActiveCommentDao.Properties.Relation_id.eq(relation_id));
      qb.build();
      List<DBActiveComment> comments = qb.list();

      for (DBActiveComment comment : comments) {
        CommentListResponseModel model = new CommentListResponseModel();
        model.setId(comment.getId());
        model.setContent(comment.getContent());
        model.setUid(comment.getUid());
        model.setInsert_time(comment.getInsert_time());
        // A null to_uid becomes a reply_uid of 0, so 0 marks a comment that replies to nobody.
        model.setReply_uid(comment.getTo_uid() == null ? 0 : comment.getTo_uid());
        list.add(model);
      }
      handler.post(() -> {
        if (result != null) {
          result.onFinish(list);
        }
      });
    });
  }

  public void loadCustomerFollowCommonByIdFromDb(final long relation_id, ResultCallBack<List<CommentModel>> result) {
    // A cache hit answers synchronously. A miss answers later on the handler thread. result may be
    // null on either path.
    List<CommentModel> activeMoodComments = commentCache.get(relation_id);
    // On a miss, query on the worker, then cache and deliver on the handler, the same thread where
    // the increment callback clears the cache.
    if (activeMoodComments == null) {
      singleThread.submit(() -> {
        QueryBuilder<DBActiveComment> qb = getCRMDBManager().getDaoSession().getDBActiveCommentDao().queryBuilder();
        qb.where(DBActiveCommentDao.Properties.Relation_id.eq(relation_id));
        qb.build();
        List<DBActiveComment> comments = qb.list();
        final List<CommentModel> list = new ArrayList<>();
        for (DBActiveComment comment : comments) {
          CommentModel model = new CommentModel();
          model.setId(comment.getId());
          model.setContent(comment.getContent());
          model.setReplyID(comment.getUid());
          // A null to_uid maps to 0 here as well.
          model.setPublisID(comment.getTo_uid() == null ? 0 : comment.getTo_uid());
          list.add(model);
        }

        handler.post(() -> {
          // The same list object is cached and passed to result, so later hits return that
          // instance.
          commentCache.put(relation_id, list);
          if (result != null) {
            result.onSuccess(list);
          }
        });
      });
    } else if (result != null) {
      result.onSuccess(activeMoodComments);
    }
  }

  public void loadCustomerFollowPraiseByIdFromDb(long relationId, ResultCallBack<List<Long>> result) {
    // Unlike the comment loader, a null result stops before any lookup or query.
    if (result == null) return;
    List<Long> activeMoodPraiseIds = praiseIdCache.get(relationId);
    if (activeMoodPraiseIds == null) {
      singleThread.submit(() -> {
        QueryBuilder<DBActivePraise> qb = getCRMDBManager().getDaoSession().getDBActivePraiseDao().queryBuilder();
        qb.where(DBActivePraiseDao.Properties.Activity_id.eq(relationId));
        qb.build();
        List<DBActivePraise> praises = qb.list();
        List<Long> ids = new ArrayList<>();
        for (DBActivePraise praise : praises) {
          // One entry per praise row, holding the praising user's create_uid.
          ids.add(praise.getCreate_uid());
        }
        handler.post(() -> {
          praiseIdCache.put(relationId, ids);
          result.onSuccess(ids);
        });
      });
    } else {
      result.onSuccess(activeMoodPraiseIds);
    }
  }

  /**
   * No cache: each call queries the praise table on the worker and posts the beans to the handler.
   */
  public void loadCustomerFollowPraiseByIdFromDb(long relationId, DMListener<List<CommentLikeBean>> result) {
    if (result == null) return;
    final List<CommentLikeBean> likeBeans = new ArrayList<>();
    singleThread.submit(() -> {
      QueryBuilder<DBActivePraise> qb = getDaoSession().getDBActivePraiseDao().queryBuilder();
      qb.where(DBActivePraiseDao.Properties.Activity_id.eq(relationId));
      qb.build();
      List<DBActivePraise> praises = qb.list();

      for (DBActivePraise praise : praises) {
        CommentLikeBean bean = new CommentLikeBean();
        // create_uid is narrowed to int for CommentLikeBean.
        bean.setUid(praise.getCreate_uid().intValue());
        likeBeans.add(bean);
      }

      handler.post(() -> result.onFinish(likeBeans));
    });
  }

}
