/*
 * Presents a bottom popup with a text field and a send button and publishes the typed text as an
 * event. The constructor builds the view, configures the window to take focus and resize with the
 * keyboard, toggles the keyboard and wires the send listener. showPopupWindow records a flag and
 * toggles visibility, and sending calls replyContents, which chooses the comment or reply topic
 * from that flag, clears the field and dismisses. A Spinner of edit actions is set up but kept
 * hidden.
 */
package com.dalrinor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.utils.Utils;

public class EmojiPopupWin extends PopupWindow {
	private Activity context;
	private EditText etInput;
	private TextView tvSend;
	private View conentView;
	private int flag = 0;
	private String contents;
	private Spinner spinner;

	public EmojiPopupWin(final Activity context) {
		super();
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.report_content_keyboard_pl, null);
		etInput = (EditText) conentView.findViewById(R.id.et_sendmessage);
		tvSend = (TextView) conentView.findViewById(R.id.send);
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// A non-null background together with outside-touchable lets a touch outside the window
		// dismiss the popup.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 刷新状态
		this.update();

		etInput.requestFocus();
		etInput.setSelectAllOnFocus(true);// 点击输入框后选中所有文本,便于删除

		// Called before the popup is shown; toggleSoftInput flips the keyboard's current state
		// rather than always opening it.
		showSystemKeyBoard(conentView);// 弹出键盘

		etInput.addTextChangedListener(watcher);
		tvSend.setOnClickListener(new OnSendClickListener());


		// Spinner element
		String[] options = {"全选","剪切","复制","粘帖"};
		spinner = (Spinner) conentView.findViewById(R.id.spinner);
		// Hidden with GONE, so its adapter and selection toast have no visible effect while it
		// stays hidden.
		spinner.setVisibility(View.GONE);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, options);
		// 为适配器设置下拉列表下拉时的菜单样式
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 把适配器和数据关联起来
		spinner.setAdapter(adapter);
		// 为Spinner选择事件设置监听
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				ToastUtil.showShort(context,"you select >> " + options[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (!s.toString().equals("")) {

			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * 隐藏系统键盘
	 * @param v
	 */
	private void hideSystemKeyBoard(View v){
		InputMethodManager imm = ( InputMethodManager )context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void showPopupWindow(int type, View v) {
		// The flag is updated even when the call closes the popup, so the next send uses the type
		// from the latest call.
		flag = type;
		if (!this.isShowing()) {
			// Shown at the bottom of the window that holds v; a second call while it is visible
			// closes it instead.
			this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		} else {
			this.dismiss();
		}
	}

	/**
	 * 显示系统键盘
	 *
	 * @param view
	 */
	private void showSystemKeyBoard(View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void replyContents(){

		contents = etInput.getText().toString();

		// Text made only of spaces passes this check and is posted. Flag 1 uses the comment topic
		// and any other value the reply topic; unlike the dialog fragment, the reply carries only
		// the string, with no report id.
		if (!contents.equals("") && contents != null && contents.length() > 0) {

			if (flag == 1) {
				Utils.postEvent(contents, "oa.report.detail.comment");
			} else {
				Utils.postEvent(contents, "oa.report.detail.reply");
			}
			if (!TextUtils.isEmpty(contents)) {
				etInput.setText("");
			}
		}
		// Dismisses after every send, even when nothing was posted.
		dismiss();
	}


	private class OnSendClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only the send view triggers replyContents, and the listener is attached to that view
			// alone.
			switch (v.getId()) {
				case R.id.send:
					replyContents();
					break;
			}
		}

	}


}
