package com.dalrinor.workspace.attendance.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

import java.util.List;

/**
 * 下班打卡
 */
public class PunchOutRequestModel extends BasicRequest {

    private int id;
    private String address;
    private List<Double> address_xy;
    private int distance;
    private String comment;
    private String device_id;
    private List<String> pics;
    private String ssid_name;
    private String ssid_address;
    private String address_json;

    public PunchOutRequestModel(int id, String address, List<Double> address_xy, int distance, String comment, String device_id) {
        this.id = id;
        this.address = address;
        this.address_xy = address_xy;
        this.distance = distance;
        this.comment = comment;
        this.device_id = device_id;
    }

    @Override
    public String getHttpRequestPath() {
        return AttendanceHelper.getAttendanceDir() + "/PunchOut";
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setSsid_name(String ssid_name) {
        this.ssid_name = ssid_name;
    }

    public void setSsid_address(String ssid_address) {
        this.ssid_address = ssid_address;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }
}
