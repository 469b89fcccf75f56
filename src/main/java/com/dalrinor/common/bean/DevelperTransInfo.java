/*
 * Serializable holder for the settings of one data environment: host, port, gateway and API URLs,
 * a switch position and a display name. Every field is public, defaults to an empty string or -1,
 * and is also reachable through getters and setters. The database and cache code reads this object
 * from app storage under the key "develperTransInfo" and uses its position to keep each
 * environment's files apart.
 */
package com.dalrinor.common.bean;

import java.io.Serializable;

/**
 * 类描述：切换数据环境的信息，包括host、port、gateway和api地址
 */

public class DevelperTransInfo implements Serializable {
    public String host = "";
    public String port = "";
    public String url_gateway = "";
    public String url_api = "";
    /**
     * Stays -1 until it is set; it goes into the common database file name and the cache directory
     * path, so each environment gets separate data.
     */
    public int position  = -1; // 切换环境的开关位置
    public String enviName = ""; // 环境名称

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUrlGateway() {
        return url_gateway;
    }

    public void setUrlGateway(String url_gateway) {
        this.url_gateway = url_gateway;
    }

    public String getUrlApi() {
        return url_api;
    }

    public void setUrlApi(String url_api) {
        this.url_api = url_api;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getEnviName() {
        return enviName;
    }

    public void setEnviName(String enviName) {
        this.enviName = enviName;
    }
}
