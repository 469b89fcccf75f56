/*
 * Shows a list of five mailbox choices and records the tapped one as the login type. The fragment
 * gives its label array and the attached activity to MailChoiceAdapter and registers itself as the
 * click listener. On each tap, MailLoginManager receives the row index. The visibility hooks from
 * MailSettingBaseFragment only log or do nothing here.
 */
package com.dalrinor.mail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.mail.adapter.MailChoiceAdapter;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.view.DividerItemDecoration;
import com.telnozo.utils.log;

/**
 * 选择邮箱
 */
public class MailChoiceFragment extends MailSettingBaseFragment implements MailChoiceAdapter.MyItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Overwritten by each newInstance call, so it holds only the most recently created instance.
     */
    private static MailChoiceFragment fragment;
    private MailChoiceAdapter mailChoiceAdapter;
    private Activity activity;
    /**
     * Row order matters, because a label's index in this array is the value passed on as the login
     * type.
     */
    private String[] ListStr = new String[]{"腾讯企业邮箱","QQ邮箱", "163邮箱", "126邮箱", "其他邮箱" };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        log.i("onAttach");
        this.activity = activity;
    }

    public static MailChoiceFragment newInstance() {
        fragment = new MailChoiceFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_choiced_mail,null);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),1));
        mailChoiceAdapter = new MailChoiceAdapter(ListStr,activity);
        recyclerView.setAdapter(mailChoiceAdapter);
        mailChoiceAdapter.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(View view, int postion) {
        // The row index is stored unchanged, so tapping the third row sets login type 2.
        MailLoginManager.getInstance().setLoginType(postion);
    }

    @Override
    public void onVisible() {
        Log.e("TAG","MailChoiceFragment");
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public Object getChilderViewData() {
        return null;
    }
}
