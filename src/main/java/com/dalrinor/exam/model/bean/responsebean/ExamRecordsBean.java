/*
 * Summary row for one exam record: user, score, right and wrong counts, id and time, held as
 * received. Unlike the detail and submit beans, it has no answers or paper info, and it keeps uid
 * and id as longs.
 */
package com.dalrinor.exam.model.bean.responsebean;

public class ExamRecordsBean {

    /**
     * uid : 4
     * score : 20
     * wrong_number : 0
     * id : 12
     * right_number : 1
     * exam_time : 1468908251000
     */

    private long uid;
    private int score;
    private int wrong_number;
    /**
     * A long here, while ExamRecordDetailBean and ExamSubmitBean keep the record id as an int.
     */
    private long id;
    private int right_number;
    /**
     * A long, since values like 1468908251000 do not fit in an int.
     */
    private long exam_time;

    public long getExam_time() {
        return exam_time;
    }

    public long getId() {
        return id;
    }

    public int getRight_number() {
        return right_number;
    }

    public int getScore() {
        return score;
    }

    public long getUid() {
        return uid;
    }

    public int getWrong_number() {
        return wrong_number;
    }

    public void setExam_time(long exam_time) {
        this.exam_time = exam_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRight_number(int right_number) {
        this.right_number = right_number;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setWrong_number(int wrong_number) {
        this.wrong_number = wrong_number;
    }
}
