/*
 * Stores and reads serialized values in a local queue table, scoped to the logged-in member's id
 * as the tube. Callers put by name, get the row back, unpack it with getValue and remove it by id
 * or by row.
 */
package com.dalrinor.im.tools;

import com.dalrinor.application.WApplication;
import com.dalrinor.im.db.DBQueueModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBQueue;
import com.telnozo.utils.Utils;

public class DMQueue {

    public static String getTube() {
        DBMember dbMember = WApplication.spLogin.getObject("userMember", DBMember.class);
        String tube = dbMember.getId();
        return tube;
    }

    public static void put(String name, Object value) {

        DBQueueModel.getInstance().insertOrReplace(getTube(), name, value);
    }

    public static DBQueue get(String name) {
        return DBQueueModel.getInstance().getOne(getTube(), name);

    }

    public static <T> T getValue(DBQueue dbQueue) {
        Object object = Utils.byteToObject(dbQueue.getValue());
        // Unchecked cast: a wrong T only fails where the caller uses the result.
        return (T) object;

    }

    public static void remove(Long id) {
        DBQueueModel.getInstance().delete(id);
    }

    public static void remove(DBQueue dbQueue) {
        DBQueueModel.getInstance().delete(dbQueue);
    }
}
