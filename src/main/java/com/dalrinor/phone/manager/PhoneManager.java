/*
 * Keeps a local table that maps phone numbers to people and fills it from two sources. Company
 * users whose tel_json lists numbers are written with from 1. Server sync batches whose records
 * carry a JSON list of mobiles are written with from 2. syncPhones sends the stored increment, and
 * PhoneSyncCallback applies the reply on the single-thread executor through expandMobiles and the
 * DAO, then may call syncPhones again. All reads and writes go through PhoneDatabaseManager's
 * session, and clearInstance resets this singleton, the connection and the preferences together.
 */
package com.dalrinor.phone.manager;

import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.phone.prefs.PhoneSettings;
import com.dalrinor.telephone.bean.DBPhone;
import com.dalrinor.telephone.bean.DBPhoneDao;
import com.dalrinor.telephone.bean.DaoSession;
import com.dalrinor.telephone.bean.request.PhoneRequest;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhoneManager extends BaseManager {
    private static PhoneManager instance;
    /**
     * A single worker thread, so sync batches are written one at a time in the order they are
     * submitted.
     */
    protected ExecutorService executor = Executors.newSingleThreadExecutor();

    private PhoneManager() {
    }

    /**
     * Turns each record whose mobile field holds a JSON string list into one row per number,
     * copying id, name and customer_name and setting from to 2. A record whose mobile text parses
     * to null is skipped, and an empty list adds nothing. For example, a record listing two
     * numbers yields two rows with the same id. Because MOBILE is the table's primary key, a
     * number already stored under another record is overwritten when these rows are inserted.
     */
    final List<DBPhone> expandMobiles(List<DBPhone> phones) {
        List<DBPhone> localPhones = new ArrayList();
        for (DBPhone item : phones) {
            List<String> mobiles = (List) JSONUtils.fromJson(item.getMobile(), new MobileListType(this).getType());
            if (mobiles == null) {
                continue;
            }

            for (String mobile : mobiles) {
                DBPhone localPhone = new DBPhone();
                localPhone.setMobile(mobile);
                localPhone.setFrom(2);
                localPhone.setName(item.getName());
                localPhone.setCustomer_name(item.getCustomer_name());
                localPhone.setId(item.getId());
                localPhones.add(localPhone);
            }
        }

        return localPhones;
    }

    /**
     * Resets the manager singleton, the database connection and the cached preferences, so the
     * next use reopens each of them.
     */
    public static void clearInstance(){
        if(instance != null) {
            instance = null;
        }
        PhoneDatabaseManager.clearInstance();
        PhoneSettings.reset();
    }

    public static PhoneManager getInstance() {
        if (instance == null) {
            synchronized(PhoneManager.class) {
                // Repeating the null check under the class lock stops a thread that waited on the
                // lock from building a second instance.
                if (instance == null) {
                    instance = new PhoneManager();
                }
            }
        }

        return instance;
    }

    /**
     * Parses each user's tel_json as a list of numbers and builds one row per number: the user's
     * id, from 1, the logged-in user's company name as customer_name and the username as name.
     * Users with a null tel_json, or a list that parses to null or is empty, add nothing. The
     * batch is written in one transaction only when it holds at least one row, and a stored row
     * with the same number is replaced.
     */
    public void saveUserPhones(List<DBUserInfo> users) {
        List<DBPhone> phones = new ArrayList();

        for (DBUserInfo user : users) {
            String telJson = user.getTel_json();
            if (telJson == null) {
                continue;
            }

            List<String> phoneList = (List) JSONUtils.fromJson(telJson, new TelJsonListType(this).getType());
            if (phoneList != null && phoneList.size() != 0) {
                for (String number : phoneList) {
                    phones.add(new DBPhone(user.getId(), 1, UserManager.getInstance().getLoginUser().getCompanyName(), user.getUsername(), number));
                }
            }
        }

        if (phones.size() > 0) {
            this.getDaoSession().getDBPhoneDao().insertOrReplaceInTx(phones);
        }

    }

    protected DaoSession getDaoSession() {
        return PhoneDatabaseManager.getInstance().getDaoSession();
    }

    /**
     * Asks the server for changes after the stored increment, which is 0 before the first
     * successful sync. PhoneSyncCallback applies the reply.
     */
    public void syncPhones() {
        PhoneRequest request = new PhoneRequest();
        request.identity = PhoneSettings.getPhoneIncrement();
        HttpManager.get(request, new PhoneSyncCallback(this, request));
    }

    /**
     * The number must match exactly, and MOBILE is the primary key, so the list holds at most one
     * row.
     */
    public List<DBPhone> findByMobile(String mobile) {
        QueryBuilder<DBPhone> query = this.getDaoSession().getDBPhoneDao().queryBuilder();
        query.where(DBPhoneDao.Properties.Mobile.eq((Object) mobile), new WhereCondition[0]);
        return query.list();
    }

    /**
     * On the first call, while the flag is unset, this imports every user from UserDataManager,
     * ignores the given list and then sets the flag. Later calls save only the users passed in.
     */
    public void initPhoneData(List<DBUserInfo> users) {
        if (!PhoneSettings.isUserPhoneEdited()) {
            this.saveUserPhones(UserDataManager.getInstance().getAllUser());
            PhoneSettings.setUserPhoneEdited(true);
        } else {
            this.saveUserPhones(users);
        }

    }
}
