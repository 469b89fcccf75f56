/*
 * Fills a shared avatar layout (a circular image slot, a text slot, a corner mark and a label
 * toggled by is_delete) from a user record, and resolves mail senders to avatars through user
 * lookups. setHeadInfo picks the image or text path from the avatar field, and both paths set the
 * corner mark from is_leader and the label from is_delete. Text avatars use one or two characters
 * of a name. Their color comes from a resource array, indexed either by user id or by the sum of
 * character codes, so the same input always gets the same color.
 */
package com.dalrinor.utils;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.view.MailDetailJsBridge;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

public class HeadImageUtils {

    /**
     * Shows the image slot and hides the text slot, sets both badges, then hands the avatar URL
     * and the app icon drawable to ImageUtils.display. Every id looked up here must exist in the
     * view, or the NullPointerException ends up in setHeadInfo's catch.
     */
    private static void showImageHead(View view, DBUserInfo dbUserInfo) {
        ImageView textHeadImage = (ImageView) view.findViewById(R.id.img_circle_head);
        textHeadImage.setVisibility(View.VISIBLE);
        TextView text = (TextView) view.findViewById(R.id.text_circle_head);
        text.setVisibility(View.GONE);
        if (dbUserInfo.getIs_leader() == 1) {
            setManagerIcon(view, true);
        } else {
            setManagerIcon(view, false);
        }

        if (dbUserInfo.getIs_delete() == 1) {
            setOfflineVisible(view, true);
        } else {
            setOfflineVisible(view, false);
        }
        ImageUtils.display(view.getContext(),textHeadImage,getAvatarUrl(dbUserInfo), R.drawable.icon_dalrinor);
    }

    /**
     * Returns null when nobody is logged in, when the login user has no company id, or when the
     * record has no avatar. An avatar that already contains an http or https scheme is returned as
     * is. Anything else is treated as a stored file key: FileUtils turns it into a URL, and a
     * query asking for a 100x100 filled, circle-cropped image is appended.
     */
    static String getAvatarUrl(DBUserInfo userInfo){
        if(!UserManager.getInstance().isLogin()){
            return null;
        }
        if(TextUtils.isEmpty(UserManager.getInstance().getLoginUser().getCompanyId())){
            return null;
        }
        String avatar = userInfo.getAvatar();
        if(avatar == null){
            return null;
        }
        if(!avatar.contains("http://") && !avatar.contains("https://")){
            avatar = FileUtils.getFileUrl(avatar)+"?x-oss-process=image/resize,m_fill,h_100,w_100/circle,r_100";
        }
        return avatar;
    }

    /**
     * Text path: hides the image slot and shows the text slot. Any exception inside, for example
     * from a null record, null id or null username, only clears both badges and leaves the text as
     * it was.
     */
    private static void showTextHead(View view, DBUserInfo dbUserInfo) {
        ImageView imgHead = (ImageView) view.findViewById(R.id.img_circle_head);
        imgHead.setVisibility(View.GONE);
        TextView textHeadImage = (TextView) view.findViewById(R.id.text_circle_head);
        textHeadImage.setVisibility(View.VISIBLE);
        try {
            String toHeadTextStr = dbUserInfo.getUsername();
            String color = pickColor(dbUserInfo.getId().intValue());

            String text = "";
            // One or two characters are kept whole. Longer names keep their last two characters if
            // they contain Chinese and their first two otherwise, e.g. a Latin name "Alice" gives
            // "Al", shown as "AL". An empty username throws in substring and lands in the catch.
            if (toHeadTextStr.length() > 0 && toHeadTextStr.length() <= 2) {
                text = toHeadTextStr.substring(0, toHeadTextStr.length());
            } else {
                if (CommonUtils.containsChinese(toHeadTextStr)) {
                    text = toHeadTextStr.substring(toHeadTextStr.length() - 2, toHeadTextStr.length());
                } else {
                    text = toHeadTextStr.substring(0, 2);
                }
            }

            drawTextHead(view, text.toUpperCase(), color);
            if (dbUserInfo.getIs_leader() == 1) {
                setManagerIcon(view, true);
            } else {
                setManagerIcon(view, false);
            }

            if (dbUserInfo.getIs_delete() == 1) {
                setOfflineVisible(view, true);
            } else {
                setOfflineVisible(view, false);
            }

        } catch (Exception e) {
            setManagerIcon(view, false);
            setOfflineVisible(view, false);
        }

    }

