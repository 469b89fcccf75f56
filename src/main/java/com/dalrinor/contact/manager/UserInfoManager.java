/*
 * Keeps contact member data and runs the account and department requests for the app. Two maps
 * hold DBMember objects, one by uid and one by mail address; lookups go to those maps first, then
 * to DBMemberModel, and then to the server for any uid still missing. The incremental sync asks
 * for changes since a stored identity and writes them through ContactManager's executor. When the
 * write finishes, it moves the stored identity forward and rebuilds both maps. The login, config,
 * password and code methods send parameter maps to HttpManager and pass the HttpResponse on to the
 * caller's HttpInterface.
 */
package com.dalrinor.contact.manager;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.CodeMessage;
import com.dalrinor.common.bean.User;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.user.ModifyUserInfoRequestModel;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.contact.interfaces.UserInfoListener;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBUserLeaderModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBUserLeader;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.MD5;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * 用户信息管理
 */
public class UserInfoManager extends DataManager {

    /**
     * The single shared instance, created lazily by getInstance. Every cache method below locks on
     * this object.
     */
    private static UserInfoManager UserInfoManager;
    /**
     * Path that getUrl appends to HttpManager.getAPI(); only the uid batch lookup uses it.
     */
    private static String url = "/Department/User";
    private ExecutorService fixedService = Executors.newFixedThreadPool(3);//3个线程的线程池

    /**
     * 获取单例
     */
    public static synchronized UserInfoManager getInstance() {
        // getInstance is synchronized, so two threads calling it first at the same moment cannot
        // create two instances with two separate caches.
        if (UserInfoManager == null) {
            UserInfoManager = new UserInfoManager();
        }
        return UserInfoManager;
    }

