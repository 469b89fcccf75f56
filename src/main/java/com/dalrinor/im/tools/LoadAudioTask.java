/*
 * AsyncTask that, once executed, calls FileDownLoaderUtils.loadAudio for the given audio message
 * on a background thread and reports nothing back; a null message does nothing.
 */
package com.dalrinor.im.tools;

import android.os.AsyncTask;

import com.dalrinor.im.manager.message.AudioMessage;

public class LoadAudioTask extends AsyncTask<Void, Void, Void> {
	private AudioMessage audioMessage;

	public LoadAudioTask(AudioMessage audioMessage) {
		this.audioMessage = audioMessage;
	}

	@Override
	protected Void doInBackground(Void... v) {
		if (audioMessage != null) {
			FileDownLoaderUtils.loadAudio(audioMessage);
		}
		return null;
	}
}
