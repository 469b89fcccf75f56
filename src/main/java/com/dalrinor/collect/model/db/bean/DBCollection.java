/*
 * Mutable entity for one stored collection row, mapped column by column by DBCollectionDao. Every
 * field is a boxed type, so null can stand for an SQL NULL. DBCollectionDao skips binding null
 * fields and reads NULL columns back as null.
 */
package com.dalrinor.collect.model.db.bean;

import java.io.Serializable;

public class DBCollection implements Serializable {

    /**
     * Primary key; it stays null until an insert, when DBCollectionDao.updateKeyAfterInsert sets
     * it to the new row id.
     */
    private Long id;
    private Integer source;
    private String content;
    private Long create_time;
    /**
     * The five Boolean flags are stored as INTEGER columns holding 1 or 0, and any nonzero value
     * reads back as true.
     */
    private Boolean document;
    private Boolean pic;
    private Boolean audio;
    private Boolean link;
    private Boolean other;

    public DBCollection() {
    }

    public Boolean getAudio() {
        return audio;
    }

    public String getContent() {
        return content;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public Boolean getDocument() {
        return document;
    }

    public Long getId() {
        return id;
    }

    public Boolean getLink() {
        return link;
    }

    public Boolean getOther() {
        return other;
    }

    public Boolean getPic() {
        return pic;
    }

    public Integer getSource() {
        return source;
    }

    public void setAudio(Boolean audio) {
        this.audio = audio;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setDocument(Boolean document) {
        this.document = document;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLink(Boolean link) {
        this.link = link;
    }

    public void setOther(Boolean other) {
        this.other = other;
    }

    public void setPic(Boolean pic) {
        this.pic = pic;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * Key-only constructor; all other fields stay null.
     */
    public DBCollection(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column positions 0 to 8, which DBCollectionDao.readEntity passes in
     * that order.
     */
    public DBCollection(Long id, Integer source, String content, Long create_time, Boolean document, Boolean pic, Boolean audio, Boolean link, Boolean other) {
        this.id = id;
        this.source = source;
        this.content = content;
        this.create_time = create_time;
        this.document = document;
        this.pic = pic;
        this.audio = audio;
        this.link = link;
        this.other = other;
    }


}
