/*
 * Builds styled, clickable chat text and provides small storage and file-name helpers. Message
 * text is wrapped in a SpannableString, optionally colored at @-mentions of the current user or of
 * everyone, then scanned in turn for phone numbers, email addresses and URLs; each match gets a
 * LinkSpan. The type code stored in a LinkSpan decides what a tap does: show a phone-action
 * dialog, open the mail screen, or offer in-app, browser or copy choices for a link. Span
 * positions come from matching the plain string, so that string must be the same text the
 * SpannableString wraps. The storage helpers compare a byte count against free space on external
 * storage when it is mounted, and on internal storage otherwise.
 */
package com.dalrinor.im2.utils.tools;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;

import app.log.LogUtil2;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatTextUtils
{
    /**
     * When flag is set, the fixed all-members mention is colored first, then "@" plus the login
     * user's member name; both passes add spans to the same SpannableString.
     */
    public static SpannableString highlightMentions(Context context, boolean flag, String s)
    {
        SpannableString spannablestring = new SpannableString(s);
        if (flag)
            spannablestring = highlightPattern(context, "@\u6240\u6709\u6210\u5458", s, spannablestring);
        // Pattern.quote makes regex characters in a member name such as "." or "(" match
        // literally.
        return highlightPattern(context, Pattern.quote((new StringBuilder("@")).append(UserHelper.getMemberName2(UserHelper.getLoginUser3().getId())).toString()), s, spannablestring);
    }

    /**
     * Uses external free space when it is mounted, else internal; the test is strict, so a request
     * equal to the free bytes returns false.
     */
    public static boolean hasEnoughSpace(long l)
    {
        boolean flag1 = isExternalStorageMounted();
        boolean flag = false;
        if (flag1)
            if (l < getExternalAvailableBytes())
                flag = true;
            else
                flag = false;
        else
        if (l < getInternalAvailableBytes())
            flag = true;
        else
            flag = false;
        return flag;
    }

    private static SpannableString highlightPattern(Context context, String s, String s1, SpannableString spannablestring)
    {
        // Colors every match of pattern s in s1. Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE; the indices
        // are only correct if s1 is the spannable's own text.
        for(Matcher matcher = Pattern.compile(s).matcher(s1); matcher.find(); spannablestring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), matcher.start(0), matcher.end(0), 34));
        return spannablestring;
    }

    /**
     * Cuts at the last dot: "a.tar.gz" gives "a.tar" and ".bashrc" gives "". A name with no dot,
     * an empty string or null comes back unchanged.
     */
    public static String stripExtension(String s)
    {
        if (s != null && s.length() > 0)
        {
            int i = s.lastIndexOf('.');
            if (i > -1 && i < s.length())
                s = s.substring(0, i);
        }
        return s;
    }

    /**
     * Returns null for a null message or empty text. The basic content is cast to DBTextContent,
     * so it must be a text message. Mentions are highlighted only on received messages that
     * mention the current user.
     */
    public static SpannableString linkifyMessage(ChatMessage chatMessage, Context context)
    {
        SpannableString spannablestring = null;
        if (chatMessage != null)
        {
            DBTextContent dbtextcontent = (DBTextContent)chatMessage.getBasicContent();
            if (dbtextcontent != null && !TextUtils.isEmpty(dbtextcontent.getText()))
            {
                if (dbtextcontent.isAtMe() && chatMessage.isReceive())
                    spannablestring = highlightMentions(context, dbtextcontent.isAtAll(), dbtextcontent.getText());
                else
                    spannablestring = new SpannableString(dbtextcontent.getText());
                spannablestring = linkifyWithMessage(context, spannablestring, chatMessage, dbtextcontent.getText());
            }
        }
        return spannablestring;
    }

    public static SpannableString linkifyWithMessage(Context context, SpannableString spannablestring, ChatMessage chatMessage, String s)
    {
        if (chatMessage != null)
        {
            // Anchored with ^ and $, so only a message that is entirely a number matches:
            // "010-12345678" matches, "call 12345678" does not.
            Matcher matcher = Pattern.compile("^(\\d{3,4}-?)?\\d{7,9}$").matcher(s);
            do
            {
                if (!matcher.find())
                    break;
                spannablestring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), matcher.start(0), matcher.end(0), 34);
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Passing the message lets the span color itself
                // by direction.
                spannablestring.setSpan(new LinkSpan(chatMessage, matcher.group(), context, 2), matcher.start(0), matcher.end(0), 33);
            } while (true);
            matcher = Pattern.compile("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}").matcher(s);
            do
            {
                if (!matcher.find())
                    break;
                spannablestring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), matcher.start(0), matcher.end(0), 34);
                spannablestring.setSpan(new LinkSpan(chatMessage, matcher.group(), context, 3), matcher.start(0), matcher.end(0), 33);
            } while (true);
            // URLs get no ForegroundColorSpan here; their color comes from
            // LinkSpan.updateDrawState.
            matcher = RegularUtils.isUrl().matcher(s);
            do
            {
                if (!matcher.find())
                    break;
                spannablestring.setSpan(new LinkSpan(chatMessage, matcher.group(), context, 1), matcher.start(), matcher.end(), 33);
            } while (true);
        } else
        {
            spannablestring = null;
        }
        return spannablestring;
    }

    /**
     * Same three passes as linkifyWithMessage, but the spans carry no message, so updateDrawState
     * leaves the link color that ClickableSpan sets.
     */
    public static SpannableString linkify(Context context, SpannableString spannablestring, String s)
    {
        Matcher matcher = Pattern.compile("^(\\d{3,4}-?)?\\d{7,9}$").matcher(s);
        do
        {
            if (!matcher.find())
                break;
            spannablestring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), matcher.start(0), matcher.end(0), 34);
            spannablestring.setSpan(new LinkSpan(matcher.group(), context, 2), matcher.start(0), matcher.end(0), 33);
        } while (true);
        matcher = Pattern.compile("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}").matcher(s);
        do
        {
            if (!matcher.find())
                break;
            spannablestring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), matcher.start(0), matcher.end(0), 34);
            spannablestring.setSpan(new LinkSpan(matcher.group(), context, 3), matcher.start(0), matcher.end(0), 33);
        } while (true);
        matcher = RegularUtils.isUrl().matcher(s);
        do
        {
            if (!matcher.find())
                break;
            spannablestring.setSpan(new LinkSpan(matcher.group(), context, 1), matcher.start(), matcher.end(), 33);
        } while (true);
        return spannablestring;
    }

    /**
     * Unlike linkify, the phone pattern is not anchored. It matches "1", then one of 3, 4, 5, 7 or
     * 8, then nine more digits, eleven in all, anywhere in the text, such as "13812345678" inside
     * a sentence. Returns null for null or empty input.
     */
    public static SpannableString linkifyText(String s, Context context)
    {
        SpannableString spannablestring = null;
        if (s != null && !TextUtils.isEmpty(s))
        {
            spannablestring = new SpannableString(s);
            Matcher matcher = Pattern.compile("1[34578][0-9]{9,9}").matcher(s);
            do
            {
                if (!matcher.find())
                    break;
                spannablestring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), matcher.start(0), matcher.end(0), 34);
                spannablestring.setSpan(new LinkSpan(matcher.group(), context, 2), matcher.start(0), matcher.end(0), 33);
            } while (true);
            matcher = Pattern.compile("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}").matcher(s);
            do
            {
                if (!matcher.find())
                    break;
                spannablestring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titlebar_bg_color)), matcher.start(0), matcher.end(0), 34);
                spannablestring.setSpan(new LinkSpan(matcher.group(), context, 3), matcher.start(0), matcher.end(0), 33);
            } while (true);
            matcher = RegularUtils.isUrl().matcher(s);
            do
            {
                if (!matcher.find())
                    break;
                spannablestring.setSpan(new LinkSpan(matcher.group(), context, 1), matcher.start(), matcher.end(), 33);
            } while (true);
        }
        return spannablestring;
    }

    /**
     * Shows a list dialog with the two fixed phone actions. The click listener is given the
     * number, the context and the dialog itself.
     */
    public static void showTextActionDialog(Context context, String s)
    {
        String actions[] = {
                "\u62E8\u6253\u7535\u8BDD", "\u6DFB\u52A0\u5230\u901A\u8BAF\u5F55"
        };
        com.flyco.dialog.widget.NormalListDialog g1 = new com.flyco.dialog.widget.NormalListDialog(context, actions);
        g1.isTitleShow(false);
        g1.itemPressColor(Color.parseColor("#00A0FF"));
        g1.itemTextColor(Color.parseColor("#303030"));
        g1.itemTextSize(15F);
        g1.cornerRadius(2.0F);
        g1.widthScale(0.75F);
        g1.show();
        g1.setOnOperItemClickL(new PhoneActionItemClickListener(s, context, g1));
    }

    public static long getInternalAvailableBytes()
    {
        StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are cast to long before multiplying: 4096-byte blocks times 1,000,000
        // blocks is about 4.1e9, more than an int holds.
        return (long)statfs.getBlockSize() * (long)statfs.getAvailableBlocks();
    }

    public static long getExternalAvailableBytes()
    {
        // -1 means no mounted external storage; hasEnoughSpace calls this only after checking that
        // it is mounted.
        long l = -1L;
        if (isExternalStorageMounted())
        {
            File file = Environment.getExternalStorageDirectory();
            StatFs statfs = new StatFs(file.getPath());
            l = (long)statfs.getBlockSize() * (long)statfs.getAvailableBlocks();
        }
        return l;
    }

    public static boolean isExternalStorageMounted()
    {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Keeps the case of the extension: "photo.JPG" gives "JPG". "name" and "name." give "", and
     * null stays null.
     */
    public static String getFileExtension(String s)
    {
        if (s != null && s.length() > 0)
        {
            int i = s.lastIndexOf('.');
            if (i > -1 && i < s.length() - 1)
                s = s.substring(i + 1);
            else
                s = "";
        }
        return s;
    }

    /**
     * Clickable span holding the matched text and a type code; the optional message decides its
     * draw color.
     */
    private static class LinkSpan extends ClickableSpan
    {

        private String url;
        private Context context;
        // 1 = url, 2 = phone number, 3 = email address
        private int linkType;
        private ChatMessage message;

        /**
         * The catch covers only the calls made right here; the bottom-sheet callback runs later,
         * outside this try.
         */
        @Override
        public void onClick(View view)
        {
            try{
                switch (linkType)
                {
                    case 3: // '\003'
                        Mail2LoginThirdActivity.startByEmail(context, url);
                        break;
                    case 2: // '\002'
                        LogUtil2.logError((new StringBuilder("\u70B9\u51FB\u4E86\u7535\u8BDD\u53F7\u7801.....: ")).append(url).toString());
                        ChatTextUtils.showTextActionDialog(context, url);
                        break;
                    case 1: // '\001'
                        String type[] ={"应用内打开", "浏览器打开","复制链接"};
                        DialogUtils.showBottomSheet(context, "请选择",type,item ->{
                            if (url.startsWith("www.")){
                                url= "http://"+url;
                            }
                            if(item.equals("复制链接")){
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText("Label", url);
                                if(cmb != null){
                                    cmb.setPrimaryClip(mClipData);
                                    ToastUtils.showToast("复制成功");
                                }else{
                                    ToastUtils.showToast("复制失败");
                                }
                            }else if(item.equals("浏览器打开")){
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                Intent jump = new Intent(context, WebViewActivity.class);
                                jump.putExtra("url", url);
                                context.startActivity(jump);
                            }

                        });
                        break;
                    default:
                        break;
                }
            }catch( ActivityNotFoundException e ) {
                e.printStackTrace();
            }
        }

        /**
         * Received and sent messages get different link colors; a span with no message keeps the
         * color from super. The underline is removed in every case.
         */
        @Override
        public void updateDrawState(TextPaint textpaint)
        {
            super.updateDrawState(textpaint);
            if(message != null){
                if(message.isReceive()){
                    textpaint.setColor(context.getResources().getColor(R.color.chat_to_web));
                }else{
                    textpaint.setColor(context.getResources().getColor(R.color.chat_from_web));
                }
            }
            textpaint.setUnderlineText(false);
        }

        /**
         * For plain text with no message; updateDrawState then skips the direction-based color.
         */
        public LinkSpan(String s, Context context1, int i)
        {
            url = s;
            context = context1;
            linkType = i;
        }
        public LinkSpan(ChatMessage s1, String s, Context context1, int i)
        {
            url = s;
            context = context1;
            linkType = i;
            message = s1;
        }
    }


}
