/*
 * Keeps one shared instance that turns stored filter rows and common-search rows into dropdown
 * menu trees and requests their increments from the server. getAllMenuBeanFilters puts a
 * common-search group first, then one group per filter whose form field resolves, each filled with
 * sub-items chosen by the field's input type: departments, star levels, open-sea rules, fixed
 * status lists, process stages or the field's own options. The async fetches send the identity
 * stored under a per-module key and pass that key to their callbacks. clearInstance closes the
 * database manager so the next getInstance builds a new one.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import android.text.TextUtils;

import com.dalrinor.common.bean.Options;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCommonFilter;
import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.db.dao.DBCommonFilterDao;
import com.dalrinor.crm2.sale.model.db.dao.DBFilterDao;
import com.dalrinor.crm2.sale.model.request.CommonFilterRequest;
import com.dalrinor.crm2.sale.model.request.FilterCustomRequest;
import com.dalrinor.crm2.sale.model.request.FilterRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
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

/**
 * Crm销售模块下关于筛选的管理类
 */

public class SaleFilterManager extends CrmDataManager {
    /**
     * Volatile so a thread that skips the lock in getInstance never sees a partly built instance.
     */
    private static volatile SaleFilterManager instance;
    private SaleFilterManager( ) {
    }
    /**
     * 获取私有类的静态实例,单一实例模式
     */
    public static SaleFilterManager getInstance( ) {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both passed it from creating two managers.
        if ( instance == null ) {
            synchronized ( ContactManager.class ) {
                if ( instance == null ) {
                    instance = new SaleFilterManager ( );
                }
            }
        }
        return instance;
    }
    /**
     *
     * 释放当前管理器及其数据库资源
     */
    public static void clearInstance() {
        if ( instance != null ) {
            instance.closeDBManager();
        }
        // Cleared even if already null; the next getInstance call creates a fresh manager with its
        // own database access.
        instance = null;
    }

    /**
     * 获取筛选选项增量的唯一标识
     * @param module 筛选菜单的模块标识
     */
    private String filterIncrementKey( Long module ) {
        // Module 5 gives "filterIncrementKey_5" and a null module gives "filterIncrementKey_All";
        // the key names the stored identity in SaleIncrementStore.
        if ( module != null ) {
            return "filterIncrementKey_" + module;
        }
        return "filterIncrementKey_All";
    }
    /**
     * 从数据库读取筛选条件
     * @param module 筛选菜单的模块标识
     */
    public List<DBFilter> fetchFilters(Long module, Integer filterModule ) {
        // A null module returns a new empty list without touching the database.
        if ( module == null ) {
            return new ArrayList<>();
        }
        QueryBuilder<DBFilter> queryBuilder = getDBFilterDao().queryBuilder();
        // Filter rows are matched by form id equal to the module, and the next condition also
        // requires the Module column to be 1.
        queryBuilder.where(DBFilterDao.Properties.Form_id.eq(module), new WhereCondition[0]);
        queryBuilder.where(
                DBFilterDao.Properties.Module.eq(1),
                new WhereCondition[0]
        );
        // Ascending Order gives the sequence of the menu groups.
        queryBuilder.orderAsc(DBFilterDao.Properties.Order );
        return queryBuilder.list();
    }
    /**
     * 从数据库读取常用检索
     * @param module 筛选菜单的模块标识
     */
    public List<DBCommonFilter> fetchCommonFilters(Long module, Integer filterModule ) {
        if ( module == null ) {
            return new ArrayList<>();
        }
        QueryBuilder<DBCommonFilter> queryBuilder = getDBCommonFilterDao().queryBuilder();
        queryBuilder.where(DBCommonFilterDao.Properties.Module.eq(module), new WhereCondition[0]);
        // Without a filterModule every common filter of the module is returned.
        if ( filterModule != null ) {
            queryBuilder.where(
                    DBCommonFilterDao.Properties.Filter_module.eq(filterModule),
                    new WhereCondition[0]
            );
        }
        queryBuilder.orderAsc(DBCommonFilterDao.Properties.Order );
        return queryBuilder.list();
    }

    /**
     * 获取当前模块的筛选表单数据
     */
    public DBFormField getDBField( Long module, String field_key ) {
        FormManager formManager = FormManager.getInstance( );
        // module must be non-null, since it is unboxed to int for the form lookup.
        return formManager.getFormDataManager().fetchFieldFormId( module.intValue( ),  field_key );
    }

