/*
 * Lets the user build a list of file attachments by taking a photo, picking up to nine gallery
 * images, or picking files, and then hands that list back. Each pick becomes a FilePath entry with
 * name, size, MD5, local path and type. The entry is appended to the shared filePaths list that
 * the adapter displays, and an upload of it is started. When an upload finishes, its callback
 * marks the matching entry as uploaded by comparing the returned file id with each entry's MD5.
 * The confirm button either returns the list as the activity result, or, when started with the
 * isCrm flag, passes it to a listener held by SelectCityOrIndustryManager.
 */
package com.dalrinor.oa.task.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.crm.tools.SelectCityOrIndustryManager;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im2.utils.tools.FileUploadUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.UpLoadResultListener;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.task.controller.adapter.AttachmentListAdapter;
import com.dalrinor.utils.Constant;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.JSONUtility;

import java.io.File;
import java.util.ArrayList;

import com.dalrinor.im2.pic.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;

import com.dalrinor.file.controller.activity.ExFilePickerActivity;
import com.dalrinor.file.controller.activity.ExFilePickerParcelObject;

/**
 *
 *附件列表Activity
 */

public class AttachmentListActivity extends BaseActionBarActivity {

    private ListView lv_attachment;
    private AttachmentListAdapter adapter;

    /**
     * Request codes used to launch the gallery, camera and file picker, so that onActivityResult
     * can tell which one answered.
     */
    public static final int REQUEST_IMAGE_LIBS_ACTIVITY = 100;
    public static final int REQUEST_CAMERA = 200;
    public static final int REQUEST_FILE_PICKER = 300;

