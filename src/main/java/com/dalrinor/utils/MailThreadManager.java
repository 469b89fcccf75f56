/*
 * Keeps one process-wide set of executors, all created together when the instance is first
 * requested. They are a three-thread fixed pool, two unbounded cached pools (one kept for file
 * downloads), a three-thread scheduler and a single worker. Callers choose a pool by method,
 * submit Callables or Runnables and get Futures back; nothing here waits on them.
 */
package com.dalrinor.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 */
public class MailThreadManager {
    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile MailThreadManager INSTANCE = null;
    private ExecutorService newFixedThreadPool;
    private ExecutorService newCachedThreadPool;
    private  ExecutorService fileDownCacheThreadPool;
    private  ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    private ExecutorService newSingleThreadExecutor;


    private static final int threadCount = 3;

    private MailThreadManager() {
        newFixedThreadPool = Executors.newFixedThreadPool(threadCount);
        newCachedThreadPool = Executors.newCachedThreadPool();
        fileDownCacheThreadPool = Executors.newCachedThreadPool();
        scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(threadCount);
        newSingleThreadExecutor = Executors.newSingleThreadExecutor();
    }
    public static MailThreadManager getInstance() {
        if (INSTANCE == null) {
            synchronized (MailThreadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MailThreadManager();
                    return INSTANCE;
                } else {
                    return INSTANCE;
                }
            }
        } else {
            return INSTANCE;
        }
    }
    public ExecutorService getNewFixedThreadPool() {
        return newFixedThreadPool;
    }
    /**
     * Stops only the fixed pool; the other four keep running. After this, executeFix and
     * executeListFix get RejectedExecutionException from that pool. The constructor always sets
     * the pool, so the result is true.
     */
    public boolean shutDown(boolean now) {
        boolean flag = false;
        if (this.newFixedThreadPool != null) {
            if (now) {
                newFixedThreadPool.shutdownNow();
            } else {
                newFixedThreadPool.shutdown();
            }
            flag = true;
        }
        return flag;
    }
    /**
     * Futures come back in the same order as the tasks. At most three tasks run at once, and the
     * rest wait in the queue.
     */
    public List<Future> executeListFix(List<Callable> taskQueue) {
        List<Future> listFuture = new LinkedList<Future>();
        for (int n = 0; n < taskQueue.size(); n++) {
            Future future = newFixedThreadPool.submit(taskQueue.get(n));
            listFuture.add(future);
        }
        return listFuture;
    }
    public Future executeFix(Callable callable) {
        Future future = newFixedThreadPool.submit(callable);
        return future;
    }
    /**
     * 单线程执行，多个任务按提交顺序依次执行
     * runnable 对应的任务
     */
    public void executenewSingleThreadExecutor(Runnable runnable) {
        // Tasks run one at a time in submission order, so they need no locking among themselves.
        newSingleThreadExecutor.submit(runnable);
    }
    public List<Future> executeCache(List<Callable> taskQueue) {
        List<Future> listFuture = new LinkedList<Future>();
        for (int n = 0; n < taskQueue.size(); n++) {
            Future future = newCachedThreadPool.submit(taskQueue.get(n));
            listFuture.add(future);
        }
        return listFuture;
    }
    /**
     * Wraps the single Future in a one-element list.
     */
    public List<Future> executeFileCache(Callable callable) {
        List<Future> listFuture = new LinkedList<Future>();

        Future future = fileDownCacheThreadPool.submit(callable);
        listFuture.add(future);

        return listFuture;
    }
    public ExecutorService getFileDownCacheThreadPool(){
        return fileDownCacheThreadPool;
    }
    /****
     * 按固定间隔周期执行任务，立即开始
     * @param runQueue  要执行的任务
     * @param period  执行间隔（毫秒）
     */
    public void executeSchedule(Runnable runQueue, long period) {
        // The first run starts at once, then one run every period milliseconds. A run that takes
        // longer than its period delays the next rather than overlapping it, and a run that throws
        // cancels all later runs. period must be positive.
        scheduledThreadPoolExecutor.scheduleAtFixedRate(runQueue, 0, period, TimeUnit.MILLISECONDS);
    }
}
