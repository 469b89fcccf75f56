/*
 * Static helpers for the chat screens: checking which activity is in front, sizing and loading
 * chat images through Glide, setting up a sliding drawer, checking text, and starting the image
 * picker and user screens. Image display runs in two steps. intoLocalImageView or intoImageView
 * first sets the ImageView's LinearLayout size from the stored image width and height against the
 * current screen size. It then hands the path or URL to a private displayChatImage overload, which
 * center-crops the image and masks it to a bubble shape. The four on-top checks all share
 * getTopActivity, and the push token lives in one SPUtils instance created when the class loads.
 */
package com.dalrinor.im2.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nineoldandroids.view.ViewHelper;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.AppUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBNoticeContent;
import com.dalrinor.im2.model.database.chat.entity.DBTopicContent;
import com.dalrinor.im2.model.database.chat.entity.DBVoteContent;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.workspace.broadcast.activity.CompanyBroadCastActivity;
import com.dalrinor.workspace.utils.StagingUtils;
import com.telnozo.utils.log;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.MaskTransformation;

import com.dalrinor.im2.pic.MultiImageSelectorActivity;

public class IM2Utils {

    /**
     * One store, opened with the name "push_token" when the class loads; setPushToken and
     * getPushToken both use it under the key "push_token_key".
     */
    private static SPUtils spUtils = new SPUtils("push_token");

    /**
     * Reads the class name of the top activity in the most recent task, or returns null when
     * ActivityManager reports no task, which the callers below turn into false.
     */
    private static String getTopActivity(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningtaskinfo = am.getRunningTasks(1);
        if (runningtaskinfo != null && !runningtaskinfo.isEmpty())
            return (runningtaskinfo.get(0).topActivity).getClassName();
        else
            return null;
    }

    public static boolean isMainOnTop(Context context){
        String topActivityName = getTopActivity(context);
        // Matches the fully qualified class name written as a literal, so renaming or moving that
        // activity makes this false without any compile error.
        return topActivityName == null ? false:topActivityName.equals("com.dalrinor.Main2Activity");
    }

    public static boolean isLoginOnTop(Context context){
        String topActivityName = getTopActivity(context);
        return topActivityName == null ? false:topActivityName.equals("com.dalrinor.im2.oldcode.adapter.activity.LoginActivity");
    }

    public static boolean isBroadcast(Context context){
        String topActivityName = getTopActivity(context);
        // Unlike the checks around it, the expected name comes from StagingUtils applied to the
        // class object rather than from a literal.
        return topActivityName != null && topActivityName.equals(StagingUtils.getClassPackege(CompanyBroadCastActivity.class));
    }

    public static boolean isChatOnTop(){
        // Uses the application instance as context, so it needs no context argument.
        String topActivityName = getTopActivity(DalrinorApplication.getInstance());
        return topActivityName == null ? false:topActivityName.equals("com.dalrinor.im2.controller.activity.ChatMessageActivity");
    }

