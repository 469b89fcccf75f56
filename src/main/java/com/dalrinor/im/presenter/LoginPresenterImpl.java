/*
 * Drives the login screen by checking credentials, choosing a company, logging in and then syncing
 * contact data in a fixed chain. getUserConfig uses the number of companies to decide whether to
 * open a chooser, log straight in or show a toast. login stores the user and starts the chain
 * getUser, then getDept, then getUserDept, then the leader increment; each step starts only after
 * the previous one succeeds. Any failure along the chain hides the progress indicator and shows
 * the error.
 */
package com.dalrinor.im.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.CompanyInfo;
import com.dalrinor.common.bean.User;
import com.dalrinor.common.db.model.CommonDBManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.bean.DBOrgInfoMember;
import com.dalrinor.im.manager.IMLogin;
import com.dalrinor.im.model.LoginModel;
import com.dalrinor.im.model.LoginModelImpl;
import com.dalrinor.im.view.view.activity.CompanyInfoActivity;
import com.dalrinor.im.view.view.activity.ResetPassWordActivity;
import com.dalrinor.im.view.view.viewimpl.LoginViewInterface;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginModel model;
    private User user;
    private LoginViewInterface viewInterface;

    public LoginPresenterImpl(LoginViewInterface _viewInterface){
        model = new LoginModelImpl();
        viewInterface = _viewInterface;
    }

    @Override
    public void getUserConfig(final String username, final String password) {
        try {
            // Progress is shown before the request. Every branch below hides it except the
            // single-company branch, which leaves that to login.
            viewInterface.showProgress();
            UserInfoManager.getInstance().getUserConfig(username, password, new HttpInterface<HttpResponse<User>>() {
                @Override
                public void onSuccess(HttpResponse<User> response) {
                    if (response.isSuccess()) {//获取用户配置信息成功
                        User data = response.getData();
                        log.e("data:" + data.toString());
                        // The user, serialized with Gson, travels to CompanyInfoActivity as an
                        // extra together with the username and password.
                        if (data.getCompanyInfo().size() > 1) {//发现多个公司
                            Context context = WActivityManager.getInstance().currentActivity();
                            Intent it = new Intent(context, CompanyInfoActivity.class);
                            it.putExtra("user", new Gson().toJson(data));
                            it.putExtra("username",username);
                            it.putExtra("password",password);
                            context.startActivity(it);
                            viewInterface.hideProgress();
                        } else if (data.getCompanyInfo().size() == 1) {//只有一家公司，则默认登录这家公司
                            CompanyInfo companyInfo = data.getCompanyInfo().get(0);
                            login(username, password, companyInfo.getCompanyId());
                        } else {//没有加入任何公司
                            ToastView.toast(WActivityManager.getInstance().currentActivity(), "没有加入任何公司", "s");
                            viewInterface.hideProgress();
                        }
                    } else {
                        // Numeric server codes choose the reaction: 1280000 shows a toast, 1280001
                        // and 1280003 open the recover-password dialog, and any other code shows
                        // the server's msg.
                        if (response.getCode() == 1280000) {//用户名错误
                            ToastView.toast(WActivityManager.getInstance().currentActivity(), "用户名错误", "s");
                        } else if (response.getCode() == 1280001) {//密码错误
                            showFindPassWordDialog(username,"密码错误");
                        } else if (response.getCode() == 1280003) {//用户名或密码错误
                            showFindPassWordDialog(username,"用户名或密码错误");
                        } else {
                            ToastView.toast(WActivityManager.getInstance().currentActivity(), response.getMsg(), "s");
                        }
                        viewInterface.hideProgress();
                    }
                }

                @Override
                public void onFail(String error) {
                    viewInterface.hideProgress();
                    viewInterface.showToast(error);
                }
            });
        } catch (Exception e) {
            viewInterface.hideProgress();
            viewInterface.showToast(e.getMessage());
        }
    }

    /**
     * Builds a two-button dialog. The first button closes it; the second opens
     * ResetPassWordActivity with the username passed as phone_num, then closes it.
     */
    private void showFindPassWordDialog(final String username, String content) {
        final NormalDialog dialogDelete = Utils.dialog(viewInterface.getActivity(),content);
        dialogDelete.btnText("确定","找回密码")
                .btnTextColor(Color.parseColor("#218dff"), Color.parseColor("#218dff"))
                .setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialogDelete.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                Intent intent = new Intent(viewInterface.getActivity(), ResetPassWordActivity.class);
                                intent.putExtra("phone_num",username);
                                viewInterface.getActivity().startActivity(intent);
                                dialogDelete.dismiss();
                            }
                        });
        dialogDelete.show();
    }

    public void login(String userName, String pwd, String companyId) {

        viewInterface.showProgress();

        UserInfoManager.getInstance().login(userName, pwd, companyId, new HttpInterface<User>() {
            @Override
            public void onSuccess(User data) {
                if (data != null) {
                    // uid is copied from id before the user is handed on, so readers of getUid see
                    // the server id.
                    data.setUid(data.getId());
                    IMLogin.getInstance().setUser(data);
                    // The company list is replaced with an empty one after IMLogin receives the
                    // user and before saving under the key user, so what is saved holds no
                    // companies.
                    data.setCompanyInfo(new ArrayList<CompanyInfo>());
                    WApplication.spLogin.setObject("user", data);
                    user = data;
                    // The common database is initialized and the cache cleared before getUser
                    // starts the sync chain.
                    CommonDBManager.getInstance().initDB();
                    //清除缓存
                    UserInfoManager.getInstance().clearCache();
                    getUser();
                } else {
                    viewInterface.hideProgress();
                    viewInterface.showToast("登录失败");
                }
            }

            @Override
            public void onFail(String error) {
                viewInterface.hideProgress();
                viewInterface.showToast(error);
            }
        });

    }



    private void getDept() {
        model.getDept(new HttpInterface<IncrementResponse<DBOrgInfo>>() {
            @Override
            public void onSuccess(IncrementResponse<DBOrgInfo> data) {
                // getUserDept starts only after the department increment has been stored.
                getUserDept();
            }

            @Override
            public void onFail(String error) {
                viewInterface.hideProgress();
                viewInterface.showToast(error);
            }
        });
    }

    private void getUser() {
        model.getUser(new HttpInterface() {
            @Override
            public void onSuccess(Object data) {
                // This callback runs on the model's worker thread. intoMain is called before the
                // department steps, so the main screen opens while getDept, getUserDept and the
                // leader increment still run.
                viewInterface.intoMain();

                // A single-thread executor runs the two saves once, and shutdown lets that task
                // finish while accepting no new ones.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("aaa","login successS");
                        //保存人员信息
                        Utils.saveMenberInfo();
                        Utils.saveUserInfo();
                    }
                });
                executor.shutdown();
                log.w("login success");
                //需要同步机构和人员的差异增量
                getDept();
            }

            @Override
            public void onFail(String error) {
                viewInterface.hideProgress();
                viewInterface.showToast(error);
            }
        });
    }


    private void getUserDept() {
        model.getUserDept(new HttpInterface<IncrementResponse<DBOrgInfoMember>>() {
            @Override
            public void onSuccess(IncrementResponse<DBOrgInfoMember> data) {
                // The leader increment starts only after the member-department links are stored.
                getUserLeader();
            }

            @Override
            public void onFail(String error) {
                viewInterface.hideProgress();
                viewInterface.showToast(error);
            }
        });
    }

    private void getUserLeader() {
        // Last link of the chain; both callbacks are empty, so its outcome triggers nothing here.
        UserInfoManager.getInstance().userLeaderIncrement(new HttpInterface() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

}
