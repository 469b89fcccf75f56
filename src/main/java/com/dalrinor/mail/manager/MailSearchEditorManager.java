/*
 * Lazily created singleton that holds the folder and department ids picked in a search editor and
 * saves them as search relations. Each list keeps its ids unique and in insertion order. Types
 * other than 1 and 3 are ignored by add and remove and give false or 0 from the queries.
 * saveSearch rejects more than four of either kind before writing. The lists stay filled after
 * saving until clearAll.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailSearch;

import java.util.ArrayList;
import java.util.List;

public class MailSearchEditorManager {

    private List<String> folderIds = new ArrayList<>();
    private List<String> departmentIds = new ArrayList<>();
    private static MailSearchEditorManager instance;

    public static void clearInstance() {
        instance = null;
    }

    public static MailSearchEditorManager getInstance() {
        if (instance == null) {
            instance = new MailSearchEditorManager();
        }
        return instance;
    }

    private void removeDepartment(String id) {
        if (departmentIds.contains(id)) {
            // remove(Object) drops the first equal entry; because adding keeps ids unique, that is
            // the only one.
            departmentIds.remove(id);
        }
    }

    private void removeFolder(String id) {
        if (folderIds.contains(id)) {
            folderIds.remove(id);
        }
    }

    public void clearAll() {
        folderIds.clear();
        departmentIds.clear();
    }

    private void addDepartment(String id) {
        if (!departmentIds.contains(id)) {
            departmentIds.add(id);
        }
    }

    private void addFolder(String id) {
        if (!folderIds.contains(id)) {
            folderIds.add(id);
        }
    }

    // type 3 is a department, type 1 a mail folder
    public boolean hasRelation(String id, int type) {
        if (type == 3) {
            return departmentIds.contains(id);
        }
        if (type == 1) {
            return folderIds.contains(id);
        }
        return false;
    }

    public int getRelationCount(int type) {
        if (type == 3) {
            return departmentIds.size();
        }
        if (type == 1) {
            return folderIds.size();
        }
        return 0;
    }

    public void addRelation(String id, int type) {
        if (type == 3) {
            addDepartment(id);
        } else if (type == 1) {
            addFolder(id);
        }
    }

    public void removeRelation(String id, int type) {
        if (type == 3) {
            removeDepartment(id);
        } else if (type == 1) {
            removeFolder(id);
        }
    }

    public void saveSearch(SearchEditorListener listener) {
        // Folders are checked first, so with five folders and five departments only the folder
        // message is sent. Exactly four of each passes.
        if (folderIds.size() > 4) {
            listener.onFail("只能选择4个邮件文件夹");
            return;
        }
        if (departmentIds.size() > 4) {
            listener.onFail("只能选择4个部门");
            return;
        }

        // Folder relations come before department relations in the batch, tagged with the same
        // type codes 1 and 3 that hasRelation uses.
        List<DBMailSearch> relations = new ArrayList<>();
        for (String id : folderIds) {
            DBMailSearch relation = new DBMailSearch();
            relation.setRelationType(1);
            relation.setRelationId(id);
            relations.add(relation);
        }

        for (String id : departmentIds) {
            DBMailSearch relation = new DBMailSearch();
            relation.setRelationId(id);
            relation.setRelationType(3);
            relations.add(relation);
        }
        // The result arrives asynchronously through SearchSaveCallback, which turns a failure into
        // a fixed message.
        MailDatabaseManager.getInstance().getDBMailSearchModel().insertOrReplaceInTx(relations, new SearchSaveCallback(this, listener));
    }

    public interface SearchEditorListener {
        void onSuccess();

        void onFail(String str);
    }
}
