/*
 * Event key and observer method for a created exam; the key string equals the method name, and
 * ExamCreateCallback broadcasts it.
 */
package com.dalrinor.exam.manager;

public interface ExamCreateInterface {
    String EXAM_CREATE_SUCCESS = "onExamCreateSuccess";

    void onExamCreateSuccess();
}
