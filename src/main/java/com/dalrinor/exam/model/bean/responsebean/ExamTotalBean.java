/*
 * Holds two exam counts, my_exam and all_exam, as plain ints with no check between them.
 */
package com.dalrinor.exam.model.bean.responsebean;

public class ExamTotalBean {

    /**
     * my_exam : 10
     * all_exam : 15
     */

    private int my_exam;
    private int all_exam;

    public int getAll_exam() {
        return all_exam;
    }

    public int getMy_exam() {
        return my_exam;
    }

    public void setAll_exam(int all_exam) {
        this.all_exam = all_exam;
    }

    public void setMy_exam(int my_exam) {
        this.my_exam = my_exam;
    }
}
