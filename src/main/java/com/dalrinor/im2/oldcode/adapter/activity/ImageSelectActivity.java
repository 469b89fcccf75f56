/*
 * Lists the device's JPEG images in a grid and sends the selected ones to an upload step. onCreate
 * creates the Handler before getImages starts a worker thread that queries MediaStore and groups
 * each image path under its parent folder's name in mGruopMap. When the scan ends, the thread
 * posts SCAN_OK, and the callback flattens the map through getImageData and builds the
 * ImageSelectAdapter for gvImage. The send button leads to upLoadImage, which works through the
 * adapter's selected positions one by one.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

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

public class ImageSelectActivity extends BaseActionBarActivity  implements View.OnClickListener  {

    private GridView gvImage;
    /**
     * Folder name (not full path) to that folder's image paths, in query order; two folders with
     * the same name in different places share one list. The scan thread writes it, and the handler
     * reads it only after SCAN_OK.
     */
    private HashMap<String, List<String>> mGruopMap = new HashMap<String, List<String>>();
    private String fileMd5;
    private static final int SCAN_OK = 1;
    private ImageSelectAdapter adapter;
    /**
     * Runs on the thread that created the handler (the main thread here), so it can touch gvImage
     * and set the adapter.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_OK:

                        log.d("OK   :");
                        adapter = new ImageSelectAdapter(ImageSelectActivity.this, getImageData(mGruopMap), gvImage);
                        gvImage.setAdapter(adapter);


                    break;

                default:
                    break;
            }
            return false;
        }
    };
    private Handler handler;
    private NativePlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_select);
        // Must exist before getImages, because the scan thread posts to it; bound to the main
        // looper, its callback runs only after onCreate returns, by which time initView has
        // assigned gvImage.
        handler = new Handler(callback);
        getImages();
        initView();
        EventBus.getDefault().register(this);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initView() {
        gvImage = (GridView) findViewById(R.id.gv_image_select);
        Button tvImageSend = (Button) findViewById(R.id.tv_imageSend);
        plugin=new NativePlugin(this);

        gvImage.setOnItemClickListener(onItemClickListener);
        tvImageSend.setOnClickListener(this);



    }

    private void getImages() {
        // Without mounted storage the scan never starts, so no SCAN_OK arrives and adapter stays
        // null; upLoadImage then returns at once.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastView.toast(ImageSelectActivity.this, "暂无外部存储", "s");
            return;
        }
        // Scan JPEG images in the background and group them by parent folder
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = ImageSelectActivity.this.getContentResolver();
                String[] projection = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE};
                // Only rows whose MIME type is image/jpeg are kept, newest modification first.
                String selection = MediaStore.Images.Media.MIME_TYPE + "=?";
                String[] selectionArgs = {"image/jpeg"};
                String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
                Cursor mCursor = mContentResolver.query(mImageUri, projection, selection, selectionArgs, sortOrder);
                // A null cursor sends no message, so the grid stays without an adapter.
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        log.d("path     :" + path);
                        // Grouping key: only the last path segment of the containing directory,
                        // e.g. /sdcard/DCIM/Camera/a.jpg gives Camera.
                        String parentName = new File(path).getParentFile().getName();
                        // The first image seen in a folder creates that folder's list; later ones
                        // are appended in cursor order.
                        if (!mGruopMap.containsKey(parentName)) {
                            log.w("no parent");
                            List<String> chileList = new ArrayList<String>();
                            chileList.add(path);
                            mGruopMap.put(parentName, chileList);
                        } else {
                            log.w("has parent");

                            mGruopMap.get(parentName).add(path);
                        }
                    }
                    log.d("map  的值：" + String.valueOf(mGruopMap));
                    mCursor.close();
                    // Posted only after the whole cursor has been read and closed, so the callback
                    // sees the complete map.
                    handler.sendEmptyMessage(SCAN_OK);
                }

            }
        }).start();


    }

    /**
     * Concatenates every folder's list in HashMap iteration order, which is unspecified, appends
     * the sdCardAppPic paths, then reverses the whole list. Example: map {Camera:[a1,a2]} with a1
     * newer gives [a1,a2], reversed to [a2,a1], so within a folder the order becomes oldest first.
     * When the map is empty and sdCardAppPic has entries, only those are returned, unreversed.
     */
    private List<String> getImageData(HashMap<String, List<String>> mGruopMap) {
        List<String> list = new ArrayList<String>();
        if (mGruopMap.size() == 0 && sdCardAppPic().size() > 0) {
            log.w("null    :");
            list.clear();
            list.addAll(sdCardAppPic());
        } else {
            Iterator<Map.Entry<String, List<String>>> it = mGruopMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<String>> entry = it.next();
                List<String> value = entry.getValue();
                list.addAll(value);
            }
            log.d("路径        ：" + list.toString());
            if (sdCardAppPic() != null && sdCardAppPic().size() > 0) {
                list.addAll(sdCardAppPic());
            }
            Collections.reverse(list);
            log.i("list   :" + list.size());

        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_imageSend:
                upLoadImage();
                break;
            case R.id.back_rl:
                finish();
            default:
                break;
        }
    }

    /**
     * Shows the dialog once, then handles each position from getSelectItems, which indexes into
     * the adapter's getAllFilePath list.
     */
    private void upLoadImage() {
        if (adapter == null) {
            return;
        }
        plugin.showDialog(this, "");
        for (Integer position : adapter.getSelectItems()) {
            log.e("filepath         :" + adapter.getAllFilePath().get(position));
            backgroudUploadTask(position);
        }


    }

    /**
     * Computes the MD5 of the file at the given position into the shared fileMd5 field, which each
     * call overwrites, and forms the path /filetransfer/image/ followed by that digest.
     */
    private void backgroudUploadTask(int position) {

        File file = new File(adapter.getAllFilePath().get(position));
        fileMd5 = Utils.fileToMD5(file);

        String mFilePath = adapter.getAllFilePath().get(position);

        String mFileMd5 = "/filetransfer/image/" + fileMd5;
    }

    private void upLoad(String filePath, String uploadPath, String policy, String signatrue) {
    }

    /**
     * Builds a new list on every call; as written it adds no paths, so it comes back empty.
     */
    private List<String> sdCardAppPic() {
        List<String> piclist = new ArrayList<String>();

        piclist.clear();
        return piclist;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
