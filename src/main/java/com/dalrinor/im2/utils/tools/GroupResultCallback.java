/*
 * Delivers an asynchronous database result: errors go to DatabaseCallbackUtils.notifyError with
 * this callback as the source, and a finished load is passed on with the stored expression.
 */
package com.dalrinor.im2.utils.tools;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

/**
 * Adapts a database callback to ExpressionItemClickListener, pairing the loaded group with the
 * expression it was requested for.
 */
public final class GroupResultCallback
        implements DMListener
{
    private final ExpressionItemClickListener listener;
    private final DBExpression expression;

    public GroupResultCallback(ExpressionItemClickListener handler, DBExpression expression)
    {
        listener = handler;
        this.expression = expression;
    }

    public void onError(String s)
    {
        DatabaseCallbackUtils.notifyError(this, s);
    }

    public final void onFinish(Object obj)
    {
        // A result of any other type throws ClassCastException here; a null result reaches
        // onGroupInfo as null.
        listener.onGroupInfo(expression, (DBGroup)obj);
    }
}
