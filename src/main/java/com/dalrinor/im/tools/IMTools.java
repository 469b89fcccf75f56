package com.dalrinor.im.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.icu.text.Transliterator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.utils.WActivityManager;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The helpers of the older IM on top of the IM2 ones: the channel key, the times the offline
 * messages and receipts were fetched up to, the ring setting, and a few view helpers.
 */
public class IMTools extends com.dalrinor.im2.utils.tools.IMTools {

    private static final String PREFS = "im.tools.old";
    private static final String KEY_IM_KEY = "imKey";
    private static final String KEY_CONFIG_TIME = "configTime";
    private static final String KEY_RECEIPT_TIME = "receiptTime";
    private static final String KEY_MSG_TIME = "msgTime.";
    private static final String KEY_RING = "shouldRing";

    /** The ids of the latest packs, to drop a pack that comes twice. */
    private static final Set<String> packMessageIds = Collections.newSetFromMap(
            new LinkedHashMap<String, Boolean>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
                    return size() > 200;
                }
            });

    private static SharedPreferences prefs() {
        return DalrinorApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getKey() {
        return prefs().getString(KEY_IM_KEY, "");
    }

    public static void saveIMKey(String key) {
        prefs().edit().putString(KEY_IM_KEY, key).apply();
    }

    public static long getConfigTime() {
        return prefs().getLong(KEY_CONFIG_TIME, 0);
    }

    public static void saveConfigTime(long time) {
        prefs().edit().putLong(KEY_CONFIG_TIME, time).apply();
    }

    public static long receiptTime() {
        return prefs().getLong(KEY_RECEIPT_TIME, 0);
    }

    public static void saveReceiptTime(long time) {
        prefs().edit().putLong(KEY_RECEIPT_TIME, time).apply();
    }

    /** Keeps the time of the latest message of each kind (1 personal, 2 group, 3 company). */
    public static void saveLastMsgTime(int messageCode, long time) {
        if (time > prefs().getLong(KEY_MSG_TIME + messageCode, 0)) {
            prefs().edit().putLong(KEY_MSG_TIME + messageCode, time).apply();
        }
    }

    public static long personalMsgTime() {
        return prefs().getLong(KEY_MSG_TIME + 1, 0);
    }

    public static long groupMsgTime() {
        return prefs().getLong(KEY_MSG_TIME + 2, 0);
    }

    public static long companyMsgTime() {
        return prefs().getLong(KEY_MSG_TIME + 3, 0);
    }

    public static synchronized void savePackMessageId(String msgId) {
        packMessageIds.add(msgId);
    }

    public static synchronized boolean isPackMessageIdExist(String msgId) {
        return packMessageIds.contains(msgId);
    }

    public static boolean isShouldRing() {
        return prefs().getBoolean(KEY_RING, true);
    }

    public static void saveRingStatus(boolean shouldRing) {
        prefs().edit().putBoolean(KEY_RING, shouldRing).apply();
    }

    /** The voice file of a message. */
    public static File getAMRFileWithID(String id) {
        File dir = new File(FileUtils.getLocalFileDir(FileUtils.FileType.FILE_TYPE_RADIO));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, id + ".amr");
    }

    /** Blinks the view three times. */
    public static void setFlicker(View view, Context context) {
        Animation flicker = new AlphaAnimation(1f, 0.2f);
        flicker.setDuration(300);
        flicker.setRepeatCount(5);
        flicker.setRepeatMode(Animation.REVERSE);
        view.startAnimation(flicker);
    }

    public static String memberName(String uid) {
        DBMember member = DBMemberModel.getInstance().getInfo(uid);
        return member == null ? "" : member.getName();
    }

    /** Why the user can no longer act in the group. */
    public static void showToast(DBGroup group, Context context) {
        Integer quitType = group == null ? null : group.getQuitType();
        if (quitType != null && quitType == 2) {
            ToastUtils.showToast("该群组已解散");
        } else if (quitType != null && quitType == 1) {
            ToastUtils.showToast("您已被移出当前群组");
        } else {
            ToastUtils.showToast("您已离开当前群组");
        }
    }

    /** The pinyin of the text without tone marks or spaces, e.g. "李四" gives "lisi". */
    public static String getPinyin(String text) {
        return text == null ? null : toPinyin(text).replace(" ", "");
    }

    /** The first letter of each syllable of the text's pinyin, e.g. "李四" gives "ls". */
    public static String getHeadPinyin(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder head = new StringBuilder();
        for (String syllable : toPinyin(text).split(" ")) {
            if (!syllable.isEmpty()) {
                head.append(syllable.charAt(0));
            }
        }
        return head.toString();
    }

    private static String toPinyin(String text) {
        return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).toLowerCase();
    }

    /**
     * The forward dialog last shown by showNormalDialog, kept so destroyDialog can close it.
     */
    private static NormalDialog normalDialog;

    /**
     * Dismisses the forward dialog if it is still showing, so it does not outlive the screen that
     * is being destroyed.
     */
    public static void destroyDialog() {
        if (normalDialog != null && normalDialog.isShowing()) {
            normalDialog.dismiss();
        }
        normalDialog = null;
    }

    /**
     * Asks whether to forward the message chosen for the selector (its "MessageUUID") to the
     * selected members and groups, and on confirming sends a copy to each.
     */
    public static void showNormalDialog(final List<UserInfoSelected> list) {
        Object uuid = UserSelectedManager.getInstance().getContactOptions().getParam(UserSelectedManager.MESSAGE_UUID);
        final DBMessage message = uuid == null ? null : DBMessageModel.getInstance().getSingleMessageSync(String.valueOf(uuid));
        if (message == null || list == null || list.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder("确定消息转发给:\n");
        for (int i = 0; i < list.size(); i++) {
            DBBaseMember member = DBMemberModel.getInstance().getBaseMemberInfo(list.get(i).getId());
            builder.append(member == null ? list.get(i).getId() : member.getName());
            if (i != list.size() - 1) {
                builder.append(",");
            }
        }
        final NormalDialog dialog = new NormalDialog(WActivityManager.getInstance().currentActivity());
        normalDialog = dialog;
        dialog.isTitleShow(false).btnNum(2).btnText("取消", "确定");
        dialog.content(builder.toString());
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                for (UserInfoSelected selected : list) {
                    DBBaseMember member = DBMemberModel.getInstance().getBaseMemberInfo(selected.getId());
                    if (member != null) {
                        member.replyForward(message.getBaseMessage());
                    }
                }
                dialog.dismiss();
                UserSelectedManager.getInstance().onSuccess();
            }
        });
        dialog.show();
    }
}
