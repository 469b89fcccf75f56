package com.dalrinor.exam.model.db.bean;

/**
 * 题库缓存
 */
public class DBExam {

    private Long id;
    private String name;
    private Integer question_number;
    private Long action_time;

    public DBExam() {
    }

    public DBExam(Long id, String name, Integer question_number, Long action_time) {
        this.id = id;
        this.name = name;
        this.question_number = question_number;
        this.action_time = action_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(Integer question_number) {
        this.question_number = question_number;
    }

    public Long getAction_time() {
        return action_time;
    }

    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

}
