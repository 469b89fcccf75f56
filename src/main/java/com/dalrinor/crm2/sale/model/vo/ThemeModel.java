/*
 * Mutable view model for one posted record: text content, an address string, image, voice and file
 * attachment lists, a list of liked ids, a preformatted time string and three flags. Callers build
 * it either empty and fill it through setters or public fields, or through the full constructor.
 * The lists start empty, but every setter and the full constructor store the given list reference
 * as-is, so they can also leave a list null. The likes list has no accessor and is reached only
 * through the public field.
 */
package com.dalrinor.crm2.sale.model.vo;

import java.util.ArrayList;
import java.util.List;

public class ThemeModel {
    public long id;
    public long userId;
    public String content;
    public String address;
    /**
     * Starting empty means a default-constructed instance never returns null from these getters
     * until a setter or the full constructor replaces the list.
     */
    public List<AttachmentModel> images = new ArrayList<>();
    public List<AttachmentModel> voices = new ArrayList<>();
    public List<AttachmentModel> files = new ArrayList<>();
    public List<Long> likes = new ArrayList<>();
    /**
     * Unlike the other fields this one is private, so it is read and written only through getTimer
     * and setTimer; it holds an already formatted string, not a timestamp.
     */
    private String timer;
    public boolean isImportant;
    public boolean isPraise;
    public boolean isAuthority; // 是否有权限查看或编辑

    public ThemeModel() {
        super();
    }

    /**
     * Leaves id at 0, isImportant and isAuthority false, and likes as an empty list; the three
     * attachment lists are stored by reference, not copied.
     */
    public ThemeModel( long userId, String content, String address, List<AttachmentModel> images,
                       List<AttachmentModel> voices, List<AttachmentModel> files, String timer,
                       boolean isPraise) {
        super();
        this.userId = userId;
        this.content = content;
        this.address = address;
        this.images = images;
        this.voices = voices;
        this.files = files;
        this.timer = timer;
        this.isPraise = isPraise;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public List<AttachmentModel> getFiles() {
        return files;
    }

    public long getId() {
        return id;
    }

    public List<AttachmentModel> getImages() {
        return images;
    }

    public boolean getIsAuthority() {
        return this.isAuthority;
    }

    public String getTimer() {
        return timer;
    }

    public long getUserId() {
        return userId;
    }

    public List<AttachmentModel> getVoices() {
        return voices;
    }

    public boolean isImportant() {
        return isImportant;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFiles(List<AttachmentModel> files) {
        this.files = files;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(List<AttachmentModel> images) {
        this.images = images;
    }

    public void setImportant(boolean isImportant) {
        this.isImportant = isImportant;
    }

    public void setIsAuthority(boolean flag) {
        this.isAuthority = flag;
    }

    public void setPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVoices(List<AttachmentModel> voices) {
        this.voices = voices;
    }
}
