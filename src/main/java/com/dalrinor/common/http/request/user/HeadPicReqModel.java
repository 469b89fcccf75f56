/*
 * Holds one avatar URL, set only through the constructor; toString labels it "avatar" though the
 * field is named data.
 */
package com.dalrinor.common.http.request.user;

import com.dalrinor.common.http.request.BasicRequestModel;

/**
 * <p>
 * 当前类注释:修改自己的头像
 * </p>
 *
 */
public class HeadPicReqModel extends BasicRequestModel {
    private String data;//头像URL

    public HeadPicReqModel(String avatar) {
        this.data = avatar;
    }


    @Override
    public String toString() {
        return "HeadPicReqModel{" +
                "avatar='" + data + '\'' +
                '}';
    }

}
