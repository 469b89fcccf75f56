package com.dalrinor.workspace.report.model.response;

import java.io.Serializable;

/**
 * Comment, like and read counts of one report.
 */
public class LogSumResponModel implements Serializable {

    private Long id;
    private int comment_num;
    private int like_num;
    private int read_num;

    public Long getId() {
        return id;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }
}
