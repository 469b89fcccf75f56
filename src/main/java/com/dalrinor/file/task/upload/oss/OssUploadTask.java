/*
 * Copies an object that already exists on OSS from a source location to a target location, both
 * read from per-type configuration. The bucket comes from the config for a type, and the object
 * key is that config's object key prefix followed by the task key. The remote file type picks the
 * source and the local file type picks the destination. start checks for cancellation and for a
 * key, then confirms the source exists before issuing an asynchronous copy whose result
 * OssUploadCallback handles.
 */
package com.dalrinor.file.task.upload.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.CopyObjectRequest;
import com.dalrinor.file.model.bean.ConfigModel;
import com.dalrinor.file.system.FileSystemTaskHelper;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload2.UploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.file.manager.FileTaskManager;

/**
 *  @desc 将OSS服务器上已存在的文件复制到目标目录
 */

public class OssUploadTask extends UploadTask {

    private OSS ossClient;

    public OssUploadTask() {
        ossClient = FileSystemTaskHelper.getInstance().getOssClient();
    }

    private String getBucketName(FileUtils.FileType type) {
        ConfigModel model = FileTaskManager.getInstance().fileDataManager.fetchConfigForKey(type + "");
        return model.bucketName;
    }

    private String getObjectKey(FileUtils.FileType type) {
        ConfigModel model = FileTaskManager.getInstance().fileDataManager.fetchConfigForKey(type + "");
        // Example: an object key prefix of "img/" and a task key of "a.png" give "img/a.png".
        return model.objectKey + getKey();
    }

    @Override
    public void start() {
        if (getState() == FileTaskState.FILE_TASK_STATE_CANCEL){
            handler.post(new UploadErrorNotifier(this));
            return;
        }
        // Without a key no object key can be built, so the task fails before super.start.
        if (getKey() == null){
            this.reportError("不支持该格式");
            return;
        }
        super.start();
        //1. 上传到OSS
        uploadToOss();
    }
    protected String getLocalBucketName(){
        return getBucketName(getLocalFileType());
    }

    protected String getLocalObjectKey(){
        return getObjectKey(getLocalFileType());
    }

    protected String getRemoteBucketName(){
        return getBucketName(getRemoteFileType());
    }

    protected String getRemoteObjectKey(){
        return getObjectKey(getRemoteFileType());
    }


    /** 源文件存在时将其复制到目标目录 */
    protected void uploadToOss(){
        try{
            // A missing source fails here, and no copy request is sent.
            boolean exist = ossClient.doesObjectExist(getRemoteBucketName(),getRemoteObjectKey());
            if (exist){
                startUpload(getRemoteBucketName(),getRemoteObjectKey(),getLocalBucketName(),getLocalObjectKey(),progressListener,listener);
            }else {
                this.reportError("文件不存在");
            }
        } catch (ClientException e) {
            e.printStackTrace();
            this.reportError("网络异常");

        } catch (ServiceException e) {
            this.reportError("服务异常");
        }

    }

    void reportError(String state){
        postError(state);
    }

    private void startUpload(String srcBucket,String srcKey,String destBucket,String destKey, UpLoadProgress progress, FileBaseTask.UpLoadListener listener){

        // Source comes first, then destination: remote bucket and key, then local bucket and key.
        final CopyObjectRequest copyObjectRequest = new CopyObjectRequest(srcBucket,srcKey,destBucket,destKey);
        OSSCompletedCallback callback = new OssUploadCallback(this,listener);
        ossClient.asyncCopyObject(copyObjectRequest, callback);

    }

}
