/*
 * Response holding only the stick_id returned after a discussion or notice is posted.
 */
package com.dalrinor.common.http.response.stick;

/**
 * <p>
 * 当前类注释: 发表讨论或通知的响应实体类
 * </p>
 *
 */
public class ConverstationOrNoticyCreateReponse {
    private String stick_id;

    public String getStick_id() {
        return stick_id;
    }

    public void setStick_id(String stick_id) {
        this.stick_id = stick_id;
    }
}