    /**
     * 获取当前模块的常用检索标识
     */
    private String commonFilterIncrementKey( Long module ) {
        // Same pattern as filterIncrementKey but with its own prefix, so the two stored identities
        // never share a key.
        if ( module != null ) {
            return "commonFilterIncrementKey_" + module;
        }
        return "commonFilterIncrementKey_All";
    }



    /**
     * 重新拉取筛选列表增量
     */
    public void asyncFetchFilterIncrement(Long module, ResultCallBack<List<DBFilter>> callBack) {
        String key = filterIncrementKey( module );
        FilterRequest request = new FilterRequest( );
        request.module = module;
        // The identity stored under the module's key goes out with the request; the callback
        // receives the same key, the module and the caller's callback.
        Long identity = SaleIncrementStore.getStoredLong(key);
        request.identity = identity;
        HttpManager.get( request, new FilterIncrementCallback( this, key, callBack, module ) );
    }

    /**
     * 某一模块的常用筛选列表
     */
    public void asyncFetchCommonFilterIncrement(Long module, ResultCallBack<List<DBCommonFilter>> callBack) {
        String key = commonFilterIncrementKey( module );
        CommonFilterRequest request = new CommonFilterRequest();
        request.module = module;
        Long identity = SaleIncrementStore.getStoredLong(key);
        request.identity = identity;
        HttpManager.get( request, new CommonFilterIncrementCallback( this, key, callBack, module ) );
    }

    /**
     * 检索某条件
     */
    public DBCommonFilter fetchCommonFilter( Long moduleId, Long filterId ) {
        if ( moduleId == null || filterId == null ) {
            return null;
        }
        QueryBuilder<DBCommonFilter> queryBuilder = getDBCommonFilterDao().queryBuilder();
        // Both conditions are joined with AND, so a row must belong to the module and carry the
        // given id.
        queryBuilder.where(DBCommonFilterDao.Properties.Module.eq(moduleId)
                , DBCommonFilterDao.Properties.Id.eq(filterId));
        queryBuilder.orderAsc(DBCommonFilterDao.Properties.Order );
        List<DBCommonFilter> filters = queryBuilder.list();
        // Returns the first match, or null when nothing matches.
        if ( filters.size( ) > 0 ) {
            return filters.get( 0 );
        }
        return null;
    }

    final DBFilterDao getDBFilterDao() {
        // The DAO is taken from the CRM database manager's session on each call rather than kept
        // in a field.
        return getCRMDBManager().getDaoSession( ).getDBFilterDao();
    }

    final DBCommonFilterDao getDBCommonFilterDao() {
        return getCRMDBManager().getDaoSession( ).getDBCommonFilterDao();
    }


    /**
     * 常用检索在前，其后是按表单字段生成的筛选项
     * */
    public List<SubMenuBean> getAllMenuBeanFilters( Long module, Integer filterModule ) {
        // The result always holds the common-search group at index 0, so with three resolvable
        // filters its size is 4.
        List<SubMenuBean> wholeFilters = new ArrayList<>();
        SubMenuBean commonFilters = getCommonMenuBeanFilter( module,  filterModule );
        wholeFilters.add( commonFilters );
        List<SubMenuBean> customFilters = getMenuBeanFilter( module,  filterModule );
        wholeFilters.addAll( customFilters );
        return wholeFilters;
    }

    /**
     * 获取常用检索列表
     */
    private SubMenuBean getCommonMenuBeanFilter( Long module, Integer filterModule ) {
        List<DBCommonFilter> filters = fetchCommonFilters( module, filterModule );
        // The group header has id -1 and no input type; only its children carry the check key.
        SubMenuBean commonBean = new SubMenuBean(
                -1l,
                "常用检索",
                null,
                "commonFilterName"
        );
        List<SubMenuBean> subMenuBeans = new ArrayList<>();
        // "全部" with id -1 comes first, then one item per stored common filter in Order sequence,
        // so two stored filters give three items.
        subMenuBeans.add(new SubMenuBean( -1l, "全部", getCheckBeanKey(), "commonFilterName" ));
        for ( DBCommonFilter filter : filters ) {
            subMenuBeans.add(new SubMenuBean( filter.getId(), filter.getTitle(), getCheckBeanKey(), "commonFilterName" ));
        }
        commonBean.setSubMenus( subMenuBeans );
        return commonBean;
    }

