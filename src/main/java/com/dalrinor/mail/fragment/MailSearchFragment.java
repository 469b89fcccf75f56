/*
 * Dialog fragment that searches local mail by keyword and lists the hits. A keyword posted on the
 * EventBus under tag "mail_search" shows the loading view and queries the mail info model, with
 * MailSearchListener taking the result; an empty keyword clears the list on the UI thread instead.
 * Mail delete events rerun the last search. Read and star events update the matching entries in
 * mailInfos through PlaceholderManager. mailInfos is the list the adapter shows, and it is also
 * passed to the detail screen when an item is clicked.
 */
package com.dalrinor.mail.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail2.widget.LoadFrameLayout;
import com.dalrinor.mail.ui.adapter.MailListAdapter;
import com.dalrinor.mail.edit.PlaceholderManager;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MailSearchFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener{

    private ListView listView;
    MailListAdapter adapter;
    private String keyword;
    LoadFrameLayout loadFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_search_mail,null);
        initViews(view);
        logSearchEvent();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void logSearchEvent(){
        CommonUtils.postEventObject("","mail_search");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the adapter. The detail screen then gets the chosen id together
        // with the whole mailInfos list.
        DBMailInfo mailInfo = (DBMailInfo) parent.getAdapter().getItem(position);
        MailDetailActivity.startMailDetail(getActivity(),mailInfo.getId(),false,mailInfos,false);
    }

    @Subscriber(tag = "mail_search")
    public void getSearchData(String keyword) {
        this.keyword = keyword;
        loadFrameLayout.showLoading();
        searchMails();
    }

    private void searchMails() {
        if (!TextUtils.isEmpty(keyword)) {
            // The pager item's position is passed to the query as the account id.
            int account_id = FragmentPagerItem.getPosition(getArguments());
            MailFacade.getDatabaseManager().getDBMailInfoModel().getAll(keyword.trim(),account_id,new MailSearchListener(this));
        } else {
            // Posted to the UI thread because this path can be reached from getSearchData on the
            // posting thread.
            getActivity().runOnUiThread(new ClearResultRunnable(this));
        }
    }

    /**
     * The Handler is created on the thread that builds the fragment, and SearchResultHandler
     * decides what each message does.
     */
    private Handler.Callback handlerCallback = new SearchResultHandler(this);
    Handler handler = new Handler(handlerCallback);

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailDelete")
    public void noticeMailDelete(Object object){
        searchMails();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailRead")
    public void noticeMailRead(DBMailInfo mailInfo){
        // Passes the single mail that was read; noticeMailReadAll passes null instead.
        PlaceholderManager.getInstance().updateSeenState(mailInfo,mailInfos,adapter,false,1);
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailRead_All")
    public void noticeMailReadAll(Object object){
        PlaceholderManager.getInstance().updateSeenState(null,mailInfos,adapter,false,1);
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailStar")
    public void noticeMailStar(DBMailInfo mailInfo){
        PlaceholderManager.getInstance().updateFlaggedState(mailInfo,mailInfos,adapter,false);
    }

    /**
     * The same instance is given to the adapter and to the detail screen.
     */
    ArrayList<DBMailInfo> mailInfos = new ArrayList<DBMailInfo>();

    private void initViews(View view) {
        loadFrameLayout = (LoadFrameLayout)view.findViewById(R.id.parent_framelayout);
        listView = (ListView) view.findViewById(R.id.search_listview);
        adapter = new MailListAdapter(mailInfos,getActivity());
        adapter.setShowFolderName(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }
}
