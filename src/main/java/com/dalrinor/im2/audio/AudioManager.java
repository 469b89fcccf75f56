/*
 * A process-wide singleton that owns one MediaRecorder writing AMR-NB audio from the microphone to
 * a file path taken from IMTools. prepareAudio() records the path first, then builds and starts
 * the recorder and reports to the one registered AudioStateListener. release() stops and frees the
 * recorder but keeps the path, so callers can still read the finished file. cancel() also deletes
 * the file and clears the path.
 */
package com.dalrinor.im2.audio;

import android.media.MediaRecorder;

import com.dalrinor.im2.utils.tools.IMTools;
import com.telnozo.utils.log;

import java.io.File;
import java.util.UUID;

public class AudioManager
{
	private MediaRecorder recorder;
	private boolean isPrepare;
	private static AudioManager instance;
	private String mCurrentFilePath;

	private AudioStateListener listener;


	public void setAudioStateListener(AudioStateListener _listener){
		listener = _listener;
	}
	private AudioManager()
	{
	}

	public static AudioManager getInstance()
	{
		if (instance == null)
		{
			synchronized (AudioManager.class)
			{
				// Checked again inside the lock so that two threads passing the first check do not
				// both create an instance.
				if (instance == null)
				{
					instance = new AudioManager();
				}
			}
		}
		return instance;
	}

	public void reqAudioAllow(){
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// stop() on a recorder that never started throws; release() catches that and still frees
		// the recorder.
		release();
	}
	public void prepareAudio()
	{
		try
		{
			String fileName = IMTools.getAMRFile();
			File file = new File(fileName);
			// The path is stored before any recorder call, so it stays set even if setup fails
			// below.
			mCurrentFilePath = file.getAbsolutePath();
			recorder = new MediaRecorder();
			// 设置输出文件
			recorder.setOutputFile(mCurrentFilePath);
			// 设置meidaRecorder录制音频的来源为麦克风
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// 设置录制音频的输出格式为amr
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			// 设置录制音频的编码为amr
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.prepare();
			recorder.start();
			// 准备结束
			isPrepare = true;
			if (listener != null){
				// Called synchronously on the thread that called prepareAudio().
				listener.prepared();
			}
		} catch (Exception e){

			// Any setup failure frees the recorder and reports error(); the path is kept and the
			// file may be empty.
			release();
			if (listener != null){
				listener.error();
			}
			e.printStackTrace();
		}
	}

	public int getVoiceLevel(int maxLevel)
	{
		if (isPrepare)
		{
			try
			{
				// getMaxAmplitude() is 0 to 32767, so the result runs from 1 to maxLevel, e.g.
				// maxLevel 7 with amplitude 16384 gives 3 + 1 = 4.
				return maxLevel * recorder.getMaxAmplitude() / 32768+1;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return 1;
	}

	/*
	* 返回随机名字的amr语音文件
	* */
	private String generateFileName()
	{
		return UUID.randomUUID().toString().toLowerCase() + ".amr";
	}

	public void release()
	{
		if (recorder != null){
			// 释放资源
			try
			{
				// stop() throws when nothing was recorded; it is caught so the recorder is still
				// released.
				recorder.stop();
			} catch (RuntimeException e)
			{
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * 取消录音
	 */
	public void cancel()
	{
		release();
		if (mCurrentFilePath != null)
		{
			log.w("删除文件     :" + mCurrentFilePath);
			File file = new File(mCurrentFilePath);
			file.delete();
			// A null path afterwards is what the button reads as nothing left to discard.
			mCurrentFilePath = null;
		}

	}

	public String getCurrentFilePath()
	{
		return mCurrentFilePath;
	}
}
