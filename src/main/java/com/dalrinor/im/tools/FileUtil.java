/*
 * Turns chat and profile text into styled SpannableStrings and collects file and storage helpers.
 * strToImage, setUpChatItem and setNetInfo run regular expressions over the text and attach colour
 * spans and clickable spans of the inner Clickable class. On tap, a Clickable opens a browser, a
 * phone action list or the mail flow. strToImage also swaps bracketed tokens for images through
 * replaceImage. The static methods report storage state and sizes and split file names, and
 * getWriteFile appends a stream to an audio file.
 */
package com.dalrinor.im.tools;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.R;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {
	private Context mContext;
	private Intent mIntent;
	private static FileUtil instance;

	private FileUtil() {
	}

	/**
	 * Lazily creates the shared instance on the first call; the second null check inside the lock
	 * stops two threads that both saw null from each building one.
	 */
	public static FileUtil getInstance() {
		if (instance == null) {
			synchronized (FileUtil.class) {
				if (instance == null) {
					instance = new FileUtil();
				}
			}
		}
		return instance;
	}

	private Dialog optionDialog;

	/**
	 * Throws RuntimeException on null content. Links are found first across the whole text; then
	 * bracketed tokens are replaced one by one, each search running on the text left after the
	 * previous token.
	 */
	public SpannableString strToImage(String content, Context context) {
		if (content == null) {
			throw new RuntimeException("content  is  null ");
		}
		SpannableString spannable = new SpannableString(content);

		mContext = context.getApplicationContext();

		Pattern p2 = Pattern
				.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|((www|[a-zA-Z0-9_]).[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)");
		Matcher m2 = p2.matcher(content);
		while (m2.find()) {
			spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_dark)), m2.start(0), m2.end(0),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannable.setSpan(new Clickable(m2.group(), context , 1), m2.start(0), m2.end(0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		int start = 0;
		int end = 0;
		Pattern pattern = Pattern.compile("\\[[^\\]]+\\]");
		String ss = "";
		Matcher m = pattern.matcher(content);
		// Example for "a[x]b[y]": the first hit gives start 0+0+1 = 1 and end 3. The remainder
		// becomes "b[y]", where the hit at 1 gives start 3+1+1 = 5 and end 7, the true place of
		// "[y]" in the original text.
		while (m.find()) {
			// 位置相对于原始文本：上一个匹配的起点 + 上一个匹配的长度 + 剩余文本中的偏移
			start = ss.length() + start + m.start();
			end = start + m.group().length() - 1;
			ss = m.group();
			replaceImage(context, m.group(), spannable, start, end);
			// Cutting the text after the token and matching again is what makes m.start() relative
			// to the remainder, which the offset sum above depends on.
			content = content.substring(content.indexOf(m.group()) + m.group().length());
			m = pattern.matcher(content);
		}
		return spannable;
	}

	public SpannableString setUpChatItem(DBMessage message, final Context context) {

		SpannableString value_SpannableString = null;
		// 当对象为空或者文字内容为空时直接返回null
		if (message == null || message.getText() == null || TextUtils.isEmpty(message.getText())) {
			return null;
		}

		value_SpannableString = new SpannableString(message.getText());

		// 收到的消息中@了自己时，只给@部分设置字体颜色
		if (message.isAtMe() && message.getChatType() == ChatProtocol.ChatType.Receive) {
			// Pattern.quote makes the name match literally even when it holds regex characters
			// such as '.' or '+'.
			Pattern aT_m = Pattern.compile("@" + Pattern.quote(message.getName(Utils.getUserId())));
			Matcher aT_m2 = aT_m.matcher(message.getText());
			while (aT_m2.find()) {
				value_SpannableString.setSpan(new ForegroundColorSpan(
						context.getResources().getColor(R.color.titlebar_bg_color)), aT_m2.start(0), aT_m2.end(0),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			return value_SpannableString;
		}

		// 过滤电话号码
		Pattern p_phone = Pattern.compile("^(\\d{3,4}-?)?\\d{7,9}$");
		Matcher p_phone2 = p_phone.matcher(message.getText());
		while (p_phone2.find()) {
			value_SpannableString.setSpan(new ForegroundColorSpan(
					context.getResources().getColor(R.color.titlebar_bg_color)), p_phone2.start(0), p_phone2.end(0),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			value_SpannableString.setSpan(new Clickable(message, p_phone2.group(), context , 2), p_phone2.start(0),
					p_phone2.end(0),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// 过滤邮件
		Pattern p2_mail = Pattern.compile("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}");
		Matcher p2_mail2 = p2_mail.matcher(message.getText());
		while (p2_mail2.find()) {
			value_SpannableString.setSpan(new ForegroundColorSpan(
					context.getResources().getColor(R.color.titlebar_bg_color)), p2_mail2.start(0), p2_mail2.end(0),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			value_SpannableString.setSpan(new Clickable(message, p2_mail2.group(), context , 3), p2_mail2.start(0),
					p2_mail2.end(0),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// 过滤网址
		Pattern p3 = Pattern.compile("[a-zA-z]+://[^\\s]*");
		Matcher m3 = p3.matcher(message.getText());
		while (m3.find()) {
			value_SpannableString.setSpan(new Clickable(message, m3.group(), context , 1), m3.start(), m3.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return value_SpannableString;
	}

	//返回设置后的模型
	public SpannableString setNetInfo(String str_value, final Context context) {
		SpannableString value_SpannableString = null;
		if (str_value != null && !TextUtils.isEmpty(str_value)) {
			value_SpannableString = new SpannableString(str_value);

			//电话
			Pattern p_phone = Pattern.compile("1[34578][0-9]{9,9}");
			Matcher p_phone2 = p_phone.matcher(str_value);
			while (p_phone2.find()) {
				value_SpannableString.setSpan(new ForegroundColorSpan(
						context.getResources().getColor(R.color.titlebar_bg_color)), p_phone2.start(0), p_phone2.end(0),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				value_SpannableString.setSpan(new Clickable(p_phone2.group(), context , 2), p_phone2.start(0),
						p_phone2.end(0),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// 邮件
			Pattern p2_mail = Pattern.compile("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}");
			Matcher p2_mail2 = p2_mail.matcher(str_value);
			while (p2_mail2.find()) {
				value_SpannableString.setSpan(new ForegroundColorSpan(
						context.getResources().getColor(R.color.titlebar_bg_color)), p2_mail2.start(0), p2_mail2.end(0),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				value_SpannableString.setSpan(new Clickable(p2_mail2.group(), context , 3), p2_mail2.start(0),
						p2_mail2.end(0),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			//网址
			Pattern p3 = Pattern.compile("[a-zA-z]+://[^\\s]*");
			Matcher m3 = p3.matcher(str_value);
			while (m3.find()) {
				value_SpannableString.setSpan(new Clickable(m3.group(), context , 1), m3.start(), m3.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return value_SpannableString;
	}

	private final int KEY_MODE_PHONE = 0, KEY_MODE_MAIL = 1, KEY_MODE_URL = 2;
	private String keyContent; // 关键字
	private Handler handler;

	/**设置消息内容字体颜色
	 */
	private void setSpanColor(Context context, DBMessage message, TextPaint ds){
		if (message != null) {
			if (message.getUid().equals(Utils.getUserId())) {
				ds.setColor(context.getResources().getColor(R.color.white));
			} else {
				ds.setColor(context.getResources().getColor(R.color.titlebar_bg_color));
			}
		}
	}

	/**
	 * Returned by the external storage size methods when storage is not mounted.
	 */
	private final static int ERROR = -1;

	/**
	 * Looks up a drawable resource id stored in the "whistle.config" preferences under the token
	 * text itself. An absent key gives 0, which getDrawable rejects with an exception caught
	 * below, so the token stays as text. The image is drawn at half its intrinsic size, and end is
	 * inclusive, hence end + 1.
	 */
	public void replaceImage(Context context, String spannableStr, SpannableString spannable, int start, int end) {
		SharedPreferences sp = context.getSharedPreferences("whistle.config", Context.MODE_PRIVATE);
		int val = sp.getInt(spannableStr, 0);
		try {
			Drawable drawable = context.getResources().getDrawable(val);
			if (drawable != null) {
				int zoom = 2;
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / zoom, drawable.getIntrinsicHeight() / zoom);
				ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
				spannable.setSpan(span, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when the whole string is a scheme, then :// and no whitespace; the find loop only
	 * logs each match and does not affect the result.
	 */
	public static boolean isUrl(String url) {
		Pattern p3 = Pattern.compile("[a-zA-z]+://[^\\s]*");
		log.e("内容      ：" + p3.matcher(url));
		Matcher m3 = p3.matcher(url);
		while (m3.find()) {
			System.out.println(m3.group(0));
		}
		return p3.matcher(url).matches();
	}

	/**
	 * 获取SD卡根目录
	 */
	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdDir == null ? null : sdDir.toString();
	}

	/**
	 * type chooses what onClick does. The message is set only by the four-argument constructor,
	 * and when present it switches updateDrawState to per-direction colours.
	 */
	private class Clickable extends ClickableSpan {
		private String mText;
		private Context _context;
		private DBMessage message;
		private int type; //1 为链接   2 为电话   3 为邮箱

		public Clickable(String content, Context context, int _type) {
			mText = content;
			_context = context;
			type = _type;
		}

		public Clickable(DBMessage message, String content, Context context, int _type) {
			mText = content;
			_context = context;
			type = _type;
			this.message = message;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			if (message != null) {
				if (message.getChatType().equals(ChatProtocol.ChatType.Send)) {
					ds.setColor(_context.getResources()
							.getColor(R.color.chat_from_web));
				} else {
					ds.setColor(_context.getResources()
							.getColor(R.color.chat_to_web));
				}
			}
		}

		@Override
		public void onClick(View v) {
			// Only type 1 reaches startActivity; phone and mail return early. A missing handler
			// app is caught and only logged.
			try {
				Intent intent = new Intent();
				switch (type) {
					case 1:// 表示是网址
						 boolean isUrl = mText.startsWith("www.");
						 log.e("点击了链接.....: " + mText + "\nisurl : " + isUrl);
						intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(mText.contains("://") ? mText : "http://" + mText);
						intent.setData(content_url);
						break;
					case 2:
						log.e("点击了电话号码.....: " + mText);
						showDialog(_context, mText);
						return;
					case 3:
						Mail2LoginThirdActivity.doCheckAndGoTargetActivity(_context,mText);
						return;
				}

				_context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows a two-item list for a tapped number. Item 0 opens the dialer with the number filled in
	 * (ACTION_DIAL does not place the call). Item 1 opens the contact insert screen with the
	 * number marked as mobile. The dialog closes after either choice.
	 */
	private void showDialog(final Context context, final String content) {

		//调用dialog
		final String[] stringItems = { "拨打电话", "添加到通讯录" };
		final NormalListDialog dialog = new NormalListDialog(
				context, stringItems);
		// The dialog is shown before the listener is set; taps are handled only after this method
		// returns to the UI loop, so the listener is already in place.
		dialog.isTitleShow(false).itemPressColor(Color.parseColor("#218dff"))
				.itemTextColor(Color.parseColor("#303030"))
				.itemTextSize(15).cornerRadius(2)
				.widthScale(0.75f).show();

		dialog.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> parent, View view,
										int position, long id) {
				switch (position) {
					case 0:
						Intent it = new Intent();
						it.setAction(Intent.ACTION_DIAL);
						it.setData(Uri.parse("tel:" + content));
						context.startActivity(it);
						break;
					case 1:

						Intent it1 = new Intent(Intent.ACTION_INSERT); //添加联系人
						// Each setType call replaces the type set before it, so the intent carries
						// only the last one.
						it1.setType("vnd.android.cursor.dir/person");
						it1.setType("vnd.android.cursor.dir/contact");
						it1.setType("vnd.android.cursor.dir/raw_contact");
						it1.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
								ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
						it1.putExtra(ContactsContract.Intents.Insert.PHONE, content);
						context.startActivity(it1);
						break;
					default:
						break;
				}

				dialog.dismiss();
			}
		});

	}

	/** 检查SD卡是否存在 */
	public static boolean externalMemoryAvailable() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/** 获取手机内部可用空间大小 */
	public static long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/** 获取手机内部空间大小 */
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	/** 获取SDCARD剩余存储空间 */
	public static long getAvailableExternalMemorySize() {
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			return availableBlocks * blockSize;
		} else {
			return ERROR;
		}
	}

	/** 获取SDCARD总的存储空间 */
	public static long getTotalExternalMemorySize() {
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return totalBlocks * blockSize;
		} else {
			return ERROR;
		}
	}

	/**
	 * Checks external storage when it is mounted, otherwise internal storage. A length equal to
	 * the free space already counts as not enough, e.g. 100 bytes against 100 free returns false.
	 */
	public static boolean isStoreEnough(long _len) {
		boolean flag = true;
		if (externalMemoryAvailable()) {
			if (_len >= getAvailableExternalMemorySize()) {
				flag = false;
			}
		} else {
			if (_len >= getAvailableInternalMemorySize()) {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * @param filePath
	 * @return 获取文件的后缀名, 不包括 点符号
	 */
	public static String getExtensionName(String filePath) {
		if ((filePath != null) && (filePath.length() > 0)) {
			int i = filePath.lastIndexOf('.');
			if ((i > -1) && (i < (filePath.length() - 1))) {
				return filePath.substring(i + 1);
			}
			return "";
		}
		return filePath;
	}

	/**
	 * @param filePath
	 * @return 获取不包含扩展名的文件路径 , 比如，传入D:\\hello.txt, 返回D:\\hello
	 */
	public static String getFileNameNoEx(String filePath) {
		if ((filePath != null) && (filePath.length() > 0)) {
			int dot = filePath.lastIndexOf('.');
			if ((dot > -1) && (dot < (filePath.length()))) {
				return filePath.substring(0, dot);
			}
		}
		return filePath;
	}

	/**
	 * Appends everything from inputStream to the audio file for stringID in 4096-byte chunks and
	 * returns that file. Append mode creates the file if absent and keeps the bytes already in it.
	 * Errors are only logged, so the returned file may be partly written. A null stream leaves its
	 * content unchanged.
	 */
	public File getWriteFile(String stringID,InputStream inputStream) {
		File file = IMTools.getAMRFileWithID(stringID);
		FileOutputStream outputStream = null;
		log.w("file" + file.getPath());

		log.w("文件写入前的长度          :" + file.length());
		try {
			outputStream = new FileOutputStream(file, true);
			byte[] buffer = new byte[4096];

			if (inputStream != null) {
				int len = 0;
				try {
					while ((len = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len);
					}
					outputStream.flush();
					outputStream.close();
					inputStream.close();
					log.w("文件写入后的长度          :" + file.length());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The finally block also closes both streams when reading or writing throws, so
			// neither is left open.
			if (outputStream != null || inputStream != null) {
				try {
					if (outputStream != null) {
						outputStream.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

}
