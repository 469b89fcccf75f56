/*
 * Wraps the Kitty HTTP endpoints behind one shared instance and turns each reply into a DMListener
 * callback. A success status delivers the response data, while a failed status or a transport
 * error delivers a message. Most methods send a single request: the status check, the city and
 * industry dictionaries, the paged data list and the paged failure log. Upload is a chain. The
 * rows are serialised into a local JSON file, that file is uploaded, its URL is registered to
 * obtain a file id, and the upload status is then polled until it reports failure, cancellation or
 * completion through UploadListener.
 */
package com.dalrinor.workspace.third.kittys.model;

import app.log.AppUtils2;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.utils.AppConstants;
import com.dalrinor.workspace.company.filter.FilterFlags;
import com.dalrinor.workspace.third.kittys.model.bean.KittyConditionBean;
import com.dalrinor.workspace.third.kittys.model.bean.KittyDataStatusBean;
import com.dalrinor.workspace.third.kittys.model.bean.KittyListDataBean;
import com.dalrinor.workspace.third.kittys.model.bean.KittyShrinkBean;
import com.dalrinor.workspace.third.kittys.model.bean.KittyUploadBean;
import com.dalrinor.workspace.third.kittys.model.http.KittyCityRequest;
import com.dalrinor.workspace.third.kittys.model.http.KittyDataRequest;
import com.dalrinor.workspace.third.kittys.model.http.KittyDataResponse;
import com.dalrinor.workspace.third.kittys.model.http.KittyDataStatusRequest;
import com.dalrinor.workspace.third.kittys.model.http.KittyFailLogRequest;
import com.dalrinor.workspace.third.kittys.model.http.KittyIndustryRequest;
import com.dalrinor.workspace.third.kittys.model.http.KittyUploadFailResponse;
import com.dalrinor.workspace.third.kittys.model.http.KittyUploadFileRequest;
import com.dalrinor.workspace.third.kittys.model.http.KittyUploadResponse;
import com.dalrinor.workspace.third.kittys.model.http.KittyUploadStatusRequest;
import com.dalrinor.workspace.third.kittys.model.interfaces.UploadListener;

import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.Call;

/**
 * 类名称：KittyDataManager
 * 类描述：Kitty 数据操作类
 */
public class KittyDataManager extends BaseManager {
    /**
     * Shared instance, created lazily by getInstance and dropped by clearInstance.
     */
    private static KittyDataManager _instance;

    private KittyDataManager() {}

    /**
     * Returns the shared manager, building it on the first call or on the first call after
     * clearInstance.
     */
    public static KittyDataManager getInstance() {

        if (_instance == null) {
            synchronized (KittyDataManager.class) {
                _instance = new KittyDataManager();
            }
        }
        return _instance;
    }

    public static void clearInstance() {
        // After this, the next getInstance call builds a fresh manager, while callers still
        // holding the old reference keep using that one.
        _instance = null;
    }

