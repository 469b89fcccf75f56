package com.dalrinor.kmail.model;

import android.text.TextUtils;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.kmail.model.cache.KmailCache;
import com.dalrinor.kmail.model.database.entity.KmailAccount;
import com.dalrinor.kmail.model.http.request.KmailConfigRequest;
import com.dalrinor.kmail.model.http.response.KMailConfigModel;
import com.dalrinor.kmail.model.interfaces.IkmailLoginListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class KmailLoginDataManager extends BaseManager {


    //懒汉式单例模式
    private static volatile KmailLoginDataManager loginDataManager;

    private KmailLoginDataManager(){

    }

    public static  KmailLoginDataManager getInstance(){
        if(loginDataManager == null){
            synchronized (KmailLoginDataManager.class){
                if(loginDataManager == null){
                    loginDataManager = new  KmailLoginDataManager();
                }
            }
        }

        return loginDataManager;
    }

    /**
     * 本地登录验证逻辑
     * @param username
     * @param password
     * @param loginController
     */
    public void doLoginMail(String username,String password,  IkmailLoginListener loginController){
        if(!TextUtils.isEmpty(username) && username.endsWith("@mailco.example")
                && !TextUtils.isEmpty(password) && password.equals("123456")){
            loginController.loginSuccess();
        }else{
            String errorMsg  = "测试数据，只允许mailco邮箱，密码为123456";
            loginController.loginFailure(errorMsg);
        }
    }

    public void doLoginMailValidateFromRemote(KmailAccount kmailAccount, IkmailLoginListener loginController){
        if(kmailAccount != null && !TextUtils.isEmpty(kmailAccount.username) && kmailAccount.username.endsWith(".mailco.example")
                && !TextUtils.isEmpty(kmailAccount.password) && kmailAccount.password.equals("123456")){
            loginController.loginSuccess();
        }else{
            String errorMsg  = "测试数据，只允许mailco邮箱，密码为123456";
            loginController.loginFailure(errorMsg);
        }
    }

    /**
     * 获得邮箱后缀信息列表
     * @param loginControler
     */
    public void doGetMailSuffixListFromHttp(IkmailLoginListener loginControler) {
        List<String> suffixList  = KmailCache.getInstance().get(KmailCache.KEY_SUFFIX_LIST);
        if(suffixList != null && suffixList.size() > 0){
            loginControler.setMailSuffixList(suffixList);
        }else{
            List<String> suffixList1  = new ArrayList<>();
            suffixList1.add("tmailco.example");
            suffixList1.add("tliulian.com");
            suffixList1.add("t258.com");
            suffixList1.add("tqq.com");
            suffixList1.add("t126.com");
            suffixList1.add("t139.com");
            suffixList1.add("tgmail.com");
            loginControler.setMailSuffixList(suffixList1);
        }

    }


    /**
     * 获取服务器配置
     * @param suffix
     * @param loginControler
     */
    public void doGetMailConfigFromSuffix(String suffix, IkmailLoginListener loginControler){
        KmailConfigRequest request = new KmailConfigRequest();
        request.setSuffix(suffix);
        HttpManager.get(request, new HttpCallBack<BasicResponse<KMailConfigModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                loginControler.setMailSuffixConfig(null);
            }

            @Override
            public void onResponse(BasicResponse<KMailConfigModel> response) {
                KMailConfigModel  configModel  = null;
                if(response != null && response.getData() != null){
                    configModel = response.getData();

                }
                loginControler.setMailSuffixConfig(configModel);
            }
        });
    }


    /**
     * 保存用户邮箱配置信息
     * @param loginControler
     */
    public void doSaveMailConfig(String suffix,IkmailLoginListener loginControler){
        KmailConfigRequest request = new KmailConfigRequest();
        request.setSuffix(suffix);
        HttpManager.put(request, new HttpCallBack<BasicResponse<List<String>>>() {
            @Override
            public void onError(Call call, Exception e) {
                loginControler.setMailSuffixList(null);
            }

            @Override
            public void onResponse(BasicResponse<List<String>> response) {
                List<String> suffixList  = null;
                if(response != null && response.getData() != null){
                    suffixList = response.getData();

                }
                loginControler.setMailSuffixList(suffixList);
            }
        });

    }
}
