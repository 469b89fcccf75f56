/*
 * Supplies the Gson generic type for a map from integer keys to integer lists, used to decode
 * saved answers.
 */
package com.dalrinor.exam.controller.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class SavedAnswerTypeToken extends TypeToken<Map<Integer, List<Integer>>> {
    final ExamSaveAnswerCallback owner;

    SavedAnswerTypeToken(ExamSaveAnswerCallback owner) {
        this.owner = owner;
    }
}
