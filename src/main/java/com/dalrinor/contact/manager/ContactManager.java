/*
 * Entry point for contact data: it hands out the user and department manager singletons and starts
 * the incremental sync through IncrementManager. It also runs background work for the other
 * managers on one shared thread pool.
 */
package com.dalrinor.contact.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContactManager {
    private static ContactManager contactManager;
    /**
     * Shared by every caller of submit; a cached pool creates threads as needed and reuses idle
     * ones.
     */
    private static ExecutorService thread = Executors.newCachedThreadPool();
    private long timestrap = 0L;

    public static ContactManager getInstance() {
        if (contactManager == null) contactManager = new ContactManager();
        return contactManager;
    }

    public static void submit(Runnable runnable) {
        thread.submit(runnable);
    }

    public UserInfoManager getUserInfoManager() {

        return UserInfoManager.getInstance();
    }

    public DeptManager getDeptManager() {
        return DeptManager.getInstance();
    }

    /**
     * 增量更新
     */
    public void increment(){
        IncrementManager.start();
    }

}
