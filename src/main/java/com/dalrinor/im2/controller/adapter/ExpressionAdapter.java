/*
 * Expression grid adapter that registers two item delegates, ExpressionDelegate3 bound to the
 * hosting activity and ExpressionDelegate bound to the input EditText. Each item is drawn by
 * whichever delegate takes it.
 */
package com.dalrinor.im2.controller.adapter;

import app.recycler.base.MultiItemAdapter;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.dalrinor.im2.controller.delegate.ExpressionDelegate;
import com.dalrinor.im2.controller.delegate.ExpressionDelegate3;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;

import java.util.List;

public class ExpressionAdapter extends MultiItemAdapter<DBExpression> {
    public ExpressionAdapter(Context context, List<DBExpression> dataList, EditText editText) {
        super(context, dataList);
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        addItemViewDelegate(new ExpressionDelegate3(activity));
        addItemViewDelegate(new ExpressionDelegate(editText));
    }
}
