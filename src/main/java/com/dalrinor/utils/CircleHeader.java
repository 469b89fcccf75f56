/*
 * Renders a round avatar in a view that holds an image view, a text view and badge views. A user
 * with a usable avatar gets a loaded picture; anyone else gets up to two characters on a colored
 * circle. The public display overloads feed a DBMember, a DBUserInfo, a plain name or a drawable
 * id into displayText, displayImage or setText. The mail helpers first map an address to a uid,
 * then fetch the user asynchronously and pass the result to the same paths, or, for the web view,
 * to a JSON color-and-text map. Circle colors are strings from R.array.color_array, picked by a
 * number modulo the array length.
 */
package com.dalrinor.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.db.data.model.DBOrgInfoMailModel;
import com.dalrinor.mail.view.RichTextClientForDetail;
import com.dalrinor.mail2.model.MailUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.HashMap;
import java.util.Map;

public class CircleHeader {

    private static String getImageUrl( DBUserInfo dbMember) {

        String imageUrl = null;
        if(UserManager.getInstance().isLogin()) {
            User mainUser = UserManager.getInstance().getLoginUser();
            String organizServerId = mainUser.getCompanyId();
            if(TextUtils.isEmpty(organizServerId)) {
                imageUrl = null;
            } else {
                imageUrl = dbMember.getAvatar();
                if (imageUrl == null) {
                    imageUrl = null;
                } else if(imageUrl.contains("http://") || imageUrl.contains("https://")) {
                } else {
                    imageUrl = FileUtils.getFileUrl(imageUrl);
                    imageUrl += "@100h_100w_1e_50-1ci" + ".png";
                }
            }
        }

        return imageUrl;
    }

    private static  String cutString(String userName ) {

        String userName_cut = "无";
        if ((userName == null) || (userName.equals(""))) {
            userName_cut = "无";
        } else if ((userName.length() > 0) && (userName.length() <= 2)) {
            userName_cut = userName.substring(0, userName.length());
        } else if (userName.length() > 2) {
            userName_cut = userName.substring(0, 2);
        } else {
            userName_cut = "无";
        }
        return userName_cut;
    }

    /**
     * Keeps the last two characters, so "王小明" gives "小明"; a string of one or two characters comes
     * back whole. Unlike cutString, it reads the length of its argument at once and so takes no
     * null.
     */
    private static String cutAfterString(String useName){

        String userName_cut = null;
        if ((useName.length() > 0) && (useName.length() <= 2)) {
            userName_cut = useName.substring(0, useName.length());
        } else  {
            userName_cut = useName.substring(useName.length()-2, useName.length());
        }

        return userName_cut;

    }

    /**
     * Sums the UTF-16 code units, so "AB" gives 65 + 66 = 131. Strings with the same characters in
     * any order give the same sum, and so the same color.
     */
    private static int StringToInt(String string) {

        char chars[] = string.toCharArray();
        int intUnicodes = 0;
        for (int i = 0; i < chars.length; i++) {
            intUnicodes += (int) chars[i];
        }
        return intUnicodes;
    }

    /**
     * Colors a name by its first two characters only, so names sharing a two-character prefix
     * share a color. An empty name is colored as "无", and a null name throws NullPointerException.
     */
    private static String stringToColor(String userName) {

        String bgcolor = null;

        String userName1_cut = "无";

        if ((userName.length() > 0) && (userName.length() <= 2)) {
            userName1_cut = userName.substring(0, userName.length());
        } else if (userName.length() > 2) {
            userName1_cut = userName.substring(0, 2);
        } else {
            userName1_cut = "无";
        }

        int stringInt = StringToInt(userName1_cut);
        bgcolor = getColor(stringInt);

        return bgcolor;
    }

    /**
     * Picks color[nInt % length], so 131 with eight colors gives index 3. The resources are read
     * through WActivityManager's current activity, so an activity must be current when this runs.
     */
    private static String getColor( int nInt) {

        String bgcolor = null;

        String [] color;
        int scope = 0;
        Context context = WActivityManager.getInstance().currentActivity();

        color = context.getResources().getStringArray(R.array.color_array);

        scope = nInt % color.length;
        bgcolor=color[scope];

        return bgcolor;
    }

