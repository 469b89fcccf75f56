/*
 * Holds a list response: a total_count, an identity value and a list of ListBean rows. Each row
 * has id, name, question_num, score and type but no options list, so it cannot rebuild a full
 * question.
 */
package com.dalrinor.exam.model.bean.responsebean;

import java.util.List;

public class ExamQuestionListBean {

    /**
     * Stored apart from list, so it can differ from list.size(); nothing here checks one against
     * the other.
     */
    private int total_count;
    private long identity;
    private List<ListBean> list;

    public long getIdentity() {
        return identity;
    }

    /**
     * Returns the stored list itself, or null when it was never set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public static class ListBean {

        private int id;
        private String name;
        private int question_num;
        private int score;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getQuestion_num() {
            return question_num;
        }

        public int getScore() {
            return score;
        }

        public int getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuestion_num(int question_num) {
            this.question_num = question_num;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
