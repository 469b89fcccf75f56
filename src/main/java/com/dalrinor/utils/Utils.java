package com.dalrinor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrinor.Main2Activity;
import com.dalrinor.application.WApplication;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.oa.broadcast.activity.CompanyBroadCastActivity;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.flyco.dialog.widget.NormalDialog;
import com.telnozo.view.pickerview.TimePickerView;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/** Shared helpers of the older screens: the user, events, dates, text, images and files. */
public class Utils {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    // ---- user ----

    public static User getUser() {
        return UserManager.getInstance().getLoginUser();
    }

    /** The logged-in user's id as the text the IM and contact code compares it with. */
    public static String getUserId() {
        return String.valueOf(UserManager.getInstance().getUserId());
    }

    public static boolean isUserExist() {
        return getUser() != null;
    }

    /** The folder of the logged-in user's cached data, ending in "/". */
    public static String getPath() {
        User user = getUser();
        String owner = user == null ? "0" : user.getCompanyId() + "-" + getUserId();
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath() + "/" + owner + "/";
    }

    // ---- events ----

    public static void postEvent(String tag) {
        EventBus.getDefault().post(new com.dalrinor.im.events.ServiceEvents<Object>(tag, null), tag);
    }

    public static void postEvent(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }

    // ---- threads, clicks and network ----

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /** Whether none of the app's screens is in front. */
    public static boolean isBackground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return true;
        for (android.app.ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getApplicationCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    // ---- screen ----

    public static Display getScreenSize() {
        WindowManager windowManager = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    public static int dpToPx(Resources resources, float dp) {
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int convertDpToPixelall(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Slides the view between the given fractions of its height, then shows it. */
    public static void showBottomView(View view, float fromY, float toY, long duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /** Deletes the character (or emoji) before the cursor, as the delete key does. */
    public static void backspace(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    public static void addFragment(FragmentActivity activity, Bundle savedInstanceState, int containerId, Fragment fragment) {
        if (savedInstanceState == null) {
            activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
        }
    }

    /** A dialog with the text and no title; the caller sets the buttons and shows it. */
    public static NormalDialog dialog(Context context, String content) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(false).content(content);
        return dialog;
    }

    public static TimePickerView timePicker(Context context, Long time, TimePickerView.Type type,
                                            TimePickerView.OnTimeSelectListener listener) {
        TimePickerView picker = new TimePickerView(context, type);
        picker.setTime(time == null ? new Date() : new Date(time));
        picker.setCyclic(false);
        picker.setOnTimeSelectListener(listener);
        picker.show();
        return picker;
    }

    public static void toTakePhoto(int requestCode, Context context, File file) {
        CommonUtils.takePhotoWithPermission(requestCode, context, file);
    }

    // ---- images ----

    public static void displayImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void displayImageSetSize(String url, ImageView imageView, int width, int height) {
        Glide.with(imageView.getContext()).load(url).override(width, height).into(imageView);
    }

    public static void displayFaceImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    /** The full-size image of the md5 key. */
    public static void originalPic(String md5, ImageView imageView) {
        displayImage(originalImageUrl(md5), imageView);
    }

    public static String originalImageUrl(String md5) {
        return FileUtils.getImageUrl(md5);
    }

    /** The 512 × 512 thumbnail of the md5 key's image. */
    public static String abbreviationImageUrl(String md5) {
        return FileUtils.getImageUrl(md5) + "?x-oss-process=image/resize,m_lfit,h_512,w_512";
    }

    // ---- files ----

    public static String readAssetsFile(String path) {
        try (InputStream in = AppContextHolder.getContext().getAssets().open(path)) {
            byte[] buffer = new byte[in.available()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The lower-case hex MD5 of the file's contents, or null when it cannot be read. */
    public static String fileToMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String MD5(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    public static String convertFileSize(long size) {
        if (size < 1024) return size + "B";
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024 * 1024) return format.format(size / 1024.0) + "KB";
        if (size < 1024 * 1024 * 1024) return format.format(size / 1024.0 / 1024.0) + "MB";
        return format.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    // ---- text ----

    public static boolean isNull(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isNotNull(String text) {
        return !isNull(text);
    }

    public static boolean isEmail(String text) {
        return CommonUtils.isValidEmail(text);
    }

    public static boolean isChinese(String text) {
        return CommonUtils.containsChinese(text);
    }

    /** Drops brackets and quotes: "[\"1\",\"2\"]" becomes "1,2". */
    public static String StringFilter(String text) {
        return text == null ? null : text.replace("[", "").replace("]", "").replace("\"", "");
    }

    public static String StringBlankFilter(String text) {
        return text == null ? null : text.replace(" ", "");
    }

    public static List<String> stringToList(String text) {
        return CommonUtils.splitToList(StringFilter(text));
    }

    public static String listToString(List<?> list) {
        return CommonUtils.joinList(list);
    }

    public static List<Long> stringListToLongList(List<String> list) {
        return CommonUtils.toLongList(list);
    }

    public static void copy(String text) {
        CommonUtils.copyToClipboard(text);
    }

    public static String digitUppercase(double money) {
        return CommonUtils.moneyToChinese(money);
    }

    /** The watermark of a picture: the time it was taken and the place. */
    public static String getWaterMakerStr(long time, String place) {
        return dateFormatToString(time, "yyyy.MM.dd HH:mm") + " " + (place == null ? "" : place);
    }

    // ---- dates ----

    public static String dateFormatToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** "HH:mm". */
    public static String getTime(long time) {
        return dateFormatToString(time, "HH:mm");
    }

    public static String getDate(long time) {
        return dateFormatToString(time, "yyyy-MM-dd");
    }

    public static String getDate2(long time) {
        return dateFormatToString(time, "MM月dd日");
    }

    public static String getDateTime(long time) {
        return dateFormatToString(time, "yyyy-MM-dd HH:mm");
    }

    public static String getFullDate(long time) {
        return dateFormatToString(time, "yyyy年MM月dd日");
    }

    public static String getFullDate2(long time) {
        return dateFormatToString(time, "yyyy.MM.dd HH:mm");
    }

    public static String getWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getDateWithWeek(long time) {
        return dateFormatToString(time, "yyyy年MM月dd日") + " " + getWeek(time);
    }

    public static int getHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /** Whole days from the time's day to today: 0 today, 1 yesterday. */
    public static int getDiffDay(long time) {
        return -CommonUtils.getDaysFromToday(time);
    }

    /** "今天", "昨天" or the date "MM月dd日" of the time. */
    public static String getGroupTimeTitle(long time) {
        int diff = getDiffDay(time);
        if (diff == 0) return "今天";
        if (diff == 1) return "昨天";
        return getDate2(time);
    }

    /** The date "yyyy年MM月dd日" of the time and its weekday. */
    public static String getGroupTimeTitle2(long time) {
        return getDateWithWeek(time);
    }

    public static long getDayStartTime(long time) {
        return CommonUtils.getDayStartMillis(time);
    }

    public static long getTodayEndTime() {
        return CommonUtils.getTodayEndMillis();
    }

    /** Monday 00:00 of the time's week. */
    public static long getWeekFirstDay(long time) {
        return CommonUtils.getWeekStartMillis(time);
    }

    /** The first moment of the month page months back from the time's month (page 1 is that month). */
    public static long getMonthFirstDay(long time, int page) {
        return CommonUtils.getMonthStartMillis(time, 2 - page);
    }

    public static long getMonthLastDay(long time, int page) {
        return CommonUtils.getMonthEndMillis(time, 2 - page);
    }
    /** The group title of a day: "今天", "昨天" or "MM月dd日", then its weekday. */
    public static String getGroupTimeTitle3(Long time) {
        return getGroupTimeTitle(time) + " " + getWeek(time);
    }

    /** The months from the one of insertTime (millis as text) to this one, oldest first, as "yyyy年MM月份". */
    public static List<String> getMonthList(String insertTime) {
        List<String> months = new ArrayList<>();
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(Long.parseLong(insertTime));
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar now = Calendar.getInstance();
        while (month.get(Calendar.YEAR) < now.get(Calendar.YEAR)
                || (month.get(Calendar.YEAR) == now.get(Calendar.YEAR) && month.get(Calendar.MONTH) <= now.get(Calendar.MONTH))) {
            months.add(new SimpleDateFormat("yyyy年MM", Locale.getDefault()).format(month.getTime()) + "月份");
            month.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /** The weeks the month "yyyy年MM" (or "yyyy-MM") touches. */
    public static int getWeekCountOfMonth(String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    // ---- the IM session ----

    public static boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    public static boolean isLogOut() {
        return !isLogin();
    }

    public static boolean getLoginStatus() {
        return isLogin();
    }

    /** The logged-in user's member record, as saved by saveMenberInfo. */
    public static DBMember getUserInfo() {
        return WApplication.spLogin.getObject("userMember", DBMember.class);
    }

    /** Stores the logged-in user's member record from the database. */
    public static void saveMenberInfo() {
        WApplication.spLogin.setObject("userMember", getMemberInfo(getUserId()));
    }

    /** Caches the logged-in user. */
    public static void saveUserInfo() {
        UserInfoManager.getInstance().setCache();
    }

    public static DBMember getMemberInfo(String uid) {
        return DBMemberModel.getInstance().getInfo(uid);
    }

    public static String getMemberName(String uid) {
        DBMember member = getMemberInfo(uid);
        return member == null ? "" : member.getName();
    }

    /** The last id given to a packet sent to the chat server; 0 when none. */
    public static synchronized int getMessageId() {
        return new SPUtils(AppContextHolder.getContext(), "im").getInt("SP_IM_MESSAGE_ID", 0);
    }

    public static synchronized void saveMessageId(int id) {
        new SPUtils(AppContextHolder.getContext(), "im").putInt("SP_IM_MESSAGE_ID", id);
    }

    private static String getTopActivity(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity.getClassName();
    }

    public static boolean isChatOnTop(Context context) {
        return ChatViewActivity.class.getName().equals(getTopActivity(context));
    }

    public static boolean isMainOnTop(Context context) {
        return Main2Activity.class.getName().equals(getTopActivity(context));
    }

    public static boolean isLoginOnTop(Context context) {
        return com.dalrinor.im.view.view.activity.LoginActivity.class.getName().equals(getTopActivity(context));
    }

    public static boolean isBroadcast(Context context) {
        return CompanyBroadCastActivity.class.getName().equals(getTopActivity(context));
    }

    /** Shows a group notice message: its text. */
    public static void parseMessage(TextView textView, DBMessage message) {
        textView.setText(message.getText());
    }

    /** Puts the sent message's data into the placeholder shown while it was on its way. */
    public static void updateTempMsg(DBMessage temp, DBMessage message) {
        if (temp == null || message == null) return;
        temp.setId(message.getId());
        temp.setUuid(message.getUuid());
        temp.setText(message.getText());
        temp.setTimestamp(message.getTimestamp());
        temp.setSendStatus(message.getSendStatus());
        temp.setTextJson(message.getTextJson());
        temp.setDuration(message.getDuration());
    }

    public static void intoImageView(Activity activity, DBMessage message, String url, ImageView imageView) {
        if (activity == null || activity.isFinishing()) return;
        Glide.with(activity).load(url).into(imageView);
    }

    /** Shows the picture of a message that is still on the device. */
    public static void intoLocalImageView(Activity activity, DBMessage message, ImageView imageView) {
        if (activity == null || activity.isFinishing() || message.getContentInfo() == null) return;
        Glide.with(activity).load(new File(message.getContentInfo().getPath())).into(imageView);
    }
}