    /**
     * Created just before the camera is launched. The REQUEST_CAMERA branch reads it back, because
     * the photo path comes from here and not from the returned Intent.
     */
    private File mTmpFile = null;
    ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * The same list instance is handed to the adapter, so every change to it must be followed by
     * notifyDataSetChanged. An incoming "files" extra replaces it before the adapter is built.
     */
    private ArrayList<FilePath> filePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_list);

        // Read once and captured by the confirm listener, so it picks which return path the button
        // takes.
        final boolean isCRM = getIntent().getBooleanExtra("isCrm",false);


        new ActionMenuManager()
                .setText("附件")
                .setBackText("返回")
                .setRightText("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Here the button refuses to return while any entry is not yet uploaded.
                        // An empty list passes the loop at once and returns an empty list.
                        if (!isCRM) {

                            for (int i = 0; i < filePaths.size(); i++) {
                                if (!filePaths.get(i).isUploaded()) {
                                    ToastView.toast(AttachmentListActivity.this, "附件还没上传完成，请等待", "");
                                    return;
                                }
                            }

                            Intent intent = new Intent();
                            intent.putExtra("filePaths", filePaths);
                            setResult(RESULT_OK, intent);
                            finish();

                        } else {

                            // The CRM path hands over the list without checking upload state.
                            resultForCRM();
                        }

                    }
                });


        // This must run before the adapter is created, or the adapter would be bound to the empty
        // default list instead of the preloaded one.
        if (getIntent().getSerializableExtra("files") != null) {
            filePaths = (ArrayList<FilePath>) getIntent().getSerializableExtra("files");
        }


        lv_attachment = (ListView) findViewById(R.id.lv_attachment);
        adapter = new AttachmentListAdapter(this, filePaths);
        lv_attachment.setAdapter(adapter);


        //附件添加
        findViewById(R.id.bt_attachment_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog();
            }
        });

    }



    private void resultForCRM() {
        // If no listener is registered, nothing happens and the activity stays open.
        SelectCityOrIndustryManager.SelectAttachmentListener listener = SelectCityOrIndustryManager.getInstance().getAttachmentListener();
        if(listener != null){

            listener.attachmentResult(filePaths);
            finish();
        }

    }



    /**
     * Shows a three-item sheet whose item index picks the branch in the switch below: 0 camera, 1
     * gallery, 2 file picker.
     */
    public void ActionSheetDialog() {

        String[] stringItems = {"相机", "从相册中选择","附件"};


        final ActionSheetDialog dialog = new ActionSheetDialog(AttachmentListActivity.this, stringItems, null);

        dialog.title("请选择").titleTextSize_SP(16f).titleTextColor(Color.BLACK).show();


        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:
                          /* 拍照 */


                        mTmpFile = FileUtils.createTmpFile(AttachmentListActivity.this);
                        // mTmpFile is assigned before the camera starts, so its path is known when
                        // the result arrives.
                        Utils.toTakePhoto(REQUEST_CAMERA, AttachmentListActivity.this, mTmpFile);
                        dialog.dismiss();

                        break;
                    case 1:
                        /**
                         * 打开选择图片界面
                         */
                        Intent intent = new Intent(AttachmentListActivity.this,
                                MultiImageSelectorActivity.class);
                        // 是否显示拍摄图片
                        intent.putExtra("show_camera", false);
                        // 最大可选择图片数量
                        intent.putExtra("max_select_count", 9);
                        // 选择模式
                        intent.putExtra("select_count_mode", 1);
                        // 打开相册选择界面
                        startActivityForResult(intent, REQUEST_IMAGE_LIBS_ACTIVITY);
                        // 默认已选择图片
                        if (mSelectPath.size() > 0) {
                            intent.putExtra("default_list", mSelectPath);
                        }
                        dialog.dismiss();

                        break;
                    case 2:
                        /**
                         * 附件
                         */

                        Intent fileintent = new Intent(AttachmentListActivity.this, ExFilePickerActivity.class);

                        startActivityForResult(fileintent, REQUEST_FILE_PICKER);
                        dialog.dismiss();

                        break;
                }

                // Dismisses for any position the switch does not handle.
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Stays empty unless a branch fills it.
        String result = "";

        switch (requestCode) {

            case REQUEST_IMAGE_LIBS_ACTIVITY:
                /**
                 * 相册
                 */
                if (data != null) {

                    result = data.getStringExtra("result");

                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        ArrayList<Object> jsonList = JSONUtility.json2List(jsonArray);
                        setFileName(jsonList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case REQUEST_CAMERA:
                /**
                 * 相机
                 */
                if (mTmpFile != null) {
                    // The photo path is taken from mTmpFile, so this branch does not need the
                    // returned Intent.
                    result = mTmpFile.getAbsolutePath();

                    String fileName = getFileName(result);
                    FilePath filePath = new FilePath();
                    filePath.setFile_name(fileName);
                    filePath.setFile_size(new File(result).length());
                    filePath.setMd5(Utils.fileToMD5(new File(result)));
                    filePath.setUrl(result);
                    filePath.setUploaded(false);
                    filePath.setFile_type(IMTools.getNameType(fileName));


                    // Only a file that exists on disk is added to the list.
                    if (new File(result).exists()) {
                        filePaths.add(filePath);
                    }


                    upload(filePath.getUrl());

                    adapter.notifyDataSetChanged();
                }

                break;

            case REQUEST_FILE_PICKER:
                /**
                 * 附件
                 */

                ExFilePickerParcelObject object = data != null
                        ? (ExFilePickerParcelObject) data.getParcelableExtra(ExFilePickerParcelObject.class.getCanonicalName())
                        : null;

                if (object != null) {
                    result = object.toJson();
                }

                try {
                    JSONArray jsonArray = new JSONArray(result);
                    ArrayList<Object> jsonList = JSONUtility.json2List(jsonArray);
                    setFileName(jsonList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
        }




    }


    public void setFileName(ArrayList<Object> jsonList) {

        if (jsonList != null && jsonList.size() > 0) {

            for (int n = 0; n < jsonList.size(); n++) {

                String path = ((String) jsonList.get(n)).replace("file://", "");

                String fileName = getFileName(path);

                FilePath filePath = new FilePath();
                filePath.setFile_name(fileName);
                filePath.setFile_size(new File(path).length());
                filePath.setMd5(Utils.fileToMD5(new File(path)));
                filePath.setUrl(path);
                filePath.setUploaded(false);
                filePath.setFile_type(IMTools.getNameType(fileName));

                if (new File(path).exists()) {
                    filePaths.add(filePath);
                }


                upload(path);

            }
            adapter.notifyDataSetChanged();
        }


    }


    /**
     * Returns the text after the last '/' of the trimmed path. Example: "/sdcard/DCIM/b.png" gives
     * "b.png". With no '/', lastIndexOf returns -1, so the whole trimmed string is returned. A
     * null or empty path gives "".
     */
    public String getFileName(String filePath) {

        String fileName = "";

        if (filePath != null && filePath.length() > 0) {

            String fileTrim = filePath.trim();
            fileName = fileTrim.substring(fileTrim.lastIndexOf("/") + 1);

        }

        return fileName;
    }


    /**
     * Queues the upload through IMTools.submitSingle. The listener receives a FileMessageEntity
     * and finds the list entries it belongs to by content hash, not by path.
     */
    private void upload(final String file) {

        IMTools.submitSingle(new Runnable() {
            @Override
            public void run() {

                FileUploadUtils.getInstance().init().upLoadFile(file, new UpLoadResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                        FileMessageEntity entity = (FileMessageEntity) o;


                        for (int i = 0; i < filePaths.size(); i++) {

                            // Matching on MD5 means every entry with identical content is marked,
                            // including duplicates added more than once.
                            if (entity.getFileId().equals(filePaths.get(i).getMd5())) {

                                try {
                                    // Copies the local file into the cache's file folder under its
                                    // display name. A failed copy is only logged, and the entry is
                                    // still marked uploaded.
                                    com.telnozo.utils.Utils.copy(filePaths.get(i).getUrl(), Constant.Config.cacheDir + "/file/" + filePaths.get(i).getFile_name(), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                filePaths.get(i).setUploaded(true);
                                // Refreshes the rows so the new upload state is shown.
                                adapter.notifyDataSetChanged();

                            }

                        }
                    }

                    @Override
                    public void onFailure(String path) {

                    }

                    @Override
                    public void onProgress(long readByte, long contentLength, boolean done) {

                    }
                });

            }
        });


    }

}
