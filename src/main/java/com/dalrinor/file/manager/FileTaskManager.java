/*
 * Acts as a process-wide singleton that builds upload and download tasks by file type and hands
 * them to one shared FileTaskQueue, which it also searches for queued, tagged or completed tasks.
 * Factory methods pick a concrete task class from a FileType switch and set its key or path.
 * Callers then pass the task to startUpload or startUploadWithState, which queue it with progress,
 * completion and state callbacks. Losing the network cancels every task the queue reports as
 * executing. clearInstance resets the shared file helpers and drops the singleton, so the next
 * getInstance builds a new manager with a new queue.
 */
package com.dalrinor.file.manager;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.file.model.FileDataManager;
import com.dalrinor.file.system.FileSystemTaskHelper;
import com.dalrinor.file.system.FileTaskQueue;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload2.UploadTask;
import com.dalrinor.file.task.upload.oss.OssUploadTask;
import com.dalrinor.file.task.download.DownloadTask;
import com.dalrinor.file.task.download.http.FileDownloadTask;
import com.dalrinor.file.task.download.http.ImageDownloadTask;
import com.dalrinor.file.task.download.http.PanDownloadTask;
import com.dalrinor.file.task.download.http.RadioDownloadTask;
import com.dalrinor.file.task.upload.impl.ExpressionUploadTask;
import com.dalrinor.file.task.upload.impl.FileUploadTask;
import com.dalrinor.file.task.upload.impl.ImageUploadTask;
import com.dalrinor.file.task.upload.impl.MultiUploadTask;
import com.dalrinor.file.task.upload.impl.PanUploadTask;
import com.dalrinor.file.task.upload.impl.RadioUploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.network.interfaces.INetworkListener;

import java.util.ArrayList;

public class FileTaskManager extends BaseManager implements INetworkListener {

    /**
     * Volatile so that threads reading the field outside the lock in getInstance see a fully
     * constructed manager.
     */
    private static volatile FileTaskManager instance;
    /**
     * Owned by this manager and created once in the constructor, so a queue is replaced only when
     * clearInstance is followed by a new getInstance.
     */
    private FileTaskQueue taskQueue;
    
    public FileDataManager fileDataManager;

    private FileTaskManager() {
        taskQueue = new FileTaskQueue();
        fileDataManager = FileDataManager.getInstance();
    }

    /**
     * Download tasks are keyed by the remote key through setKey; the concrete class comes from
     * createTaskOfType.
     */
    private DownloadTask buildTask(String remoteKey, FileUtils.FileType fileType) {
        DownloadTask task = createTaskOfType(fileType);
        task.setKey(remoteKey);
        return task;
    }

    /**
     * Same as buildTask, except that the given path is stored through setRemoteKey instead of
     * setKey.
     */
    private DownloadTask buildUploadTask(String localUrl, FileUtils.FileType fileType) {
        DownloadTask task = createTaskOfType(fileType);
        task.setRemoteKey(localUrl);
        return task;
    }

