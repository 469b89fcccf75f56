/*
 * Keeps the cloud-disk transfer list and the local download history in memory, saves both through
 * AppUtils2's cache, and wraps the cloud-disk HTTP endpoints in callback methods. Transfers live
 * in fileTransportMap by key. fileTrasportList holds their display order, and setTransportList
 * rebuilds doingList and finishList from that order. Uploads are queued on a single-thread
 * executor, run as file tasks, and are then registered with the server through addObject;
 * downloads start their task directly. Error and completion callbacks update the model, then
 * rebuild and re-sort the lists before notifying listeners with onTransportDataChange; progress
 * callbacks only update and notify. Creating the singleton reloads the saved transfers and
 * restarts those still in transport view with state 0 or 1.
 */
package com.dalrinor.workspace.clouddisk.model;

import app.log.AppUtils2;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.download.DownloadTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.workspace.clouddisk.model.request.AddObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.CheckObjectExistRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.DeleteObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.GetCloudDiskBucketInfoRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.GetCloudDiskInfoRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.GetFileInfoRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.GetObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.GetUserRootObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.MoveObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.RenameObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.SearchObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.response.AddObjectResponseModel;
import com.dalrinor.workspace.clouddisk.model.response.CheckObjectExitstResponseModel;
import com.dalrinor.workspace.clouddisk.model.response.DeleteObjectResponseModel;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.clouddisk.model.response.GetCloudDiskBucketResponseModel;
import com.dalrinor.workspace.clouddisk.model.response.GetCloudDiskInfoResponseModel;
import com.dalrinor.workspace.clouddisk.model.response.GetObjectResponseModel;
import com.dalrinor.workspace.clouddisk.model.response.MoveObjectResponseModel;
import com.dalrinor.workspace.clouddisk.model.response.ObjectBaseModel;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;
import com.dalrinor.workspace.clouddisk.model.response.RenameObjectResponseModel;
import com.dalrinor.workspace.clouddisk.model.response.SearchObjectResponseModel;
import com.dalrinor.workspace.disk.CloudDiskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * Singleton manager; notifyAllOnMainThread, used for every listener notification here, is
 * inherited from BaseManager.
 */
public class CloudDiskDataManager extends BaseManager {
    /**
     * Created lazily by getInstance and set back to null by clearInstance.
     */
    private static CloudDiskDataManager mInstance;
    /**
     * Transfer keys in display order, including the finished-title key when that row is shown;
     * after sorting, in-progress keys come first, then the title, then finished keys.
     */
    public List<String> fileTrasportList = new ArrayList<>(); //显示传输列表
    /**
     * History entries keyed by object md5; getHistoryList replaces this whole map with the cached
     * copy.
     */
    public Map<String, ObjectModel> fileHisttoryMap = new HashMap<>(); //保存本地历史纪录
    /**
     * Maps each transfer key, and the title key, to its model; the constructor replaces this map
     * with the cached copy.
     */
    public Map<String, FileTransportModel> fileTransportMap = new HashMap<>(); //保存传输记录
    /**
     * View types are also the first sort key, so ascending order puts transport rows (0) above the
     * title (1) and finished rows (2).
     */
    public static final int VIEW_TRANSPORT_TYPE = 0;
    public static final int VIEW_TITLE_TYPE = 1;
    public static final int VIEW_FINISHED_TYPE = 2;
    /**
     * One worker thread, so queued upload() calls run one at a time in submission order;
     * clearInstance shuts it down.
     */
    private ExecutorService singleThread = Executors.newSingleThreadExecutor();

    /**
     * Both lists are derived from fileTrasportList by setTransportList, and the public getters
     * hand out these same list objects.
     */
    private List<String> doingList = new ArrayList<>();
    private List<String> finishList = new ArrayList<>();

    /**
     * Construction loads the saved transfers, so the first getInstance call can already start
     * network transfers.
     */
    private CloudDiskDataManager() {
        initTransportData();
    }

    /**
     * The first call builds the instance, which reads the cache and may restart transfers; later
     * calls return that same object.
     */
    public static CloudDiskDataManager getInstance() {
        if(mInstance == null) {
            mInstance = new CloudDiskDataManager();
        }
        return mInstance;
    }