    /**
     * 获取按表单字段生成的筛选一级分类
     */
    private List<SubMenuBean> getMenuBeanFilter( Long module, Integer filterModule ) {
        List<DBFilter> filters = fetchFilters( module, filterModule );
        List<SubMenuBean> wholeFilters = new ArrayList<>();
        for ( DBFilter filter : filters ) {
            DBFormField formField = getDBField( module, filter.getField_name() );
            // Filters whose field is not found in the module's form are left out without notice.
            if ( formField != null ) {
                // The group takes its id from the filter row, its title and type from the form
                // field, and the field name as key.
                SubMenuBean subBean = new SubMenuBean( filter.getId(), formField.getTitle(), formField.getField_type(), formField.getField_name() );
                List<SubMenuBean> subMenuBeans = fetchSubMenuBeans( formField );
                subBean.setSubMenus( subMenuBeans );
                wholeFilters.add( subBean );
            }
        }
        return wholeFilters;
    }

    /**
     * 获取二级分类列表，
     * 1.如果不是选择类型就只有一项，返回类型
     * 2.如果是选择类型就有多项
     */
    private List<SubMenuBean> fetchSubMenuBeans(DBFormField field ) {
        // Lookup by field name comes first; the field type is only consulted when the name is not
        // recognised.
        MenuUtils.SubMenuFilterInputType type = FilterInputTypes.getFilterInputType( field.getField_name() );
        if ( type == null ) {//按字段名无法识别时按字段类型判断
            type = FilterInputTypes.getInputType( field.getField_type() );
        }
        // type must be non-null here, otherwise the equals call throws.
        if ( type.equals( MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK ) ) {
            return getCheckBeans( field );
        } else {
            List<SubMenuBean> subMenuBeans = new ArrayList<>();
            // Non-check types yield one placeholder item with id 0 and an empty title whose type
            // string tells the menu which input to show; it also carries the field's display
            // format.
            SubMenuBean singleBean = new SubMenuBean( (long) 0, "", type.toString(), field.getField_name() );
            singleBean.setDisplayFormat( field.getDisplay_format() );
            subMenuBeans.add( singleBean );
            return subMenuBeans;
        }
    }

    /**
     * 获取一级分类下的选择项，其取值范围由字段类型或表单定义
     * */
    private List<SubMenuBean> getCheckBeans( DBFormField field ) {
        List<SubMenuBean> subs = new ArrayList<>();
        // Every check list starts with "全部" at id -1, ahead of the specific values.
        SubMenuBean subMenuBean = new SubMenuBean( (long) -1, "全部", getCheckBeanKey(), field.getField_name() );
        subs.add( subMenuBean );
        // Branch order matters: department, star and isEmpty field types are tested first, and
        // only other types fall through to the status key derived from the field name, then to the
        // field's own options.
        if ( FilterInputTypes.isDepartment( field.getField_type() ) ) {
            subs.addAll( getDepartmentBeans( field.getField_name() ) );
        } else if ( FilterInputTypes.isStaring( field.getField_type() ) ) {
            subs.addAll( getStarBeans( field.getField_name() ) );
        } else if ( FilterInputTypes.isEmpty( field.getField_type( ) ) ) {
            subs.addAll( getOpenSeaStatusBeans( field.getField_name() ) );
        } else {
            String statusKey = FilterInputTypes.getStatusKey( field.getField_name() );
            // A null status key skips both status lists and lands on the options.
            if ( statusKey != null && FilterInputTypes.isApproveStatus( statusKey ) ) {
                subs.addAll( getStatusBeans( field.getForm_id(), field.getField_name() ) );
            } else if ( statusKey != null && FilterInputTypes.isBcProcessStatus( statusKey ) ) {
                subs.addAll( getProgressBeans( field.getField_name() ) );
            } else {
                subs.addAll(getOptionsBeans( field ));
            }
        }
        return subs;
    }

    private List<SubMenuBean> getOptionsBeans( DBFormField field ) {
        List<SubMenuBean> subs = new ArrayList<>();
        // Null or empty options add nothing, leaving only the "全部" item.
        if(field.getOptions() != null && field.getOptions().size()  > 0){
            for ( int i = 0; i < field.getOptions().size (); i ++ ) {
                Options option = field.getOptions().get( i );
                SubMenuBean subMenuBeanOption = new SubMenuBean( Long.valueOf( option.getId() ), option.getTitle(), getCheckBeanKey(), field.getField_name() );
                subs.add( subMenuBeanOption );
            }
        }
        return subs;
    }

