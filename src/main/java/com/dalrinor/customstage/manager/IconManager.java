/*
 * Gives one shared manager for icon rows, built on StageManagerBase's lazily opened database and
 * executor. requestIconIncrement sends the identity last stored under "icon_increment" and hands
 * the reply to IconIncrementCallBack, while getIcon reads a single row from the local database by
 * key.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.response.BasicIncrementResponse;
import com.dalrinor.customstage.model.db.bean.DBIcon;
import com.dalrinor.customstage.model.request.IconIncrementRequest;
import com.dalrinor.navigation.StageCache;

public class IconManager extends StageManagerBase {
    private static IconManager instance=null;

    /**
     * Closes the database and shuts down the executor before dropping the instance, so the next
     * getInstance builds a fresh manager with a new executor, and that manager reopens the
     * database on first use.
     */
    public static void clearInstance() {
        if (instance!=null){
            instance.closeDatabase();
            instance.shutdownExecutor();
        }
        instance=null;
    }

    public static IconManager getInstance() {
        if (instance==null){
            synchronized (IconManager.class){
                if (instance==null){
                    instance=new IconManager();
                }
            }
        }
        return instance;
    }

    private IconManager(){}

    public void requestIconIncrement(HttpInterface<BasicIncrementResponse<DBIcon>> callback){
        IconIncrementRequest request=new IconIncrementRequest();
        request.setIdentity(StageCache.getLong("icon_increment"));
        HttpManager.get(request,new IconIncrementCallBack(this,callback));
    }

    public DBIcon getIcon(Long id){
        return getDatabase().getDaoSession().getDBIconDao().load(id);
    }
}
