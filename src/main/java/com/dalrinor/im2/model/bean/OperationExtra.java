/*
 * Carries a content URL, a thumbnail picture and a cover flag, with the snake_case field names
 * kept as they are; the int flag is read as a boolean by shouldPic.
 */
package com.dalrinor.im2.model.bean;

public class OperationExtra {

    private String content_url;
    private String thumb_pic;
    private int show_cover_pic;

    public String getContent_url() {
        return content_url;
    }

    public int getShow_cover_pic() {
        return show_cover_pic;
    }

    public String getThumb_pic() {
        return thumb_pic;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setShow_cover_pic(int show_cover_pic) {
        this.show_cover_pic = show_cover_pic;
    }

    public void setThumb_pic(String thumb_pic) {
        this.thumb_pic = thumb_pic;
    }

    /**
     * Only the value 1 counts as true; 0, the default, and any other number give false.
     */
    public boolean shouldPic() {
        return show_cover_pic == 1;
    }

    @Override
    public String toString() {
        return "OperationExtra{" +
                "content_url='" + content_url + '\'' +
                ", thumb_pic='" + thumb_pic + '\'' +
                ", show_cover_pic=" + show_cover_pic +
                '}';
    }
}
