/*
 * Observer for update verdicts; the string constant is the key under which UpdateCheckCallback
 * notifies it.
 */
package com.dalrinor.common.version.update;

public interface VersionUpdateListener {

    public String onVersionUpdateListener = "onVersionUpdateListener";

    void onVersionUpdateListener(Boolean mustUpdate);

}
