package com.dalrinor.exam.model.bean.requestbean;

import java.io.Serializable;
import java.util.List;

/**
 * 创建考试的请求体
 */
public class ExamCreateBean {
    private String name;
    private Long paper_id;
    private SelectModule select_module;
    private List exam_user_range;
    private long start_time;
    private long end_time;
    private int start_time_delay;
    private int exam_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(Long paper_id) {
        this.paper_id = paper_id;
    }

    public SelectModule getSelect_module() {
        return select_module;
    }

    public void setSelect_module(SelectModule select_module) {
        this.select_module = select_module;
    }

    public List getExam_user_range() {
        return exam_user_range;
    }

    public void setExam_user_range(List exam_user_range) {
        this.exam_user_range = exam_user_range;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getStart_time_delay() {
        return start_time_delay;
    }

    public void setStart_time_delay(int start_time_delay) {
        this.start_time_delay = start_time_delay;
    }

    public int getExam_num() {
        return exam_num;
    }

    public void setExam_num(int exam_num) {
        this.exam_num = exam_num;
    }

    /**
     * 选题方式：type 1 手动（questions），2 随机（num）
     */
    public static class SelectModule implements Serializable {
        private int type;
        private int num;
        private List<Integer> questions;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<Integer> getQuestions() {
            return questions;
        }

        public void setQuestions(List<Integer> questions) {
            this.questions = questions;
        }
    }
}
