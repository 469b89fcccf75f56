package com.dalrinor.mail.manager;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.MailInfoListModel;
import com.dalrinor.mail.listener.MailEditableListener;
import com.dalrinor.mail.listener.MessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailListManager {
    private static MailListManager instance;
    private int offset = 0;
    private boolean loading = false;
    private HashMap<String, MailEditableListener> editableListeners = new HashMap<>();
    private boolean editMode = false;
    private int pageSize = 1;
    private MessageListener messageListener;
    private MailInfoListModel mailInfoListModel;
    private List<DBMailInfo> mailInfos = new ArrayList<>();
    private Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

    public MailListManager() {
    }

    public static void resetInstance() {
        instance = null;
    }

    public static MailListManager getInstance() {
        if (instance == null) {
            instance = new MailListManager();
        }

        return instance;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void notifyMessageListener() {
        if (this.messageListener != null) {
            this.messageListener.onReceive();
        }
    }

    public List<DBMailInfo> loadMailInfos(String folderId) {
        return this.mailInfoListModel.getList(folderId, this.getOffset(), this.getPageSize());
    }
}
