package com.dalrinor.mail.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.mail.fragment.MailSearchFragment;

import org.simple.eventbus.EventBus;

/**
 * 邮件搜索: one MailSearchFragment per tab, the tab's position choosing what the keyword is matched
 * against (0 sender or subject, 1 recipient, 2 subject). Each change of the keyword is posted to
 * them under the "mail_search" tag.
 */
public class MailSearchActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_search);
        findViewById(R.id.search_cancel).setOnClickListener(new CloseClickListener(this));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("全部", MailSearchFragment.class)
                .add("收件人", MailSearchFragment.class)
                .add("主题", MailSearchFragment.class)
                .create());
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

        EditText searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EventBus.getDefault().post(s.toString(), "mail_search");
            }
        });
    }
}