    /**
     * Resets the text slot's background to textview_name, which must be a GradientDrawable for the
     * cast, rounds it with a 100dp corner radius and fills it with the color string.
     * Color.parseColor throws on a malformed entry.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void drawTextHead(View view, String text, String color) {
        ImageView textHeadImage = (ImageView) view.findViewById(R.id.img_circle_head);
        textHeadImage.setVisibility(View.GONE);
        TextView imgHead = (TextView) view.findViewById(R.id.text_circle_head);
        imgHead.setVisibility(View.VISIBLE);
        imgHead.setBackgroundResource(R.drawable.textview_name);
        GradientDrawable drawable = (GradientDrawable) imgHead.getBackground();
        float radius = CommonUtils.dipToPx(view.getContext().getResources(), 100);
        drawable.setCornerRadius(radius);
        drawable.setColor(Color.parseColor(color));
        imgHead.setText(text);
    }

    /**
     * 设置已离职
     *
     * @param view
     * @param visible
     */
    public static void setOfflineVisible(View view, boolean visible) {
        // The label's background is restyled as a rounded shape with the transparent_background
        // color on every call, whether it is being shown or hidden.
        TextView textOffline = (TextView) view.findViewById(R.id.text_offine);
        textOffline.setBackgroundResource(R.drawable.textview_name);
        GradientDrawable drawable = (GradientDrawable) textOffline.getBackground();
        float radius = CommonUtils.dipToPx(view.getContext().getResources(), 100);
        drawable.setCornerRadius(radius);
        drawable.setColor(view.getResources().getColor(R.color.transparent_background));

        if (visible) {
            textOffline.setVisibility(View.VISIBLE);
        } else {
            textOffline.setVisibility(View.GONE);
        }
    }

    /**
     * 计算名字的字符编码和
     *
     * @param name
     * @return
     */
    private static int hashString(String name) {
        // Sums the UTF-16 code units, so anagrams share a sum; e.g. "Al" gives 65 + 108 = 173, and
        // an empty string gives 0.
        char[] charArray = name.toCharArray();
        int sisum = 0;
        char[] chars = charArray;
        int length = charArray.length;
        for (int i = 0; i < length; ++i) {
            char c = chars[i];
            sisum += c;
        }
        return sisum;
    }

    /**
     * 按序号取颜色
     *
     * @param index
     * @return
     */
    static String pickColor(int index) {
        // Wraps the index into the color array with modulo, e.g. 173 with a 12-color array picks
        // 173 % 12 = 5. The index must not be negative, since a negative remainder is out of
        // bounds. The array is read from resources on every call.
        String[] mColors = DalrinorApplication.getInstance().getResources().getStringArray(R.array.color_array);
        return mColors[index % mColors.length];
    }


    /**
     * 处理电邮头像
     */
    public static void setMailHead(final MailDetailJsBridge target, final String email, final String name) {
        // The lookup result is delivered to ColorTextCallback, which sends either an image URL or
        // a color-and-text JSON to the bridge.
        MailUserUtils.getUserFromMailAddress(email, new ColorTextCallback(target, email, name));
    }


    /**
     * 设置电邮头像
     *
     * @param mailAddress
     */
    public static void setMailAddressHead(UserIconImageView userIconView, MailAddress mailAddress) {
        // A null address does nothing, so the icon keeps whatever it showed before.
        if (mailAddress != null) {
            MailUserUtils.getUserFromMailAddress(mailAddress.getAddress(), new MailAddressIconCallback(userIconView, mailAddress));
        }
    }


    /**
     * 获取头像文字，因为有可能显示两个字
     *
     * @param item
     * @return
     */
    private static String getInitials(String item) {
        // Expects a non-empty string: one or two characters are kept whole, otherwise the last
        // two; on an empty string substring(-2, 0) throws.
        return item.length() > 0 && item.length() <= 2 ? item.substring(0, item.length()) : item.substring(item.length() - 2, item.length());
    }


    /**
     * 获取全名，可能有两个字
     *
     * @param name
     * @return
     */
    private static String getShortName(String name) {
        String toHeadTextStr = "";
        if (name == null || name.equals("")) {
            return toHeadTextStr;
        } else {
            if (name.length() > 0 && name.length() <= 2) {
                toHeadTextStr = name.substring(0, name.length());
            } else if (name.length() > 2) {
                toHeadTextStr = name.substring(0, 2);
            }
            return toHeadTextStr;
        }
    }

