/*
 * Collects a comment or reply in a dialog fragment and publishes it as an event. The constructor
 * supplies a flag and hint text, setReportid supplies the report id, and onSaveInstanceState and
 * onCreate carry all three across re-creation. onCreateView builds the input, send button and
 * dismiss gestures. A send with non-blank text goes to comment, which posts either the raw text or
 * a ServiceEvents carrying the report id, chosen by the flag.
 */
package com.dalrinor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment receives its state through a constructor rather than arguments, and restores it
 * from saved state when the system re-creates it with the no-argument constructor. This lint
 * check is suppressed for that reason.
 */
@SuppressLint("ValidFragment")
public class CommentDialog extends DialogFragment{


	private EditText comm_et;
	private Button comm_bt;
	private Context mContext;
	private View mLayout;
	private LayoutInflater mInflater;
	private int reportid;
	private int flag = 0;
	private String content;
	/**
	 * Used by the system on re-creation; the fields then come back from saved state in onCreate.
	 */
	public CommentDialog(){
	}

	@SuppressLint("ValidFragment")
	public CommentDialog(int flag, String content){
		this.flag = flag;
		this.content = content;
	}

	public int getReportid() {
		return reportid;
	}
	public void setReportid(int reportid) {
		this.reportid = reportid;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// flag and reportid fall back to their current values when a key is missing, while
			// content becomes null.
			flag = savedInstanceState.getInt("flag", flag);
			content = savedInstanceState.getString("content");
			reportid = savedInstanceState.getInt("reportid", reportid);
		}

		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("flag", flag);
		outState.putString("content", content);
		outState.putInt("reportid", reportid);
	}
	//自动弹出输入法
	private void autoFocus(){
		InputMethodManager dialogImm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so the
		// result depends on the current state.
		dialogImm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
	}
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mLayout = inflater.inflate(R.layout.comment_dialog, container);
		comm_bt=(Button) mLayout.findViewById(R.id.comm_bt);
		comm_et=(EditText) mLayout.findViewById(R.id.comm_et);
		// The content passed in becomes the input's hint, not its text.
		comm_et.setHint(this.content);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Transparent)));
		// Forces the keyboard open with the dialog and resizes the window around it.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		comm_et.requestFocus();
		comm_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blank input, including input of only spaces, shows a toast and keeps the dialog
				// open.
				if (TextUtils.isEmpty(comm_et.getText().toString().trim())) {
					ToastView.toast(getActivity(), "请输入评论内容");
				} else {
					comment();
				}
			}
		});
		mLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the root layout closes the dialog; returning false leaves the event
				// to other handlers.
				dismiss();
				return false;
			}
		});
		comm_et.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back pressed inside the field closes the dialog and is consumed here.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					dismiss();
					return true;
				}
				return false;
			}
		});
		return mLayout;
	}

	public String replaceBlank(String str) {
		String dest = "";
		if (str!=null) {
			// Each tab, carriage return or newline becomes one space, e.g. a\r\nb becomes a
			// followed by two spaces and b; null gives an empty string.
			Pattern p = Pattern.compile("\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll(" ");
		}
		return dest;
	}

	public interface DismissListener{
		public void onDismissComplete(boolean dismiss);
	}

	/**
	 * 显示系统键盘
	 * @param view
	 */
	private void showSystemKeyBoard(View view){
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
	}


	private void comment() {
		//发送评论
		String contents=comm_et.getText().toString();
		// Posts the untrimmed text, so surrounding spaces are kept even though the button check
		// trimmed them. Flag 1 sends the plain string under the comment topic; any other flag
		// sends a ServiceEvents with reportid under the reply topic.
		if (!contents.equals("")&&contents.length()>0) {
			if (flag == 1) {
				Utils.postEvent(contents, "oa.report.detail.comment");
			}else{
				Utils.postEvent(new ServiceEvents(reportid, contents), "oa.report.detail.reply");
			}
			if (!TextUtils.isEmpty(contents)) {
				comm_et.setText("");
			}
		}
		// Dismisses whether or not anything was posted.
		dismiss();
	}
}
