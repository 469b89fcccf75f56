/*
 * Event key and observer method that ExamSubmitCallback broadcasts after a successful submission.
 */
package com.dalrinor.exam.manager;

public interface ExamSubmitInterface {
    String EXAM_SUBMIT_SUCCESS = "onExamSubmitSuccess";

    void onExamSubmitSuccess();
}
