package com.dalrinor.contact.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下属树节点
 */
public class UnderMember {

    private String uid;

    private int level;

    private int number;

    private List<String> parentIds = new ArrayList<>();

    private List<UnderMember> members = new ArrayList<>();

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<String> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<String> parentIds) {
        this.parentIds = parentIds;
    }

    public List<UnderMember> getMembers() {
        return members;
    }

    public void setMembers(List<UnderMember> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        return "UnderMember{uid='" + uid + "', level=" + level + ", number=" + number + ", members=" + members + "}";
    }
}
