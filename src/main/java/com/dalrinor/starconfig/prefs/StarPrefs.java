/*
 * Reads and writes two kinds of preferences. Login-image URL and path live in a preferences file
 * named after the logged-in user. Star configuration (version, content URL, title) lives in one
 * shared file named star. StarManager and its callbacks read and write these values to decide when
 * to download images.
 */
package com.dalrinor.starconfig.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.splash.star.StarBean;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;

public class StarPrefs {

    public static void setHttpUrl(String url) {
        SharedPreferences sharedPreferences = userPrefs();
        sharedPreferences.edit().putString("key_http_url", url).apply();
    }

    public static void setLocalUrl(String localUrl) {
        SharedPreferences sharedPreferences = userPrefs();
        sharedPreferences.edit().putString("key_local_url", localUrl).apply();
    }

    public static User currentUser() {
        return userManager().getLoginUser();
    }

    /**
     * The file name joins company id and user id, e.g. company 7 and user 42 give 7_42, so each
     * account keeps its own image values.
     */
    public static SharedPreferences userPrefs() {
        User user = currentUser();
        String prefsName = "";
        if (user != null) {
            prefsName = user.getCompanyId() + "_" + user.getId();
        }
        return DalrinorApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getStarContentUrl() {
        return DalrinorApplication.getInstance().getSharedPreferences("star", Context.MODE_PRIVATE)
                .getString("star_content_url", null);
    }

    public static String getStarTitle() {
        return DalrinorApplication.getInstance().getSharedPreferences("star", Context.MODE_PRIVATE)
                .getString("star_title", null);
    }


    /**
     * The default of 0 is used when no configuration has been saved yet.
     */
    public static int getStarVersion() {
        return DalrinorApplication.getInstance().getSharedPreferences("star", Context.MODE_PRIVATE)
                .getInt("star_version", 0);
    }

    public static UserManager userManager() {
        return UserManager.getInstance();
    }
    /**
     * Both getters default to an empty string, which callers treat as no image.
     */
    public static String getHttpUrl() {
        SharedPreferences sharedPreferences = userPrefs();
        return sharedPreferences.getString("key_http_url", "");
    }

    public static String getLocalUrl() {
        SharedPreferences sharedPreferences = userPrefs();
        return sharedPreferences.getString("key_local_url", "");
    }

    public static void saveStarBean(StarBean bean) {
        SharedPreferences.Editor editor = DalrinorApplication.getInstance().getSharedPreferences("star", Context.MODE_PRIVATE)
                .edit();

        // The version is written every time, so later fetches send it and only newer server
        // versions get saved.
        editor.putInt("star_version", bean.getVersion());

        if (!TextUtils.isEmpty(bean.getContent_url())) {
            editor.putString("star_content_url", bean.getContent_url());
        } else {
            // Writing null through the editor removes the key, so getStarContentUrl returns its
            // default of null.
            editor.putString("star_content_url", null);
        }

        if (!TextUtils.isEmpty(bean.getTitle())) {
            editor.putString("star_title", bean.getTitle());
        } else {
            editor.putString("star_title", bean.getTitle());
        }

        editor.apply();
    }


}
