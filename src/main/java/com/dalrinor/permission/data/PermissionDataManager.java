/*
 * Caches the permission ids granted to the logged-in user and answers permission checks against
 * them, fetching from the server when the in-memory set is empty. Each request carries the last
 * stored version. A first or changed version replaces the set and persists it with the version,
 * raising a red-dot flag when new ids appear; an unchanged version reloads the persisted set.
 * Callers that arrive while a fetch is pending are queued and answered from the same response, and
 * observers get "onPermissionChange" after a successful one. A separate per-form cache holds
 * user-scope data fetched on demand.
 */
package com.dalrinor.permission.data;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.permission.common.PermissionConstants;
import com.dalrinor.permission.data.model.bean.PermissionUserModel;
import com.dalrinor.permission.data.model.request.PermissionUserGetRequest;
import com.dalrinor.permission.data.model.request.PermissionWorkspaceRequestModel;
import com.dalrinor.permission.data.model.response.PermissionResponse;
import com.dalrinor.common.prefs.DbFileNames;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class PermissionDataManager extends BaseManager {
    // id 为空，无法判断
    public final static Integer sPermissionUnknown = -1;
    // 有权限
    public final static Integer sPermissionAllow = 0;
    // 无权限
    public final static Integer sPermissionUnAllow = 1;
    // 获取权限数据失败
    public final static Integer sPermissionError = 2;

    public final static Integer REPORT = 81;
    public final static Integer TASK = 82;
    public final static Integer OA = 83;
    public final static Integer ATTENDANCE= 84;
    public final static Integer CRM = 85;
    public final static Integer SERVICE = 86;
    public final static Integer DATA_CENTER = 87;
    public final static Integer OPERATION_REFERENCE = 88;
    public final static Integer DATA_TRACK = 89;
    public final static Integer HR = 90;
    public final static Integer YUN = 91;
    public final static Integer DRP = 92;

    /**
     * Lazily created singleton; after clearInstance the next getInstance builds a fresh one and
     * rereads the stored version.
     */
    private static PermissionDataManager _instance = null;
    /**
     * Each granted id is stored as both key and value, so membership is a get and values() yields
     * the id list.
     */
    private Map<Long, Long> moduleIdMap = new HashMap<>();
    /**
     * Per-form user-scope results keyed by form class, filled only by successful responses.
     */
    private Map<Long, PermissionUserModel> moduleUserMap = new HashMap<>();
    /**
     * Callbacks waiting on the workspace fetch; a non-empty list means a request is already in
     * flight.
     */
    private ArrayList<HttpInterface<List<Long>>> workspaceInterfaces = new ArrayList<>();
    private ExecutorService mThread = Executors.newSingleThreadExecutor();
    // 服务器权限数据版本
    private Integer permissionVersion = 0;

    /**
     * The file name comes from the permission module name, so the cached set, version and red-dot
     * flag share one store.
     */
    private SPUtils spUtils = new SPUtils(DbFileNames.getFileName(PermissionConstants.moduleName));

    public static PermissionDataManager getInstance() {
        if (_instance == null) {
            _instance = new PermissionDataManager();
            // Seeding from storage makes the first request send the last saved version instead of
            // 0. When the response carries that same version, the persisted set is reloaded.
            _instance.permissionVersion = _instance.fetchLocalVersion();
        }
        return _instance;
    }

    /**
     * Callbacks still queued on a pending fetch are dropped with the list and are not answered.
     */
    public static void clearInstance() {
        if (null != _instance) {
            _instance.moduleIdMap.clear();
            _instance.moduleUserMap.clear();
            _instance.workspaceInterfaces.clear();
        }
        _instance = null;
    }

    private PermissionDataManager() {
    }

    private String redDotTagKey() {
        return "hasRedDot";
    }

    private String versionDataKey() {
        return "versionDataKey";
    }

    private String versionKey() {
        return "versionIdKey";
    }

    /**
     * 无本地缓存或出现新的权限id时标记小红点，并缓存当前权限数据与版本
     */
    private void checkDataAndSave() {

        // Starts true, so having no saved copy marks the red dot. Example: saved {5, 7} and fresh
        // {5, 7, 9} sets the flag because 9 is absent; fresh {5} sets nothing, since ids were only
        // removed.
        boolean tThis = true;

        Map<Long, Long> tMap = fetchLocalData();
        if ( null != tMap) {
            tThis = false;

            Iterator iterator = moduleIdMap.keySet().iterator();
            while (iterator.hasNext()) {
                Long key = (Long)iterator.next();
                if (null == tMap.get(key)) {
                    tThis = true;
                    break;
                }
            }
        }

        // The flag is only ever raised here; this method never resets it to false.
        if (tThis) {
            saveHasRedDot(tThis);
        }

        // Saved after the comparison, so the next fetch compares against this set.
        saveLocalData(moduleIdMap);
        saveLocalVersion(permissionVersion);
    }

    /**
     * 缓存最后获取登陆用户权限范围数据
     * @param localData
     */
    private void saveLocalData(Map<Long, Long> localData) {
        spUtils.saveObject(versionDataKey(), localData);
    }

    /**
     * 获取最后缓存登陆用户权限范围数据
     */
    private Map<Long, Long> fetchLocalData() {
        Object object = spUtils.fetchObject(versionDataKey());
        // Unchecked cast of the stored object; both callers treat null as having no saved copy.
        return (Map<Long, Long>) object;
    }

    /**
     * 缓存最后获取登陆用户权限版本
     * @param localVersion
     */
    private void saveLocalVersion(int localVersion) {
        spUtils.putInt(versionKey(), localVersion);
    }

    /**
     * 获取最后缓存登陆用户权限版本
     */
    private int fetchLocalVersion() {
        return spUtils.getInt(versionKey());
    }

    /**
     * 保存提示小红点显示状态
     *
     * @param hasRedDot
     */
    public void saveHasRedDot(boolean hasRedDot) {
        spUtils.putBoolean(redDotTagKey(), hasRedDot);
    }

    /**
     * 获取提示小红点显示状态
     *
     * @return true表示可以显示
     */
    public boolean hasPermissionChange() {
        return spUtils.getBoolean(redDotTagKey(), false);
    }

    /**
     * 获取拥有权限的id集合，无缓存数据时从服务器获取
     */
    public void asyncFetchWorkspacePermission(final HttpInterface<List<Long>> httpInterface) {
        // A non-empty map answers at once with no request. An empty map goes to the server on
        // every call, including after a failed fetch or when the server granted nothing.
        if (moduleIdMap.size() > 0) {
            if (httpInterface != null) {
                httpInterface.onSuccess(fetchWorkspacePermission());
            }
        } else {
            asyncFetchWorkspacePermissionFromHttp(httpInterface);
        }
    }

    /**
     * 服务器返回的，拥有权限的id集合
     */
    private List<Long> fetchWorkspacePermission() {
        Collection<Long> values = moduleIdMap.values();
        // HashMap.values() is a view, not a List, so a new ArrayList is built; its order follows
        // map iteration, not the server's list.
        return  (values instanceof List) ? (List<Long>)values : new ArrayList<Long>(values);
    }

    /**
     * 是否拥有操作id的权限
     *
     * @param operationId 操作id
     * @return 未知 - sPermissionUnknown, 存在 - sPermissionAllow, 不存在 - sPermissionUnAllow
     */
    public int hasOperationPermissionForId(Long operationId) {
        // Checks whatever is loaded right now: an id in the map gives sPermissionAllow (0), a
        // missing id gives sPermissionUnAllow (1), and null gives sPermissionUnknown (-1). Before
        // anything is loaded, every non-null id reads as not allowed.
        if (null != operationId) {
            Long tNull = moduleIdMap.get(operationId);

            return (null != tNull) ? sPermissionAllow : sPermissionUnAllow;
        } else {
            return sPermissionUnknown;
        }
    }

    /**
     * 是否拥有操作id的权限，无缓存数据时先从服务器获取
     */
    public void hasOperationPermissionForId(final Long operationId, final DMListener<Integer> receive) {
        if ( null != operationId) {
            // Only an empty map triggers a fetch. The answer then comes from the freshly loaded
            // map, or is sPermissionError (2) if the fetch fails.
            if (moduleIdMap.size() <= 0) {
                asyncFetchWorkspacePermission(new HttpInterface<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> data) {
                        if (receive != null) {
                            receive.onFinish(hasOperationPermissionForId(operationId));
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (receive != null) {
                            receive.onFinish(sPermissionError);
                        }
                    }
                });
            } else {
                if (receive != null) {
                    receive.onFinish(hasOperationPermissionForId(operationId));
                }
            }
        } else {
            if (receive != null) {
                receive.onFinish(sPermissionUnknown);
            }
        }
    }

    /**
     * 批量判断操作id的权限
     * @param operationIds
     * @param receive : return list of Integer
     */
    public void hasOperationPermissionForIds(final List<Long> operationIds, final DMListener<List<Integer>> receive) {
        // Results are added in input order, one per id, so index i matches operationIds[i]; null
        // or empty input yields an empty list.
        final List<Integer> result = new ArrayList<>();

        asyncFetchWorkspacePermission(new HttpInterface<List<Long>>() {

            @Override
            public void onSuccess(List<Long> data) {
                if (operationIds != null && operationIds.size() > 0) {
                    for (Long operationId : operationIds) {
                        result.add(hasOperationPermissionForId(operationId));
                    }
                }

                if (receive != null) {
                    receive.onFinish(result);
                }
            }

            @Override
            public void onFail(String msg) {
                if (receive != null) {
                    // On failure every id maps to sPermissionError; nothing is built when receive
                    // is null.
                    if (operationIds != null && operationIds.size() > 0) {
                        for (Long operationId : operationIds) {
                            result.add(sPermissionError);
                        }
                    }
                    receive.onFinish(result);
                }
            }
        });
    }

    /**
     * 是否与模块相关联
     * @param moduleType module type
     */
    public boolean hasWorkspacePermissionInModuleType(Integer moduleType) {
        // Any negative module type counts as permitted without a lookup, so -1 gives true. Null
        // gives false, and 84 looks up id 84L.
        if ( moduleType != null && moduleType < 0 ) {
            return true;
        }

        return (null != moduleType) ? (null != moduleIdMap.get(moduleType.longValue())) : false;
    }

    /**
     * True only for sPermissionAllow; a null id or a missing id both give false.
     */
    public boolean permissionAllow(Long formClass) {
        return (hasOperationPermissionForId(formClass) == sPermissionAllow);
    }

    /**
     * 基于服务器版本控制，重新获取登陆用户权限id
     */
    public void asyncFetchWorkspacePermissionFromHttp(final HttpInterface<List<Long>> httpInterface) {
        // Intercept multiple requests, aggregated return
        workspaceInterfaces.add(httpInterface);
        // A caller arriving before the response only joins the queue. Two callers cause one
        // request, and workspaceHttpCallBack answers both.
        if (workspaceInterfaces.size() > 1) {
            return;
        }

        PermissionWorkspaceRequestModel paramsModel = new PermissionWorkspaceRequestModel();
        paramsModel.setModule("user");
        // 0 means no known version, which forces the server's list to be taken below.
        paramsModel.setVersion(permissionVersion);

        HttpManager.get(paramsModel, new HttpCallBack<HttpResponse<PermissionResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                workspaceHttpCallBack(e, null);
            }

            @Override
            public void onResponse(HttpResponse<PermissionResponse> dataResponse) {
                if (dataResponse.isSuccess()) {

                    // Example: with stored version 3, a response of 4 stores the new list and
                    // version 4. A response of 3 reloads the persisted set and ignores the
                    // response's list.
                    if (permissionVersion.equals(0)
                            || !permissionVersion.equals(dataResponse.getData().version)) {
                        List<Long> workSpaceData = dataResponse.getData().permissions;
                        permissionVersion = dataResponse.getData().version;
                        setupWorkspaceMap(workSpaceData);
                    } else {
                        // 版本未变，使用本地缓存数据
                        Map<Long, Long> tMap = fetchLocalData();
                        // With no persisted copy, the map stays as it was, possibly empty.
                        if ( null != tMap) {
                            moduleIdMap.clear();
                            moduleIdMap.putAll(tMap);
                        }
                    }
                }

                // Also runs for unsuccessful responses, so queued callers get onFail with the
                // server message.
                workspaceHttpCallBack(null, dataResponse);
            }
        });
    }

    /**
     * Answers every queued callback from the current map or with an error message. e is tested
     * before dataResponse, which is null on the network-error path.
     */
    private void workspaceHttpCallBack(Exception e, HttpResponse<PermissionResponse> dataResponse) {
        for (HttpInterface<List<Long>> item : workspaceInterfaces) {
            if (item != null) {
                if (e == null) {
                    if (dataResponse.isSuccess()) {
                        if (item != null) {
                            item.onSuccess(fetchWorkspacePermission());
                        }
                    } else {
                        if (item != null) {
                            item.onFail(dataResponse.getMsg());
                        }
                    }
                } else {
                    if (item != null) {
                        item.onFail(HttpCallBack.errorMessage(e));
                    }
                }
            }
        }

        // Emptied after dispatch, so the next fetch sends a new request instead of only queueing.
        workspaceInterfaces.clear();

        // The short-circuit keeps the null dataResponse of the error path from being read.
        // Observers are told after every successful response, even when the version is unchanged.
        if (e == null && dataResponse.isSuccess()) {
            notifyAllObservers("onPermissionChange");
        }
    }

    private void setupWorkspaceMap(List<Long> data) {
        // The new list replaces the old one rather than merging, so ids missing from the new list
        // lose permission.
        moduleIdMap.clear();

        for (Long item : data) {
            moduleIdMap.put(item, item);
        }

        // Must run after permissionVersion holds the new version, because it saves that version
        // along with the set.
        checkDataAndSave();
    }

    public void getPermissionUserFromHttp(final Long formClass, final HttpInterface<PermissionUserModel> httpInterface) {

        // With no callback there is nowhere to deliver a result, so no request is made.
        if (httpInterface == null) {
            return;
        }

        // 从本地缓存拿
        PermissionUserModel module = moduleUserMap.get(formClass);
        // A cache hit answers synchronously. Failures are not cached, so the next call retries.
        if (module != null) {
            httpInterface.onSuccess(module);
        } else {
            PermissionUserGetRequest request = new PermissionUserGetRequest();
            request.form_class = formClass;
            HttpManager.get(request, new HttpCallBack<HttpResponse<PermissionUserModel>>() {
                @Override
                public void onResponse(HttpResponse<PermissionUserModel> dataResponse) {
                    if (dataResponse.isSuccess()) {
                        // 放入缓存
                        moduleUserMap.put(formClass, dataResponse.getData());
                        httpInterface.onSuccess(dataResponse.getData());
                    } else {
                        httpInterface.onFail(dataResponse.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // The base handling runs first; the callback then gets the exception's own
                    // message.
                    httpInterface.onFail(e.getMessage());
                }
            });
        }
    }

    /**
     * Clears only the per-form user cache; the granted id set and its stored copy remain.
     */
    public void clearUserPermissionCacheData() {
        moduleUserMap.clear();
    }
}
