/*
 * Keeps a local greenDAO copy of service-module filter definitions and saved common filters in
 * step with the server, and turns that copy into the `SubMenuBean` tree of a dropdown filter menu.
 * Each async fetch reads a stored identity cursor for the module and sends it with the request. It
 * then applies the returned inserts, updates and deletes, advances the cursor and notifies
 * observers only when something changed, and finally answers with a fresh local query. Menu
 * building reads the same tables: a common-filter group comes first, then one menu per filter
 * whose form field is found. Each field's children are either a checkable option list or a single
 * input entry. All callers share one lazily created instance and the DAO session inherited from
 * `CrmDataManager`.
 */
package com.dalrinor.crm2.service.model.manager;

import com.dalrinor.common.bean.Options;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCommonFilter;
import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.sale.model.db.bean.DBSCommonFilter;
import com.dalrinor.crm2.sale.model.db.bean.DBSFilter;
import com.dalrinor.crm2.sale.model.db.bean.DBSRuleOpenSea;
import com.dalrinor.crm2.sale.model.db.dao.DBSCommonFilterDao;
import com.dalrinor.crm2.sale.model.db.dao.DBSFilterDao;
import com.dalrinor.crm2.sale.model.request.CommonFilterRequest;
import com.dalrinor.crm2.sale.model.request.FilterRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.http.request.ServiceCommonFilterRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceFilterCustomRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceFilterRequest;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.utils.FilterInputTypes;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServiceFilterDataManager extends CrmDataManager {

    /**
     * Declared volatile so the double-checked locking in `getInstance` never hands another thread
     * a reference to a partly constructed instance.
     */
    private static volatile ServiceFilterDataManager sInstance = null;
    /**
     * Field name given to the "常用检索" group and to all of its children, so a selection from the
     * common-filter group carries this name instead of a form field name.
     */
    public static final String COMMON_FILTER_NAME = "commonFilterName";

    private ServiceFilterDataManager() {
    }

    /**
     * 清空单例
     */
    public static void clearInstance() {
        // Both `clearInstance` and `getInstance` lock on `ContactManager.class`, not on this
        // class, so they also serialize with any other code that locks on that class.
        synchronized (ContactManager.class) {
            if (null != sInstance) {
                // The old instance closes its DB manager before the reference is dropped; the next
                // `getInstance` call then builds a new instance.
                sInstance.closeDBManager();
            }
            sInstance = null;
        }
    }

    /**
     * 单例模式
     */
    public static ServiceFilterDataManager getInstance() {
        // The unlocked check skips locking once an instance exists; the second check inside the
        // lock stops two racing threads from each constructing one.
        if (null == sInstance) {
            synchronized (ContactManager.class) {
                if (null == sInstance) {
                    sInstance = new ServiceFilterDataManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds a per-module cursor key, e.g. moduleType 3 gives
     * "service_commonFilterIncrementKey_3", and all null modules share the "_All" key. The prefix
     * differs from `filterIncrementKey`, so the two syncs keep separate cursors.
     */
    private String commonFilterIncrementKey(Long moduleType){
        if (moduleType != null){
            return "service_commonFilterIncrementKey_" + moduleType;
        }else {
            return "service_commonFilterIncrementKey_All";
        }
    }

    private String filterIncrementKey(Long moduleType){
        if (moduleType != null){
            return "service_filterIncrementKey_" + moduleType;
        }else {
            return "service_filterIncrementKey_All";
        }
    }

    /**
     * 异步的方式获取常用筛选
     */
    public void asyncFetchCommonFilterIncrement(final Long moduleType, final ResultCallBack<List<DBCommonFilter>> resultCallBack){
        final String key = commonFilterIncrementKey(moduleType);
        CommonFilterRequest request = new ServiceCommonFilterRequest();
        request.module = moduleType;
        // The identity sent is the `max_identity` stored by the last sync that brought changes,
        // read from `SaleIncrementStore` under the module's key.
        request.identity = SaleIncrementStore.getStoredLong(key);
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSCommonFilter>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // On transport failure the base callback runs first, then the caller gets the
                // exception message; nothing is written locally and the cursor stays where it was.
                super.onError(call, e);
                if (resultCallBack != null){
                    resultCallBack.onFail(e.getMessage());
                }
            }
            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSCommonFilter>> httpResponse) {
                if (httpResponse.isSuccess()){
                    IncrementBean<DBSCommonFilter> data = httpResponse.getData();
                    List<DBSCommonFilter> insert = data.insert;
                    List<DBSCommonFilter> update = data.update;
                    List delete = data.delete;

                    // Inserts use insert-or-replace, so a row already stored locally is
                    // overwritten rather than failing. Each of the three steps runs in its own
                    // transaction. All three lists are dereferenced here and below, so the
                    // response has to carry them even when they are empty.
                    getDBCommonFilterDao().insertOrReplaceInTx(insert);
                    getDBCommonFilterDao().updateInTx(update);
                    getDBCommonFilterDao().deleteByKeyInTx(delete);

                    // The cursor moves and observers hear "onCommonFilterDataChange" only when at
                    // least one row changed. An empty increment leaves the stored identity
                    // untouched.
                    if (insert.size() > 0 || update.size() > 0 || delete.size() > 0) {
                        SaleIncrementStore.putStoredLong(key, data.max_identity);
                        notifyAllObservers("onCommonFilterDataChange");
                    }

                    if (resultCallBack != null){
                        // The callback gets the module's whole local list, read after the writes
                        // above, not just the delta. A null filter_module means no `Filter_module`
                        // restriction, and a null moduleType yields an empty list.
                        List<DBCommonFilter> filters = fetchCommonFilters(moduleType, null);
                        resultCallBack.onSuccess(filters);
                    }

                } else {
                    if (resultCallBack != null){
                        // A response that is not successful reports the server message; local
                        // tables and the cursor are left as they were.
                        resultCallBack.onFail(httpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 异步的方式获取筛选项信息
     */
    public void asyncFetchFilterIncrement(final Long moduleType, final ResultCallBack<List<DBFilter>> resultCallBack){
        final String key = filterIncrementKey(moduleType);
        FilterRequest request = new ServiceFilterRequest();
        request.module = moduleType;
        request.identity = SaleIncrementStore.getStoredLong(key);
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSFilter>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (resultCallBack != null){
                    resultCallBack.onFail(e.getMessage());
                }
            }
            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSFilter>> httpResponse) {

                if (httpResponse.isSuccess()){
                    IncrementBean<DBSFilter> data = httpResponse.getData();
                    List<DBSFilter> insert = data.insert;
                    List<DBSFilter> update = data.update;
                    List delete = data.delete;

                    // Same apply order as the common-filter sync: insert-or-replace, then update,
                    // then delete by key, each in its own transaction.
                    getDBFilterDao().insertOrReplaceInTx(insert);
                    getDBFilterDao().updateInTx(update);
                    getDBFilterDao().deleteByKeyInTx(delete);

                    // Advances this sync's own cursor and fires "onFilterDataChange" only when the
                    // increment held changes.
                    if (insert.size() > 0 || update.size() > 0 || delete.size() > 0) {
                        SaleIncrementStore.putStoredLong(key, data.max_identity);
                        notifyAllObservers("onFilterDataChange");
                    }

                    if (resultCallBack != null){
                        // `fetchFilters` ignores its filter_module argument, so passing null here
                        // gives the same result as any other value.
                        List<DBFilter> filters = fetchFilters(moduleType, null);
                        resultCallBack.onSuccess(filters);
                    }

                } else {
                    if (resultCallBack != null){
                        resultCallBack.onFail(httpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 排序的筛选菜单
     */
    public List<SubMenuBean> factorySortMenuBeans(String[] data, String field_name) {
        // Array position becomes the bean id and every entry is a check item. For example, {"A",
        // "B"} gives ids 0 and 1 with titles "A" and "B".
        List<SubMenuBean> subMenuBeans = new ArrayList<>();
        for (int i = 0; i < data.length; i++){
            SubMenuBean bean = new SubMenuBean((long)i, data[i], getCheckBeanKey(), field_name);
            subMenuBeans.add(bean);
        }
        return subMenuBeans;
    }

    /**
     * 查询本地的数据
     */
    public List<DBCommonFilter> fetchCommonFilters(Long module, Integer filter_module) {
        List<DBCommonFilter> data = new ArrayList<>();
        // A null module returns an empty list without touching the database.
        if (null == module) {
            return data;
        }
        QueryBuilder<DBSCommonFilter> qb;
        List<DBSCommonFilter> queryData;
        if (filter_module != null) {
            qb = getDBCommonFilterDao().queryBuilder();
            // The two conditions are ANDed, so only rows matching both the module and
            // filter_module are returned, in ascending `Order`.
            qb.where(DBSCommonFilterDao.Properties.Module.eq(module), DBSCommonFilterDao.Properties.Filter_module.eq(filter_module));
            qb.orderAsc(DBSCommonFilterDao.Properties.Order);
            queryData = qb.list();
        } else {
            qb = getDBCommonFilterDao().queryBuilder();
            // The empty `WhereCondition` array selects the varargs `where` overload with the
            // module condition alone.
            qb.where(DBSCommonFilterDao.Properties.Module.eq(module), new WhereCondition[0]);
            qb.orderAsc(DBSCommonFilterDao.Properties.Order);
            queryData = qb.list();
        }
        data.clear();
        // Compiles because `DBSCommonFilter` is a subtype of `DBCommonFilter`; the rows are
        // exposed under the wider type.
        data.addAll(queryData);
        return data;
    }


    /**
     * 查询本地的筛选的菜单
     */
    public List<DBFilter> fetchFilters(Long module, Integer filter_module) {
        List<DBFilter> data = new ArrayList<>();
        if (null == module) {
            return data;
        }
        QueryBuilder<DBSFilter> qb = getDBFilterDao().queryBuilder();
        // The module argument is matched against the `Form_id` column, while the `Module` column
        // is fixed to 2. The filter_module parameter plays no part in the query.
        qb.where(DBSFilterDao.Properties.Form_id.eq(module), DBSFilterDao.Properties.Module.eq(2));
        qb.orderAsc(DBSFilterDao.Properties.Order);
        List<DBSFilter> queryData = qb.list();
        data.clear();
        data.addAll(queryData);
        return data;
    }

    /**
     * 获取筛选菜单的内容
     */
    public List<SubMenuBean> getAllMenuBeanFilters(Long module, Integer filter_module){
        List<SubMenuBean> subMenuBeans = new ArrayList<>();
        SubMenuBean commonBean = getCommonMenuBeanFilter(module, filter_module);
        // The common-filter group is always at index 0, even when no common filters are stored; it
        // then holds only its "全部" child.
        subMenuBeans.add(commonBean);

        subMenuBeans.addAll(getMenuBeanFilter(module, filter_module));
        return subMenuBeans;
    }

    /**
     * 常用搜索列表
     */
    private SubMenuBean getCommonMenuBeanFilter(Long module, Integer filter_module){
        //fetch data
        List<DBCommonFilter> data = fetchCommonFilters(module, filter_module);
        // The group header has id -1 and a null input type. Its first child, "全部", also uses id -1
        // and is a check item.
        SubMenuBean commonBean = new SubMenuBean(-1L, "常用检索", null, COMMON_FILTER_NAME);

        List<SubMenuBean> commonSubMenuBeans = new ArrayList<>();
        commonSubMenuBeans.add(new SubMenuBean(-1L, "全部", getCheckBeanKey(), COMMON_FILTER_NAME));
        for (DBCommonFilter commonFilter : data) {
            // Each saved common filter becomes a check item whose id is the filter's own id, so a
            // selection maps back to the stored row.
            SubMenuBean bean = new SubMenuBean(commonFilter.getId(), commonFilter.getTitle(), getCheckBeanKey(), COMMON_FILTER_NAME);
            commonSubMenuBeans.add(bean);
        }
        commonBean.setSubMenus(commonSubMenuBeans);
        return commonBean;
    }

    /**
     * 普通的搜索列表
     */
    private List<SubMenuBean> getMenuBeanFilter(Long module, Integer filter_module) {
        List<DBFilter> data = fetchFilters(module, filter_module);

        List<SubMenuBean> menuBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            DBFilter filter = data.get(i);
            String field_name = filter.getField_name();
            // Filters whose field is not found in the module's form are skipped, so the menu can
            // have fewer entries than stored filters. For a null module the list is empty, so
            // `getDBField` is never reached with null.
            DBFormField field = getDBField(module, field_name);
            if (field != null) {
                // The bean id comes from the filter row, while the title, type and name come from
                // the form field.
                SubMenuBean cb = new SubMenuBean(filter.getId(), field.getTitle(), field.getField_type(), field.getField_name());
                cb.setSubMenus(fetchSubMenuBeans(field));
                menuBeans.add(cb);
            }
        }
        return menuBeans;
    }


    /**
     * 如果有设置特殊的类型就使用特殊的类型, 否则就使用字段原来的类型来定义
     */
    private List<SubMenuBean> fetchSubMenuBeans(DBFormField field) {
        // An input type registered for this field name takes priority. Only when there is none is
        // the type derived from the field type, and the result is used with `equals`, so that
        // fallback has to return non-null.
        MenuUtils.SubMenuFilterInputType inputType = FilterInputTypes.getFilterInputType(field.getField_name());
        if(inputType == null){
            inputType = FilterInputTypes.getInputType(field.getField_type());
        }
        List<SubMenuBean> beans;
        if (inputType.equals(MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK)) {
            beans = getCheckBeans(field);
        } else {
            beans = new ArrayList<>();
            // Non-check fields get a single entry with id 0 and an empty title. Its input type
            // string and display format tell the menu what kind of input to show.
            SubMenuBean editBean = new SubMenuBean(0L, "", inputType.toString(), field.getField_name());
            editBean.setDisplayFormat(field.getDisplay_format());
            beans.add(editBean);
        }
        return beans;
    }

    private List<SubMenuBean> getCheckBeans(DBFormField field) {
        List<SubMenuBean> beans = new ArrayList<>();
        long all = -1;
        // Every check list begins with "全部" at id -1, ahead of the real choices.
        SubMenuBean allBean = new SubMenuBean(all, "全部", getCheckBeanKey(), field.getField_name());
        beans.add(allBean);
        String type = field.getField_type();
        // Branches are tried in order: department, star rating, the `isEmpty` type (open-sea
        // rules), then an approval-status key on the field name, and finally the field's own
        // options.
        if (FilterInputTypes.isDepartment(type)) {
            List<SubMenuBean> departmentBeans = getDepartmentBeans(field.getField_name());
            beans.addAll(departmentBeans);
        } else if (FilterInputTypes.isStaring(type)) {
            beans.addAll(getStarBeans(field.getField_name()));
        } else if (FilterInputTypes.isEmpty(type)) {
            beans.addAll(getOpenSeaStatusBeans(field.getField_name()));
        } else {
            String key = FilterInputTypes.getStatusKey(field.getField_name());
            // A null status key falls through to the field's options.
            if (key != null && FilterInputTypes.isApproveStatus(key)) {
                beans.addAll(getApproveStatusBeans(field.getField_name()));
            } else {
                beans.addAll(getOptionsBeans(field));
            }
        }
        return beans;
    }

    private List<SubMenuBean> getOptionsBeans(DBFormField field) {
        List<SubMenuBean> subs = new ArrayList<>();
        // Missing or empty options add nothing, leaving only the "全部" entry from `getCheckBeans`.
        if (null != field.getOptions() && field.getOptions().size() > 0) {
            for (int i = 0; i < field.getOptions().size(); i++) {
                Options options = field.getOptions().get(i);
                // Each option's id is cast to long for the bean id.
                SubMenuBean bean = new SubMenuBean((long)options.getId(), options.getTitle(), getCheckBeanKey(), field.getField_name());
                subs.add(bean);
            }
        }
        return subs;
    }

    private List<SubMenuBean> getApproveStatusBeans(String field_name) {
        List<SubMenuBean> beans = new ArrayList<>();
        String[] status = {"未提交", "审批中", "审批驳回", "审批通过", "退单审批中", "退单", "作废"};

        for (int i = 0; i < status.length; i++) {
            // Ids start at 1 in array order, so "未提交" is 1 and "作废" is 7.
            beans.add(new SubMenuBean((long)(i + 1), status[i], getCheckBeanKey(), field_name));
        }

        return beans;
    }

    private List<SubMenuBean> getOpenSeaStatusBeans(String field_name) {
        List<DBSRuleOpenSea> list = ServiceSeaDataManager.getInstance().loadOpenSeaListFromDb();
        List<SubMenuBean> beans = new ArrayList<>();
        // A null open-sea list is tolerated and simply adds no entries.
        if (list != null) {
            for (DBSRuleOpenSea data : list) {
                beans.add(new SubMenuBean(data.getId(), data.getTitle(), getCheckBeanKey(), field_name));
            }
        }
        return beans;
    }

    private List<SubMenuBean> getDepartmentBeans(String field_name) {
        List<SubMenuBean> beans = new ArrayList<>();
        // The department list is dereferenced without a check, so `fetchAllDepartment` must return
        // a list; each bean uses the department's id and name.
        List<DBDepartment> departments = UserDataManager.getInstance().fetchAllDepartment();
        for (int i = 0; i < departments.size(); i++) {
            DBDepartment department = departments.get(i);
            SubMenuBean bean = new SubMenuBean(department.getId(), department.getDept_name(), getCheckBeanKey(), field_name);
            beans.add(bean);
        }
        return beans;
    }

    private List<SubMenuBean> getStarBeans(String field_name) {
        List<SubMenuBean> beans = new ArrayList<>();
        // Fixed ratings with ids 1 to 5 and titles "1星" through "5星".
        for (int i = 1; i <= 5; i++) {
            String title = i + "星";
            SubMenuBean bean = new SubMenuBean((long)i, title, getCheckBeanKey(), field_name);
            beans.add(bean);
        }
        return beans;
    }

    private String getCheckBeanKey() {
        // Input-type string shared by every checkable entry in this class.
        return MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString();
    }

    public DBFormField getDBField(Long moduleType, String field_name) {
        // moduleType must be non-null. Its long value is narrowed with `intValue` to the Integer
        // form id, e.g. 3L gives 3.
        return FormManager.getInstance().getFormDataManager().fetchFieldFormId(Integer.valueOf(moduleType.intValue()), field_name);
    }


    /**
     * 更新系统自定义筛选
     *
     * @param request      filterCustomRequest
     * @param customGDHttp callback
     */
    public void asyncUpdateCustomFilter(ServiceFilterCustomRequest request, final HttpInterface<Object> customGDHttp) {
        // With no callback the PUT is never sent at all.
        if (null == customGDHttp) {
            return;
        }
        HttpManager.put(request, new HttpCallBack<BasicResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                customGDHttp.onFail(e.getMessage());
            }

            @Override
            public void onResponse(BasicResponse basicResponse) {
                if (basicResponse.isSuccess()) {
                    // Success carries no payload; the callback receives null.
                    customGDHttp.onSuccess(null);
                } else {
                    customGDHttp.onFail(basicResponse.getMsg());
                }
            }
        });
    }

    private DBSCommonFilterDao getDBCommonFilterDao() {
        // The DAO is looked up from the inherited session on every call instead of being cached in
        // a field.
        return getDaoSession().getDBSCommonFilterDao();
    }

    private DBSFilterDao getDBFilterDao() {
        return getDaoSession().getDBSFilterDao();
    }

}
