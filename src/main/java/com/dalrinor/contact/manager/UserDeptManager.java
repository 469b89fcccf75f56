/*
 * Syncs department-member rows incrementally. increment sends the saved identity to the
 * UserDeptIncrement endpoint. On success it applies the changes to DBOrgInfoMemberModel on
 * ContactManager's pool: inserts and updates in transactions, then deletes. Afterwards, on the
 * model's single thread, it saves the server's max identity and calls onSuccess. Transport errors,
 * unsuccessful responses and exceptions while applying changes all end in onFail.
 */
package com.dalrinor.contact.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.im.db.DBOrgInfoMemberModel;
import com.dalrinor.im.db.bean.DBOrgInfoMember;

import java.util.HashMap;

import okhttp3.Call;

public class UserDeptManager {
    private static UserDeptManager userDeptManager;

    public static UserDeptManager getInstance() {
        if (userDeptManager == null) {
            userDeptManager = new UserDeptManager();
        }
        return userDeptManager;
    }

    /**
     * 公司部门用户的增量接口
     * @param httpInterface
     */
    public void increment(final HttpInterface<IncrementResponse<DBOrgInfoMember>> httpInterface) {
        HashMap<String,String> map = new HashMap<>();
        map.put("identity",String.valueOf(DBOrgInfoMemberModel.getInstance().getIncrementTime()));
        HttpManager.get(HttpManager.getAPI() + "Department/UserDeptIncrement", map, new HttpCallBack<HttpResponse<IncrementResponse<DBOrgInfoMember>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Transport failures reach the caller as the exception's message only.
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBOrgInfoMember>> response) {
                // For a null or failed response onFail is called, so a waiting caller is
                // told.
                if(response != null && response.isSuccess()){
                    ContactManager.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Exceptions while applying changes, such as a null list in the
                            // response, are reported through onFail instead of ending the pool
                            // task silently.
                            try {
                                IncrementResponse<DBOrgInfoMember> incrementResponse = response.getData();
                                // Inserts and updates both go through insertOrReplaceInTx, so a
                                // row already present is replaced rather than duplicated.
                                if(incrementResponse.getInsert().size()>0)
                                    DBOrgInfoMemberModel.getInstance().insertOrReplaceInTx(response.getData().getInsert());
                                if(incrementResponse.getUpdate().size()>0)
                                    DBOrgInfoMemberModel.getInstance().insertOrReplaceInTx(response.getData().getUpdate());
                                if(incrementResponse.getDelete().size()>0)
                                    DBOrgInfoMemberModel.getInstance().deletes(incrementResponse.getDelete());
                                // The identity is saved only after the insert, update and delete
                                // calls above have returned without throwing, so a failed apply
                                // keeps the old identity for the next request.
                                DBOrgInfoMemberModel.getInstance().getSingleThread().submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBOrgInfoMemberModel.getInstance().setIncrementTime(response.getData().getMaxIdentity());
                                        httpInterface.onSuccess(response.getData());
                                    }
                                });
                            }catch (Exception e){
                                httpInterface.onFail(e.getMessage());
                            }
                        }
                    });
                } else {
                    httpInterface.onFail("increment request failed");
                }
            }
        });
    }
}
