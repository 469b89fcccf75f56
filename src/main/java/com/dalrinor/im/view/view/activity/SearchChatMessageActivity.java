/*
 * Searches the stored messages of one chat partner, whose id arrives as MEMBERID_TO_SEARCH, by
 * partial text. The text watcher keeps text current and switches between the hint overlay, the
 * search-for prompt and the results. Pressing search runs getData, which restarts the query at 0
 * and passes the first batch through handler to callback, where a new adapter is built. Pulling
 * for more calls loadMore after a 500 ms delay, which appends to the same lists using the shared
 * queryCond. Tapping a result posts that DBMessage on EventBus under the tag org.message.id and
 * closes the screen.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseFragmentActivity;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.view.pullListView.PullListView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/*
 * 处理和解决搜索聊天记录
 */
public class SearchChatMessageActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText search_et;
    private TextView tv_serch;
    private TextView tv_cancel, tv_search_for, tv_search_none;
    private LinearLayout ly_touming, ly_none;
    private PullListView lv_result;
    private DBBaseMember member;
    private Context _context;
    private String text = "";
    /**
     * One query condition shared by getData and loadMore. getData resets its start to 0, while
     * loadMore passes it on unchanged.
     */
    private DBMessageModel.QueryCond queryCond = new DBMessageModel.QueryCond(10);
    /**
     * msgs is what item clicks index into and msg_list backs the adapter. Both receive the same
     * rows, so a list position maps to the same message in each.
     */
    private List<DBMessage> msgs = new ArrayList<>();
    private List<DBMessage> msg_list = new ArrayList<>();
    private SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatsearch);
        // Runs before initView so member is set before any search calls member.getId(). _context
        // is set last, but only callback reads it, and that happens after a search.
        getBaseMember();
        initView();
        _context = this;
    }

    private void getBaseMember() {
        String id = getIntent().getStringExtra("MEMBERID_TO_SEARCH");
        // member stays whatever getBaseMemberInfo returns for this id, and both getData and
        // loadMore call getId on it.
        member = DBMemberModel.getInstance().getBaseMemberInfo(id);
    }

    private void initView() {
        search_et = (EditText) findViewById(R.id.edt_chatmsg_search);
        tv_serch = (TextView) findViewById(R.id.tv_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_search_for = (TextView) findViewById(R.id.search_for);
        tv_search_none = (TextView) findViewById(R.id.tv_search_none);
        ly_touming = (LinearLayout) findViewById(R.id.show_touming_ly);
        ly_none = (LinearLayout) findViewById(R.id.show_none_ly);
        lv_result = (PullListView) findViewById(R.id.plv_serach_result);
        // 一开始进入的时候显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        search_et.addTextChangedListener(watcher);
        tv_serch.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        lv_result.setOnGetMoreListener(moreListener);
        lv_result.setOnItemClickListener(clickListener);

    }

    /**
     * 实时输入框内容
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only stores the text and swaps panels; no query runs until the search button is
            // pressed.
            text = s.toString();
            if (text.equals("")) {
                ly_touming.setVisibility(View.VISIBLE);
                lv_result.setVisibility(View.GONE);
                ly_none.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                // Non-empty input shows the search-for prompt with the typed text and hides old
                // results until a new search replaces them.
                ly_touming.setVisibility(View.GONE);
                lv_result.setVisibility(View.GONE);
                ly_none.setVisibility(View.VISIBLE);
                tv_search_for.setVisibility(View.VISIBLE);
                tv_search_for.setText(String.format("搜索: \t'%s'",text));
                tv_search_none.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 获取数据的方法
     */
    private void getData() {
        if (queryCond != null) {
            // Reset to 0 so a new search starts from the first row even after load-more pages have
            // been fetched.
            queryCond.setStart(0);
        }

        DBMessageModel.getInstance().getBlurMessages(text, member.getId(), queryCond, new DMListener<List<DBMessage>>() {
            @Override
            public void onFinish(List<DBMessage> data) {
                log.w("数据库模糊查询的数据 －－－－>" + data);
                // A full batch of 10 means more rows may exist. Fewer, including an empty result,
                // turns load-more off.
                if (data.size() == 10) {
                    lv_result.setHasMore();
                } else {
                    lv_result.setNoMore();
                }
                msgs.clear();
                msgs.addAll(data);
                // The rows go through handler so the adapter and visibility changes run in
                // callback, on the looper of the thread that created handler with this activity's
                // fields.
                Message message = new Message();
                message.obj = msgs;
                message.what = 0;
                handler.sendMessage(message);
            }
        });
    }

    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            msg_list.clear();
            // Copies into msg_list rather than keeping msg.obj, which is msgs itself, so the two
            // lists stay separate objects holding the same rows.
            msg_list.addAll((List<DBMessage>) msg.obj);
            log.w("要查找的内容 ---->" + msg_list);
            // A new adapter is built per search over msg_list, so loadMore can later append to
            // msg_list and refresh this same adapter.
            adapter = new SearchResultAdapter(_context, msg_list);
            lv_result.setAdapter(adapter);
            adapter.notifyDataSetChanged(); // 刷新数据
            // An empty result swaps the list for the none panel with its no-result text. onClick
            // had already made the list visible, so this corrects it.
            if (msg_list.isEmpty() || msg_list.size() <= 0) {
                ly_touming.setVisibility(View.GONE);
                lv_result.setVisibility(View.GONE);
                ly_none.setVisibility(View.VISIBLE);
                tv_search_none.setVisibility(View.VISIBLE);
                tv_search_for.setVisibility(View.GONE);
            } else {
                ly_touming.setVisibility(View.GONE);
                ly_none.setVisibility(View.GONE);
                lv_result.setVisibility(View.VISIBLE);
            }
            return true;
        }
    };

    /**
     * Declared after callback, so callback is already assigned when this field is initialised.
     * Swapping the two declarations would pass null.
     */
    private Handler handler = new Handler(callback);


    /**
     * 是系统键盘 不可见
     *
     * @param v
     */
    private void hideSystemKeyBoard(Context mcontext, View v) {
        // Hides the soft keyboard for the window holding v; the flag 0 requests no extra hide
        // options.
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 加载更多
     */
    private PullListView.OnGetMoreListener moreListener = new PullListView.OnGetMoreListener() {
        @Override
        public void onGetMore() {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            }, 500);
        }
    };

    private void loadMore() {
        log.w(" queryCond  ==> " + queryCond);
        // Same partial-text query as getData but without resetting start, so the rows returned
        // depend on where queryCond stands after earlier queries.
        DBMessageModel.getInstance().getBlurMessages(text, member.getId(), queryCond, new DMListener<List<DBMessage>>() {
            @Override
            public void onFinish(List<DBMessage> data) {
                log.w("加载更多的数据 －－－－>" + data);
                lv_result.getMoreComplete();
                // An empty batch shows the no-more toast and disables further pulls. The pull
                // indicator is completed first in both branches.
                if (data.isEmpty()) {
                    log.w("没有数据了 －－－－>" + data);
                    ToastView.toast(SearchChatMessageActivity.this, "没有更多了", "s");
                    lv_result.setNoMore();
                } else {
                    log.w("还有数据 －－－－>" + data);
                    msg_list.addAll(data);
                    msgs.addAll(data);
                    adapter.notifyDataSetChanged();
                    // Selects the row ten before the end. For example, 20 earlier rows plus 5 new
                    // give a size of 25, so row 15 is selected.
                    lv_result.setSelection((msg_list.size() - 10));
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                hideSystemKeyBoard(this, search_et);
                // Empty text only shows a toast. Otherwise the keyboard is hidden and the list is
                // shown at once, before the query answers.
                if ((!TextUtils.isEmpty(text)) && text.length() > 0) {
                    log.w("要查找的内容 ---->" + text);
                    getData();
                    ly_touming.setVisibility(View.GONE);
                    ly_none.setVisibility(View.GONE);
                    lv_result.setVisibility(View.VISIBLE);
                } else {
                    ToastView.toast(this, "请输入要搜索的内容!");
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * ListView 的Item 点击事件
     */
    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is shifted down by one, so list position 1 opens msgs element 0. msgs
            // matches msg_list row for row, so this is the tapped message.
            DBMessage message = msgs.get(position - 1);
            log.e("posiotn-- >" + (position - 1));
            log.e("message-- >" + message);
            // The message reaches only subscribers registered with this exact tag string.
            EventBus.getDefault().post(message, "org.message.id");
            finish();
        }
    };

    private class SearchResultAdapter extends BaseAdapter {
        private Context context;
        private List<DBMessage> msgs = new ArrayList<>();

        public SearchResultAdapter(Context _context, List<DBMessage> _msgs) {
            this.context = _context;
            this.msgs = _msgs;
        }

        @Override
        public int getCount() {
            // The count follows the list passed in, which is the activity's msg_list, so appending
            // to that list and notifying is enough to grow the rows.
            return msgs.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final DBMessage message = msgs.get(position);
            ViewHolder viewHolder;

            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(SearchChatMessageActivity.this).inflate(R.layout.item_search_message, null);
                viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
                viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_search_content);
                viewHolder.rl_image_head = view.findViewById(R.id.rl_image_head);
                viewHolder.headimage_group_1 = view.findViewById(R.id.headimage_group_1);
                viewHolder.headimage_group_2 = view.findViewById(R.id.headimage_group_2);
                viewHolder.circleView = view.findViewById(R.id.circle_image_head_commen);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }


            String vid = msgs.get(position).getVid();
            String uid = msgs.get(position).getUid();

            // When both uid and vid are members, the row is shown as a one-to-one chat with vid's
            // name and face.
            if (DBMemberModel.getInstance().isMember(uid) && DBMemberModel.getInstance().isMember(vid)) {
                viewHolder.circleView.setVisibility(View.VISIBLE);
                viewHolder.rl_image_head.setVisibility(View.GONE);
                DBMember dbMember = DBMemberModel.getInstance().getInfo(vid);
                viewHolder.tvTitle.setText(dbMember.getName());
                UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView, vid);
            } else {
                // Otherwise, whichever of uid and vid is not a member is read as a group id, with
                // uid checked first.
                DBGroup dbGroup = null;
                if (!DBMemberModel.getInstance().isMember(uid)) {
                    dbGroup = DBGroupModel.getInstance().getInfo(uid);
                } else if (!DBMemberModel.getInstance().isMember(vid)) {
                    dbGroup = DBGroupModel.getInstance().getInfo(vid);
                }

                ArrayList<String> memberIdList = dbGroup.getMemberIds();
                // One member shows the group icon, and two or more show the faces of the first two
                // member ids. A null or empty list leaves the head views as the recycled row had
                // them.
                if (memberIdList != null && memberIdList.size() >= 1) {
                    if (memberIdList.size() == 1) {
                        viewHolder.circleView.setVisibility(View.VISIBLE);
                        viewHolder.rl_image_head.setVisibility(View.GONE);
                        CircleHeader.display(viewHolder.circleView, R.drawable.qun);
                    } else if (memberIdList.size() >= 2) {
                        viewHolder.circleView.setVisibility(View.GONE);
                        viewHolder.rl_image_head.setVisibility(View.VISIBLE);
                        UserInfoManager.getInstance().displayFaceImage(viewHolder.headimage_group_1, memberIdList.get(0));
                        UserInfoManager.getInstance().displayFaceImage(viewHolder.headimage_group_2, memberIdList.get(1));
                    }
                }
                viewHolder.tvTitle.setText(dbGroup.getName());
            }
            // The matched message's text forms the row's second line for both chat types.
            viewHolder.tvLetter.setText(msgs.get(position).getText());
            return view;
        }

        /**
         * Caches the row's views in the view's tag so recycled rows skip findViewById.
         */
        final class ViewHolder {
            View circleView;
            View rl_image_head;
            View headimage_group_1;
            View headimage_group_2;
            TextView tvTitle;
            TextView tvLetter;
        }
    }
}
