package com.dalrinor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.user.UserManager;

import java.util.HashMap;

/**
 * Lazily created singleton bound to the application context.
 */
@SuppressLint("CommitPrefEdits")
public class ConfigStore {
    private static ConfigStore instance;
    private static Context context;
	private String uuid = null;
    public static ConfigStore getInstance() {
        if (null == instance) {
            synchronized (ConfigStore.class) {
                if (null == instance) {
                    instance = new ConfigStore(DalrinorApplication
                            .getInstance());
                }
            }
        }
        return instance;
    }

    private ConfigStore(Context context) {
        this.context = context;
    }
    /**
	 * 取得SharedPreference对象
	 *
	 * @param key
	 * @return
	 */
	private SharedPreferences getSharedPreference(String key) {
		Context ctx = context;
		// MODE_MULTI_PROCESS makes each lookup re-read the file if another process changed it.
		return ctx.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
	}
    private static final String MAIL_ACCOUNT_PASSWORD = "mail_account_password";
    private static final String MAIL_ACCOUNT_PASSWORD_KEY = "mail_account_password_key";
    private static SharedPreferences sp_by_password;

    /**
     * The file name and the key both carry the login uid, so each account reads only its own
     * entry. Returns "" when nothing is stored. Needs a logged-in user.
     */
    public String getMailLogin() {
		uuid = UserManager.getInstance().getLoginUser().getUid();
        sp_by_password = getSharedPreference(uuid + MAIL_ACCOUNT_PASSWORD);
        return sp_by_password.getString(uuid + MAIL_ACCOUNT_PASSWORD_KEY, "");
    }

    /**
     * True as soon as the key exists, even if the stored value is "".
     */
    public Boolean isMailLogin() {
		uuid = UserManager.getInstance().getLoginUser().getUid();
		sp_by_password = getSharedPreference(uuid + MAIL_ACCOUNT_PASSWORD);
		return sp_by_password.contains(uuid + MAIL_ACCOUNT_PASSWORD_KEY);
	}

    private static final String LOGIN_CONFIG = "login_config";
    private static final String LOGIN_USER_NAME_KEY = "login_user_name";
    private static final String LOGIN_PASSWORD_KEY = "login_password";

    /**
     * The account name and password last used to log in (the older IM's login screens); "" when
     * none is stored.
     */
    public void saveUserName(String userName) {
        getSharedPreference(LOGIN_CONFIG).edit().putString(LOGIN_USER_NAME_KEY, userName).apply();
    }

    public String getUserName() {
        return getSharedPreference(LOGIN_CONFIG).getString(LOGIN_USER_NAME_KEY, "");
    }

    public void savePassWord(String passWord) {
        getSharedPreference(LOGIN_CONFIG).edit().putString(LOGIN_PASSWORD_KEY, passWord).apply();
    }

    public String getPassWord() {
        return getSharedPreference(LOGIN_CONFIG).getString(LOGIN_PASSWORD_KEY, "");
    }

    /**
     * The members who logged in on this device, by the account name they logged in with. Only the
     * last login is kept (its name and member record), so the map holds at most that one; null
     * when either is missing.
     */
    public HashMap<String, DBMember> getLoginedMenberMap() {
        DBMember member = Utils.getUserInfo();
        String userName = getUserName();
        if (member == null || TextUtils.isEmpty(userName)) {
            return null;
        }
        HashMap<String, DBMember> members = new HashMap<>();
        members.put(userName, member);
        return members;
    }

    /**
     * Wipes the stored mail password of the login user; without a login user there is nothing
     * to wipe.
     */
    public static void clearData() {
        if (UserManager.getInstance().getLoginUser() == null) {
            return;
        }
        String uid = UserManager.getInstance().getLoginUser().getUid();
        getInstance().getSharedPreference(uid + MAIL_ACCOUNT_PASSWORD).edit().clear().apply();
    }


}