    /**
     *  获取屏幕宽度
     */
    public static int getScreenWidth() {
        // Read from the application's default display on every call rather than cached, so the
        // pixel value reflects the display as it is at call time.
        WindowManager wm = (WindowManager)DalrinorApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     *  获取屏幕高度
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager)DalrinorApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }


    public static void disPlayLocal(Activity context, final DBImageContent imageContent, final ImageView imageView){
        intoLocalImageView(context,imageContent,imageView);
    }

    /**
     * Runs only when content and a local path exist and at least one dimension is non-zero;
     * otherwise the view keeps its current size and nothing is loaded.
     */
    public static void intoLocalImageView(Activity context, final DBImageContent imageContent , final ImageView imageView){
        log.w(" imageContent ==> "+ imageContent);
        int minHeight = 100;
        int minWidth = 50;
        if(null != imageContent && null != imageContent.getImagePath() && (imageContent.getWidth() != 0 || imageContent.getHeight() != 0)){
            // Short side divided by long side, so it lies between 0 and 1 when both sides are
            // positive, and it is 0 when one side is zero.
            double compare ;
            if (imageContent.getWidth() > imageContent.getHeight()){
                compare = ((double)imageContent.getHeight()/(double) imageContent.getWidth());
            }else {
                compare = ((double)imageContent.getWidth() / (double)imageContent.getHeight());
            }
            LinearLayout.LayoutParams imageLp;
            int reqWidth ,reqHeight;
            // Images within half the screen width and a third of its height keep close to their
            // own size, with minimums applied; larger images are scaled to a quarter of the
            // screen.
            if (imageContent.getWidth() <= getScreenWidth() / 2
                    && imageContent.getHeight() <= getScreenHeight() / 3){
                if (imageContent.getHeight() < minHeight){
                    reqHeight = minHeight;
                    // Example on a 1080x1920 screen: a 400x60 image gives compare 0.15 and a width
                    // of 100/0.15 = 666, which is then clamped to 540. With height 0 and a
                    // positive width, compare is 0, the division gives infinity, the int cast
                    // yields Integer.MAX_VALUE and the clamp brings it back to half the screen.
                    reqWidth = (int) (imageContent.getWidth() > imageContent.getHeight() ? reqHeight / compare : reqHeight * compare);
                    if (reqWidth > getScreenWidth() / 2){
                        reqWidth = getScreenWidth() / 2;
                    }
                    imageLp = new LinearLayout.LayoutParams(reqWidth, reqHeight);
                    imageView.setLayoutParams(imageLp);
                }else if (imageContent.getWidth() < minWidth){
                    reqWidth = minWidth;
                    // Compare is floored at 0.2, so a tall, thin image is at most five times the
                    // 50px width in height. For example, 40x300 gives compare 0.133, which is
                    // raised to 0.2, so the view becomes 50x250.
                    reqHeight =(int) (reqWidth / (compare < 0.2 ? 0.2 : compare));
                    imageLp = new LinearLayout.LayoutParams(reqWidth, reqHeight);
                    imageView.setLayoutParams(imageLp);
                }else {
                    imageLp = new LinearLayout.LayoutParams(imageContent.getWidth(), imageContent.getHeight());
                    imageView.setLayoutParams(imageLp);
                }
            }else {
                // The long side takes a quarter of the matching screen dimension and the short
                // side keeps the ratio: on a 1080x1920 screen, 2000x1000 becomes 270x135 and
                // 1000x2000 becomes 240x480.
                if (imageContent.getWidth() >= imageContent.getHeight()){
                    reqWidth = getScreenWidth() / 4;
                    reqHeight = ((int)((double)reqWidth * compare));
                }else {
                    reqHeight = getScreenHeight() / 4;
                    reqWidth =  ((int)((double)reqHeight * compare));
                }
                imageLp =  new LinearLayout.LayoutParams(reqWidth, reqHeight);
                imageView.setLayoutParams(imageLp);
            }

            // Glide sizes its request from the view, so the layout params are set before the load
            // starts.
            displayImageWithFile(context, imageContent.getImagePath(), imageView);
        }
    }

    /**
     * Same sizing rules as intoLocalImageView, but with no check on the URL or the dimensions; a
     * zero side is handled by the fallback block further down.
     */
    public static void intoImageView(Activity context, final DBImageContent imageContent ,String url, final ImageView imageView, boolean isSend){
        log.w(" imageContent ==> "+ imageContent + " path ==>  "+url);
        int minHeight = 100;
        int minWidth = 50;

        // A null content skips both sizing and loading.
        if(null != imageContent ){
            double compare;
            // With both sides 0 this is 0/0, which is NaN; the branch below then casts NaN to an
            // int width of 0.
            if (imageContent.getWidth() > imageContent.getHeight()){
                compare = ((double)imageContent.getHeight() / (double) imageContent.getWidth() );
            }else {
                compare = ((double)imageContent.getWidth() / (double) imageContent.getHeight() );
            }

            LinearLayout.LayoutParams imageLp;
            int reqWidth ,reqHeight;
            if (imageContent.getWidth() <= getScreenWidth() / 2
                    && imageContent.getHeight() <= getScreenHeight() / 3){
                if (imageContent.getHeight() < minHeight){
                    reqHeight = minHeight;
                    reqWidth = (int) (imageContent.getWidth() > imageContent.getHeight() ? reqHeight / compare : reqHeight * compare);
                    if (reqWidth > getScreenWidth() / 2){
                        reqWidth = getScreenWidth() / 2;
                    }
                    imageLp = new LinearLayout.LayoutParams(reqWidth, reqHeight);
                    imageView.setLayoutParams(imageLp);
                }else if (imageContent.getWidth() < minWidth){
                    reqWidth = minWidth;
                    reqHeight =(int) (reqWidth / (compare < 0.2 ? 0.2 : compare));
                    imageLp = new LinearLayout.LayoutParams(reqWidth, reqHeight);
                    imageView.setLayoutParams(imageLp);
                }else {
                    imageLp = new LinearLayout.LayoutParams(imageContent.getWidth(), imageContent.getHeight());
                    imageView.setLayoutParams(imageLp);
                }
            }else {
                if (imageContent.getWidth() >= imageContent.getHeight()){
                    reqWidth = getScreenWidth() / 4;
                    reqHeight = (int) (reqWidth * compare);
                }else {
                    reqHeight = getScreenHeight() / 4;
                    reqWidth =  (int) (reqHeight * compare);
                }
                imageLp =  new LinearLayout.LayoutParams(reqWidth, reqHeight);
                imageView.setLayoutParams(imageLp);
            }

            // 避免发送图片后,被隐藏了,看不到
            if (imageContent.getWidth() == 0 || imageContent.getHeight() == 0) {
                imageLp = new LinearLayout.LayoutParams(getScreenWidth()/3, getScreenHeight()/4);
                imageView.setLayoutParams(imageLp);
            }

            // isSend chooses which bubble mask displayChatImage applies.
            displayImageWithUrl(context, url, imageView,isSend);
        }
    }

    /**
     * Blocks the calling thread until Glide has downloaded the file into its cache at the
     * requested size, and returns null if the wait is interrupted or the load fails.
     */
    public static File getPicFile(Activity activity, String url, int width,int height){
        FutureTarget<File> future =  Glide.with(activity)
                .load(url)
                .downloadOnly(width, height);
        File cacheFile = null;
        try {
            cacheFile = future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    /**
     * Loads the URL with no crop or bubble mask. ALL caches both the source and the decoded
     * result, and the same drawable serves as placeholder and error image.
     */
    public static void intoLocationPic(Activity context, String url,ImageView image, boolean isSend){
        DrawableRequestBuilder<String> gifLoad;
        gifLoad = Glide.with(context).load(url)
                .error(com.dalrinor.R.drawable.pic_fail)
                .placeholder(com.dalrinor.R.drawable.pic_fail)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                ;
        gifLoad.into(image);
    }


    /**
     * 300px以内的预览图
     *
     * @param imageMd5 md5id
     */
    public static String abbreviationImageUrl(String imageMd5) {
        // Appends a fixed suffix to the URL built by expressImageUrl.
        return expressImageUrl(imageMd5) + "@!300";
    }

    /**
     * Resolves the md5 id through FileUtils.getFileUrl with no suffix, unlike
     * abbreviationImageUrl.
     */
    public static String expressImageUrl(String imageMd5) {
        return FileUtils.getFileUrl(imageMd5);
    }

    private static void displayImageWithUrl(Activity activity, String url, ImageView imageView, boolean isSend) {
        displayChatImage(activity, url, imageView, isSend);
    }

    private static void displayImageWithFile(Activity activity, String url, ImageView imageView) {

        displayChatImage(activity, url, imageView);
    }

    /**
     * SOURCE caches only the original data, so the masked result is produced again from it on each
     * load. bitmapTransform changes the builder in place, so its return value need not be kept.
     * CenterCrop runs first, then the mask cuts the result to the send or receive bubble.
     */
    private static void displayChatImage(Activity context, String url, ImageView imageView, boolean isSend) {
        DrawableRequestBuilder<String> gifLoad;
        gifLoad = Glide.with(context).load(url)
                .error(com.dalrinor.R.drawable.pic_fail)
                .placeholder(com.dalrinor.R.drawable.pic_fail)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate();

        if (isSend) {
            gifLoad.
                    bitmapTransform(new CenterCrop(context), new MaskTransformation(context, com.dalrinor.R.drawable.im_send_bg));
        }else {
            gifLoad
                    .bitmapTransform(new CenterCrop(context), new MaskTransformation(context, com.dalrinor.R.drawable.im_receiver_bg));
        }
        gifLoad.into(imageView);
    }

    /**
     * Overload for local paths: loads through a File and applies the send-side bubble mask in
     * every case.
     */
    private static void displayChatImage(Activity context, String path, ImageView imageView) {
        DrawableRequestBuilder<File> gifLoad;
        gifLoad = Glide.with(context).load(new File(path))
                .error(com.dalrinor.R.drawable.pic_fail)
                .placeholder(com.dalrinor.R.drawable.pic_fail)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate();
        gifLoad
                .bitmapTransform(new CenterCrop(context), new MaskTransformation(context, com.dalrinor.R.drawable.im_send_bg));
        gifLoad.into(imageView);

    }

    public static void displayImage(Context context, String url , ImageView imageView){
        // In this Glide builder a later transformation replaces an earlier one, so centerCrop
        // takes effect and fitCenter does not.
        Glide.with(context).load(url).fitCenter().centerCrop()
                .error(com.dalrinor.R.drawable.pic_fail)
                .placeholder(com.dalrinor.R.drawable.pic_fail)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(imageView);
    }

    public static void displayImage(Fragment fragment, String url , ImageView imageView){
        // asGif decodes only GIF data; any other image fails and shows the error drawable.
        Glide.with(fragment).load(url).asGif()
                .error(com.dalrinor.R.drawable.pic_fail)
                .placeholder(com.dalrinor.R.drawable.pic_fail)
                .listener(new RequestListener<String, GifDrawable>(){
                    @Override
                    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                        log.w("Exception ==>    "+ e.getMessage());
                        // Returning false lets Glide go on to show the error drawable after the
                        // message is logged.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets Glide put the GIF on the view itself.
                        return false;
                    }
                })
                .into(imageView);
    }


    public static void initDrawerLayout(Activity activity, final DrawerLayout drawerLayout){
        // A scrim color of 0 is fully transparent, so the content is not dimmed while a drawer is
        // open.
        drawerLayout.setScrimColor(0);
        // 解锁右侧侧滑菜单的手势
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);

        // setDrawerListener replaces any listener already on this layout.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // 右侧菜单滑出时主内容随之左移
                View mContent = drawerLayout.getChildAt(0);
                // Every drawer view must carry a non-null tag, or this throws; only a drawer
                // tagged "RIGHT" moves the content. Child 0 is taken as the content view, which
                // DrawerLayout expects first. Example: a 600px drawer at offset 0.5 shifts the
                // content 300px left.
                if (drawerView.getTag().equals("RIGHT")) {
                    ViewHelper.setTranslationX(mContent, -drawerView.getMeasuredWidth() * slideOffset);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });
    }



    /**
     * Builds a short summary of a topic, notice or vote message from its type code. Any other
     * type, or an unlisted subtype, yields the empty string, and missing content yields the
     * generic label for its type.
     */
    private String setSessionTopDescribe(ChatMessage message) {
        String describe = "";
        switch (message.getType()) {
            case 48:   //话题类型
                // The cast requires type 48 to carry DBTopicContent; any other content class
                // throws ClassCastException here.
                DBTopicContent content = (DBTopicContent) message.getBasicContent();
                if (content != null) {
                    switch (content.getTopicType()) {
                        case 1:
                            describe = "发表了 #" + content.getTitle() + "#";
                            break;
                        case 2:
                            describe = "回复了 #" + content.getTitle() + "#";
                            break;
                    }
                }else {
                    describe = "话题";
                }
                break;
            case 49:  //通知类型
                DBNoticeContent notice = (DBNoticeContent) message.getBasicContent();
                if (notice != null) {
                    switch (notice.getNoticeType()) {
                        case 1:
                            // Subtype 1 uses the notice text, while subtypes 2 and 3 use its
                            // title.
                            describe = "发表了 " + notice.getText();
                            break;
                        case 2:
                            describe = "回复了 " + notice.getTitle();
                            break;
                        case 3:
                            describe = "确认了 " + notice.getTitle();
                            break;
                    }
                }else {
                    describe = "群通知";
                }
                break;
            case 50:    //投票类型
                DBVoteContent voteContent = (DBVoteContent) message.getBasicContent();
                if (voteContent != null) {
                    switch (voteContent.getVoteType()) {
                        case 1:
                            describe = "发起了 " + voteContent.getTitle();
                            break;
                        case 2:
                            describe = "回复了 " + voteContent.getTitle();
                            break;
                        case 3:
                            describe = "参与了 " + voteContent.getTitle();
                            break;
                    }
                }else {
                    describe = "投票";
                }
                break;
        }
        return describe;
    }

    public static boolean isUser(String sessionId) {
        return RegularUtils.isNumeric(sessionId);
    }


    /**
     * 验证字符串是邮箱
     */
    public static boolean isValidEmail(String mail){
        Pattern pattern = Pattern.compile("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}");
        Matcher mc = pattern.matcher(mail);
        return mc.find();
    }

    /**
     * 是否是汉字
     */
    public static boolean isChinese(String info){
        // The range U+4E00 to U+9FA5 is written as literal characters. The anchors together with *
        // require every character to be in range, so the empty string returns true.
        Pattern pa = Pattern.compile("^[一-龥]*$");
        Matcher matcher = pa.matcher(info);
        return matcher.find();
    }


    public static boolean isGdMapInstalled() {
        return AppUtils.isGdMapInstalled();
    }

    public static boolean isBaiduMapInstalled() {
        return AppUtils.isBaiduMapInstalled();
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String str) {
        // A null string throws NullPointerException here. The scan stops at the first flagged
        // char. Characters outside the Basic Multilingual Plane arrive as two surrogate chars, and
        // the high surrogate alone is enough to return true.
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (isEmojiCharacter(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Flags every char outside the listed ranges: control characters other than tab, line feed
        // and carriage return, the surrogate range 0xD800–0xDFFF, and 0xFFFE and 0xFFFF. Letters
        // and CJK text pass, while a lone control character such as 0x1 also counts as emoji.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)));
    }

    public static void photoAlbum(Activity context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", false);
        // max select image amount
        intent.putExtra("max_select_count", 1);
        // select mode
        intent.putExtra("select_count_mode", 1);
        // The result arrives in the caller's onActivityResult under request code 256, which the
        // caller has to match.
        context.startActivityForResult(intent, 256);
    }


    public static void setPushToken(String value){
        // Overwrites any stored token; the value is passed to SPUtils unchanged.
        spUtils.putString("push_token_key",value);
    }

    public static String getPushToken(){
        // Returns the empty string until a token has been stored.
        return spUtils.getString("push_token_key","");
    }

    public static void intentUserInfoView(Context context, String uid){
        // A null uid does nothing. No new-task flag is added, so the context is expected to be an
        // Activity.
        if (uid != null) {
            Intent it = new Intent(context, UserInfoActivity.class);
            it.putExtra("uid", uid);
            context.startActivity(it);
        }
    }

}
