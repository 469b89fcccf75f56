/*
 * Builds an upload-service settings request and picks the action name by constructor: the
 * three-argument form sets "getUpyConfig" plus method and length, while the path-only form sets
 * "getAppUpyConfig" and leaves method null and data_length 0.
 */
package com.dalrinor.common.http.request.user;

import com.dalrinor.common.http.request.BasicRequestModel;

/**
 * <p>
 * 当前类注释:获取公司的又拍云信息
 * </p>
 *
 */
public class UpyunRequestModel extends BasicRequestModel {

    private String m = "Upy";
    private String a;

    private String path;
    private String method;
    private int data_length;
    /**
     * Reads the inherited uid and discards the parsed number, so construction throws
     * NumberFormatException when uid is null, non-numeric or beyond int range.
     */
    public UpyunRequestModel(String path, String method, int data_length) {
        this.a = "getUpyConfig";
        // uid 必须为数字
        Integer.parseInt(this.uid);
        this.path = path;
        this.method = method;
        this.data_length = data_length;
    }

    /**
     * Runs the same uid check as the other constructor before storing path.
     */
    public UpyunRequestModel(String path) {
        this.a = "getAppUpyConfig";
        // uid 必须为数字
        Integer.parseInt(this.uid);
        this.path = path;
    }




    @Override
    public String toString() {
        return "UpyunRequestModel{" +
                "m='" + m + '\'' +
                ", a='" + a + '\'' +
                ", path='" + path + '\'' +
                ", method='" + method + '\'' +
                ", data_length=" + data_length +
                '}';
    }
}
