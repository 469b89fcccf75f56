/*
 * Base for fields whose value is a list of uploaded files. Uploads are queued on a single-thread
 * executor, and each task reports progress, success or error back through overridable hooks.
 * failUrls tracks the paths whose last attempt failed. Validation rejects the value while any
 * entry lacks an md5, which is how an unfinished upload is detected. The static converters turn
 * stored values into FilePath lists and turn lists into JSON for the network.
 */
package com.dalrinor.form.view.field;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.network.monitor.NetworkStateManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FormUploadField extends FormBaseField {

    /**
     * With one worker thread, uploads submitted through uploadFilePath start in submission order,
     * one after another.
     */
    private ExecutorService singService = Executors.newSingleThreadExecutor();

    protected abstract FileUtils.FileType uploadType();
    /**
     * Paths whose latest upload attempt failed: added on error, removed on retry or success.
     */
    protected Set<String> failUrls = new HashSet<>();

    public FormUploadField(FormFragment fragment) {
        super(fragment);
    }

    public static Object formEffectiveValue(Object value){
        if (value instanceof String) {
            // Parses a JSON string into FilePath entries and drops the url of every entry that
            // already has a non-empty md5. For example, with two entries where only the first has
            // an md5, the first loses its url and the second keeps it.
            List<FilePath> attachmentObjects = JSONUtils.fromJson((String) value,new TypeToken<List<FilePath>>(){}.getType());
            if (attachmentObjects != null) {
                for (FilePath obj : attachmentObjects) {
                    if (!TextUtils.isEmpty(obj.getMd5()))
                        obj.setUrl(null);
                }
            }
            return attachmentObjects;
        }
        // Non-string values, such as an already-parsed list, pass through unchanged.
        return value;
    }

    public static Object netEffectiveValue(Object value){
        // Only an ArrayList is converted; any other value is returned as it is.
        if (value instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList<Object>) value;
            if (list.size() > 0) {
                for (Object obj : list) {
                    if (obj instanceof FilePath) {
                        // Only a null md5 keeps the url here, so an empty md5 counts as present,
                        // unlike in formEffectiveValue. The time is cleared on every FilePath
                        // entry.
                        if (((FilePath) obj).getMd5() != null)
                            ((FilePath) obj).setUrl(null);
                        ((FilePath) obj).setTime(null);
                    }
                }
            }
            // The list is serialized to a JSON string even when it is empty.
            value = JSONUtils.toJson(value);
        }
        return value;
    }

    /**
     * Picks the pending-upload message by type: voice, image, or a generic attachment message for
     * any other type.
     */
    private String unUploadFinishHint() {
        if (uploadType() == FileUtils.FileType.FILE_TYPE_RADIO) {
            return "还有语音未上传完成";
        } else if (uploadType() == FileUtils.FileType.FILE_TYPE_IMAGE) {
            return "还有图片未上传完成";
        }
        return "还有附件未上传完成";
    }

    protected void cancelUploadFilePath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // Asks the manager for the task matching this path and type and cancels it; a null
            // task means there is nothing to cancel.
            FileBaseTask task = FileTaskManager.getInstance().createTask(filePath, uploadType());
            if (task != null)
                task.cancel();
        }
    }

    @Override
    public String checkErrorModelForValues(FormFieldModel validationModel, Map<String, Object> values) {

        List<FilePath> currentValues = fetchCurrentValue(validationModel.mFieldName);
        if (currentValues != null) {
            for (FilePath obj : currentValues) {
                // An entry without an md5 counts as still uploading. The first such entry returns
                // the hint and skips the base validation.
                if (obj.getMd5() == null) {
                    return unUploadFinishHint();
                }
            }
        }

        // Reached only when the value is null or every entry has an md5. The field then stops
        // listening to network state before the base check runs.
        NetworkStateManager.getInstance().unregister(this);

        return super.checkErrorModelForValues(validationModel, values);
    }

    public List<FilePath> fetchCurrentValue(String identifier){

        Object value = mFormFragment.valueForIdentifier(identifier);
        // The stored value may be a JSON string or a list; formEffectiveValue turns a string into
        // a list.
        value = formEffectiveValue(value);

        return (List<FilePath>)value;
    }

    protected void uploadFileFail(String filePath) {
        failUrls.add(filePath);
    }

    protected  void uploadFileProgressChange(String filePath,long progress) {

    }

    protected  void uploadFileFinish(String filePath, String result) {
        failUrls.remove(filePath);
    }

    protected void uploadFilePath(final String filePath) {//文件上传
        // The path is removed first so that a retry is no longer marked as failed while it runs.
        failUrls.remove(filePath);
        singService.submit(new Runnable() {
            @Override
            public void run() {
                UploadTask task = FileTaskManager.getInstance().createTask(filePath, uploadType());

                FileTaskManager.getInstance().startUpload(task, new FileBaseTask.UpLoadProgress() {
                    @Override public void onProgress(long currentBytes, long contentLength, boolean done) {
                        // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25.
                        long progress = (currentBytes * 100L) / contentLength;
                        uploadFileProgressChange(filePath, progress);
                    }
                }, new FileBaseTask.UpLoadListener() {
                    @Override public void onSuccess(String url) {

                        uploadFileFinish(filePath, url);
                    }

                    @Override public void onError(String message) {

                        uploadFileFail(filePath);
                    }
                });
            }
        });
    }
}
