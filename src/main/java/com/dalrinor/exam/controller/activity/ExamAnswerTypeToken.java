/*
 * Supplies the Gson generic type for a map from integer keys to integer lists, used to decode
 * answer JSON.
 */
package com.dalrinor.exam.controller.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ExamAnswerTypeToken extends TypeToken<Map<Integer, List<Integer>>> {
    final ExamDetailCheckCallback owner;

    ExamAnswerTypeToken(ExamDetailCheckCallback owner) {
        this.owner = owner;
    }
}
