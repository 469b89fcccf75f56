package com.dalrinor.core.model.database.callback;

import android.app.Activity;

public interface CMListener<T> {
    /**
     * 完成
     * @param data 返回数据
     */
    void onFinish(Activity context, T data);
}
