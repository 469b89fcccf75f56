package com.dalrinor.mail.manager;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.MailInfoListModel;
import com.dalrinor.mail.helper.MailListLoader;
import com.dalrinor.mail.listener.MailCheckAllListener;
import com.dalrinor.mail.listener.MailEditableListener;
import com.dalrinor.mail.listener.MessageListener;
import com.dalrinor.mail.sync.MailSyncManager;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail2.kernel.controllers.MailListController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailListManager {
    private static MailListManager instance;
    private int offset = 0;
    private boolean loading = false;
    private volatile int generation = 0;
    private HashMap<String, MailEditableListener> editableListeners = new HashMap<>();
    private boolean editMode = false;
    private int pageSize = 1;
    private MessageListener messageListener;
    private MailInfoListModel mailInfoListModel;
    private List<DBMailInfo> mailInfos = new ArrayList<>();
    private Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
    private MailSyncCallback listener;
    private MailCheckAllListener checkAllListener;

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

    public void setListener(MailSyncCallback listener) {
        this.listener = listener;
    }

    public void setCheckAllListener(MailCheckAllListener checkAllListener) {
        this.checkAllListener = checkAllListener;
    }

    /**
     * Only one message listener is kept; a later one replaces the earlier.
     */
    public void addMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * The folder shown is the one the mail list controller holds, as MailSelectedManager reads it.
     */
    public FolderSwitcher getFolderSwitcher() {
        return MailListController.getInstance().getFolderSwitcher();
    }

    /**
     * Every page loaded so far (at least the first) of the current folder, read again from the
     * database so changes made while editing show. Another folder id gives an empty list.
     */
    public List<DBMailInfo> getList(String folderId) {
        FolderSwitcher switcher = getFolderSwitcher();
        if (folderId == null || switcher == null || !folderId.equals(switcher.getRelationId())) {
            return new ArrayList<>();
        }
        List<DBMailInfo> list = MailListLoader.getInstance().getPage(Math.max(offset, 1), switcher);
        return list != null ? list : new ArrayList<DBMailInfo>();
    }

    /**
     * Starts over from the first page of the current folder.
     */
    public void refresh() {
        generation++;
        loading = false;
        offset = 0;
        mailInfos.clear();
        load();
    }

    /**
     * Loads the next page of the current folder on the message thread. offset counts the pages
     * loaded; an empty page leaves it unchanged. The headers go to the listener on the main
     * thread and the bodies are fetched for it. A load already running makes this a no-op.
     */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        final int gen = generation;
        final int page = offset + 1;
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final FolderSwitcher switcher = getFolderSwitcher();
                    final List<DBMailInfo> list = MailListLoader.getInstance().getPageWithLimit(page, switcher);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen != generation) {
                                return;
                            }
                            if (list != null && list.size() > 0) {
                                offset = page;
                                mailInfos.addAll(list);
                            }
                            loading = false;
                            if (listener != null) {
                                listener.onHeader(switcher.getRelationId(), page, list);
                            }
                        }
                    });
                    if (gen == generation && listener != null && list != null && list.size() > 0) {
                        MailSyncManager.getInstance().fetchBodies(switcher.getRelationId(), page, list, listener);
                    }
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen != generation) {
                                return;
                            }
                            loading = false;
                            if (listener != null) {
                                listener.onFail("error msg:" + e.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    public boolean isEditable() {
        return editMode;
    }

    /**
     * Turns edit mode on and tells every registered screen.
     */
    public void setEditable() {
        editMode = true;
        for (MailEditableListener editableListener : new ArrayList<>(editableListeners.values())) {
            editableListener.onEdit();
        }
    }

    /**
     * Ends a pending edit mode: the selection is cleared and every registered screen reloads.
     * Outside edit mode nothing happens.
     */
    public void completeEditable() {
        if (!editMode) {
            return;
        }
        editMode = false;
        MailSelectedManager.getInstance().clear();
        for (MailEditableListener editableListener : new ArrayList<>(editableListeners.values())) {
            editableListener.onComplete();
        }
    }

    /**
     * One listener per owner: adding again for the same owner replaces it.
     */
    public void addEditableListener(Object owner, MailEditableListener editableListener) {
        editableListeners.put(ownerKey(owner), editableListener);
    }

    public void removeEditableListener(Object owner) {
        editableListeners.remove(ownerKey(owner));
    }

    private static String ownerKey(Object owner) {
        return owner.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(owner));
    }
}
