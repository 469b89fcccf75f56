/*
 * Holds two lists, DBExpression entries and strings under repeat_expressions; both start empty, so
 * the getters return non-null lists until a setter replaces them.
 */
package com.dalrinor.im2.model.http.request.response;

import com.dalrinor.im2.model.database.entity.DBExpression;

import java.util.ArrayList;
import java.util.List;

public class ExpressionAddResponse {
    private List<DBExpression> expressions = new ArrayList<>();
    private List<String> repeat_expressions = new ArrayList<>();

    public List<DBExpression> getExpressions() {
        return expressions;
    }

    public void setExpressions(List<DBExpression> expressions) {
        this.expressions = expressions;
    }

    /**
     * The getter is named getRepeatExpressions while its setter keeps the field name as
     * setRepeat_expressions, so callers must use each name as written.
     */
    public List<String> getRepeatExpressions() {
        return repeat_expressions;
    }

    public void setRepeat_expressions(List<String> repeat_expressions) {
        this.repeat_expressions = repeat_expressions;
    }

    @Override
    public String toString() {
        return "ExpressionAddResponse{" +
                "expressions=" + expressions +
                ", repeat_expressions=" + repeat_expressions +
                '}';
    }
}
