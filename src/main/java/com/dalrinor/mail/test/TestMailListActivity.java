/*
 * A test screen that shows mails from the shared mail list manager in a plain list. onCreate
 * inflates the layout, attaches the adapter, registers listeners on the manager singleton and then
 * asks it to load. Edit-mode changes and select-all toggles only redraw the adapter. A completed
 * edit reloads the current folder's mails on the message thread and hands them to the adapter on
 * the UI thread.
 */
package com.dalrinor.mail.test;

import android.os.Bundle;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailCheckAllListener;
import com.dalrinor.mail.listener.MailEditableListener;
import com.dalrinor.mail.manager.MailBottomManager;
import com.dalrinor.mail.manager.MailListManager;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail.manager.MailSelectedManager;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;

import java.util.ArrayList;
import java.util.List;

public class TestMailListActivity extends BaseActionBarActivity{

    private ListView mailListView;
    private  List<DBMailInfo> itemListData;
    private TestMailAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_maillist);
        // Listeners are registered before load is requested, so any callback the load triggers
        // already has a listener.
        initView();
        initListener();
        initData();
    }

    private void initView(){
        mailListView = (ListView) findViewById(R.id.mail_listview);
        itemListData = new ArrayList<>();
        itemAdapter = new TestMailAdapter(itemListData,this);
        mailListView.setAdapter(itemAdapter);

    }
    private void initData(){
        MailListManager.getInstance().load();
    }
    private void initListener(){
        // All three sync handlers are empty, so header, body and failure events change nothing on
        // this screen.
        MailListManager.getInstance().setListener(new MailSyncCallback() {
            @Override
            public void onHeader(final String folderName, int action, final List<DBMailInfo> dbMailInfoList) {

            }

            @Override
            public void onBody(String folderName, int action, List<DBMailInfo> dbMailInfos) {

            }

            @Override
            public void onFail(String error) {

            }
        });

        // Registered with this activity passed as the first argument; entering or cancelling edit
        // mode only redraws, and only completing an edit reloads the data.
        MailListManager.getInstance().addEditableListener(this, new MailEditableListener() {
            @Override
            public void onEdit() {
                itemAdapter.setUpdate();
            }

            @Override
            public void onCancel() {
                itemAdapter.setUpdate();
            }

            @Override
            public void onComplete() {
                updateAdapter();
            }
        });

        MailListManager.getInstance().setCheckAllListener(new MailCheckAllListener() {
            @Override
            public void onChecked() {
                MailManager.log("check");
                // Selects by id only the mails the adapter holds right now. For example, with 20
                // rows loaded, 20 ids are added, even if the folder holds more.
                List<DBMailInfo> list = itemAdapter.getList();
                List<String> ids = new ArrayList<>();
                for (DBMailInfo dbMailInfo : list) {
                    ids.add(dbMailInfo.getId());
                }
                MailManager.log("ids add");
                MailSelectedManager.getInstance().add(ids);
                itemAdapter.setUpdate();
                MailManager.log("check success"+":"+ids.size());
            }

            @Override
            public void onUnChecked() {
                // Clears the whole selection, not just the rows on screen.
                MailSelectedManager.getInstance().clear();
                itemAdapter.setUpdate();
            }
        });
    }
    private void updateAdapter(List<DBMailInfo> list){
        itemAdapter.setUpdate(list);
    }

    private void updateAdapter(){
        //后台线程加载
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                // The folder is read when the task runs, not when it is queued, so a folder switch
                // made in between is picked up.
                String folderId = MailListManager.getInstance().getFolderSwitcher().getRelationId();

                // Final so the UI-thread runnable can capture it; the fetch runs on the message
                // thread so the UI thread does not wait on it.
                final List<DBMailInfo> list = MailListManager.getInstance().getList(folderId);

                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        // Runs on the UI thread because the adapter backs the visible list; the
                        // old items are cleared before the reloaded list is passed in.
                        itemAdapter.getList().clear();
                        itemAdapter.setUpdate(list);
                        // The bottom dialog is dismissed only after the new data reaches the
                        // adapter.
                        MailBottomManager.getInstance().dismissDialog();
                    }

                });
            }
        });
    }
}
