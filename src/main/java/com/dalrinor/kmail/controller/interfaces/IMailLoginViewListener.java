package com.dalrinor.kmail.controller.interfaces;

import java.util.List;

public interface IMailLoginViewListener {
    void setAccountAdapterData( List<String> adapterDates);//自动补全全的数据
    List<String>  initCacaseAccountData(String username);
    boolean validateForm();
}
