/*
 * Pairs an option number with a vote count as two plain ints, both 0 until set, with getters,
 * setters and a toString.
 */
package com.dalrinor.im2.model.bean;

public class VoteDetail {
    private int vote_num;
    private int vote_option;

    public int getVote_num() {
        return vote_num;
    }

    public int getVote_option() {
        return vote_option;
    }

    public void setVote_num(int vote_num) {
        this.vote_num = vote_num;
    }

    public void setVote_option(int vote_option) {
        this.vote_option = vote_option;
    }

    @Override
    public String toString() {
        return "VoteDetail{" +
                "vote_num=" + vote_num +
                ", vote_option=" + vote_option +
                '}';
    }
}
