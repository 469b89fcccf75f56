/*
 * First tab of mail setup: three option rows sized in proportion to the screen width. The
 * enterprise row sets login type 4 and opens the login tab (2). The personage row opens the choice
 * tab (1). The register row has a listener but no case in onClick, so tapping it does nothing. No
 * form data is collected, so getChilderViewData returns null.
 */
package com.dalrinor.mail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.mail.activity.MailSettingActivity;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.utils.AuxiliaryUtils;

public class MailRegisterFragment extends MailSettingBaseFragment implements View.OnClickListener {
    private static MailRegisterFragment fragment;
    private MailSettingActivity mailSettingActivity;
    LinearLayout enterprise;
    LinearLayout personage;
    LinearLayout register;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_mail_registerl, null);
        int screenWidth=AuxiliaryUtils.getInstance().getScreenSize().getWidth();
        findView(view);
        initViewData();
        return view;
    }

    public static MailRegisterFragment newInstance(){
        fragment =new MailRegisterFragment();
        return fragment;
    }
    public void findView(View view){
        Log.e("屏幕大小",""+AuxiliaryUtils.getInstance().getScreenSize().getWidth()+","+AuxiliaryUtils.getInstance().getScreenSize().getHeight());
        int screenWidth=AuxiliaryUtils.getInstance().getScreenSize().getWidth();



        enterprise=(LinearLayout) view.findViewById(R.id.enterprise);
        enterprise.setOnClickListener(this);
        // Margins and height scale with the width and are truncated to int. For width 1080: left =
        // right = 89, top = 45, height = 150.
        int left=(int)(0.0833*screenWidth);
        int right=(int)(0.0833*screenWidth);
        int top=(int)(0.04167*screenWidth);
        int height=(int)(0.1389*screenWidth) ;
        Log.e("left,right,top,height",""+left+","+right+","+top+","+height);
        // The cast requires a LinearLayout parent. The existing params object is modified in
        // place.
        LinearLayout.LayoutParams enterpriseLayoutParams=(LinearLayout.LayoutParams) enterprise.getLayoutParams();
        enterpriseLayoutParams.height=height;
        enterpriseLayoutParams.setMargins(left,top,right,0);
        personage=(LinearLayout) view.findViewById(R.id.personage);
        personage.setOnClickListener(this);
        LinearLayout.LayoutParams personageLayoutParams=(LinearLayout.LayoutParams) personage.getLayoutParams();
        personageLayoutParams.height=height;
        personageLayoutParams.setMargins(left,top,right,0);
        register=(LinearLayout) view.findViewById(R.id.register);
        register.setOnClickListener(this);
        LinearLayout.LayoutParams registerLayoutParams=(LinearLayout.LayoutParams) register.getLayoutParams();
        registerLayoutParams.height=height;
        registerLayoutParams.setMargins(left,top,right,0);
    }


    private void initViewData(){
        // Cached when the view is created; onClick depends on it.
        mailSettingActivity = (MailSettingActivity) getActivity();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.enterprise:
                // Set before switching tabs because showing the login tab triggers onVisible,
                // which reads this type to decide on prefilling.
                MailLoginManager.getInstance().setLoginType(4);
                mailSettingActivity.setTabShow(2);
                break;
            case R.id.personage:
                mailSettingActivity.setTabShow(1);
            break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVisible() {
        Log.e("TAG","MailRegisterFragment");
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public Object getChilderViewData() {
        // This tab has no input, so null is returned.
        return null;
    }
}