    /**
     * Broadcast ids always get the fixed announcement drawable. Any other id is looked up through
     * getInfo (memory, then database), and the result goes to CircleHeader even when it is null.
     * Exceptions are caught, so drawing an avatar never throws to the caller.
     */
    public void displayFaceImage(View iconFace, String userid) {
        try {
            if (DBMemberModel.getInstance().isBroadcast(userid)) {
                CircleHeader.display(iconFace, R.drawable.icon_gonggao);
            } else {
                DBMember member = getInfo(userid);
                CircleHeader.display(iconFace, member);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Use this overload when the member is already loaded; it skips the broadcast check and the
     * lookup.
     */
    public void displayFaceImage(View iconFace, DBMember member) {
        try {
            CircleHeader.display(iconFace, member);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Maps uid to member. getInfo only adds non-null members, so a uid missing from the database
     * is looked up again on the next call.
     */
    private HashMap<String, DBMember> cache = new HashMap<>();
    /**
     * Maps each mail address to its member, so a member with two addresses appears twice. Unlike
     * the uid map, this one can store null for an address that was looked up and not found.
     */
    private HashMap<String, DBMember> mailUserCache = new HashMap<>();

    /**
     * Rebuilds both maps from every row in DBMemberModel. Clearing first drops members that a sync
     * has deleted. increment calls this after its database write, so the maps match the new rows.
     */
    public synchronized void setCache() {
        cache.clear();
        mailUserCache.clear();
        List<DBMember> list = DBMemberModel.getInstance().getAll();
        for (DBMember member : list) {
            cache.put(member.getUid(), member);
            setMailUserCache(member);
        }
    }

    public synchronized void clearCache() {
        cache.clear();
        mailUserCache.clear();
    }

    /**
     * member.setToModel() runs before getEmail_info is read. A null or empty mail list adds
     * nothing. If two members share an address, the member put last wins.
     */
    public synchronized void setMailUserCache(DBMember member) {
        if (member != null) {
            member.setToModel();
            if (member.getEmail_info() != null && member.getEmail_info().size() > 0) {
                for (String mail : member.getEmail_info()) {
                    mailUserCache.put(mail, member);
                }
            }
        }
    }

    /**
     * containsKey is used instead of checking get for null. A cached miss (a null value) is
     * therefore returned without asking the database again, until setCache or clearCache empties
     * the map.
     */
    public synchronized DBMember getInfoByAddress(String address) {
        DBMember userInfo = null;
        if (mailUserCache.containsKey(address)) {
            userInfo = mailUserCache.get(address);
        } else {
            userInfo = DBMemberModel.getInstance().getInfoNyMailAddress(address);
            mailUserCache.put(address, userInfo);
        }
        return userInfo;
    }

    /**
     * Memory first, then DBMemberModel.getInfo. Nothing here asks the server; see the listener
     * overload.
     */
    public synchronized DBMember getInfo(String userId) {
        DBMember userInfo = null;
        if (cache.containsKey(userId)) {
            userInfo = cache.get(userId);
        } else {
            userInfo = DBMemberModel.getInstance().getInfo(userId);
            if (userInfo != null) {
                cache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    /**
     * When the member is in memory or the database, the listener is called at once on the calling
     * thread. Otherwise a new one-element list goes to the network getInfo, so the caller's uid is
     * never changed.
     */
    public void getInfo(String uid, UserInfoListener<DBMember> userInfoListener) {
        DBMember userInfo = getInfo(uid);
        if (userInfo != null) {
            userInfoListener.onSuccess(userInfo);
        } else {
            List<String> list = new ArrayList<>();
            list.add(uid);
            getInfo(list, new HttpInterface<List<DBMember>>() {
                @Override
                public void onSuccess(List<DBMember> object) {
                    // Both an empty server result and a failed request end as onSuccess(null). The
                    // listener must treat null as "not found".
                    if (object.size() > 0) {
                        userInfoListener.onSuccess(object.get(0));
                    } else {
                        userInfoListener.onSuccess(null);
                    }
                }

                @Override
                public void onFail(String msg) {
                    userInfoListener.onSuccess(null);
                }
            });
        }
    }

    public void update(ModifyUserInfoRequestModel requestModel) {

    }

    public void updateList(List list, UserInfoListener<List<DBMember>> listener) {
        // Only the ids that DBMemberModel.getOffline returns from list are fetched from the
        // server. When there are none, the answer comes straight from the database.
        List<String> out = DBMemberModel.getInstance().getOffline(list);
        if (out.size() > 0) {
            getInfo(out, new HttpInterface<List<DBMember>>() {
                @Override
                public void onSuccess(List<DBMember> object) {
                    // The list is read from the database again only after getInfo has passed the
                    // server rows to insertOrUpdateSync. The result then covers ids that were
                    // already local and ids just fetched.
                    List<DBMember> data = DBMemberModel.getInstance().getMemberList(list);
                    listener.onSuccess(data);

                }

                @Override
                public void onFail(String msg) {

                }
            });
        } else {
            List<DBMember> data = DBMemberModel.getInstance().getMemberList(list);
            listener.onSuccess(data);
        }
    }

    /**
     * Wraps one uid in a list for updateList. The listener is only called when the returned list
     * is not empty; it then gets the first member.
     */
    public void updateInfo(String uid, final UserInfoListener<DBMember> listener) {
        List<String> list = new ArrayList<>();
        list.add(uid);
        updateList(list, new UserInfoListener<List<DBMember>>() {
            @Override
            public void onSuccess(List<DBMember> data) {
                if (data.size() > 0) {
                    DBMember member = data.get(0);
                    listener.onSuccess(member);
                }
            }
        });
    }

    /**
     * 是否已经登陆过了
     */
    public boolean isLogin() {
        // Login state is just whether a "user" object is stored in spLogin; the server is not
        // contacted.
        User user = WApplication.spLogin.getObject("user", User.class);
        return user != null;
    }

    private static String getUrl() {
        return HttpManager.getAPI() + url;
    }

    /**
     * 登陆校验方法
     */
    public void login(String userName, String password, final HttpInterface<User> httpInterface) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("username", userName);
        // The password goes through MD5.Md5 before it is put in the form. Every password field in
        // this class does the same.
        map.put("password", MD5.Md5(password));
        try {
            // The try block only catches exceptions thrown while HttpManager.post is called.
            // Exceptions inside the callbacks are not caught here.
            HttpManager.post(HttpManager.getAPI() + "/Department/UserLogin", map, new HttpCallBack<HttpResponse<User>>() {
                @Override
                public void onError(Call call, Exception e) {
                    log.e("Exception ==> " + e.getMessage());
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<User> response) {
                    log.e(" response ==> " + response);
                    if (response.isSuccess()) {
                        User user = response.getData();
                        // Copies id into uid on the returned user, so code that reads getUid finds
                        // the same value as getId.
                        user.setUid(user.getId());
                        httpInterface.onSuccess(response.getData());
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带公司ID的登陆方法
     *
     * @param userName      用户名
     * @param password      密码
     * @param companyid     公司ID
     * @param httpInterface 接口回调
     */
    public void login(String userName, String password, String companyid, final HttpInterface<User> httpInterface) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("username", userName);
        map.put("password", MD5.Md5(password));
        map.put("company_id", companyid);
        try {
            // Unlike the two-argument login, this one posts to the account API and sends
            // company_id as well.
            HttpManager.post(HttpManager.getAccountApi() + "/Account/Login", map, new HttpCallBack<HttpResponse<User>>() {
                @Override
                public void onError(Call call, Exception e) {
                    log.e("Exception ==> " + e.getMessage());
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<User> response) {
                    log.e(" response ==> " + response);
                    // This extra try catches failures inside the callback, such as a success
                    // response with no data, and reports them as the fixed login-failure message.
                    try {
                        if (response.isSuccess()) {
                            User user = response.getData();
                            user.setUid(user.getId());
                            httpInterface.onSuccess(response.getData());
                        } else {
                            httpInterface.onFail(response.getMsg());
                        }
                    } catch (Exception e) {
                        httpInterface.onFail("登录失败");
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置密码
     */
    public static void resetPwd(List<Long> uids, String pwd, final HttpInterface httpInterface) {
        HashMap<String, String> params = new HashMap<>();
        // uids are sent as a JSON array string. For example, the list 3, 7 becomes the parameter
        // value "[3,7]".
        params.put("uids", new Gson().toJson(uids));
        params.put("password", MD5.Md5(pwd));
        try {
            HttpManager.post(HttpManager.getAPI() + "/Department/UserPwd", params, new HttpCallBack() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(Object response) {
                    // The raw response is passed on without a success check, so the caller must
                    // check it.
                    httpInterface.onSuccess(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户上级数据
     */
    public static void userLeader(List<Long> uids, final HttpInterface httpInterface) {
        HashMap<String, String> params = new HashMap<>();
        // Same JSON array encoding as resetPwd, but under the key "id" and sent as a GET.
        params.put("id", new Gson().toJson(uids));
        HttpManager.get(HttpManager.getAPI() + "/Department/UserLeader", params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Object response) {
                httpInterface.onSuccess(response);
            }
        });
    }

    /**
     * 人员增量
     */
    public void increment(final HttpInterface httpInterface) {
        HashMap<String, String> params = new HashMap<>();
        // The stored identity marks how far the last sync got; the server answers with the
        // inserts, updates and deletes made after it, plus a new maximum identity.
        long identifyNo = DBMemberModel.getInstance().getIncrementTime();
        params.put("identity", String.valueOf(identifyNo));
        Log.e("okhttp", "人员增量：" + params.toString());
        HttpManager.get(HttpManager.getAPI() + "/Department/UserIncrement", params, new HttpCallBack<HttpResponse<IncrementResponse<DBMember>>>() {

            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBMember>> response) {
                // A null or failed response reports the generic connection error, and nothing is
                // queued.
                if (response == null || !response.isSuccess()) {//返回数据异常
                    httpInterface.onFail(CodeMessage.CM_HTTP_CONNECTION_ERROR.getMessage());
                    return;
                }
                Log.e("okhttp", "人员增量:" + response.toString());
                // The database work runs as a task on ContactManager instead of inside the HTTP
                // callback.
                ContactManager.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IncrementResponse<DBMember> dataBody = response.getData();
                            // Inserts and updates go into one list, so they are written in a
                            // single insertOrUpdateSync call.
                            List<DBMember> updates = new ArrayList<>();
                            if (dataBody.getInsert().size() > 0) {
                                List<DBMember> insertDatas = response.getData().getInsert();
                                List<DBMember> insertDatasIsDeleted = insertDatas;
                                updates.addAll(insertDatasIsDeleted);
                            }
                            if (dataBody.getUpdate().size() > 0) {
                                List<DBMember> updateDatas = response.getData().getUpdate();
                                List<DBMember> updateDatasIsDeleted = updateDatas;
                                updates.addAll(updateDatasIsDeleted);
                            }
                            // Deletes are applied before the upsert is started.
                            if (dataBody.getDelete().size() > 0) {
                                DBMemberModel.getInstance().deletes(response.getData().getDelete());
                            }
                            DBMemberModel.getInstance().insertOrUpdateSync(updates, new DMListener<List<DBMember>>() {
                                @Override
                                public void onFinish(List<DBMember> obj) {
                                    // Order inside onFinish: report success, move the identity
                                    // forward, then rebuild the maps. For example, if the stored
                                    // identity was 120 and getMaxIdentity returns 135, the next
                                    // call sends identity "135".
                                    httpInterface.onSuccess(response.getData());
                                    DBMemberModel.getInstance().setIncrementTime(response.getData().getMaxIdentity());
                                    setCache();
                                }
                            });
                        } catch (Exception e) {
                            httpInterface.onFail(e.getMessage());

                        }
                    }
                });
            }
        });
    }

    /**
     * Sets is_delete to 0 unless it is exactly 1. For example, the values 1, 2 and 0 become 1, 0
     * and 0. If reading the value throws, the field is also set to 0. The same list object is
     * returned.
     */
    private List<DBMember> setIsDeleted(List<DBMember> list) {
        for (DBMember model : list) {
            try {
                if (model.getIs_delete() != 1) {
                    model.setIs_delete(0);
                }
            } catch (Exception e) {
                model.setIs_delete(0);
            }
        }
        return list;
    }

    /**
     * 根据id获取成员信息
     */
    public void getInfo(List<String> uids,final HttpInterface<List<DBMember>> httpInterface) {
        //数据库中查找
        if (uids.size() <= 0) {
            // An empty id list gets an empty success at once, with no lookup and no request.
            httpInterface.onSuccess(new ArrayList<>());
            return;
        }
        // Each uid found in memory or the database is removed from the caller's list. That list is
        // changed in place and ends up holding only the ids still missing.
        final List<DBMember> result = new ArrayList<>();
        Iterator<String> iter = uids.iterator();
        while (iter.hasNext()) {
            String uid = iter.next();
            DBMember user = this.getInfo(uid);
            if (user != null) {
                result.add(user);
                iter.remove();
            }
        }

        // When every uid was found locally, success is reported and no request is sent.
        if (uids.size() <= 0) {
            httpInterface.onSuccess(result);
            return;
        }

        //网络拉取
        HashMap<String, String> params = new HashMap<>();
        // Only the ids still missing are sent, joined by Utils.listToString into the "uids"
        // parameter.
        params.put("uids", Utils.listToString(uids));
        HttpManager.get(getUrl(), params, new HttpCallBack<HttpResponse<List<DBMember>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(e.toString());
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<DBMember>> response) {
                // A null, failed or empty-data response reports the generic connection error. In
                // that case the local hits already gathered are not passed back.
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    httpInterface.onFail(CodeMessage.CM_HTTP_CONNECTION_ERROR.getMessage());
                    return;
                }
                List<DBMember> list = response.getData();
                // Server rows go to insertOrUpdateSync but not into the uid map; a later
                // getInfo(uid) picks them up from the database. The result lists local hits first,
                // then server rows.
                DBMemberModel.getInstance().insertOrUpdateSync(list);
                result.addAll(list);
                httpInterface.onSuccess(result);
            }
        });
    }

    public void userLeaderIncrement(final HttpInterface httpInterface) {
        HashMap<String, String> map = new HashMap<>();
        // Works like increment, but uses DBUserLeaderModel's own stored identity and tables.
        long identifyNo = DBUserLeaderModel.getInstance().getIncrementTime();
        map.put("identity", String.valueOf(identifyNo));
        HttpManager.get(HttpManager.getAPI() + "/Department/UserLeaderIncrement", map, new HttpCallBack<HttpResponse<IncrementResponse<DBUserLeader>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBUserLeader>> response) {
                ContactManager.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.isSuccess()) return;

                        if (response.getData().getInsert().size() > 0) {
                            // Inserts and updates are written by separate insertOrReplaceInTx
                            // calls. Deletes follow, through deleteInTx.
                            DBUserLeaderModel.getInstance().insertOrReplaceInTx(response.getData().getInsert());
                        }
                        if (response.getData().getUpdate().size() > 0) {
                            DBUserLeaderModel.getInstance().insertOrReplaceInTx(response.getData().getUpdate());
                        }
                        if (response.getData().getDelete().size() > 0) {
                            DBUserLeaderModel.getInstance().deleteInTx(response.getData().getDelete());
                        }
                        // Updating the identity and calling onSuccess are queued on the single
                        // thread that DBUserLeaderModel exposes. Unlike increment, onSuccess gets
                        // the whole response, not just its data.
                        DBUserLeaderModel.getInstance().getSingleThread().submit(new Runnable() {
                            @Override
                            public void run() {
                                DBUserLeaderModel.getInstance().setIncrementTime(response.getData().getMaxIdentity());
                                httpInterface.onSuccess(response);
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * 获取用户配置
     */
    public void getUserConfig(String userName, String password, final HttpInterface<HttpResponse<User>> httpInterface) throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("username", userName);
        map.put("password", MD5.Md5(password));
        // No try block here; exceptions from HttpManager.post reach the caller through the
        // declared throws. The response is passed on without a success check.
        HttpManager.post(HttpManager.getAccountApi() + "/Account/UserConfig", map, new HttpCallBack<HttpResponse<User>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<User> response) {
                httpInterface.onSuccess(response);
            }
        });
    }

    /**
     * 编辑个人信息的接口
     */
    public void editUserInfo(DBMember bianJiUserInfo, HttpInterface<DBMember> httpInterface) {
        // Sends the member object itself as the PUT body. Code 0 counts as success and returns the
        // member from the response.
        HttpManager.put(HttpManager.getAPI() + "Department/User", bianJiUserInfo, new HttpCallBack<HttpResponse<DBMember>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e(e.toString());
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<DBMember> response) {
                if (response.getCode() == 0) {
                    DBMember dbMember = response.getData();
                    httpInterface.onSuccess(dbMember);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 请求验证码的接口
     */
    public void getIdentyfyCode(String phoneNum, final HttpInterface<Object> httpInterface) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", phoneNum);
        // Asks the account API to send a reset code to the mobile number. Code 0 is success; any
        // other code passes the server message to onFail.
        HttpManager.get(HttpManager.getAccountApi() + "Account/PwdResetSmsCode", map, new HttpCallBack<HttpResponse<Object>>() {

            @Override
            public void onError(Call call, Exception e) {
                log.e("错误");
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.getCode() == 0) {
                    httpInterface.onSuccess(response);
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 提交重置密码的接口
     */
    public void pwdReset(String phoneNum, String password1, String password2, String identyfy, final HttpInterface<HttpResponse<Object>> httpInterface) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", phoneNum);
        // Both new-password fields go through MD5.Md5 separately, so whether they match is left to
        // the server. The SMS code is sent as given.
        map.put("new_pwd_one", MD5.Md5(password1));
        map.put("new_pwd_two", MD5.Md5(password2));
        map.put("sms_valid_code", identyfy);
        try {
            HttpManager.post(HttpManager.getAccountApi() + "/Account/PwdReset", map, new HttpCallBack<HttpResponse<Object>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<Object> response) {
                    if (response.getCode() == 0) {
                        httpInterface.onSuccess(response);
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码的接口
     */
    public void pwdEdit(String odlpwd, String newpwd, final HttpInterface<HttpResponse<Object>> httpInterface) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The old and new passwords are sent as a PUT to the account API. Code 0 is success, and
        // the whole response goes to onSuccess.
        map.put("old_pwd", MD5.Md5(odlpwd));
        map.put("password", MD5.Md5(newpwd));
        try {
            HttpManager.put(HttpManager.getAccountApi() + "Account/UserPwd", map, new HttpCallBack<HttpResponse<Object>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<Object> response) {
                    if (response.getCode() == 0) {
                        httpInterface.onSuccess(response);
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