    /**
     * 客户数据状态检查
     */
    public void asyncDataStatusCheck(DMListener<KittyDataStatusBean> listener) {
        // This is a parameterless GET. On a success status the listener receives the response data
        // unchanged, and on a failed status it receives the server's message.
        HttpManager.get(new KittyDataStatusRequest(), new HttpCallBack<HttpResponse<KittyDataStatusBean>>() {
            @Override
            public void onResponse(HttpResponse<KittyDataStatusBean> response) {
                if(response.isSuccess()){
                    // Every callback in this class except one checks listener for null, so a
                    // caller can pass null to fire a request and ignore its result.
                    if(listener != null){
                        listener.onFinish(response.getData());
                    }
                } else {
                    if(listener != null){
                        listener.onError(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // super.onError runs first so the base callback's own error handling still
                // happens, and the listener then gets the text built by HttpCallBack.errorMessage.
                super.onError(call, e);
                if(listener != null){
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }
        });
    }


    /**
     * 获取城市字典
     */
    public void asyncFetchCityData(DMListener<List<KittyShrinkBean>> listener) {
        // Fetches the city dictionary as a list of KittyShrinkBean, with success and error
        // handling identical to the status check.
        HttpManager.get(new KittyCityRequest(), new HttpCallBack<HttpResponse<List<KittyShrinkBean>>>() {
            @Override
            public void onResponse(HttpResponse<List<KittyShrinkBean>> response) {
                if(response.isSuccess()){
                    if(listener != null){
                        listener.onFinish(response.getData());
                    }
                } else {
                    if(listener != null){
                        listener.onError(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(listener != null){
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }
        });
    }

    /**
     * 获取行业字典
     */
    public void asyncFetchIndustryData(DMListener<List<KittyShrinkBean>> listener) {
        // Fetches the industry dictionary and delivers it in the same way as the city dictionary.
        HttpManager.get(new KittyIndustryRequest(), new HttpCallBack<HttpResponse<List<KittyShrinkBean>>>() {
            @Override
            public void onResponse(HttpResponse<List<KittyShrinkBean>> response) {
                if(response.isSuccess()){
                    if(listener != null){
                        listener.onFinish(response.getData());
                    }
                } else {
                    if(listener != null){
                        listener.onError(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(listener != null){
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }
        });
    }

    /**
     * 获取上传失败的记录
     * @param fail_id
     * @param page
     */
    public void asyncFetchFailBean(Long fail_id, int page, Long total, DMListener<KittyUploadFailResponse> listener) {
        KittyFailLogRequest request = new KittyFailLogRequest();
        // fail_id is copied into the request id and picks the upload whose failure records are
        // read.
        request.id = fail_id;

        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        // The failure log is paged 30 records at a time, whereas the data list uses 50.
        pageInfo.limit = 30;
        // total is passed through unchanged in identity rather than being counted or checked here.
        pageInfo.identity = total;
        request.page_info = pageInfo;

        // Sent as a POST with a string body, unlike the parameterless GET lookups above.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<KittyUploadFailResponse>>() {
            @Override
            public void onResponse(HttpResponse<KittyUploadFailResponse> response) {
                if(response.isSuccess()){
                    if(listener != null){
                        listener.onFinish(response.getData());
                    }
                } else {
                    if(listener != null){
                        listener.onError(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(listener != null){
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }
        });
    }

    /**
     * 检查上传状态
     */
    private void asyncFetchUploadStatus(final DMListener<KittyUploadBean> listener) {
        // No field of the status request is set, so the file id being polled is never sent with
        // it.
        KittyUploadStatusRequest request = new KittyUploadStatusRequest();
        HttpManager.get(request, new HttpCallBack<HttpResponse<KittyUploadBean>>() {
            @Override
            public void onResponse(HttpResponse<KittyUploadBean> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(response.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }
        });
    }

    /**
     * 上传文件
     * @param listener
     */
    private void asyncStartUploadFile(List<KittyListDataBean> dataBeans, final DMListener<String> listener) {
        try {
            // The selected rows become one JSON string, which is written as UTF-8 bytes to
            // kittyData.txt in the user directory.
            String jsonData = JSONUtils.toJson(dataBeans);
            String folder = AppConstants.getUserDir();
            AppUtils2.saveBytesToFile(folder, "kittyData.txt", jsonData.getBytes("utf-8"));
            // This path is rebuilt by hand, so it must match the folder and file name passed to
            // saveBytesToFile just above.
            String filePath = folder + "/kittyData.txt";

            // The task is created as a plain file type from the local path written above.
            UploadTask uploadTask = FileTaskManager.getInstance().createTask(filePath,
                    FileUtils.FileType.FILE_TYPE_FILE);

            // onSuccess passes back the stored name, which asyncUploadDataList turns into a full
            // file URL before registering it.
            FileTaskManager.getInstance().startUpload(uploadTask, null, new
                    FileBaseTask.UpLoadListener() {
                        @Override
                        public void onSuccess(String realName) {
                            if(listener != null){
                                listener.onFinish(realName);
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            if(listener != null){
                                listener.onError(errorMessage);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if(listener != null){
                listener.onError(e.getLocalizedMessage());
            }
        }
    }

    /**
     * 上传后提交到服务器
     * @param file_path
     * @param file_name
     * @param owner_uid
     * @param open_sea_id
     * @param listener
     */
    private void asyncStartUploadFileToNet(final String file_path, final String file_name, final Long owner_uid, final Long open_sea_id,
                                           final DMListener<Long> listener) {
        KittyUploadFileRequest request = new KittyUploadFileRequest();

        // .txt is appended to the given base name, so the fixed name from asyncUploadDataList is
        // registered with that extension.
        request.file_name = file_name + ".txt";
        request.file_path = file_path;
        request.owner_uid = owner_uid;
        request.open_sea_id = open_sea_id;
        // On a success status the id of the newly registered upload is read from the response and
        // handed on, where it becomes the id that status polling reports back.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<KittyUploadResponse>>() {
            @Override
            public void onResponse(HttpResponse<KittyUploadResponse> response) {
                if(response.isSuccess()){
                    listener.onFinish(response.getData().getId());
                } else {
                    listener.onError(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(listener != null){
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }
        });
    }

    /**
     * 获取数据列表
     * @param where
     */
    public void asyncFetchKittyData(String where, int page, List<KittyConditionBean> conditionBeans, final DMListener<KittyDataResponse> listener){
        PageInfo pageInfo = new PageInfo();
        // Data list pages hold 50 rows, and page selects which block of them is returned.
        pageInfo.limit = 50;
        pageInfo.page = page;

        KittyDataRequest request = new KittyDataRequest();
        // where is sent as the name filter, together with the condition list and the paging block.
        request.name = where;
        request.conditions = conditionBeans;
        request.page_info = pageInfo;

        HttpManager.postString(request, new HttpCallBack<HttpResponse<KittyDataResponse>>() {
            @Override
            public void onResponse(HttpResponse<KittyDataResponse> response) {
                if(response.isSuccess()){
                    if(listener != null){
                        listener.onFinish(response.getData());
                    }
                } else {
                    if(listener != null){
                        listener.onError(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(listener != null){
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }
        });
    }

    /**
     * 上传数据
     * @param ownerUid
     * @param seaId
     * @param dataBeans
     * @param listener
     */
    public void asyncUploadDataList(final Long ownerUid, final Long seaId, List<KittyListDataBean> dataBeans, final UploadListener listener){
        // Three steps run in sequence, each starting only from the previous step's success
        // callback: write and upload the local file, register its URL, then poll status. A failure
        // in either of the first two steps ends the chain with uploadError.
        asyncStartUploadFile(dataBeans, new DMListener<String>() {
            @Override
            public void onFinish(String data) {
                // The stored name from the upload is converted into a full file URL, and that URL
                // is what gets registered with the server.
                String path = FileUtils.getFileOssUrl(data);
                asyncStartUploadFileToNet(path, "weimao", ownerUid, seaId, new DMListener<Long>()
                {
                    // The id returned by registration is carried through every poll and attached
                    // to the final result.
                    @Override
                    public void onFinish(Long data) {
                        // 进行检查
                        startFetchUploadStatus(data, listener);
                    }

                    @Override
                    public void onError(String error) {
                        if(listener!= null){
                            listener.uploadError(error);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                if(listener!= null){
                    listener.uploadError(error);
                }
            }
        });
    }

    /**
     * 开始检查上传状态
     */
    private void startFetchUploadStatus(final Long fileId, final UploadListener listener){
        // Polls by calling itself from its own success callback. Each reply that is neither a
        // failure nor a final status sends another request at once, with no delay, so polling
        // continues until failure, cancellation, an error, or a status outside the three flags.
        asyncFetchUploadStatus(new DMListener<KittyUploadBean>() {
            @Override
            public void onFinish(KittyUploadBean data) {

                // 表示上传类型为失败
                if (data.getStatus() == FilterFlags.FLAG_THIRD) {
                    if(listener != null){
                        listener.uploadError("导入失败");
                    }
                } else if (data.getStatus() == FilterFlags.FLAG_FIRST) {
                    // 上传未开始
                    if (listener != null) {
                        // The next poll is sent before progress is reported, so the listener sees
                        // 0 while the following request is already in flight; with a null listener
                        // polling stops here.
                        startFetchUploadStatus(fileId, listener);
                        listener.uploadProgress(0, data);
                    }

                } else if (data.getStatus() == FilterFlags.FLAG_SECOND) {
                    // 上传中...
                    // 是否停止上传
                    if (listener != null && !listener.uploadIsCancel(data)) {
                        // Polling continues only while a listener exists and uploadIsCancel
                        // returns false. A true result stops further requests and reports nothing
                        // more.
                        startFetchUploadStatus(fileId, listener);
                        // Progress is processed rows (errors plus successes) over total rows,
                        // scaled to a percentage and truncated. For example, 30 errors and 120
                        // successes out of 200 rows gives 0.75, which becomes 75. With zero total
                        // rows the float division does not throw; 0/0 gives NaN, which the int
                        // cast turns into 0.
                        float progressf = (data.getError_count() + data.getSuccess_count()) / (1.0f * data.getTotal_rows());
                        int progress = (int) (progressf * 100);
                        listener.uploadProgress(progress, data);
                    }
                } else {
                    // 上传成功
                    if (listener != null) {
                        // Any status other than the three flags counts as success, and the file id
                        // is stored in ext_id so the finished result can be tied back to this
                        // upload.
                        data.setExt_id(fileId);
                        listener.uploadFinish(data);
                    }

                }
            }

            @Override
            public void onError(String error) {
                // A request error during polling ends it with uploadError, and no retry is made.
                if(listener!= null){
                    listener.uploadError(error);
                }
            }
        });
    }
}
