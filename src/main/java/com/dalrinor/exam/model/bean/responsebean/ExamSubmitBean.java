/*
 * Result of submitting answers, as delivered to ExamManager.submitExamRecord's callback: score and
 * total, right and wrong counts, the echoed answers, the record id and a schedule id. It
 * implements Serializable, so it can be stored or passed wherever Java serialization is used,
 * provided the map it holds is serializable too.
 */
package com.dalrinor.exam.model.bean.responsebean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ExamSubmitBean implements Serializable {

    /**
     * exam_time : 1468724355000
     * uid : 4
     * user_answer : {"1":[1,1,2,2]}
     * score : 20
     * wrong_number : 0
     * id : 9
     * right_number : 1
     * schedule_id : 63
     * total_score : 20
     */

    private long exam_time;
    private int uid;
    /**
     * Integer keys mapping to integer lists; in the sample the key 1 maps to [1,1,2,2]. The getter
     * returns this same map.
     */
    private Map<Integer, List<Integer>> user_answer;
    private int score;
    private int wrong_number;
    /**
     * An int, matching ExamRecordDetailBean but not ExamRecordsBean, which keeps the id as a long.
     */
    private int id;
    private int right_number;
    /**
     * Only this bean among the record beans carries schedule_id.
     */
    private int schedule_id;
    /**
     * Set separately from score; in the sample the two are equal at 20, but nothing here requires
     * that.
     */
    private int total_score;


    public long getExam_time() {
        return exam_time;
    }

    public int getId() {
        return id;
    }

    public int getRight_number() {
        return right_number;
    }

    public int getSchedule_id() {
        return schedule_id;
    }

    public int getScore() {
        return score;
    }

    public int getTotal_score() {
        return total_score;
    }

    public int getUid() {
        return uid;
    }

    public Map<Integer, List<Integer>> getUser_answer() {
        return user_answer;
    }

    public int getWrong_number() {
        return wrong_number;
    }

    public void setExam_time(long exam_time) {
        this.exam_time = exam_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRight_number(int right_number) {
        this.right_number = right_number;
    }

    public void setSchedule_id(int schedule_id) {
        this.schedule_id = schedule_id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_answer(Map<Integer, List<Integer>> user_answer) {
        this.user_answer = user_answer;
    }

    public void setWrong_number(int wrong_number) {
        this.wrong_number = wrong_number;
    }
}
