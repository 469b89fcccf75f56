/*
 * Keeps form definitions, their fields and their icons in the local greenDAO database in step with
 * the server, and reads them back for the UI. Database reads run as tasks on the inherited
 * single-thread executor and reach listeners through the inherited handler. An increment sync
 * sends the identity stored for its data and writes nothing when max_identity is not newer.
 * Otherwise it applies inserts, updates and deletes on the executor, then on the handler records
 * the new identity and broadcasts an event key through notifyAllObservers, subject to per-method
 * conditions. Icons are memoised per id, and remote show flags filter the tabs built by
 * loadSaleExecutionIcon.
 */
package com.dalrinor.form.manager.dataManager;

import android.support.v4.util.LongSparseArray;
import android.util.Log;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.db.bean.DBFormIcon;
import com.dalrinor.common.db.dao.DBFormDao;
import com.dalrinor.common.db.dao.DBFormFieldDao;
import com.dalrinor.common.db.dao.DBFormIconDao;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.FormStatusBean;
import com.dalrinor.crm2.sale.model.request.ExecutionFormStatusRequest;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.interfaces.FormIconIncrementListener;
import com.dalrinor.form.interfaces.FormIncrementListener;
import com.dalrinor.form.model.bean.IncrementBean;
import com.dalrinor.form.model.request.FormFieldIncrementRequest;
import com.dalrinor.form.model.request.FormIconIncrementRequest;
import com.dalrinor.form.model.request.FormIncrementRequest;
import com.dalrinor.form.utils.FormConstant;
import com.dalrinor.form.utils.FormSPUtils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FormDataManager extends FormBaseDataManager {
    public static String TAG = "FormDataManager";
    private static FormDataManager instance;
    /**
     * Maps each form id to its show flag from the last successful getExecutionFormStatus. While
     * the map is empty, loadSaleExecutionIcon keeps every form.
     */
    private HashMap<Long, Boolean> executionFormStatusMap;//外勤表单状态
    /**
     * Caches icons by id and is filled on demand by getFormIconWithId. No method here removes
     * entries; only clearInstance, by dropping the whole manager, leads to a fresh empty cache.
     */
    private LongSparseArray<DBFormIcon> mFormIconMap;

    private FormDataManager() {
        mFormIconMap = new LongSparseArray<>();
        executionFormStatusMap = new HashMap<>();
    }

    /**
     * Closes the database connection before dropping the singleton. The next getInstance then
     * builds a new manager with empty caches and a connection that reopens on first use.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    /**
     * Turns each form into a tab with the form's id and title, keeping input order. Icon URI and
     * colour string are set only when the form's icon id resolves to an icon; otherwise those tab
     * fields are left unset.
     */
    private List<TabModel> configTabModel(List<DBForm> list) {
        List<TabModel> tabModels = new ArrayList<>();
        for (DBForm bean : list) {
            TabModel tabModel = new TabModel();
            tabModel.setTabID(bean.getId());
            tabModel.setTabDes(bean.getTitle());

            // The cast widens the icon id to long so it boxes to Long for the lookup, which may
            // query the database on a cache miss.
            DBFormIcon icon = getFormIconWithId((long) bean.getIcon_id());
            if (icon != null) {
                tabModel.setTabResourceUri(icon.getIcon());
                tabModel.setExtra(icon.getColorParseString());
            }

            tabModels.add(tabModel);
        }

        return tabModels;
    }

    /**
     * Builds the singleton on first use. The second null check inside the lock stops two threads
     * that both passed the first check from each creating a manager.
     */
    public static FormDataManager getInstance() {
        if (instance == null) {
            synchronized (FormDataManager.class) {
                if (instance == null) {
                    instance = new FormDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the query on the caller's thread. If several fields share the form id and name, the
     * first row the database returns wins; no match gives null.
     */
    public DBFormField fetchFieldFormId(int form_id, String field_name) {
        QueryBuilder<DBFormField> queryBuilder = getDaoSession().getDBFormFieldDao().queryBuilder();
        queryBuilder.where(DBFormFieldDao.Properties.Form_id.eq(form_id), new WhereCondition[]{DBFormFieldDao.Properties.Field_name.eq((Object) field_name)});
        List<DBFormField> list = queryBuilder.list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    /**
     * Same as the three-argument overload with isRemote true: local fields are delivered first,
     * then a field sync runs and may trigger a second delivery.
     */
    public void getExecutionFieldByFormId(long formId, DMListener<List<DBFormField>> listener) {
        getExecutionFieldByFormId(formId, true, listener);
    }

    /**
     * Fetches each form's show flag from the server. The map changes only on a successful
     * response. A network error or an unsuccessful response leaves the map as it was and goes to
     * callBack.onFail when a callback was given.
     */
    public void getExecutionFormStatus(ResultCallBack<List<FormStatusBean>> callBack) {
        ExecutionFormStatusRequest request = new ExecutionFormStatusRequest();
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<FormStatusBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<List<FormStatusBean>> response) {
                if (response.isSuccess()) {
                    // Clearing first means forms absent from the latest response stop being
                    // hidden. If a form id repeats, the later entry's flag wins.
                    executionFormStatusMap.clear();
                    List<FormStatusBean> data = response.getData();
                    for (int i = 0; i < data.size(); i++) {
                        executionFormStatusMap.put(data.get(i).getForm_id(), data.get(i).isShow());
                    }
                    if (callBack != null) {
                        callBack.onSuccess(data);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Same as the three-argument overload with isRemote true.
     */
    public void getFieldByFormId(long formId, DMListener<List<DBFormField>> listener) {
        getFieldByFormId(formId, true, listener);
    }

    /**
     * Does nothing, not even the query, when listener is null. The result holds the form's fields
     * whose type is not in FormConstant.getUnFilterFieldTypes and whose name is not in
     * getFilterFieldNames, sorted by Order.
     */
    public void getFieldForSift(long formId, DMListener<List<DBFormField>> listener) {
        if (listener == null) {
            return;
        }
        singleThread.submit(() -> {
            List<String> unFilterFieldTypes = FormConstant.getUnFilterFieldTypes();
            List<String> filterFieldNames = FormConstant.getFilterFieldNames();
            QueryBuilder<DBFormField> queryBuilder = getDaoSession().getDBFormFieldDao().queryBuilder();

            queryBuilder.where(DBFormFieldDao.Properties.Form_id.eq(formId), new WhereCondition[]{DBFormFieldDao.Properties.Field_type.notIn(unFilterFieldTypes),
                    DBFormFieldDao.Properties.Field_name.notIn(filterFieldNames)});

            queryBuilder.orderAsc(DBFormFieldDao.Properties.Order);
            final List<DBFormField> lists = queryBuilder.build().list();
            handler.post(() ->
                    listener.onFinish(lists));
        });
    }

    /**
     * A class id of 0 means all classes: it calls the varargs method with no ids, which adds no
     * class condition. Any other value, say 5, limits the query to Form_class_id in (5).
     */
    public void getFormByFormClassId(int form_class_id, DMListener<List<DBForm>> listener) {
        if (form_class_id == 0) {
            getFormByFormMultiClassId(listener);
        } else {
            getFormByFormMultiClassId(listener, form_class_id);
        }
    }

    /**
     * Loads the forms whose id is among the given ids, in database order, and posts them to the
     * listener. If nothing matches, the listener gets an empty list.
     */
    public void getFormByFormId(DMListener<List<DBForm>> listener, Integer... integers) {
        if (listener == null) {
            return;
        }
        singleThread.submit(() -> {
            QueryBuilder<DBForm> queryBuilder = getDaoSession().getDBFormDao().queryBuilder();
            queryBuilder.where(DBFormDao.Properties.Id.in(Arrays.asList(integers)));

            final List<DBForm> forms = queryBuilder.list();
            if (forms != null) {
                handler.post(() ->
                        listener.onFinish(forms));
            }
        });
    }

    public void getFormByFormMultiClassId(DMListener<List<DBForm>> listener, Integer... integers) {
        if (listener == null) {
            return;
        }
        singleThread.submit(() -> {
            QueryBuilder<DBForm> queryBuilder = getDaoSession().getDBFormDao().queryBuilder();
            // Only forms with Is_using of 1 or 3 and Is_cloud of 0 qualify. Sorting by Is_using
            // first puts every Is_using 1 row before the Is_using 3 rows, and each group is then
            // ordered by Order.
            queryBuilder.where(DBFormDao.Properties.Is_using.in(new Object[]{1, 3}), new WhereCondition[]{DBFormDao.Properties.Is_cloud.eq(0)});
            queryBuilder.orderAsc(DBFormDao.Properties.Is_using, DBFormDao.Properties.Order);
            // No class ids (null, or a varargs call without any) puts no class condition.
            if (integers != null && integers.length > 0) {
                // greenDAO ANDs this condition with the ones set above.
                queryBuilder.where(DBFormDao.Properties.Form_class_id.in(Arrays.asList(integers)));
            }

            final List<DBForm> forms = queryBuilder.build().list();
            handler.post(() ->
                    listener.onFinish(forms));
        });
    }

    /**
     * Runs a field sync with no listener. When it writes, it clears the session cache and
     * broadcasts ON_FORM_FIELD_INCREMENT_SUCCESS.
     */
    public void getFormFieldIncrement(long form_id) {
        getFormFieldIncrement(form_id, null, true);
    }

    /**
     * The query runs even when listener is null; the null check only guards delivery.
     */
    public void getFormIconByFormClass(Integer form_class_id, DMListener<List<DBFormIcon>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBFormIcon> queryBuilder = getDaoSession().getDBFormIconDao().queryBuilder();
            queryBuilder.where(DBFormIconDao.Properties.Form_class_id.eq(form_class_id));

            final List<DBFormIcon> forms = queryBuilder.build().list();
            handler.post(() -> {
                if (listener != null) {
                    listener.onFinish(forms);
                }
            });
        });
    }

    /**
     * Reads straight from the database on the caller's thread, bypassing mFormIconMap.
     */
    public DBFormIcon getFormIconFormDBWithId(Long id) {
        return getDaoSession().getDBFormIconDao().load(id);
    }


    /**
     * Syncs the icons of one form class. Failures end at super.onError and an unsuccessful
     * response is dropped, so callers learn of success only through the
     * ON_FORM_ICON_INCREMENT_SUCCESS broadcast carrying the class id.
     */
    public void getFormIconIncrement(long form_class_id) {
        FormIconIncrementRequest request = new FormIconIncrementRequest(FormSPUtils.getFormIconIdentity(form_class_id),
                form_class_id);

        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBFormIcon>>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(HttpResponse<IncrementBean<DBFormIcon>> response) {
                if (!response.isSuccess()) {
                    return;
                }
                // A max_identity that is not above the identity sent means nothing is newer. For
                // example, if 40 is sent and 40 comes back, nothing is written and the stored
                // identity stays 40.
                if (response.getData().max_identity <= request.identity) {
                    //远程数据旧，不处理
                } else {
                    // Inserts and updates both go through insertOrReplace, so a row in either list
                    // ends up as the server's copy. Deletes by key run last, so an id present in
                    // both update and delete ends up deleted.
                    singleThread.submit(() -> {
                        if (!ListUtils.isEmpty(response.getData().insert)) {
                            getDaoSession().getDBFormIconDao().insertOrReplaceInTx(response.getData().insert);
                        }
                        if (!ListUtils.isEmpty(response.getData().update)) {
                            getDaoSession().getDBFormIconDao().insertOrReplaceInTx(response.getData().update);
                        }
                        if (!ListUtils.isEmpty(response.getData().delete)) {
                            getDaoSession().getDBFormIconDao().deleteByKeyInTx(response.getData().delete);
                        }
                        // The identity advances only after every write in this task has run. If
                        // one of them throws, the next request resends the old identity and
                        // receives the same changes again.
                        handler.post(() -> {
                            FormSPUtils.setFormIconIdentity(form_class_id, response.getData().max_identity);
                            notifyAllObservers(FormIconIncrementListener.ON_FORM_ICON_INCREMENT_SUCCESS, form_class_id);
                        });
                    });
                }
            }
        });
    }

    /**
     * Synchronized on the manager because it is reached from the executor thread through
     * deliverTabModels and from the handler through loadSaleExecutionIcon. Lookups that find no
     * row are not cached, so a missing id queries the database on every call.
     */
    public synchronized DBFormIcon getFormIconWithId(Long id) {
        DBFormIcon icon = mFormIconMap.get(id);
        if (icon == null) {
            icon = getFormIconFormDBWithId(id);
            if (icon != null) {
                mFormIconMap.put(id, icon);
            }
        }
        return icon;
    }

    /**
     * Syncs the whole form list. Unlike the icon and field syncs, it saves the identity and
     * broadcasts ON_FORM_INCREMENT_SUCCESS only when isSuccess ends up true. Network failures and
     * unsuccessful responses reach no caller.
     */
    public void getFormIncrement() {
        FormIncrementRequest request = new FormIncrementRequest(FormSPUtils.getFormIdentity());
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBForm>>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(HttpResponse<IncrementBean<DBForm>> response) {
                Log.d(TAG, "onResponse: " + response.getData());
                if (!response.isSuccess()) {
                    return;
                }
                if (response.getData().max_identity <= request.identity) {
                    //远程数据旧，不处理
                } else {
                    singleThread.submit(() -> {
                        List<DBForm> list = new ArrayList<>();
                        // Stays false when insert, update and delete are all empty, so such a
                        // response leaves the identity unchanged even if max_identity is newer.
                        boolean isSuccess = false;
                        // Update rows are queued ahead of insert rows, so the read-back check
                        // below looks at the last insert row whenever there is one.
                        if (!ListUtils.isEmpty(response.getData().update)) {
                            list.addAll(response.getData().update);
                        }
                        if (!ListUtils.isEmpty(response.getData().insert)) {
                            list.addAll(response.getData().insert);
                        }
                        if (!ListUtils.isEmpty(response.getData().delete)) {
                            getDaoSession().getDBFormDao().deleteByKeyInTx(response.getData().delete);
                            isSuccess = true;
                        }

                        // When rows were written, the read-back decides the outcome and overrides
                        // a true set by the delete step. For example, with update [3], insert [9]
                        // and delete [7], the sync reports success only if form 9 loads.
                        if (!ListUtils.isEmpty(list)) {
                            getDaoSession().getDBFormDao().insertOrReplaceInTx(list);
                            //从数据库查询最后写入的表单
                            DBForm form = list.get(list.size() - 1);
                            DBForm dbForm = getDaoSession().getDBFormDao().load(form.getId());
                            if (dbForm == null) {
                                isSuccess = false;
                            } else {
                                isSuccess = true;
                            }
                        }
                        // Copied into an effectively final local because the posted lambda cannot
                        // capture isSuccess, which is reassigned above.
                        boolean finalIsSuccess = isSuccess;
                        handler.post(() -> {
                            if (finalIsSuccess) {
                                FormSPUtils.setFormIdentity(response.getData().max_identity);
                                notifyAllObservers(FormIncrementListener.ON_FORM_INCREMENT_SUCCESS);
                            }
                        });
                    });
                }
            }
        });
    }

    /**
     * Builds tabs for a form class through TabModelListener, which converts the forms on the
     * executor. A class id of 0 takes forms from every class.
     */
    public void loadFormIconFromDb(int formClassId, ResultCallBack<List<TabModel>> listener) {
        getFormByFormClassId(formClassId, new TabModelListener(this, listener));
    }

    /**
     * Uses the same forms as loadFormIconFromDb, but builds the tabs inside onFinish on the
     * handler's thread and drops forms flagged hidden.
     */
    public void loadSaleExecutionIcon(int formClassId, ResultCallBack<List<TabModel>> listener) {
        getFormByFormClassId(formClassId, new DMListener<List<DBForm>>() {
            @Override
            public void onFinish(List<DBForm> bean) {
                List<DBForm> list = new ArrayList<>();
                List<TabModel> tablist = new ArrayList<>();
                // Only an explicit false hides a form; forms without an entry are kept. With flags
                // {1: true, 2: false} and forms 1, 2 and 3, tabs are built for 1 and 3.
                if (!executionFormStatusMap.isEmpty()) {
                    for (DBForm val : bean) {
                        Boolean isShow = executionFormStatusMap.get(val.getId());
                        if (isShow != null && !isShow) {
                            continue;
                        }
                        list.add(val);
                    }
                    tablist.addAll(configTabModel(list));
                } else {
                    tablist.addAll(configTabModel(bean));
                }
                if (listener != null) {
                    listener.onSuccess(tablist);
                }
            }

            @Override
            public void onError(String e) {
                DatabaseCallbackUtils.notifyError(this, e);
            }
        });
    }


    /**
     * Delivers this form's displayed fields plus its customer_id field even when that field is
     * hidden, sorted by Order. With isRemote true it then runs a silent field sync. If that sync
     * wrote rows, the method calls itself with isRemote false, so the listener receives a second,
     * refreshed list and no further sync starts.
     */
    public void getExecutionFieldByFormId(long formId, boolean isRemote, DMListener<List<DBFormField>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBFormField> queryBuilder = getDaoSession().getDBFormFieldDao().queryBuilder();

            // The third argument is an empty array of extra conditions; the two given conditions
            // are joined by AND.
            WhereCondition wb1 = queryBuilder.and(DBFormFieldDao.Properties.Form_id.eq(formId),
                    DBFormFieldDao.Properties.Is_display.eq(1), new WhereCondition[0]);

            WhereCondition wb2 = queryBuilder.and(DBFormFieldDao.Properties.Form_id.eq(formId),
                    DBFormFieldDao.Properties.Field_name.eq((Object) "customer_id"), new WhereCondition[0]);

            // Joins the two groups with OR: form_id matches and is_display is 1, or form_id
            // matches and field_name is customer_id.
            queryBuilder.whereOr(wb1, wb2);
            queryBuilder.orderAsc(DBFormFieldDao.Properties.Order);
            queryBuilder.build();
            final List<DBFormField> list = queryBuilder.list();
            // Posted before any sync starts, so a non-null listener first hears the local data.
            // For a form not yet synced, that can be an empty list.
            handler.post(() -> {
                if (listener != null) {
                    listener.onFinish(list);
                }
            });


            // Passes false for isNeedNotify, so the sync neither broadcasts nor clears the
            // session; the listener's second call is the only sign of new data. The sync runs
            // whether or not listener is null.
            if (isRemote) {
                getFormFieldIncrement(formId, new DMListener<Boolean>() {
                    @Override
                    public void onFinish(Boolean atBoolean) {
                        if (atBoolean) {
                            getExecutionFieldByFormId(formId, false, listener);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        DatabaseCallbackUtils.notifyError(this, e);
                    }
                }, false);
            }
        });
    }

    /**
     * Follows the same two-phase pattern as getExecutionFieldByFormId, but returns only fields
     * with Is_display of 1, sorted by Order.
     */
    public void getFieldByFormId(long formId, boolean isRemote, DMListener<List<DBFormField>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBFormField> queryBuilder = getDaoSession().getDBFormFieldDao().queryBuilder();
            queryBuilder.where(DBFormFieldDao.Properties.Form_id.eq(formId), new WhereCondition[]{DBFormFieldDao.Properties.Is_display.eq(1)});
            queryBuilder.orderAsc(DBFormFieldDao.Properties.Order);
            final List<DBFormField> list = queryBuilder.build().list();
            handler.post(() -> {
                if (listener != null) {
                    listener.onFinish(list);
                }
            });


            if (isRemote) {
                getFormFieldIncrement(formId, new DMListener<Boolean>() {
                    @Override
                    public void onFinish(Boolean atBoolean) {
                        if (atBoolean) {
                            getFieldByFormId(formId, false, listener);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        DatabaseCallbackUtils.notifyError(this, e);
                    }
                }, false);
            }
        });
    }

    /**
     * Loads one form by primary key off the caller's thread and reports a missing row through
     * onError instead of onFinish. Nothing runs when listener is null.
     */
    public void getFormByFormId(Long formId, DMListener<DBForm> listener) {
        if (listener == null)
            return;
        singleThread.submit(() -> {
            final DBForm dbForm = getDaoSession().getDBFormDao().load(formId);
            if (dbForm != null)
                handler.post(() ->
                        listener.onFinish(dbForm));
            else
                handler.post(() ->
                        listener.onError("没查到数据"));
        });
    }


    /**
     * When a listener is given, reports false on a network error, an unsuccessful response, or a
     * max_identity not above the one sent. It reports true only after the writes finish and the
     * new identity is saved. isNeedNotify is unboxed, so it must not be null.
     */
    public void getFormFieldIncrement(long form_id, DMListener<Boolean> listener, Boolean isNeedNotify) {
        FormFieldIncrementRequest request = new FormFieldIncrementRequest(FormSPUtils.getFormFieldIdentity(form_id),
                form_id);
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBFormField>>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFinish(false);
                }
            }

            @Override
            public void onResponse(HttpResponse<IncrementBean<DBFormField>> response) {
                if (!response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(false);
                    }
                    return;
                }
                if (response.getData().max_identity <= request.identity) {
                    //远程数据旧，不处理
                    if (listener != null) {
                        listener.onFinish(false);
                    }
                } else {
                    // Uses the same apply order as the icon sync: inserts and updates replace
                    // rows, then deletes by key win over updates to the same id.
                    singleThread.submit(() -> {
                        if (!ListUtils.isEmpty(response.getData().insert)) {
                            getDaoSession().getDBFormFieldDao().insertOrReplaceInTx(response.getData().insert);
                        }
                        if (!ListUtils.isEmpty(response.getData().update)) {
                            getDaoSession().getDBFormFieldDao().insertOrReplaceInTx(response.getData().update);
                        }
                        if (!ListUtils.isEmpty(response.getData().delete)) {
                            getDaoSession().getDBFormFieldDao().deleteByKeyInTx(response.getData().delete);
                        }
                        // The identity is saved before the listener call, so a listener that
                        // triggers a re-read or another sync sees the new identity.
                        handler.post(() -> {
                            FormSPUtils.setFormFieldIdentity(form_id, response.getData().max_identity);
                            if (isNeedNotify) {
                                // DaoSession.clear empties greenDAO's identity scope, so later
                                // loads read the new rows instead of returning entity objects
                                // cached before the sync.
                                getDaoSession().clear();
                                notifyAllObservers(FormFieldIncrementListener.ON_FORM_FIELD_INCREMENT_SUCCESS, form_id);
                            }
                            if (listener != null) {
                                listener.onFinish(true);
                            }
                        });
                    });
                }
            }
        });
    }

    /**
     * Loads synchronously on the caller's thread and returns null when no form has that id.
     */
    public DBForm getFormByFormId(Long formId) {
        return getDaoSession().getDBFormDao().load(formId);
    }

    /**
     * Builds the tabs on the executor, where configTabModel's icon lookups may hit the database,
     * then posts them to listener. The raw list must hold DBForm objects; the elements are only
     * checked when configTabModel reads them.
     */
    public void deliverTabModels(ResultCallBack listener, List list) {
        singleThread.submit(() -> {
            List<TabModel> tabModels = new ArrayList<>();
            tabModels.addAll(configTabModel(list));
            handler.post(() -> {
                if (listener != null)
                    listener.onSuccess(tabModels);
            });
        });
    }

}
