/*
 * Static chat helpers: a message id counter persisted in the shared-preferences store "im_3",
 * dash-free lowercase UUIDs, and a numeric classification of code strings.
 */
package com.dalrinor.im2.utils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.SPUtils;

import java.util.UUID;

public class IMUtils {

    public synchronized static void setMessageId(int id) {
        SPUtils store = new SPUtils(DalrinorApplication.getInstance(), "im_3");
        store.putInt("SP_IM_MESSAGE_ID", id);
    }

    public static String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        // A 36-character UUID becomes 32 lowercase hex characters.
        return uuid.toLowerCase().replace("-", "");
    }

    public synchronized static int getMessageId() {
        SPUtils store = new SPUtils(DalrinorApplication.getInstance(), "im_3");
        // Gives 0 until an id has been stored.
        return store.getInt("SP_IM_MESSAGE_ID", 0);
    }

    /**
     * A non-numeric code gives 2, "24" gives 3, and any other numeric code gives 1.
     */
    public static int getTypeCode(String code) {
        if (!RegularUtils.isNumeric(code)) //不是数字
            return 2;
        if (code.equals("24"))
            return 3;
        return 1;
    }
}
