/*
 * Opens the product module's SQLite database in writable mode and creates a greenDAO session over
 * it; connect must build the helper and open the database before the session can be made from it.
 */
package com.dalrinor.product.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.product.model.db.dao.DaoMaster;
import com.dalrinor.product.model.db.dao.DaoSession;

public class ProductDatabaseManager extends BasicDatabaseManager<DaoSession> {

    @Override
    protected void connect() {
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.getName("product_4", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version rises,
        // so local product data is rebuilt rather than migrated.
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(),
                getDBFile(), null);
    }

}
