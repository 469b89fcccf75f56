/*
 * Contact search panel with an alphabetical side bar, used for picking mail recipients. The host
 * sets a ScrollView, lets the view be created, and then calls searchPersons. A non-empty keyword
 * runs searchUserContainMail through the user data manager. The results go to
 * SearchPersonDataListener along with the ids to exclude and the visibility callback.
 */
package com.dalrinor.mail.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.user.UserManager;
import com.dalrinor.view.CustomerListView;
import com.dalrinor.view.sortListView.PinyinComparator;
import com.dalrinor.view.sortListView.SideBar;
import com.dalrinor.view.sortListView.SortListAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人的fragment
 */

public class SearchItemPerson extends BaseFragment {
    /**
     * Holds names for the listeners; it starts empty and is filled only by code outside this
     * class.
     */
    ArrayList<String> selectedNames = new ArrayList<>();
    SortListAdapter2 adapter;
    /**
     * Set only by the one-argument constructor; otherwise it stays 0.
     */
    int type = 0;
    /**
     * A PinyinComparator, created fresh on each initView call.
     */
    PinyinComparator sideBarHelper;
    CustomerListView customerList;
    private SideBar sideBar;
    private TextView dialogText;
    private ScrollView scrollView;

    public SearchItemPerson() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_select_person_fragment, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        sideBarHelper = new PinyinComparator();
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialogText = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        // Letter touches on the side bar go to SearchPersonLetterListener, and list taps go to
        // SearchPersonClickListener.
        sideBar.setOnTouchingLetterChangedListener(new SearchPersonLetterListener(this));
        customerList = (CustomerListView) view.findViewById(R.id.country_lvcountry);
        // setScrollView must be called before the view is created, or null is passed to the list
        // here.
        customerList.setScrollview(scrollView);
        customerList.setOnItemClickListener(new SearchPersonClickListener(this));
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * The system recreates fragments through the no-argument constructor, so type falls back to 0
     * after recreation.
     */
    @SuppressLint("ValidFragment")
    public SearchItemPerson(int type) {
        this.type = type;
    }

    public void searchPersons(String keyword, List<String> exceptUserIds, MailSendVisOrGon listener) {
        doSearch(keyword, exceptUserIds, listener);
    }

    private void doSearch(String keyword, List<String> exceptUserIds, MailSendVisOrGon listener) {
        // An empty or null keyword hides the results through the callback without searching.
        if (keyword == null || keyword.equals("")) {
            listener.show(false);
            return;
        }
        // Results arrive asynchronously in SearchPersonDataListener, which also receives the
        // exclusion list and the callback.
        UserManager.getInstance().getUserDataManager().searchUserContainMail(0, keyword, new SearchPersonDataListener(this, exceptUserIds, listener));
    }

    /**
     * Receives a show or hide flag; it is sent false when the keyword is empty.
     */
    public interface MailSendVisOrGon {
        void show(boolean isShow);
    }
}
