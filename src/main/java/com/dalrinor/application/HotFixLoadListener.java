/*
 * Receives hot-fix patch load callbacks and only logs them under the hotFix tag.
 */
package com.dalrinor.application;

import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

class HotFixLoadListener implements PatchLoadStatusListener {
    final DalrinorApplication application;

    HotFixLoadListener(DalrinorApplication application) {
        this.application = application;
    }

    @Override
    public void onLoad(final int mode, final int code, final String info, final int handlerCode) {
        // Code 1 is ignored, 12 logs a fetch-success line, and any other code logs its code and
        // info.
        switch (code) {
            case 1:
                break;
            case 12:
                Log.e("hotFix", "fetchDataSuccess");
                break;
            default:
                Log.e("hotFix", "code" + code + "info" + info);
        }
    }
}
