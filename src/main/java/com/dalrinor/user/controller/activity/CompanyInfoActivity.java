/*
 * Shows the companies attached to a user and either logs in to the chosen one or switches the
 * current session to it. doActivity packs the user as JSON, plus the credentials and a mode, into
 * the Intent. onCreate unpacks these, builds the list and registers the activity with UserManager
 * as an increment-data listener. A click starts a login or a switch, and each shows a loading
 * indicator that stays up on success. userIncrementSuccess later dismisses it and opens
 * Main2Activity, and onDestroy unregisters the listener.
 */
package com.dalrinor.user.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.common.bean.CompanyInfo;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.CompanyAdapter;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.interfaces.IUserIncrementDataListener;

import okhttp3.Call;

public class CompanyInfoActivity extends UserBasicActivity implements IUserIncrementDataListener {
    //type :1->登陆时选择主体  2:切换公司
    private int type;
    private User user;
    private String username;
    private String password;
    private String titleName = "";
    private CompanyAdapter adapter;

    /**
     * Callers must pass a user that carries its company list, because initView builds the adapter
     * from it right away.
     */
    public static void doActivity(Context context, String username, String password, int type, User user) {
        Intent intentLF = new Intent(context, CompanyInfoActivity.class);
        intentLF.putExtra("user", JSONUtils.toJson(user));
        intentLF.putExtra("username", username);
        intentLF.putExtra("password", password);
        intentLF.putExtra("type", type);
        context.startActivity(intentLF);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_company_info);

        user = JSONUtils.fromJson(getIntent().getStringExtra("user"), User.class);
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        // If the type extra is missing it defaults to 1, so the screen behaves as the login-time
        // selection.
        type = getIntent().getIntExtra("type", 1);

        if (type == 1) {
            titleName = "选择主体";
        } else {
            titleName = "切换主体";
        }

        initView();

        // This registration must pair with the unregister in onDestroy. userIncrementSuccess is
        // how this screen learns that a login or switch has finished.
        UserManager.getInstance().register(this);
    }

    private void initView() {
        ((TextView) getView(R.id.toolbar_title)).setText(titleName);

        ListView listView = (ListView) findViewById(R.id.lv_company);
        if (type == 1) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.item_company_info_head, null);
            TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
            tvTitle.setText("您的账号属于多主体");
            // The header is added only in mode 1 and is not selectable, so in that mode list
            // positions shift by one.
            listView.addHeaderView(headerView, null, false);
        }

        adapter = new CompanyAdapter(CompanyInfoActivity.this, user.getCompanyInfo());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asking the parent's adapter rather than the field lets the header-wrapping
                // adapter handle the shifted position: with the header present, position 1 is the
                // first company.
                CompanyInfo companyInfo = (CompanyInfo) parent.getAdapter().getItem(position);
                if (type == 1) {
                    loginByCompany(companyInfo);
                } else {
                    switchCompany(companyInfo);
                }
            }
        });
    }

    private void loginByCompany(CompanyInfo companyInfo) {
        showLoading(false);
        UserManager.getInstance().getUserDataManager().login(username, password,
                companyInfo.getCompanyId(), new HttpCallBack<User>() {
                    @Override
                    public void onError(Call request, Exception e) {
                        dismissLoading();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(User response) {
                        // A non-null response leaves the loading indicator showing;
                        // userIncrementSuccess dismisses it later.
                        if (response == null) {
                            dismissLoading();
                            ToastUtils.showToast("登录失败");
                        }
                    }
                });
    }

    private void switchCompany(final CompanyInfo companyInfo) {
        showLoading(false);
        //切换到当前公司
        if (companyInfo.getCompanyId().equals(UserManager.getInstance().getCompanyId() + "")) {
            dismissLoading();
            String name = UserManager.getInstance().getCompanyOrganizationTitle();
            ToastUtils.showToast("当前已经是该" + name);
            return;
        }

        // For a switch only the company id is sent; the username and password are passed as null.
        UserManager.getInstance().getUserDataManager().swithCompany(null, null,
                companyInfo.getCompanyId(), new HttpCallBack<User>() {
                    @Override
                    public void onError(Call request, Exception e) {
                        dismissLoading();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(User response) {
                        if (response == null) {
                            dismissLoading();
                            ToastUtils.showToast("登录失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops further increment callbacks from reaching a destroyed
        // activity.
        UserManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void userIncrementSuccess() {
        // Mode 1 opens the main screen at once; any other mode waits 4000 ms on a Handler before
        // doing the same.
        if (type == 1) {
            dismissLoading();
            startActivity(new Intent(CompanyInfoActivity.this, Main2Activity.class));
            finish();
        } else {
            //切换公司后延迟4秒再进入主界面
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    dismissLoading();
                    Intent it = new Intent(CompanyInfoActivity.this, Main2Activity.class);
                    startActivity(it);
                    finish();
                    return false;
                }
            }).sendEmptyMessageDelayed(0, 4 * 1000);
        }
    }
}
