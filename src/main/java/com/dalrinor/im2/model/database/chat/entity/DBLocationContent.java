/*
 * Holds the content of a location message: latitude and longitude as strings, an address text, a
 * place title and a map type code. toLocationContent builds a new instance with map type 1, and
 * toPio converts an instance into a PioResult. msgId is transient, so serializers that honour the
 * modifier leave it out.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.im2.model.bean.PioLocation;
import com.dalrinor.im2.model.bean.PioResult;

public class DBLocationContent extends DBBasicContent {
    private transient String msgId;

    /**
     * Kept as text, but toPio parses lat and lon with Double.parseDouble, so both must hold
     * numeric strings when that method is called.
     */
    private String lat;

    private String lon;

    private String text;

    private String title;

    private Integer mapType;

    public DBLocationContent() {

    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public Integer getMapType() {
        return mapType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMapType(Integer mapType) {
        this.mapType = mapType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The argument order (text, title, lat, lon) differs from the six-argument constructor (lat,
     * lon, text, title); mapType is always set to 1 here.
     */
    public static DBLocationContent toLocationContent(String msgId, String text, String title, String lat, String lon) {
        DBLocationContent content = new DBLocationContent();
        content.setMsgId(msgId);
        content.setText(text);
        content.setLat(lat);
        content.setLon(lon);
        content.setMapType(1);
        content.setTitle(title);
        return content;

    }

    /**
     * title becomes the name and text becomes the address; for example, lat "31.2" and lon "121.5"
     * give PioLocation(31.2, 121.5), while a null or non-numeric value throws.
     */
    public PioResult toPio() {
        PioResult pioResult = new PioResult();
        pioResult.setName(title);
        pioResult.setAddress(text);
        pioResult.setLocation(new PioLocation(Double.parseDouble(lat), Double.parseDouble(lon)));
        return pioResult;
    }

    /**
     * title is not printed.
     */
    @Override public String toString() {
        return "DBLocationContent{"
                + "msgId='"
                + msgId
                + '\''
                + ", lat='"
                + lat
                + '\''
                + ", lon='"
                + lon
                + '\''
                + ", text='"
                + text
                + '\''
                + ", mapType="
                + mapType
                + '}';
    }

    public DBLocationContent(String msgId) {
        this.msgId = msgId;
    }

    public DBLocationContent(String msgId, String lat, String lon, String text, String title, Integer mapType) {
        this.msgId = msgId;
        this.lat = lat;
        this.lon = lon;
        this.text = text;
        this.title = title;
        this.mapType = mapType;
    }

    @Override public String getDescribe() {
        return "[位置信息]";
    }

}
