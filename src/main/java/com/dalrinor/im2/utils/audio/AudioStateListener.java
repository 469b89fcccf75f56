/*
 * Callback pair through which AudioRecorder.start() reports success or failure to the recording
 * button.
 */
package com.dalrinor.im2.utils.audio;

public interface AudioStateListener {
    void prepared();
    void error();
}
