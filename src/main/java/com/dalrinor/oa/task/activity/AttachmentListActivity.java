/*
 * Collects attachments for a task, or for a CRM record when the "isCrm" extra is set. Files come
 * from the camera, a multi-image picker or a file picker. onActivityResult turns each chosen path
 * into a FilePath in the shared filePaths list and calls upload for it. When the server answers,
 * the upload callback finds the matching entry by MD5 and marks it uploaded. The confirm button
 * either hands the list to the CRM listener or returns it as the "filePaths" result. The non-CRM
 * path allows this only once every entry is marked uploaded.
 */
package com.dalrinor.oa.task.activity;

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
import com.dalrinor.im.tools.FileUploadUtils;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.tools.UpLoadResultListener;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.task.adapter.AttachmentListAdapter;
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

public class AttachmentListActivity extends BaseActionBarActivity {

    private ListView lv_attachment;
    /**
     * These three codes tell onActivityResult which launcher a result comes from.
     */
    public static final int REQUEST_IMAGE_LIBS_ACTIVITY = 100;
    public static final int REQUEST_CAMERA = 200;
    public static final int REQUEST_FILE_PICKER = 300;
    private AttachmentListAdapter adapter;
    ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Set just before the camera starts and read back when REQUEST_CAMERA returns, so the photo
     * path is kept between the two calls.
     */
    private File mTmpFile = null;
    /**
     * Shared between the adapter, which renders it, the upload callback, which flips the uploaded
     * flags, and the result returned to the caller.
     */
    private ArrayList<FilePath> filePaths=new ArrayList<FilePath>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_attachment_list);
        final boolean isCRM= getIntent().getBooleanExtra("isCrm",false);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("附件").
                setBackText("返回").setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CRM path hands over the list whatever the upload state of its entries.
                if(isCRM) {
                    resultForCRM();
                } else {
                    // Any entry not yet marked uploaded blocks confirming. A toast asks the user
                    // to wait.
                    for (int i = 0; i < filePaths.size(); i++) {
                        if (!filePaths.get(i).isUploaded()) {
                            ToastView.toast(AttachmentListActivity.this, "附件还没上传完成，请等待", "");
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    // FilePath entries go into the result Intent as a Serializable ArrayList.
                    intent.putExtra("filePaths", filePaths);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Existing attachments from the caller replace the empty list. This must come before the
        // adapter is built, because the adapter keeps the list reference it is given.
        if (getIntent().getSerializableExtra("files")!=null) {
            filePaths= (ArrayList<FilePath>) getIntent().getSerializableExtra("files");
        }
        lv_attachment=(ListView)findViewById(R.id.lv_attachment);
        adapter=new AttachmentListAdapter(AttachmentListActivity.this,filePaths);
        lv_attachment.setAdapter(adapter);
        findViewById(R.id.bt_attachment_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionSheetDialog();
            }
        });
    }

    /**
     * With no listener registered on the SelectCityOrIndustryManager singleton, nothing is
     * delivered and the screen stays open.
     */
    private void resultForCRM(){
        SelectCityOrIndustryManager.SelectAttachmentListener selectAttachmentListener = SelectCityOrIndustryManager.getInstance().getAttachmentListener();
        if(selectAttachmentListener != null){
            selectAttachmentListener.attachmentResult(filePaths);
            finish();
        }
    }

    /**
     * Offers three sources: position 0 is the camera, 1 the image album and 2 the file picker.
     * Each launches a screen whose result comes back through onActivityResult.
     */
    public void ActionSheetDialog() {
        final String[] stringItems = {"相机", "从相册中选择", "附件"};
        final ActionSheetDialog dialog = new ActionSheetDialog(AttachmentListActivity.this, stringItems, null);
        dialog.title("请选择").titleTextSize_SP(16f).titleTextColor(Color.BLACK);
        dialog.show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:{
                        // The camera is handed this file to write into, so REQUEST_CAMERA reads
                        // the photo from mTmpFile.
                        mTmpFile = FileUtils.createTmpFile(AttachmentListActivity.this);
                        Utils.toTakePhoto(REQUEST_CAMERA,AttachmentListActivity.this,mTmpFile);
                        dialog.dismiss();
                    }
                    break;
                    case 1:{
                        // The picker runs without its own camera button and in multi-select mode,
                        // with at most 9 images.
                        Intent intent = new Intent(AttachmentListActivity.this, MultiImageSelectorActivity.class);
                        // 是否显示调用相机拍照
                        intent.putExtra("show_camera", false);
                        // 最大图片选择数量
                        intent.putExtra("max_select_count", 9);
                        // 设置模式 (多选)
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, REQUEST_IMAGE_LIBS_ACTIVITY);
                        if (mSelectPath.size() > 0) {
                            intent.putExtra("default_list", mSelectPath);
                        }
                        dialog.dismiss();
                    }
                    break;
                    case 2:{
                        //附件
                        Intent fileintent = new Intent(AttachmentListActivity.this, ExFilePickerActivity.class);
                        startActivityForResult(fileintent, REQUEST_FILE_PICKER);
                        dialog.dismiss();
                    }
                    break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays empty when the file picker returns no object. new JSONArray("") then throws
        // JSONException, which is caught, so nothing is added.
        String resultData="";
        switch (requestCode) {
            case REQUEST_IMAGE_LIBS_ACTIVITY:
                //从相册中选择
                if (data != null) {
                    // The album returns its choices as a JSON array of path strings under
                    // "result".
                    resultData = data.getStringExtra("result");
                    try {
                        JSONArray jsonArray = new JSONArray(resultData);
                        ArrayList<Object> jsonList = JSONUtility.json2List(jsonArray);
                        setFileName(jsonList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CAMERA: {
                // The photo is read from the temp file created before launch.
                resultData = mTmpFile.getAbsolutePath();
                String fileName = getFileName(resultData);
                FilePath filePath = new FilePath();
                filePath.setFile_name(fileName);
                filePath.setFile_size(new File(resultData).length());
                // The MD5 is what the upload callback later matches against the server's file id.
                filePath.setMd5(Utils.fileToMD5(new File(resultData)));
                filePath.setUrl(resultData);
                filePath.setFile_type(IMTools.getNameType(fileName));
                // The entry is added only if the file exists on disk.
                if (new File(resultData).exists()) {
                    filePaths.add(filePath);
                }
                upload(filePath.getUrl());
                adapter.notifyDataSetChanged();

            }
            break;
            case REQUEST_FILE_PICKER: {
                // Guards against a null Intent, which leaves object null and resultData empty.
                ExFilePickerParcelObject object = data == null ? null : (ExFilePickerParcelObject) data.getParcelableExtra(ExFilePickerParcelObject.class.getCanonicalName());
                if (object != null) {
                    resultData = object.toJson();
                }
                try {
                    JSONArray jsonArray = new JSONArray(resultData);
                    ArrayList<Object> jsonList = JSONUtility.json2List(jsonArray);
                    setFileName(jsonList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }

    public void setFileName(ArrayList<Object> jsonList) {
        if (jsonList != null && jsonList.size() > 0) {
            for (int i = 0; i < jsonList.size(); i++) {
                String path = (String) jsonList.get(i);
                path = path.replace("file://", "");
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
            // The list view is refreshed once, after every path has been handled.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the text after the last '/'. "/sdcard/dir/b.pdf" gives "b.pdf", a string with no '/'
     * is returned whole after trimming, and null or empty input gives "".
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
     * The upload runs inside a Runnable handed to IMTools.submitSingle, not directly on the
     * calling thread.
     */
    private void upload(final String file){
        IMTools.submitSingle(new Runnable() {
            @Override
            public void run() {
                FileUploadUtils.getInstance().init().upLoadFile(file, new UpLoadResultListener<Object>() {
                    @Override
                    public void onProgress(final long readByte, final long contentLength, boolean done) {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to FileMessageEntity. Its file id is compared with
                        // each entry's MD5, so the match is made by content hash, and entries with
                        // identical content are all marked.
                        final FileMessageEntity messageEntity = (FileMessageEntity) result;
                        for(int i=0;i<filePaths.size();i++){
                            if(messageEntity.getFileId().equals(filePaths.get(i).getMd5())){
                                try {
                                    // Copies the local file into the cache "file" folder under its
                                    // file name. A copy failure is only logged, and the entry is
                                    // still marked uploaded.
                                    com.telnozo.utils.Utils.copy(filePaths.get(i).getUrl(),Constant.Config.cacheDir + "/file/" + filePaths.get(i).getFile_name(),false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                filePaths.get(i).setUploaded(true);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorStr) {
                    }
                });
            }
        });

    }
}
