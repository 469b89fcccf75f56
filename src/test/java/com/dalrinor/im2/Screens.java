package com.dalrinor.im2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.drp.StockRun;
import com.dalrinor.im2.controller.activity.ChatConfigActivity;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.controller.adapter.UserItemAdapter;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.dalrinor.socketclient.client.MessagePack;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import standin.ChatPeer;

/** Taps through the chat screens' lists and menus as a user does (helper of the im2 tests). */
final class Screens {

    private Screens() {
    }

    /** The phone's photo gallery (MediaStore's images) holding the photos. */
    private static final class PhonePhotos extends android.content.ContentProvider {
        private final String[] paths;

        PhonePhotos(String... paths) {
            this.paths = paths;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor photos = new android.database.MatrixCursor(new String[] {"_data"});
            for (String path : paths) {
                photos.addRow(new Object[] {path});
            }
            return photos;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone's photos, one picture 30 px high of each width in its DCIM folder, its storage and camera permitted. */
    static void phonePhotos(int... widths) throws java.io.IOException {
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        String[] paths = new String[widths.length];
        for (int i = 0; i < widths.length; i++) {
            java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/相片" + i + ".png");
            photo.getParentFile().mkdirs();
            try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(widths[i], 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            paths[i] = photo.getPath();
        }
        ShadowContentResolver.registerProviderInternal("media", new PhonePhotos(paths));
    }

    /** Lets the given time pass on the main looper's clock too (delayed posts, frames), the app's threads answering meanwhile. */
    static void pass(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50); // the app's threads and the stand-ins answer meanwhile, the looper's clock not running ahead of theirs
        }
    }

