package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
 * shows with its position; its row opens 简历详情 with the fields typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        Activity add = StockRun.open(AppRun.nextScreen(resumes, 2000));
        View form = add.getWindow().getDecorView();
        Recruiting.fillItem(form, "手机", "13900000088");
        StockRun.tap(form, "保存");
        AppRun.idle(500);
        assertNotNull("an empty name is refused", StockRun.withText(form, "姓名不能为空"));
        StockRun.fill(form, "姓名", "李娜");
        StockRun.fill(form, "应聘职位", "会计");
        StockRun.tap(form, "保存");
        AppRun.idle(1000);
        assertEquals("简历添加成功", StockRun.toast());

        View row = StockRun.row((RecyclerView) resumes.findViewById(R.id.rv_resume), "李娜");
        assertNotNull("the resume is listed", row);
        assertEquals("会计", StockRun.text(row, R.id.tv_interview_position));
        StockRun.tap(row, "李娜");
        Activity detail = StockRun.open(AppRun.nextScreen(resumes, 1000));
        AppRun.idle(500);
        assertEquals("13900000088", StockRun.text(detail.getWindow().getDecorView(), R.id.et_item_content));
    }
}
