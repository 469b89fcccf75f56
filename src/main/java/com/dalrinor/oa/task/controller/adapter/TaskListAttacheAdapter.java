/*
 * Supplies attachment rows to FootviewAdapter by position: name, size, md5 as server path, cached
 * copy path, and a progress label. download starts a fetch through FileDownLoaderUtils. Its
 * progress and finish callbacks post messages to handler, which turns byte counts into a percent,
 * stores it in process and redraws the list. Only the row held in _position shows progress, so
 * starting a second download moves the label to the new row.
 */
package com.dalrinor.oa.task.controller.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.dalrinor.im2.utils.tools.FileDownLoaderUtils;
import com.dalrinor.im2.utils.tools.LoadFilePathName;
import com.dalrinor.im2.utils.tools.ProgressListener;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.utils.Constant;

import java.io.File;

public class TaskListAttacheAdapter extends FootviewAdapter<FilePath> {
    /**
     * Latest percent text for the row in _position, such as "25%"; it stays empty until progress
     * arrives.
     */
    private String process="";
    /**
     * Row whose download started last; -1 means none, so setTime returns empty for every row.
     */
    private int _position=-1;

    public TaskListAttacheAdapter(Context mContext, ListView mListView) {
        super(mContext, mListView);
    }

    @Override
    protected String setText(int position) {
        FilePath data=getItem(position);
        return data!=null?data.getFile_name():"";
    }

    @Override
    protected long setSize(int position) {
        FilePath data=getItem(position);
        return data!=null?data.getFile_size():0;
    }

    @Override
    protected String setLocalPath(int position) {
        FilePath data=getItem(position);
        if (data==null){
            return "";
        }
        // Attachments are cached by file name under cacheDir/file, so two attachments with the
        // same name share one cache path.
        File file=new File(Constant.Config.cacheDir+"/file/"+data.getFile_name());
        return file.exists()?file.getAbsolutePath():"";
    }

    @Override
    protected String setServerPath(int position) {
        FilePath data=getItem(position);
        return data!=null?data.getMd5():"";
    }

    @Override
    protected String setTime(int position) {
        FilePath data=getItem(position);
        String s="";
        // Writes the shared percent into the item, then hides it once it reads "100%", so a
        // finished row shows no label.
        if (position==_position){
            data.setTime(process);
            s=data.getTime().equals("100%")?"":data.getTime();
        }
        return s;
    }

    @Override
    protected boolean isDownloadComplete(int position) {
        FilePath data=getItem(position);
        File file=new File(Constant.Config.cacheDir+"/file/"+data.getFile_name());
        return file.exists();
    }

    @Override
    protected void download(final int position, View view) {
        _position=position;
        FilePath data=getItem(position);
        // Both listeners only post messages, so the adapter state changes on the looper handler
        // was created on, whatever thread calls back.
        FileDownLoaderUtils.loadFile(data.getMd5(), data.getFile_name(), new ProgressListener() {
            @Override
            public void onProgress(long readbyte, long contentLength, boolean done) {
                Message msg= handler.obtainMessage();
                msg.what = 0;
                msg.obj=new long[]{readbyte, contentLength};
                msg.arg2=position;
                msg.sendToTarget();
            }
        }, new LoadFilePathName() {
            @Override
            public void getFilePath(String filePath) {
                Message msg=handler.obtainMessage();
                msg.what=1;
                msg.obj=filePath;
                msg.arg2=position;
                msg.sendToTarget();
            }
        });
    }

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that creates the
     * adapter.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what==0){
                long readbyte=((long[]) message.obj)[0];
                long contentLength=((long[]) message.obj)[1];
                // Drops progress from an earlier row and lengths of zero or below, which would
                // divide by zero. Example: 512 of 2048 bytes gives 51200 / 2048 = 25, so "25%".
                if (message.arg2==_position && contentLength>0){
                    int progress=(int) ((100 * readbyte) / contentLength);
                    process=progress+"%";
                }
                setTime(message.arg2);
            }else if (message.what==1){
                isDownloadComplete(message.arg2);
            }
            // Runs for both message kinds, so the list redraws with either the new percent or the
            // finished file.
            notifyDataSetChanged();
            return false;
        }
    });
}
