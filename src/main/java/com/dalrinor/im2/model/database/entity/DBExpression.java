/*
 * Holds one expression (sticker) record: its database id, expression and package ids, image size,
 * file type, file size and title. It also carries three transient fields (last send time,
 * selection flag and emoji flag) that Java serialization skips. toExpressionMsg copies a subset of
 * these fields into a new DBEmotionContent bound to a message id.
 */
package com.dalrinor.im2.model.database.entity;

import java.io.Serializable;

public class DBExpression implements Serializable {

    private Long id;
    private String expression_id;
    private Integer is_package;
    private Integer package_id;

    private Integer height;
    private Integer width;
    private String file_type;
    
    private Long file_size;
    private String expression_title;

    /**
     * Being transient, this field and isEmoji come back null after Java deserialization, and
     * selected comes back false.
     */
    private transient Long lastSendTime; //最近发送时间

    /**
     * No constructor sets this flag, so it starts false and changes only through setSelected.
     */
    private transient boolean selected;

    private transient Integer isEmoji; // 是否为emoji表情

    public DBExpression() {
    }

    public DBExpression(Long id) {
        this.id = id;
    }

    /**
     * The full constructor sets every field except selected, which keeps its default of false.
     */
    public DBExpression(Long id, String expression_id, Integer is_package, Integer package_id, Integer height, Integer width, String file_type, Long file_size, String expression_title, Long lastSendTime, Integer isEmoji) {
        this.id = id;
        this.expression_id = expression_id;
        this.is_package = is_package;
        this.package_id = package_id;
        this.height = height;
        this.width = width;
        this.file_type = file_type;
        this.file_size = file_size;
        this.expression_title = expression_title;
        this.lastSendTime = lastSendTime;
        this.isEmoji = isEmoji;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExpression_id() {
        return expression_id;
    }

    public void setExpression_id(String expression_id) {
        this.expression_id = expression_id;
    }

    public Integer getIs_package() {
        return is_package;
    }

    public void setIs_package(Integer is_package) {
        this.is_package = is_package;
    }

    public Integer getPackage_id() {
        return package_id;
    }

    public void setPackage_id(Integer package_id) {
        this.package_id = package_id;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public Long getFile_size() {
        return file_size;
    }

    public void setFile_size(Long file_size) {
        this.file_size = file_size;
    }

    public String getExpression_title() {
        return expression_title;
    }

    public void setExpression_title(String expression_title) {
        this.expression_title = expression_title;
    }

    public Long getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(Long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public Integer getIsEmoji() {
        return isEmoji;
    }

    public void setIsEmoji(Integer isEmoji) {
        this.isEmoji = isEmoji;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Null-safe flag check: isEmoji is null-checked before it is unboxed, so null gives false.
     * Only the value 1 gives true, so 0 or 2 give false. getIsEmoji still returns the raw Integer,
     * null included.
     */
    public boolean isEmoji() {
        return isEmoji != null && isEmoji == 1;
    }

    /**
     * Builds a fresh DBEmotionContent on each call. package_id goes into colId and expression_id
     * into imageMD5. id, is_package, file_size and the transient fields are not copied.
     */
    public DBEmotionContent toExpressionMsg(String msgId){
        DBEmotionContent database = new DBEmotionContent();
        database.setMsgId(msgId);
        database.setTitle(expression_title);
        database.setWidth(width);
        database.setHeight(height);
        database.setFileType(file_type);
        database.setColId(package_id);
        database.setImageMD5(expression_id);
        return database;
    }

    @Override
    public String toString() {
        // Height, width, file_type, file_size and selected are left out of this text.
        return "DBExpression{" +
                "id=" + id +
                ", expression_id='" + expression_id + '\'' +
                ", is_package=" + is_package +
                ", package_id=" + package_id +
                ", expression_title='" + expression_title + '\'' +
                ", lastSendTime=" + lastSendTime +
                ", isEmoji=" + isEmoji +
                '}';
    }
}
