package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatConfigActivity;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.activity.VoteActivity;
import com.dalrinor.im2.controller.activity.VoteCreateActivity;
import com.dalrinor.im2.controller.activity.VoteDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ChatPeer;
import standin.StandIns;

/** A group vote started from the chat's + panel (no subject: refused) reaches the members and is in the group's votes; a vote for an option is counted on its detail and its list row, also when reopened, and marked as mine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class GroupVoteTest {

    private StandIns servers;
    private ChatPeer li;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        if (li != null) {
            li.close();
        }
        servers.stop();
    }

    @Test
    public void voteIsStartedListedAndCast() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        li = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, Screens.groupFromTab(main, "李四", "王五")).setup().get();

        StockRun.press(chat.findViewById(R.id.chat_btn_more));
        GridView more = Screens.panelPage(chat, R.id.addMore_viewPager);
        StockRun.pressItem(more, more.getChildAt(1)); // 投票
        VoteCreateActivity create = Robolectric.buildActivity(VoteCreateActivity.class, AppRun.nextScreen(chat, 20000)).setup().get();
        Screens.pass(1000); // from the chat, the screen slides up from the foot of the screen
        StockRun.touch(create.getWindow().getDecorView(), "发布");
        assertEquals("请输入投票的主题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_vote_title)).setText("聚餐地点");
        ViewGroup options = (ViewGroup) create.findViewById(R.id.ll_vote_content_item);
        ((EditText) options.getChildAt(0).findViewById(R.id.et_vote_item)).setText("川菜");
        ((EditText) options.getChildAt(1).findViewById(R.id.et_vote_item)).setText("粤菜");
        StockRun.touch(create.getWindow().getDecorView(), "发布");
        assertTrue(Screens.until(create::isFinishing, 20000));
        JsonObject message = JsonParser.parseString(li.receive(6, 2, 30000).getData()).getAsJsonObject();
        assertEquals(50, message.get("type").getAsInt());
        assertEquals("聚餐地点", JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject().get("title").getAsString());
        Screens.touchMessages(chat); // the + panel closed, under the pinned bar that the vote brings down
        View sent = Screens.bubble(chat, Screens.messageAt(chat, ChatMessage::isVote), R.id.vote_window_send); // the vote in the chat, on its side
        StockRun.press(sent);
        assertEquals(VoteDetailActivity.class.getName(), AppRun.nextScreen(chat, 20000).getComponent().getClassName()); // it opens the vote

        ChatConfigActivity config = Screens.groupSettings(chat);
        VoteDetailActivity detail = detailFromList(config, "0");
        ListView choices = (ListView) detail.findViewById(R.id.lv_vote_content);
        StockRun.press(choices.getChildAt(1).findViewById(R.id.img_check)); // 2. 粤菜
        StockRun.press(detail.findViewById(R.id.btn_vote_ok));
        // the server counts the vote: the detail shows it at once, in the options' results
        assertTrue(Screens.until(() -> "共1票".equals(text(detail.findViewById(R.id.tv_vote_totalnum))), 20000));
        assertTrue(Screens.until(() -> "2. 粤菜 (已选) 1票".equals(option(choices, 1)), 20000));
        assertEquals("1. 川菜 0票", option(choices, 0));
        android.widget.ProgressBar bar = choices.getChildAt(1).findViewById(R.id.progress_bar); // its share as a bar, full
        assertTrue(!bar.isIndeterminate() && bar.getProgress() == 100 && bar.getWidth() > 0);

        VoteDetailActivity again = detailFromList(config, "1"); // reopened: still counted, and mine
        assertTrue(Screens.until(() -> "共1票".equals(text(again.findViewById(R.id.tv_vote_totalnum))), 20000));
        ListView shown = (ListView) again.findViewById(R.id.lv_vote_content);
        assertTrue(Screens.until(() -> "2. 粤菜 (已选) 1票".equals(option(shown, 1)), 20000));
        assertEquals(View.GONE, again.findViewById(R.id.btn_vote_ok).getVisibility());
    }

    /** 群内投票 → the one vote, its row showing the number who voted → its detail, loaded. */
    private static VoteDetailActivity detailFromList(ChatConfigActivity config, String voters) throws InterruptedException {
        StockRun.press(config.findViewById(R.id.group_vote)); // 群内投票
        VoteActivity votes = Robolectric.buildActivity(VoteActivity.class, AppRun.nextScreen(config, 20000)).setup().get();
        ListView list = (ListView) votes.findViewById(R.id.vote_recycler_view);
        assertTrue(Screens.until(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1, 20000));
        assertEquals(voters, text(list.getChildAt(0).findViewById(R.id.tv_vote_person_number)));
        Screens.tapItem(list, 0);
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, AppRun.nextScreen(votes, 20000)).setup().get();
        ListView choices = (ListView) detail.findViewById(R.id.lv_vote_content);
        assertTrue(Screens.until(() -> "聚餐地点".equals(text(detail.findViewById(R.id.tv_vote_target))) && choices.getChildCount() == 2, 20000));
        return detail;
    }

    /** The text that the view shows; null for none. */
    private static String text(View view) {
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** A result row of the vote's options: its name and votes; null before it shows. */
    private static String option(ListView choices, int position) {
        View row = choices.getChildAt(position);
        return row == null || row.findViewById(R.id.vote_item_num) == null ? null
                : text(row.findViewById(R.id.vote_item_name)) + " " + text(row.findViewById(R.id.vote_item_num));
    }
}
