package com.dalrinor.kmail.model;

import com.dalrinor.core.model.manager.BaseManager;

public class KmailFolderDataManager extends BaseManager {
    //懒汉式单例模式
    private static volatile KmailFolderDataManager folderDataManager;

    private KmailFolderDataManager(){

    }

    public static  KmailFolderDataManager getInstance(){
        if(folderDataManager == null){
            synchronized (KmailLoginDataManager.class){
                if(folderDataManager == null){
                    folderDataManager = new  KmailFolderDataManager();
                }
            }
        }

        return folderDataManager;
    }
}
