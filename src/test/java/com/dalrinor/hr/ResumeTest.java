package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * 人事 → 招聘 → 简历列表: 新增 → 新建简历 refuses an empty name and saves a filled one, which the list
 * shows with its position; its search row finds nothing for a word in neither its name nor its
 * position, and it for its name; its row opens 简历详情 with the fields typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ResumeTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void resumeIsAddedListedAndOpened() throws Exception {
        Activity resumes = Recruiting.open("简历列表");
        Recruiting.menu(resumes, R.id.action_add);
        Activity add = StockRun.open(AppRun.nextScreen(resumes, 20000));
        View form = add.getWindow().getDecorView();
        assertNotNull(Recruiting.await(form, "手机", 20000)); // the form's fields come a moment after the screen
        Recruiting.fillItem(form, "手机", "13900000088");
        StockRun.touch(form, "保存");
        assertTrue("an empty name is refused", AppRun.until(() -> StockRun.withText(form, "姓名不能为空") != null, 20000));
        StockRun.fill(form, "姓名", "李娜");
        StockRun.fill(form, "应聘职位", "会计");
        StockRun.touch(form, "保存");
        assertTrue(AppRun.until(() -> "简历添加成功".equals(StockRun.toast()), 20000));

        RecyclerView list = resumes.findViewById(R.id.rv_resume);
        assertTrue("the resume is listed", AppRun.until(() -> StockRun.withText(list, "李娜") != null, 20000));
        search(list, "出纳");
        assertTrue("a word in neither its name nor its position finds nothing", AppRun.until(() -> StockRun.withText(list, "李娜") == null, 20000));
        search(list, "李");
        assertTrue("its name finds it", AppRun.until(() -> StockRun.withText(list, "李娜") != null, 20000));
        View row = StockRun.row(list, "李娜");
        assertEquals("会计", StockRun.text(row, R.id.tv_interview_position));
        StockRun.touch(row, "李娜");
        Activity detail = StockRun.open(AppRun.nextScreen(resumes, 20000));
        assertTrue(AppRun.until(() -> StockRun.withText(detail.getWindow().getDecorView(), "13900000088") != null, 20000));
        assertEquals("13900000088", StockRun.text(detail.getWindow().getDecorView(), R.id.et_item_content));
    }

    /** Types the word into the list's search row and presses its search key. */
    private static void search(RecyclerView list, String word) {
        EditText field = list.findViewById(R.id.conversation_session_search);
        field.setText(word);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
