/*
 * Pulls incremental changes for members, member-department links and departments from the server
 * and writes them to local tables. Each method sends that table's stored watermark as the identity
 * parameter. On a successful reply it starts a new thread that applies inserts, updates and
 * deletes, stores the reply's maxIdentity as the new watermark, and only then calls onSuccess.
 * Because of that thread, onSuccess and any storage-failure onFail run on the worker thread, not
 * on the HTTP callback's thread.
 */
package com.dalrinor.im.model;

import android.util.Log;

import com.dalrinor.common.bean.CodeMessage;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBOrgInfoMemberModel;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.bean.DBOrgInfoMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LoginModelImpl implements LoginModel {


    @Override
    public void getUser(final HttpInterface httpInterface) {
        HashMap<String, String> params = new HashMap<>();
        // identity carries the member table's last stored watermark, so the server returns only
        // changes after it.
        params.put("identity", String.valueOf(DBMemberModel.getInstance().getIncrementTime()));
        Log.e("okhttp","人员增量："+params.toString());
        HttpManager.get(HttpManager.getAPI() + "Department/UserIncrement", params, new HttpCallBack<HttpResponse<IncrementResponse<DBMember>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBMember>> response) {
                // Here a failed or null response reports the generic connection-error message, not
                // the server's own msg.
                if (response == null || !response.isSuccess()) {
                    httpInterface.onFail(CodeMessage.CM_HTTP_CONNECTION_ERROR.getMessage());
                    return;
                }
                Log.e("okhttp","人员增量:"+response.toString());

                //集中异步处理数据存库操作
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<DBMember> list;
                            IncrementResponse<DBMember> datas = response.getData();
                            // Inserts and updates are merged into one list and written with a
                            // single insert call; when both are empty, insert still runs with an
                            // empty list.
                            list = new ArrayList<>();
                            // A null payload or a null insert, update or delete list throws
                            // NullPointerException, which the catch below turns into onFail.
                            if (datas.getInsert().size() > 0) {
                                List<DBMember> insertDatas = response.getData().getInsert();
                                list.addAll(insertDatas);
                            }
                            if (datas.getUpdate().size() > 0) {
                                List<DBMember> updateDatas = response.getData().getUpdate();
                                list.addAll(updateDatas);
                            }
                            DBMemberModel.getInstance().insert(list);
                            if (datas.getDelete().size() > 0) {
                                DBMemberModel.getInstance().deletes(response.getData().getDelete());
                            }
                            // The watermark advances only after all writes succeed. If any step
                            // throws, it stays put, onFail is called and the next sync asks
                            // for the same range again.
                            DBMemberModel.getInstance().setIncrementTime(response.getData().getMaxIdentity());
                            httpInterface.onSuccess(response.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            httpInterface.onFail(e.getMessage());
                        }
                    }
                });
                thread.start();
            }
        });
    }

    @Override
    public void initOAData() {
    }

    @Override
    public void getUserDept(HttpInterface<IncrementResponse<DBOrgInfoMember>> httpInterface) {
        HashMap<String,String> map = new HashMap<>();
        // Uses the link table's own watermark, which is kept apart from the member and department
        // watermarks.
        map.put("identity", String.valueOf(DBOrgInfoMemberModel.getInstance().getIncrementTime()));
        HttpManager.get(HttpManager.getAPI() + "Department/UserDeptIncrement", map, new HttpCallBack<HttpResponse<IncrementResponse<DBOrgInfoMember>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBOrgInfoMember>> response) {
                // A null or unsuccessful response reports a generic connection error to the
                // listener.
                if (response == null || !response.isSuccess()) {
                    httpInterface.onFail(CodeMessage.CM_HTTP_CONNECTION_ERROR.getMessage());
                    return;
                }
                //集中异步处理数据存库操作
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IncrementResponse<DBOrgInfoMember> datas = response.getData();
                            if (datas.getInsert().size() > 0) {
                                // Unlike getUser, inserts and updates each go through their own
                                // insertOrReplaceInTx call.
                                DBOrgInfoMemberModel.getInstance().insertOrReplaceInTx(response.getData().getInsert());
                            }
                            if (datas.getUpdate().size() > 0) {
                                DBOrgInfoMemberModel.getInstance().insertOrReplaceInTx(response.getData().getUpdate());
                            }
                            if (datas.getDelete().size() > 0) {
                                DBOrgInfoMemberModel.getInstance().deletes(datas.getDelete());
                            }
                            // setTotal on the department model runs after the link watermark is
                            // stored, so an exception from it reports onFail with the watermark
                            // already moved.
                            DBOrgInfoMemberModel.getInstance().setIncrementTime(response.getData().getMaxIdentity());
                            DBOrgInfoModel.getInstance().setTotal();
                            httpInterface.onSuccess(response.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            httpInterface.onFail(e.getMessage());
                        }
                    }
                });
                thread.start();
            }
        });
    }

    @Override
    public void getDept(final HttpInterface<IncrementResponse<DBOrgInfo>> httpInterface) {
        HashMap<String,String> map = new HashMap<>();
        // identity carries the department table's own watermark.
        map.put("identity", String.valueOf(DBOrgInfoModel.getInstance().getIncrementTime()));
        HttpManager.get(HttpManager.getAPI() + "Department/DeptIncrement", map, new HttpCallBack<HttpResponse<IncrementResponse<DBOrgInfo>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBOrgInfo>> response) {
                if (response == null || !response.isSuccess()) {
                    // Unlike the other two methods, this failure passes the server's msg when a
                    // response exists.
                    httpInterface.onFail(response != null ? response.getMsg() : "");
                    return;
                }
                //集中异步处理数据存库操作
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // An exception is reported through onFail, and the watermark is not
                        // advanced.
                        try {
                        IncrementResponse<DBOrgInfo> datas = response.getData();
                        if (datas.getInsert().size() > 0) {
                            List<DBOrgInfo> list = response.getData().getInsert();
                            // Only inserted departments go through setIsOrgDeleted; updates are
                            // stored as received via insertOrReplace.
                            List<DBOrgInfo> insertOrgList = setIsOrgDeleted(list);
                            DBOrgInfoModel.getInstance().insert(insertOrgList);
                        }
                        if (datas.getUpdate().size() > 0) {
                            DBOrgInfoModel.getInstance().insertOrReplace(response.getData().getUpdate());
                        }
                        if (datas.getDelete().size() > 0) {
                            DBOrgInfoModel.getInstance().deletes(response.getData().getDelete());
                        }
                        DBOrgInfoModel.getInstance().setIncrementTime(response.getData().getMaxIdentity());
                        httpInterface.onSuccess(response.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            httpInterface.onFail(e.getMessage());
                        }
                    }
                });
                thread.start();
            }
        });
    }

    /**
     * Normalizes the delete flag in place: 1 stays 1, and any other value becomes 0, so 2 becomes
     * 0. Returns the same list it was given.
     */
    private List<DBOrgInfo> setIsOrgDeleted(List<DBOrgInfo> list) {
        for (DBOrgInfo item : list) {
            if (item.getIs_delete() != 1) {
                item.setIs_delete(0);
            }
        }
        return list;
    }

    /**
     * Returns its argument with no change to any item.
     */
    private List<DBMember> setIsMemberDeleted(List<DBMember> list) {
        return list;
    }
}
