/*
 * Event key and observer method that ExamStagingCallback broadcasts on success; the key equals the
 * method name.
 */
package com.dalrinor.exam.manager;

public interface ExamStaingInterface {
    String EXAM_STAING_SUCCESS = "onExamStaingSuccess";

    void onExamStaingSuccess();
}