    /**
     * 获取进度选项
     * */
    private List<SubMenuBean> getProgressBeans( String fieldNmae ) {
        String[] strings = {"进行中", "赢单", "输单", "失效"};
        List<SubMenuBean> subMenuBeans = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            // Ids run from 1: 进行中 is 1, 赢单 2, 输单 3, 失效 4.
            subMenuBeans.add(new SubMenuBean( (long) (i + 1), strings [ i ], getCheckBeanKey(), fieldNmae ));
        }
        return subMenuBeans;
    }

    /**
     * 获取所有部门
     * */
    private List<SubMenuBean> getDepartmentBeans( String fieldName ) {
        List<DBDepartment> departments = UserDataManager.getInstance().fetchAllDepartment();
        List<SubMenuBean> subMenuBeans = new ArrayList<>();
        for (DBDepartment department : departments) {
            // Department ids and names pass through unchanged as item ids and titles.
            subMenuBeans.add(new SubMenuBean( department.getId(), department.getDept_name(), getCheckBeanKey(), fieldName));
        }
        return subMenuBeans;
    }

    /**
     * 获取星级选项
     * */
    private List<SubMenuBean> getStarBeans( String fieldName ) {
        List<SubMenuBean> subMenuBeans = new ArrayList<>();
        // Ids 1 to 5, with titles "1星" through "5星".
        for ( int i = 1; i <= 5; i ++ ) {
            subMenuBeans.add(new SubMenuBean( (long) i, i + "星", getCheckBeanKey(), fieldName));
        }
        return subMenuBeans;
    }

    /**
     * 获取公海状态
     * */
    private List<SubMenuBean> getOpenSeaStatusBeans( String fieldName ) {
        List<DBRuleOpenSea> openSeas = OpenSeaManager.getInstance().loadOpenSeaListFromDb();
        List<SubMenuBean> subMenuBeans = new ArrayList<>();
        // A null open-sea list gives no items.
        if ( openSeas != null ) {
            for ( DBRuleOpenSea openSea : openSeas ) {
                subMenuBeans.add(new SubMenuBean( openSea.getId(), openSea.getTitle(), getCheckBeanKey(), fieldName));
            }
        }
        return subMenuBeans;
    }

    /**
     * 不同模块不同的枚举值
     * */
    private List<SubMenuBean> getStatusBeans( Long moduleId, String fieldName ) {
        // Each item's id is its array position, so the blank at 0 leaves ids 1 to 7 in the default
        // list.
        String[] strings
                = {"", "未提交", "审批中", "审批驳回", "审批通过", "退单审批中", "退单", "作废"};
        // 报销模块使用另一组状态
        if ( moduleId.longValue() == 26L ) {
            // In this list positions 1 and 6 are blank, so the ids are 0, 2, 3, 4, 5 and 7.
            strings = new String[]{"未报销", "", "审批中", "已驳回", "已报销", "已撤回", "", "已作废"};
        }
        List<SubMenuBean> subMenuBeans = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            // Blank entries are skipped rather than removed, which keeps every id equal to its
            // position.
            if (!TextUtils.isEmpty(strings[i])) {
                subMenuBeans.add(new SubMenuBean((long) i, strings[i], getCheckBeanKey(), fieldName));
            }
        }
        return subMenuBeans;
    }

    /**
     * 根据排序项生成菜单项
     * */
    public List<SubMenuBean> factorySortMenuBeans( String[] strings, String fieldName ) {
        List<SubMenuBean> subMenuBeans = new ArrayList<>();
        for (int i = 0; i < strings.length ; i++) {
            // Ids start at 0 and follow the order of the given strings.
            subMenuBeans.add(new SubMenuBean(  (long) i, strings[ i ], getCheckBeanKey(), fieldName ));
        }
        return subMenuBeans;
    }

    public String getCheckBeanKey( ) {
        // Every selectable item built here shares this key as its type.
        return MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString();
    }

    public void saveCustomFilter( FilterCustomRequest filter, final HttpInterface<Object> listener ) {
        // With no listener the request is not sent at all.
        if ( listener == null ) {
            return;
        }

        // The filter is sent as a PUT, and the reply goes through BasicResponseCallback to the
        // listener.
        HttpManager.put(filter, new BasicResponseCallback(this, listener));
    }

}
