package com.dalrinor.user.model;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import app.log.LogUtil2;

import com.dalrinor.common.bean.CompanyInfo;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.IncrementListener;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.model.http.response.BasicIncrementResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.ConvertUtils;
import com.dalrinor.core.utils.EncryptUtils;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.LogUtil;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.mail2.utils.GsonUtil;
import com.dalrinor.phone.manager.PhoneManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.DepartmentSystemType;
import com.dalrinor.user.controller.bean.DeptTree;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.bean.CheckLeader;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.bean.UserPowerModel;
import com.dalrinor.user.model.database.UserDatabaseManager;
import com.dalrinor.user.model.database.dao.DBDepartmentDao;
import com.dalrinor.user.model.database.dao.DBUserDeptDao;
import com.dalrinor.user.model.database.dao.DBUserInfoDao;
import com.dalrinor.user.model.database.dao.DBUserLeaderDao;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserDept;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.database.entity.DBUserLeader;
import com.dalrinor.user.model.http.request.CheckCodeRequest;
import com.dalrinor.user.model.http.request.CheckIsLeaderRequest;
import com.dalrinor.user.model.http.request.CurrentUserSubDimissionRequest;
import com.dalrinor.user.model.http.request.DepartmentRequest;
import com.dalrinor.user.model.http.request.DeptIncrementRequest;
import com.dalrinor.user.model.http.request.QuickLoginRequest;
import com.dalrinor.user.model.http.request.UserConfigRequest;
import com.dalrinor.user.model.http.request.UserDeptIncrementRequest;
import com.dalrinor.user.model.http.request.UserIncrementRequest;
import com.dalrinor.user.model.http.request.UserInfoRequest;
import com.dalrinor.user.model.http.request.UserLeaderIncrementRequest;
import com.dalrinor.user.model.http.request.UserLoginRequest;
import com.dalrinor.user.model.http.request.UserPowerRequest;
import com.dalrinor.user.model.manager.UserStatusManager;
import com.dalrinor.user.utils.UserUtil;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscriber;

/**
 * Subclass of BaseManager, whose notifyAllObservers carries the loginSuccess,
 * switchCompanySuccess, logoutSuccess and usersInfoDidChange broadcasts sent from here. Callers
 * reach one shared instance through getInstance. clearInstance tears it down, so the next call
 * starts with empty caches and a new database connection.
 */
public class UserDataManager extends BaseManager {
    /**
     * Created on first use by getSpUtils and set back to null by clearData. It stores the four
     * increment identities under the keys used by the increment methods.
     */
    private SPUtils spUtils;
    /**
     * Opened lazily by getUserDatabaseManager. clearData closes it and sets it to null, so every
     * database method after a clear reconnects on its first query.
     */
    private UserDatabaseManager userDatabaseManager;
    /**
     * User rows keyed by uid. Entries come from getMemberName, getUserInfo, getUserList, the
     * insert helpers and setUserToCache. A user increment evicts every uid it touched, so later
     * reads reload those users from the database.
     */
    private LongSparseArray<DBUserInfo> userCache = new LongSparseArray<>();
    /**
     * Listeners waiting for a getUserInfo lookup, keyed by uid. Only the first listener for a uid
     * starts the database and HTTP lookup. The rest queue here until handlerUserCallbacks answers
     * them all and removes the key.
     */
    private LongSparseArray<List<DMListener<DBUserInfo>>> userCallbacks = new LongSparseArray<>();

    /**
     * Department picker items keyed by department id, each holding its whole child subtree as
     * built by getChildren. It is cleared after department and membership increments, because the
     * stored children would otherwise keep the old users and departments.
     */
    private LongSparseArray<UserItem> userItemCache = new LongSparseArray<>();
    /**
     * Direct subordinate relation rows keyed by leader uid, filled by getSubordinate. The same
     * list objects are handed to callers and changed in place by updateLeaderTotalAndLevel. A
     * leader increment clears the whole cache.
     */
    private LongSparseArray<List<DBUserLeader>> userSubordinateCache = new LongSparseArray<>();
    /**
     * Single departments keyed by id, filled by the cache-first lookups and dropped by
     * clearDeptDataCache.
     */
    private LongSparseArray<DBDepartment> deptCache = new LongSparseArray<>();
    /**
     * Direct sub departments keyed by parent id, leaving out deleted and dimission ones, filled
     * only by getDepartmentByDeptId.
     */
    private LongSparseArray<List<DBDepartment>> subDeptCache = new LongSparseArray<>();
    /**
     * Child sets of the built department tree, keyed by the department id as a string. It is
     * filled while getDeptAndUserFromTree walks deptTree.
     */
    private Map<String, Set<UserItem>> departTreeCache = new HashMap<>();
    /**
     * Listeners waiting for a getDepartment lookup, keyed by department id. The first one starts
     * the lookup, and handlerDepartmentCallbacks answers and removes each.
     */
    private LongSparseArray<List<DMListener<DBDepartment>>> deptCallbacks = new LongSparseArray<>();
    /**
     * Department tree with users, built by setDeptTree(true) and set to null by
     * setDeptTree(false). The tree-based selection cascades read it and deliver nothing until it
     * exists.
     */
    private DeptTree deptTree;
    /**
     * Selection state for the picker. addCheckedItem, addDepartAndSuperIfNeed,
     * removeDepartAndSuperIfNeed and the cascade methods use it without a null check, so
     * setCheckedOptions must run before them.
     */
    private UserOptions options;
    /**
     * Only stored and returned through setCheckedListener and getCheckedListener; nothing in this
     * class calls it.
     */
    private UserCheckedListener checkedListener;
    /**
     * Set by getInstance and cleared by clearInstance.
     */
    private static UserDataManager userDataManager;

    /**
     * Double-checked lazy creation. The outer test skips locking once the instance exists. The
     * inner test, under the class lock, stops two threads that both saw null from building two
     * instances.
     */
    public static UserDataManager getInstance() {
        if (userDataManager == null) {
            synchronized (UserDataManager.class) {
                if (userDataManager == null) {
                    userDataManager = new UserDataManager();
                }
            }
        }
        return userDataManager;
    }

    /**
     * Synchronous name lookup on the calling thread: the cache first, then a primary-key load. An
     * unknown uid yields an empty string and is not cached, so every later call for it queries the
     * database again.
     */
    public String getMemberName(long uid) {
        DBUserInfo user = userCache.get(uid);
        if (user == null) {
            user = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().load(uid);
            if (user == null) {
                return "";
            }
            // Converted with setToModel before caching, so the cached row is in the same form that
            // getUsersInfoFromDB produces.
            user.setToModel();
            userCache.put(user.getId(), user);
        }

        return user.getUsername();
    }

    /**
     * 清除数据
     */
    public static void clearInstance() {
        // Clears the caches and closes the database of the current instance before dropping it.
        // UserStatusManager is cleared even when no instance exists.
        if (userDataManager != null) {
            userDataManager.clearData();
            userDataManager = null;
        }
        UserStatusManager.clearInstance();
    }

    public class textModel {
        private String dept_name;
        private int position;
    }

    /**
     * Resets the user, callback, item and department caches and closes the connection. The next
     * database or preferences access recreates both lazily through getUserDatabaseManager and
     * getSpUtils.
     */
    public void clearData() {
        if (userDataManager.userDatabaseManager != null) {
            userDataManager.userDatabaseManager.close();
            userDataManager.userDatabaseManager = null;
        }

        userCache.clear();
        userCallbacks.clear();

        userItemCache.clear();
        clearDeptDataCache();

        deptCallbacks.clear();

        spUtils = null;
    }

    /**
     * Drops only the three department caches. Callers that change departments or memberships also
     * clear userItemCache, whose items embed children built from subDeptCache.
     */
    private void clearDeptDataCache() {
        deptCache.clear();
        subDeptCache.clear();
        departTreeCache.clear();
    }

    /**
     * Synchronous. Returns every stored department, including deleted and dimission ones, with the
     * highest Dept_order first.
     */
    public List<DBDepartment> fetchAllDepartment() {
        QueryBuilder<DBDepartment> queryBuilder = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
        queryBuilder.orderDesc(new Property[]{DBDepartmentDao.Properties.Dept_order});
        return queryBuilder.list();
    }

    /**
     * Same query as fetchAllDepartment, but it skips departments of the DIMISSION system type.
     * Deleted rows are not filtered.
     */
    public List<DBDepartment> fetchAllValidDepartment() {
        QueryBuilder<DBDepartment> queryBuilder = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
        queryBuilder.where(DBDepartmentDao.Properties.System_type.notEq(Integer.valueOf(DepartmentSystemType.DIMISSION.getTypeId())));
        queryBuilder.orderDesc(new Property[]{DBDepartmentDao.Properties.Dept_order});
        return queryBuilder.list();
    }

    //获取某部门单个UserItem(含直属下级列表)
    public UserItem getDepartmentSelectItem(long deptId) {
        // A cached item is returned with the children it had when first built, until userItemCache
        // is cleared. On a miss the whole subtree is built at once, because getChildren calls back
        // into this method for each sub department. Example: department 5 with users 11 and 12 and
        // sub department 7 yields children [user 11, user 12, item 7], and item 7 already holds
        // its own children. Type 2 marks a department item; this item carries only the id, not the
        // DBDepartment.
        UserItem item = userItemCache.get(deptId);
        if (item == null) {
            item = new UserItem();
            item.setId(String.valueOf(deptId));
            item.setType(2);
            List<UserItem> children = getChildren(deptId);
            item.setChildren(children);
            userItemCache.put(deptId, item);
        }
        return item;
    }

