/*
 * Supplies the attachment rows of a footer-style list of FilePath items: the name, the size, the
 * md5 used as the server path, and a local path that is found only if the file is already in the
 * cache's "file" folder. Starting a download creates a FileDownloadTask. Its progress and success
 * callbacks are posted as messages to a handler. The handler turns byte counts into a percentage
 * for the one row being tracked and then refreshes the list.
 */
package com.dalrinor.workspace.task.controller.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.file.FileManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.fileDownloadTask.FileDownloadTask;
import com.dalrinor.utils.Constant;

import java.io.File;

public class TaskListAttacheAdapter extends FootviewAdapter<FilePath> {
    /**
     * Last percentage text, such as "25%", written by the handler and copied into the tracked row
     * by setTime.
     */
    private String process = "";
    /**
     * Row whose download is tracked; -1 until the first download. Each new download moves it, so
     * progress from an earlier task is then ignored.
     */
    private int _position = -1;

    public TaskListAttacheAdapter(Context mContext, ListView mListView) {
        super(mContext, mListView);
    }

    @Override
    protected String setText(int position) {
        FilePath info = getItem(position);
        return info != null ? info.getFile_name() : "";
    }

    @Override
    protected long setSize(int position) {
        FilePath info = getItem(position);
        return info != null ? info.getFile_size() : 0;
    }

    @Override
    protected String setLocalPath(int position) {
        FilePath info = getItem(position);
        if (info == null) return "";
        // Cached copies are looked up by file name alone, so two attachments with the same name
        // map to the same cache path.
        File f = new File(Constant.Config.cacheDir + "/file/" + info.getFile_name());
        return f.exists() ? f.getAbsolutePath() : "";
    }

    @Override
    protected String setServerPath(int position) {
        FilePath info = getItem(position);
        return info != null ? info.getMd5() : "";
    }

    @Override
    protected String setTime(int position) {
        String time = "";
        FilePath info = getItem(position);
        // Only the tracked row shows progress and every other row gets an empty string; a finished
        // download reading "100%" also shows empty.
        if (position == _position) {
            info.setTime(process);
            time = info.getTime().equals("100%") ? "" : info.getTime();
        }
        return time;
    }

    @Override
    protected boolean isDownloadComplete(int position) {
        FilePath info = getItem(position);
        File file = new File(Constant.Config.cacheDir + "/file/" + info.getFile_name());
        return file.exists();
    }

    @Override
    protected void download(final int position, View view) {
        _position = position;
        final FilePath info = getItem(position);
        FileDownloadTask task = FileManager.getInstance().downloadFileTaskForKey(info.getMd5(), info.getFile_name());
        task.progressListener = new FileBaseTask.UpLoadProgress() {
            @Override
            public void onProgress(long readByte, long contentLength, boolean done) {
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = new long[]{readByte, contentLength};
                // arg2 carries the row so the handler can drop progress from a row that is no
                // longer tracked.
                msg.arg2 = position;
                msg.sendToTarget();
            }
        };
        task.listener = new FileBaseTask.UpLoadListener() {
            @Override
            public void onSuccess(String key) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = key;
                msg.arg2 = position;
                msg.sendToTarget();
            }

            @Override
            public void onError(String msg) {

            }
        };
        task.start();
    }

    /**
     * Built without an explicit Looper, so messages run on the thread that created the adapter,
     * which moves the task's callbacks onto that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what ==0 && msg.arg2 == _position){
                long readbyte = ((long[])msg.obj)[0];
                long contentLength = ((long[])msg.obj)[1];

                // E.g. 512 of 2048 bytes gives 51200 / 2048 = 25, text "25%"; a zero or negative
                // content length shows 0%.
                int progress = contentLength > 0 ? (int)(readbyte* 100 / contentLength) : 0;
                process = progress + "%";
                setTime(msg.arg2);
            }else if(msg.what == 1){
                //下载完成
                isDownloadComplete(msg.arg2);
            }
            // Runs for every message, including progress from untracked rows and success messages,
            // so the list redraws each time.
            notifyDataSetChanged();
            return false;
        }
    });
}
