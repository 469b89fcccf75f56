/*
 * Callback for an audio upload: onSuccess receives a path, onFailure receives nothing.
 */
package com.dalrinor.im2.utils.tools;

public  interface OnAudioUpLoadResultListener {
    void onSuccess(String path);
    void onFailure();
}
