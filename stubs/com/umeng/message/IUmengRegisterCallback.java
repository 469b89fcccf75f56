// Stand-in for Umeng push (com.umeng.message); the served 4.2.0 aar lacks the 2.x calls the app makes.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
