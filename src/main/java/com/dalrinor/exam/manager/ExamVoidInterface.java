/*
 * Event key and observer method for a voided exam; examVoid receives the Long id of the affected
 * post.
 */
package com.dalrinor.exam.manager;

public interface ExamVoidInterface {
    String EXAM_VOID = "examVoid";

    void examVoid(Long postId);
}
