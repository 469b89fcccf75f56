package com.dalrinor.kmail.model;

import com.dalrinor.core.model.manager.BaseManager;

public class KmailMessageDataManager extends BaseManager {
    //懒汉式单例模式
    private static volatile KmailMessageDataManager messageDataManager;

    private KmailMessageDataManager(){

    }

    public static  KmailMessageDataManager getInstance(){
        if(messageDataManager == null){
            synchronized (KmailLoginDataManager.class){
                if(messageDataManager == null){
                    messageDataManager = new  KmailMessageDataManager();
                }
            }
        }

        return messageDataManager;
    }

}
