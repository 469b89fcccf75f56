/*
 * Event key and observer method for an ended exam; examEnd receives the Long id of the affected
 * post.
 */
package com.dalrinor.exam.manager;

public interface ExamEndInterface {
    String EXAM_END = "examEnd";

    void examEnd(Long postId);
}
