package com.dalrinor.location.model.http;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

/**
 * 上传轨迹定位; error_type 1 未开启GPS, 2 已开启GPS但定位无地址
 */
public class TraceLogRequest extends BasicRequest {

    public String latitude;
    public String longitude;
    public String address;
    public String device;
    public Integer error_type;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getHttpApi() + "/Track/TraceLog";
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setError_type(Integer error_type) {
        this.error_type = error_type;
    }
}
