/*
 * Static helpers for the chat input area. They hide and show the soft keyboard through
 * InputMethodManager, attach global-layout listeners that report keyboard height or visibility,
 * and save a default keyboard height in shared preferences. They also wire the emoji panel and the
 * more-options pager from views found in an activity. initChatKeyboard is the entry point for a
 * chat screen: it sets up the face panel first and the add-more panel second. Callers implement
 * the two interfaces at the end to receive keyboard events.
 */
package com.dalrinor.im2.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.im2.utils.audio.AmrRecorderButton;
import com.dalrinor.im2.utils.tools.EmojiPagerHelper;
import com.dalrinor.im2.utils.tools.EmojiPanelHelper;
import com.dalrinor.view.EmojiconEditText;

public class IMKeyboardUtil {
    static boolean enabled = true;

    /**
     * 隐藏软键盘
     *
     */
    public static void hideSoftKeyboard(View v) {
        if (v != null) {
            // A view with no window token is not attached, so there is no window to hide the
            // keyboard from and the call is skipped.
            IBinder windowToken = v.getWindowToken();
            if (windowToken != null) {
                // 得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    /**
     * 监听获取软键盘的高度
     */
    public static void addSoftHeightListener(View root, OnGetSoftHeightListener listener) {
        SoftHeightLayoutListener mSoftHeightListener = new SoftHeightLayoutListener(root, listener);
        // Unlike addSoftKeyWordShowListener, this method does not return the listener it creates.
        root.getViewTreeObserver().addOnGlobalLayoutListener(mSoftHeightListener);
    }


    public static ViewTreeObserver.OnGlobalLayoutListener addSoftKeyWordShowListener(View root, OnSoftKeyWordShowListener
            listener)
    {
        SoftKeyboardShowListener softKeyboardShowListener = new SoftKeyboardShowListener(root, listener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(softKeyboardShowListener);
        // Returned so that the caller can later pass it to removeOnGlobalLayoutListener.
        return softKeyboardShowListener;
    }

    /**
     * 存储系统当前默认的键盘高度
     *
     * @param height 软键盘高度
     */
    public static void saveKeyboardHeight(int height) {
        // Stored under the key DEF_KEYBOARDHEIGHT in the app's default preferences. apply updates
        // the in-memory preferences at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(DalrinorApplication.getInstance()).edit().putInt("DEF_KEYBOARDHEIGHT", height).apply();
    }

    /**
     * 强制显示软键盘
     */
    public static void showSoftKeyboard(EditText et) {
        if (et != null) {
            // The edit text has to take focus before showSoftInput, because the input method opens
            // only for the focused view.
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et, 0);
        }
    }

    public static void hideSoftKeyboardIfAttached(View view) {
        // Same guard as hideSoftKeyboard, written as one condition.
        if(view!=null && view.getWindowToken() != null)
        {
            ((InputMethodManager)view.getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //初始化聊天键盘
    public static void initChatKeyboard(Activity activity, EmojiconEditText editText,
                                        LinearLayout viewGroup,
                                        AmrRecorderButton btnVoice,String conversationID,
                                        boolean isGroupChat)
    {
        //表情组件
        setupFacePanel(activity, editText, viewGroup);

        //菜单更多
        setupAddMorePanel(activity,conversationID,isGroupChat);

    }

    public static void  initEmoticons(Context context){
        EmojiPanelHelper.release(context);
    }

    /**
     * The activity layout must contain the face pager, indicator and recycler ids. A missing id
     * gives a null view to attachAndLoadDb.
     */
    private static void setupFacePanel(Activity activity, EmojiconEditText msgEdit,
                                       LinearLayout viewGroup)
    {
        // The face panel goes through EmojiPanelHelper.getInstance(), while setupAddMorePanel
        // builds a new EmojiPagerHelper on each call.
        EmojiPanelHelper emojiPanelHelper = EmojiPanelHelper.getInstance();
        ViewPager msgPager =
                (ViewPager) activity.findViewById(R.id.face_viewPager);

        LinearLayout reBottom =
                (LinearLayout) activity.findViewById(R.id.face_llyIndicator);

        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.face_selectLy_recycler);

        emojiPanelHelper.attachAndLoadDb(activity, msgPager, msgEdit, reBottom,viewGroup,recyclerView);

    }

    private static void setupAddMorePanel(Activity activity,String conversationID,boolean isSingleChat){
        EmojiPagerHelper emojiPagerHelper = new EmojiPagerHelper();

        // Both views are looked up by id in the activity, so the current layout must contain the
        // add-more pager and its indicator.
        LinearLayout reBottom = (LinearLayout) activity.findViewById(R.id.llyIndicator);

        ViewPager msgPager = (ViewPager) activity.findViewById(R.id.addMore_viewPager);

        emojiPagerHelper.setup(activity, msgPager, reBottom, conversationID, isSingleChat);
        // populatePager runs only after setup has given the helper the pager and indicator.
        emojiPagerHelper.populatePager();

    }

    /**
     * Implemented by callers of addSoftHeightListener; onShowed receives the updated keyboard
     * height.
     */
    public interface OnGetSoftHeightListener
    {
        /**
         * 软键盘高度更新
         */
        public void onShowed(int h);
    }

    /**
     * Implemented by callers of addSoftKeyWordShowListener; hasShow reports whether the keyboard
     * is visible.
     */
    public interface OnSoftKeyWordShowListener{
        /**
         * 键盘出现与否
         */
        public void hasShow(boolean isShow);
    }
}
