package com.dalrinor.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.foundation.utils.MessageDialogs;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.telnozo.view.pickerview.TimePickerView;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/** Shared helpers: the logged-in user, events, dialogs, dates, lists and text. */
public class CommonUtils {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    // ---- user ----

    public static User getCurrentUser() {
        return UserManager.getInstance().getLoginUser();
    }

    public static User getLoginInfo() {
        return getCurrentUser();
    }

    public static long getCurrentUserId() {
        return UserManager.getInstance().getUserId();
    }

    // ---- events ----

    /** Posts an empty event under the tag. */
    public static void postNewEvent(String tag) {
        EventBus.getDefault().post(new ServiceEvents<Object>(tag, null), tag);
    }

    public static void postEventObject(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }

    // ---- dialogs ----

    public static NormalDialog showMessageDialog(Context context, String message) {
        return MessageDialogs.showMessageDialog(context, message);
    }

    /** A "取消" / "确定" dialog (a MaterialDialog, as the login screen casts it); the caller sets the button listeners. */
    public static NormalDialog showConfirmDialog(Context context, String message) {
        NormalDialog dialog = new com.flyco.dialog.widget.MaterialDialog(context);
        dialog.isTitleShow(false).content(message).btnText("取消", "确定");
        dialog.show();
        return dialog;
    }

