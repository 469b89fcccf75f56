/*
 * Holds the outcome of adding expressions as two lists, DBExpression entries and
 * repeat_expressions strings, with getters, setters and a toString.
 */
package com.dalrinor.im2.model.http.response;

import com.dalrinor.im2.model.database.chat.entity.DBExpression;

import java.util.ArrayList;
import java.util.List;

public class ExpressionAddResponse {
    /**
     * Both lists start empty, so a getter returns null only after its setter was passed null.
     */
    private List<DBExpression> expressions = new ArrayList<>();
    private List<String> repeat_expressions = new ArrayList<>();

    public List<DBExpression> getExpressions() {
        return expressions;
    }

    public List<String> getRepeatExpressions() {
        return repeat_expressions;
    }

    public void setExpressions(List<DBExpression> expressions) {
        this.expressions = expressions;
    }

    public void setRepeat_expressions(List<String> repeat_expressions) {
        this.repeat_expressions = repeat_expressions;
    }

    /**
     * Each list is printed through its own toString.
     */
    @Override
    public String toString() {
        return "ExpressionAddResponse{" +
                "expressions=" + expressions +
                ", repeat_expressions=" + repeat_expressions +
                '}';
    }
}