    /**
     * Hides the picture and shows the text circle before anything can fail. The color is chosen by
     * the numeric id, not by the name, so two users with the same name can still differ in color.
     */
    private static void displayText(View view, DBUserInfo dbMember){

        ImageView fileIV = (ImageView)view.findViewById(R.id.img_circle_head);
        fileIV.setVisibility(View.GONE);

        TextView textIV = (TextView)view.findViewById(R.id.text_circle_head);
        textIV.setVisibility(View.VISIBLE);
        // Any failure here, such as a null member or a null name, id or flag, only clears the
        // leader and offline badges. The text view stays visible with whatever text it held
        // before.
        try {
            String userName = dbMember.getUsername();
            int  uId = dbMember.getId().intValue();
            String bgcolor = getColor(uId);

            String userName_cut = null;

            // A name of one or two characters is shown whole. A name Utils.isChinese accepts shows
            // its last two characters, and any other shows its first two, so "alice" shows "AL".
            if ((userName.length() > 0) && (userName.length() <= 2)) {
                userName_cut = userName.substring(0, userName.length());
            } else if(Utils.isChinese(userName)){
                userName_cut = userName.substring(userName.length()-2, userName.length());
            } else {
                userName_cut = userName.substring(0, 2);
            }

            // Upper-casing leaves Chinese characters as they are.
            userName_cut =userName_cut.toUpperCase();
            setText(view, userName_cut, bgcolor);

            // A flag equal to 1 shows the badge; any other value hides it.
            if(dbMember.getIs_leader().intValue()==1){
                setLeader(view, true);
            } else {
                setLeader(view, false);
            }
            if(dbMember.getIs_delete().intValue()==1) {
                setOffine(view, true);
            } else {
                setOffine(view, false);
            }

        } catch (Exception ex){
            setLeader(view, false);
            setOffine(view, false);
        }
    }

    /**
     * Replaces the text view's background with R.drawable.textview_name and casts it to
     * GradientDrawable, so that resource must be a shape drawable. bgcolor must be a string
     * Color.parseColor accepts. Otherwise IllegalArgumentException is thrown after the views have
     * already been switched.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void setText(View view, String text, String bgcolor){
        ImageView fileIV = (ImageView)view.findViewById(R.id.img_circle_head);
        fileIV.setVisibility(View.GONE);

        TextView textIV = (TextView)view.findViewById(R.id.text_circle_head);
        textIV.setVisibility(View.VISIBLE);
        textIV.setBackgroundResource(R.drawable.textview_name);
        GradientDrawable myGrad = (GradientDrawable)textIV.getBackground();

        // A 100dp corner radius turns any square view up to 200dp wide into a full circle.
        int radius = Utils.dpToPx(view.getContext().getResources(), 100);
        myGrad.setCornerRadius(radius);
        myGrad.setColor(Color.parseColor(bgcolor));
        textIV.setText(text);
    }

    /**
     * Shows the picture and sets both badges before the image is requested.
     */
    private static void displayImage(View view, DBUserInfo dbMember){

        ImageView imageIV = (ImageView)view.findViewById(R.id.img_circle_head);
        imageIV.setVisibility(View.VISIBLE);
        TextView fileTV = (TextView)view.findViewById(R.id.text_circle_head);
        fileTV.setVisibility(View.GONE);

        if(dbMember.getIs_leader().intValue()==1){
            setLeader(view, true);
        } else {
            setLeader(view, false);
        }
        if(dbMember.getIs_delete().intValue()==1) {
            setOffine(view, true);
        } else {
            setOffine(view, false);
        }

        // The URL may be null (see getImageUrl); what then appears is up to
        // Utils.displayFaceImage.
        String imageUrl = getImageUrl(dbMember);
        Utils.displayFaceImage(imageUrl, imageIV);
    }

    /**
     * A null member, or an avatar that is null, "0" or "", gets the text badge; any other avatar
     * gets the image. An exception falls back to the R.drawable.icon_dalrinor image with all badges
     * cleared.
     */
    public static void display(View view, DBUserInfo dbMember){
        try{
            // The null checks come before getAvatar is called on the member. A null member still
            // goes to displayText, whose own catch handles it.
            if (dbMember == null || dbMember.getAvatar() == null) {
                displayText(view, dbMember);
                return;
            }

            String avatar = dbMember.getAvatar();
            if (avatar.equals("0") || avatar.equals("")) {
                displayText(view, dbMember);
            } else {
                displayImage(view, dbMember);
            }

        } catch (Exception ex){
            ex.getStackTrace();
            display(view, R.drawable.icon_dalrinor);
        }
    }

