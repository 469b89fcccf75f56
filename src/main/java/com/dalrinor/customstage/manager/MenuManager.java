/*
 * Serves the menu tree and menu groups from the local database and keeps them in step with the
 * server. The two increment requests send the identity last stored in StageCache. Their callbacks
 * write the reply through this manager's executor and database and then notify observers.
 * updateMenuGroups sends edited groups back with a PUT. Reads go straight to the DAOs on the
 * calling thread.
 */
package com.dalrinor.customstage.manager;

import android.text.TextUtils;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.response.BasicIncrementResponse;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;
import com.dalrinor.customstage.model.db.dao.DBMenuDao;
import com.dalrinor.customstage.model.request.MenuGroupIncrementRequest;
import com.dalrinor.customstage.model.request.MenuGroupUpdateRequest;
import com.dalrinor.customstage.model.request.MenuIncrementRequest;
import com.dalrinor.navigation.StageCache;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Menu(菜单分组)相关Manager
 */
public class MenuManager extends StageManagerBase {
    private static MenuManager instance=null;
    /**
     * Closes the database and drops the instance, so the next getInstance builds a fresh manager,
     * which reopens the database on first use.
     */
    public static void clearInstance() {
        if (instance!=null){
            instance.closeDatabase();
        }
        instance=null;
    }

    public static MenuManager getInstance() {
        if (instance==null){
            synchronized (MenuManager.class){
                if (instance==null){
                    instance=new MenuManager();
                }
            }
        }
        return instance;
    }

    private MenuManager(){}

    /**
     * Root menus are those whose parent id is 0, and getChildMenus runs the same query with any
     * other parent id.
     */
    public List<DBMenu> getRootMenus(){
        QueryBuilder<DBMenu> queryBuilder=getDatabase().getDaoSession().getDBMenuDao().queryBuilder();
        queryBuilder.where(DBMenuDao.Properties.Parent_id.eq(0));
        return queryBuilder.list();
    }

    public List<DBMenuGroup> getAllMenuGroups(){
        // Clearing the DAO session empties its cached entities, so loadAll returns the rows as
        // they are stored now, including rows written by the increment callback, rather than
        // earlier cached objects.
        getDatabase().getDaoSession().clear();
        return getDatabase().getDaoSession().getDBMenuGroupDao().loadAll();
    }

    /**
     * Returns "" both when no menu has this id and when its title is empty, so callers never get
     * null. The id-based aliases below delegate here unchanged, and their long argument is boxed
     * into the Long key.
     */
    public String getMenuTitle(Long id){
        DBMenu menu = getMenu(id);
        if (menu != null && !TextUtils.isEmpty(menu.getTitle())){
            return menu.getTitle();
        }else {
            return "";
        }
    }

    /** The title of the stage (menu) with this id, as getMenuTitle. */
    public String getStageTitle(long id){
        return getMenuTitle(id);
    }

    public String getStageName(long id){
        return getMenuTitle(id);
    }

    public String getModuleTitle(long id){
        return getMenuTitle(id);
    }

    public String getTitle(long id){
        return getMenuTitle(id);
    }

    public String getNameById(long id){
        return getMenuTitle(id);
    }

    public void requestMenuIncrement(HttpInterface<BasicIncrementResponse<DBMenu>> callback){
        MenuIncrementRequest request=new MenuIncrementRequest();
        request.setIdentity(StageCache.getLong("menu_increment"));
        com.dalrinor.core.model.http.HttpManager.get(request,new MenuIncrementCallback(this, callback));
    }

    public void requestMenuGroupIncrement( HttpInterface<BasicIncrementResponse<DBMenuGroup>> callback){
        MenuGroupIncrementRequest request=new MenuGroupIncrementRequest();
        // The request object itself is handed to the callback so that it can compare the identity
        // it sent with the one in the reply.
        request.setIdentity(StageCache.getLong("menu_group_increment"));
        HttpManager.get(request, new MenuGroupIncrementCallback(this, request, callback));
    }

    public DBMenu getMenu(Long id){
        return getDatabase().getDaoSession().getDBMenuDao().load(id);
    }

    public List<DBMenu> getChildMenus(long pid) {
        QueryBuilder<DBMenu> queryBuilder=getDatabase().getDaoSession().getDBMenuDao().queryBuilder();
        queryBuilder.where(DBMenuDao.Properties.Parent_id.eq(pid));
        return queryBuilder.list();
    }



    /**
     * 保存分组
     */
    public void updateMenuGroups(List<DBMenuGroup> group_list,HttpInterface callback){
        MenuGroupUpdateRequest request=new MenuGroupUpdateRequest();
        request.group_list=group_list;
        HttpManager.put(request,new MenuGroupUpdateCallback(this, callback));
    }

}
