/*
 * Starts the loading of shared reference data and asks the socket service to connect, using the
 * view's activity as context.
 */
package com.dalrinor.im.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.common.db.model.CommonDBManager;
import com.dalrinor.common.model.CommonModel;
import com.dalrinor.common.model.CommonModelImpl;
import com.dalrinor.common.service.SZService;
import com.dalrinor.im.view.view.viewimpl.MainViewInterface;
import com.dalrinor.oa.Approval.presenter.ApprovalMainPresenter;

public class MainViewPresenterImpl implements MainViewPresenter {
    private MainViewInterface main;
    public MainViewPresenterImpl(MainViewInterface _main){
        main = _main;
    }

    @Override
    public void commonDataIdentity(){
        try {
            CommonModel model = new CommonModelImpl();
            // The three identity calls and the custom-data request run in order; an exception
            // thrown by any of them skips the rest and goes to the catch.
            model.areaIdentity();
            model.industryIdentity();
            model.fieldIdentity();
            // Both callbacks are empty, so the custom-data result is not acted on here.
            ApprovalMainPresenter.getmInstance().getCustomData(new ApprovalMainPresenter.OAHttpListener() {
                @Override
                public void onSucess(Object obj) {

                }

                @Override
                public void onFail(String error) {

                }
            });
        }catch (Exception e){
            // The exception is printed and swallowed, and the caller gets no error.
            e.printStackTrace();
            //初始化公共模块数据库
            CommonDBManager.getInstance().initDB();
        }
    }

    @Override
    public void connectSocketServer(){
        Activity context = main.getActivity();
            Intent intent = new Intent(context, SZService.class);
            // The action CONNECT_TO_SERVER is set on the intent, and the service is started rather
            // than bound.
            intent.setAction("CONNECT_TO_SERVER");
            context.startService(intent);
    }
}
