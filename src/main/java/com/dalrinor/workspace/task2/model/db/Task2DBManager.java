/*
 * Opens the task database through the shared manager base class and supplies a transformer that
 * moves database work off the main thread. The helper is built on the application context and a
 * file name derived from "task3" and "db". connect then opens that database for writing and starts
 * a DAO session on it. single_main can be composed into any observable chain that uses the
 * database.
 */
package com.dalrinor.workspace.task2.model.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.user.model.database.UserDatabaseManager;
import com.dalrinor.workspace.task2.model.db.dao.DaoMaster;
import com.dalrinor.workspace.task2.model.db.dao.DaoSession;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/******************************************************
 *      类描述 ：   工作任务数据库管理类
 *************************************************************/


public class Task2DBManager extends BasicDatabaseManager<DaoSession>
{
    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("task3", "db");
    }

    @Override
    protected void connect() {
        // The order matters. The helper must exist before a writable database can be opened, and
        // DaoMaster needs that open database to create the session kept in the inherited
        // daoSession field.
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    // Runs the work on the shared database scheduler and delivers results on the main thread.
    public static <T> Observable.Transformer<T, T> single_main()
    {
        return new Observable.Transformer<T, T>() {

            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the upstream work onto the executor held in
                // UserDatabaseManager.single, wherever it sits in the chain, while observeOn hands
                // each result to the Android main thread.
                return observable.subscribeOn(Schedulers.from(UserDatabaseManager.single))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
