/*
 * Holds a recorded voice clip as a file name and a duration, which can be passed between Android
 * components as a Parcelable. It also fronts a recorder and a player for that clip. Only the file
 * name and the duration go into a parcel, in that order, and the private constructor reads them
 * back in the same order. The recorder and the player are created lazily and are not parceled.
 */
package com.dalrinor.im.audio;

import android.media.MediaRecorder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrinor.im.tools.CheckProtocol;
import com.telnozo.utils.log;

import java.io.File;

public class AudioChat implements Parcelable,CheckProtocol{
	public static final Parcelable.Creator<AudioChat> CREATOR = new Parcelable.Creator<AudioChat>() {
		
		@Override
		public AudioChat[] newArray(int size) {
			return new AudioChat[size];
		}
		
		@Override
		public AudioChat createFromParcel(Parcel source) {
			return new AudioChat(source);
		}
	};
	private String filename;
	private int duration;
	private AMRPlayer player;
	private AMRRecorder recorder;
	public AudioChat() {
	}
	
	@Override
	public boolean isValid() {
		// Valid means a non-empty file name and a duration above zero, so a freshly built instance
		// is not valid.
		return !TextUtils.isEmpty(filename) && duration >0;
	}

	public String getFilename() {
		return filename;
	}

	public int getDuration() {
		return duration;
	}
	
	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	@Override
	public String toString() {
		return "AudioChat [filename=" + filename + ", duration=" + duration
				+ ", player=" + player + ", recorder=" + recorder + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filename);
		dest.writeInt(duration);
	}
	
	private AudioChat(Parcel source) {
		this.filename = source.readString();
		this.duration = source.readInt();
	}
	
	public void startRecord() {
		if (recorder == null) {
			recorder = new AMRRecorder();
		}
		recorder.record();
	}

	public File stopRecordForFile() {
		File file = null;
		// Returns null if startRecord was never called; otherwise it copies the file name and
		// duration from the recorder and throws when the file does not exist.
		if (recorder != null) {
			recorder.stopRecord();
			this.filename = recorder.getAudioFileName();
			this.duration = recorder.getDuration();
			log.i("AudioChat is : " + this);
			file = new File(filename);
			if (!file.exists()) {
				throw new RuntimeException("file is not exist");
			}
		}
		return file;
	}
	
	public void stopRecord() {
		if (recorder != null) {
			recorder.stopRecord();
			this.filename = recorder.getAudioFileName();
			this.duration = recorder.getDuration();
		}
	}
	
	public void play(){
		if (player == null) {
			player = AMRPlayer.getPlayer();
		}
		if (!TextUtils.isEmpty(filename)) {
			// Calling play on the file that is already playing stops it, so repeated calls toggle
			// playback.
			if (player.isPlaying() && filename.equals(player.getFilename())) {
				player.Stop();
			} else {
				player.play(filename);
			}
		}
	}
	
	public void play(String filename){
		if (player == null) {
			player = AMRPlayer.getPlayer();
		}
		if (!TextUtils.isEmpty(filename)) {
			if (player.isPlaying() && filename.equals(player.getFilename())) {
				player.Stop();
			} else {
				player.play(filename);
			}
		}
	}
	
	public MediaRecorder getMediaRecorder(){
		// Needs an earlier startRecord, because recorder is created only there.
		return recorder.getRecorder();
	}
}
