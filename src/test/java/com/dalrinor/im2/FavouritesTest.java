package com.dalrinor.im2;

import android.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.collect.controller.ui.activity.CollectActivity;
import com.dalrinor.im.db.DBIMLogModel;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im2.controller.activity.ChatConfigActivity;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.activity.InformationActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Favourites: a group's favourites are empty at first; a message favourited from the chat (收藏) is listed in the group's 本群收藏 with the count of texts, its row opening the detail; a favourited picture's row, on the 图片 tab, opens its detail showing it; in the favourites list a held row shows its menu alone, and with both deleted the list shows its empty marker alone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class FavouritesTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** The chat's 群设置 → 本群收藏, its message tab loaded. */
    private static InformationActivity favourites(ChatMessageActivity chat) throws Exception {
        ChatConfigActivity config = Screens.groupSettings(chat);
        StockRun.press(config.findViewById(R.id.group_collection));
        InformationActivity favourites = Robolectric.buildActivity(InformationActivity.class, AppRun.nextScreen(config, 20000)).setup().get();
        Screens.until(Screens::settled, 20000);
        return favourites;
    }

    @Test
    public void messageIsFavouritedAndListedWithTheGroup() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu");
        Screens.phonePhotos(40);
        AppRun.onWifi();
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, Screens.groupFromTab(main, "李四", "王五")).setup().get();
        ((EditText) chat.findViewById(R.id.chat_et_send)).setText("周五交付第一版");
        StockRun.press(chat.findViewById(R.id.chat_btn_send));
        assertTrue(Screens.until(() -> Screens.shown(chat).size() == 1 && Integer.valueOf(2).equals(Screens.shown(chat).get(0).getSendStatus()), 20000)); // sent

        InformationActivity none = favourites(chat);
        assertEquals("本群收藏", ((TextView) none.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(Screens.until(() -> none.findViewById(R.id.null_view).getVisibility() == View.VISIBLE, 20000));

        assertTrue(Screens.messageMenu(chat, 0, "收藏"));
        assertTrue(Screens.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        InformationActivity favourites = favourites(chat);
        ListView list = (ListView) favourites.findViewById(R.id.lv_infomation);
        assertTrue(Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && "1".equals(((TextView) favourites.findViewById(R.id.tv_textcoll_size)).getText().toString()), 20000));
        assertNotNull(Screens.textIn(list.getAdapter().getView(0, null, list), "周五交付第一版"));
        View favourite = list.getAdapter().getView(0, null, list); // its row shows the day the message was sent
        assertTrue(Screens.until(() -> new SimpleDateFormat("yyyy.MM.dd").format(new Date()).equals(((TextView) favourite.findViewById(R.id.tv_coll_msg_sender_time)).getText().toString()), 20000));
        // the favourite's row opens its detail, which shows the message and its sender
        Screens.tapItem(list, list.getHeaderViewsCount());
        Activity detail = AppRun.open(AppRun.nextScreen(favourites, 20000));
        assertTrue("the favourite's text shows", Screens.until(() -> Screens.textIn(detail.getWindow().getDecorView(), "周五交付第一版") != null
                && AppRun.reach(Screens.textIn(detail.getWindow().getDecorView(), "周五交付第一版")), 20000));
        assertTrue("its sender shows", Screens.until(() -> Screens.textIn(detail.getWindow().getDecorView(), "张三") != null
                && AppRun.reach(Screens.textIn(detail.getWindow().getDecorView(), "张三")), 20000));

        // a picture sent from the strip and favourited: 本群收藏's 图片 tab (the tabs above the list) opens its detail, the picture shown, collected today
        StockRun.press(chat.findViewById(R.id.chat_btn_pic));
        android.support.v7.widget.RecyclerView strip = (android.support.v7.widget.RecyclerView) chat.findViewById(R.id.recycleView);
        assertTrue(Screens.until(() -> strip.getAdapter().getItemCount() == 1, 20000));
        StockRun.press(Screens.shownAt(strip, 0).findViewById(R.id.count_relative));
        StockRun.press(chat.findViewById(R.id.send));
        assertTrue(Screens.until(() -> Screens.shown(chat).size() == 2 && Integer.valueOf(2).equals(Screens.shown(chat).get(1).getSendStatus()), 30000));
        Screens.bubble(chat, 1, R.id.to_text_lly).performLongClick();
        assertTrue(Screens.pickInDialog("收藏"));
        InformationActivity pictures = favourites(chat);
        ViewPager pages = (ViewPager) pictures.findViewById(R.id.viewpager);
        assertTrue("the tabs above the list", pictures.findViewById(R.id.viewpagertab).getBottom() <= pages.getTop());
        StockRun.touch(pictures.findViewById(R.id.viewpagertab), "图片");
        StockRun.slidePages(pages);
        ListView shown = (ListView) ((FragmentPagerItemAdapter) pages.getAdapter()).getPage(2).getView().findViewById(R.id.lv_infomation);
        assertTrue(Screens.until(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 1, 20000));
        Screens.tapItem(shown, shown.getHeaderViewsCount());
        Activity picture = AppRun.open(AppRun.nextScreen(pictures, 20000));
        ImageView image = (ImageView) picture.findViewById(R.id.img_msg);
        assertTrue("the picture shows", Screens.until(() -> image.getDrawable() != null && AppRun.reach(image), 20000));
        assertTrue("collected today", ((TextView) picture.findViewById(R.id.tv_collect_date)).getText().toString().startsWith(new SimpleDateFormat("yyyy.MM.dd").format(new Date())));

        // the favourites list, in its edit mode: the text's row, held, shows its menu and, lifted, opens nothing
        CollectActivity collected = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) collected.findViewById(R.id.recyclerView);
        assertTrue(Screens.until(() -> rows.getAdapter().getItemCount() == 3, 20000)); // its search entry and the two favourites
        View row = Screens.textIn(Screens.shownAt(rows, 1), "周五交付第一版") != null ? Screens.shownAt(rows, 1) : Screens.shownAt(rows, 2);
        hold(row);
        assertNotNull("the held row's menu shows", StockRun.popup());
        assertNull("nothing opens as the finger lifts", AppRun.nextScreen(collected, 1000));

        // both deleted from their rows' menus (删除, 确认): the list shows its empty marker alone
        StockRun.touch(StockRun.popup(), "删除");
        assertTrue(Screens.pickInDialog("确认"));
        assertTrue(Screens.until(() -> rows.getAdapter().getItemCount() == 2, 20000));
        hold(Screens.shownAt(rows, 1).findViewById(R.id.time)); // the picture's row, held by its time
        StockRun.touch(StockRun.popup(), "删除");
        assertTrue(Screens.pickInDialog("确认"));
        assertTrue("only the empty marker", Screens.until(() -> rows.getAdapter().getItemCount() == 1
                && rows.findViewHolderForAdapterPosition(0) != null
                && Screens.textIn(rows.findViewHolderForAdapterPosition(0).itemView, "暂无收藏内容") != null, 20000));
        Screens.pass(1000);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** A finger held on the middle of the view for a long press, then lifted. */
    private static void hold(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        Screens.pass(800);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Screens.pass(300);
    }

    /** A message favourited from the message itself is then found by its id, counted with its type for its peer, and deleted by its id. */
    @Test
    public void messageFavouritedFromItselfIsFoundCountedAndDeleted() throws Exception {
        DBMessage message = new DBMessage();
        message.setUuid("m-7201");
        message.setUid("9001");
        message.setVid("9002");
        message.setText("周五交付第一版");
        message.setType(5);
        DBIMLogModel.getInstance().addCollMessage(message);
        assertTrue(DBIMLogModel.getInstance().isCollected("m-7201"));
        assertEquals(1, DBIMLogModel.getInstance().getColleSize("9002", 5));
        DBIMLogModel.getInstance().delCollMsg("m-7201");
        assertFalse(DBIMLogModel.getInstance().isCollected("m-7201"));
        assertEquals(0, DBIMLogModel.getInstance().getColleSize("9002", 5));
    }
}
