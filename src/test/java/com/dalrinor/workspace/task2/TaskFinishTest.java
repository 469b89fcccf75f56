package com.dalrinor.workspace.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalrinor.AppRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.task2.model.bean.TaskCommonListBean;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.request.TaskAddRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskListGetRequestModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** A task marked finished (as the task detail screen does it) is listed as finished (status 2). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TaskFinishTest {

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
    public void finishedTaskIsListedAsFinished() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        TaskAddRequestModel task = new TaskAddRequestModel();
        task.setName("Quarterly report");
        task.setPriority(500);
        AtomicReference<Object> added = new AtomicReference<>();
        Task2DataManager.getInstance().addTask(task, answer(added));
        await(added);

        AtomicReference<Object> finished = new AtomicReference<>();
        Task2DataManager.getInstance().putTaskStatus((Long) added.get(), 2, 0, answer(finished));
        await(finished);
        assertEquals(added.get(), finished.get());

        TaskListGetRequestModel query = new TaskListGetRequestModel();
        query.setPage_info(new PageInfo());
        AtomicReference<Object> listed = new AtomicReference<>();
        Task2DataManager.getInstance().getTaskList(query, answer(listed));
        await(listed);
        @SuppressWarnings("unchecked")
        TaskListBean row = ((TaskCommonListBean<TaskListBean>) listed.get()).getData().get(0);
        assertEquals("Quarterly report", row.getName());
        assertEquals(2, row.getStatus());
    }

    /** Keeps what the data manager answers: the data, or the failure message. */
    private static <T> HttpInterface<T> answer(AtomicReference<Object> into) {
        return new HttpInterface<T>() {
            @Override
            public void onSuccess(T response) {
                into.set(response);
            }

            @Override
            public void onFail(String message) {
                into.set("failed: " + message);
            }
        };
    }

    private static void await(AtomicReference<Object> answer) throws InterruptedException {
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            AppRun.idle(50);
        }
        assertNotNull(answer.get());
    }
}