    /**
     * The reference is cleared first so the next getInstance builds a fresh instance that reloads
     * the cache. shutdown lets tasks already submitted finish but rejects new submissions on the
     * old executor.
     */
    public static void clearInstance() {
        CloudDiskDataManager tmp = mInstance;
        mInstance = null;
        if (tmp != null) {
            tmp.singleThread.shutdown();
        }
    }

    /**
     * 初始化Transport数据
     */
    private void initTransportData() {
        // The runtime class of the current empty HashMap tells the cache loader which type to read
        // back.
        fileTransportMap = (Map<String, FileTransportModel>) AppUtils2.loadObjectFromCache(
                DalrinorApplication.getInstance(), DbFileNames.getFileName("clouddisk_transport"), fileTransportMap.getClass());
        // The title entry has view type 1, so it lands in neither list, and the title row is
        // recreated below when needed.
        for(String key : fileTransportMap.keySet()) {
            FileTransportModel fileTransportModel = fileTransportMap.get(key);
            if(fileTransportModel.getViewType() == VIEW_FINISHED_TYPE) {
                finishList.add(key);
            } else if(fileTransportModel.getViewType() == VIEW_TRANSPORT_TYPE){
                doingList.add(key);
            }
        }
        // In-progress keys are added before finished keys, so the list is already grouped before
        // it is sorted.
        fileTrasportList.addAll(getDoingTransportList());
        fileTrasportList.addAll(getFinishedTransportList());
        // Called for its side effect of reloading fileHisttoryMap from the cache; the sorted list
        // it returns is not used here.
        getHistoryList();
        // Adds the title row only when both groups are non-empty. It must run after the lists are
        // filled.
        addFinishedTitleData();
        sortFileTransportList();

        // Only in-progress entries with state 0 or 1 are restarted: type 1 goes through the upload
        // executor and type 2 through downLoad. Entries with other states stay listed until
        // uploadFile or downLoadFile restarts them with flag set.
        for(int index = 0; index < doingList.size(); index ++) {
            FileTransportModel fileTransportModel = getFileTransportModelByKey(doingList.get(index));
            if(fileTransportModel.getState() == 1
                    || fileTransportModel.getState() == 0) {
                if(fileTransportModel.getType() == 1) {
                    asynUpload(fileTransportModel);
                } else if(fileTransportModel.getType() == 2){
                    downLoad(fileTransportModel);
                }
            }
        }
    }