    /**
     * A contact member is shown as display(View, DBUserInfo) shows a user: its id, name, avatar
     * and leader and deleted flags are carried over. An id that is not a number falls back to the
     * R.drawable.icon_dalrinor image, as display(View, DBUserInfo) does on an exception.
     */
    public static void display(View view, DBMember dbMember){
        DBUserInfo userInfo = null;
        if (dbMember != null) {
            userInfo = new DBUserInfo();
            try {
                userInfo.setId(Long.valueOf(dbMember.getId()));
            } catch (NumberFormatException ex) {
                display(view, R.drawable.icon_dalrinor);
                return;
            }
            userInfo.setUsername(dbMember.getUsername());
            userInfo.setAvatar(dbMember.getAvatar());
            userInfo.setIs_leader(dbMember.getIs_leader());
            userInfo.setIs_delete(dbMember.getIs_delete());
        }
        // A null DBMember arrives here as a null DBUserInfo and takes the text path.
        display(view, userInfo);
    }

    /**
     * Shows the whole name, not a two-character cut, on a circle colored by its first two
     * characters. A null name leaves the view untouched, and any exception is swallowed.
     */
    public static void display(View view, String name){
        try{
            String bgcolor = stringToColor(name);
            setText(view, name, bgcolor);

        } catch (Exception ex){
            ex.getStackTrace();
        }
    }

    /**
     * Shows a drawable resource as the picture and hides the text. setLeader and setGroupLeader
     * both hide the same img_red_heart view, so every badge ends up hidden.
     */
    public static void display(View view, int id){

        ImageView imageIV = (ImageView)view.findViewById(R.id.img_circle_head);
        imageIV.setVisibility(View.VISIBLE);
        imageIV.setImageDrawable(view.getResources().getDrawable(id));
        TextView textIV = (TextView)view.findViewById(R.id.text_circle_head);
        textIV.setVisibility(View.GONE);

        setLeader(view, false);
        setOffine(view, false);
        setGroupLeader(view, false);
    }


