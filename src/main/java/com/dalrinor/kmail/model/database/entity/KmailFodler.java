package com.dalrinor.kmail.model.database.entity;

import java.util.List;

public class KmailFodler {
    public String folderName;
    public int folderId;
    public String unReadCount;
    public String mailCount;
    public List<KmailFodler>  childFolder;

}
