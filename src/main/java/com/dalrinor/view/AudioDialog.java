/*
 * Displays a recording dialog and swaps its image to reflect the current voice level. showDialog
 * inflates the layout and caches the text and image views, setDialogImage picks one of fourteen
 * frames from a level value, and cancel closes the dialog. The getters expose the cached views to
 * callers.
 */
package com.dalrinor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;

public class AudioDialog {
	private Context context;
	private View view;
	private TextView recordDialogText;
	private ImageView record_bg;
	private Dialog recordDialog;
	public AudioDialog(Context _context) {
		this.context = _context;
	}
	/**
	 * show record dialog
	 */
	public void showDialog() {
		// Each call builds a new dialog and overwrites the fields, so cancel only reaches the most
		// recent one.
		recordDialog = new Dialog(context, R.style.ImageloadingDialogStyle);
		view = LayoutInflater.from(context).inflate(R.layout.record_dialog,
				null);
		recordDialogText = (TextView) view.findViewById(R.id.error_text);
		record_bg = (ImageView) view.findViewById(R.id.dialog_img);
		recordDialog.setContentView(view);
		recordDialog.show();
	}

	/**
	 * Requires showDialog to have run first, since the image view is assigned only there. Bands
	 * widen as the level rises: below 200 gives frame 01, 1000 falls between 800 and 1600 and
	 * gives frame 04, and anything above 28000 gives frame 14.
	 */
	public void setDialogImage(float voiceValue) {
		if (voiceValue < 200.0) {
			record_bg.setImageResource(R.drawable.record_animate_01);
		} else if (voiceValue > 200.0 && voiceValue < 400) {
			record_bg.setImageResource(R.drawable.record_animate_02);
		} else if (voiceValue > 400.0 && voiceValue < 800) {
			record_bg.setImageResource(R.drawable.record_animate_03);
		} else if (voiceValue > 800.0 && voiceValue < 1600) {
			record_bg.setImageResource(R.drawable.record_animate_04);
		} else if (voiceValue > 1600.0 && voiceValue < 3200) {
			record_bg.setImageResource(R.drawable.record_animate_05);
		} else if (voiceValue > 3200.0 && voiceValue < 5000) {
			record_bg.setImageResource(R.drawable.record_animate_06);
		} else if (voiceValue > 5000.0 && voiceValue < 7000) {
			record_bg.setImageResource(R.drawable.record_animate_07);
		} else if (voiceValue > 7000.0 && voiceValue < 10000.0) {
			record_bg.setImageResource(R.drawable.record_animate_08);
		} else if (voiceValue > 10000.0 && voiceValue < 14000.0) {
			record_bg.setImageResource(R.drawable.record_animate_09);
		} else if (voiceValue > 14000.0 && voiceValue < 17000.0) {
			record_bg.setImageResource(R.drawable.record_animate_10);
		} else if (voiceValue > 17000.0 && voiceValue < 20000.0) {
			record_bg.setImageResource(R.drawable.record_animate_11);
		} else if (voiceValue > 20000.0 && voiceValue < 24000.0) {
			record_bg.setImageResource(R.drawable.record_animate_12);
		} else if (voiceValue > 24000.0 && voiceValue < 28000.0) {
			record_bg.setImageResource(R.drawable.record_animate_13);
		} else if (voiceValue > 28000.0) {
			record_bg.setImageResource(R.drawable.record_animate_14);
		}
	}

	/**
	 * dialog diss
	 */
	public void cancel(){
		if (recordDialog != null)
			recordDialog.cancel();
	}
	/**
	 * @return the recordDialogText
	 */
	public TextView getTextView() {
		return recordDialogText;
	}
	/**
	 * @return the record_bg
	 */
	public ImageView getImageView() {
		return record_bg;
	}
}
