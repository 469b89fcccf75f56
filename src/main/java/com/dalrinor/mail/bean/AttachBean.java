/*
 * Mutable holder for one attachment's id, name and content id, plus the Attach and Image flags,
 * which stay false until set. Every getter and setter passes its value straight through with no
 * checks, so null strings are stored and returned as given.
 */
package com.dalrinor.mail.bean;

public class AttachBean {
    private String AttachId;
    private String AttachName;
    private boolean Attach = false;
    private boolean Image = false;
    private String contentId;

    public String getAttachId() {
        return AttachId;
    }

    public String getAttachName() {
        return AttachName;
    }

    public String getContentId() {
        return contentId;
    }

    public boolean isAttach() {
        return Attach;
    }

    public boolean isImage() {
        return Image;
    }

    public void setAttach(boolean attach) {
        Attach = attach;
    }

    public void setAttachId(String attachId) {
        AttachId = attachId;
    }

    public void setAttachName(String attachName) {
        AttachName = attachName;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setImage(boolean image) {
        Image = image;
    }
}
