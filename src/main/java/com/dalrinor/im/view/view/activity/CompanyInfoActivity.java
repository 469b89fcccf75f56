/*
 * Lets a user whose account spans several companies pick one and finish logging in with it. The
 * JSON user, username and password arrive in the intent, and tapping a company passes them with
 * its company id to LoginPresenter. The presenter answers through the LoginViewInterface methods
 * here to show or hide progress, show toasts, or move on to the main screen. Credentials reach
 * ConfigStore only when intoMain is called.
 */
package com.dalrinor.im.view.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.bean.CompanyInfo;
import com.dalrinor.common.bean.User;
import com.dalrinor.im2.controller.adapter.CompanyAdapter;
import com.dalrinor.im.presenter.LoginPresenter;
import com.dalrinor.im.presenter.LoginPresenterImpl;
import com.dalrinor.im.view.view.viewimpl.LoginViewInterface;
import com.dalrinor.utils.ConfigStore;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

public class CompanyInfoActivity extends BaseActionBarActivity implements LoginViewInterface {
    private User user;
    private String username;
    private String password;
    private CompanyAdapter adapter;
    private NativePlugin plugin;
    private LoginPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        String json = getIntent().getStringExtra("user");
        // Gson rebuilds the User from the "user" extra, and its company list feeds the adapter in
        // initView.
        user = new Gson().fromJson(json, User.class);
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        plugin = new NativePlugin(this);
        presenter = new LoginPresenterImpl(this);
        initAction();
        initView();
    }


    private void initAction() {
        // actionMenuManager is not declared in this class; the one inherited from
        // BaseActionBarActivity is used.
        actionMenuManager.setBack().setText("选择企业");
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.lv_company);
        // The header row gets its own do-nothing click handler and is added before setAdapter.
        View view = LayoutInflater.from(this).inflate(R.layout.item_company_info_head, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        listView.addHeaderView(view);
        adapter = new CompanyAdapter(this, user.getCompanyInfo());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through parent.getAdapter() because the header shifts
                // positions: position 0 is the header, and the wrapping adapter maps position 1 to
                // the first company.
                CompanyInfo companyInfo = (CompanyInfo) parent.getAdapter().getItem(position);
                login(companyInfo);
            }
        });
    }

    /**
     * 通过所属公司请求登陆接口
     *
     * @param companyInfo
     */
    private void login(CompanyInfo companyInfo) {
        String companyId = companyInfo.getCompanyId();
        presenter.login(username, password, companyId);
    }


    /**
     * Called only from intoMain, so a login that never succeeds never overwrites stored
     * credentials.
     */
    private void saveConfig() {
        ConfigStore.getInstance().saveUserName(username);
        ConfigStore.getInstance().savePassWord(password);
    }

    @Override
    public void showProgress() {
        if (plugin != null) {
            plugin.showDialog(this, "");
        }
    }

    @Override
    public void hideProgress() {
        if (plugin != null) {
            if (plugin.isShowing()) {
                plugin.dimissDialog();
            }
        }
    }

    @Override
    public void intoMain() {
        // Saves credentials, opens the main screen and closes this one, then posts "login_success"
        // for other listeners.
        saveConfig();
        Intent it = new Intent(this, Main2Activity.class);
        startActivity(it);
        finish();
        Utils.postEvent("login_success");
    }

    @Override
    public void showToast(String msg) {
        ToastView.toast(this, msg, "s");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception thrown while closing the dialog during teardown is caught and ignored.
        try {
            if (plugin != null) {
                if (plugin.isShowing()) {
                    plugin.dimissDialog();
                }
            }
        } catch (Exception e) {
        }
    }

}