    /**
     * Looks the address up as a user through MailUtils and draws only in the callback, so the icon
     * changes once the lookup finishes; a null mail does nothing. A known user goes to
     * UserManager.displayUserAvatar. Otherwise the icon gets text, with the leader and dimission
     * marks turned off.
     */
    public static void displayMailUserHeader(final UserIconImageView userIconImageView, final MailAddress mail) {
        if (mail != null) {
            MailUtils.getUserFromMailAddress(mail.getAddress(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo mailMember) {
                    if (mailMember != null) {
                        UserManager.getInstance().displayUserAvatar(userIconImageView, mailMember);
                    } else {
                        // A missing name, or the "无" placeholder that cutString and getText
                        // produce, falls back to the address. A Chinese name goes through
                        // getLmtStrEndWith and any other, upper-cased, through getLmtStr, both
                        // with 2, in line with displayText's last-two and first-two rule.
                        if (TextUtils.isEmpty(mail.getName()) || mail.getName().equals("无")) {
                            userIconImageView.setText(StringUtils.getLmtStr(mail.getAddress().toUpperCase(), 2));
                        } else {
                            if (Utils.isChinese(mail.getName())) {
                                userIconImageView.setText(StringUtils.getLmtStrEndWith(mail.getName(), 2));
                            } else {
                                userIconImageView.setText(StringUtils.getLmtStr(mail.getName().toUpperCase(), 2));
                            }
                        }
                        userIconImageView.setLeader(false);
                        userIconImageView.setDimission(false);
                    }
                }
            });
        }
    }

    /**
     * Makes the same choice as displayByMail, but the rich text view receives either an image URL
     * or a Gson-built JSON object with the two string keys "color" and "text".
     */
    public static void displayByMailWebView(final RichTextClientForDetail richText, final String address, final String userName){

        // An address with no related uid is drawn from its own text. With a uid, the user record
        // is fetched and drawn in the callback, and a null record draws nothing.
        String uid = DBOrgInfoMailModel.getInstance().getRelationUid(address);
        if(TextUtils.isEmpty(uid)){

            String text = getText(address, userName);
            String bgColor = CircleHeader.stringToColor(text);
            Map<String, String> map = new HashMap<>();
            map.put("color",bgColor);
            map.put("text",text.toUpperCase());
            richText.setHeadByText(new Gson().toJson(map));

        } else {

            UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(uid), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {

                    if (data != null) {

                        // The text circle is used when the avatar is empty or "0", as in
                        // display(View, DBUserInfo). Here the text is the last two characters
                        // whatever the script, so "alice" shows "CE", where displayText would show
                        // "AL". The color comes from the id.
                        if (TextUtils.isEmpty(data.getAvatar())  || data.getAvatar().equals("0")) {
                            String username = data.getUsername();
                            // The id passes through its string form to become an int for getColor.
                            Integer  uId = Integer.parseInt(data.getId() + "");
                            String bgcolor = getColor(uId);

                            String text = null;
                            if ((username.length() > 0) && (username.length() <= 2)) {
                                text = username.substring(0, username.length());
                            }   else {
                                text = username.substring(username.length()-2, username.length());
                            }

                            Map<String, String> map = new HashMap<>();
                            map.put("color",bgcolor);
                            map.put("text",text.toUpperCase());
                            richText.setHeadByText(new Gson().toJson(map));
                        } else {
                            // getImageUrl returns null when no login user with a company id is
                            // present.
                            String url = getImageUrl(data);
                            richText.setHeadByImage(url);
                        }
                    }
                }
            });

        }

    }


    /**
     * The view counterpart of displayByMailWebView: without a related uid, a text badge from the
     * address and name, colored by that text; otherwise the user is shown as display(View,
     * DBUserInfo) shows one. Any exception leaves the view as it was.
     */
    public static void displayByMail(final View view, final String address, final String userName){
        try {
            String uid = DBOrgInfoMailModel.getInstance().getRelationUid(address);
            if (TextUtils.isEmpty(uid)) {
                String text = getText(address, userName);
                String bgColor = CircleHeader.stringToColor(text);
                setText(view, text.toUpperCase(), bgColor);
            } else {
                // The lookup finishes later, outside this try. display(View, DBUserInfo) guards
                // that step with its own catch.
                UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(uid), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
                        display(view, data);
                    }
                });
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    private static String getText(String address, String userName) {
        String text = null;

        if ((userName == null) || (userName.equals(""))) {
            if(address!=null){
                text = cutString(address);
            }   else {
                text = "无";
            }
        } else {

            String userName1 = userName;
            userName1 = Utils.StringFilter(userName1);

            if(Utils.isChinese(userName1)){
                text = cutAfterString(userName1);
            } else {
                text = cutString(userName1);
            }
        }

        return text;
    }

    /**
     * Shows R.drawable.del_4 on img_cancel, or hides that view.
     */
    public static void setCancel(View view, boolean isShow){
        ImageView fileIV = (ImageView)view.findViewById(R.id.img_cancel);
        if(isShow){
            fileIV.setVisibility(View.VISIBLE);
            fileIV.setImageDrawable(view.getResources().getDrawable(R.drawable.del_4));
        } else {
            fileIV.setVisibility(View.GONE);
        }
    }

    /**
     * setRedHeart, setLeader and setGroupLeader all draw on img_red_heart. Showing one replaces
     * the drawable of whichever was shown before, and hiding any of them hides that shared view.
     */
    public static void setRedHeart(View view, boolean isShow){
        ImageView imageIV = (ImageView)view.findViewById(R.id.img_red_heart);
        if(isShow){
            imageIV.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_attention));
            imageIV.setVisibility(View.VISIBLE);
        } else {
            imageIV.setVisibility(View.GONE);
        }
    }

    public static void setLeader(View view, boolean isShow){
        ImageView fileIV = (ImageView)view.findViewById(R.id.img_red_heart);
        if(isShow){
            fileIV.setImageDrawable(view.getResources().getDrawable(R.drawable.lab_manage));
            fileIV.setVisibility(View.VISIBLE);
        } else {
            fileIV.setVisibility(View.GONE);
        }
    }

    public static void setGroupLeader(View view, boolean isShow){
        ImageView fileIV = (ImageView)view.findViewById(R.id.img_red_heart);
        if(isShow){
            fileIV.setImageDrawable(view.getResources().getDrawable(R.drawable.leader));
            fileIV.setVisibility(View.VISIBLE);
        } else {
            fileIV.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the offline label on every call, shown or hidden: a rounded shape in
     * R.color.transparent_background, with the same GradientDrawable cast and 100dp radius as
     * setText.
     */
    public static void setOffine(View view, boolean isShow){
        TextView textIV = (TextView)view.findViewById(R.id.text_offine);
        textIV.setBackgroundResource(R.drawable.textview_name);
        GradientDrawable myGrad = (GradientDrawable)textIV.getBackground();
        int radius = Utils.dpToPx(view.getContext().getResources(), 100);
        myGrad.setCornerRadius(radius);
        myGrad.setColor(view.getResources().getColor(R.color.transparent_background));
        if(isShow){
            textIV.setVisibility(View.VISIBLE);
        } else {
            textIV.setVisibility(View.GONE);
        }
    }

}