    //获取某部门的子部门
    public void getDeptData(final long deptId, final DMListener<List<UserItem>> listener) {
        // Runs fetchDeptData inside the Observable. A query failure reaches the listener as an
        // empty list. The listener is not null-checked.
        Observable.create(new Observable.OnSubscribe<List<UserItem>>() {
            @Override
            public void call(Subscriber<? super List<UserItem>> subscriber) {
                subscriber.onNext(fetchDeptData(deptId));
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<UserItem>>() {
            @Override
            public void call(List<UserItem> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<UserItem>());
            }
        });
    }

    //获取某部门的用户及子部门
    public void getDeptAndUserData(final long deptId, final DMListener<List<UserItem>> listener) {
        Observable.create(new Observable.OnSubscribe<List<UserItem>>() {
            @Override
            public void call(Subscriber<? super List<UserItem>> subscriber) {
                // Users of the department come first, as type 1 items carrying their DBUserInfo.
                // Its direct sub departments follow as type 2 items. Members of deeper departments
                // are not included.
                List<UserItem> list = new ArrayList<>();
                List<DBUserInfo> users = getUserInfoByDeptId(deptId);

                for (DBUserInfo u : users) {
                    UserItem item = new UserItem();
                    item.setId(String.valueOf(u.getId()));
                    item.setType(1);
                    item.setItem(u);
                    list.add(item);
                }

                list.addAll(fetchDeptData(deptId));

                subscriber.onNext(list);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<UserItem>>() {
            @Override
            public void call(List<UserItem> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<UserItem>());
            }
        });
    }

    /**
     * 获取部门下子节点
     */
    public List<UserItem> getChildren(long deptId) {
        // Users come before departments, each group in the order its query returns. User items
        // here hold only the id. Department items are the cached, recursively filled items from
        // getDepartmentSelectItem, so one call builds the whole subtree below deptId.
        List<UserItem> children = new ArrayList<>();

        List<DBUserInfo> userItems = getUserInfoByDeptId(deptId);
        for (DBUserInfo u : userItems) {
            UserItem userItem = new UserItem();
            userItem.setId(String.valueOf(u.getId()));
            userItem.setType(1);
            children.add(userItem);
        }

        List<DBDepartment> deptList = getDepartmentByDeptId(deptId);
        for (DBDepartment dept: deptList){
            children.add(getDepartmentSelectItem(dept.getId()));
        }

        return children;
    }

    public List<UserItem> fetchDeptData(long deptId) {
        // One level only. Each direct sub department from getDepartmentByDeptId becomes a type 2
        // item that carries the DBDepartment itself but no children.
        List<UserItem> list = new ArrayList<>();
        List<DBDepartment> deptList = getDepartmentByDeptId(deptId);
        for (DBDepartment dept : deptList) {
            UserItem item = new UserItem();
            item.setId(String.valueOf(dept.getId()));
            item.setType(2);
            item.setItem(dept);
            list.add(item);
        }
        return list;
    }

    /**
     * Posts the users string unchanged and hands the raw response to the caller's callback.
     */
    public void getCheckNums(String users, HttpCallBack<BasicResponse<Map>> back) {
        CheckCodeRequest checkCodeRequest = new CheckCodeRequest(users);
        HttpManager.postString(checkCodeRequest,back);
    }

    /**
     * Network check of one uid. A transport error and a response with isSuccess false both reach
     * listener.onError, carrying the exception message or the server message. Success passes the
     * is_leader flag. A null listener is allowed.
     */
    public void checkLeader(long uid, final DMListener<Boolean> listener) {
        CheckIsLeaderRequest request = new CheckIsLeaderRequest(uid);
        HttpManager.get(request, new HttpCallBack<HttpResponse<CheckLeader>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                super.onError(call, e);

                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<CheckLeader> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(response.getData().isIs_leader());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Synchronous. Only users whose id is greater than 10000 are returned, with no deleted-user
     * filter and no ordering.
     */
    public List<DBUserInfo> getAllUser() {
        QueryBuilder<DBUserInfo> queryBuilder = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();
        queryBuilder.where(DBUserInfoDao.Properties.Id.gt(Integer.valueOf(10000)));
        return queryBuilder.list();
    }

    /**
     * Starts a new plain thread on each call. The action runs on that thread, not on the database
     * scheduler or the main thread.
     */
    public void asyncgetAllUser(final Action1<? super List<DBUserInfo>> action) {
        new Thread(() -> action.call(getAllUser())).start();
    }

    /**
     * Synchronous. Returns every leader relation row, including rows marked deleted.
     */
    public List<DBUserLeader> getAllUserLeaderInfo() {
        QueryBuilder<DBUserLeader> queryBuilder = getUserDatabaseManager().getDaoSession().getDBUserLeaderDao().queryBuilder();
        return queryBuilder.build().list();
    }

    //获取离职人员
    public void getUserDismission(final DMListener<List<DBUserInfo>> listener) {
        // Users with Is_delete equal to 1, ordered by username. A query error gives an empty list,
        // and a null listener is ignored in both paths.
        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {
                QueryBuilder<DBUserInfo> queryBuilder = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();
                queryBuilder.where(DBUserInfoDao.Properties.Is_delete.eq(1));
                queryBuilder.orderAsc(new Property[]{DBUserInfoDao.Properties.Username});
                subscriber.onNext(queryBuilder.build().list());
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> list) {
                if (listener != null) listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (listener != null) listener.onFinish(new ArrayList<DBUserInfo>());
            }
        });
    }

    //切换
    public void swithCompany(String username, String password, final String companyId, final HttpCallBack<User> callBack) {
        // Builds the same request as login. The only difference is the event broadcast on success.
        UserLoginRequest request = new UserLoginRequest();
        // Without a username, the request carries type "2" instead of a name.
        if (!TextUtils.isEmpty(username)) {
            request.setUsername(username);
        } else {
            request.setType("2");
        }
        if (!TextUtils.isEmpty(password)) {
            // The password is sent as its MD5 string from EncryptUtils. An empty password leaves
            // the field unset.
            request.setPassword(EncryptUtils.encryptMD5ToString(password));
        }
        request.setCompanyId(companyId);
        HttpManager.postString(request, new HttpCallBack<BasicResponse<User>>() {

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                callBack.onError(call, e);
            }

            @Override
            public void onResponse(BasicResponse<User> response) {
                // On success, the companyId the caller asked for is written onto the returned user
                // before the callback, and then observers get switchCompanySuccess. A server
                // failure is wrapped in an Exception and delivered with a null Call.
                if (response.isSuccess()) {
                    User user = response.getData();
                    user.setCompanyId(companyId);
                    callBack.onResponse(user);
                    UserDataManager.this.notifyAllObservers("switchCompanySuccess", response.getData());
                } else {
                    callBack.onError(null, new Exception(response.getMsg()));
                }
            }
        });
    }

    //快捷登录
    public void userQuickLogin(String mobile, String captcha, HttpCallBack<User> callBack) {
        // A failure and a success without data both arrive as onResponse(null), not onError, so
        // callers must null-check the user. Only transport errors use onError.
        QuickLoginRequest request = new QuickLoginRequest(mobile, captcha);
        HttpManager.postString(request, new HttpCallBack<BasicResponse<User>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                super.onError(call, e);
                callBack.onError(call, e);
            }

            @Override
            public void onResponse(BasicResponse<User> response) {
                // 默认使用第一个企业
                if (response.isSuccess() && response.getData() != null) {
                    User user = response.getData();
                    // The first entry of getAllCompanyInfo supplies the companyId. The list is
                    // read without a size check.
                    CompanyInfo companyInfo = user.getAllCompanyInfo().get(0);
                    user.setCompanyId(companyInfo.getCompanyId());
                    callBack.onResponse(user);
                    UserDataManager.this.notifyAllObservers("loginSuccess", response.getData());
                } else {
                    callBack.onResponse(null);
                }
            }
        });
    }

    /**
     * Credentials are prepared as in swithCompany: type "2" replaces an empty username and the
     * password is sent as MD5. On success the requested companyId is set on the user and the
     * callback runs. Observers then receive loginSuccess with the same user.
     */
    public void login(String username, String password, final String companyId, final HttpCallBack<User> callBack) {
        UserLoginRequest request = new UserLoginRequest();
        if (!TextUtils.isEmpty(username)) {
            request.setUsername(username);
        } else {
            request.setType("2");
        }
        if (!TextUtils.isEmpty(password)) {
            request.setPassword(EncryptUtils.encryptMD5ToString(password)); //用户输入的密码是加Md5的
        }
        request.setCompanyId(companyId);
        HttpManager.postString(request, new HttpCallBack<BasicResponse<User>>() {

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                callBack.onError(call, e);
            }

            @Override
            public void onResponse(BasicResponse<User> response) {
                if (response.isSuccess()) {
                    User user = response.getData();
                    user.setCompanyId(companyId);
                    callBack.onResponse(user);
                    UserDataManager.this.notifyAllObservers("loginSuccess", response.getData());
                } else {
                    callBack.onError(null, new Exception(response.getMsg()));
                }
            }
        });
    }

    /*
    *退出登录
     */
    public void logout() {
        // Only broadcasts logoutSuccess. The caches and the database stay open until clearInstance
        // is called.
        notifyAllObservers("logoutSuccess");
    }

    /**
     * Sends the stored dept_increment_time identity as the starting point; it is 0 when never
     * saved. A transport error or an unsuccessful response ends with onComplete and leaves the
     * identity unchanged. The transport-error path calls the listener without a null check.
     */
    public void deptIncrement(final IncrementListener listener) {
        DeptIncrementRequest request = new DeptIncrementRequest();
        long identity = getIncrementTime("dept_increment_time");
        request.setIdentity(identity);
        HttpManager.get(request, new HttpCallBack<BasicResponse<BasicIncrementResponse<DBDepartment>>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                listener.onComplete();
            }

            @Override
            public void onResponse(BasicResponse<BasicIncrementResponse<DBDepartment>> response) {
                if (response.isSuccess() && response.getData() != null) {
                    BasicIncrementResponse<DBDepartment> incrementResult = response.getData();
                    handleDeptIncrementData(incrementResult, listener);

                } else {
                    if (listener != null) listener.onComplete();
                }
            }
        });
    }


    /**
     * Same flow as deptIncrement, for users under user_increment_time. Both failure paths accept a
     * null listener.
     */
    public void userIncrement(final IncrementListener listener) {
        UserIncrementRequest request = new UserIncrementRequest();
        long identity = getIncrementTime("user_increment_time");
        request.setIdentity(identity);
        HttpManager.get(request, new HttpCallBack<BasicResponse<BasicIncrementResponse<DBUserInfo>>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onResponse(BasicResponse<BasicIncrementResponse<DBUserInfo>> response) {
                if (response.isSuccess() && response.getData() != null) {
                    BasicIncrementResponse<DBUserInfo> incrementResult = response.getData();
                    handleUserIncrementData(incrementResult, listener);
                } else {
                    if (listener != null) listener.onComplete();
                }
            }
        });
    }


    /**
     * Same flow, for membership rows under user_dept_increment_time.
     */
    public void userDeptIncrement(final IncrementListener listener) {
        UserDeptIncrementRequest request = new UserDeptIncrementRequest();
        long identity = getIncrementTime("user_dept_increment_time");
        request.setIdentity(identity);
        HttpManager.get(request, new HttpCallBack<BasicResponse<BasicIncrementResponse<DBUserDept>>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                if (listener != null) listener.onComplete();
            }

            @Override
            public void onResponse(BasicResponse<BasicIncrementResponse<DBUserDept>> response) {
                if (response.isSuccess() && response.getData() != null) {
                    BasicIncrementResponse<DBUserDept> incrementResult = response.getData();
                    handleUserDeptIncrementData(incrementResult, listener);

                } else {
                    if (listener != null) listener.onComplete();
                }
            }
        });
    }


    /**
     * Same flow, for leader relation rows under user_leader_increment_time.
     */
    public void userLeaderIncrement(final IncrementListener listener) {
        UserLeaderIncrementRequest request = new UserLeaderIncrementRequest();
        long identity = getIncrementTime("user_leader_increment_time");
        request.setIdentity(identity);
        HttpManager.get(request, new HttpCallBack<BasicResponse<BasicIncrementResponse<DBUserLeader>>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                if (listener != null) listener.onComplete();
            }

            @Override
            public void onResponse(BasicResponse<BasicIncrementResponse<DBUserLeader>> response) {
                if (response.isSuccess() && response.getData() != null) {
                    BasicIncrementResponse<DBUserLeader> incrementResult = response.getData();
                    handleUserLeaderIncrementData(incrementResult, listener);

                } else {
                    if (listener != null) listener.onComplete();
                }
            }
        });
    }


    /**
     * Updates are merged with inserts because the write uses insert-or-replace, which covers both.
     * getInsert, getUpdate and getDelete must each be non-null here, as addAll is called on them
     * directly.
     */
    private void handleDeptIncrementData(BasicIncrementResponse<DBDepartment> incrementResult, final IncrementListener listener) {
        final List<DBDepartment> inserts = new ArrayList<>();
        inserts.addAll(incrementResult.getInsert());
        inserts.addAll(incrementResult.getUpdate());

        final List<Long> deletes = new ArrayList<>();
        deletes.addAll(incrementResult.getDelete());

        deptInsertAndDeleteInTx(inserts, deletes, new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> model) {
                // The test uses the lists built above, not the model passed in, so it reflects
                // what the server sent. When nothing changed, no identity is stored and no cache
                // is cleared.
                if (inserts.size() > 0 || deletes.size() > 0) {
                    // Member totals for each inserted or updated department are recomputed later
                    // on the UserDatabaseManager.single executor. The onComplete call below does
                    // not wait for them.
                    UserDatabaseManager.single.submit(() -> {
                        for (DBDepartment department : inserts) {
                            getDeptTotal(department.getId());
                        }
                    });
                    // Stored from getMaxIdentity, so the next deptIncrement asks only for changes
                    // after this batch.
                    setIncrementTime("dept_increment_time", incrementResult.getMaxIdentity());
                    // Picker items and department caches are dropped, so the next reads rebuild
                    // them from the new rows.
                    userItemCache.clear();
                    clearDeptDataCache();
                }
                listener.onComplete();
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });

    }


    /**
     * Every list from the response is null-checked here, so a missing insert, update or delete
     * list counts as empty.
     */
    private void handleUserIncrementData(BasicIncrementResponse<DBUserInfo> incrementResult, final IncrementListener listener) {
        final List<DBUserInfo> inserts = new ArrayList<>();
        if (incrementResult.getInsert() != null) {
            inserts.addAll(incrementResult.getInsert());
        }

        if (incrementResult.getUpdate() != null) {
            inserts.addAll(incrementResult.getUpdate());
        }

        final List<Long> deletes = new ArrayList<>();
        if (incrementResult.getDelete() != null) {
            deletes.addAll(incrementResult.getDelete());
        }

        insertAndDeleteInTx(inserts, deletes, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> model) {
                // Example: inserts for uids 7 and 9 and a delete of uid 4 give updatedUids {4, 7,
                // 9}. insertAndDeleteInTx has already cached 7 and 9, so the eviction removes them
                // again, and the next read reloads them from the database with setToModel.
                if (inserts.size() > 0 || deletes.size() > 0) {
                    setIncrementTime("user_increment_time", incrementResult.getMaxIdentity());
                    Set<Long> updatedUids = new HashSet<>();
                    updatedUids.addAll(deletes);
                    for (DBUserInfo user : inserts) {
                        updatedUids.add(user.getId());
                    }
                    clearUsersCacheForChanges(updatedUids);
                    handleUserInfoForUserIds(updatedUids);
                }
                listener.onComplete();
                // Runs after onComplete on every finish, with the merged insert and update list,
                // even when that list is empty.
                PhoneManager.getInstance().initPhoneData(inserts);
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Observers receive the set of uids that were inserted, updated or deleted.
     */
    private void handleUserInfoForUserIds(Set<Long> updatedUids) {
        notifyAllObservers("usersInfoDidChange", updatedUids);
    }


    /**
     * Requires non-null insert, update and delete lists, as addAll is called on them directly.
     */
    private void handleUserDeptIncrementData(BasicIncrementResponse<DBUserDept> incrementResult, final IncrementListener listener) {
        final List<DBUserDept> inserts = new ArrayList<>();
        inserts.addAll(incrementResult.getInsert());
        inserts.addAll(incrementResult.getUpdate());

        final List<Long> deletes = new ArrayList<>();
        deletes.addAll(incrementResult.getDelete());

        userDeptInsertAndDeleteInTx(inserts, deletes, new DMListener<List<DBUserDept>>() {
            @Override
            public void onFinish(List<DBUserDept> model) {
                if (inserts.size() > 0 || deletes.size() > 0) {
                    setIncrementTime("user_dept_increment_time", incrementResult.getMaxIdentity());
                    // Membership changed, so setTotal recomputes member totals asynchronously,
                    // starting from every non-deleted root. Picker and department caches are
                    // dropped because their children lists include users.
                    setTotal();
                    userItemCache.clear();
                    clearDeptDataCache();
                }
                listener.onComplete();
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Requires non-null insert, update and delete lists.
     */
    private void handleUserLeaderIncrementData(BasicIncrementResponse<DBUserLeader> incrementResult, final IncrementListener listener) {
        final List<DBUserLeader> inserts = new ArrayList<>();
        inserts.addAll(incrementResult.getInsert());
        inserts.addAll(incrementResult.getUpdate());

        final List<Long> deletes = new ArrayList<>();
        deletes.addAll(incrementResult.getDelete());

        userLeaderInsertAndDeleteInTx(inserts, deletes, new DMListener<List<DBUserLeader>>() {
            @Override
            public void onFinish(List<DBUserLeader> model) {
                // Unlike the other three handlers, the identity is stored on every finish, even
                // when the batch was empty.
                setIncrementTime("user_leader_increment_time", incrementResult.getMaxIdentity());

                if (listener != null) {
                    listener.onComplete();
                }
                // The subordinate cache is cleared only after onComplete. A listener that reads
                // subordinates inside onComplete still sees the cached lists.
                userSubordinateCache.clear();
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Identities are kept in the SPUtils file from getSpUtils, one long per key.
     */
    protected void setIncrementTime(String key, long value) {
        getSpUtils().putLong(key, value);
    }

    /**
     * Returns 0 for a key that was never stored; that 0 is the identity sent on the first
     * increment.
     */
    protected long getIncrementTime(String key) {
        return getSpUtils().getLong(key, 0L);
    }

    /**
     * Insert-or-replace of leader rows. An error is logged and delivered as an empty list rather
     * than through onError.
     */
    private void userLeaderInsertInTx(final List<DBUserLeader> list, final DMListener<List<DBUserLeader>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserLeader>>() {
            @Override
            public void call(Subscriber<? super List<DBUserLeader>> subscriber) {
                getUserDatabaseManager().getDaoSession().getDBUserLeaderDao().insertOrReplaceInTx(list);

                subscriber.onNext(list);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserLeader>>() {
            @Override
            public void call(List<DBUserLeader> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(throwable.getMessage());
                listener.onFinish(new ArrayList<DBUserLeader>());
            }
        });
    }


    /**
     * Deletes run before inserts. Each inserted row is passed through setToDB before the batch
     * write and is put into userCache on the callback side. Any error reaches the listener as an empty list, not
     * onError.
     */
    private void insertAndDeleteInTx(final List<DBUserInfo> insertDatas, final List<Long> deleteDatas, final DMListener<List<DBUserInfo>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {
                // Deletes run first, so a uid that appears in both lists ends up stored. For uid
                // 42 in both lists, the row is deleted and then written again from the insert
                // list.
                if (deleteDatas.size() > 0) {
                    getUserDatabaseManager().getDaoSession().getDBUserInfoDao().deleteByKeyInTx(deleteDatas);
                }

                if (insertDatas.size() > 0) {
                    for (DBUserInfo userInfo : insertDatas) {
                        // setToDB changes these objects in place. These same objects are later put
                        // into userCache, without setToModel.
                        userInfo.setToDB();
                    }
                    getUserDatabaseManager().getDaoSession().getDBUserInfoDao().insertOrReplaceInTx(insertDatas);
                }

                // Emits the insert list, not what the database now holds. An empty insert list
                // still completes the callback.
                subscriber.onNext(insertDatas);

            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> list) {
                // 将用户信息读入内存
                for (DBUserInfo userInfo : list) {
                    userCache.put(userInfo.getId(), userInfo);
                }
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserInfo>());
            }
        });
    }

    private void deptInsertAndDeleteInTx(final List<DBDepartment> insertDatas, final List<Long> deleteDatas, final DMListener<List<DBDepartment>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBDepartment>>() {
            @Override
            public void call(Subscriber<? super List<DBDepartment>> subscriber) {
                // A null or empty delete list skips deleting. The insert list must be non-null,
                // because insertOrReplaceInTx is always called, even with no rows.
                if (deleteDatas != null && deleteDatas.size() > 0) getUserDatabaseManager().getDaoSession().getDBDepartmentDao().deleteByKeyInTx(deleteDatas);

                getUserDatabaseManager().getDaoSession().getDBDepartmentDao().insertOrReplaceInTx(insertDatas);

                subscriber.onNext(insertDatas);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBDepartment>>() {
            @Override
            public void call(List<DBDepartment> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBDepartment>());
            }
        });
    }

    /**
     * Removes each uid's cached row. Uids not in the cache are ignored.
     */
    private void clearUsersCacheForChanges(Set<Long> uids) {
        for (Long uid : uids) {
            userCache.remove(uid);
        }
    }

    /**
     * Same delete-then-insert order as deptInsertAndDeleteInTx, for membership rows. The listener
     * is a raw DMListener, so its onFinish takes the list unchecked.
     */
    private void userDeptInsertAndDeleteInTx(final List<DBUserDept> insertDatas, final List<Long> deleteDatas, final DMListener listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserDept>>() {
            @Override
            public void call(Subscriber<? super List<DBUserDept>> subscriber) {
                if (deleteDatas != null && deleteDatas.size() > 0) {
                    getUserDatabaseManager().getDaoSession().getDBUserDeptDao().deleteByKeyInTx(deleteDatas);
                }
                getUserDatabaseManager().getDaoSession().getDBUserDeptDao().insertOrReplaceInTx(insertDatas);

                subscriber.onNext(insertDatas);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserDept>>() {
            @Override
            public void call(List<DBUserDept> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserDept>());
            }
        });
    }


    /**
     * Leader rows: deletes, when present, run before the insert-or-replace. An error is logged and
     * reported as an empty list.
     */
    private void userLeaderInsertAndDeleteInTx(final List<DBUserLeader> insertDatas, final List<Long> deleteDatas, final DMListener<List<DBUserLeader>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserLeader>>() {
            @Override
            public void call(Subscriber<? super List<DBUserLeader>> subscriber) {
                if (deleteDatas != null && deleteDatas.size() > 0) {
                    getUserDatabaseManager().getDaoSession().getDBUserLeaderDao().deleteByKeyInTx(deleteDatas);
                }
                getUserDatabaseManager().getDaoSession().getDBUserLeaderDao().insertOrReplaceInTx(insertDatas);

                subscriber.onNext(insertDatas);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserLeader>>() {
            @Override
            public void call(List<DBUserLeader> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(throwable.getMessage());
                listener.onFinish(new ArrayList<>());
            }
        });
    }


    /**
     * Insert-or-replace of membership rows without deletes. Errors become an empty list.
     */
    private void userDeptInsertInTx(final List<DBUserDept> list, final DMListener listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserDept>>() {
            @Override
            public void call(Subscriber<? super List<DBUserDept>> subscriber) {
                getUserDatabaseManager().getDaoSession().getDBUserDeptDao().insertOrReplaceInTx(list);

                subscriber.onNext(list);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserDept>>() {
            @Override
            public void call(List<DBUserDept> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserDept>());
            }
        });
    }


    /**
     * Insert-or-replace of departments without deletes. The callback passes on the written list,
     * or an empty list on error, and getDepartmentFromHttp uses that to tell the two apart.
     */
    private void deptInsertInTx(final List<DBDepartment> list, final DMListener<List<DBDepartment>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBDepartment>>() {
            @Override
            public void call(Subscriber<? super List<DBDepartment>> subscriber) {
                getUserDatabaseManager().getDaoSession().getDBDepartmentDao().insertOrReplaceInTx(list);

                subscriber.onNext(list);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBDepartment>>() {
            @Override
            public void call(List<DBDepartment> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBDepartment>());
            }
        });
    }

    /**
     * Used by getUserFromHttp. Rows go through setToDB and the batch write only when the list is
     * non-empty. On success, each row is cached under its uid and the whole cache is logged as a
     * warning.
     */
    private void insertInTx(final List<DBUserInfo> list, final DMListener<List<DBUserInfo>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {
                if (list.size() > 0) {
                    for (DBUserInfo info : list) {
                        info.setToDB();
                    }
                    getUserDatabaseManager().getDaoSession().getDBUserInfoDao().insertOrReplaceInTx(list);
                }
                subscriber.onNext(list);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> list) {
                //将用户信息读入内存
                for (DBUserInfo info : list) {
                    userCache.put(info.getId(), info);
                }
                LogUtil2.logWarning(" user cache  1" + userCache.toString());
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserInfo>());
            }
        });
    }

    /**
     * Looks up the leaders of uid, where the user is the subordinate in each relation row. No rows
     * emits null, which the callback turns into an empty list. Otherwise the leader ids go through
     * getUserList, so the result keeps the relation order and may hold nulls for leaders found
     * nowhere.
     */
    public void getLeaderWithUserID(final long uid, final DMListener<List<DBUserInfo>> listener) {
        Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                List<DBUserLeader> leaderList = getUserLeader(uid);

                if (leaderList.size() > 0) {
                    List<Long> ids = new ArrayList<>();
                    for (DBUserLeader leader : leaderList) {
                        ids.add(leader.getLeader_uid());
                    }
                    subscriber.onNext(ids);
                } else {
                    subscriber.onNext(null);
                }
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<Long>>() {
            @Override
            public void call(List<Long> list) {
                if (list == null) {
                    listener.onFinish(new ArrayList<DBUserInfo>());
                } else {
                    getUserList(list, new DMListener<List<DBUserInfo>>() {
                        @Override
                        public void onFinish(List<DBUserInfo> model) {
                            listener.onFinish(model);
                        }

                        @Override
                        public void onError(String error) {
                            DatabaseCallbackUtils.notifyError(this, error);
                        }
                    });
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserInfo>());
            }
        });
    }

    public void getUserFromDatabaseWithMail(final String mail, final DMListener<DBUserInfo> listener) {
        Observable.create(new Observable.OnSubscribe<DBUserInfo>() {
            @Override
            public void call(Subscriber<? super DBUserInfo> subscriber) {
                QueryBuilder<DBUserInfo> qb = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();
                qb.where(DBUserInfoDao.Properties.Email_info_json.like("%" + mail + "%"));
                List<DBUserInfo> dbUser = qb.build().list();
                if (dbUser != null && dbUser.size() > 0) {
                    subscriber.onNext(dbUser.get(0));
                } else {
                    subscriber.onNext(null);
                }
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<DBUserInfo>() {
            @Override
            public void call(DBUserInfo user) {
                listener.onFinish(user);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(null);
            }
        });
    }

    public void getUserFromDatabaseWithPhone(String phone, final DMListener<List<DBUserInfo>> listener) {
        // The pattern is built once, outside the Observable. Every user whose phone JSON contains
        // the text is returned, with no deleted filter.
        final String checkText = "%" + phone + "%";
        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {
                QueryBuilder<DBUserInfo> qb = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();
                qb.where(DBUserInfoDao.Properties.Tel_json.like(checkText));
                subscriber.onNext(qb.build().list());
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserInfo>());
            }
        });
    }

    /**
     * An empty mail or a null listener returns without calling anything, so a caller that passes
     * an empty mail gets no callback at all.
     */
    public void getUserWithMail(String mail, DMListener<DBUserInfo> listener) {
        if (!TextUtils.isEmpty(mail) && listener != null) {
            getUserFromDatabaseWithMail(mail, listener);
        }
    }

    /**
     * Three steps inside the Observable. The current user's non-deleted memberships give
     * department ids. getUsersIdByDeptId gives every non-deleted member of those departments. The
     * users are then loaded without deleted ones, leaders first, then by name. A user who shares
     * several of those departments appears once, because the final query uses IN.
     */
    public void getMyDepartmentUsers(final DMListener<List<DBUserInfo>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {
                QueryBuilder<DBUserDept> deptqb = getUserDatabaseManager().getDaoSession().getDBUserDeptDao().queryBuilder();
                deptqb.where(DBUserDeptDao.Properties.Uid.eq(Long.valueOf(UserManager.getInstance().getUserId())));
                deptqb.where(DBUserDeptDao.Properties.Is_delete.eq(0));
                List<DBUserDept> deptusers = deptqb.build().list();
                List<Long> deptIds = new ArrayList<>();
                for (DBUserDept userDept : deptusers) {
                    deptIds.add(userDept.getDept_id());
                }
                List<Long> uids = getUsersIdByDeptId(deptIds);
                QueryBuilder<DBUserInfo> qb = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();
                qb.where(DBUserInfoDao.Properties.Id.in(uids));
                qb.where(DBUserInfoDao.Properties.Is_delete.eq(0));
                qb.orderDesc(new Property[]{DBUserInfoDao.Properties.Is_leader});
                qb.orderAsc(new Property[]{DBUserInfoDao.Properties.Username});
                subscriber.onNext(qb.build().list());
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserInfo>());
            }
        });
    }

    /**
     * The response data is passed on without checking isSuccess. A transport error yields null. A
     * null listener is ignored.
     */
    public void getSubUserDimission(final DMListener<List<Long>> listener) {
        CurrentUserSubDimissionRequest request = new CurrentUserSubDimissionRequest();
        HttpManager.get(request, new HttpCallBack<BasicResponse<List<Long>>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onFinish(null);
                }
            }

            @Override
            public void onResponse(BasicResponse<List<Long>> response) {
                if (listener != null) {
                    listener.onFinish(response.getData());
                }
            }
        });
    }

    /**
     * Synchronous write of the object as given, with no setToDB conversion; userCache is not
     * touched.
     */
    public void updateUserInfo(DBUserInfo info) {
        getUserDatabaseManager().getDaoSession().getDBUserInfoDao().insertOrReplace(info);
    }

    /**
     * Departments of the current user, taken from UserManager, with undistributed ones left out.
     */
    public void getMyDepartment(final DMListener<List<DBDepartment>> listener) {
        getUserDepartmentWithID(UserManager.getInstance().getUserId(), listener);
    }

    public void getUserDepartmentWithID(long uid, final DMListener<List<DBDepartment>> listener) {
        // Defaults to leaving out departments of the UNDISTRIBUTED type.
        getUserDepartmentWithID(uid, false, listener);
    }

    public void getUserDepartmentWithID(final long uid, final boolean containUndistribute, final DMListener<List<DBDepartment>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBDepartment>>() {
            @Override
            public void call(Subscriber<? super List<DBDepartment>> subscriber) {
                // Membership rows are not filtered on Is_delete here, unlike in
                // getUsersIdByDeptId.
                QueryBuilder<DBUserDept> deptqb = getUserDatabaseManager().getDaoSession().getDBUserDeptDao().queryBuilder();
                deptqb.where(DBUserDeptDao.Properties.Uid.eq(Long.valueOf(uid)));
                List<DBUserDept> userDepts = deptqb.list();
                List<Long> deptIds = new ArrayList<>();

                for (DBUserDept userDept : userDepts) {
                    deptIds.add(userDept.getDept_id());
                }

                QueryBuilder<DBDepartment> qb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
                qb.where(DBDepartmentDao.Properties.Id.in(deptIds));
                // With containUndistribute false, departments of the UNDISTRIBUTED system type are
                // excluded. Departments are not filtered on Is_delete either way.
                if(!containUndistribute) {
                    qb.where(DBDepartmentDao.Properties.System_type.notEq(Integer.valueOf(DepartmentSystemType.UNDISTRIBUTED.getTypeId())));
                }
                subscriber.onNext(qb.list());
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBDepartment>>() {
            @Override
            public void call(List<DBDepartment> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBDepartment>());
            }
        });
    }

    /**
     * Synchronous. Returns only direct members of this one department, not members of its sub
     * departments. The user rows are not filtered on Is_delete and are not converted with
     * setToModel. Leaders come first, then the rest by username.
     */
    public List<DBUserInfo> getUserInfoByDeptId(long dept_id) {
        List<Long> deptIds = new ArrayList<>();
        deptIds.add(dept_id);

        //所有属于该部门人员id
        List<Long> uids = getUsersIdByDeptId(deptIds);

        QueryBuilder<DBUserInfo> qb = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();
        qb.where(DBUserInfoDao.Properties.Id.in(uids));
        qb.orderDesc(new Property[]{DBUserInfoDao.Properties.Is_leader});
        qb.orderAsc(new Property[]{DBUserInfoDao.Properties.Username});
        return qb.build().list();
    }

    /**
     * Returns one uid per non-deleted membership row, so a user in two of the listed departments
     * appears twice. An empty id list yields an empty result.
     */
    public List<Long> getUsersIdByDeptId(List<Long> deptIds) {
        QueryBuilder<DBUserDept> deptqb = getUserDatabaseManager().getDaoSession().getDBUserDeptDao().queryBuilder();
        deptqb.where(DBUserDeptDao.Properties.Is_delete.eq(0));
        deptqb.where(DBUserDeptDao.Properties.Dept_id.in(deptIds));
        List<DBUserDept> deptusers = deptqb.build().list();

        List<Long> uids = new ArrayList<>();
        for (DBUserDept userDept : deptusers) {
            uids.add(userDept.getUid());
        }
        return uids;
    }


    /**
     * 获取部门下的直属子部门
     */
    private List<DBDepartment> getDepartmentByDeptId(long role_id) {
        // Cached per parent id until clearDeptDataCache. The cached list object is returned
        // directly, so callers must not modify it. Deleted and dimission departments are left out,
        // and rows are sorted by System_type, then Dept_order, then Dept_name, all ascending.
        List<DBDepartment> departmentList = subDeptCache.get(role_id);
        if (departmentList == null) {
            QueryBuilder<DBDepartment> qb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
            qb.where(DBDepartmentDao.Properties.Main_id.eq(Long.valueOf(role_id)));
            qb.where(DBDepartmentDao.Properties.Is_delete.eq(0));
            qb.where(DBDepartmentDao.Properties.System_type.notEq(Integer.valueOf(DepartmentSystemType.DIMISSION.getTypeId())));
            qb.orderAsc(new Property[]{DBDepartmentDao.Properties.System_type});
            qb.orderAsc(new Property[]{DBDepartmentDao.Properties.Dept_order});
            qb.orderAsc(new Property[]{DBDepartmentDao.Properties.Dept_name});
            departmentList = qb.build().list();
            subDeptCache.put(role_id, departmentList);
        }
        return departmentList;
    }

    /**
     * The result has one slot per entry of uids, in the same order, with null where a user was
     * found nowhere. Cached users fill their slots first; the rest are looked up in the database
     * and then over HTTP. Example: uids [3, 8, 5] with 8 cached fills slot 1. The database finds 5
     * for slot 2. Uid 3 is then requested over HTTP and fills slot 0 if it is returned.
     */
    public void getUserList(List<Long> uids, final DMListener<List<DBUserInfo>> listener) {
        final List<Long> usersId = new ArrayList<>();
        usersId.addAll(uids);

        // Sized from uids, so unfound users keep null slots in the final list.
        final DBUserInfo[] users = new DBUserInfo[uids.size()];

        for (Iterator<Long> iterator = usersId.iterator(); iterator.hasNext(); ) {
            long id = iterator.next();
            // A zero id is taken out of the lookup list, so it is never queried in the database or
            // over HTTP.
            if (id == 0) {
                iterator.remove();
            }

            DBUserInfo user = userCache.get(id);
            if (user != null) {
                //这里 直接放到相应位置
                users[uids.indexOf(id)] = user;
                iterator.remove();
            }
        }

        if (usersId.size() > 0) { //有剩余的需要到db或请求获取
            // UserDataFetchListener receives the remaining ids, the partly filled array, the
            // original order and the caller's listener. handleUsersFromDatabase takes the same
            // values to merge a database result.
            UserDataFetchListener fetchListener = new UserDataFetchListener(this, usersId, users, uids, listener);
            getUserListFromDatabase(usersId, fetchListener);
        } else {
            listener.onFinish(arrayToList(users));
        }
    }

    /**
     * Copies the array into a list slot by slot, keeping nulls so that positions still match the
     * requested uids.
     */
    final List<DBUserInfo> arrayToList(DBUserInfo[] users) {
        List<DBUserInfo> ret = new ArrayList<>();
        for (int i = 0; i < users.length; i++) {
            ret.add(users[i]);
        }
        return ret;
    }

    // 数据库查询结果放到相应位置，剩余的再通过请求获取
    public void handleUsersFromDatabase(List<Long> usersId, final DBUserInfo[] users, final List<Long> uids,
            final DMListener<List<DBUserInfo>> listener, List<DBUserInfo> dbUsers) {
        // Each database row is removed from the pending ids, cached, and written to its slot
        // according to the original order. A null or empty result goes straight to the HTTP step.
        if (dbUsers != null && !dbUsers.isEmpty()) {
            for (DBUserInfo user : dbUsers) {
                usersId.remove(user.getId());
                userCache.put(user.getId(), user);
                users[uids.indexOf(user.getId())] = user;
            }
        }

        if (usersId.size() > 0) {
            // Ids still missing are fetched over HTTP. An error still finishes with whatever the
            // cache and the database supplied.
            getUserFromHttp(usersId, new HttpCallBack<List<DBUserInfo>>() {
                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    listener.onFinish(arrayToList(users));
                }

                @Override
                public void onResponse(List<DBUserInfo> userInfos) {
                    if (userInfos != null) {
                        for (DBUserInfo user : userInfos) {
                            // The index check skips returned users that were not requested.
                            int index = uids.indexOf(user.getId());
                            if (index >= 0) {
                                users[index] = user;
                            }
                        }
                    }
                    listener.onFinish(arrayToList(users));
                }
            });
        } else {
            listener.onFinish(arrayToList(users));
        }
    }


    /**
     * Single-id wrapper over getUserListFromDatabase. Returns the first row or null; it is also
     * null when that query fails.
     */
    public void getUserFromDatabase(long id, final DMListener<DBUserInfo> listener) {
        List<Long> uids = new ArrayList<Long>() {{
            add(id);
        }};

        getUserListFromDatabase(uids, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> models) {
                DBUserInfo user = null;
                if (models != null && !models.isEmpty()) {
                    user = models.get(0);
                }
                listener.onFinish(user);
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Requests the uids joined by ConvertUtils.listToString. A successful, non-empty answer is
     * first written to the database and the cache by insertInTx. The callback then receives
     * insertInTx's list, which is empty if that write failed. An empty answer gives
     * onResponse(null), and an unsuccessful one gives onError with a null Call.
     */
    public void getUserFromHttp(List<Long> ids, final HttpCallBack<List<DBUserInfo>> listener) {
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        userInfoRequest.setUids(ConvertUtils.listToString(ids));
        HttpManager.get(userInfoRequest, new HttpCallBack<BasicResponse<List<DBUserInfo>>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                listener.onError(call, e);
            }

            @Override
            public void onResponse(BasicResponse<List<DBUserInfo>> response) {
                if (response.isSuccess()) {
                    List<DBUserInfo> userInfoList = response.getData();
                    if (userInfoList != null && userInfoList.size() > 0) {
                        UserDataManager.this.insertInTx(userInfoList, new DMListener<List<DBUserInfo>>() {
                            @Override
                            public void onFinish(List<DBUserInfo> model) {
                                listener.onResponse(model);
                            }

                            @Override
                            public void onError(String error) {
                                DatabaseCallbackUtils.notifyError(this, error);
                            }
                        });
                    } else {
                        listener.onResponse(null);
                    }
                } else {
                    listener.onError(null, new Exception(response.getMsg()));
                }
            }
        });
    }

    /**
     * On a query error the listener receives null, not an empty list, so callers must accept null.
     */
    public void getUserListFromDatabase(final List<Long> uids, final DMListener<List<DBUserInfo>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {
                subscriber.onNext(getUsersInfoFromDB(uids));
            }

        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(throwable.getMessage());
                listener.onFinish(null);
            }
        });
    }

    /**
     * Synchronous. Each returned row is converted with setToModel. Rows come back leaders first,
     * then by username, not in the order of uids. Unknown ids are simply absent.
     */
    public List<DBUserInfo> getUsersInfoFromDB(List<Long> uids) {
        QueryBuilder<DBUserInfo> qb = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();
        qb.where(DBUserInfoDao.Properties.Id.in(uids));
        qb.orderDesc(new Property[]{DBUserInfoDao.Properties.Is_leader});
        qb.orderAsc(new Property[]{DBUserInfoDao.Properties.Username});
        List<DBUserInfo> users = qb.list();
        if (users != null) {
            for (DBUserInfo userInfo : users) {
                userInfo.setToModel();
            }
        }

        return users;
    }

    /**
     * Collects every direct and indirect subordinate of uid inside the Observable. The
     * subscription has no error handler. A null listener is ignored.
     */
    public void getAllSubordinate(final long uid, final DMListener<List<Long>> listener) {
        Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                List<Long> uids = new ArrayList<>();
                getAllSubordinate(uid, uids);

                subscriber.onNext(uids);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<Long>>() {
            @Override
            public void call(List<Long> list) {
                if (listener != null) {
                    listener.onFinish(list);
                }
            }
        });
    }

    /**
     * Depth-first: each subordinate is added, then its own subordinates, before the next sibling.
     * Example: leader 1 over 2 and 3, with 2 over 4, gives [2, 4, 3]. A user reached through two
     * branches is added twice.
     */
    private void getAllSubordinate(long uid, List<Long> uids) {
        List<DBUserLeader> subordinate = getSubordinate(uid);
        for (DBUserLeader userLeader : subordinate) {
            uids.add(userLeader.getUid());
            getAllSubordinate(userLeader.getUid(), uids);
        }
    }


    /**
     * True when uid has at least one non-deleted subordinate row. A failure reports false.
     */
    public void hasSubordinate(final long uid, final DMListener<Boolean> listener) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<DBUserLeader> subordinate = getSubordinate(uid);
                subscriber.onNext(subordinate.size() > 0);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean hasSub) {
                listener.onFinish(hasSub);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(false);
            }
        });
    }

    /**
     * Cached per leader uid, empty lists included, until a leader increment clears the cache. The
     * returned list is the cached object itself.
     */
    public List<DBUserLeader> getSubordinate(long uid) {
        List<DBUserLeader> list = userSubordinateCache.get(uid);
        if (list == null) {
            QueryBuilder<DBUserLeader> qb = getUserDatabaseManager().getDaoSession().getDBUserLeaderDao().queryBuilder();
            qb.where(DBUserLeaderDao.Properties.Leader_uid.eq(Long.valueOf(uid)));
            qb.where(DBUserLeaderDao.Properties.Is_delete.eq(0));
            list = qb.build().list();
            userSubordinateCache.put(uid, list);
        }
        return list;
    }

    /**
     * Synchronous and uncached. Returns the non-deleted relation rows in which uid is the
     * subordinate, so getLeader_uid of each row is one of its leaders.
     */
    public List<DBUserLeader> getUserLeader(long uid) {
        QueryBuilder<DBUserLeader> qb = getUserDatabaseManager().getDaoSession().getDBUserLeaderDao().queryBuilder();
        qb.where(DBUserLeaderDao.Properties.Uid.eq(Long.valueOf(uid)));
        qb.where(DBUserLeaderDao.Properties.Is_delete.eq(0));
        return qb.build().list();
    }

    /**
     * All relation rows are read, deleted ones included, and their leader ids are collected. The
     * leader users are then filtered to non-deleted ones. A leader of several users appears once,
     * because the final query uses IN.
     */
    public void getUserLeader(final DMListener<List<DBUserInfo>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {
                List<DBUserLeader> leaders = getUserDatabaseManager().getDaoSession().getDBUserLeaderDao().loadAll();
                List<Long> leaderIds = new ArrayList<>();
                for (DBUserLeader leader : leaders) {
                    leaderIds.add(leader.getLeader_uid());
                }
                QueryBuilder<DBUserInfo> qb = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();
                qb.where(DBUserInfoDao.Properties.Id.in(leaderIds));
                qb.where(DBUserInfoDao.Properties.Is_delete.eq(0));
                subscriber.onNext(qb.build().list());
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserInfo>());
            }
        });
    }

    /**
     * Exact username match. Returns the first row's id as a string, or an empty string when
     * nothing matches.
     */
    public String getUserId(String opName) {
        QueryBuilder<DBUserInfo> qb = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();
        qb.where(DBUserInfoDao.Properties.Username.eq((Object) opName));
        List<DBUserInfo> list = qb.build().list();

        return list != null && list.size() > 0 ? String.valueOf(list.get(0).getId()) : "";
    }

    /**
     * Before emitting, recomputes total and level for the whole subtree under uid and writes each
     * relation row back, so the returned rows carry current values.
     */
    public void getSubordinate(final long uid, final DMListener<List<DBUserLeader>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserLeader>>() {
            @Override
            public void call(Subscriber<? super List<DBUserLeader>> subscriber) {
                List<DBUserLeader> list = getSubordinate(uid);
                updateLeaderTotalAndLevel(list);

                subscriber.onNext(list);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserLeader>>() {
            @Override
            public void call(List<DBUserLeader> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserLeader>());
            }
        });
    }

    /**
     * Walks every relation row and recomputes totals and levels for the subordinates of each row's
     * uid. The result is only logged.
     */
    public void setLeaderTotalAndLevel() {
        Observable.create(new Observable.OnSubscribe<List<DBUserLeader>>() {
            @Override
            public void call(Subscriber<? super List<DBUserLeader>> subscriber) {
                List<DBUserLeader> userLeaders = getUserDatabaseManager().getDaoSession().getDBUserLeaderDao().loadAll();
                for (DBUserLeader leader : userLeaders) {
                    List<DBUserLeader> list = getSubordinate(leader.getUid());
                    updateLeaderTotalAndLevel(list);
                }

                subscriber.onNext(userLeaders);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserLeader>>() {
            @Override
            public void call(List<DBUserLeader> list) {
                LogUtil.d("leader 计算完成");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e("leader 计算失败:" + throwable.getMessage());
            }
        });
    }

    /**
     * Post-order: a row's subordinates are finished first. total is the direct subordinate count
     * plus their totals. level is one more than the highest subordinate level, so a row whose user
     * has no subordinates gets total 0 and level 1. Example: with rows A over B, A over C and B
     * over D, row B-D gets total 0 and level 1. Row A-B gets 1 + 0 = 1 and level 2, and row A-C
     * gets 0 and 1. Each row is written back right away.
     */
    private void updateLeaderTotalAndLevel(List<DBUserLeader> list) {
        for (DBUserLeader leader : list) {
            int level = 0;
            int total = 0;
            List<DBUserLeader> subs = getSubordinate(leader.getUid());
            if (subs.size() > 0) {
                updateLeaderTotalAndLevel(subs);
            }

            total += subs.size();
            for (DBUserLeader l : subs) {
                total += l.getTotal();

                if (l.getLevel() > level) {
                    level = l.getLevel();
                }
            }
            leader.setTotal(total);
            leader.setLevel(level + 1);
            getUserDatabaseManager().getDaoSession().getDBUserLeaderDao().insertOrReplace(leader);
        }
    }

    /**
     * Runs getRootDeptFromDB inside the Observable. An error gives an empty list.
     */
    public void getDeptByRoot(final DMListener<List<DBDepartment>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBDepartment>>() {
            @Override
            public void call(Subscriber<? super List<DBDepartment>> subscriber) {
                subscriber.onNext(getRootDeptFromDB());
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBDepartment>>() {
            @Override
            public void call(List<DBDepartment> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBDepartment>());
            }
        });
    }

    /**
     * Synchronous. Returns non-deleted departments whose Main_id is 0.
     */
    public List<DBDepartment> getRootDeptFromDB() {
        QueryBuilder<DBDepartment> qb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
        qb.where(DBDepartmentDao.Properties.Main_id.eq(Long.valueOf(0L)));
        qb.where(DBDepartmentDao.Properties.Is_delete.eq(0));
        return qb.build().list();
    }

    /**
     * A null listener means no query at all. The key handling lives in searchKeyWithCount.
     */
    public void search(int maxCount, String key, final DMListener<List<DBUserInfo>> listener) {
        if (listener == null) {
            return;
        }

        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {

                List<DBUserInfo> list = searchKeyWithCount(key, maxCount);
                subscriber.onNext(list);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserInfo>());
            }
        });
    }

    public void searchUserContainMail(int maxCount, String key, final DMListener<List<DBUserInfo>> listener) {
        if (listener == null) {
            return;
        }
        // An empty key answers at once with an empty list, on the calling thread. Otherwise the
        // key is only trimmed at both ends.
        if (TextUtils.isEmpty(key)) {
            listener.onFinish(new ArrayList<DBUserInfo>());
            return;
        }
        final String search = key.trim();

        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {

                QueryBuilder<DBUserInfo> qb = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();

                // Keys that UserUtil.isLetters accepts are lowercased and matched against header
                // letters, pinyin, email JSON and username. Other keys are matched only against
                // username and email JSON. Deleted users are not filtered out.
                if (UserUtil.isLetters(search)) {
                    String str = "%" + search.toLowerCase() + "%";
                    qb.whereOr(DBUserInfoDao.Properties.Header_letters.like(str),
                            DBUserInfoDao.Properties.Pinyin.like(str),
                            DBUserInfoDao.Properties.Email_info_json.like(str),
                            DBUserInfoDao.Properties.Username.like(str));
                } else {
                    qb.whereOr(DBUserInfoDao.Properties.Username.like("%" + search + "%"),
                            DBUserInfoDao.Properties.Email_info_json.like("%" + search + "%")
                    );
                }
                qb.orderAsc(DBUserInfoDao.Properties.Header_letters, DBUserInfoDao.Properties.Pinyin, DBUserInfoDao.Properties.Username);

                // A maxCount of 0 means no limit. The limit counts users, not the expanded entries
                // produced below.
                if (maxCount != 0) {
                    qb.offset(0);
                    qb.limit(maxCount);
                }

                subscriber.onNext(qb.list());
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> list) {
                //展开返回
                List<DBUserInfo> s_l = new ArrayList<>();
                // Each user becomes one entry per email. The user is serialized to JSON before
                // setToModel, and each email gets its own copy, rebuilt from that JSON and passed
                // to setEmailForSearchCascade. A user with no emails yields nothing. With maxCount
                // 5, five users with two emails each give ten entries.
                if (list != null && list.size() > 0) {
                    for (DBUserInfo u : list) {
                        String us = GsonUtil.getInstance().toJson(u);
                        u.setToModel();
                        List<String> elist = u.getEmail_info();
                        if (elist != null && elist.size() > 0) {
                            for (String em : elist) {
                                DBUserInfo nu = GsonUtil.getInstance().fromJson(us, DBUserInfo.class);
                                nu.setEmailForSearchCascade(em);
                                s_l.add(nu);
                            }
                        }
                    }
                }
                listener.onFinish(s_l);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBUserInfo>());
            }
        });
    }


    /**
     * Synchronous. An empty key returns an empty list. Otherwise every space is removed, so "li
     * si" is searched as "lisi".
     */
    public List<DBUserInfo> searchKeyWithCount(String key, int maxCount) {
        if (TextUtils.isEmpty(key)) return new ArrayList<>();

        key = key.trim().replace(" ", "");

        QueryBuilder<DBUserInfo> qb = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().queryBuilder();

        // Keys that UserUtil.isLetters accepts are lowercased and matched against header letters,
        // pinyin and username. Any other key is matched only against username.
        if (UserUtil.isLetters(key)) {
            String str = "%" + key.toLowerCase() + "%";
            qb.whereOr(DBUserInfoDao.Properties.Header_letters.like(str), DBUserInfoDao.Properties.Pinyin.like(str), DBUserInfoDao.Properties.Username.like(str));
        } else {
            qb.where(DBUserInfoDao.Properties.Username.like("%" + key + "%"));
        }

        // Only users with an id above 100 that are not deleted are returned, sorted by header
        // letters, pinyin and username. A maxCount of 0 means no limit.
        qb.where(DBUserInfoDao.Properties.Id.gt(Long.valueOf(100L)));
        qb.where(DBUserInfoDao.Properties.Is_delete.eq(0));
        qb.orderAsc(DBUserInfoDao.Properties.Header_letters, DBUserInfoDao.Properties.Pinyin, DBUserInfoDao.Properties.Username);

        if (maxCount != 0) {
            qb.offset(0);
            qb.limit(maxCount);
        }

        return qb.list();
    }


    /**
     * Id 0 answers null at once when a listener is given, and a cached department also answers at
     * once. Otherwise the listener joins the pending list for the id, and only the first one
     * starts the lookup. That lookup tries the database, then HTTP, and then
     * handlerDepartmentCallbacks answers every waiting listener.
     */
    public void getDepartment(long id, DMListener<DBDepartment> listener) {
        if (id == 0 && listener != null) {
            listener.onFinish(null);
            return;
        }

        if (deptCache.get(id) != null && listener != null) {
            listener.onFinish(deptCache.get(id));
            return;
        }

        List<DMListener<DBDepartment>> callbacks = new ArrayList<>();
        if (deptCallbacks.get(id) != null) {
            callbacks = deptCallbacks.get(id);
        }
        callbacks.add(listener);
        deptCallbacks.put(id, callbacks);

        // A lookup for this id is already running, and its result will reach this listener too.
        if(callbacks.size() > 1) {
            return;
        }

        getDepartmentFromDatabase(id, new DMListener<DBDepartment>() {
            @Override
            public void onFinish(DBDepartment model) {

                // The database query excludes DIMISSION departments, so those also take this HTTP
                // path. An HTTP error or an empty answer both resolve the waiting listeners with
                // null.
                if (model == null) {
                    List<Long> ids = new ArrayList<Long>() {{
                        add(id);
                    }};

                    getDepartmentFromHttp(ids, new HttpCallBack<List<DBDepartment>>() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e) {
                            handlerDepartmentCallbacks(id, null);
                        }

                        @Override
                        public void onResponse(List<DBDepartment> departments) {
                            DBDepartment department = null;
                            if (departments != null && !departments.isEmpty()) {
                                department = departments.get(0);
                                handlerDepartmentCallbacks(id, department);
                            } else {
                                handlerDepartmentCallbacks(id, department);
                            }
                        }
                    });
                } else {
                    handlerDepartmentCallbacks(id, model);
                }

            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Synchronous. getDepartmentFromCache tries the cache and then the database, skipping
     * DIMISSION departments. The plain key load below also returns those departments, but they are
     * not cached.
     */
    public DBDepartment getDepartment(Long id) {
        DBDepartment department = getDepartmentFromCache(id);
        //去数据库获取
        if (department == null) {
            department = getDepartmentFromDB(id);
        }
        return department;
    }

    /**
     * Plain primary-key load with no filter. Returns null when the id is absent.
     */
    private DBDepartment getDepartmentFromDB(long id) {
        return getUserDatabaseManager().getDaoSession().getDBDepartmentDao().load(id);
    }

    /**
     * A found department is cached first; then each waiting listener is called and removed. The
     * emptied list stays in deptCallbacks. The next getDepartment call for this id adds to it and,
     * as the only entry, starts a new lookup.
     */
    private void handlerDepartmentCallbacks(long id, DBDepartment department) {
        if (department != null) {
            deptCache.put(id, department);
        }

        if (deptCallbacks.get(id) != null) {
            List<DMListener<DBDepartment>> callbacks = deptCallbacks.get(id);
            ListIterator<DMListener<DBDepartment>> iterator = callbacks.listIterator();
            while (iterator.hasNext()) {
                DMListener<DBDepartment> listener = iterator.next();
                listener.onFinish(department);
                iterator.remove();
            }
        }
    }

    /**
     * Cache first, then a database query that skips DIMISSION departments. A found department is
     * cached. Returns null when neither has it.
     */
    public DBDepartment getDepartmentFromCache(Long id) {
        DBDepartment department = deptCache.get(id);
        if (department == null) {
            //如果缓存中没查到从数据库中查
            List<Long> ids = new ArrayList<>();
            ids.add(id);
            List<DBDepartment> departmentList = getDepartmentFormDB(ids);
            if (departmentList != null && departmentList.size() > 0) {
                department = departmentList.get(0);
                deptCache.put(id, department);
            }
        }
        return department;
    }

    /**
     * Synchronous. Produces one entry per membership row of the user, deleted rows included, each
     * resolved through getDepartment(Long). A department found nowhere adds a null entry.
     */
    public List<DBDepartment> getUserDepartmentWithUid(long id) {
        QueryBuilder<DBUserDept> deptqb = getUserDatabaseManager().getDaoSession().getDBUserDeptDao().queryBuilder();
        deptqb.where(DBUserDeptDao.Properties.Uid.eq(Long.valueOf(id)));
        List<DBUserDept> list = deptqb.list();
        List<DBDepartment> deplist = new ArrayList<>();
        for (DBUserDept dp : list) {
            DBDepartment dept = getDepartment(dp.getDept_id());
            deplist.add(dept);
        }
        return deplist;
    }

    /**
     * The result order is not the input order: cached departments come first, then database rows,
     * then HTTP results. Departments from HTTP are written to the database by
     * getDepartmentFromHttp but are not put in deptCache here. An HTTP error finishes with the
     * departments found so far.
     */
    public void getDepartmentList(List<Long> departmentIds, DMListener<List<DBDepartment>> listener) {
        final List<Long> ids = new ArrayList<>();
        ids.addAll(departmentIds);

        final List<DBDepartment> departments = new ArrayList<>();

        final Iterator<Long> iterator = ids.iterator();
        while (iterator.hasNext()) {
            long departmentId = iterator.next();
            DBDepartment department = deptCache.get(departmentId);

            if (department != null) {
                departments.add(department);
                iterator.remove();
            }
        }

        if (ids.size() > 0) {
            getDepartmentListFromDatabase(ids, new DMListener<List<DBDepartment>>() {
                @Override
                public void onFinish(List<DBDepartment> models) {
                    if (models != null && !models.isEmpty()) {
                        for (DBDepartment department : models) {
                            ids.remove(department.getId());
                            deptCache.put(department.getId(), department);
                            departments.add(department);
                        }
                    }

                    if (ids.size() > 0) {
                        getDepartmentFromHttp(ids, new HttpCallBack<List<DBDepartment>>() {
                            @Override
                            public void onError(okhttp3.Call call, Exception e) {
                                listener.onFinish(departments);
                            }

                            @Override
                            public void onResponse(List<DBDepartment> models) {
                                if (models != null && models.size() > 0) {
                                    departments.addAll(models);
                                }
                                listener.onFinish(departments);
                            }
                        });
                    } else {
                        listener.onFinish(departments);
                    }
                }

                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }
            });
        } else {
            listener.onFinish(departments);
        }
    }

    /**
     * Requests the ids joined by ConvertUtils.listToString. A successful, non-empty answer is
     * written to the database first, and the response list reaches the callback only if that write
     * reported rows; otherwise the callback gets null. An empty answer gives null, and an
     * unsuccessful one gives onError with a null Call.
     */
    public void getDepartmentFromHttp(List<Long> ids, final HttpCallBack<List<DBDepartment>> listener) {
        DepartmentRequest departmentRequest = new DepartmentRequest();
        departmentRequest.setIds(ConvertUtils.listToString(ids));
        HttpManager.get(departmentRequest, new HttpCallBack<BasicResponse<List<DBDepartment>>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                listener.onError(call, e);
            }

            @Override
            public void onResponse(BasicResponse<List<DBDepartment>> response) {
                if (response.isSuccess()) {
                    final List<DBDepartment> departmentList = response.getData();
                    if (departmentList != null && departmentList.size() > 0) {
                        UserDataManager.this.deptInsertInTx(departmentList, new DMListener<List<DBDepartment>>() {
                            @Override
                            public void onFinish(List<DBDepartment> model) {
                                if (model.size() > 0) {
                                    listener.onResponse(departmentList);
                                } else {
                                    listener.onResponse(null);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                DatabaseCallbackUtils.notifyError(this, error);
                            }
                        });
                    } else {
                        listener.onResponse(null);
                    }
                } else {
                    listener.onError(null, new Exception(response.getMsg()));
                }
            }
        });
    }

    /**
     * Synchronous database query for the ids, skipping DIMISSION departments. Deleted rows are not
     * filtered.
     */
    public List<DBDepartment> getDepartmentFormDB(List<Long> ids) {
        QueryBuilder<DBDepartment> qb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
        qb.where(DBDepartmentDao.Properties.Id.in(ids));
        qb.where(DBDepartmentDao.Properties.System_type.notEq(Integer.valueOf(DepartmentSystemType.DIMISSION.getTypeId())));
        return qb.list();
    }

    /**
     * Single-id wrapper. Returns the first row or null; it is also null when the query fails.
     */
    public void getDepartmentFromDatabase(long id, DMListener<DBDepartment> listener) {
        List<Long> ids = new ArrayList<Long>() {{
            add(id);
        }};

        getDepartmentListFromDatabase(ids, new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> models) {
                DBDepartment department = null;
                if (models != null && !models.isEmpty()) {
                    department = models.get(0);
                }
                listener.onFinish(department);
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Skips DIMISSION departments. On a query error the listener receives null, not an empty list.
     */
    public void getDepartmentListFromDatabase(final List<Long> ids, final DMListener<List<DBDepartment>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBDepartment>>() {
            @Override
            public void call(Subscriber<? super List<DBDepartment>> subscriber) {
                QueryBuilder<DBDepartment> qb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
                qb.where(DBDepartmentDao.Properties.Id.in(ids));
                qb.where(DBDepartmentDao.Properties.System_type.notEq(Integer.valueOf(DepartmentSystemType.DIMISSION.getTypeId())));
                subscriber.onNext(qb.list());
            }

        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBDepartment>>() {
            @Override
            public void call(List<DBDepartment> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(throwable.getMessage());
                listener.onFinish(null);
            }
        });
    }

    // 获取多个部门的子节点
    public void getUserItemByDeptId(final List<Long> deptIds, final DMListener<List<UserItem>> listener) {
        // A null or empty id list emits null, not an empty list. Otherwise the full child subtrees
        // of every department are joined, so a user who belongs to two of them appears twice.
        Observable.create(new Observable.OnSubscribe<List<UserItem>>() {
            @Override
            public void call(Subscriber<? super List<UserItem>> subscriber) {
                List<UserItem> items = null;
                if (deptIds != null && deptIds.size() > 0) {
                    items = new ArrayList<>();
                    for (Long roleId : deptIds) {
                        items.addAll(getChildren(roleId.longValue()));
                    }
                }
                subscriber.onNext(items);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<UserItem>>() {
            @Override
            public void call(List<UserItem> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(null);
            }
        });
    }

    /**
     * The password is sent as MD5 when given. The response is handed on as is, whether or not it
     * succeeded. A null callback is allowed.
     */
    public void getUserConfig(String userName, String password, int type, final HttpCallBack<BasicResponse<User>> callBack) {
        UserConfigRequest request = new UserConfigRequest();
        if (!TextUtils.isEmpty(userName)) {
            request.setUsername(userName);
        }
        if (!TextUtils.isEmpty(password)) {
            request.setPassword(EncryptUtils.encryptMD5ToString(password));
        }
        request.setType(type);
        HttpManager.get(request, new HttpCallBack<BasicResponse<User>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                if (callBack != null) {
                    callBack.onError(call, e);
                }
            }

            @Override
            public void onResponse(BasicResponse<User> response) {
                if (callBack != null) {
                    callBack.onResponse(response);
                }
            }
        });
    }

    /**
     * Same scheme as getDepartment. Uid 0 answers null, and a cached user answers at once.
     * Otherwise the listener waits in userCallbacks while the first caller's lookup goes to the
     * database and then to HTTP. The listener must be non-null, because the uid 0 and cache-hit
     * paths call it directly.
     */
    public void getUserInfo(long uid, final DMListener<DBUserInfo> listener) {
        if(uid == 0) {
            listener.onFinish(null);
            return;
        }

        if (userCache.get(uid) != null) {
            listener.onFinish(userCache.get(uid));
            return;
        }

        List<DMListener<DBUserInfo>> callbacks = new ArrayList<>();
        if(userCallbacks.get(uid) != null) {
            callbacks = userCallbacks.get(uid);
        }

        callbacks.add(listener);
        userCallbacks.put(uid, callbacks);

        // A lookup for this uid is already running and will answer this listener as well.
        if(callbacks.size() > 1) {
            return;
        }

        getUserFromDatabase(uid, new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo model) {
                if (model == null) {
                    List<Long> uids = new ArrayList<>();
                    uids.add(uid);
                    getUserFromHttp(uids, new HttpCallBack<List<DBUserInfo>>() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e) {
                            handlerUserCallbacks(uid, null);
                        }

                        @Override
                        public void onResponse(List<DBUserInfo> userInfos) {
                            DBUserInfo userInfo = null;
                            if (userInfos != null && userInfos.size() > 0) {
                                userInfo = userInfos.get(0);
                            }
                            handlerUserCallbacks(uid, userInfo);
                        }
                    });
                } else {
                    handlerUserCallbacks(uid, model);
                }
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Synchronous read from the cache, then the database. A row found in the database has been
     * converted with setToModel and is cached. Returns null when the user is absent.
     */
    public DBUserInfo getUserInfo(Long uid) {
        DBUserInfo userInfo = userCache.get(uid);
        if (userInfo == null) {
            List<Long> uids = new ArrayList<>();
            uids.add(uid);
            List<DBUserInfo> users = getUsersInfoFromDB(uids);
            if (users != null && users.size() > 0) {
                userInfo = users.get(0);
                userCache.put(uid, userInfo);
            }
        }
        return userInfo;
    }

    /**
     * Caches a found user, then calls each listener in a copy of the waiting list and removes the
     * uid key. The next getUserInfo call for an uncached uid then starts a fresh lookup.
     */
    private void handlerUserCallbacks(long uid, DBUserInfo userInfo) {
        if (userInfo != null) {
            userCache.put(uid, userInfo);
        }

        if (userCallbacks.get(uid) != null) {
            List<DMListener<DBUserInfo>> callbacks = userCallbacks.get(uid);
            if(callbacks != null && callbacks.size() > 0) {
                List<DMListener<DBUserInfo>> temps = new ArrayList<>();
                temps.addAll(callbacks);
                for(DMListener<DBUserInfo> listener: temps) {
                    listener.onFinish(userInfo);
                }
                userCallbacks.remove(uid);
            }
        }
    }

    /**
     * Collects every descendant department. Each node's direct children are appended together
     * before the method descends into them. For 1 with children 2 and 3, and 2 with child 4, the
     * list becomes [2, 3, 4]. DIMISSION departments and their subtrees are skipped; deleted rows
     * are not filtered.
     */
    private List<DBDepartment> getChildren(long deptId, List<DBDepartment> list) {
        QueryBuilder<DBDepartment> qb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
        qb.where(DBDepartmentDao.Properties.Main_id.eq(Long.valueOf(deptId)));
        qb.where(DBDepartmentDao.Properties.System_type.notEq(Integer.valueOf(DepartmentSystemType.DIMISSION.getTypeId())));
        List<DBDepartment> rst = qb.build().list();
        if (rst.size() > 0) {
            list.addAll(rst);
            for (DBDepartment dept : rst) {
                getChildren(dept.getId(), list);
            }
        }
        return list;
    }

    /**
     * Runs the recursive collection inside the Observable. An error gives an empty list.
     */
    public void getChildren(final long id, final DMListener<List<DBDepartment>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBDepartment>>() {
            @Override
            public void call(Subscriber<? super List<DBDepartment>> subscriber) {
                List<DBDepartment> departments = new ArrayList<>();
                getChildren(id, departments);
                subscriber.onNext(departments);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBDepartment>>() {
            @Override
            public void call(List<DBDepartment> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBDepartment>());
            }
        });
    }

    /**
     * Leaders of the current user from UserManager, resolved through getLeaderWithUserID.
     */
    public void getMyLeader(final DMListener<List<DBUserInfo>> listener) {
        getLeaderWithUserID(UserManager.getInstance().getUserId(), listener);
    }

    /**
     * With needRebuild, the tree is rebuilt in two asynchronous steps. First, root departments are
     * loaded and wrapped as type 2 items in the callback. Then a second Observable fills their
     * children through getChildren, which also fills userItemCache. deptTree keeps its previous
     * value until the second step finishes. Without needRebuild, the tree is dropped at once.
     */
    public void setDeptTree(boolean needRebuild) {
        if (needRebuild) {
            getDeptByRoot(new DMListener<List<DBDepartment>>() {
                @Override
                public void onFinish(List<DBDepartment> data) {
                    List<UserItem> list = new ArrayList<>();
                    for (DBDepartment department : data) {
                        UserItem item = new UserItem();
                        item.setId(String.valueOf(department.getId()));
                        item.setType(2);
                        item.setItem(department);
                        list.add(item);
                    }
                    Observable.create(new Observable.OnSubscribe<List<UserItem>>() {
                        @Override
                        public void call(Subscriber<? super List<UserItem>> subscriber) {
                            for (UserItem item : list) {
                                List<UserItem> children = getChildren(Long.parseLong(item.getId()));
                                item.setChildren(children);
                            }
                            subscriber.onNext(list);
                        }
                    }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<UserItem>>() {
                        @Override
                        public void call(List<UserItem> list) {
                            deptTree = new DeptTree();
                            deptTree.setList(list);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.e(throwable.getMessage());
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }
            });
        } else {
            deptTree = null;
        }
    }

    /**
     * Created lazily for the file name that DbFileNames returns for "user". clearData resets it,
     * so the next call builds it again.
     */
    public SPUtils getSpUtils() {
        if (spUtils == null) {
            spUtils = new SPUtils(DbFileNames.getFileName("user"));
        }
        return spUtils;
    }

    /**
     * Created and connected with initConnection on first use. After clearData, the next call opens
     * a new connection.
     */
    public UserDatabaseManager getUserDatabaseManager() {
        if (userDatabaseManager == null) {
            userDatabaseManager = new UserDatabaseManager();
            userDatabaseManager.initConnection();
        }
        return userDatabaseManager;
    }

    /**
     * Returns the path from a synthetic top entry down to the department itself. Example:
     * department 9 under 4 under root 1 collects [9, 4, 1]. The entry with id -1 and Main_id -1 is
     * appended, and the list is reversed to [-1, 1, 4, 9]. An unknown id gives only the synthetic
     * entry.
     */
    public void getParents(final long id, final DMListener<List<DBDepartment>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBDepartment>>() {
            @Override
            public void call(Subscriber<? super List<DBDepartment>> subscriber) {
                List<DBDepartment> departments = new ArrayList<>();
                getParent(id, departments);

                DBDepartment department = new DBDepartment();
                department.setId(Long.parseLong("-1"));
                department.setDept_name("联系人");
                department.setMain_id(Long.parseLong("-1"));
                departments.add(department);
                Collections.reverse(departments);

                subscriber.onNext(departments);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBDepartment>>() {
            @Override
            public void call(List<DBDepartment> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(new ArrayList<DBDepartment>());
            }
        });
    }

    /**
     * The starting department is loaded by key without filters, but each parent must be
     * non-deleted. The climb stops at the first missing or deleted parent, or at a Main_id with no
     * department row.
     */
    private List<DBDepartment> getParent(long id, List<DBDepartment> departments) {
        DBDepartment department = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().load(id);
        if(department != null) {
            departments.add(department);

            QueryBuilder<DBDepartment> qb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
            qb.where(DBDepartmentDao.Properties.Is_delete.eq(0));
            qb.where(DBDepartmentDao.Properties.Id.eq(department.getMain_id()));
            List<DBDepartment> list = qb.build().list();
            if (list.size() > 0) {
                getParent(list.get(0).getId(), departments);
            }
        }
        return departments;
    }

    /**
     * When deptTree is null, the Observable emits nothing and the listener is never called.
     * Otherwise the items found for deptId are flattened by deptTree.treeToList.
     */
    private void getDeptAndUserDataFromTree(final String deptId, final DMListener<List<UserItem>> listener){
        Observable.create(new Observable.OnSubscribe<List<UserItem>>() {
            @Override
            public void call(Subscriber<? super List<UserItem>> subscriber) {
                if(deptTree == null) {
                    return;
                }
                List<UserItem> list = getDeptAndUserFromTree(deptId, deptTree.getList());
                List<UserItem> items = deptTree.treeToList(list);
                subscriber.onNext(items);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<UserItem>>() {
            @Override
            public void call(List<UserItem> list) {
                listener.onFinish(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(throwable.getMessage());
                listener.onFinish(new ArrayList<UserItem>());
            }
        });
    }

    /**
     * Searches department items depth-first for deptId. A match contributes its direct children
     * and stops the scan at that level. A non-matching department is searched recursively, and its
     * children set is cached under its own id along the way. A cached set for deptId is reused
     * without searching. The result comes from a HashSet, so its order is not the tree order.
     */
    private List<UserItem> getDeptAndUserFromTree(String deptId, List<UserItem> deptTree) {
        Set<UserItem> userItems = departTreeCache.get(deptId);
        if(userItems == null) {
            userItems = new HashSet<>();
            for(UserItem item: deptTree) {
                if(item.getType() == 2) {
                    if(deptId.equals(item.getId())) {
                        userItems.addAll(item.getChildren());
                        departTreeCache.put(deptId, userItems);
                        break;
                    } else {
                        userItems.addAll(getDeptAndUserFromTree(deptId, item.getChildren()));
                        Set<UserItem> temp = new HashSet<>(item.getChildren());
                        departTreeCache.put(item.getId(), temp);
                    }
                }
            }
        }
        return new ArrayList<>(userItems);
    }

    /**
     * Direct sub departments of the DIMISSION type only, deleted rows included.
     */
    public List<DBDepartment> getInvalidDeptAtSuperId(long deptId){
        QueryBuilder<DBDepartment> qb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
        qb.where(DBDepartmentDao.Properties.Main_id.eq(Long.valueOf(deptId)));
        qb.where(DBDepartmentDao.Properties.System_type.eq(Integer.valueOf(DepartmentSystemType.DIMISSION.getTypeId())));
        return qb.build().list();
    }

    /**
     * Recursive total: the department's non-deleted memberships plus the totals of its
     * non-dimission sub departments. The total is stored on the department row and returned.
     * Example: department 1 has 3 members, sub department 2 has 2, and sub department 3 has none
     * but a child with 1, so department 1 gets 3 + 2 + (0 + 1) = 6. A user in both a parent and a
     * child is counted in each.
     */
    private long getDeptTotal(long deptId) {
        QueryBuilder<DBUserDept> deptqb = getUserDatabaseManager().getDaoSession().getDBUserDeptDao().queryBuilder();
        deptqb.where(DBUserDeptDao.Properties.Dept_id.eq(Long.valueOf(deptId)));
        deptqb.where(DBUserDeptDao.Properties.Is_delete.eq(0));
        long total = deptqb.count();

        QueryBuilder<DBDepartment> qb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
        qb.where(DBDepartmentDao.Properties.Main_id.eq(Long.valueOf(deptId)));
        qb.where(DBDepartmentDao.Properties.System_type.notEq(Integer.valueOf(DepartmentSystemType.DIMISSION.getTypeId())));
        List<DBDepartment> list = qb.build().list();

        if (list.size() > 0) {
            for (DBDepartment department : list) {
                total += getDeptTotal(department.getId());
            }
        }

        // The object comes from getDepartmentFormCache, so the cached instance is updated in place
        // before it is written back. The long total is narrowed to int.
        DBDepartment department = getDepartmentFormCache(deptId);
        department.setTotal((int) total);
        getUserDatabaseManager().getDaoSession().getDBDepartmentDao().insertOrReplace(department);
        return total;
    }

    /**
     * Recomputes totals inside the Observable, starting from every non-deleted root department.
     * The result is only logged.
     */
    private void setTotal() {
        Observable.create(new Observable.OnSubscribe<List<DBDepartment>>() {
            @Override
            public void call(Subscriber<? super List<DBDepartment>> subscriber) {
                QueryBuilder<DBDepartment> qb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
                qb.where(DBDepartmentDao.Properties.Main_id.eq(Long.valueOf(0L)));
                qb.where(DBDepartmentDao.Properties.Is_delete.eq(0));
                List<DBDepartment> list = qb.build().list();
                for (DBDepartment department : list) {
                    getDeptTotal(department.getId());
                }
                subscriber.onNext(list);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBDepartment>>() {
            @Override
            public void call(List<DBDepartment> list) {
                LogUtil.d("部门人员数计算完成");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e("计算部门人员error:" + throwable.getMessage());
            }
        });
    }

    /**
     * Cache first, then a plain key load that, unlike getDepartmentFromCache, also finds DIMISSION
     * departments. A found row is cached.
     */
    private DBDepartment getDepartmentFormCache(long departmentId) {
        DBDepartment department = deptCache.get(departmentId);
        if(department == null) {
            department = getDepartmentFromDB(departmentId);
            if(department != null) {
                deptCache.put(departmentId, department);
            }
        }
        return department;
    }

    /**
     * Replaces the whole user cache with every stored row. The rows are loaded and converted with
     * setToModel on the database thread; the cache is refilled on the main thread.
     */
    public void setUserToCache() {
        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {
                List<DBUserInfo> list = getUserDatabaseManager().getDaoSession().getDBUserInfoDao().loadAll();
                for (DBUserInfo user : list) {
                    user.setToModel();
                    LogUtil2.logWarning(" userInfo ==> "+ user);
                }
                subscriber.onNext(list);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> list) {
                // The clear and the refill both run in this callback, so lookups made before it
                // runs still see the old entries.
                userCache.clear();
                if (!list.isEmpty()) {
                    for (DBUserInfo user : list) {
                        userCache.put(user.getId(), user);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(throwable.getMessage());
            }
        });
    }

    /**
     * Department ids come from departments whose System_type equals 3. Their membership rows,
     * deleted ones included, give uids, and getUserList resolves those uids. The Observable emits
     * from inside getUserList's callback rather than from call itself.
     */
    public void unDepartUserList(final DMListener<List<DBUserInfo>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<DBUserInfo>> subscriber) {
                //获取未分配部门成员
                QueryBuilder<DBDepartment> deptqb = getUserDatabaseManager().getDaoSession().getDBDepartmentDao().queryBuilder();
                deptqb.where(DBDepartmentDao.Properties.System_type.eq(Integer.valueOf(3)));
                List<DBDepartment> rootDepts = deptqb.build().list();
                List<Long> departIds = new ArrayList<Long>();
                for (DBDepartment dept : rootDepts) {
                    departIds.add(dept.getId());
                }
                QueryBuilder<DBUserDept> userDeptQb = getUserDatabaseManager().getDaoSession().getDBUserDeptDao().queryBuilder();
                userDeptQb.where(DBUserDeptDao.Properties.Dept_id.in(departIds));
                List<DBUserDept> userDepts = userDeptQb.build().list();
                List<Long> userIDs = new ArrayList<Long>();
                for (DBUserDept dept : userDepts) {
                    userIDs.add(dept.getUid());
                }

                getUserList(userIDs, new DMListener<List<DBUserInfo>>() {
                    @Override
                    public void onFinish(List<DBUserInfo> model) {
                        subscriber.onNext(model);
                    }

                    @Override
                    public void onError(String error) {
                        DatabaseCallbackUtils.notifyError(this, error);
                    }
                });
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> dbUserInfos) {
                listener.onFinish(dbUserInfos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(throwable.getMessage());
                listener.onFinish(null);
            }
        });
    }

    /**
     * Adds only when options is set and the item is not yet selected. With options null,
     * isContains reports true and nothing happens.
     */
    public void addChecked(UserItem item) {
        if(isContains(item)) {
            return;
        }

        addCheckedItem(item);
    }

    /**
     * Disabled items are never selected. Other items are added to options and announced with
     * USER_ACTION_CHECKED_VIEW_ADD. options must be non-null.
     */
    public void addCheckedItem(UserItem item) {
        if(options.disabledUserItemForId(item.getId()) == null) {
            options.addSelectUserItem(item);
            EventUtils.post("USER_ACTION_CHECKED_VIEW_ADD", item);
        }
    }

    /**
     * True when options is null or already holds the id. False only when options exists and lacks
     * the id.
     */
    private boolean isContains(UserItem item) {
        return !(options != null && options.userItemForId(item.getId()) == null);
    }

    /**
     * With options null, isContains is true, so removeCheckItem still runs and only posts the
     * remove event.
     */
    public void removeChecked(UserItem item) {
        if(!isContains(item)) {
            return;
        }
        removeCheckItem(item);
    }

    /**
     * Disabled items stay selected and post nothing. Without options, only the remove event is
     * posted.
     */
    private void removeCheckItem(UserItem item) {
        if(options != null) {
            if (options.disabledUserItemForId(item.getId()) == null) {
                options.removeSelectUserItem(item);
                EventUtils.post("USER_ACTION_CHECKED_VIEW_REMOVE", item);
            }
        } else {
            EventUtils.post("USER_ACTION_CHECKED_VIEW_REMOVE", item);
        }
    }

    /**
     * Must be set before the selection methods that use options.
     */
    public void setCheckedOptions(UserOptions options) {
        this.options = options;
    }

    public UserOptions getOptions() {
        return options;
    }

    /**
     * An empty list when no options are set. A null listener is ignored.
     */
    public void getChecked(DMListener<List<UserItem>> listener) {
        UserOptions options = getOptions();
        List<UserItem> list = new ArrayList<>();
        if (options != null) {
            list = options.fetchSelected();
        }

        if (listener != null) listener.onFinish(list);
    }

    /**
     * Selects the department, then climbs. Its parent is selected too when every direct user of
     * the parent and every other direct sub department is already selected, and the same test
     * repeats above. Each check also fails while deptId itself reads as unchecked. Example: parent
     * 3 holds user 20 and sub departments 7 and 8, and selecting 7 adds 3 only if user 20 and
     * department 8 are already selected. A parent with no users and no other sub departments is
     * always added. The climb stops at Main_id 0.
     */
    public void addDepartAndSuperIfNeed(long deptId) {
        UserItem deptItem = getDepartmentSelectItem(deptId);

        addCheckedItem(deptItem);

        DBDepartment department = getDepartmentFormCache(deptId);
        if(department != null) {
            long parentId = department.getMain_id();
            if(parentId != 0) {
                boolean isChecked = true;
                List<DBUserInfo> userInfos = getUserInfoByDeptId(parentId);
                for(DBUserInfo user: userInfos) {
                    if(options.userItemForId(String.valueOf(user.getId())) == null || isUnChecked(String.valueOf(deptId))) {
                        isChecked = false;
                        break;
                    }
                }

                if(isChecked) {
                    List<DBDepartment> departments = getDepartmentByDeptId(parentId);
                    for (DBDepartment dept: departments) {
                        if(dept.getId() != deptId && (options.userItemForId(String.valueOf(dept.getId())) == null || isUnChecked(String.valueOf(deptId)))) {
                            isChecked = false;
                            break;
                        }
                    }
                }

                if(isChecked) {
                    addDepartAndSuperIfNeed(parentId);
                }
            }
        }
    }

    /**
     * Removes only the department's own item, when it is selected. Parents and members are left as
     * they are. options must be non-null.
     */
    public void removeDepartAndSuperIfNeed(long deptId) {
        UserItem deptItem = options.userItemForId(String.valueOf(deptId));
        if(deptItem != null) {
            removeCheckItem(deptItem);
        }
    }

    /**
     * Applies only to department items, and only when options.isCheckDept() is false. Every user
     * and department item under the department in deptTree is selected, skipping disabled ones. It
     * needs deptTree from setDeptTree(true); without it, no callback arrives and nothing is added.
     */
    public void addCheckDeptUserIfNeed(UserItem item) {
        if(item.getType() == 2 && !options.isCheckDept()) {
            getDeptAndUserDataFromTree(item.getId(), new DMListener<List<UserItem>>() {
                @Override
                public void onFinish(List<UserItem> model) {
                    for(UserItem i: model) {
                        if(!containDisableUserItem(i)) {
                           addChecked(i);
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }
            });
        }
    }

    /**
     * Mirror of addCheckDeptUserIfNeed: every item under the department in deptTree is deselected.
     * This also happens only when deptTree exists.
     */
    public void removeCheckDeptUserIfNeed(UserItem item) {
        if(item.getType() == 2 && !options.isCheckDept()) {
            getDeptAndUserDataFromTree(item.getId(), new DMListener<List<UserItem>>() {
                @Override
                public void onFinish(List<UserItem> model) {
                    for(UserItem i: model) {
                        removeChecked(i);
                    }
                }

                @Override
                public void onError(String error) {
                    DatabaseCallbackUtils.notifyError(this, error);
                }
            });
        }
    }

    /**
     * False when options is null or the id is not disabled.
     */
    private boolean containDisableUserItem(UserItem item) {
        boolean contain = false ;
        if(options != null) {
            UserItem disableItem = options.disabledUserItemForId(item.getId());
            if(disableItem != null) {
                contain = true;
            }
        }
        return contain;
    }

    /**
     * Any exception, including one from options being null, is logged and reported as not checked.
     */
    public boolean isChecked(String id) {
        boolean isChecked = false;
        try {
            if (options.userItemForId(id) != null) {
                isChecked = true;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return isChecked;
    }


    public void setCheckedListener(UserCheckedListener listener) {
        this.checkedListener = listener;
    }

    public UserCheckedListener getCheckedListener() {
        return checkedListener;
    }

    /**
     * False for a null uid or when no options are set.
     */
    public boolean isDisabled(String uid) {
        boolean isDisabled = false;
        if(uid != null && options != null) {
            UserItem userItem = options.disabledUserItemForId(uid);
            if(userItem != null) {
                isDisabled = true;
            }
        }
        return isDisabled;
    }

    /**
     * True only for an item that is neither disabled nor selected.
     */
    public boolean isUnChecked(String id) {
        return !(isDisabled(id)) && !isChecked(id);
    }

    /**
     * True when every item is disabled or selected, so an empty list is valid. An error gives
     * false. The check runs inside the Observable, and the listener is not null-checked.
     */
    public void validCheckedAll(List<UserItem> items, DMListener<Boolean> listener) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean isValid = true;
                for(UserItem item: items) {
                    if(isUnChecked(item.getId())) {
                        isValid = false;
                        break;
                    }
                }
                subscriber.onNext(isValid);
            }
        }).compose(UserDatabaseManager.single_main()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean valid) {
                listener.onFinish(valid);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFinish(false);
                LogUtil.e(throwable.getMessage());
            }
        });
    }

    /**
     * The response data is handed on without a success check. onError requires a non-null
     * listener, while onResponse accepts a null one.
     */
    public void asyncFetchUserPower(Long uid,final HttpCallBack<List<UserPowerModel>> listener) {
        final UserPowerRequest request = new UserPowerRequest();
        request.uid = uid;
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<UserPowerModel>>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                super.onError(call, e);

                listener.onError(call,e);
            }

            @Override
            public void onResponse(HttpResponse<List<UserPowerModel>> response) {
                if (listener != null) {
                    listener.onResponse(response.getData());
                }
            }
        });
    }
}
