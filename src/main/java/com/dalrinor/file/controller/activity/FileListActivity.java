/*
 * Attachment list screen: shows FilePath entries, lets the user add files from camera, album or a
 * file source, uploads each one and hands back the uploaded ones on confirm. Upload state is read
 * from two MD5-keyed maps, and helpers such as FileUploadListener, AddFilePathsRunnable and the
 * dialog listeners call back into its package-private methods. Adding runs through addAttachment,
 * showAddDialog and then onActivityResult, with batches of paths processed on a single-thread
 * executor. Confirming returns results to the static selectListener when one is set, otherwise
 * through setResult with code -100.
 */
package com.dalrinor.file.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.file.controller.adapter.FileListAdapter;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.photo.CameraResultParser;
import com.dalrinor.utils.photo.ImagePickerHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileListActivity extends BasicBarActivity {

    /**
     * Set before the activity starts; onCreate copies it into selectCallback, and onDestroy clears
     * the static field only while it still holds that same object, so a listener set for a newer
     * screen is kept.
     */
    public static DidFileSelectInterface selectListener = null;  //选择完成的回调
    private DidFileSelectInterface selectCallback;
    /**
     * -1, the default, means no limit; addAttachment uses maxCount - files.size() as the remaining
     * quota.
     */
    private int maxCount; //最多可选几个文件
    private ArrayList<FilePath> files = new ArrayList<>();
    private boolean filesNeedUpload = false; //文件是否需要提交
    private boolean canEdit = true; //文件是否可编辑
    private boolean containAttachment = true; //是否有附件选择
    private boolean onlyCamera = false; //是否只有照相功能

    /**
     * A single thread processes batches of added paths in submission order; it is shut down in
     * onDestroy.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();  //处理多文件
    File cameraFile = null;
    FileListAdapter adapter;
    /**
     * Both maps store the MD5 as key and value; isUploading and isUploaded only test whether the
     * key is present.
     */
    Map<String, String> uploadingMd5s = new HashMap<>(); //正在上传的文件在这里
    Map<String, String> uploadedMd5s = new HashMap<>(); //已经上传的文件在这里
    /**
     * Bytes; defaults to 500 * 1024 * 1024 = 524288000 when filesMaxSize is not passed.
     */
    double maxSize; //单个文件大小限制

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_list);
        // Captured before anything else so onDestroy can tell whether the static listener still
        // belongs to this screen.
        selectCallback = selectListener;
        readIntentExtras();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
        if (selectListener != null) {
            if (selectCallback != null && selectCallback == selectListener) {
                selectListener = null;
            }
            if (selectCallback != null) {
                selectCallback = null;
            }
        }
    }

    /** 读传入参数值 */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("files");
        if (serializable != null) {
            ArrayList<FilePath> files0 = (ArrayList<FilePath>) serializable;
            files.addAll(files0);
            if (files0.size() > 0) {
                // filesNeedUpload is read only when files were passed; with an empty or missing
                // list it stays false.
                filesNeedUpload = intent.getBooleanExtra("filesNeedUpload", false);
                if (!filesNeedUpload) { //标记已经上传完成
                    for (FilePath file : files0) {
                        // Passed-in files are recorded as uploaded so finishSelection returns them
                        // without uploading again.
                        uploadedMd5s.put(file.getMd5(), file.getMd5());
                    }
                }
            }
        }

        maxCount = intent.getIntExtra("filesMaxCount", -1);
        canEdit = intent.getBooleanExtra("fileCanEdit", true);
        containAttachment = intent.getBooleanExtra("containAttachment", true);
        onlyCamera = intent.getBooleanExtra("onlyCamera", false);
        // The int extra is widened to double for the size comparison in isTooLarge.
        maxSize = intent.getIntExtra("filesMaxSize", 500 * 1024 * 1024);
    }

    /** 初始化控件 */
    private void setupViews() {
        // 1. 附件列表
        RecyclerView lv = (RecyclerView) findViewById(R.id.lv_attachment);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(mLayoutManager);
        adapter = new FileListAdapter(this, files);
        adapter.containAttachment = containAttachment;
        adapter.clickable = canEdit;
        lv.setAdapter(adapter);

        // 2. 添加附件按钮
        final String fileType = containAttachment ? "附件" : "图片";
        Button addButton = (Button) findViewById(R.id.bt_attachment_add);
        addButton.setOnClickListener(new AddAttachmentClickListener(this));
        addButton.setText("添加" + fileType);

        // 3. 检查初始数据如果未上传则上传文件
        if (filesNeedUpload) {
            // Only entries with a local url can be uploaded; entries without one are left as they
            // are.
            for (FilePath filePath : files) {
                if (filePath.getUrl() != null) {
                    uploadFile(filePath.getUrl());
                }
            }
        }

        // 4. 设置标题
        if (!canEdit) {
            // Read-only mode hides the add button and adds no confirm item, so the screen can only
            // be viewed.
            findViewById(R.id.bt_attachment_add).setVisibility(View.GONE);
            setTitle(fileType);
        } else {
            setTitle(fileType);
            addRightItemText("确定", new ConfirmAttachmentClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                // The result for request 11 is turned into paths by CameraResultParser and goes
                // through the same background add-and-upload path as album picks.
                uploadFiles(CameraResultParser.parsePaths(data));
                break;
            case 10: //拍摄照片
                // addCameraFile skips a path where no file exists, such as after a cancelled
                // capture.
                if (cameraFile != null) {
                    addCameraFile(cameraFile.getAbsolutePath());
                }
                break;
            case 9: //从相册中选择
                if (data != null) {
                    List<String> attachmentPaths = ImagePickerHelper.getImagePaths(data); //拿到返回值
                    if (attachmentPaths != null) {
                        uploadFiles(attachmentPaths);
                    }
                }
                break;
        }
    }

    /** 添加附件入口 */
    final void addAttachment() {
        int canUploadCount;
        // -1 is passed on unchanged as "no limit". Example: maxCount 9 with 7 files gives 2, while
        // with 9 files the toast shows instead of the dialog.
        if (maxCount == -1) {
            canUploadCount = -1;
            showAddDialog(canUploadCount);
        } else {
            canUploadCount = maxCount - files.size();
            if (canUploadCount > 0) {
                showAddDialog(canUploadCount);
            } else {
                ToastUtils.showLongToast("最多上传" + maxCount + "个附件");
            }
        }
    }

    /** 显示选择图片/附件的框 */
    private void showAddDialog(final int canUploadCount) {
        String[] items = { "相机", "从相册中选择", "附件" };
        if (!containAttachment) {
            // 不是附件进入，去掉"附件"选择
            List<String> attachItems = Arrays.asList(items);
            List<String> photoItems = new ArrayList<>();
            // Items are copied into an ArrayList because the list from Arrays.asList has a fixed
            // size and would reject remove.
            photoItems.addAll(attachItems);
            photoItems.remove("附件");
            if (onlyCamera) { //只能照相
                photoItems.remove("从相册中选择");
            }
            items = photoItems.toArray(new String[photoItems.size()]);
        }
        final com.flyco.dialog.widget.ActionSheetDialog ab = new com.flyco.dialog.widget.ActionSheetDialog(FileListActivity.this, items, null);
        ab.title("请选择") //
                .titleTextSize_SP(16) //
                .titleTextColor(Color.BLACK) //
                .show();
        ab.setOnOperItemClickL(new FileListItemClickListener(this, canUploadCount, ab));
    }

    /** 添加附件 */
    final void addFile(String attachmentPath) {
        // createFilePath returns null for a too-large or missing file after posting its own
        // message, so nothing is added.
        FilePath filePath = createFilePath(attachmentPath);
        if (filePath != null) {
            files.add(filePath);
            uploadFile(filePath.getUrl());
        }
    }

    /** 添加相机拍摄的文件 */
    private void addCameraFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(filePath);
            uploadFiles(paths);
        }
    }

    /** 上传一个文件 */
    private void uploadFile(final String filePath) {
        FileTaskManager fileTaskManager = FileTaskManager.getInstance();
        UploadTask uploadTask;
        // The upload task type follows containAttachment: file type for the attachment screen,
        // image type otherwise.
        if(containAttachment){
            uploadTask = fileTaskManager.createTask(filePath, FileUtils.FileType.FILE_TYPE_FILE);
        }else{
            uploadTask =fileTaskManager.createTask(filePath, FileUtils.FileType.FILE_TYPE_IMAGE);
        }
        fileTaskManager.startUpload(uploadTask, null, new FileUploadListener(this, filePath, uploadTask));
    }

    /** 在线程里添加并上传文件 */
    private void uploadFiles(final List<String> attachmentPaths) {
        // Null or empty input returns before the loading indicator is shown.
        if (attachmentPaths == null || attachmentPaths.size() <= 0) {
            return;
        }
        showLoading();//列表显示一个菊花
        executor.submit(new AddFilePathsRunnable(this, attachmentPaths));
    }

    /** 更新文件的MD5值 */
    final void updateMd5(String path, String md5) {
        // Matches on the local url and updates only the first entry with that path.
        for (FilePath filePath : files) {
            if (filePath.getUrl() != null && filePath.getUrl().equals(path)) {
                filePath.setMd5(md5);
                break;
            }
        }
    }

    /** 重新上传某个文件 */
    public void cancelUpload(final String md5) {
        // Drops the in-progress mark, then starts a fresh upload for the first entry with this MD5
        // if it still has a local url; an entry without a url only loses its mark.
        uploadingMd5s.remove(md5);
        //如果有path可以重新上传
        for (int i = 0; i < files.size(); i++) {
            FilePath filePath = files.get(i);
            if(filePath.getMd5().equals(md5)){
                final String url = filePath.getUrl();
                if(url != null){
                    uploadFile(url);
                    adapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /** 重新上传所有未完成的文件 */
    public void cancelAllUploads() {
        // Iterates over a copy because cancelUpload removes keys from uploadingMd5s, which would
        // otherwise throw ConcurrentModificationException during the loop.
        Map<String, String> tmpMap = new HashMap<>();
        tmpMap.putAll(uploadingMd5s);
        for (String md5 : tmpMap.keySet()) {
            cancelUpload(md5);
        }
    }

    /** 取消某个上传 */
    public void cancelTask(final String md5) {
        FileTaskManager fileTaskManager = FileTaskManager.getInstance();
        // Looks the task up by MD5 among completed tasks only; when none is found there is nothing
        // to cancel.
        FileBaseTask task = fileTaskManager.findCompletedTask(md5);
        if(task != null){
            task.cancel();
        }
    }

    /** 结束选择(只返回上传成功的文件) */
    final void finishSelection() {
        // 1.检查上传状态
        ArrayList<FilePath> onlyUploadedFilePaths = new ArrayList<>();
        // An entry in neither map stops the whole finish with a toast, while entries still
        // uploading are passed over. Example: A uploaded and B uploading gives [A]; adding C,
        // found in neither map, returns nothing.
        for (FilePath filePath : files) {
            if (isUnfinished(filePath.getMd5())) {
                ToastUtils.showToast("附件还没上传完成，请等待");
                return;
            }
            if (isUploaded(filePath.getMd5())) {
                onlyUploadedFilePaths.add(filePath);
            }
        }

        //2.返回结果给外面
        if (selectListener == null) {
            Intent intent = new Intent();
            intent.putExtra("filePaths", onlyUploadedFilePaths);
            setResult(-100, intent);
            finish();
        } else {
            selectListener.onSelectComplete(FileListActivity.this, onlyUploadedFilePaths);
        }
    }

    /** 点击确定按钮时的处理 */
    final void confirmFinish() {
        // Any upload in progress brings up a two-button dialog: 确定 finishes with what is uploaded,
        // and 继续上传 restarts all in-progress uploads.
        if(uploadingMd5s.size() > 0){
            //存在没上传完成的，提示
            //提示是否保存
            final com.flyco.dialog.widget.NormalDialog confirmDialog = CommonUtils.showMessageDialog(this, "附件未全部成功上传，确定保存？");
            confirmDialog.btnText(new String[]{"确定", "继续上传"});
            confirmDialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new SaveConfirmListener(FileListActivity.this, confirmDialog),
                    new DiscardConfirmListener(FileListActivity.this, confirmDialog)});
        } else {
            //直接返回
            finishSelection();
        }
    }

    public boolean isUploading(String md5) {
        return uploadingMd5s.get(md5) != null;
    }

    public boolean isUploaded(String md5) {
        return uploadedMd5s.get(md5) != null;
    }

    /**
     * True only for an MD5 found in neither map, such as one whose upload was never started or has
     * left both maps.
     */
    public boolean isUnfinished(String md5) {
        return !isUploaded(md5) && !isUploading(md5);
    }

    /** 根据文件路径创建文件实例 */
    private FilePath createFilePath(String attachmentPath) {
        File file = new File(attachmentPath);
        // Size is checked first; a missing file reports length 0, so it passes here and is caught
        // by the existence check.
        if (isTooLarge(file)) {
            // Messages are posted with runOnUiThread so this method can also run on the executor
            // thread.
            runOnUiThread(new LogSizeRunnable(this));
            return null;
        }
        if (!file.exists()) {
            runOnUiThread(new LogFileNameRunnable(this, attachmentPath));
            return null;
        }
        String fileType = com.dalrinor.core.utils.FileUtils.getFileType(attachmentPath);
        FilePath filePath = new FilePath();
        filePath.setFile_name(getFileName(attachmentPath));
        filePath.setFile_size(file.length());
        // The MD5 is the identity key used by the upload maps, containsFile and cancelUpload.
        filePath.setMd5(FileUtils.getFileMd5(attachmentPath));
        filePath.setUrl(attachmentPath);
        filePath.setFile_type(fileType);
        return filePath;
    }

    /** 获取附件文件名字 */
    private String getFileName(String filePath) {
        return FileUtils.getFileName(filePath);
    }

    /** 文件是否过大 */
    private boolean isTooLarge(File file) {
        // Compared in bytes, so with the default limit a file of 524288001 bytes is rejected.
        return file.length() > maxSize;
    }

    /** 判断文件是否还在files中 */
    private Boolean containsFile(FilePath filePath) {
        // Matches by MD5, so two entries for the same file content count as one.
        for (FilePath filePath1 : files) {
            if (filePath1.getMd5().equals(filePath.getMd5())) {
                return true;
            }
        }
        return false;
    }

    /** 删除一个文件 */
    public void removeFile(FilePath filePath) {
        // indexOf relies on FilePath's equals to find the entry.
        int index = files.indexOf(filePath);
        if (index != -1) {
            files.remove(index);
            adapter.notifyItemRemoved(index);
            // Upload records are kept while another entry with the same MD5 remains, such as the
            // same file added twice.
            if(!containsFile(filePath)){
                //删除后在files列表中没有则清除所有之记录
                uploadingMd5s.remove(filePath.getMd5());
                uploadedMd5s.remove(filePath.getMd5());
            }
        }
    }

    /** 选择结果返回的接口 */
    public interface DidFileSelectInterface extends Serializable {
        void onSelectComplete(Activity activity, ArrayList<FilePath> onlyUploadedFilePaths);
    }
}
