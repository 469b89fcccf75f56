/*
 * Holds a location message: latitude and longitude kept as strings, an address text, a title and a
 * map type. toLocationContent builds one from raw values, and toPio turns it into a PioResult by
 * parsing the coordinate strings into doubles. msgId is transient, so Java serialization leaves it
 * null when an instance is read back.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.im2.model.bean.PioLocation;
import com.dalrinor.im2.model.bean.PioResult;

import java.io.Serializable;

public class DBLocationContent extends DBBasicContent implements Serializable{

    /**
     * 消息id
     */
    private transient String msgId;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lon;
    /**
     * 地址
     */
    private String text;
    /**
     * 名称
     */
    private String title;
    /**
     * 地图类型
     */
    private Integer mapType;

    public DBLocationContent() {
    }

    /**
     * Sets only msgId; lat, lon, text, title and mapType stay null, so calling toPio on such an
     * object throws.
     */
    public DBLocationContent(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Stores each argument as given, without checks.
     */
    public DBLocationContent(String msgId, String lat, String lon, String text, String title, Integer mapType) {
        this.msgId = msgId;
        this.lat = lat;
        this.lon = lon;
        this.text = text;
        this.title = title;
        this.mapType = mapType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getMapType() {
        return mapType;
    }

    public void setMapType(Integer mapType) {
        this.mapType = mapType;
    }

	/**
	 * Fixed label; it does not depend on any field.
	 */
	@Override
	public String getDescribe() {
		return "[位置信息]";
	}

    /**
     * 包装方法
     */
    public static DBLocationContent toLocationContent(String msgId, String content,String title,String lat,String lon){
        // mapType is always set to 1 here, whatever the inputs; every other value is stored
        // exactly as passed.
        DBLocationContent locationContent = new DBLocationContent();
        locationContent.setMsgId(msgId);
        locationContent.setText(content);
        locationContent.setLat(lat);
        locationContent.setLon(lon);
        locationContent.setMapType(1);
        locationContent.setTitle(title);
        return locationContent;
    }

    /**
     * title becomes the name and text the address. Double.parseDouble turns a lat of "31.23" into
     * 31.23. A null lat or lon throws NullPointerException and a non-numeric one throws
     * NumberFormatException, so both must hold numbers before this is called.
     */
    public PioResult toPio(){
        PioResult pioResult = new PioResult();
        pioResult.setName(title);
        pioResult.setAddress(text);
        pioResult.setLocation(new PioLocation(Double.parseDouble(lat), Double.parseDouble(lon)));
        return pioResult;
    }

    @Override
    public String toString() {
        return "DBLocationContent{" +
                "msgId='" + msgId + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", text='" + text + '\'' +
                ", mapType=" + mapType +
                '}';
    }
}
