/*
 * Single shared manager for execution records. It posts comments, praises, new executions and
 * importance changes through HttpManager, each reply handled by a dedicated callback class.
 * Database reads and praise caching are queued as tasks on the inherited singleThread executor,
 * and results come back through DMListener or ResultCallBack. Incremental fetches per customer
 * keep their position in SaleIncrementStore under customer-specific keys. Two in-memory caches let
 * comment and praise lookups answer at once when an entry is present, instead of queuing a
 * database read.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import android.text.TextUtils;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionComment;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionPraise;
import com.dalrinor.crm2.sale.model.db.dao.DBExecutionDao;
import com.dalrinor.crm2.sale.model.request.ExecutionCommentIncrementRequest;
import com.dalrinor.crm2.sale.model.request.ExecutionCreateRequest;
import com.dalrinor.crm2.sale.model.request.ExecutionDoCommentRequest;
import com.dalrinor.crm2.sale.model.request.ExecutionDoPraiseRequest;
import com.dalrinor.crm2.sale.model.request.ExecutionIncrementRequest;
import com.dalrinor.crm2.sale.model.request.ExecutionPraiseIncrementRequest;
import com.dalrinor.crm2.sale.model.request.ExecutionSetImportanceRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceCommentRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChancePraiseRequest;
import com.dalrinor.crm2.sale.model.vo.AttachmentModel;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;
import com.dalrinor.crm2.sale.model.vo.WorkingMethodModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.form.model.FormAddressFieldModel;

import io.netty.util.collection.LongObjectHashMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ExecutionDataManager extends CrmDataManager {
    /**
     * Marked volatile so the double-checked locking in getInstance sees a fully constructed
     * instance.
     */
    private static volatile ExecutionDataManager instance = null;
    /**
     * Comment lists keyed by relation id. A hit is returned directly by
     * loadExecutionCommentByIdFromDb, and a miss queues a database load instead.
     */
    LongObjectHashMap<List<CommentModel>> commentCache = new LongObjectHashMap<>();
    /**
     * Id lists keyed by execution id, consulted the same way by loadExecutionPraiseByIdFromDb.
     */
    LongObjectHashMap<List<Long>> praiseCache = new LongObjectHashMap<>();

    private ExecutionDataManager() {

    }

    /**
     * Closes the current instance's database manager before dropping the reference, so the next
     * getInstance call builds a fresh manager.
     */
    public static void clearInstance() {
        if (instance != null)
            instance.closeDBManager();
        instance = null;
    }

    /**
     * The unlocked check skips the lock once an instance exists. The locked check stops two
     * threads that both saw null from each creating one.
     */
    public static ExecutionDataManager getInstance() {
        if (instance == null) {
            synchronized (ExecutionDataManager.class) {
                if (instance == null) {
                    instance = new ExecutionDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Posts a top-level comment by passing 0 as to_comment_id, which the four-argument overload
     * treats as no reply target. Nothing is posted when callback is null.
     */
    public void doComment(long executive_id, String content, final ResultCallBack<DBExecutionComment> callback) {
        if (callback == null) return;
        doComment(executive_id, 0, content, callback);
    }

    /**
     * The request is built with the fixed argument 11, the same one doBizChancePraise uses. A null
     * to_comment_id is copied through as-is, and the reply is handled by ExecutionCommentCallback2
     * with the relation id.
     */
    public void doBizChanceComment(long relation_id, Long to_comment_id, String content, final ResultCallBack<DBExecutionComment> callback) {
        BizChanceCommentRequest request = new BizChanceCommentRequest(11);
        request.relation_id = relation_id;
        request.to_comment_id = to_comment_id;
        request.content = content;
        HttpManager.postString(request, new ExecutionCommentCallback2(this, relation_id, callback));
    }

    public void doComment(long executive_id, long to_comment_id, String content, final ResultCallBack<DBExecutionComment> callback) {
        ExecutionDoCommentRequest request = new ExecutionDoCommentRequest();
        request.executive_id = executive_id;
        // Zero means no reply target, so the field keeps its default instead of being sent as 0.
        if (to_comment_id != 0) request.to_comment_id = to_comment_id;
        request.content = content;
        HttpManager.postString(request, new ExecutionCommentCallback(this, executive_id, callback));
    }

    public void doPraise(final long executive_id, final ResultCallBack<DBExecutionPraise> callback) {
        ExecutionDoPraiseRequest request = new ExecutionDoPraiseRequest();
        request.executive_id = executive_id;
        // Plain execution praises are handled by ExecutionPraiseSyncCallback, while
        // business-chance praises use ExecutionPraiseCallback.
        HttpManager.postString(request, new ExecutionPraiseSyncCallback(this, executive_id, callback));
    }

    public void doBizChancePraise(final long relation_id, final ResultCallBack<DBExecutionPraise> callback) {
        BizChancePraiseRequest request = new BizChancePraiseRequest(11);
        request.relation_id = relation_id;
        HttpManager.postString(request, new ExecutionPraiseCallback(this, relation_id, callback));
    }

    /**
     * Hands the praise bean and its callback to an ExecutionPraiseToggleTask on singleThread
     * rather than doing the work on the caller's thread.
     */
    void cachePraise(final long executiveId, DBExecutionPraise bean, ResultCallBack<DBExecutionPraise> callback) {
        singleThread.submit(new ExecutionPraiseToggleTask(this, executiveId, bean, callback));
    }

    /**
     * Without a listener nothing is queued.
     */
    public void loadExecutionFromDb(final long relationId, final boolean isAuthority, final DMListener<List<ExecutionModel>> listener) {
        if (listener == null) return;
        singleThread.submit(new ExecutionQueryTask(this, relationId, isAuthority, listener));
    }

    /**
     * Works like loadExecutionFromDb but also passes formId and insertTime to ExecutionFilterTask.
     * Without a listener nothing is queued.
     */
    public void loadExecutionList(long relationId, Integer formId, long insertTime, boolean isAuthority, DMListener<List<ExecutionModel>> listener) {
        if (listener == null) return;
        singleThread.submit(new ExecutionFilterTask(this, relationId, formId, insertTime, isAuthority, listener));
    }

    /**
     * The request's identity is the last value stored under the customer-specific key; for
     * customer 42 the key is customer_followmeth_inc_42. This callback receives the request and
     * customer id, while the praise and comment variants below pass the key itself.
     */
    public void getExecutionIncrement(long customer_id, ResultCallBack callback) {
        ExecutionIncrementRequest request = new ExecutionIncrementRequest();
        request.customer_id = customer_id;
        String key = "customer_followmeth_inc_" + customer_id;
        request.identity = SaleIncrementStore.getStoredLong(key);
        HttpManager.get(request, new ExecutionIncrementCallback(this, request, customer_id, callback));
    }

    /**
     * Same scheme with its own key prefix, so the praise position is stored separately from the
     * execution and comment positions of the same customer.
     */
    public void getExecutionPraiseIncrement(long customer_id, ResultCallBack callback) {
        String key = "customer_pra_followmeth_inc_" + customer_id;
        ExecutionPraiseIncrementRequest request = new ExecutionPraiseIncrementRequest();
        request.customer_id = customer_id;
        request.identity = SaleIncrementStore.getStoredLong(key);
        HttpManager.get(request, new ExecutionPraiseIncrementCallback(this, key, callback));
    }

    /**
     * Same scheme again, with the comment key prefix.
     */
    public void getExecutionCommonIncrement(long customer_id, ResultCallBack callback) {
        String key = "customer_com_followmeth_inc_" + customer_id;
        ExecutionCommentIncrementRequest request = new ExecutionCommentIncrementRequest();
        request.customer_id = customer_id;
        request.identity = SaleIncrementStore.getStoredLong(key);
        HttpManager.get(request, new ExecutionCommentIncrementCallback(this, key, callback));
    }

    /**
     * Synchronous primary-key load on the calling thread. greenDAO's load returns null when no row
     * has that id.
     */
    public DBExecution getExecutionFromDB(long execution_id) {
        DBExecutionDao executionDao = getDaoSession().getDBExecutionDao();
        DBExecution execution = executionDao.load(execution_id);
        return execution;
    }

    /**
     * Asynchronous form of getExecutionFromDB, run on singleThread. Without a listener nothing is
     * queued.
     */
    public void getExecutionFromDBAsync(long executionId, DMListener<DBExecution> listener) {
        if (listener == null) return;
        singleThread.submit(new ExecutionLoadRunnable(this, executionId, listener));
    }

    /**
     * A cached list is delivered synchronously on the calling thread, but a miss is answered later
     * by CommentLoadTask, so callers must accept either timing.
     */
    public void loadExecutionCommentByIdFromDb(long relationId, final ResultCallBack<List<CommentModel>> callback) {
        if (callback == null) return;
        List<CommentModel> result = commentCache.get(relationId);
        if (result != null) {
            callback.onSuccess(result);
        } else {
            singleThread.submit(new CommentLoadTask(this, relationId, callback));
        }
    }

    /**
     * Same cache-then-task pattern as the comment lookup, using praiseCache and
     * LoadPraiseUidsTask.
     */
    public void loadExecutionPraiseByIdFromDb(final long executiveId, final ResultCallBack<List<Long>> callback) {
        if (callback == null) return;
        List<Long> result = praiseCache.get(executiveId);
        if (result != null) {
            callback.onSuccess(result);
        } else {
            singleThread.submit(new LoadPraiseUidsTask(this, executiveId, callback));
        }
    }

    /**
     * Shortcut for a top-level business-chance comment with no reply target.
     */
    public void doComment2(final long relationId, String content, final ResultCallBack<DBExecutionComment> callback) {
        doBizChanceComment(relationId, null, content, callback);
    }

    /**
     * Builds the view model by walking the form rule in order and reading each field's value from
     * custom_fields by field name. The field type decides what the value feeds: the text summary,
     * the address, or one of the three attachment lists.
     */
    public ExecutionModel convertToModel(DBExecution ex) {
        Map<String, Object> custom_fields = ex.getCustom_fields();
        List<DBFormField> form_rule = ex.getForm_rule();
        String certainForm = "";
        String location = "";
        List<AttachmentModel> execution_attachments = new ArrayList<>();
        List<AttachmentModel> execution_pictures = new ArrayList<>();
        List<AttachmentModel> execution_voices = new ArrayList<>();
        // only the first non-empty text field becomes the summary
        boolean flag = false;
        for (DBFormField field : form_rule) {
            Object value = custom_fields.get(field.getField_name());
            // Missing keys and non-String values are skipped, and empty strings are skipped on the
            // next check.
            if (value == null || !(value instanceof String)) continue;
            String certainValue = (String) value;
            if (TextUtils.isEmpty(certainValue)) continue;

            if (field.getField_type().equals("text") || field.getField_type().equals("textarea")) {
                if (!flag) {
                    certainForm = certainValue;
                    flag = true;
                }
            }

            // The value is parsed as address JSON. A null parse result keeps the previous address,
            // and with several location fields the last one that parses wins.
            if (field.getField_type().equals("location")) {
                FormAddressFieldModel location_model = JSONUtils.fromJson(certainValue, FormAddressFieldModel.class);
                if (location_model != null)
                    location = location_model.getAddress();
            }
            if (field.getField_type().equals("images")) {
                // Every images field adds to the same list, so two images fields holding 2 and 3
                // pictures give 5 pictures. Voices and attachments are gathered the same way.
                List<AttachmentModel> pt = JSONUtils.fromJson(certainValue, new AttachmentListType(this).getType());
                execution_pictures.addAll(pt);
            }
            if (field.getField_type().equals("voices")) {
                List<AttachmentModel> vc = JSONUtils.fromJson(certainValue, new AttachmentListTypeB(this).getType());
                execution_voices.addAll(vc);
            }

            if (field.getField_type().equals("attachments")) {
                List<AttachmentModel> attachment = JSONUtils.fromJson(certainValue, new AttachmentListTypeD(this).getType());
                execution_attachments.addAll(attachment);
            }

        }
        // Insert time is formatted through DateUtil.date2Str. The form id is narrowed to int for
        // WorkingMethodModel, whose fourth argument is left as an empty string.
        ExecutionModel exebean = new ExecutionModel(ex.getCreate_uid(), certainForm, location, execution_pictures, execution_voices, execution_attachments,
                DateUtil.date2Str(new Date(ex.getInsert_time())),
                new WorkingMethodModel(ex.getForm_id().intValue(), ex.getForm_name(), ex.getIcon_id(), ""), ex.getIs_praise());
        exebean.setId(ex.getId());
        exebean.setImportant(ex.getIs_importance());
        return exebean;
    }


    public void createExecution(ExecutionCreateRequest request, ResultCallBack<Object> resultCallBack) {
        // ExecutionCreateCallback receives the request as well as the caller's callback.
        HttpManager.post(request, new ExecutionCreateCallback(this, request, resultCallBack));
    }

    public void setImportant(final long executionId, final boolean important, final ResultCallBack<DBExecution> resultCallBack) {
        // Sent as a PUT. The ExecutionFetchCallback reply is what delivers a DBExecution to the
        // caller.
        HttpManager.put(new ExecutionSetImportanceRequest(executionId, important), new ExecutionFetchCallback(this, resultCallBack));
    }
}
