/*
 * Base for the OA database models: it makes a null table name the default and passes getPath and
 * the cache calls it overrides straight to DBModel, so subclasses supply only getTablename.
 */
package com.dalrinor.oa.db;

import com.dalrinor.core.utils.DBModel;

public abstract class DBOAModel<T> extends DBModel {

    @Override
    protected String getTablename() {
        return null;
    }

    @Override
    public String getPath() {
        return super.getPath();
    }

    @Override
    public void setCache(String name, Object object) {
        super.setCache(name, object);
    }

    @Override
    public <T> T getCache(String name, Class<T> tClass) {
        return super.getCache(name, tClass);
    }

    @Override
    public void removeCache(String name) {
        super.removeCache(name);
    }

}
