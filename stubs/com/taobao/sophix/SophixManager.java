// Stand-in for the Sophix hot-patch SDK (com.taobao.sophix), which no registry serves.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/** No patch service: nothing is loaded; a patch query reports that none exists. */
public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();
    /** Code the listener receives when the server has no patch. */
    private static final int CODE_REQ_NOUPDATE = 6;

    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) { return this; }
    public SophixManager setAppVersion(String version) { return this; }
    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) { return this; }
    public SophixManager setAesKey(String aesKey) { return this; }
    public SophixManager setEnableDebug(boolean debug) { return this; }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
    }

    public void queryAndLoadNewPatch() {
        if (listener != null) {
            listener.onLoad(0, CODE_REQ_NOUPDATE, "no patch service", 0);
        }
    }
}
