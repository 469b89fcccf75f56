/*
 * Keeps contact rows through the greenDAO contact DAO: list and single inserts, key deletes, and
 * lookups by customer id, by free text and by phone number. Writes come in asynchronous forms
 * submitted to the inherited singleThread and in Sync forms run on the caller's thread. Reads
 * submitted to the inherited queryThread pass their list to postOnLooper with the main looper,
 * while the Sync and single-result reads return directly. Search patterns are built on the
 * caller's thread before any work is queued.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.dao.DBCRMContactDao;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DBCRMContactModel extends DBCRMModel {


    private static DBCRMContactModel instance;

    private DBCRMContactDao getDBCRMContactDao() {
        return DBCRMManager.getInstance().getDaoSession().getDBCRMContactDao();
    }

    /**
     * Returns the Utils.getPath() prefix followed directly by the DAO's table name, with no
     * separator added here.
     */
    protected String getTableName() {
        return Utils.getPath() + getDBCRMContactDao().getTablename();
    }

    public static DBCRMContactModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMContactModel.class) {
                if (instance == null)
                    instance = new DBCRMContactModel();
            }
        }
        return instance;
    }

    private DBCRMContactModel() {

    }

    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null)
            instance = null;
    }

    public void insertOrReplace(final List<DBCRMContact> contacts) {

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBCRMContactDao().insertOrReplaceInTx(contacts);
            }
        });
    }

    public void insertOrReplaceSync(final List<DBCRMContact> contacts) {
        getDBCRMContactDao().insertOrReplaceInTx(contacts);
    }

    public void insertOrReplace(final DBCRMContact contact) {

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBCRMContactDao().insertOrReplaceInTx(contact);
            }
        });
    }

    public void insertOrReplaceSync(final DBCRMContact contact) {
        getDBCRMContactDao().insertOrReplaceInTx(contact);
    }

    public void delete(final List<Long> deleteIds) {

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBCRMContactDao().deleteByKeyInTx(deleteIds);
            }
        });
    }

    public void deleteSync(List<Long> deleteIds) {
        getDBCRMContactDao().deleteByKeyInTx(deleteIds);
    }


    /**
     * Runs on the caller's thread, unlike delete; the int id is cast to the long key type.
     */
    public void deleteByKey(int id) {
        getDBCRMContactDao().deleteByKey((long)id);
    }

    public void loadContactsByCustomerId(final int customerId, final DMListener<List<DBCRMContact>> dmListener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // Orders by Id descending, so the contact with the highest id comes first, e.g. id
                // 42 before id 17.
                Query<DBCRMContact> query = getDBCRMContactDao().queryBuilder()
                        .where(DBCRMContactDao.Properties.Customer_id.eq(customerId))
                        .orderDesc(DBCRMContactDao.Properties.Id)
                        .build()
                        .forCurrentThread();
                postOnLooper(Looper.getMainLooper(), dmListener, query.list());
            }
        });
    }

    public  List<DBCRMContact> loadContactsSync(int customerId){
        Query<DBCRMContact> query = getDBCRMContactDao().queryBuilder()
                .where(DBCRMContactDao.Properties.Customer_id.eq(customerId))
                .orderDesc(DBCRMContactDao.Properties.Id)
                .build()
                .forCurrentThread();
        return query.list();
    }

    public void loadContactsBySearch(final String text, final DMListener<List<DBCRMContact>> dmListener) {
        // Wraps the trimmed text in SQL LIKE wildcards for a substring match: " 138 " becomes
        // "%138%". Text that is blank after trimming gives "%%", which matches every non-null
        // value. Null text throws on the caller's thread before anything is queued.
        final String search_text = "%" + text.trim() + "%";
        log.e("search_text ==> " + search_text);

        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMContact> queryBuilder = getDBCRMContactDao().queryBuilder();
                // A contact matches when any one of these ten columns contains the text, since the
                // conditions are combined with or.
                queryBuilder.where(queryBuilder.or(DBCRMContactDao.Properties.Name.like(search_text),
                        DBCRMContactDao.Properties.Birthday.like(search_text),
                        DBCRMContactDao.Properties.Deparment.like(search_text),
                        DBCRMContactDao.Properties.Email.like(search_text),
                        DBCRMContactDao.Properties.Mobile.like(search_text),
                        DBCRMContactDao.Properties.Hobby.like(search_text),
                        DBCRMContactDao.Properties.Post.like(search_text),
                        DBCRMContactDao.Properties.Qq.like(search_text),
                        DBCRMContactDao.Properties.Telephone.like(search_text),
                        DBCRMContactDao.Properties.Weixin.like(search_text)));
                queryBuilder.build().forCurrentThread();
                // list() on the builder runs the query with the conditions set above and returns
                // the rows in no set order.
                List<DBCRMContact> customerList = queryBuilder.list();
                postOnLooper(Looper.getMainLooper(), dmListener, customerList);
            }
        });
    }


    /**
     * load returns null when no contact has this id.
     */
    public DBCRMContact loadByKey(long id) {
        return getDBCRMContactDao().load(id);
    }

    public DBCRMContact getContactsByPhoneNumber(String phoneNumber){

        // Matches the number as a substring of Mobile or Telephone, so a search for "1234" also
        // finds "981234".
        final String search_text = "%" + phoneNumber.trim() + "%";

        QueryBuilder<DBCRMContact> queryBuilder = getDBCRMContactDao().queryBuilder();
        queryBuilder.whereOr(DBCRMContactDao.Properties.Mobile.like(search_text),
                DBCRMContactDao.Properties.Telephone.like(search_text));
        queryBuilder.build().forCurrentThread();
        List<DBCRMContact> customerList = queryBuilder.list();

        // Returns null on no match. With several matches and no ordering set, which row comes
        // first is up to the database.
        return customerList.isEmpty() ? null : customerList.get(0);
    }

    /**
     * Asynchronous form that passes every matching contact, possibly an empty list, to the
     * listener instead of only the first.
     */
    public void getContactsByPhoneNumber(final String phoneNumber, final DMListener<List<DBCRMContact>> dmListener) {

        final String search_text = "%" + phoneNumber.trim() + "%";

        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMContact> queryBuilder = getDBCRMContactDao().queryBuilder();
                queryBuilder.whereOr(DBCRMContactDao.Properties.Mobile.like(search_text),
                        DBCRMContactDao.Properties.Telephone.like(search_text));
                queryBuilder.build().forCurrentThread();
                List<DBCRMContact> customerList = queryBuilder.list();
                postOnLooper(Looper.getMainLooper(), dmListener, customerList);
            }
        });
    }

    /**
     * Drops only this singleton; DBCRMManager stays as is.
     */
    public void onDestroy() {
        if (instance != null)
            instance = null;
    }
}
