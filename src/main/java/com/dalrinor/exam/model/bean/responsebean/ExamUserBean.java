/*
 * Holds an exam's schedule fields, exam_num, exam_status and a paper_info of type
 * ExamPageInfoBean. Unlike ExamDetailBean, it has no counters, records or right answers, and its
 * paper_info is the smaller ExamPageInfoBean rather than the nested PaperInfoBean.
 */
package com.dalrinor.exam.model.bean.responsebean;

public class ExamUserBean {

    private int id;
    private String name;
    private long start_time;
    private int start_time_delay;
    private long end_time;
    private int exam_num;
    private int exam_status;
    /**
     * Null when no paper_info was set, so callers must check before reading its questions.
     */
    private ExamPageInfoBean paper_info;

    public long getEnd_time() {
        return end_time;
    }

    public int getExam_num() {
        return exam_num;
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

    /**
     * Returns the stored ExamPageInfoBean itself, so edits through it show in this bean.
     */
    public ExamPageInfoBean getPaper_info() {
        return paper_info;
    }


    public long getStart_time() {
        return start_time;
    }

    public int getStart_time_delay() {
        return start_time_delay;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExam_num(int exam_num) {
        this.exam_num = exam_num;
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

    public void setPaper_info(ExamPageInfoBean paper_info) {
        this.paper_info = paper_info;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStart_time_delay(int start_time_delay) {
        this.start_time_delay = start_time_delay;
    }

}
