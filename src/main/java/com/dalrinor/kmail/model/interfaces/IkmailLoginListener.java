package com.dalrinor.kmail.model.interfaces;

import com.dalrinor.kmail.model.http.response.KMailConfigModel;

import java.util.List;

public interface IkmailLoginListener {
    public void loginSuccess();
    public void  loginFailure(String errorMsg );
    public void  setMailSuffixList( List<String> suffixList);
    public void  setMailSuffixConfig(KMailConfigModel kMailConfigModel);
}
