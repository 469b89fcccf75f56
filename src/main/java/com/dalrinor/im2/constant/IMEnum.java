/*
 * Chat connection status labels. COMPLETED shows the company name, and getStatus rereads it from
 * UserHelper on every call instead of using the value captured when the enum was loaded.
 */
package com.dalrinor.im2.constant;

import com.dalrinor.im2.utils.UserHelper;

public interface IMEnum {

    enum Status {
        CONNECTING("连接中..."),
        RECEIVING("收取中..."),
        COMPLETED(UserHelper.getCompanyName2()),
        NET_ERROR("无网络连接");

        private String status;

        Status(String status) {
            this.status = status;
        }

        public String getStatus() {
            if (this.equals(Status.COMPLETED)) {
                return UserHelper.getCompanyName2();
            }
            return status;
        }
    }
}