    /**
     * Hands the upload to the single worker thread instead of running it on the caller's thread.
     */
    private void asynUpload(final FileTransportModel addBean) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                upload(addBean);
            }
        });
    }

    /**
     * Called from upload's success callback with the string the upload task returned. That string
     * becomes the object key sent to the server and, on success, the model's md5.
     */
    private void addFileToServer(final UploadTask fileUploadTask, final String key) {
        // The task tag is the transfer key; the model is missing if the user removed the entry
        // meanwhile, and then nothing is registered.
        final FileTransportModel fileTransportModel = fileTransportMap.get(fileUploadTask.getTag());
        if(fileTransportModel == null) {
            return;
        }
        // Looks up the bucket using the pan file type converted to a string as the key.
        String bucketName = FileTaskManager.getInstance().fileDataManager.bucketNameForKey(FileUtils.FileType.FILE_TYPE_PAN+"");
        addObject(new AddObjectRequestModel(fileTransportModel.getPid(),fileTransportModel.getFileName(), key, fileTransportModel.getContentLength(),bucketName),
                new HttpInterface<HttpResponse<AddObjectResponseModel>>() {
                    @Override
                    public void onFail(String msg) {
                        fileTransportModel.setErrorString(msg);
                        fileTransportModel.setState(3);
                        setTransportList();
                        sortFileTransportList();
                        notifyAllOnMainThread("onTransportDataChange", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<AddObjectResponseModel> response) {
                        // The view type must change before setTransportList, so the key moves from
                        // doingList to finishList when the lists are rebuilt.
                        fileTransportModel.setViewType(VIEW_FINISHED_TYPE);
                        fileTransportModel.setFinishTime(System.currentTimeMillis());
                        fileTransportModel.setMd5(key);
                        fileTransportModel.setState(2);
                        setTransportList();
                        // A title row is needed once this first item finishes while others are
                        // still running.
                        addFinishedTitleData();
                        sortFileTransportList();
                        notifyAllOnMainThread("onTransportDataChange", true);
                    }
                });
    }

    /**
     * Builds a task from the stored md5 and tags it with the transfer key, so every callback can
     * find the model again through fileTransportMap. The model's file name is used as the local
     * file path.
     */
    private void downLoad(final FileTransportModel addBean) {
        final DownloadTask fileDownloadTask = FileTaskManager.getInstance().newPanTask(addBean.getMd5());
        fileDownloadTask.setTag(addBean.getKey());
        fileDownloadTask.setLocalFilePath(addBean.getFileName());
        FileTaskManager.getInstance().startUpload(fileDownloadTask, new FileBaseTask.UpLoadProgress() {
            private long lastReadByte = 0;
            private long lastTime = 0;

            @Override
            public void onProgress(final long readByte, final long contentLength, boolean done) {
                // lastTime and lastReadByte are kept per task in this listener, so each task is
                // sampled once per 1000 ms and its speed is measured against its own last sample.
                if (System.currentTimeMillis() - lastTime > 1000) {
                    FileTransportModel fileTransportModel = fileTransportMap.get(fileDownloadTask.getTag());
                    if (fileTransportModel == null) {
                        return;
                    }
                    fileTransportModel.setReadByte(readByte);
                    fileTransportModel.setContentLength(contentLength);
                    fileTransportModel.setState(0);

                    long speed = 0;
                    // useTime counts from the previous sample, so speed is measured in bytes per
                    // millisecond.
                    long useTime = System.currentTimeMillis() - lastTime;
                    if (useTime != 0) {
                        // Example: readByte 3,000,000 and lastReadByte 1,000,000 over 1,000 ms
                        // gives a speed of 2,000 bytes/ms. The stored speed is then 2,000,000 per
                        // second, and with a contentLength of 10,000,000 the remaining time is
                        // 7,000,000 / 2,000 = 3,500 ms.
                        speed = (readByte - lastReadByte) / useTime;
                        lastReadByte = readByte;
                        lastTime = System.currentTimeMillis();
                    }
                    fileTransportModel.setSpeed(speed * 1000);
                    // This guard avoids dividing by zero when no bytes arrived since the last
                    // sample; the old remaining time is kept.
                    if(speed != 0) {
                        fileTransportModel.setReMainingTime((contentLength - readByte) / speed);
                    }
                    notifyAllOnMainThread("onTransportDataChange", false);
                }
            }
        }, new FileBaseTask.UpLoadListener() {
            @Override
            public void onError(String response) {
                // Error path: state 3 with the message kept for display. The entry stays in
                // transport view, so it sorts among the running rows and can be restarted.
                FileTransportModel fileTransportModel = fileTransportMap.get(fileDownloadTask.getTag());
                if (fileTransportModel == null) {
                    return;
                }
                fileTransportModel.setErrorString(response);
                fileTransportModel.setState(3);
                setTransportList();
                sortFileTransportList();
                notifyAllOnMainThread("onTransportDataChange", false);
            }

            @Override
            public void onSuccess(String response) {
                FileTransportModel fileTransportModel = fileTransportMap.get(fileDownloadTask.getTag());
                if (fileTransportModel == null) {
                    return;
                }
                fileTransportModel.setViewType(VIEW_FINISHED_TYPE);
                fileTransportModel.setFinishTime(System.currentTimeMillis());
                fileTransportModel.setState(2);
                setTransportList();
                addFinishedTitleData();
                sortFileTransportList();
                notifyAllOnMainThread("onTransportDataChange", true);

                // A finished download is also recorded as a history entry; the object type is
                // chosen from the file name.
                ObjectModel objectModel = new ObjectModel();
                objectModel.setName(fileTransportModel.getFileName());
                objectModel.setObject_md5(fileTransportModel.getMd5());
                objectModel.setObject_size(fileTransportModel.getContentLength());
                objectModel.setObject_type(FileUtils.isImageFile(fileTransportModel.getFileName()) ? 2 : 4);  // 2-图片, 4-文件
                objectModel.setOtype(1);
                objectModel.setId(fileTransportModel.getId());
                objectModel.setAction_time(System.currentTimeMillis());
                CloudDiskManager.getInstance().getDataManager().addHistoryData(objectModel);
            }
        });
    }

    /**
     * Runs on the executor thread. The transfer is not marked finished when the file task
     * succeeds; that waits for addFileToServer.
     */
    private void upload(final FileTransportModel fileTransportModel) {
        // The task is created from the model's local path, and its tag is set to the transfer key
        // so that callbacks can look up the model.
        final UploadTask fileUploadTask = FileTaskManager.getInstance().createTask(fileTransportModel.getPath(), FileUtils.FileType.FILE_TYPE_PAN);
        fileUploadTask.setTag(fileTransportModel.getKey());
        FileTaskManager.getInstance().startUploadWithState(fileUploadTask, new FileBaseTask.UpLoadProgress() {
            private long lastReadByte = 0;
            private long lastTime = 0;

            @Override
            public void onProgress(final long readByte, final long contentLength, boolean done) {
                if (System.currentTimeMillis() - lastTime > 1000) {
                    FileTransportModel fileTransportModel = fileTransportMap.get(fileUploadTask.getTag());
                    if (fileTransportModel == null) {
                        return;
                    }
                    fileTransportModel.setReadByte(readByte);
                    fileTransportModel.setContentLength(contentLength);
                    fileTransportModel.setState(0);

                    long speed = 0;
                    long useTime = System.currentTimeMillis() - lastTime;
                    if (useTime != 0) {
                        speed = (readByte - lastReadByte) / useTime;
                        lastReadByte = readByte;
                        lastTime = System.currentTimeMillis();
                    }
                    fileTransportModel.setSpeed(speed * 1000);
                    if(speed != 0) {
                        fileTransportModel.setReMainingTime((contentLength - readByte) / speed);
                    }
                    notifyAllOnMainThread("onTransportDataChange", false);
                }
            }
        }, new FileBaseTask.UpLoadListener() {
            @Override
            public void onError(String response) {
                FileTransportModel fileTransportModel = fileTransportMap.get(fileUploadTask.getTag());
                if (fileTransportModel == null) {
                    return;
                }
                fileTransportModel.setErrorString(response);
                fileTransportModel.setState(3);
                setTransportList();
                sortFileTransportList();
                notifyAllOnMainThread("onTransportDataChange", false);
            }

            @Override
            public void onSuccess(String response) {
                // The task's response string is the key used to register the object with the
                // server.
                addFileToServer(fileUploadTask, response);
            }
        }, new FileBaseTask.UpLoadStateChange() {
            @Override
            public void onStateChangeTask(FileBaseTask task) {
                // Whenever an upload task enters the executing state, the remaining cloud-disk
                // quota is fetched. A failed request or too little space cancels the task and
                // marks the entry with state 3.
                if(task instanceof UploadTask) {
                    if(task.getState() == FileBaseTask.FileTaskState.FILE_TASK_STATE_EXECUTING) {
                        getCloudDiskInfo(new HttpInterface<HttpResponse<GetCloudDiskInfoResponseModel>>() {
                            @Override
                            public void onFail(String msg) {
                                // The task is cancelled before the model lookup, so it stops even
                                // if the entry was already removed from the map.
                                task.cancel();
                                FileTransportModel fileTransportModel = fileTransportMap.get(((UploadTask) task).getTag());
                                if (fileTransportModel == null) {
                                    return;
                                }
                                fileTransportModel.setErrorString("获取网盘信息失败");
                                fileTransportModel.setState(3);
                                setTransportList();
                                sortFileTransportList();
                                notifyAllOnMainThread("onTransportDataChange", false);
                            }

                            @Override
                            public void onSuccess(HttpResponse<GetCloudDiskInfoResponseModel> response) {
                                File file = new File(((UploadTask) task).getFilePath());
                                // Example: left_storage 5,000,000 against a file length of
                                // 8,000,000 cancels the task. If enough space is left, nothing is
                                // done and the upload continues.
                                if(response.getData().getLeft_storage() < file.length()) {
                                    task.cancel();
                                    FileTransportModel fileTransportModel = fileTransportMap.get(((UploadTask) task).getTag());
                                    if (fileTransportModel == null) {
                                        return;
                                    }
                                    fileTransportModel.setErrorString("网盘剩余容量不足");
                                    fileTransportModel.setState(3);
                                    setTransportList();
                                    sortFileTransportList();
                                    notifyAllOnMainThread("onTransportDataChange", false);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Keeps at most one title row. It is present only while there are both in-progress and
     * finished items, and removed otherwise. This reads doingList and finishList, so call it after
     * setTransportList.
     */
    private void addFinishedTitleData() {
        if(transportingDataSize() > 0 && finishList.size() > 0) {
            boolean hasAddFinishedTitle = true;
            // The scan stops at the first existing title row, so repeated calls never add a second
            // one.
            for (int index = 0; index < fileTrasportList.size(); index++) {
                FileTransportModel fileTransportModel = getFileTransportModelByKey(fileTrasportList.get(index));
                if (fileTransportModel.getViewType() == VIEW_TITLE_TYPE) {
                    hasAddFinishedTitle = false;
                    break;
                }
            }
            if(hasAddFinishedTitle) {
                FileTransportModel fileTransportModel = new FileTransportModel();
                fileTransportModel.setFileName("已完成");
                fileTransportModel.setViewType(VIEW_TITLE_TYPE);
                fileTransportMap.put("已完成", fileTransportModel);
                // The title key is appended at the end, and the following sort moves it between
                // the two groups.
                fileTrasportList.add("已完成");
            }

        } else {
            for (int index = 0; index < fileTrasportList.size(); index++) {
                FileTransportModel fileTransportModel = getFileTransportModelByKey(fileTrasportList.get(index));
                if (fileTransportModel.getViewType() == VIEW_TITLE_TYPE) {
                    // Removing by index inside the loop is followed by break, so the shifted
                    // indexes are never read.
                    fileTrasportList.remove(index);
                    fileTransportMap.remove("已完成");
                    break;
                }
            }
        }
    }

    /**
     * Orders by view type ascending, then finish time descending, then state ascending. Example:
     * two finished rows with finish times 500 and 900 sort as 900 then 500, and two running rows
     * with equal finish times sort state 0 before state 3.
     */
    public void sortFileTransportList() {
        Collections.sort(fileTrasportList, new Comparator<String>() {
            @Override
            public int compare(String m1, String m2) {
                FileTransportModel fileTransportModel1 = getFileTransportModelByKey(m1);
                FileTransportModel fileTransportModel2 = getFileTransportModelByKey(m2);

                if (fileTransportModel1.getViewType() < fileTransportModel2.getViewType()) {
                    return -1;
                } else if (fileTransportModel1.getViewType() > fileTransportModel2.getViewType()) {
                    return 1;
                }

                // A larger finish time sorts first, so the most recently finished rows are at the
                // top of their group.
                if (fileTransportModel1.getFinishTime() < fileTransportModel2.getFinishTime()) {
                    return 1;
                } else if (fileTransportModel1.getFinishTime() > fileTransportModel2.getFinishTime()) {
                    return -1;
                }


                if (fileTransportModel1.getState() < fileTransportModel2.getState()) {
                    return -1;
                } else if (fileTransportModel1.getState() > fileTransportModel2.getState()) {
                    return 1;
                }

                return 0;
            }
        });
    }

    /**
     * Finds the running task by the transfer key used as its tag; if no task is registered under
     * that key, nothing is cancelled.
     */
    public void cancleTransportTask(FileTransportModel fileTransportModel) {
        FileBaseTask fileBaseTask = FileTaskManager.getInstance().findTaskByTag(fileTransportModel.getKey());
        if(fileBaseTask != null) {
            fileBaseTask.cancel();
        }
    }

    /**
     * The key must be in fileTransportMap. An in-progress entry also has its task cancelled, so
     * its callbacks find no model and return early.
     */
    public void removeFileTransportList(String key) {
        FileTransportModel fileTransportModel = getFileTransportModelByKey(key);
        if(fileTransportModel.getViewType()== VIEW_TRANSPORT_TYPE) {
            cancleTransportTask(fileTransportModel);
        }
        fileTrasportList.remove(key);
        fileTransportMap.remove(key);
        // The lists are rebuilt and saved before the title check, because that check reads the
        // rebuilt list sizes.
        setTransportList();
        addFinishedTitleData();
        notifyAllOnMainThread("onTransportDataChange", true);
    }

    /**
     * Drops every finished model from the map and leaves the display list with only the
     * in-progress keys, in their current order and without a title row. The map is then saved to
     * the cache.
     */
    public void cleanFinishedTransportList() {
        for(String key : finishList) {
            fileTransportMap.remove(key);
        }
        finishList.clear();
        fileTrasportList.clear();
        fileTrasportList.addAll(doingList);
        AppUtils2.saveObjectToCache(fileTransportMap, DalrinorApplication.getInstance(),  DbFileNames.getFileName("clouddisk_transport"));
        notifyAllOnMainThread("onTransportDataChange", true);
    }

    /**
     * Rebuilds both groups in display order and saves the whole map, title entry included. It is
     * called after each list or state change so that the cache follows memory.
     */
    public void setTransportList() {
        finishList.clear();
        doingList.clear();
        for(int index = 0; index < fileTrasportList.size(); index ++) {
            FileTransportModel fileTransportModel = getFileTransportModelByKey(fileTrasportList.get(index));
            if(fileTransportModel.getViewType() == VIEW_FINISHED_TYPE) {
                finishList.add(fileTrasportList.get(index));
            } else if(fileTransportModel.getViewType() == VIEW_TRANSPORT_TYPE) {
                doingList.add(fileTrasportList.get(index));
            }
        }
        AppUtils2.saveObjectToCache(fileTransportMap, DalrinorApplication.getInstance(),  DbFileNames.getFileName("clouddisk_transport"));
    }

    /**
     * Only counts entries from the last setTransportList or initTransportData.
     */
    public int transportingDataSize() {
        return doingList.size();
    }

    public int finishedDataSize() {
        return finishList.size();
    }

    /**
     * Returns the live list, which setTransportList later clears and refills in place.
     */
    public List<String> getDoingTransportList() {
        return doingList;
    }

    public List<String> getFinishedTransportList() {
        return finishList;
    }

    /**
     * A second entry with the same md5 replaces the first, so each object appears once. The map is
     * saved at once.
     */
    public void addHistoryData(ObjectModel objectModel) {
        fileHisttoryMap.put(objectModel.getObject_md5(), objectModel);
        AppUtils2.saveObjectToCache(fileHisttoryMap, DalrinorApplication.getInstance(), DbFileNames.getFileName("clouddisk_history"));
    }

    /**
     * Removes entries by md5; md5 values that are not present are ignored. The cache is rewritten
     * once after the loop.
     */
    public void removeHistoryData(List<ObjectModel> objectModels) {
        for(ObjectModel objectModel : objectModels) {
            fileHisttoryMap.remove(objectModel.getObject_md5());
        }
        AppUtils2.saveObjectToCache(fileHisttoryMap, DalrinorApplication.getInstance(), DbFileNames.getFileName("clouddisk_history"));
    }

    /**
     * Reloads the map from the cache on every call and returns a new list, newest action_time
     * first. Example: action times 300, 900 and 600 come back as 900, 600, 300.
     */
    public List<ObjectModel> getHistoryList() {
        fileHisttoryMap = (Map<String, ObjectModel>) AppUtils2.loadObjectFromCache(DalrinorApplication.getInstance(), DbFileNames.getFileName("clouddisk_history"), fileHisttoryMap.getClass());
        List<ObjectModel> tmp = new ArrayList<>();
        for(Map.Entry<String, ObjectModel> e : fileHisttoryMap.entrySet()) {
            tmp.add(e.getValue());
        }

        Collections.sort(tmp, new Comparator<ObjectModel>() {
            @Override
            public int compare(ObjectModel m1, ObjectModel m2) {
                if (m1.getAction_time() > m2.getAction_time()) {
                    return -1;
                } else if (m1.getAction_time() < m2.getAction_time()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return tmp;
    }

    public FileTransportModel getFileTransportModelByKey(String key) {
        return fileTransportMap.get(key);
    }

    /**
     * 网盘网络接口
     */

    public void getCloudDiskBucketInfo(final HttpInterface<HttpResponse<GetCloudDiskBucketResponseModel>> httpInterface) {

        // Every network method below follows this shape: a transport exception reports its message
        // through onFail, an unsuccessful response reports its msg, and only a successful response
        // reaches onSuccess.
        HttpManager.get(new GetCloudDiskBucketInfoRequestModel(), new HttpCallBack<HttpResponse<GetCloudDiskBucketResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<GetCloudDiskBucketResponseModel> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Also used by upload's state-change listener to check the remaining quota before a file is
     * sent.
     */
    public void getCloudDiskInfo(final HttpInterface<HttpResponse<GetCloudDiskInfoResponseModel>> httpInterface) {
        HttpManager.get(new GetCloudDiskInfoRequestModel(), new HttpCallBack<HttpResponse<GetCloudDiskInfoResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<GetCloudDiskInfoResponseModel> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void getUserRootObject(final GetUserRootObjectRequestModel getUserRootObjectRequestModel, final HttpInterface<HttpResponse<List<ObjectModel>>> httpInterface) {
        HttpManager.get(getUserRootObjectRequestModel, new HttpCallBack<HttpResponse<List<ObjectModel>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());

            }

            @Override
            public void onResponse(HttpResponse<List<ObjectModel>> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void getObjectList(final GetObjectRequestModel getObjectRequestModel, final HttpInterface<HttpResponse<GetObjectResponseModel>> httpInterface) {
        HttpManager.get(getObjectRequestModel, new HttpCallBack<HttpResponse<GetObjectResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());

            }

            @Override
            public void onResponse(HttpResponse<GetObjectResponseModel> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void moveObject(final MoveObjectRequestModel moveObjectRequestModel, final HttpInterface<HttpResponse<MoveObjectResponseModel>> httpInterface) {
        HttpManager.put(moveObjectRequestModel, new HttpCallBack<HttpResponse<MoveObjectResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());

            }

            @Override
            public void onResponse(HttpResponse<MoveObjectResponseModel> response) {
                if (response.isSuccess()) {

                    // Move notifies with 0 instead of an object type taken from the response.
                    notifyAllOnMainThread("onDataChange", 0);
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void addObject(final AddObjectRequestModel addObjectRequestModel, final HttpInterface<HttpResponse<AddObjectResponseModel>> httpInterface) {
        HttpManager.postString(addObjectRequestModel, new HttpCallBack<HttpResponse<AddObjectResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());

            }

            @Override
            public void onResponse(HttpResponse<AddObjectResponseModel> response) {
                if (response.isSuccess()) {
                    // Listeners are notified with the object type before the caller's onSuccess,
                    // so views refresh before the caller continues.
                    notifyAllOnMainThread("onDataChange", response.getData().getObject_type());
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void checkObjectExist(final CheckObjectExistRequestModel checkObjectExistRequestModel, final HttpInterface<HttpResponse<CheckObjectExitstResponseModel>> httpInterface) {
        HttpManager.postString(checkObjectExistRequestModel, new HttpCallBack<HttpResponse<CheckObjectExitstResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());

            }

            @Override
            public void onResponse(HttpResponse<CheckObjectExitstResponseModel> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void deleteObject(final DeleteObjectRequestModel deleteObjectRequestModel, final HttpInterface<HttpResponse<DeleteObjectResponseModel>> httpInterface) {
        HttpManager.delete(deleteObjectRequestModel, new HttpCallBack<HttpResponse<DeleteObjectResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());

            }

            @Override
            public void onResponse(HttpResponse<DeleteObjectResponseModel> response) {
                if (response.isSuccess()) {
                    // Reads the object type from the response data for the onDataChange
                    // notification, the same as add and rename.
                    notifyAllOnMainThread("onDataChange", response.getData().getObject_type());
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void renameObjectList(RenameObjectRequestModel renameObjectRequestModel, final HttpInterface<HttpResponse<RenameObjectResponseModel>> httpInterface) {
        HttpManager.put(renameObjectRequestModel, new HttpCallBack<HttpResponse<RenameObjectResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());

            }

            @Override
            public void onResponse(HttpResponse<RenameObjectResponseModel> response) {
                if (response.isSuccess()) {
                    notifyAllOnMainThread("onDataChange", response.getData().getObject_type());
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void searchObject(final SearchObjectRequestModel searchObjectRequestModel, final HttpInterface<HttpResponse<SearchObjectResponseModel>> httpInterface) {
        HttpManager.get(searchObjectRequestModel, new HttpCallBack<HttpResponse<SearchObjectResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());

            }

            @Override
            public void onResponse(HttpResponse<SearchObjectResponseModel> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public void getFileInfo(GetFileInfoRequestModel getFileInfoRequestModel, final HttpInterface<HttpResponse<ObjectBaseModel>> httpInterface) {
        HttpManager.get(getFileInfoRequestModel, new HttpCallBack<HttpResponse<ObjectBaseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ObjectBaseModel> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * New keys are appended, stored and started. A key that is already known is restarted only
     * when flag is true. Example: with flag false, re-adding a failed download leaves it in state
     * 3; with flag true, it becomes state 1 and starts again. A key repeated within the same list
     * takes the known-key branch the second time.
     */
    public void downLoadFile(List<FileTransportModel> fileTransportList, final boolean flag) {

        for(FileTransportModel fileTransportModel : fileTransportList) {
            if(!fileTransportMap.containsKey(fileTransportModel.getKey())) {
                fileTrasportList.add(fileTransportModel.getKey());
                fileTransportMap.put(fileTransportModel.getKey(), fileTransportModel);
                downLoad(fileTransportModel);
            } else {
                if(flag) {
                    // State 1 is set before the restart; this is one of the states
                    // initTransportData resumes after a restart.
                    fileTransportMap.get(fileTransportModel.getKey()).setState(1);
                    downLoad(fileTransportMap.get(fileTransportModel.getKey()));
                }
            }
        }
        // The rebuild, title check, sort and notification happen once, after the whole batch.
        setTransportList();
        addFinishedTitleData();
        sortFileTransportList();
        notifyAllOnMainThread("onTransportDataChange", true);
    }

    /**
     * Same shape as downLoadFile, but each start goes through the single-thread upload executor.
     */
    public void uploadFile(List<FileTransportModel> fileTransportList, final boolean flag) {

        for(FileTransportModel fileTransportModel : fileTransportList) {
            if(!fileTransportMap.containsKey(fileTransportModel.getKey())) {
                fileTrasportList.add(fileTransportModel.getKey());
                fileTransportModel.setKey(fileTransportModel.getKey());
                fileTransportMap.put(fileTransportModel.getKey(), fileTransportModel);
                asynUpload(fileTransportModel);
            } else {
                if(flag) {
                    fileTransportMap.get(fileTransportModel.getKey()).setState(1);
                    asynUpload(fileTransportMap.get(fileTransportModel.getKey()));
                }
            }
        }
        setTransportList();
        addFinishedTitleData();
        sortFileTransportList();
        notifyAllOnMainThread("onTransportDataChange", true);
    }

    /**
     * Delegates to the file task manager's convert task, which returns the UploadTask type from
     * the upload2 package rather than the one used above.
     */
    public com.dalrinor.file.task.upload2.UploadTask copyFile(String objectMd5, FileUtils.FileType fileType, FileUtils.FileType targetFileType) {
        return FileTaskManager.getInstance().newConvertTask(objectMd5, fileType, targetFileType);
    }
}