    /** Lets time pass (as pass does) until the condition holds, at most the given time; whether it holds. */
    static boolean until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis && !condition.getAsBoolean(); waited += 50) {
            pass(50);
        }
        return condition.getAsBoolean();
    }

    /** Whether the main looper has nothing due to run (what a tap posted, such as the end of its debounce, has run). */
    static boolean settled() {
        return Shadows.shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The next pack of this flag and code that the other user gets, the app's main thread going on meanwhile; null after the time. */
    static MessagePack received(ChatPeer peer, int flag, int code, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            MessagePack pack = peer.receive(flag, code, 1);
            if (pack != null) {
                return pack;
            }
            pass(50);
        }
        return null;
    }

    /** 联系人 → the colleague's row → 发消息: the chat screen that it opens. */
    static ChatMessageActivity chatFromContacts(Main2Activity main, String name) throws InterruptedException {
        RecyclerView list = (RecyclerView) AppRun.tab(main, TabHostOptions.TAB_USER).findViewById(R.id.rv_list);
        UserItemAdapter users = (UserItemAdapter) list.getAdapter();
        for (int i = 0; i < users.getData().size(); i++) {
            if (name.equals(((DBUserInfo) users.getData().get(i).getItem()).getUsername())) {
                StockRun.press(shownAt(list, users.getHeaderLayoutCount() + i));
            }
        }
        Intent profile = AppRun.nextScreen(main, 20000);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        until(() -> name.equals(((TextView) info.findViewById(R.id.tv_user_name)).getText().toString()), 20000); // the record loaded
        StockRun.press(info.findViewById(R.id.start_chat));
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, AppRun.nextScreen(info, 20000)).setup().get();
        until(Screens::settled, 20000);
        return chat;
    }

    /** 消息 → + → 发起群聊 → these people → 确定: the intent of the group chat that opens. */
    static Intent groupFromTab(Main2Activity main, String... names) throws InterruptedException {
        AppRun.tab(main, TabHostOptions.TAB_MESSAGE);
        StockRun.press(main.findViewById(R.id.im_conversation_add));
        pickInDialog("发起群聊");
        pick(picker(AppRun.nextScreen(main, 20000)), names);
        return AppRun.nextScreen(main, 20000);
    }

    /** The chat's 群设置: the group settings screen that it opens, its group loaded. */
    static ChatConfigActivity groupSettings(ChatMessageActivity chat) throws InterruptedException {
        StockRun.press(chat.findViewById(R.id.toolbar).findViewById(R.id.action_group)); // 群设置 on the chat's bar, reached
        ChatConfigActivity config = Robolectric.buildActivity(ChatConfigActivity.class, AppRun.nextScreen(chat, 20000)).setup().get();
        until(() -> ((TextView) config.findViewById(R.id.tv_group_name)).getText().length() > 0, 20000);
        return config;
    }

    /** The user picker that the intent starts, its list loaded. */
    static UserCheckedActivity picker(Intent start) throws InterruptedException {
        UserCheckedActivity picker = Robolectric.buildActivity(UserCheckedActivity.class, start).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_list);
        until(() -> ((UserItemAdapter) list.getAdapter()).getData().size() > 0, 20000); // the list loads after 500 ms
        return picker;
    }

    /** In the user picker, taps the people of these names, then 确定. */
    static UserCheckedActivity pick(UserCheckedActivity picker, String... names) throws InterruptedException {
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_list);
        UserItemAdapter users = (UserItemAdapter) list.getAdapter();
        for (String name : names) {
            for (int i = 0; i < users.getData().size(); i++) {
                if (name.equals(((DBUserInfo) users.getData().get(i).getItem()).getUsername())) {
                    StockRun.press(shownAt(list, users.getHeaderLayoutCount() + i));
                    until(Screens::settled, 20000);
                }
            }
        }
        StockRun.press(picker.findViewById(R.id.tv_confirm));
        until(Screens::settled, 20000);
        return picker;
    }

    /** The row of the list at the position, scrolled into view (null when it does not show within the bound). */
    static View shownAt(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null, 20000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    /** The conversation list's row of the session (its view, as the list binds it) once it shows the text and a name; null after the time. */
    static View conversationRow(ListView list, String sessionId, String text, long millis) throws InterruptedException {
        View[] row = new View[1];
        until(() -> {
            int at = positionOf(list, s -> sessionId.equals(((DBSession) s).getId()));
            row[0] = at < 0 ? null : list.getAdapter().getView(at, null, list);
            return row[0] != null && text.equals(((TextView) row[0].findViewById(R.id.tv_content)).getText().toString())
                    && ((TextView) row[0].findViewById(R.id.tv_con_name)).getText().length() > 0;
        }, millis);
        return row[0];
    }

    /** The conversation list's row of the session as the list shows it (scrolled to), once it satisfies the check; null when none does within the time. */
    static View shownConversation(ListView list, String sessionId, java.util.function.Predicate<View> check, long millis) throws InterruptedException {
        View[] row = new View[1];
        until(() -> {
            int at = positionOf(list, s -> sessionId.equals(((DBSession) s).getId()));
            if (at < 0) {
                return false;
            }
            list.setSelection(at);
            Shadows.shadowOf(Looper.getMainLooper()).idle(); // the list lays the row out
            row[0] = at < list.getFirstVisiblePosition() ? null : list.getChildAt(at - list.getFirstVisiblePosition());
            return row[0] != null && check.test(row[0]);
        }, millis);
        return row[0] != null && check.test(row[0]) ? row[0] : null;
    }

    /** Whether the row's mark of the id shows as a small image (an image set, a size, not a line's width). */
    static boolean markShown(View row, int id) {
        View mark = row.findViewById(id);
        return mark instanceof android.widget.ImageView && mark.isShown() && ((android.widget.ImageView) mark).getDrawable() != null
                && mark.getWidth() > 0 && mark.getHeight() > 0 && mark.getWidth() < row.getWidth() / 4;
    }

    /** The row of the list that shows the text, scrolled into view, once it shows; null when none does within the bound. */
    static View rowIn(RecyclerView list, String text) throws InterruptedException {
        for (long waited = 0; waited < 20000; waited += 50) {
            for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
                View row = shownAt(list, position);
                if (row != null && textIn(row, text) != null) {
                    return row;
                }
            }
            pass(50);
        }
        return null;
    }

    /** Taps the view that shows the text in the latest dialog. */
    static void tapInDialog(String text) throws InterruptedException {
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        until(Screens::settled, 20000);
    }

    /** Long-presses the bubble of the chat's message at the position, then the menu's entry. */
    static boolean messageMenu(ChatMessageActivity chat, int position, String entry) throws InterruptedException {
        ListView list = (ListView) chat.findViewById(R.id.chat_recycler_view);
        list.setSelection(position);
        until(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition(), 20000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition()); // as the list shows it
        View bubble = row.findViewById(((ChatMessage) list.getAdapter().getItem(position)).isReceive() ? R.id.chat_item_from_message : R.id.chat_item_to_message);
        org.junit.Assert.assertTrue("the bubble is reached", AppRun.reach(bubble));
        bubble.performLongClick();
        return pickInDialog(entry);
    }

    /** The page that a panel of the chat (the + panel's addMore_viewPager, the emoji panel's face_viewPager) shows, once it shows its items (the pager's first child may be a page beside it). */
    static GridView panelPage(ChatMessageActivity chat, int pagerId) throws InterruptedException {
        ViewPager pager = (ViewPager) chat.findViewById(pagerId);
        GridView[] shown = new GridView[1];
        until(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page.getLeft() == pager.getScrollX() && page instanceof GridView && ((GridView) page).getChildCount() > 1) {
                    shown[0] = (GridView) page;
                }
            }
            return shown[0] != null;
        }, 20000);
        return shown[0];
    }

    /**
     * The bubble of the chat's message at the position, as the user sees it: the message's row, scrolled to, shows
     * one side (the other is hidden) with one avatar head and no name under it, and the bubble shows whole on the
     * screen (a finger reaches it); null when the row does not show within the bound.
     */
    static View bubble(ChatMessageActivity chat, int position, int bubbleId) throws InterruptedException {
        ListView list = (ListView) chat.findViewById(R.id.chat_recycler_view);
        list.setSelection(position);
        if (!until(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()
                && list.getChildAt(position - list.getFirstVisiblePosition()) != null, 20000)) {
            return null;
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        boolean send = ((ChatMessage) list.getAdapter().getItem(position)).isSend();
        org.junit.Assert.assertTrue("one side", isShownIn(row, send ? R.id.item_chat_send_ly : R.id.item_chat_receive_ly, true)
                && isShownIn(row, send ? R.id.item_chat_receive_ly : R.id.item_chat_send_ly, false));
        org.junit.Assert.assertTrue("its avatar", row.findViewById(send ? R.id.round_image_view_send : R.id.round_image_view_receive).isShown());
        oneAvatar(row);
        View bubble = row.findViewById(bubbleId);
        org.junit.Assert.assertTrue("the bubble shows", bubble.isShown());
        org.junit.Assert.assertTrue("the bubble is reached", AppRun.reach(bubble));
        return bubble;
    }

    /** Touches the chat's messages, as a user does to close an open panel (emoji, +, voice, pictures), and lets it slide down. */
    static void touchMessages(ChatMessageActivity chat) throws InterruptedException {
        ListView list = (ListView) chat.findViewById(R.id.chat_recycler_view);
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 2, list.getHeight() - 2, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 2, list.getHeight() - 2, 0));
        pass(500);
    }

    /** Taps the list's item at the position as a finger does: scrolled to, it must show whole on the screen; the row pressed is the one the list holds then (a list loaded again swaps its rows). */
    static void tapItem(ListView list, int position) throws InterruptedException {
        list.setSelection(position);
        View[] row = new View[1];
        org.junit.Assert.assertTrue("the row is reached", until(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()
                && AppRun.reach(list.getChildAt(position - list.getFirstVisiblePosition())) && (row[0] = list.getChildAt(position - list.getFirstVisiblePosition())) != null, 20000));
        list.performItemClick(row[0], position, list.getItemIdAtPosition(position)); // no turn of the looper since the row was taken
    }

    /** Holds the list's item at the position as a finger does (a long press): scrolled to, it must show whole on the screen. */
    static void holdItem(ListView list, int position) throws InterruptedException {
        list.setSelection(position);
        until(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition(), 20000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        org.junit.Assert.assertTrue("the row is reached", AppRun.reach(row));
        row.performLongClick(); // no listener of its own: the list's long-press handling, as a held finger
    }

    /** The row shows one avatar head, with no name under it (a name shows once, beside it). */
    static void oneAvatar(View row) {
        org.junit.Assert.assertEquals("one avatar head", 1, shownWithId(row, R.id.img_circle_head) + shownWithId(row, R.id.tv_circle_head));
        org.junit.Assert.assertEquals("no name under the avatar", 0, shownWithId(row, R.id.user_header_name));
    }

    /** Whether the row's view of the id is shown (true) or hidden (false); a row without it counts as both. */
    private static boolean isShownIn(View row, int id, boolean shown) {
        View view = row.findViewById(id);
        return view == null || view.isShown() == shown;
    }

    /** How many text views inside the view show the text (an avatar's initials left out: a two-character name is its own initials). */
    static int shownText(View view, String text) {
        int count = view instanceof TextView && view.getId() != R.id.tv_circle_head && view.isShown() && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownText(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    /** How many views of the id inside the view are shown. */
    static int shownWithId(View view, int id) {
        int count = view.getId() == id && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownWithId(((ViewGroup) view).getChildAt(i), id);
        }
        return count;
    }

    /** The position of the chat's first message that matches, once one shows; -1 when none does within the bound. */
    static int messageAt(ChatMessageActivity chat, java.util.function.Predicate<ChatMessage> match) throws InterruptedException {
        int[] at = {-1};
        until(() -> {
            List<ChatMessage> messages = shown(chat);
            for (int i = 0; i < messages.size(); i++) {
                if (match.test(messages.get(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }, 20000);
        return at[0];
    }

    /** The messages that the chat screen shows. */
    static List<ChatMessage> shown(ChatMessageActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.chat_recycler_view);
        List<ChatMessage> messages = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            messages.add((ChatMessage) list.getAdapter().getItem(i));
        }
        return messages;
    }

    /** The first list view inside the view. */
    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view inside the view that shows the text. */
    static View textIn(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textIn(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the entry of the latest dialog's list that reads the text; false when it has none. */
    static boolean pickInDialog(String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = listIn(dialog.getWindow().getDecorView());
        for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                tapItem(items, i);
                until(Screens::settled, 20000);
                return true;
            }
        }
        return false;
    }

    /** The position of the item in the list's adapter whose toString or id is given, or -1. */
    static int positionOf(ListView list, java.util.function.Predicate<Object> item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.test(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }
}
