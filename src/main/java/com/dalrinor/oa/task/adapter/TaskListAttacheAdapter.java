/*
 * Supplies attachment rows to FootviewAdapter, answering its per-position requests for the name,
 * size, md5 server path, local cache path and progress text. download starts a fetch through
 * FileDownLoaderUtils and makes that position the active one. Its callbacks only post messages to
 * a Handler, which updates the shared progress text and redraws the list. Only one position is
 * tracked at a time, so starting a second download moves the progress display to the new row.
 */
package com.dalrinor.oa.task.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.dalrinor.im.tools.FileDownLoaderUtils;
import com.dalrinor.im.tools.LoadFilePathName;
import com.dalrinor.im.tools.ProgressListener;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.utils.Constant;

import java.io.File;
import java.io.IOException;

public class TaskListAttacheAdapter extends FootviewAdapter<FilePath> {
    public TaskListAttacheAdapter(Context context, ListView listview) {
        super(context,listview);
    }


    @Override
    protected String setText(int position) {
        FilePath data = getItem(position);
        return data!=null?data.getFile_name():"";
    }

    @Override
    protected long setSize(int position) {
        FilePath data  = getItem(position);
        return data!=null?data.getFile_size():0;
    }

    @Override
    protected String setLocalPath(int position) {
        FilePath data = getItem(position);
        if (data == null) {
            return "";
        }
        // The local path is filled in only when the file already sits in the cache folder;
        // otherwise it is an empty string.
        File file = cacheFile(data.getFile_name());
        return data != null && file != null && file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * Resolves the name under cacheDir/file/ and returns it only if its canonical path stays
     * inside that folder. A name with "../" that climbs out gives null, and so does an
     * IOException. The file does not have to exist.
     */
    private static File cacheFile(String fileName) {
        File dir = new File(Constant.Config.cacheDir + "/file/");
        File file = new File(Constant.Config.cacheDir + "/file/" + fileName);
        try {
            String base = dir.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(base)) {
                return file;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    @Override
    protected String setServerPath(int position) {
        FilePath data = getItem(position);
        return data!=null?data.getMd5():"";
    }

    @Override
    protected String setTime(int position) {
        FilePath data = getItem(position);
        String process2="";
        // Only the active row shows progress, taking the latest percentage. "100%" shows as empty
        // once the download finishes.
        if(position ==_position) {
            data.setTime(process);
            process2= data.getTime().equals("100%")?"":data.getTime();
        }
        return process2;
    }

    @Override
    protected boolean isDownloadComplete(int position) {
        FilePath data = getItem(position);
        File file = cacheFile(data.getFile_name());
        return file != null && file.exists();
    }

    /**
     * Progress text and the position it belongs to, shared by download and the Handler. A position
     * of -1 means no download has started yet.
     */
    private String process = "";
    private int _position= -1;
    // what 0: download progress, what 1: download finished
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Progress for any position other than the active one is dropped, so a download that
            // was replaced stops changing the text.
            if (msg.what == 0 && msg.arg2 == _position) {
                long[] lengths = (long[]) msg.obj;
                long readbyte = lengths[0];
                long contentLength = lengths[1];
                // Example: 512 of 2048 bytes gives 25%. A length of zero or less gives 0%, because
                // the long division would throw on zero.
                int progress = contentLength > 0 ? (int) (100 * readbyte / contentLength) : 0;
                process = progress + "%";
                setTime(msg.arg2);
            } else if (msg.what == 1) {
                isDownloadComplete(msg.arg2);
            }
            // Every message, whether progress or completion, redraws the list, so the visible rows
            // are asked for their progress and their cache state again.
            notifyDataSetChanged();
            return false;
        }
    });

    @Override
    protected void download(final int position) {
        // The position is marked active before the fetch starts, so the first progress message
        // already matches _position.
        _position =position;
        final FilePath data = getItem(position);
        FileDownLoaderUtils.loadFile(data.getMd5(), data.getFile_name(), new ProgressListener() {
            @Override
            public void onProgress(long readbyte, long contentLength, boolean finish) {
                // The callbacks only post messages, so the list is updated on the Handler's thread
                // no matter which thread the downloader uses.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = new long[]{readbyte, contentLength};
                msg.arg2 = position;
                msg.sendToTarget();
            }
        }, new LoadFilePathName() {
            @Override
            public void getFilePath(String fileName) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = fileName;
                msg.arg2 = position;
                msg.sendToTarget();
            }
        });
    }
}
