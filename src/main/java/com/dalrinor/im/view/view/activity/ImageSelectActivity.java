/*
 * Finds the device's JPEG images on a worker thread and shows them in a grid for selection.
 * getImages queries MediaStore, groups each file path under its parent folder's name in fileMap,
 * then posts SCAN_OK. The Handler was created on the main thread in onCreate, so callback runs
 * there: it flattens fileMap with getImageData and builds the ImageSelectAdapter. Until that
 * message is handled, adapter is null, which upLoadImage checks. The send button walks the
 * adapter's selected indices and computes an MD5-based path for each chosen file.
 */
package com.dalrinor.im.view.view.activity;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im2.oldcode.adapter.ImageSelectAdapter;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ImageSelectActivity extends BaseActionBarActivity implements View.OnClickListener {
    private GridView gvImage;
    private ImageSelectAdapter adapter;
    /**
     * Keyed by folder name only, not full path, so two folders with the same name in different
     * places share one list. It is written by the scan thread and read on the main thread only
     * after SCAN_OK is posted.
     */
    private HashMap<String,List<String>> fileMap = new HashMap<>();
    private NativePlugin plugin;
    /**
     * The only message code callback reacts to; any other what value is ignored.
     */
    private static final int SCAN_OK = 1;
    private Handler handler;
    private String fileMd5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        // Created on the main thread so callback runs there and may touch views, even though the
        // scan posts from a background thread.
        handler = new Handler(callback);
        // getImages runs before initView, but its result arrives as a message on the main looper.
        // That message is only processed after onCreate returns, by which time gvImage is
        // assigned.
        getImages();
        initView();
        EventBus.getDefault().register(this);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initView() {
        gvImage = (GridView) findViewById(R.id.gv_image_select);
        Button tvImageSend  = (Button) findViewById(R.id.tv_imageSend);
        plugin = new NativePlugin(this);
        gvImage.setOnItemClickListener(onItemClickListener);

        tvImageSend.setOnClickListener(this);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    };

    private void getImages() {
        // Without mounted external storage the scan is skipped, a toast is shown and no adapter is
        // ever created.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastView.toast(this, "暂无外部存储", "s");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                String[] projection = {MediaStore.Images.Media._ID,MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,MediaStore.Images.Media.SIZE};
                String selection = MediaStore.MediaColumns.MIME_TYPE+"=?";
                String[] selectionArgs = new String[]{"image/jpeg"};
                // Only rows with MIME type image/jpeg are returned, newest modification date
                // first.
                String sortOrder = MediaStore.MediaColumns.DATE_MODIFIED+" desc";
                Cursor mCursor = mContentResolver.query(mImageUri, projection, selection, selectionArgs, sortOrder);
                // A null cursor means no SCAN_OK is sent, so the grid stays empty.
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        log.d("path     :" + path);
                        // For example, /sdcard/DCIM/Camera/a.jpg goes under key Camera, and within
                        // each folder's list paths keep the cursor's newest-first order.
                        String parentName = new File(path).getParentFile().getName();
                        if (!fileMap.containsKey(parentName)) {
                            log.w("no parent");
                            List<String> chileList = new ArrayList<>();
                            chileList.add(path);
                            fileMap.put(parentName, chileList);
                        } else {
                            log.w("has parent");
                            fileMap.get(parentName).add(path);
                        }
                    }
                    log.d("map  的值："+fileMap);
                    mCursor.close();
                    // SCAN_OK is sent only after the cursor is closed and the map is complete.
                    handler.sendEmptyMessage(SCAN_OK);
                }
            }
        }).start();
    }


    private List<String> getImageData(HashMap<String,List<String>> mGruopMap){
        List<String> list = new ArrayList<>();
        // An empty map combined with entries from sdCardAppPic returns just those entries,
        // unreversed; an empty map otherwise yields an empty list.
        if(mGruopMap.size()==0 &&  sdCardAppPic().size()>0){
            log.w("null    :");
            list.clear();
            list.addAll( sdCardAppPic());
        }else{
            // HashMap iteration order is unspecified, so folders are concatenated in no fixed
            // order, each keeping its own newest-first paths.
            Iterator<Map.Entry<String ,List<String>>> it  = mGruopMap.entrySet().iterator();
            while (it.hasNext()){
                Map.Entry<String,List<String>>  entry = it.next();
                List<String> value = entry.getValue();
                list.addAll(value);
            }
            log.d("路径        ："+list);
            if(sdCardAppPic()!=null && sdCardAppPic().size()>0){
                list.addAll(sdCardAppPic());
            }
            // The whole list is reversed, so folders [a1,a2] and [b1] flattened as a1,a2,b1 come
            // out as b1,a2,a1.
            Collections.reverse(list);
            log.i("list   :"+list.size());
        }
        return list;
    }
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case SCAN_OK:
                    log.d("OK   :");
                    adapter =new ImageSelectAdapter(ImageSelectActivity.this,
                            getImageData(fileMap),gvImage);
                    gvImage.setAdapter(adapter);
                    break;

            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    };
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_imageSend:
                upLoadImage();

                break;
            case R.id.back_rl:
                finish();
                break;
        }
    }

    private void upLoadImage() {
        // adapter is null until the scan message has been handled, and stays null when storage was
        // missing.
        if (adapter == null) {
            return;
        }
        plugin.showDialog(this, "");
        // Selected items are positions into getAllFilePath, and each one is passed on by index.
        for (Integer i : adapter.getSelectItems()) {
            log.e("filepath         :"+adapter.getAllFilePath().get(i.intValue()));
            backgroudUploadTask(i);
        }
    }
    private void backgroudUploadTask(final int i ) {
        final File file = new File(adapter.getAllFilePath().get(i));
        // fileMd5 is overwritten for every selected file, so after the loop it holds the hash of
        // the last one. Because the cloud path is built from the hash, identical content yields
        // the same path.
        fileMd5 = Utils.fileToMD5(file);
        String filePath = adapter.getAllFilePath().get(i);
        String uploadPath = "/filetransfer/image/" + fileMd5;
    }

    private void upLoad(String localPath,String cloudPath,String policy ,String signature ){
    }

    private List<String> sdCardAppPic() {
        List<String> piclist = new ArrayList<>();
        piclist.clear();
        return  piclist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
