/*
 * Hosts the mailbox pages in a pager, beside an embedded search fragment. onCreateView adds the
 * search fragment and wires the views. It then starts one background task that prepares the
 * folders and posts an empty message, and the handler applies the folder list to the pager
 * adapter. EventBus drives later changes: a login success event reruns the same load, and a drawer
 * click swaps the last folder page and jumps to the chosen page. Registration happens in
 * onCreateView and is undone in onDestroy.
 */
package com.dalrinor.mail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.mail.adapter.MailFragmentAdapter;
import com.dalrinor.mail.bean.FolderEvent;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.utils.MailThreadManager;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.LinkViewPager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 邮箱主界面
 */
public class MailFragment extends Fragment {


    private LinkViewPager viewPager;
    private MailFragmentAdapter mailFragmentAdapter;
    private Main2Activity mainActivity;
    private LinearLayout mail_select;
    private LinearLayout search_back;
    /**
     * Holds the folders handed to the pager adapter; both the handler and the drawer-click handler
     * read it.
     */
    List<FolderSwitcher> mailBaseFolderList = new ArrayList<>();
    private int position = 0;
    private MailSearchFragment mailSearchFragment = new MailSearchFragment();

    private Handler.Callback callback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // An empty list leaves the pager untouched, so no adapter is set on it until folders
            // exist.
            if (mailBaseFolderList == null || mailBaseFolderList.size() <= 0) {

            } else {
                mailFragmentAdapter.setUpdate(mailBaseFolderList);
                viewPager.setAdapter(mailFragmentAdapter);
            }
            return true;
        }
    };

    /**
     * The handler is created with the fragment, so messages run on the looper of the constructing
     * thread, normally the main thread. The background task only posts to it.
     */
    Handler handler = new Handler(callback);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail, null);
        Utils.addFragment(getActivity(), savedInstanceState, R.id.search_container, mailSearchFragment);
        findView(view);
        initListOnclick();
        EventBus.getDefault().register(this);
        return view;
    }

    public void findView(View view) {
        viewPager = (LinkViewPager) view.findViewById(R.id.mailViewpage);
        viewPager.setPageMargin(20);
        viewPager.setScrollable(false);
        mailFragmentAdapter = new MailFragmentAdapter(getChildFragmentManager());
        mainActivity = (Main2Activity) getActivity();
        mail_select = (LinearLayout) view.findViewById(R.id.mail_select);
        search_back = (LinearLayout) view.findViewById(R.id.search_back);
        search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mail_select.setVisibility(View.GONE);
                hideSoftInput();
            }
        });
    }

    private void setFolder() {
    }

    private void initListOnclick() {
        // Folder preparation runs off the main thread, and the handler message brings control back
        // to update the views.
        MailThreadManager.getInstance().executenewSingleThreadExecutor(new Runnable() {
            @Override
            public void run() {
                setFolder();
                handler.sendEmptyMessage(0);
            }
        });

    }

    public static MailFragment getInstance() {
        MailFragment mailFragment = new MailFragment();
        return mailFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void hideSoftInput() {
        try {
            // 隐藏软键盘
            InputMethodManager im = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The resulting exception is
            // caught below, so in that case nothing is hidden.
            im.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus()
                            .getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录成功后初始化数据
     */
    @Subscriber(tag = "mail_message_sucess")
    public void loginStatue(ServiceEvents events) {
        initListOnclick();
    }

    /***
     * 设置选中文件夹
     */
    @Subscriber(tag = "mail_drawer_item_onclick")
    public void drawerItemOnclick(FolderEvent event) {
        int position = event.getPosition();
        int count = mailFragmentAdapter.getCount();
        if (count <= 0) {
            return;
        }
        // The chosen folder always goes into the last page. set needs the list to hold at least
        // count entries, or it throws.
        mailBaseFolderList.set(count - 1, event.getFolderSwitcher());
        mailFragmentAdapter.setUpdate(mailBaseFolderList);
        // An index at or past count is lowered to count, e.g. position 7 with 3 pages becomes 3.
        if (position >= count) {
            position = count;
        }
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
    }
}
