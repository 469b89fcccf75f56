/*
 * Static helpers that return the HTTP API base from the user manager, deliver a value to a
 * listener on a chosen looper through LooperCallback, and build a class name.
 */
package com.dalrinor.workspace.utils;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;

public class StagingUtils {

    public static String getHttpApi(){
        return UserManager.getInstance().getHttpApi() ;
    }

    public static <T> void postOnLooper(Looper mLooper, DMListener<T> listener, T t) {
        if(listener != null){
            // A null looper means the main looper, so the listener runs on the UI thread; a null
            // listener means nothing is posted.
            if(mLooper == null) mLooper = Looper.getMainLooper() ;
            new Handler(mLooper,new LooperCallback<T>(listener ,t)).sendEmptyMessage(0);
        }
    }

    public static String getClassPackege(Class classes){
        // Package plus simple name, so class Foo in com.example gives com.example.Foo; for a
        // nested class, the outer class name is left out.
        return classes.getPackage().getName()+"."+classes.getSimpleName();
    }

}
