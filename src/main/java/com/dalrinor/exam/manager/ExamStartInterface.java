/*
 * Event key and observer method for a started exam; examStart receives the Long id of the affected
 * post.
 */
package com.dalrinor.exam.manager;

public interface ExamStartInterface {
    String EXAM_START = "examStart";

    void examStart(Long postId);
}
