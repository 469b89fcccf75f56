/*
 * Event key and observer method broadcast after an incremental exam sync has been written and its
 * identity saved.
 */
package com.dalrinor.exam.manager;

public interface ExamIncrementInterface {
    String ONEXAM_INCREMENT_SUCCESS = "onExamIncrementSuccess";

    void onExamIncrementSuccess();
}
