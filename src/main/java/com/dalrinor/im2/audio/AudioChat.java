/*
 * Wraps one voice clip: its file name and its duration in the units AMRRecorder reports. It
 * records through a lazily created AMRRecorder and plays through AMRPlayer.getPlayer(). Recording
 * fills filename and duration only when it is stopped. The Parcelable form carries only those two
 * fields, so an unparcelled copy can play the clip but has no recorder.
 */
package com.dalrinor.im2.audio;

import android.media.MediaRecorder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrinor.im2.utils.audio.AMRPlayer;
import com.dalrinor.im2.utils.audio.AMRRecorder;
import com.dalrinor.im2.utils.tools.CheckProtocol;
import com.telnozo.utils.log;

import java.io.File;

/**
 * class to record and to play
 */
public class AudioChat implements Parcelable,CheckProtocol {

	private String filename;
	private int duration;
	private AMRPlayer player;
	private AMRRecorder recorder;
	@Override
	public boolean isValid() {
		// A clip with an empty name or a zero duration counts as invalid.
		return !TextUtils.isEmpty(filename) && duration > 0;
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

	public AudioChat() {
		super();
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

	private AudioChat(Parcel source) {
		filename = source.readString();
		duration = source.readInt();
	}

    /**
     * start record
     */
	public void startRecord() {
		// The recorder is created once and reused, so a later startRecord records again on the
		// same AMRRecorder.
		if (recorder == null) {
			recorder = new AMRRecorder();
		}
		recorder.record();
	}

    /**
     * stop record return the file object
     * @return the recorded file, or null if no recording was started
     */
    public File stopRecordForFile() {
        File file = null;
        if (recorder != null) {
            recorder.stopRecord();
            // Name and duration are copied from the recorder only now; before a stop they keep
            // their earlier values.
            filename = recorder.getAudioFileName();
            duration = recorder.getDuration();
            log.i("AudioChat is : " + this);
            file = new File(filename);
            // A stopped recording whose file is not on disk throws, instead of returning a File
            // that points to nothing. With no recorder, the method returns null.
            if (!file.exists()){
                throw new RuntimeException("file is not exist");
            }
        }
        return file;
    }

	public void stopRecord() {
		if (recorder != null) {
			recorder.stopRecord();
			filename = recorder.getAudioFileName();
			duration = recorder.getDuration();
		}
	}

	/**
	 * play the filename
	 */
	public void play() {
		if (player == null) {
			player = AMRPlayer.getPlayer();
		}
		if (!TextUtils.isEmpty(filename)) {
			// Acts as a toggle. Tapping the same clip while it plays stops it; any other case
			// plays this clip. An empty filename does nothing.
			if (player.isPlaying()
					&& filename.equals(player.getFilename())) {
				player.Stop();
			} else {
				player.play(filename);
			}
		}
	}


	/**
	 * play the filename
	 */
    public void play(String filepath) {
        if (player == null) {
            player = AMRPlayer.getPlayer();
        }
        if (!TextUtils.isEmpty(filepath)) {
            if (player.isPlaying()
                    && filepath.equals(player.getFilename())) {
                player.Stop();
            } else {
                player.play(filepath);
            }
        }
    }

    public MediaRecorder getMediaRecorder(){

        // startRecord must run first; otherwise recorder is null and this throws
        // NullPointerException.
        return recorder.getRecorder();
    }

}