    /**
     * 清理实例
     */
    public static void clearInstance() {
        // Resets the helper and the data manager before dropping the singleton, so the next
        // constructor run fetches a new FileDataManager through getInstance.
        FileSystemTaskHelper.reset();
        FileDataManager.clearInstance();
        instance = null;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static FileTaskManager getInstance() {
        if (instance == null) {
            synchronized (FileTaskManager.class) {
                if (instance == null) {
                    instance = new FileTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Upload counterpart of createTaskOfType, with an extra EXPRESSION case. It maps FILE, IMAGE,
     * RADIO, PAN and EXPRESSION to their upload classes and then stores the local path on the
     * task.
     */
    public com.dalrinor.file.task.upload.UploadTask createTask(String localUrl, FileUtils.FileType fileType) {
        com.dalrinor.file.task.upload.UploadTask task = null;
        switch (fileType) {
            case FILE_TYPE_FILE:
                task = new FileUploadTask();
                break;
            case FILE_TYPE_IMAGE:
                task = new ImageUploadTask();
                break;
            case FILE_TYPE_RADIO:
                task = new RadioUploadTask();
                break;
            case FILE_TYPE_PAN:
                task = new PanUploadTask();
                break;
            case FILE_TYPE_EXPRESSION:
                task = new ExpressionUploadTask();
                break;
        }
        task.setFilePath(localUrl);
        return task;
    }

    public com.dalrinor.file.task.upload.UploadTask createImageDownloadTask(String path) {
        return createTask(path, FileUtils.FileType.FILE_TYPE_IMAGE);
    }

    /**
     * Only file downloads receive a local file path here; it is set from originName after the key
     * is set.
     */
    public DownloadTask newFileTask(String remoteKey, String originName) {
        DownloadTask task = buildTask(remoteKey, FileUtils.FileType.FILE_TYPE_FILE);
        task.setLocalFilePath(originName);
        return task;
    }

    public DownloadTask newImageTask(String remoteKey) {
        return buildTask(remoteKey, FileUtils.FileType.FILE_TYPE_IMAGE);
    }

    public DownloadTask newImageUploadTask(String localUrl) {
        return buildUploadTask(localUrl, FileUtils.FileType.FILE_TYPE_IMAGE);
    }

    public DownloadTask newRadioTask(String remoteKey) {
        return buildTask(remoteKey, FileUtils.FileType.FILE_TYPE_RADIO);
    }

    public DownloadTask newRadioUploadTask(String localUrl) {
        return buildUploadTask(localUrl, FileUtils.FileType.FILE_TYPE_RADIO);
    }

    public DownloadTask newPanTask(String remoteKey) {
        return buildTask(remoteKey, FileUtils.FileType.FILE_TYPE_PAN);
    }

    /**
     * Covers FILE, IMAGE, RADIO and PAN and returns null for any other type, including
     * FILE_TYPE_EXPRESSION.
     */
    private DownloadTask createTaskOfType(FileUtils.FileType fileType) {
        DownloadTask task = null;
        switch (fileType) {
            case FILE_TYPE_FILE:
                task = new FileDownloadTask();
                break;
            case FILE_TYPE_IMAGE:
                task = new ImageDownloadTask();
                break;
            case FILE_TYPE_RADIO:
                task = new RadioDownloadTask();
                break;
            case FILE_TYPE_PAN:
                task = new PanDownloadTask();
                break;
            default:
                break;
        }
        return task;
    }

    /**
     * The given list is handed to MultiUploadTask unchanged, so its upload tasks travel together
     * as one task.
     */
    public com.dalrinor.file.task.upload.UploadTask createCompositeTask(ArrayList<com.dalrinor.file.task.upload.UploadTask> tasks) {
        MultiUploadTask compositeTask = new MultiUploadTask(tasks);
        return compositeTask;
    }

    /**
     * Returns the upload2 UploadTask type rather than the upload package's UploadTask used by
     * createTask. remoteType is passed to setLocalFileType and originType to setRemoteFileType.
     */
    public UploadTask newConvertTask(String remoteKey, FileUtils.FileType originType,
            FileUtils.FileType remoteType) {
        OssUploadTask task = new OssUploadTask();
        task.setKey(remoteKey);
        task.setLocalFileType(remoteType);
        task.setRemoteFileType(originType);
        return task;
    }

    public void startUpload(final FileBaseTask task, FileBaseTask.UpLoadProgress progress, FileBaseTask.UpLoadListener completion) {
        // A null state-change listener is passed because this entry point takes only progress and
        // completion callbacks.
        this.startUploadWithState(task, progress, completion, null);
    }

    public void startUploadWithState(final FileBaseTask task, FileBaseTask.UpLoadProgress progress, final FileBaseTask.UpLoadListener completion, FileBaseTask.UpLoadStateChange stateChange) {
        // A null task is dropped silently, and none of the callbacks fires.
        if (task != null) {
            this.taskQueue.addTask(task, progress, completion, stateChange);
        }
    }

    /**
     * Lookups delegate to the shared queue.
     */
    public FileBaseTask findTask(String path) {
        return taskQueue.findTask(path);
    }

    public FileBaseTask findCompletedTask(String path) {
        return taskQueue.findCompletedTask(path);
    }

    public FileBaseTask findTaskByTag(Object path) {
        return taskQueue.findTaskByTag(path);
    }

    @Override
    public void connectedNetwork() {

    }

    @Override
    public void disConnectNetwork() {
        // Cancels the executing tasks. connectedNetwork is empty, so nothing restarts them here.
        for(FileBaseTask task:taskQueue.getExecutingTasks()){
            task.cancel();
        }
    }
}
