package com.dalrinor.im2.model.database.chat.entity;

/**
 * One option of a vote result; id is the vote's id.
 */
public class DBVoteResultDetail {

    private String id;
    private String name;
    private Integer voteNum;

    public DBVoteResultDetail() {
    }

    public DBVoteResultDetail(String id, String name, Integer voteNum) {
        this.id = id;
        this.name = name;
        this.voteNum = voteNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(Integer voteNum) {
        this.voteNum = voteNum;
    }

    @Override
    public String toString() {
        return "DBVoteResultDetail{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", voteNum=" + voteNum +
                '}';
    }
}
