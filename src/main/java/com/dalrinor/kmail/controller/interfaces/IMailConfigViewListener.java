package com.dalrinor.kmail.controller.interfaces;

public interface IMailConfigViewListener {
    boolean validateForm();
}
