/*
 * Holds an exam's schedule, status and total_score together with its exam_records list, with no
 * paper or question data. It shares ExamRecordsBean with ExamDetailBean, so a change to that type
 * affects both beans.
 */
package com.dalrinor.exam.model.bean.responsebean;

import java.util.List;

public class ExamUserDetailBean {
    private int id;
    private String name;
    private long end_time;
    private int exam_num;
    private int exam_status;
    private long start_time;
    private int start_time_delay;
    /**
     * Stored as sent, not summed from exam_records; the two can disagree without any error here.
     */
    private int total_score;
    private List<ExamRecordsBean> exam_records;

    public long getEnd_time() {
        return end_time;
    }

    public int getExam_num() {
        return exam_num;
    }

    /**
     * Returns the stored list itself, not a copy; it is null, not empty, if it was never set.
     */
    public List<ExamRecordsBean> getExam_records() {
        return exam_records;
    }

    public int getExam_status() {
        return exam_status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStart_time_delay() {
        return start_time_delay;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExam_num(int exam_num) {
        this.exam_num = exam_num;
    }

    public void setExam_records(List<ExamRecordsBean> exam_records) {
        this.exam_records = exam_records;
    }

    public void setExam_status(int exam_status) {
        this.exam_status = exam_status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStart_time_delay(int start_time_delay) {
        this.start_time_delay = start_time_delay;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }
}
