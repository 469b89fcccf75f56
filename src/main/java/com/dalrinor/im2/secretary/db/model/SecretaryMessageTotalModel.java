package com.dalrinor.im2.secretary.db.model;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.secretary.db.SecretaryDataBaseManager;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessageTotal;
import com.dalrinor.im2.secretary.db.dao.SecretaryMessageTotalDao;
import com.telnozo.utils.MD5;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Access to the secretary message-total table. Rows are keyed by setId(notify_type, module_type),
 * so each type pair has at most one row.
 */
public class SecretaryMessageTotalModel extends SecretaryDBModel{

    private static SecretaryMessageTotalModel secretaryMessageTotalModel;
    public SecretaryMessageTotalModel() {
    }

    /**
     * Created on first call and reused afterwards. The check and assignment are not synchronized.
     */
    public static SecretaryMessageTotalModel getInstance() {
        if (secretaryMessageTotalModel == null) {
            secretaryMessageTotalModel = new SecretaryMessageTotalModel();
        }
        return secretaryMessageTotalModel;
    }

    @Override
    protected String getTablename() {
        return getSecretaryMessageTotalDao().getTablename();
    }

    /**
     * Primary key is the MD5 of both numbers written as decimal and joined, e.g. 3 and 30100 hash
     * the string "330100".
     */
    public String setId(int notify_type, int module_type) {
        return MD5.Md5(String.valueOf(notify_type) + String.valueOf(module_type));
    }

    private SecretaryMessageTotalDao getSecretaryMessageTotalDao() {
        return SecretaryDataBaseManager.getInstance().getDatabaseDao().getSecretaryMessageTotalDao();
    }

     /**
      * Ids are set on the caller's thread before submitting. The task then clears the table, so
      * afterwards it holds exactly this list. The listener must be non-null; it is called inside
      * the task after the insert.
      */
     public void insertOrReplaceInTx(final List<SecretaryMessageTotal> list, final DMListener<List<SecretaryMessageTotal>> listener) {
        try {
            for (SecretaryMessageTotal object : list) {
                    object.setId(setId(object.getNotify_type(), object.getModule_type()));
            }
            SecretaryDataBaseManager.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    getSecretaryMessageTotalDao().deleteAll();
                    getSecretaryMessageTotalDao().insertOrReplaceInTx(list);
                    listener.onFinish(list);
                }
            });
        } catch (Exception e) {

        }

    }

    public void insertOrReplace(final SecretaryMessageTotal messageTotal) {
        SecretaryDataBaseManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                getSecretaryMessageTotalDao().insertOrReplace(messageTotal);
            }
        });
    }

    public List<SecretaryMessageTotal> getAll() {
        return getSecretaryMessageTotalDao().loadAll();
    }

    public SecretaryMessageTotal getInfo(int boxType) {
        QueryBuilder<SecretaryMessageTotal> queryBuilder = getSecretaryMessageTotalDao().queryBuilder()
                .where(SecretaryMessageTotalDao.Properties.Notify_type.eq(boxType));
        List<SecretaryMessageTotal> list = queryBuilder.build().list();
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Uses the same key as setId, so both values must match those stored.
     */
    public SecretaryMessageTotal getInfo(int notifyType, int moduleType) {
        String id = setId(notifyType,moduleType);
        return getSecretaryMessageTotalDao().load(id);
    }


}
