/*
 * Callbacks through which the recorder reports that recording started or failed.
 */
package com.dalrinor.im.audio;

/**
 * 音频操作状态的监听器
 * 
 */
public interface AudioStateListener {

	void prepared();

	void error();
}
