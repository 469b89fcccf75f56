/*
 * Keeps the logged-in user for the app and links it to the shared UserDataManager. The user is
 * cached in a field and mirrored as JSON in the "sz_login" preferences, so getLoginUser reads the
 * file only when the cache is empty. Login, logout and company-switch callbacks from
 * UserDataManager rewrite or clear both copies, and the environment preferences hold the chosen
 * login and version codes. The picker launchers store options and a listener on UserDataManager
 * before starting a screen, and checkedComplete resets that state. increment starts four sync jobs
 * and reports once all four have finished.
 */
package com.dalrinor.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.common.bean.ModuleHost;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.model.http.IncrementListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.view.NormalIconImageView;
import com.dalrinor.user.constant.UserLoginOptions;
import com.dalrinor.user.constant.UserLoginVersionOptions;
import com.dalrinor.user.controller.activity.SubordinateActivity;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.dalrinor.user.controller.activity.UserCustomActivity;
import com.dalrinor.user.controller.activity.UserDepartmentCustomActivity;
import com.dalrinor.user.controller.activity.UserDismissionActivity;
import com.dalrinor.user.controller.activity.UserLeaderActivity;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.bean.SimpleUser;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.interfaces.IUserCurrentStatusListener;
import com.dalrinor.user.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserManager extends BaseManager implements IUserCurrentStatusListener {

    /**
     * Marked volatile so the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UserManager userManager;
    private UserManager() {
        // Registers as the status listener so the login, logout and company-switch callbacks below
        // are delivered to this object.
        getUserDataManager().register(this);
    }

    /**
     * Unregisters before dropping the UserDataManager singleton, so the next getInstance builds a
     * fresh pair and registers with the new data manager.
     */
    public static void clearInstance() {
        if (userManager!=null) {
            userManager.getUserDataManager().unregister(userManager);
            UserDataManager.clearInstance();
            userManager=null;
        }
    }

    /**
     * Builds a new SPUtils wrapper on each call, but every caller reads the same named store.
     */
    private SPUtils getEnvironmentSP(){
        return new SPUtils("sz_environment");
    }

    public static UserManager getInstance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }
    private SPUtils getLoginSP(){
        return new SPUtils("sz_login");
    }

    /**
     * Looks up the user's database record by id and saves a SimpleUser summary under the login
     * name read before the call. A null record starts the same lookup again, so the summary is
     * written only once a record comes back. Errors go to DatabaseCallbackUtils and nothing is
     * saved. user.getId must be numeric, or Long.parseLong throws.
     */
    private void requestDetailUserToSave(User user){
        String username= getLoginUserName();
        getUserDataManager ().getUserInfo (Long.parseLong (user.getId ()), new DMListener<DBUserInfo> () {
            @Override
            public void onFinish(DBUserInfo u) {
                if (u==null){
                    requestDetailUserToSave (user);
                }else {
                    String icon="";
                    if (!TextUtils.isEmpty (u.getAvatar ())){
                        // A stored avatar path becomes a full URL with a 100x100 fill resize and a
                        // circle crop appended. With no avatar the icon stays empty, and the
                        // SimpleUser display then falls back to the name.
                        icon = FileUtils.getFileUrl (u.getAvatar ())+"?x-oss-process=image/resize,m_fill,h_100,w_100/circle,r_100";
                    }
                    SimpleUser o = new SimpleUser (u.getId (),icon,u.getUsername ());
                    saveLoginSimpleUser(username,o);
                }
            }

            @Override
            public void onError(String errorMsg) {
                DatabaseCallbackUtils.notifyError (this,errorMsg);
            }
        });
    }

    private void saveLoginSimpleUser(String username, SimpleUser u ) {
        // The key pairs with getUserInfoByUserName; for example, username "amy" gives
        // "login_userinfo1_amy".
        getLoginSP().setObject("login_userinfo1_" + username,u);
    }

    /**
     * The full user is written at once, so getLoginUser works immediately; the summary is saved
     * later by the lookup.
     */
    private void saveLoginUser(User user) {
        if (user == null)
            return;
        updateSpForLoginUser (user);
        requestDetailUserToSave (user);
    }

    /**
     * Ends a picker session: it broadcasts the completion event, then clears the department-tree
     * flag and the options that intentToChecked set.
     */
    public void checkedComplete() {
        EventUtils.post ("USER_ACTION_CHECKED_COMPLETE");
        getUserDataManager().setDeptTree(false);
        getUserDataManager().setCheckedOptions(null);
    }

    public void clearData() {
        getUserDataManager().clearData();
        clearLoginUser();
    }

    /**
     * The cached field must be cleared too, or getLoginUser would keep returning the old user
     * after the preference is gone.
     */
    public void clearLoginUser() {
        getLoginSP().remove ("login_user");
        user=null;
    }

    /**
     * Notifies observers and stores the user that carries the new title, which
     * getCompanyOrganizationTitle reads.
     */
    public void companyOrganizationTitleChange(User user) {
        notifyAllOnMainThread ("userCompanyOrganizationChange");
        updateSpForLoginUser(user);
    }

    public void deleteUser(UserItem userItem) {
        // Goes through getInstance, which returns this same singleton.
        getInstance().notifyAllOnMainThread("onUserDelete",userItem);
    }

    /**
     * Only passes the view the id and an error image; no record is read here.
     */
    public void displayUserAvatar(NormalIconImageView imageView, long userId) {
        imageView.setImageResourceForError (R.drawable.icon_all);
        imageView.setUserId (userId);
    }

    /** The avatar of the user the record belongs to; none shows the default icon. */
    public void displayUserAvatar(NormalIconImageView imageView, DBUserInfo userInfo) {
        // A record without an id is treated the same as no record.
        if (userInfo == null || userInfo.getId() == null) {
            imageView.setImageResource(R.drawable.icon_dalrinor);
        } else {
            displayUserAvatar(imageView, userInfo.getId().longValue());
        }
    }

    /** The avatar on a RoundImageView, once the user's record has been read. */
    public void displayUserAvatar(final RoundImageView imageView, long userId) {
        // Works asynchronously: the view is updated in the callback, and a null record passes
        // through to the default icon.
        getUserDataManager().getUserInfo(userId, new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                displayUserAvatar(imageView, data);
            }
        });
    }

    /** The user's picture, else the user name as text; no user shows the default icon. */
    public void displayUserAvatar(RoundImageView imageView, DBUserInfo userInfo) {
        if (userInfo == null) {
            imageView.setImageResource(R.drawable.icon_dalrinor);
        } else if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            String avatar = userInfo.getAvatar();
            // A value that already starts with "http" is used as it is; any other value is
            // resolved to a file URL. The resize suffix here has no circle crop, unlike the stored
            // summary icon.
            if (!avatar.startsWith("http")) {
                avatar = FileUtils.getFileUrl(avatar);
            }
            imageView.setImageResource(avatar + "?x-oss-process=image/resize,m_fill,h_100,w_100");
        } else {
            imageView.setText(userInfo.getUsername());
        }
    }

    /**
     * Shows a SimpleUser, such as one from getUserInfoByUserName: its icon URL if set, otherwise
     * its name as text.
     */
    public void displayUserAvatar(NormalIconImageView imageView, SimpleUser user) {
        if (user != null) {
            if (!StringUtils.isEmpty(user.icon)) {
                imageView.setImageResource(user.icon);
            } else {
                imageView.setText(user.userName);
            }
        } else {
            imageView.setImageResource(R.drawable.icon_dalrinor);
        }
    }

    public String getAccountApi() {
        return getUserLoginOption().getApi();
    }

    /**
     * Parses the stored company id string and returns 0 when no user is logged in; a non-numeric
     * id throws NumberFormatException.
     */
    public long getCompanyId(){
        User loginUser = getLoginUser();
        if(loginUser!=null){
            return Long.parseLong(loginUser.getCompanyId());
        }
        return 0;
    }

    public long getCompanyId(Long userId){
        // Reads a key per user, for example id 42 gives "login_companyid_42"; a null id returns 0
        // without touching preferences.
        return  userId==null?0:getLoginSP().getLong("login_companyid_"+userId);
    }

    public String getCompanyOrganizationTitle() {
        User user = getLoginUser();
        // An empty title falls back to the same fixed default used when there is no user.
        if (user != null && !StringUtils.isEmpty(user.getCompany_organization_title())) {
            return user.getCompany_organization_title();
        } else {
            return "公司";
        }
    }

    public String getHttpApi() {
        User user = getLoginUser();
        // Returns an empty string, not null, when there is no user or no host.
        return user != null && user.getApiHost() != null ? (user.getApiHost()) : "";
    }

    public String getHttpVersion() {
        return getHttpVersionOption().getHttpVersion();
    }

    public UserLoginVersionOptions getHttpVersionOption() {
        // If no version code is saved, the code of FUTURE_RELEASE is used, and codeOf maps it back
        // to an option.
        return UserLoginVersionOptions.codeOf(getEnvironmentSP().getInt("version_code", UserLoginVersionOptions.FUTURE_RELEASE.getCode()));
    }

    /**
     * In-memory copy of the login user; null means it is not yet loaded or the user logged out.
     * updateSpForLoginUser and clearLoginUser keep it in step with the preference.
     */
    private User user;
    public User getLoginUser() {
        if (user!=null)
            return user;
        // Loads lazily: a stored JSON string is parsed once and cached. A missing or empty string
        // returns null and leaves the cache empty, so the next call tries again.
        String str = getLoginSP().getString("login_user");
        if (!TextUtils.isEmpty (str)){
            user= JSONUtils.fromJson (str, User.class);
            return user;
        }
        return null;
    }

    public String getLoginUserName(){
        return getLoginSP().getString("login_username","");
    }

    public ModuleHost getModuleHost() {
        // Requires a logged-in user, because the result of getLoginUser is used without a null
        // check.
        return getLoginUser().getModule_host();
    }

    public UserDataManager getUserDataManager(){
        return UserDataManager.getInstance();
    }

    /**
     * Returns 0 when no user is logged in; increment relies on this to detect a logout.
     */
    public long getUserId(){
        User loginUser = getLoginUser();
        if(loginUser!=null){
            return Long.parseLong(loginUser.getId());
        }
        return 0;
    }

    public SimpleUser getUserInfoByUserName(String username) {
        return getLoginSP ().getObject ("login_userinfo1_" + username,SimpleUser.class);
    }

    public UserLoginOptions getUserLoginOption() {
        // Uses RELEASE when saveLoginOption has not stored a code.
        return UserLoginOptions.codeOf(getEnvironmentSP().getInt("code", UserLoginOptions.RELEASE.getCode()));
    }

    /**
     * Counts completions in a list shared by one listener that all four sync jobs receive. When
     * the fourth onComplete arrives, the caller's listener runs, and observers get
     * "userIncrementSuccess" only if the same non-zero user is still logged in. For example, if
     * user 7 starts the sync and logs out midway, getUserId returns 0: the caller is notified but
     * observers are not.
     */
    public void increment(IncrementListener listener) {
        final List incrementList = new ArrayList();
        final long uid = getUserId();
        final IncrementListener incrementListener =new IncrementListener() {
            @Override
            public void onComplete() {
                    // Each call appends one element, and only a size of exactly 4 fires, so a
                    // fifth call does nothing more.
                    incrementList.add(0);
                    if(incrementList.size()==4){
                        if (listener!=null){
                            listener.onComplete();
                        }
                        if(uid==getUserId()&&getUserId()!=0){
                            notifyAllObservers("userIncrementSuccess");
                        }
                    }
            }
        };
        getUserDataManager().userIncrement(incrementListener);
        getUserDataManager().deptIncrement (incrementListener);
        getUserDataManager().userDeptIncrement(incrementListener);
        getUserDataManager().userLeaderIncrement(incrementListener);
    }

    /**
     * The Intent carries no options, so they reach the screen through the shared UserDataManager.
     * The department-tree flag set last is cleared again by checkedComplete.
     */
    public void intentToChecked(Context context, UserOptions userOptions, UserCheckedListener listener) {
        getUserDataManager().setCheckedOptions(userOptions);
        getUserDataManager().setCheckedListener(listener);
        Intent intent = new Intent(context, UserCheckedActivity.class);
        context.startActivity(intent);
        getUserDataManager().setDeptTree(true);
    }

    public void intentToChecked(Context context, UserOptions userOptions, UserCheckedListener listener, int actionType) {
        getUserDataManager().setCheckedOptions(userOptions);
        getUserDataManager().setCheckedListener(listener);
        Intent intent = new Intent(context, UserCheckedActivity.class);
        intent.putExtra("ACTION_TYPE", actionType);
        context.startActivity(intent);
        getUserDataManager().setDeptTree(true);
    }

    /**
     * The pre-checked ids go to the screen through its own starter method; the options and
     * listener go through UserDataManager.
     */
    public void intentToCustomDepartment(Context context, ArrayList<Long> checkedIds, UserOptions userOptions, UserCheckedListener listener) {
        getUserDataManager().setCheckedOptions(userOptions);
        getUserDataManager().setCheckedListener(listener);
        UserDepartmentCustomActivity.doStartActivity(context,checkedIds);
    }

    public void intentToCustomUser(Context context, ArrayList<Long> longs, UserOptions options, UserCheckedListener listener) {
        getUserDataManager().setCheckedOptions(options);
        getUserDataManager().setCheckedListener(listener);
        UserCustomActivity.doStartActivity(context,longs);
    }

    public void intentToDismission(Context context, UserOptions options, UserCheckedListener listener) {
        getUserDataManager().setCheckedOptions(options);
        getUserDataManager().setCheckedListener(listener);
        Intent intent = new Intent(context, UserDismissionActivity.class);
        context.startActivity(intent);
    }

    public void intentToLeader(Context context, UserOptions options, UserCheckedListener listener) {
        getUserDataManager().setCheckedOptions(options);
        getUserDataManager().setCheckedListener(listener);
        Intent intent = new Intent(context, UserLeaderActivity.class);
        context.startActivity(intent);
    }

    /**
     * The leader id is passed as an extra whose key is the activity's simple class name.
     */
    public void intentToSubordinate(Context context,long leaderId, UserOptions options, UserCheckedListener listener) {
        getUserDataManager().setCheckedOptions(options);
        getUserDataManager().setCheckedListener(listener);
        Intent intent = new Intent(context, SubordinateActivity.class);
        intent.putExtra(SubordinateActivity.class.getSimpleName(),leaderId);
        context.startActivity(intent);
    }

    public void intentToSubordinate(Context context, long leaderId, boolean containerCurrentLeader, UserOptions userOptions, UserCheckedListener listener) {
        getUserDataManager().setCheckedOptions(userOptions);
        getUserDataManager().setCheckedListener(listener);
        Intent intent = new Intent(context, SubordinateActivity.class);
        intent.putExtra(SubordinateActivity.class.getSimpleName(),leaderId);
        intent.putExtra("containerCurrentLeader", containerCurrentLeader);
        context.startActivity(intent);
    }

    /**
     * Goes through getLoginUser, so a user stored in preferences counts as logged in even before
     * the cache is filled.
     */
    public boolean isLogin() {
        return getLoginUser()!=null;
    }

    @Override
    public void loginSuccess(User user) {
        saveLoginUser (user);
    }

    @Override
    public void logoutSuccess() {
        clearData();
    }

    public void saveLoginOption(int code ) {
        getEnvironmentSP().putInt("code", code);
    }

    public void saveLoginUserName(String username){
        getLoginSP().putString("login_username",username);
    }

    public void saveLoginVersionOption(int code) {
        getEnvironmentSP().putInt("version_code", code);
    }

    @Override
    public void switchCompanySuccess(User user) {
        // The order matters: clearData removes login_user and the cache, so saving first would
        // wipe the newly saved user.
        clearData();
        saveLoginUser (user);
    }

    /**
     * Sets the cache and the preference together; the JSON written here is what getLoginUser
     * parses back.
     */
    public void updateSpForLoginUser(User user) {
        this.user = user;
        getLoginSP().putString("login_user", JSONUtils.toJson (user));
    }

}
