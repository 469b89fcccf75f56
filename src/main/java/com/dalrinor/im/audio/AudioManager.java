/*
 * A process-wide singleton that owns one MediaRecorder and the path of the file it writes.
 * prepareAudio picks a new file, records narrowband AMR from the microphone and reports the
 * outcome to a single AudioStateListener. release frees the recorder, and cancel also deletes the
 * file and clears the path. A path needed for cleanup must be read before cancel, because
 * getCurrentFilePath returns null afterwards.
 */
package com.dalrinor.im.audio;

import android.media.MediaRecorder;

import com.dalrinor.im.tools.IMTools;
import com.telnozo.utils.log;

import java.io.File;
import java.util.UUID;

public class AudioManager {
	private MediaRecorder recorder;
	// 当前录音文件路径
	private String mCurrentFilePath;
	// 单例模式，实例化后的对象
	private static AudioManager instance;
	// 是否准备好了
	private boolean isPrepare;
	// 监听器
	private AudioStateListener listener;

	// 回调准备完毕
	public void setAudioStateListener(AudioStateListener _listener) {
		listener = _listener;
	}

	private AudioManager() {
	}

	/**
	 * Double-checked creation under the class lock; later calls return the same instance.
	 */
	public static AudioManager getInstance() {
		if (instance == null) {
			synchronized (AudioManager.class) {
				if (instance == null) {
					instance = new AudioManager();
				}
			}
		}
		return instance;
	}

	public void reqAudioAllow() {
		// Builds a microphone recorder and releases it at once; no output file is set and nothing
		// is recorded.
		recorder = new MediaRecorder();
		// 设置麦克风
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		release();
	}

	// 设置资源
	public void prepareAudio() {
		try {
			String fileName = IMTools.getAMRFile();
			File file = new File(fileName);
			mCurrentFilePath = file.getAbsolutePath();
			recorder = new MediaRecorder();
			// 设置输出文件
			recorder.setOutputFile(mCurrentFilePath);
			// 设置麦克风
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// 设置音频格式
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// 准备
			recorder.prepare();

			recorder.start();
			// The listener is called inline, on the calling thread, only after start() succeeds;
			// any exception from the file lookup through start() goes to error() instead.
			isPrepare = true;
			// 准备结束
			if (listener != null) {
				listener.prepared();// 回调
			}

		} catch (Exception e) {
			if (listener != null) {
				listener.error();
			}
			e.printStackTrace();
		}

	}

	// 当前音量等级
	public int getVoiceLevel(int maxLevel) {
		if (isPrepare) {
			try {
				// 获取到的音量值 getMaxAmplitude() 在1..32767之间
				return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	// UUID随机生成音频文件名称
	private String generateFileName() {
		return UUID.randomUUID().toString().toLowerCase() + ".amr";
	}

	// 释放资源
	public void release() {
		if (recorder != null) {
			recorder.release();
			// Setting the field to null makes a second release do nothing.
			recorder = null;
		}
	}

	// 取消录音，并删除产生的文件
	public void cancel() {
		release();
		if (mCurrentFilePath != null) {
			log.w("删除文件     :" + mCurrentFilePath);
			File file = new File(mCurrentFilePath);
			file.delete();
			mCurrentFilePath = null;
		}
	}

	// 获取当前录音文件路径
	public String getCurrentFilePath() {
		return mCurrentFilePath;
	}
}
