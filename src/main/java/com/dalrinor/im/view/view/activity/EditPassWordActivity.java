/*
 * Lets the user change their password: three fields are checked locally in a fixed order, and only
 * when every check passes are the old and new passwords sent through UserInfoManager.pwdEdit. A
 * successful change starts a forced sign-out. IMLogin.reqLogout runs first, then notifications are
 * cleared whether logout succeeds or times out. Finally, on the main thread, the service is told
 * to disconnect, LoginActivity is started and this screen finishes.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.NotificationApp;
import com.dalrinor.common.service.SZService;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.manager.IMLogin;
import com.dalrinor.im.tools.LogoutAccountListener;
import com.dalrinor.mail2.common.MailNotification;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.Timer;
import java.util.TimerTask;

public class EditPassWordActivity  extends BaseActionBarActivity {
    private SearchEditText et_old_pwd,et_password1,et_password2;
    private Button bt_commit;
    private int num  = 61;
    private Timer timer;
    private TimerTask timerTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pass_word);
        // initView must run after setContentView, because findViewById only finds views once the
        // layout is inflated.
        initView();

    }
    @SuppressWarnings("ResourceType")
    private void initView(){
        //设置ActionBar
        ActionMenuManager actionMenuManager = new  ActionMenuManager();
        actionMenuManager.setText("修改密码").setBackText("返回");
        //获取控件
        et_old_pwd = (SearchEditText) findViewById(R.id.et_old_pwd);
        et_password1 = (SearchEditText) findViewById(R.id.et_password1);
        et_password2 = (SearchEditText)findViewById(R.id.et_password2);
        bt_commit = (Button) findViewById(R.id.bt_commit);
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks form one else-if chain, so only the first failing rule shows a toast
                // and nothing is sent to the server unless all of them pass.
                if (et_old_pwd.getText().toString().equals("")){
                    ToastView.toast(EditPassWordActivity.this,"旧密码不能为空","");
                }else if(et_password1.getText().toString().equals("")){
                    ToastView.toast(EditPassWordActivity.this,"新密码不能为空","");
                }else if(et_password2.getText().toString().equals("")){
                    ToastView.toast(EditPassWordActivity.this,"确认密码不能为空","");
                }else if(et_password1.getText().toString().length()<6||et_password2.getText().toString().length()<6){
                    ToastView.toast(EditPassWordActivity.this,"密码长度不能小于6位","");
                }else if(!et_password1.getText().toString().equals(et_password2.getText().toString())){
                    ToastView.toast(EditPassWordActivity.this,"新密码不一致，请重新输入","");
                }else  if(et_old_pwd.getText().toString().equals(et_password2.getText().toString())){
                  ToastView.toast(EditPassWordActivity.this,"新旧密码不能一样哦","");
                }else{
                    // Only the old password and the first new field are sent; the confirmation
                    // field is used solely for the local match check.
                    UserInfoManager.getInstance().pwdEdit(et_old_pwd.getText().toString(), et_password1.getText().toString(), new HttpInterface<HttpResponse<Object>>() {
                        @Override
                        public void onSuccess(HttpResponse<Object> data) {
                            ToastView.toast(EditPassWordActivity.this,"密码修改成功,即将退出","");
                            logout();
                        }

                        @Override
                        public void onFail(String error) {
                            ToastView.toast(EditPassWordActivity.this,error,"");
                        }
                    });

                }
            }
        });
    }

    private void logout(){
        IMLogin.getInstance().reqLogout(new LogoutAccountListener() {

            @Override
            public void success() {
                log.e("注销成功 : ");
                // Success and timeout both lead to cancelAccount, so the user is always sent back
                // to login after a password change, even if logout is never confirmed.
                cancelAccount();
            }

            @Override
            public void timeOut() {
                log.e("注销超时  : ");
                cancelAccount();
            }
        });
    }

    private void cancelAccount(){
        Context context = WApplication.getInstance().getApplicationContext();
        NotificationApp.getInstance(context).clearNotification(NotificationApp.NOTIFICATION_TYPE_IM);
        NotificationApp.getInstance(context).clearNotification(NotificationApp.NOTIFICATION_TYPE_SECRETARY);
        MailNotification.getInstance(context).clearNotification(2);
        MailNotification.getInstance(context).clearNotification(1);
        //强制退出
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopService();
                Intent it = new Intent(EditPassWordActivity.this, LoginActivity.class);
                startActivity(it);
                // Finishing removes this screen, so pressing Back from the login screen cannot
                // return to it.
                finish();
            }
        });
    }
    private void stopService(){
        //停止服务
        Intent intent = new Intent(this, SZService.class);
        // The service is not stopped with stopService; instead it receives a start intent carrying
        // a disconnect action and handles that request itself.
        intent.setAction("SERVICE_DISCONNECT");
        startService(intent);
    }
}
