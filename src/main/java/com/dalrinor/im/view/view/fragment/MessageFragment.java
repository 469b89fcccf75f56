/*
 * Hosts two child tabs, a session list and a mail list, in container_message and switches between
 * them with hide/show child transactions. lastTabIndex remembers the visible tab so that selectTab
 * can hide it before showing the target. Tab 0 is selected each time the view is created.
 */
package com.dalrinor.im.view.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.mail.fragment.MailFragment;

public class MessageFragment extends BaseFragment {

    /**
     * The tab fragments are fetched once, when this fragment is constructed, and the same objects
     * are reused for every selection.
     */
    private Fragment[] tabs = {SessionFragment.getInstance(), MailFragment.getInstance()};

    private int lastTabIndex = 0;


    public static MessageFragment newInstance(int position) {
        MessageFragment mf = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        mf.setArguments(args);
        return mf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);

        selectTab(0);
        return view;
    }

    /**
     * 选择 Tab
     *
     * @param position Tab 位置
     */
    public void selectTab(int position) {
        // Positions of tabs.length or more are ignored.
        if (position < tabs.length) {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();
            // The previous tab is hidden only if added. The target is then shown if already
            // added, otherwise added to container_message.
            if (tabs[lastTabIndex].isAdded()) {
                transaction.hide(tabs[lastTabIndex]);
            }

            Fragment showFragment = tabs[position];
            if (showFragment.isAdded()) {
                transaction.show(showFragment);
            } else {
                transaction.add(R.id.container_message, showFragment);
            }
            transaction.commit();
            // Updated after the commit so that the next call hides this tab.
            lastTabIndex = position;
        }
    }
}
