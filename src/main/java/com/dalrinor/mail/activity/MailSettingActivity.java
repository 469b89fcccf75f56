/*
 * Hosts four mail-setup fragments in one container and shows one at a time by hiding the previous
 * fragment and showing or adding the next. setTabShow is the entry point: it switches the
 * fragment, hides the keyboard and rebuilds the action bar for that index. The back buttons and
 * the Login action in the action bar move between tabs or start a login with the manual-settings
 * data. The manual fragment reads the login fragment's typed account through getLonginAccountPwd.
 * The activity subscribes to EventBus and finishes when an event with the mail init success tag
 * arrives.
 */
package com.dalrinor.mail.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.mail.fragment.MailChoiceFragment;
import com.dalrinor.mail.fragment.MailLoginFragment;
import com.dalrinor.mail.fragment.MailManualSettingFragment;
import com.dalrinor.mail.fragment.MailRegisterFragment;
import com.dalrinor.mail.fragment.MailSettingBaseFragment;
import com.dalrinor.mail.manager.MailLoginManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MailSettingActivity extends BaseActionBarActivity implements View.OnClickListener {
    /**
     * Each fragment is tagged with this prefix plus its index in tabs, so restored copies can be
     * found by tag after recreation.
     */
    private static final String TAB_TAG_PREFIX = "mail_setting_tab_";

    /**
     * Index into tabs of the fragment shown last; selectTab hides that fragment before it shows
     * the next one.
     */
    private int lastTabIndex = 0;

    private MailSettingBaseFragment mailLoginFragment = MailLoginFragment.newInstance();
    private MailSettingBaseFragment mailChoiceFragment = MailChoiceFragment.newInstance();
    private MailSettingBaseFragment mailRegisterFragment = MailRegisterFragment.newInstance();
    private MailSettingBaseFragment mailManualSettingFragment = MailManualSettingFragment.newInstance();

    /**
     * The array order fixes the tab indices: 0 register, 1 choice, 2 login, 3 manual settings. The
     * setTabShow calls and the initActionbar cases depend on these positions.
     */
    private MailSettingBaseFragment[] tabs = {mailRegisterFragment, mailChoiceFragment, mailLoginFragment, mailManualSettingFragment};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mail_setting);
        EventBus.getDefault().register(this);
        // After recreation the FragmentManager re-adds the old fragments, but the fields hold new
        // instances. Removing the old ones by tag keeps them from staying in the container next to
        // the new ones.
        if (savedInstanceState != null) {
            FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_TAG_PREFIX + i);
                if (restored != null) {
                    removeTransaction.remove(restored);
                }
            }
            removeTransaction.commit();
        }
        // Always starts on tab 0, including after a restore.
        setTabShow(0);
    }


    /**
     * 显示对应fragment
     *
     * @param position
     */
    public void selectTab(int position) {
        // Positions at or above tabs.length are ignored and leave lastTabIndex unchanged.
        if (position < tabs.length) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Only a visible previous fragment gets onInvisible and is hidden. Reselecting the
            // current index hides and shows it again in the same transaction, so it gets
            // onInvisible and then onVisible.
            if (tabs[lastTabIndex].isVisible()) {
                tabs[lastTabIndex].onInvisible();
                fragmentTransaction.hide(tabs[lastTabIndex]);
            }
            MailSettingBaseFragment showFragment = tabs[position];
            // An added fragment is shown and notified. A first-time fragment is only added and
            // does not get onVisible here, so each fragment must set itself up in onCreateView.
            if (showFragment.isAdded()) {
                fragmentTransaction.show(showFragment);
                showFragment.onVisible();
            } else {
                fragmentTransaction.add(R.id.container_mail, showFragment, TAB_TAG_PREFIX + position);
            }
            fragmentTransaction.commit();
            lastTabIndex = position;
        }
    }

    /**
     * Order: switch the fragment, hide the keyboard, then rebuild the action bar for the same
     * index.
     */
    public void setTabShow(int mpos) {
        selectTab(mpos);
        hideSoftInput();
        initActionbar(mpos);
    }

    /**
     * Builds a DBAccount from the login tab's current, untrimmed account and password fields. The
     * manual tab uses it to prefill its form.
     */
    public DBAccount getLonginAccountPwd() {
        return (DBAccount) mailLoginFragment.getChilderViewData();
    }

    /**
     * Replaced on every initActionbar call, so it holds only the configuration for the latest tab.
     */
    private ActionMenuManager actionMenuManager = null;

    /**
     * Back targets: tab 0 finishes the activity, tabs 1 and 2 return to 0, and tab 3 returns to 2
     * (login). An index outside 0 to 3 leaves the action bar as it was.
     */
    private void initActionbar(int mpos) {
        switch (mpos) {
            case 0:
                actionMenuManager = new ActionMenuManager();
                actionMenuManager.setText("哨子邮件")
                        .setRightText("", null)
                        .setBackText("返回")
                        .setBack(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                break;
            case 1:
                actionMenuManager = new ActionMenuManager();
                actionMenuManager.setText("添加帐号")
                        .setBackText("返回")
                        .setBack(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTabShow(0);
                            }
                        })
                        .setRightText("", null);
                break;
            case 2:
                actionMenuManager = new ActionMenuManager();
                actionMenuManager.setText("邮箱登录")
                        .setBackText("返回")
                        .setBack(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTabShow(0);
                            }
                        })
                        .setRightText("", null);
                break;
            case 3:
                actionMenuManager = new ActionMenuManager();
                actionMenuManager.setText("手动设置")
                        .setBackText("返回")
                        .setBack(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTabShow(2);
                            }
                        })
                        .setRightText("登录", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getChilderViewData returns null when a port is not a number,
                                // after showing a toast, so a login is attempted only with a fully
                                // parsed account.
                                DBAccount dbAccount = (DBAccount) mailManualSettingFragment.getChilderViewData();
                                if (dbAccount != null) {
                                    MailLoginManager.getInstance().loginAccount(MailSettingActivity.this, dbAccount);
                                }
                            }
                        });
                break;
        }

    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * getCurrentFocus returns null when no view has focus, and the resulting exception is caught
     * here, so a tab switch still completes.
     */
    public void hideSoftInput() {
        try {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any event posted with this tag closes the whole setup screen.
     */
    @Subscriber(tag = "com.dalrinor.mail.init.success")
    public void loginStatue(ServiceEvents serviceEvents) {
        finish();
    }
}
