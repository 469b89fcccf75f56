/*
 * Turns chat text into a SpannableString whose phone numbers, mail addresses and web links are
 * coloured and clickable, and also holds static helpers for storage space and file-name
 * extensions. toText and setNetInfo scan the text with three regular expressions in turn and
 * attach an inner Clickable span per match, tagged 1 for a link, 2 for a phone number and 3 for a
 * mail address. A tap opens a viewer for the link, a call-or-save dialog built by showDialog, or
 * the mail login flow. The storage helpers read block counts through StatFs and return bytes, or
 * -1 when external storage is not mounted.
 */
package com.dalrinor.im2.utils.tools;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.entity.DBMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.telnozo.utils.log;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件 工具类
 */
public class FileUtil {

    /**
     * Returned by the external storage size methods when external storage is not mounted.
     */
    private static final int ERROR =-1;
    private static FileUtil instance;
    private Dialog optionDialog;
    private String keyContent;
    private Context mContext;
    private Intent mIntent;
    private Handler handler;
    private final int KEY_MODE_PHONE = 0, KEY_MODE_MAIL = 1, KEY_MODE_URL = 2;

    private FileUtil() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each building one.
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

    /**
     * 功能：识别普通信息
     * 功能：识别短信中的电话，网址，邮箱，并为其添加对应的超链接
     */
    public SpannableString toText(ChatMessage dbMessage, Context context) {
        if (dbMessage == null) {
            return null;
        }
        // Callers must pass a message whose basic content is a DBTextContent, otherwise this cast
        // throws ClassCastException.
        DBTextContent  dbtextContent = (DBTextContent) dbMessage.getBasicContent();
        // Null or empty text yields null rather than an empty span.
        if(dbtextContent==null||TextUtils.isEmpty(dbtextContent.getText())){
            return null;
        }
        SpannableString msp = new SpannableString(dbtextContent.getText());
        // A received message that mentions the current user only gets each "@name" highlighted and
        // returns here, so no phone, mail or link spans are added to it.
        if (dbtextContent.isAtMe() && dbMessage.isReceive()) {
            // Pattern.quote makes the member name match literally, so dots or brackets in a name
            // are not read as regex syntax.
            Pattern p = Pattern.compile("@" + Pattern.quote(IMUserUtils.getMemberName(IMUserUtils.getUser().getId())));
            Matcher m = p.matcher(dbtextContent.getText());
            while (m.find()) {
                msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), m.start(0), m.end(0), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return msp;
        }

        // The ^ and $ anchors make this match only when the whole text is one number, e.g.
        // "010-12345678" (3-digit prefix, dash, 8 digits) or "12345678"; a number inside a
        // sentence is not linked.
        Pattern phoneP = Pattern.compile("^(\\d{3,4}-?)?\\d{7,9}$");
        Matcher phoneM = phoneP.matcher(dbtextContent.getText());
        while (phoneM.find()) {
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), phoneM.start(0), phoneM.end(0), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Each match gets two spans: the colour span and a Clickable of type 2, which opens
            // the call-or-save dialog on tap.
            msp.setSpan(new Clickable(dbMessage,phoneM.group(), context, 2), phoneM.start(0), phoneM.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern mainP = Pattern.compile("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}");
        Matcher mainM = mainP.matcher(dbtextContent.getText());
        while (mainM.find()) {
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), mainM.start(0), mainM.end(0), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            msp.setSpan(new Clickable(dbMessage,mainM.group(), context, 3), mainM.start(0), mainM.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern netP = Pattern.compile("[a-zA-z]+://[^\\s]*");
        Matcher netM = netP.matcher(dbtextContent.getText());
        while (netM.find()) {
            // Links get only a Clickable of type 1 and no colour span; their colour comes from
            // Clickable.updateDrawState, which picks it by message direction.
            msp.setSpan(new Clickable(dbMessage,netM.group(), context, 1), netM.start(),
                    netM.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return msp;
    }

    /**
     * //设置纯文本，添加一些网址，邮箱，电话可点击跳转
     *
     * @param text
     * @param context
     * @return
     */
    public SpannableString setNetInfo(String text, Context context) {
        // Same three passes as toText but without a message, so the Clickables carry none and keep
        // ClickableSpan's default link colour.
        if (text == null || TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString msp = new SpannableString(text);
        // Only 11-digit numbers starting with 1 and then 3, 4, 5, 7 or 8 match, e.g.
        // "13812345678"; unlike toText the pattern is unanchored, so numbers inside longer text
        // are found.
        Pattern phoneP = Pattern.compile("1[34578][0-9]{9,9}");
        Matcher phoneM = phoneP.matcher(text);
        while (phoneM.find()) {
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), phoneM.start(0), phoneM.end(0), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            msp.setSpan(new Clickable(phoneM.group(), context, 2), phoneM.start(0), phoneM.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern mainP = Pattern.compile("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}");
        Matcher mainM = mainP.matcher(text);
        while (mainM.find()) {
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), mainM.start(0), mainM.end(0), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            msp.setSpan(new Clickable(mainM.group(), context, 3), mainM.start(0), mainM.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern netP = Pattern.compile("[a-zA-z]+://[^\\s]*");
        Matcher netM = netP.matcher(text);
        while (netM.find()) {
            msp.setSpan(new Clickable(netM.group(), context, 1), netM.start(0), netM.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return msp;
    }

    private void setSpanColor(Context context, DBMessage dbMessage, TextPaint ds) {
    }


    /**
     * Span that keeps the matched text and a type code chosen by the caller: 1 link, 2 phone
     * number, 3 mail address.
     */
    private class Clickable extends ClickableSpan {
        private String mText;
        private Context _context;
        private int type;
        private ChatMessage message;

        public Clickable(String text, Context context, int type) {
            mText = text;
            _context = context;
            this.type = type;
        }

        /**
         * Used by toText; the message decides the drawn colour in updateDrawState.
         */
        public Clickable(ChatMessage dbMessage,String text, Context context, int type) {
            mText = text;
            _context = context;
            this.type = type;
            this.message=dbMessage;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass sets the link colour and underline; a span built with a message then
            // overrides only the colour, chat_from_web for received and chat_to_web for sent
            // messages.
            super.updateDrawState(ds);
            if(message!=null){
                if(message.isReceive()){
                    ds.setColor(_context.getResources().getColor(R.color.chat_from_web));
                }else{
                    ds.setColor(_context.getResources().getColor(R.color.chat_to_web));
                }
            }
        }

        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent();
                switch (type) {
                    case 1:

                        boolean isUrl = mText.startsWith("www.");
                        log.e("点击了链接.....: " + mText + "\n" + "isurl : " + isUrl);
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The text is parsed as it stands, so the viewer gets the full matched URL
                        // including its scheme.
                        Uri content_url = Uri.parse(mText);
                        intent.setData(content_url);
                        break;
                    case 2:

                        log.e("点击了电话号码.....: " + mText);
                        // The phone and mail branches return early because they open their own
                        // dialog or screen and must not reach the startActivity call below.
                        showDialog(_context, mText);
                        return;
                    case 3:
                        Mail2LoginThirdActivity.doCheckAndGoTargetActivity(_context,mText);
                        return;
                }
                // The link branch falls through to here; if no installed app handles the URL, the
                // ActivityNotFoundException is caught and printed and the tap does nothing.
                _context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 弹出选择框（打电话和保存）
     */
    private void showDialog(final Context context, final String content) {

        // Item positions follow this array: position 0 dials, position 1 saves to contacts.
        final String[] stringItems = {"拨打电话", "添加到通讯录"};
        final NormalListDialog dialog = new NormalListDialog(context, stringItems);
        dialog.isTitleShow(false)
                .itemPressColor(Color.parseColor("#218dff"))
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(15)
                .cornerRadius(2)
                .widthScale(0.75f)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //直接拨打电话
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in,
                        // without placing the call.
                        intent.setData(Uri.parse("tel:" + content));
                        context.startActivity(intent);
                        break;
                    case 1:
                        //添加到联系人
                        Intent it = new Intent(Intent.ACTION_INSERT);
                        it.setType("vnd.android.cursor.dir/person");
                        it.setType("vnd.android.cursor.dir/contact");
                        // Each setType replaces the type set before it, so the intent is sent with
                        // the raw_contact type.
                        it.setType("vnd.android.cursor.dir/raw_contact");
                        // The number is prefilled as a mobile phone on the contact insert screen.
                        it.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                        it.putExtra(ContactsContract.Intents.Insert.PHONE, content);
                        context.startActivity(it);
                        break;
                }
                // The dialog is closed after either choice.
                dialog.dismiss();
            }
        });
    }

    /**
     * 判断是否为网址
     *
     * @param str
     * @return
     */
    public static boolean isUrl(String str) {
        String regex = "[a-zA-z]+://[^\\s]*";
        Pattern pt = Pattern.compile(regex);

        //logger
        log.e("内容      ："+pt.matcher(str));

        Matcher mt=pt.matcher(str);
        while(mt.find()){
            //logger
            System.out.println(mt.group(0));
        }
        return pt.matcher(str).matches();
    }


    /**
     * Returns the external storage directory path, read only when its state is MEDIA_MOUNTED.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    /**
     * 判断是否为外部内存空间可用；否则检测内部内存空间大小
     *
     * @return
     */
    public static boolean externalMemoryAvailable() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取可用内部内存阿三
     *
     * @return
     */
    public static long getAvailableInternalMemorySize() {
        // Bytes free on the data partition: available blocks times block size, e.g. 1,000 blocks
        // of 4,096 bytes give 4,096,000.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both counts are held as long before multiplying, so a large partition does not overflow
        // int.
        return availableBlocks * blockSize;
    }

    /**
     * 获取总共可用内部内存大小
     *
     * @return
     */
    public static long getTotalInternalMemorySize() {
        // Same product as above but with the total block count, giving the partition's full size
        // rather than its free space.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获取可用外部内存大小
     *
     * @return 返回值为-1,说明未找到可用内存，返回为其它，则为可用内存大小
     */
    public static long getAvailableExternalMemorySize() {
        // Returns ERROR (-1) when not mounted, so callers must check for it before treating the
        // value as a size.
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

    /**
     * 获取总共可用外部内存大小
     *
     * @return 返回值为-1，表示未找到，其它的则为可用内存
     */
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
     * 判断软件可用内存空间大小
     *
     * @param fileSize 下载文件大小
     * @return true, 说明文件可下载；否则不可下载
     */
    public static boolean isStoreEnough(long fileSize) {
        // Uses external free space when mounted, otherwise internal; the strict < means a file
        // exactly equal to the free space is refused, e.g. 4,096,000 bytes against 4,096,000 free
        // gives false.
        boolean result = true;
        if (externalMemoryAvailable()) {
            result = fileSize < getAvailableExternalMemorySize();
        } else {
            result = fileSize < getAvailableInternalMemorySize();
        }
        return result;
    }

    /**
     * 获取文件后缀名
     * @param filename
     * @return
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Takes the text after the last dot: "report.pdf" gives "pdf", "archive.tar.gz" gives
            // "gz"; "name." and "name" give "", while null or "" come back unchanged.
            int dot = filename.lastIndexOf('.');
            if ((dot >-1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
            return "";
        }
        return filename;
    }

    /**
     * 获取无后缀名的文件名
     *
     * @param filename
     * @return
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Cuts at the last dot: "archive.tar.gz" gives "archive.tar" and ".profile" gives "";
            // a name without a dot, null or "" comes back unchanged.
            int dot = filename.lastIndexOf('.');
            if ((dot >-1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }


}
