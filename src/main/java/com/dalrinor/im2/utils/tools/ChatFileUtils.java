/*
 * Static helpers for the chat screen: building a unique audio path under a per-user or shared
 * storage folder, checking strings, turning @-mentions into user ids, formatting byte sizes,
 * opening a file with a MIME type taken from its extension, starting the camera, and animating
 * views. Background work goes to one of two executors created once when the class loads. The fixed
 * pool runs tasks side by side. The single-thread executor runs tasks one at a time in the order
 * they were submitted. The slide animations move a view's bottom margin and pass the caller's
 * callback to a listener object.
 */
package com.dalrinor.im2.utils.tools;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.utils.AppConstants;
import com.dalrinor.utils.CommonUtils;

import app.log.LogUtil2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class ChatFileUtils {
    /**
     * Size of the fixed pool, so at most 15 submitted tasks run at the same moment and the rest
     * wait in its queue.
     */
    private static int threadCount = 15;
    /**
     * Work that must not overlap goes here; tasks run strictly one after another, in submit order.
     */
    private static ExecutorService singleThreadPool;
    private static ExecutorService threadPool;

    static {
        // Built in the static initializer, so both pools exist before any static method can submit
        // to them.
        ChatFileUtils.threadPool = Executors.newFixedThreadPool(ChatFileUtils.threadCount);
        ChatFileUtils.singleThreadPool = Executors.newSingleThreadExecutor();
    }

    public static String createAudioFilePath() {
        final User loginUser3 = CommonUtils.getCurrentUser();
        // A logged-in, valid user gets ROOT/<uid>/Audio; otherwise every caller shares
        // ROOT/common/Audio.
        final String str = (loginUser3 != null && loginUser3.isValid()) ? (AppConstants.STORAGE_ROOT + File.separator + loginUser3.getUid() + "/Audio") : (AppConstants.STORAGE_ROOT + "/common/Audio");
        final File file = new File(str);
        if (!file.exists()) {
            // Parent folders are created here so that whatever writes the returned path can create
            // the file directly.
            file.mkdirs();
        }
        LogUtil2.logWarning("文件是否存在1   ：" + file.exists());
        LogUtil2.logWarning("文件是否存在2   ：" + file.length());
        LogUtil2.logWarning("文件是否存在3   ：" + file.getName());
        // A random UUID gives each call a fresh name, so recordings never overwrite each other;
        // only the path is built, the file itself is not created.
        final File f = new File(file, UUID.randomUUID() + ".amr");
        return f.getAbsolutePath();
    }

    /**
     * "[0-9]*" also matches the empty string, so "" returns true. "24" is excluded on purpose and
     * checked by isTwentyFour instead: "123" gives true, "24" gives false, "2a" gives false.
     */
    public static boolean isNumeric(final String s) {
        final Pattern pattern = Pattern.compile("[0-9]*");
        final Matcher matcher = pattern.matcher(s);
        return matcher.matches() && !s.equals("24");
    }

    public static boolean isTwentyFour(final String s) {
        return s.equals("24");
    }

    private static String getMimeType(final String s) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(s);
    }

    public static void runOnSingleThread(final Runnable runnable) {
        ChatFileUtils.singleThreadPool.submit(runnable);
    }

    public static void animateSlideIn(final View view, final Action1 action) {
        // Animates bottomMargin from -290dp (moved off below) to 0 over 200 ms; the view's layout
        // params must be MarginLayoutParams, or the cast in the listener fails.
        final ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{SizeUtils.dpToPx(view.getContext(), -290.0f), 0});
        ofInt.addUpdateListener(valueAnimator -> {
            final int intValue = (int) valueAnimator.getAnimatedValue();
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = intValue;
            view.setLayoutParams(layoutParams);
        });
        ofInt.addListener(new SlideInAnimatorListener(action));
        ofInt.setDuration(200L);
        ofInt.start();
    }

    /**
     * Stops at the first null or empty string and returns true; with no arguments the loop never
     * runs and the result is false.
     */
    public static boolean anyEmpty(final String... array) {
        final String[] array2 = array;
        int length;
        int i = 0;
        boolean empty = false;
        for (length = array2.length; i < length; ++i) {
            empty = TextUtils.isEmpty(array2[i]);
            if (empty) {
                break;
            }
        }
        return empty;
    }

    public static List<String> parseMentionIds(final String s) {
        final ArrayList list = new ArrayList<String>();
        final String[] split = s.split(" ");
        String name = "";
        for (final String word : split) {
            if (word.startsWith("@")) {
                name = word.substring(1);
                final String userId = UserHelper.getUserManager().getUserDataManager().getUserId(name);
                if (!TextUtils.isEmpty(userId) && !list.contains(userId)) {
                    list.add(userId);
                }
            } else if (word.contains("@")) {
                final String[] split2 = word.split("@");
                LogUtil2.logError(" 分割2 " + Arrays.toString(split2));
                // a word ending in "@" has no name after it
                if (split2.length > 1) {
                    name = split2[1];
                }
            }
            LogUtil2.logError("name :" + name);
            // The fixed all-members name maps to the id "all". Once "all" is already present, the
            // same name drops to the else branch and is looked up as an ordinary user name.
            if (name.equals("所有成员") && !list.contains("all")) {
                list.add("all");
            }
            else {
                final String userId2 = UserHelper.getUserManager().getUserDataManager().getUserId(name);
                if (!TextUtils.isEmpty(userId2) && !list.contains(userId2)) {
                    list.add(userId2);
                }
            }
        }
        LogUtil2.logError("ids :" + list);
        return list;
    }

    /**
     * Above 1024 bytes the value becomes KB, and above 1024 KB it becomes MB, each with two
     * decimals: 1536 gives "1.50 KB". Sizes up to and including 1024 use the default
     * DecimalFormat, which groups digits by locale, so 1024 gives "1,024" plus a tab and "B".
     */
    public static String formatFileSize(final long n) {
        if (n > 1024L) {
            final double n2 = n;
            Double.isNaN(n2);
            final double n3 = n2 / 1024.0;
            if (n3 > 1024.0) {
                return new DecimalFormat("#.00").format(n3 / 1024.0) + " MB";
            }
            return new DecimalFormat("#.00").format(n3) + " KB";
        }
        else {
            return new DecimalFormat().format(n) + "\tB";
        }
    }

    public static void openFile(final File file, final Activity activity) {
        final Intent intent = new Intent("android.intent.action.VIEW");
        // 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the content URI.
        intent.addFlags(1);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(268435456);
        final String mimeTypeOf = getMimeTypeOf(file);
        final Uri uri = FileUtils.getFileUri((Context) activity, file);
        intent.setDataAndType(uri, mimeTypeOf);
        try {
            activity.startActivity(intent);
        }
        catch (Exception ex) {
            Toast.makeText((Context)activity, (CharSequence)"暂不支持此文件类型", Toast.LENGTH_SHORT).show();
        }
    }

    public static String getMimeTypeOf(final File file) {
        final String name = file.getName();
        final int lastIndex = name.lastIndexOf(".");
        if (lastIndex < 0) {
            return "*/*";
        }
        final String substring = name.substring(lastIndex + 1, name.length()).toLowerCase(Locale.CHINA);
        if (substring.equals("")) {
            return "*/*";
        }
        return getMimeType(substring);
    }

    public static void runOnThreadPool(final Runnable runnable) {
        ChatFileUtils.threadPool.submit(runnable);
    }

    public static void flashBackground(final View view, final Context context) {
        // Fades the background from a fixed ARGB color to 0, which is fully transparent, over one
        // second. ArgbEvaluator blends each color channel separately instead of stepping through
        // the raw integers.
        final ObjectAnimator duration = ObjectAnimator.ofInt(view, "backgroundColor", new int[]{-2693382, 0});
        duration.setDuration(1000L);
        duration.setEvaluator(new ArgbEvaluator());
        duration.start();
    }

    /**
     * The photo file is created first so its path can be given to the camera call and then posted
     * under "camera_path_custom", letting the result handler find the image.
     */
    public static void takeCameraPhoto(final Activity activity) {
        final File imageFile = ImageFiles.createImageFile(activity);
        CommonUtils.takePhotoWithPermission(153, activity, imageFile);
        EventUtils.post("camera_path_custom", imageFile.getAbsolutePath());
    }

    /**
     * Same as takeCameraPhoto but with a file the caller supplies.
     */
    public static void sendCameraPath(final Activity activity, final File file) {
        CommonUtils.takePhotoWithPermission(153, activity, file);
        EventUtils.post("camera_path_custom", file.getAbsolutePath());
    }

    public static void animateSlideOut(final View view, final Action1 action) {
        // The reverse of animateSlideIn: bottomMargin goes from 0 to -290dp over 200 ms.
        final ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{0, SizeUtils.dpToPx(view.getContext(), -290.0f)});
        ofInt.addUpdateListener(valueAnimator -> {
            final int intValue = (int) valueAnimator.getAnimatedValue();
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = intValue;
            view.setLayoutParams(layoutParams);
        });
        ofInt.addListener(new SlideOutAnimatorListener(action));
        ofInt.setDuration(200L);
        ofInt.start();
    }
}
