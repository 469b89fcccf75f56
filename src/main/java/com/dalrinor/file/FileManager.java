/*
 * Lazily created singleton that builds OSS upload and download tasks by file type and runs them
 * through its one FileTaskQueue. Callers get a task from a factory method, set its listeners
 * through startFileTask, which queues it, and can later look up a queued task by key.
 * clearInstance drops the singleton, so the next getInstance builds a new manager with a new,
 * empty queue.
 */
package com.dalrinor.file;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.file.system.FileTaskQueue;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.fileDownloadTask.FileDownloadTask;
import com.dalrinor.file.task.fileDownloadTask.fileOSSDownloadTask.FileOSSDownloadAudioTask;
import com.dalrinor.file.task.fileDownloadTask.fileOSSDownloadTask.FileOSSDownloadFileTask;
import com.dalrinor.file.task.fileDownloadTask.fileOSSDownloadTask.FileOSSDownloadImageTask;
import com.dalrinor.file.task.fileUploadTask.FileUploadTask;
import com.dalrinor.file.task.fileUploadTask.fileOSSUpload.FileOSSAudioUploadTask;
import com.dalrinor.file.task.fileUploadTask.fileOSSUpload.FileOSSFileUploadTask;
import com.dalrinor.file.task.fileUploadTask.fileOSSUpload.FileOSSGroupUploadTask;
import com.dalrinor.file.task.fileUploadTask.fileOSSUpload.FileOSSImageUploadTask;
import com.dalrinor.file.utils.FileUtils;

import java.util.ArrayList;

public class FileManager extends BaseManager {

    /**
     * Shared instance built by getInstance and reset by clearInstance.
     */
    private static FileManager instance;


    /**
     * Every task started through this manager goes into this queue, which
     * fetchUploadFileTaskForKey also searches.
     */
    private FileTaskQueue mTaskQueue;
    
    private FileManager(){
        mTaskQueue = new FileTaskQueue();
    };

    public static FileManager getInstance(){

        // The check is repeated inside the lock so two threads that both see null create only one
        // manager.
        if (instance == null){
            synchronized (FileManager.class) {
                if (instance == null) {
                    instance = new FileManager();
                }
            }
        }
        return instance;
    }

    public static void clearInstance(){

        // Tasks already in the old manager's queue are no longer reachable through getInstance
        // afterwards.
        instance = null;
    }

    /**
     * Maps the three handled types to their OSS upload task and sets the local path. Any other
     * type leaves the task null, so the path call throws NullPointerException; callers must pass
     * one of the three.
     */
    public FileUploadTask uploadPathTaskForType(String filePath, FileUtils.FileType type){

        FileUploadTask task = null;

        switch (type){

            case FILE_TYPE_FILE:
            {
                task = new FileOSSFileUploadTask();
                break;
            }

            case FILE_TYPE_IMAGE:
            {
                task = new FileOSSImageUploadTask();
                break;
            }

            case FILE_TYPE_RADIO:
            {
                task = new FileOSSAudioUploadTask();
                break;
            }
            default:
                break;
        }

        task.setmFilePath(filePath);

        return task;
    }

    public FileUploadTask uploadPathTaskForImage(String imagePath){

        return uploadPathTaskForType(imagePath, FileUtils.FileType.FILE_TYPE_IMAGE);
    }


    /**
     * Wraps several upload tasks into a single group task; no file path is set on it.
     */
    public FileUploadTask uploadGroupTasks(ArrayList<FileUploadTask> tasks){

        return new FileOSSGroupUploadTask(tasks);
    }

    /**
     * Same type mapping as for uploads, setting only the remote key, so it has the same
     * requirement that type be one of the three handled cases.
     */
    private FileDownloadTask downloadTaskForKey(String key, FileUtils.FileType type){

        FileDownloadTask downloadTask = null;

        switch (type){

            case FILE_TYPE_FILE:
            {
                downloadTask = new FileOSSDownloadFileTask();
                break;
            }

            case FILE_TYPE_IMAGE:
            {
                downloadTask = new FileOSSDownloadImageTask();
                break;
            }

            case FILE_TYPE_RADIO:
            {
                downloadTask = new FileOSSDownloadAudioTask();
                break;
            }

            default:
                break;
        }

        downloadTask.setKey(key);

        return downloadTask;
    }

    /**
     * Adds the file name and destination directory on top of the key-only task.
     */
    public FileDownloadTask downloadTaskForKey(String key, String fileLocalDir, String fileName, FileUtils.FileType type){

        FileDownloadTask downloadTask = downloadTaskForKey(key, type);

        downloadTask.setFileName(fileName);
        downloadTask.setDestinationDir(fileLocalDir);

        return downloadTask;
    }

    public FileDownloadTask downloadImageTaskForKey(String imageMd5){

        return downloadTaskForKey(imageMd5, FileUtils.FileType.FILE_TYPE_IMAGE);
    }

    public FileDownloadTask downloadAudioTaskForKey(String audioMd5){

        return downloadTaskForKey(audioMd5, FileUtils.FileType.FILE_TYPE_RADIO);
    }

    /**
     * Sets the name but no destination directory, unlike the four-argument overload.
     */
    public FileDownloadTask downloadFileTaskForKey(String fileMd5, String fileName){

        FileDownloadTask downloadTask = downloadTaskForKey(fileMd5, FileUtils.FileType.FILE_TYPE_FILE);
        
        downloadTask.setFileName(fileName);

        return downloadTask;
    }
    
    //start file task
    public void startFileTask(FileBaseTask fileBaseTask, FileBaseTask.UpLoadProgress uploadProgress, FileBaseTask.UpLoadListener uploadListener){


        // A null task is ignored with no error or callback.
        if (fileBaseTask != null) {
            if (uploadProgress != null){

                // A null listener argument keeps whatever listener the task already has instead of
                // clearing it.
                fileBaseTask.progressListener = uploadProgress;
            }

            if (uploadListener != null){

                fileBaseTask.listener = uploadListener;
            }

            // The queue receives the task's own fields, so listeners set on it before this call
            // are used when no replacement is given.
            mTaskQueue.addTask(fileBaseTask, fileBaseTask.progressListener, fileBaseTask.listener, null);
        }
    }


    public FileBaseTask fetchUploadFileTaskForKey(String md5Key){


        // Returns whatever the queue matches for the key; a task never started through this
        // manager is not in the queue.
        return mTaskQueue.findTask(md5Key);

    }
}
