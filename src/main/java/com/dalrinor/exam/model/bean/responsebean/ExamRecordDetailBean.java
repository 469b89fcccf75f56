/*
 * Response bean for one answered exam record: who took it, the score and its total, right and
 * wrong counts, the paper layout and the user's answers. Values are stored as received and
 * returned as is, with nothing derived or checked. A map getter hands back the stored map itself,
 * not a copy, so edits by the caller change this bean.
 */
package com.dalrinor.exam.model.bean.responsebean;

import java.util.List;
import java.util.Map;

public class ExamRecordDetailBean {

    /**
     * exam_time : 1469071932000
     * uid : 1
     * user_answer : {"1":[2,1,2]}
     * paper_info : {"2":[1],"3":[1,1],"1":[1,2,1]}
     * score : 28
     * wrong_number : 1
     * id : 1
     * right_number : 2
     * name : 张三
     * total_score : 30
     */

    private long exam_time;
    /**
     * An int here, while ExamRecordsBean keeps uid as a long; values past the int range do not fit
     * in this field.
     */
    private int uid;
    /**
     * Typed as ExamPageInfoBean, whereas the sample shows paper_info as integer-keyed lists such
     * as "3":[1,1].
     */
    private ExamPageInfoBean paper_info;
    private int score;
    private int wrong_number;
    private int id;
    private int right_number;
    private String name;
    /**
     * Stored independently of score; for example, the sample has score 28 against total_score 30.
     */
    private int total_score;
    /**
     * Integer keys mapping to integer lists; in the sample the key 1 maps to [2,1,2]. The getter
     * returns this same map.
     */
    private Map<Integer, List<Integer>> user_answer;

    public long getExam_time() {
        return exam_time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ExamPageInfoBean getPaper_info() {
        return paper_info;
    }

    public int getRight_number() {
        return right_number;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPaper_info(ExamPageInfoBean paper_info) {
        this.paper_info = paper_info;
    }

    public void setRight_number(int right_number) {
        this.right_number = right_number;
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
