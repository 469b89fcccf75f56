/*
 * Keeps one summary row for each notify type and module pair, keyed by an MD5 of the two numbers,
 * and moves session "1" forward to the newest summary timestamp. The batch write replaces the
 * whole table on the database manager's executor, then calls the listener, saves the session and
 * posts a "message.session" event. Single writes are queued too, while reads run on the caller's
 * thread.
 */
package com.dalrinor.secretary.db.model;

import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.secretary.db.SecretaryDataBaseManager;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessageTotal;
import com.dalrinor.secretary.db.dao.SecretaryMessageTotalDao;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.MD5;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class SecretaryMessageTotalModel extends SecretaryDBModel {
    private static SecretaryMessageTotalModel secretaryMessageTotalModel;

    public static SecretaryMessageTotalModel getInstance() {
        if (secretaryMessageTotalModel == null) {
            secretaryMessageTotalModel = new SecretaryMessageTotalModel();
        }
        return secretaryMessageTotalModel;
    }

    /**
     * Takes the table name from the DAO rather than from a constant.
     */
    @Override
    protected String getTablename(){
        return getSecretaryMessageTotalDao().getTablename();
    }

    /**
     * Joins the two decimal numbers before hashing, so notify type 2 and module 5 hash the text
     * "25". The batch write and getInfo(int, int) both use it, so their ids match.
     */
    public String setId(int notify_type, int moduleType) {
        return MD5.Md5(String.valueOf(notify_type)+String.valueOf(moduleType));
    }

    private SecretaryMessageTotalDao getSecretaryMessageTotalDao() {
        return SecretaryDataBaseManager.getInstance().getDatabaseDao().getSecretaryMessageTotalDao();
    }

    /**
     * Ids are assigned on the caller's thread before the write is queued. An exception before
     * queuing is swallowed, and the listener is then called with null.
     */
    public void insertOrReplaceInTx(final List<SecretaryMessageTotal> list, final DMListener<List<SecretaryMessageTotal>> listener) {
        try {
            final DBSession session = DBSessionModel.getInstance().loadSession("1");
            SecretaryMessageTotal newtotal = null;
            // Keeps the newest summary by timestamp. Because the test is a strict >, a tie keeps
            // the earlier element.
            for (SecretaryMessageTotal total : list) {
                String id = setId(total.getNotify_type(), total.getModule_type());
                total.setId(id);
                if (newtotal == null) {
                    newtotal = total;
                    continue;
                }
                if (total.getTimestamp() > newtotal.getTimestamp()) {
                    newtotal = total;
                }
            }
            // The session time only moves forward. The session object is captured here and saved
            // later by the queued task, and a null session time fails unboxing on this line.
            if (newtotal != null && newtotal.getTimestamp() > session.getTime()) {
                session.setTime(newtotal.getTimestamp());
            }

            SecretaryDataBaseManager.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    // deleteAll runs first, so afterwards the table holds exactly this list. An
                    // empty list clears the table, yet the session is still saved and the event
                    // still posted.
                    getSecretaryMessageTotalDao().deleteAll();
                    getSecretaryMessageTotalDao().insertOrReplaceInTx(list);
                    // The listener runs before the session is saved and the event is posted.
                    listener.onFinish(list);
                    DBSessionModel.getInstance().updateSession(session);
                    Utils.postEvent(new ServiceEvents(session), "message.session");
                }
            });
        } catch (Exception e) {
            listener.onFinish(null);
        }
    }

    /**
     * Queued on the same executor as the batch write and leaves the session unchanged.
     */
    public void insertOrReplace(final SecretaryMessageTotal total) {
        SecretaryDataBaseManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                getSecretaryMessageTotalDao().insertOrReplace(total);
            }
        });
    }

    public List<SecretaryMessageTotal> getAll() {
        return getSecretaryMessageTotalDao().loadAll();
    }

    /**
     * Matches notify type only, across all modules, and returns whichever row the query lists
     * first, or null if there is none.
     */
    public SecretaryMessageTotal getInfo(int type) {
        QueryBuilder<SecretaryMessageTotal> qb = getSecretaryMessageTotalDao().queryBuilder().where(SecretaryMessageTotalDao.Properties.Notify_type.eq(type));
        List<SecretaryMessageTotal> totalList = qb.build().list();
        if (totalList.size() > 0) {
            return totalList.get(0);
        } else {
            return null;
        }
    }

    public SecretaryMessageTotal getInfo(int notify_type,int moduleType) {
        String id = setId(notify_type,moduleType);
        // The DAO's load returns null when no row has this id.
        return getSecretaryMessageTotalDao().load(id);
    }
}
