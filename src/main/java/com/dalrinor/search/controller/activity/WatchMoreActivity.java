/*
 * Full-page search result screen. The start method packs a keyword, a mode flag and an optional
 * serializable target into the intent. onCreate reads them back and binds the list view, then
 * initData picks a data source by flag. Modes 1 to 3 start an asynchronous search whose callback
 * object fills one adapter field and sets the list adapter. Mode 4 builds its adapter directly
 * from the target.
 */
package com.dalrinor.search.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.search.adapter.GroupSearchAdapter;
import com.dalrinor.search.adapter.MessageSearchAdapter;
import com.dalrinor.search.adapter.SearchMessageAdapter;
import com.dalrinor.search.adapter.UserSearchAdapter;
import com.dalrinor.user.UserManager;

import java.io.Serializable;

public class WatchMoreActivity extends BasicBarActivity {

    /**
     * Shared with the search callbacks, which set its adapter when results arrive, so it must be
     * bound before initData runs.
     */
    ListView listView;
    private Object target;
    private String keyWord;
    /**
     * Selects the data source in initData; it defaults to 0 when the extra is missing, which
     * matches no case and leaves the list empty.
     */
    private int fromFlag;//用来初始化

    UserSearchAdapter userAdapter = null;

    GroupSearchAdapter groupAdapter = null;

    SearchMessageAdapter messageAdapter = null; //查找包含关键字的聊天界面，并放置于ListView

    private MessageSearchAdapter resultAdapter = null; //点击查看更多聊天记录时
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_more);

        keyWord = getIntent().getStringExtra("keyWord");
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
        target = getIntent().getSerializableExtra("target");

        setTitle("搜索结果");
        // Must come before initData, because mode 4 sets the adapter right away and the other
        // modes' callbacks rely on this field.
        listView = (ListView) findViewById(R.id.lv_watchmore);
        initData();
    }

    /**
     * A non-null target that does not implement Serializable fails the cast and throws
     * ClassCastException before the activity is started.
     */
    public static void start(Context context, String keyWord, int fromFlag,Object target) {
        Intent intent = new Intent(context, WatchMoreActivity.class);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("fromFlag", fromFlag);
        if(target != null){
            intent.putExtra("target",(Serializable) target);
        }
        context.startActivity(intent);
    }
    private void initData() {
        switch (fromFlag) {
            case 1://本地查找到的用户数据
                UserManager.getInstance().getUserDataManager().search(0, keyWord, new UserSearchCallback(this));
                break;
            case 2://本地查找到的群数据
                IMGroupManager.getInstance().searchGroup(0, keyWord, new GroupSearchCallback(this));
                break;
            case 3://搜索消息,返回 SearchMessageCount数据模型为ListView适配器填充数据
                IMChatManager.getInstance().searchMsgCount(0,keyWord, new MessageSearchCallback(this));
                break;
            case 4://显示某个会话中包含关键字的消息记录
                // Any other target, including a missing one, leaves the list without an adapter.
                if(target instanceof SearchMessageCount) {
                    resultAdapter = new MessageSearchAdapter(this,((SearchMessageCount)target).getChatMessages(),((SearchMessageCount)target).getSessionId());
                    listView.setAdapter(resultAdapter);
                }
                break;
        }
    }
}
