/*
 * Uploads a list of upload tasks one after another on the calling thread, so start blocks until
 * the whole group ends. After starting each child it waits on a semaphore that the child's success
 * or error callback releases. A failure or cancellation of the group stops the loop and posts one
 * onError to the main-thread handler. Otherwise, including an empty list, the group posts
 * onSuccess with a null key. Each child's listeners are replaced, so its own callers hear nothing
 * from it.
 */
package com.dalrinor.file.task.fileUploadTask.fileOSSUpload;

import com.dalrinor.file.task.fileUploadTask.FileUploadTask;
import com.dalrinor.file.utils.FileUtils;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public class FileOSSGroupUploadTask extends FileOSSUploadBaseTask {

    public ArrayList<FileUploadTask> mTasks;

    private FileOSSGroupUploadTask() {
    }

    /**
     * Keys each child by its file's MD5, the same key setmFilePath sets, then keeps the given list
     * itself rather than a copy.
     */
    public FileOSSGroupUploadTask(ArrayList<FileUploadTask> tasks) {
        for (FileUploadTask task : tasks) {
            String md5 = FileUtils.getFileMd5(task.getmFilePath());
            task.setKey(md5);
        }
        mTasks = tasks;
    }

    @Override
    protected void uploadFile() {

        setState(FileTaskState.FILE_TASK_STATE_EXECUTING);

        if (mTasks.size() > 0) {
            /*
             * 从任务队列依次取消耗
             * */
            final Semaphore semaphore = new Semaphore(0);
            // Children run strictly in list order; the semaphore starts at zero, so each acquire
            // waits for the one release from the current child.
            for (final FileUploadTask task : mTasks) {

                // A cancel is only seen between children; a child that is already running is not
                // stopped here.
                if (getState() == FileTaskState.FILE_TASK_STATE_CANCEL) {
                    break;
                }

                task.listener = new UpLoadListener() {
                    @Override
                    public void onSuccess(String fileStoreKey) {
                        /*
                         * 文件成功后，释放信号量 继续上传下一个任务
                         * */
                        semaphore.release();
                    }

                    @Override
                    public void onError(String msg) {
                        // Cancel wins: an error that arrives after cancellation leaves the group
                        // cancelled instead of failed.
                        if (getState() != FileTaskState.FILE_TASK_STATE_CANCEL) {
                            setState(FileTaskState.FILE_TASK_STATE_FAILED);
                        }
                        /*
                         * 文件失败，释放信号量
                         * */
                        semaphore.release();
                    }
                };

                // Child progress is dropped, and the group reports no progress of its own.
                task.progressListener = new UpLoadProgress() {
                    @Override
                    public void onProgress(long readByte, long contentLength, boolean done) {
                    }
                };
                /*
                 * 每个任务开始后，阻塞线程，等待信号量释放，直至任务结束
                 * */

                task.start();
                try {
                    // If the thread is interrupted, waiting ends early and the state check below
                    // decides whether the loop stops.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                /**
                 * 取消或失败打断上传
                 */

                if (getState() == FileTaskState.FILE_TASK_STATE_FAILED
                        || getState() == FileTaskState.FILE_TASK_STATE_CANCEL) {
                    // Takes the failing child's error so the final onError can pass its message;
                    // on cancel it may be null, which gives a null message.
                    error = task.error;
                    break;
                }
            }
            /*
             *  所有任务完成，失败，取消
             * */
            if (getState() == FileTaskState.FILE_TASK_STATE_FAILED
                    || getState() == FileTaskState.FILE_TASK_STATE_CANCEL) {
                // Failure and cancel both end in onError, posted so the listener runs on the main
                // thread.
                mResponseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(error != null ? error.getMessage() : null);
                        }
                    }
                });
            } else {
                setState(FileTaskState.FILE_TASK_STATE_SUCCESS);
                mResponseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(null);
                        }
                    }
                });
            }
        } else {
            // An empty list counts as success at once, with the same null key as a full successful
            // run.
            setState(FileTaskState.FILE_TASK_STATE_SUCCESS);
            mResponseHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                }
            });
        }
    }
}
