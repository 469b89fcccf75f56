/*
 * Builds a multi-type RecyclerView adapter over expression records, registering two row delegates:
 * one for custom expressions built with the hosting Activity, and one for recent expressions built
 * with the given EditText, so which layout a record gets is decided by the delegates.
 */
package com.dalrinor.im2.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.dalrinor.im2.controller.delegate.ExpressCustomDelegate;
import com.dalrinor.im2.controller.delegate.ExpressRecentDelegate;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ExpressCustomAdapter extends MultiItemTypeAdapter<DBExpression> {

    public ExpressCustomAdapter(Context context, List<DBExpression> dataList, EditText editText) {
        super(context, dataList);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        addItemViewDelegate(new ExpressCustomDelegate(activity));
        addItemViewDelegate(new ExpressRecentDelegate(editText));
    }

}
