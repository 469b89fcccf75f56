/*
 * Edits the mail account and password. The fields are prefilled from a saved mail login, or else
 * from dbmemberEmail. After the view exists, setAccountPassWord copies the field texts into the
 * public account and password strings for the caller to read.
 */
package com.dalrinor.mail.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.utils.ConfigStore;

public class MailSettingFragment extends Fragment{
    private EditText accountEdit = null;
    private EditText passwordEdit = null;
    public String account = "";
    public String password = "";
    /**
     * Used only by findView when no mail login is saved, so it must be set before the view is
     * created.
     */
    public String dbmemberEmail = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mail_settingl,null);
        findView(view);
        return view;

    }

    private void findView(View view) {
        accountEdit = (EditText)view.findViewById(R.id.account);
        passwordEdit = (EditText)view.findViewById(R.id.password);
        boolean ismail = ConfigStore.getInstance().isMailLogin();
        if (ismail){
            String upwd = ConfigStore.getInstance().getMailLogin();
            if (null != upwd && upwd.length() > 0){
                // Splits at the first comma only: "user,pa,ss" gives account "user" and password
                // "pa,ss", and text without a comma leaves the password empty.
                String[] userPass = upwd.split(",", 2);
                accountEdit.setText(userPass[0]);
                passwordEdit.setText(userPass.length > 1 ? userPass[1] : "");

            }

        }else {
            accountEdit.setText(dbmemberEmail);
        }


    }
    public void setAccountPassWord(){
        account = accountEdit.getText().toString();
        password = passwordEdit.getText().toString();
    }

}
