/*
 * Shows a titled alert dialog around an inflated wheel time picker and, on confirm, hands the
 * picker's time string to the registered listener.
 */
package com.telnozo.view.WheelView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrinor.R;

public class WheelTimePickerDialog {
	private Activity context;
	private OnConfirmListener onConfirmlistener;
	WheelMain wheelMain;
	public WheelTimePickerDialog(Activity context) {
		super();
		this.context = context;
	}
	public void WheelTimePicker(){
		LayoutInflater inflater = LayoutInflater.from(context);
		final View timepickerview = inflater.inflate(R.layout.timepicker, null);
		// Each call builds a fresh view and WheelMain, replacing the previous one in the field.
		wheelMain = new WheelMain(timepickerview,true);
		wheelMain.initDateTimePicker(context);
		wheelMain.setOnchangerlistener(new WheelMain.OnChangeListener() {
			
			@Override
			public void change(String time) {
			}
		});
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle("选择时间")
		 .setView(timepickerview)
		 .setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The listener must be set before confirm is tapped, because it is called
					// without a null check.
					onConfirmlistener.Confirm(wheelMain.getTime());
				}
			})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			// Cancel adds nothing; the dialog closes on its own.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		builder.show();
	}
	public OnConfirmListener getOnConfirmlistener() {
		return onConfirmlistener;
	}
	public void setOnConfirmlistener(OnConfirmListener onConfirmlistener) {
		this.onConfirmlistener = onConfirmlistener;
	}
	
	/**
	 * Receives the time string produced by WheelMain when the user confirms.
	 */
	public interface OnConfirmListener{
		public void Confirm(String time);
	}
}
