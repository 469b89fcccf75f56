package com.dalrinor.im2.model.database.chat.entity;

/**
 * One expression of a pack; the emoji pack has id -2 and its expressions' ids are code points.
 * selected is transient, only for the edit screen.
 */
public class DBExpression {

    public DBExpression() {
    }

    public DBExpression(Long id, Long pack_id, String title, String file, Integer width, Integer height, Long size,
            Integer order, Long last_send_time) {
        this.id = id;
        this.pack_id = pack_id;
        this.title = title;
        this.file = file;
        this.width = width;
        this.height = height;
        this.size = size;
        this.order = order;
        this.last_send_time = last_send_time;
    }

    private Long id;
    private Long pack_id;
    private String title;
    private String file;
    private Integer width;
    private Integer height;
    private Long size;
    private Integer order;
    private Long last_send_time;
    /** File type of the image; comes with the server's expression and message contents, the table does not keep it. */
    private String mime;
    private transient boolean selected;

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPack_id() {
        return pack_id;
    }

    public void setPack_id(Long pack_id) {
        this.pack_id = pack_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Long getLast_send_time() {
        return last_send_time;
    }

    public void setLast_send_time(Long last_send_time) {
        this.last_send_time = last_send_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEmoji() {
        return pack_id != null && pack_id == -2L;
    }
}
