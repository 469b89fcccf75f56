package com.dalrinor.mail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.fragment.MailMsgFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One mail list page per folder of the list given to setUpdate.
 */
public class MailFragmentAdapter extends FragmentStatePagerAdapter {

    private List<FolderSwitcher> folders = new ArrayList<>();

    public MailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setUpdate(List<FolderSwitcher> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return new MailMsgFragment();
    }

    @Override
    public int getCount() {
        return folders.size();
    }
}