    /**
     * 按名字取颜色
     *
     * @param text
     * @return
     */
    static String getColorForName(String text) {
        // Only the first two characters are hashed, so names sharing a two-character prefix share
        // a color; the sum then picks from the palette via pickColor.
        String color = "";
        String t = "";
        if (text.length() > 0 && text.length() <= 2) {
            t = text.substring(0, text.length());
        } else if (text.length() > 2) {
            t = text.substring(0, 2);
        }
        int index = hashString(t);
        color = pickColor(index);
        return color;
    }


    /**
     * 电邮头像需要，先处理
     */
    static String getDisplayText(String email, String name) {
        // A non-empty name wins over the email. Its punctuation is removed by CommonUtils, then
        // Chinese names keep their last two characters and others their first two. Without a name,
        // the first two characters of the email are used; with neither, the result is empty.
        String text = "";
        if (name != null && !name.equals("")) {
            String dname = CommonUtils.removePunctuation(name);
            if (CommonUtils.containsChinese(dname)) {
                text = getInitials(dname);
            } else {
                text = getShortName(dname);
            }
        } else {
            if (email != null) {
                text = getShortName(email);
            }
        }
        return text;

    }



    /**
     * 设置头像信息
     *
     * @param view
     * @param dbUserInfo
     */
    public static void setHeadInfo(View view, DBUserInfo dbUserInfo) {
        // A null record, a null avatar, "0" or an empty string all mean no picture and go to the
        // text path. Any exception escaping either path, such as a missing view id, falls back to
        // the app icon with the badges hidden.
        try {
            if (dbUserInfo != null && dbUserInfo.getAvatar() != null) {
                String avatar = dbUserInfo.getAvatar();
                if (avatar.equals("0") || avatar.equals("")) {
                    showTextHead(view, dbUserInfo);
                } else {
                    showImageHead(view, dbUserInfo);
                }
            } else {
                showTextHead(view, dbUserInfo);
            }
        } catch (Exception e) {
            e.getStackTrace();
            setHeadImage(view, R.drawable.icon_dalrinor);
        }
    }

    /**
     * 设置任意ImageView
     *
     * @param view
     * @param resId
     */
    public static void setHeadImage(View view, @DrawableRes int resId) {
        // Shows the drawable in the image slot and hides the corner mark and the is_delete label;
        // the text slot's visibility is left unchanged.
        ImageView view_head = (ImageView) view.findViewById(R.id.img_circle_head);
        view_head.setVisibility(View.VISIBLE);
        view_head.setImageDrawable(view.getResources().getDrawable(resId));
        setManagerIcon(view, false);
        setOfflineVisible(view, false);
        setLeaderIcon(view, false);
    }

    /**
     * 设置领导图角标
     *
     * @param view
     * @param visible
     */
    public static void setManagerIcon(View view, boolean visible) {
        // Shares the img_red_heart view with setLeaderIcon, so whichever call runs last decides
        // the drawable, and hiding through either one hides the mark for both.
        ImageView img_manager = (ImageView) view.findViewById(R.id.img_red_heart);
        if (visible) {
            img_manager.setImageDrawable(view.getResources().getDrawable(R.drawable.lab_manage));
            img_manager.setVisibility(View.VISIBLE);
        } else {
            img_manager.setVisibility(View.GONE);
        }
    }


    /**
     * 是否显示删除按钮
     *
     * @param view
     * @param visible
     */
    public static void setCancelVisible(View view, boolean visible) {
        ImageView view_cancel = (ImageView) view.findViewById(R.id.img_cancel);
        if (visible) {
            view_cancel.setVisibility(View.VISIBLE);
            view_cancel.setImageDrawable(view.getResources().getDrawable(R.drawable.del_4));
        } else {
            view_cancel.setVisibility(View.GONE);
        }
    }


    /**
     * 设置领导角标
     *
     * @param view
     * @param visible
     */
    public static void setLeaderIcon(View view, boolean visible) {
        ImageView img_leader = (ImageView) view.findViewById(R.id.img_red_heart);
        if (visible) {
            img_leader.setImageDrawable(view.getResources().getDrawable(R.drawable.leader));
            img_leader.setVisibility(View.VISIBLE);
        } else {
            img_leader.setVisibility(View.GONE);
        }
    }
}
