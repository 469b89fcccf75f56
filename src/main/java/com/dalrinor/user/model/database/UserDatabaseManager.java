package com.dalrinor.user.model.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.user.model.database.dao.DaoMaster;
import com.dalrinor.user.model.database.dao.DaoSession;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user database (members, departments, their links and leaders). Its reads and writes run one
 * at a time on single.
 */
public class UserDatabaseManager extends BasicDatabaseManager<DaoSession> {
    public static final ExecutorService single = Executors.newSingleThreadExecutor();

    /** Runs the work on single and delivers on the main thread. */
    public static <T> Observable.Transformer<T, T> single_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.from(single)).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    protected void connect() {
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("user", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }
}