    /** A one-button dialog on the current screen; the listener, when given, runs on "确定". */
    public static NormalDialog showAlertDialog(String message, OnBtnClickL listener) {
        final NormalDialog dialog = new NormalDialog(ActivityStack.getInstance().peek());
        dialog.isTitleShow(false).content(message).btnNum(1).btnText("确定");
        dialog.setOnBtnClickL(listener != null ? listener : new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static void showCallDialog(final Context context, final String phone) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context, new String[]{"呼叫 " + phone}, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            jumpToCall(context, phone);
        });
    }

    public static void showSmsDialog(final Context context, final String phone) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context, new String[]{"发短信给 " + phone}, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            jumpToMessage(context, phone);
        });
    }

    /** Lets the user pick one of the numbers to call; with none, says so. */
    public static void showPhoneChoiceDialog(final Context context, final List<String> phones) {
        if (phones == null || phones.isEmpty()) {
            Toast.makeText(context, "没有可拨打的号码", Toast.LENGTH_SHORT).show();
            return;
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(context, phones.toArray(new String[0]), null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            jumpToCall(context, phones.get(position));
        });
    }

    public static TimePickerView showTimePicker(Context context, long time, TimePickerView.Type type,
                                                TimePickerView.OnTimeSelectListener listener) {
        TimePickerView picker = new TimePickerView(context, type);
        picker.setTime(new Date(time));
        picker.setCyclic(false);
        picker.setOnTimeSelectListener(listener);
        picker.show();
        return picker;
    }

    // ---- intents ----

    public static void jumpToCall(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpToMessage(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the system contact editor filled with the name, company and numbers. */
    public static void addContact(Context context, String company, String name, List mobiles) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        if (!TextUtils.isEmpty(company)) {
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);
        }
        ArrayList<ContentValues> data = new ArrayList<>();
        if (mobiles != null) {
            for (Object mobile : mobiles) {
                ContentValues row = new ContentValues();
                row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, String.valueOf(mobile));
                row.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                data.add(row);
            }
        }
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the camera to write a picture to the file; the result comes back under requestCode. */
    public static void takePhoto(int requestCode, Context context, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /** Asks for the camera permission first when it is not granted yet. */
    public static void takePhotoWithPermission(int requestCode, Context context, File file) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, requestCode);
            }
            return;
        }
        takePhoto(requestCode, context, file);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Adds the fragment, unless the activity is being restored and already holds it. */
    public static void addFragmentSafely(FragmentActivity activity, Bundle savedInstanceState, int containerId, Fragment fragment) {
        if (savedInstanceState == null) {
            activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
        }
    }

    // ---- device ----

    public static Display getDefaultDisplay2() {
        WindowManager windowManager = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    public static int dipToPx(float dp) {
        return dipToPx(Resources.getSystem(), dp);
    }

    public static int dipToPx(Resources resources, float dp) {
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static boolean isAppInForeground() {
        Context context = AppContextHolder.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isKeyguardLocked() {
        KeyguardManager km = (KeyguardManager) AppContextHolder.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public static String readAssetText(String path) {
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

    // ---- views ----

    /** Slides the view out by the given fractions of its height and hides it. */
    public static void hideWithSlide(final View view, float fromY, float toY, int duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    /** Shows the view, sliding it in by the given fractions of its height. */
    public static void showWithSlide(View view, float fromY, float toY, int duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /** Deletes the character (or emoji) before the cursor, as the delete key does. */
    public static void deleteLastChar(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    // ---- form values ----

    /** The form values as an object of the class, field by field through JSON. */
    public static <T> T mapToObject(HashMap<String, Object> values, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(values), clazz);
    }

    /**
     * Sorts the form values: system fields go into upload under their names, the others into
     * customFields.
     */
    public static void fillCustomFields(HashMap<String, Object> values, List<DBFormField> fields,
                                        List<CustomFields> customFields, HashMap<String, Object> upload) {
        for (DBFormField field : fields) {
            String name = field.getField_name();
            if (!values.containsKey(name)) continue;
            Object value = values.get(name);
            if (field.getIs_system() != null && field.getIs_system() == 1) {
                upload.put(name, value);
            } else {
                customFields.add(new CustomFields(name, value));
            }
        }
    }

    // ---- lists and text ----

    /** The items joined by ",". */
    public static String joinList(List<?> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /** The parts of a "," separated text; empty text gives an empty list. */
    public static List<String> splitToList(String text) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return list;
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) list.add(part.trim());
        }
        return list;
    }

    /** A list kept as text, "[a,b]" or "a,b", as its items. */
    public static List<String> parseStringList(String text) {
        return splitToList(normalizeListString(text));
    }

    public static List<Long> parseLongList(String text) {
        return toLongList(parseStringList(text));
    }

    public static List<Long> toLongList(List<?> list) {
        List<Long> result = new ArrayList<>();
        if (list == null) return result;
        for (Object item : list) {
            try {
                result.add(Long.valueOf(String.valueOf(item).trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    /** Drops brackets and quotes, leaving "a,b" for "[\"a\",\"b\"]". */
    public static String normalizeListString(String text) {
        if (text == null) return "";
        return text.replace("[", "").replace("]", "").replace("\"", "").replace(" ", "");
    }

    public static List<Long> removeDuplicates(List<Long> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    public static String removePunctuation(String text) {
        return text == null ? null : text.replaceAll("[\\p{P}\\p{S}]", "");
    }

    /** "12.50" becomes "12.5" and "3.00" becomes "3". */
    public static String trimTrailingZeros(String number) {
        if (TextUtils.isEmpty(number) || !number.contains(".")) return number;
        try {
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static boolean containsChinese(String text) {
        return text != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }

    public static boolean isValidEmail(String text) {
        return !TextUtils.isEmpty(text) && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", text);
    }

    public static boolean isEmail(String text) {
        return isValidEmail(text);
    }

    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String formatFileSize(long size) {
        if (size < 1024) return size + "B";
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024 * 1024) return format.format(size / 1024.0) + "KB";
        if (size < 1024 * 1024 * 1024) return format.format(size / 1024.0 / 1024.0) + "MB";
        return format.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /** The amount in Chinese capital numerals, as on a cheque, e.g. 12.5 gives "壹拾贰元伍角". */
    public static String moneyToChinese(double money) {
        String[] digits = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[] units = {"", "拾", "佰", "仟"};
        String[] sections = {"", "万", "亿", "万亿"};
        long cents = Math.round(Math.abs(money) * 100);
        long integer = cents / 100;
        StringBuilder result = new StringBuilder();
        if (integer == 0) {
            result.append("零");
        } else {
            int section = 0;
            boolean zeroPending = false;
            while (integer > 0) {
                int part = (int) (integer % 10000);
                StringBuilder text = new StringBuilder();
                boolean zero = false;
                for (int i = 0; i < 4 && part > 0; i++) {
                    int digit = part % 10;
                    if (digit == 0) {
                        zero = text.length() > 0;
                    } else {
                        if (zero) text.insert(0, "零");
                        text.insert(0, digits[digit] + units[i]);
                        zero = false;
                    }
                    part /= 10;
                }
                if (text.length() > 0) {
                    text.append(sections[section]);
                    if (zeroPending) text.append("零");
                    result.insert(0, text);
                }
                zeroPending = integer % 10000 < 1000 && integer >= 10000 && result.length() > 0;
                integer /= 10000;
                section++;
            }
        }
        result.append("元");
        int jiao = (int) (cents % 100 / 10);
        int fen = (int) (cents % 10);
        if (jiao == 0 && fen == 0) {
            result.append("整");
        } else {
            if (jiao > 0) result.append(digits[jiao]).append("角");
            if (fen > 0) result.append(digits[fen]).append("分");
        }
        return (money < 0 ? "负" : "") + result;
    }

    /** The watermark text of a picture: the time it was taken and the place. */
    public static String buildWatermarkUrl(Long time, String place) {
        return formatWithPattern(time, "yyyy.MM.dd HH:mm") + " " + (place == null ? "" : place);
    }

    // ---- dates ----

    public static String formatWithPattern(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatWithPattern(Long time, String pattern) {
        return time == null ? "" : formatWithPattern(time.longValue(), pattern);
    }

    public static String formatDateWithPattern(long time, String pattern) {
        return formatWithPattern(time, pattern);
    }

    public static String formatDate(long time) {
        return formatWithPattern(time, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd", or "" for 0. */
    public static String formatDateOrEmpty(long time) {
        return time == 0 ? "" : formatDate(time);
    }

    public static String formatDotDate(long time) {
        return formatWithPattern(time, "yyyy.MM.dd");
    }

    public static String formatDateTime(long time) {
        return formatWithPattern(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatDateTimeLong(Long time) {
        return formatWithPattern(time, "yyyy.MM.dd HH:mm");
    }

    public static String formatDateTimeMinutes(Date date) {
        return formatWithPattern(date.getTime(), "yyyy-MM-dd HH:mm");
    }

    public static String formatDateTimeWithWeekday(Long time) {
        return formatWithPattern(time, "yyyy-MM-dd HH:mm") + " " + getWeekdayName(time);
    }

    public static String formatTime(long time) {
        return formatWithPattern(time, "HH:mm");
    }

    public static String formatTimeWithSeconds(long time) {
        return formatWithPattern(time, "HH:mm:ss");
    }

    public static String formatMonthDay(Long time) {
        return formatWithPattern(time, "MM月dd日");
    }

    public static String formatMonthDayWeekday(long time) {
        return formatWithPattern(time, "MM月dd日") + " " + getWeekdayName(time);
    }

    public static String formatYearMonthChinese(Long time) {
        return formatWithPattern(time, "yyyy年MM月");
    }

    /** "yyyy年MM月第N周", the week counted within the month. */
    public static String formatYearMonthWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatWithPattern(time, "yyyy年MM月") + "第" + calendar.get(Calendar.WEEK_OF_MONTH) + "周";
    }

    /** "本周" or "上周" for those weeks, else the week's "MM.dd-MM.dd". */
    public static String formatRelativeWeek(Long time) {
        long weekStart = getWeekStartMillis(time);
        long thisWeek = getWeekStartMillis(System.currentTimeMillis());
        if (weekStart == thisWeek) return "本周";
        if (weekStart == thisWeek - 7 * DAY) return "上周";
        return formatWithPattern(weekStart, "MM.dd") + "-" + formatWithPattern(getWeekEndMillis(weekStart), "MM.dd");
    }

    /** "本月" or "上月" for those months, else "yyyy年MM月". */
    public static String formatMonthRelative(Long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - then.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - then.get(Calendar.MONTH);
        if (months == 0) return "本月";
        if (months == 1) return "上月";
        return formatYearMonthChinese(time);
    }

    public static String getWeekdayName(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Whole days from today to the time's day: 0 today, -1 yesterday, 1 tomorrow. */
    public static int getDaysFromToday(long time) {
        return (int) Math.round((getDayStartMillis(time) - getDayStartMillis(System.currentTimeMillis())) / (double) DAY);
    }

    public static long getDayStartMillis(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDayEndMillis(long time) {
        return getDayStartMillis(time) + DAY - 1;
    }

    public static long getTodayEndMillis() {
        return getDayEndMillis(System.currentTimeMillis());
    }

    /** Monday 00:00 of the time's week. */
    public static long getWeekStartMillis(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDayStartMillis(time));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of Sunday of the time's week. */
    public static long getWeekEndMillis(long time) {
        return getWeekStartMillis(time) + 7 * DAY - 1;
    }

    /** 00:00 of the first day of the month, moved by monthOffset - 1 months (1 is the time's own month). */
    public static long getMonthStartMillis(long time, int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDayStartMillis(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset - 1);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of the month that getMonthStartMillis starts. */
    public static long getMonthEndMillis(long time, int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getMonthStartMillis(time, monthOffset));
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }
}
