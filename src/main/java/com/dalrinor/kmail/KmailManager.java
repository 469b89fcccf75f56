/*
 * Lazily creates one shared KmailManager and exposes the mail login data manager along with a list
 * of bound mail addresses.
 */
package com.dalrinor.kmail;

import com.dalrinor.kmail.model.KmailLoginDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :kmail 数据管理
 */

public class KmailManager {


    /**
     * volatile ensures a thread that sees the instance in the unsynchronized first check also sees
     * it fully constructed.
     */
    private static volatile KmailManager kmailManager;

    private KmailManager() {

    }

    public static KmailManager getInstance() {
        if (kmailManager == null) {
            // The lock is taken on the KmailLoginDataManager class object. The second null check
            // stops a thread that was waiting on the lock from creating another instance.
            synchronized (KmailLoginDataManager.class) {
                if (kmailManager == null) {
                    kmailManager = new KmailManager();
                }
            }
        }
        return kmailManager;
    }


    /**
     * 获取邮件认证信息管理
     */

    public KmailLoginDataManager getKmailLoginDataManager(){

        // Delegates to KmailLoginDataManager's own getInstance, so every caller gets that same
        // object.
        return KmailLoginDataManager.getInstance();
    }

    /**
     * 获取kmail 认证邮件
     */

    public List<String> getUserBindMailListFromUserModel() {

        // A new list of four fixed entries is built on every call, so a caller can change its copy
        // without affecting later calls.
        List<String> bindMailList = new ArrayList<>();

        bindMailList.add("user.one@company.example");
        bindMailList.add("user.two@mail.example");
        bindMailList.add("user.three@mail.example");
        bindMailList.add("user.four@mail.example");

        return bindMailList;
    }







}
