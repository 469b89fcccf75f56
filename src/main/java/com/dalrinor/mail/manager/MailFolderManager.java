/*
 * Sorts mail folders into kinds by matching each lower-cased display name against localized name
 * arrays read from app resources. Each folder gets a local name, a drawer order, a group and an
 * attribute such as INBOX, SENT, Drafts, TRASH or JUNK. syncFolders fetches the server folder list
 * through MReceive and classifies each folder. It drops any later folder that repeats an
 * attribute, appends the local star and sending folders, and writes everything in one transaction.
 * Lookups find folders by attribute in the folder model; the inbox, drafts, sending and trash
 * lookups cache their result under an MD5 key. buildDrawerMenu rebuilds a shared static item list
 * from saved searches.
 */
package com.dalrinor.mail.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.LogUtil2;
import app.log.Md5Util;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailSearch;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.listener.FlagListenerIdleAdapter;
import com.dalrinor.mail.manager.basic.MReceive;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.telnozo.view.menu.DrawerMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MailFolderManager {
    /**
     * Group for folders that match no known name; classified folders get defaultGroupId instead,
     * which is zero unless assigned elsewhere.
     */
    public static int otherGroupId = 1;
    /**
     * Type codes put on drawer items: folder header, saved folder search, department entry and the
     * filter-edit entry.
     */
    public static int folderItemType = 1;
    public static int mailSearchItemType = 2;
    public static int departmentItemType = 3;
    public static int filterItemType = 4;
    /**
     * Lazily created by getInstance and cleared by resetInstance; syncFolders is the only instance
     * method.
     */
    private static MailFolderManager instance;
    public static int defaultGroupId;
    /**
     * One list shared across calls: each buildDrawerMenu call clears and refills this same object,
     * so a caller that kept an earlier result sees it change.
     */
    private static List<DrawerMenuItem> menuItems = new ArrayList();

    public MailFolderManager() {
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * Queries the SENDING folder by attribute on every call without using the cache; the result is
     * false when no such folder is stored or the ids differ.
     */
    public static boolean isSendingFolderId(String folderId) {
        DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByAttr("SENDING");
        return folder != null && folder.getId().equals(folderId);
    }

    /**
     * The result is true for any folder that is not drafts, trash, junk, sending or sent. A
     * missing folder or an empty display name leaves result false, so the method returns true.
     * Example: a display name found in the sent array sets result to true, and the method returns
     * false.
     */
    public static boolean isCustomFolder(String folderId) {
        DBMailFolder folder = DBMailFolderModel.getInstance().getInfo(folderId);
        boolean result = false;
        if (folder != null && !TextUtils.isEmpty(folder.getDisplayName())) {
            boolean isDrafts = isDraftsName(folder.getDisplayName());
            boolean isTrash = isTrashName(folder.getDisplayName());
            boolean isJunk = isJunkName(folder.getDisplayName());
            // Sending is checked by folder id, while the other four kinds are checked by display
            // name.
            boolean isSending = isSendingFolderId(folderId);
            boolean isSent = isSentName(folder.getDisplayName());
            if (!isDrafts && !isTrash && !isJunk && !isSending && !isSent) {
                result = false;
            } else {
                result = true;
            }
        }

        return !result;
    }

    public static MailFolderManager getInstance() {
        if (instance == null) {
            instance = new MailFolderManager();
        }

        return instance;
    }

    /**
     * The name is lower-cased before the membership test, so only lower-case array entries can
     * match. The list is read from resources again on every call.
     */
    private static boolean isDraftsName(String displayName) {
        List<String> names = getDraftsNames();
        return names.contains(displayName.toLowerCase());
    }

    private static boolean isJunkName(String displayName) {
        List<String> names = getJunkNames();
        return names.contains(displayName.toLowerCase());
    }

    private static boolean isSentName(String displayName) {
        List<String> names = getSentNames();
        return names.contains(displayName.toLowerCase());
    }

    private static boolean isTrashName(String displayName) {
        List<String> names = getTrashNames();
        return names.contains(displayName.toLowerCase());
    }

    /**
     * Builds an unsaved local folder with no id set. Order 5 places it between sent (4) and trash
     * (6).
     */
    public static DBMailFolder createSendingFolder() {
        DBMailFolder temp = new DBMailFolder();
        temp.setDisplayName("SENDING");
        temp.setLocalName("发送中");
        temp.setGroupId(defaultGroupId);
        temp.setAttr("SENDING");
        temp.setOrder(5);
        return temp;
    }

    /**
     * Unsaved local folder with order 2, which places it between inbox (1) and drafts (3).
     */
    public static DBMailFolder createStarFolder() {
        DBMailFolder temp = new DBMailFolder();
        temp.setDisplayName("STAR");
        temp.setLocalName("星标邮件");
        temp.setGroupId(defaultGroupId);
        temp.setAttr("STAR");
        temp.setOrder(2);
        return temp;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the freshly read resource array.
     */
    private static List<String> getDraftsNames() {
        String[] draftsDisplayNames = DalrinorApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.drafts);
        List<String> names = Arrays.asList(draftsDisplayNames);
        return names;
    }

    private static List<String> getJunkNames() {
        String[] junkDisplayNames = DalrinorApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.junk);
        List<String> names = Arrays.asList(junkDisplayNames);
        return names;
    }

    private static List<String> getSentNames() {
        String[] sentDisplayNames = DalrinorApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.sent);
        List<String> names = Arrays.asList(sentDisplayNames);
        return names;
    }

    private static List<String> getTrashNames() {
        String[] trashDisplayNames = DalrinorApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.trash);
        List<String> names = Arrays.asList(trashDisplayNames);
        return names;
    }

    /**
     * Changes temp in place and returns it. The tests run in order, so a name found in both the
     * sent and drafts arrays is classed as sent. Example: "INBOX" becomes "inbox" and gets order 1
     * and attribute INBOX. An unmatched "Projects" keeps "Projects" as its local name, moves to
     * otherGroupId with order 100, and keeps whatever attribute it already had.
     */
    public static DBMailFolder setFolderAttributes(String displayName, DBMailFolder temp) {
        String lowerCaseName = displayName.toLowerCase();
        // Every folder first gets the default group; only the final else branch replaces it.
        temp.setGroupId(defaultGroupId);
        // The display name is lower-cased, so "Inbox", "INBOX" and "inbox" all match here.
        if (lowerCaseName.equals("INBOX".toLowerCase())) {
            temp.setLocalName("收件箱");
            temp.setOrder(1);
            temp.setAttr("INBOX");
        } else if (isSentName(lowerCaseName)) {
            temp.setLocalName("已发送");
            temp.setOrder(4);
            temp.setAttr("SENT");
        } else if (isDraftsName(lowerCaseName)) {
            temp.setLocalName("草稿箱");
            temp.setOrder(3);
            temp.setAttr("Drafts");
        } else if (isTrashName(lowerCaseName)) {
            temp.setLocalName("已删除");
            temp.setOrder(6);
            temp.setAttr("TRASH");
        } else if (isJunkName(lowerCaseName)) {
            temp.setLocalName("垃圾箱");
            temp.setOrder(7);
            temp.setAttr("JUNK");
        } else {
            temp.setLocalName(displayName);
            temp.setGroupId(otherGroupId);
            temp.setOrder(100);
        }

        return temp;
    }

    /**
     * Tries the cache first. On a miss it queries by attribute and stores the result under the
     * same key.
     */
    public static DBMailFolder getSendingFolder() {
        String cacheKey = Md5Util.md5("FOLDER_SENDING");
        DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getCache(cacheKey, DBMailFolder.class);
        if (folder == null) {
            folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByAttr("SENDING");
            MailDatabaseManager.getInstance().getDBMailFolderModel().setCache(cacheKey, folder);
        }

        return folder;
    }

    /**
     * Not cached: each call queries the folder model.
     */
    public static DBMailFolder getSentFolder() {
        return MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByAttr("SENT");
    }

    public static DBMailFolder getStarFolder() {
        return MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByAttr("STAR");
    }

    /**
     * Same cache-then-query pattern as the other folder lookups, but the cache is reached through
     * MailFacade and the query through MailDatabaseManager.
     */
    public static DBMailFolder getTrashFolder() {
        String cacheKey = Md5Util.md5("FOLDER_TRASH");
        DBMailFolder folder = MailFacade.getDatabaseManager().getDBMailFolderModel().getCache(cacheKey, DBMailFolder.class);
        if (folder == null) {
            folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByAttr("TRASH");
            MailFacade.getDatabaseManager().getDBMailFolderModel().setCache(cacheKey, folder);
        }

        return folder;
    }

    public static DBMailFolder getDraftsFolder() {
        String cacheKey = Md5Util.md5("FOLDER_DRAFTS");
        DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getCache(cacheKey, DBMailFolder.class);
        if (folder == null) {
            // The attribute spelling "Drafts" must match what setFolderAttributes stores, or the
            // lookup finds nothing.
            folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByAttr("Drafts");
            MailDatabaseManager.getInstance().getDBMailFolderModel().setCache(cacheKey, folder);
        }

        return folder;
    }

    public static boolean isStarFolderId(String folderId) {
        DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByAttr("STAR");
        return folder != null && folder.getId().equals(folderId);
    }

    public static DBMailFolder getInboxFolder() {
        String cacheKey = Md5Util.md5("FOLDER_INBOX");
        DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getCache(cacheKey, DBMailFolder.class);
        if (folder == null) {
            folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByAttr("INBOX");
            MailDatabaseManager.getInstance().getDBMailFolderModel().setCache(cacheKey, folder);
        }

        return folder;
    }

    /**
     * True when datas already holds a folder with the same attribute. A folder whose attribute is
     * null or empty always gives false, so every unclassified folder is kept. Example: if "sent"
     * and "sent items" are both in the sent array, the second one finds SENT already present and
     * is dropped.
     */
    private static boolean containsFolderAttr(List<DBMailFolder> datas, DBMailFolder folder) {
        if (datas != null && datas.size() > 0 && folder != null && !TextUtils.isEmpty(folder.getAttr())) {

            for (DBMailFolder item : datas) {
                if (folder.getAttr().equals(item.getAttr())) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isSentFolderId(String folderId) {
        DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfoByAttr("SENT");
        return folder != null && folder.getId().equals(folderId);
    }

    /**
     * Fetches the folder list in the calling thread. Success is reported through
     * ForwardingListener after the database write. A null or empty list, or any exception, calls
     * listener.onFail instead.
     */
    public void syncFolders(FlagListenerIdleAdapter listener) {
        try {
            DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
            MReceive receive = new MReceive(account);
            List<DBMailFolder> folders;
            try {
                folders = receive.getFolders();
            } finally {
                receive.close();
            }
            if (folders != null && folders.size() != 0) {
                List<DBMailFolder> datas = new ArrayList<>();

                for (DBMailFolder item : folders) {
                    DBMailFolder temp = setFolderAttributes(item.getDisplayName(), item);
                    // The first folder seen for each attribute wins, in server order.
                    if (!containsFolderAttr(datas, temp)) {
                        datas.add(temp);
                    }
                }

                // Star and sending are appended after the loop, so they skip the attribute check.
                datas.add(createStarFolder());
                datas.add(createSendingFolder());
                // All folders are written in one transaction; the result goes to
                // ForwardingListener together with the caller's listener.
                MailFacade.getDatabaseManager().getDBMailFolderModel().insertOrReplaceInTx(datas, new ForwardingListener(this, listener));
            } else {
                listener.onFail();
            }
        } catch (Exception ex) {
            listener.onFail();
        }
    }

    /**
     * Clears menuItems and rebuilds it in this order: a folder header, one item for each search
     * from getDbMailSearch(1) whose folder still exists, an organization header, one item for each
     * search from getDbMailSearch(3) whose department exists, and a trailing filter-edit entry.
     * Any exception is logged, and the partly built list is returned.
     */
    public static List<DrawerMenuItem> buildDrawerMenu(Context context, List<DBDepartment> departments) {
        menuItems.clear();

        try {
            DrawerMenuItem item = new DrawerMenuItem();
            item.setTitle("邮箱文件夹");
            item.setGravity(3);
            item.setType(folderItemType);
            item.setPaddingTop(5);
            item.setPaddingBottom(5);
            item.setTextColor(context.getResources().getColor(R.color.black_overlay));
            item.setBackgroundColor(context.getResources().getColor(R.color.background));
            menuItems.add(item);
            List<DBMailSearch> searchs = MailDatabaseManager.getInstance().getDBMailSearchModel().getDbMailSearch(1);

            for (DBMailSearch search : searchs) {
                DrawerMenuItem sub = new DrawerMenuItem();
                DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(search.getRelationId());
                // A search whose folder no longer exists is skipped without notice.
                if (folder == null) {
                    continue;
                }

                sub.setTitle(folder.getLocalName());
                sub.setGravity(3);
                sub.setType(mailSearchItemType);
                sub.setRelationId(search.getRelationId());
                menuItems.add(sub);
            }

            item = new DrawerMenuItem();
            item.setTitle("组织结构");
            item.setGravity(3);
            item.setBackgroundColor(context.getResources().getColor(R.color.background));
            item.setTextColor(context.getResources().getColor(R.color.black_overlay));
            item.setPaddingTop(5);
            item.setPaddingBottom(5);
            menuItems.add(item);
            List<DBMailSearch> departmentSearchs = MailDatabaseManager.getInstance().getDBMailSearchModel().getDbMailSearch(3);

            for (DBMailSearch search : departmentSearchs) {
                DrawerMenuItem sub = new DrawerMenuItem();
                // Long.parseLong throws on a non-numeric relation id. The outer catch then ends
                // the build, so the remaining departments and the filter entry are left out.
                DBDepartment department = MailUserUtils.getDepartment(Long.parseLong(search.getRelationId()));
                if (department == null) {
                    continue;
                }

                // Departments found in the caller's list get a label view; contains relies on
                // DBDepartment.equals.
                if (departments.contains(department)) {
                    TextView myTextView = new TextView(context);
                    // -2 is WRAP_CONTENT for both width and height, and gravity 17 on the TextView
                    // is Gravity.CENTER.
                    myTextView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                    myTextView.setBackgroundResource(R.drawable.lab_department);
                    myTextView.setText("我的部门");
                    myTextView.setGravity(17);
                    myTextView.setTextColor(context.getResources().getColor(R.color.white));
                    myTextView.setTextSize(12.0F);
                    sub.setLabelView(myTextView);
                }

                sub.setTitle(department.getDept_name());
                sub.setGravity(3);
                sub.setType(departmentItemType);
                sub.setRelationId(search.getRelationId());
                menuItems.add(sub);
            }

            item = new DrawerMenuItem();
            item.setTitle("编辑常用筛选");
            item.setGravity(17);
            item.setType(filterItemType);
            item.setTextColor(context.getResources().getColor(R.color.blue_light));
            item.setBackgroundColor(context.getResources().getColor(R.color.background));
            item.setMarginTop(30);
            item.setTextSize(12);
            item.setPaddingTop(10);
            item.setPaddingBottom(10);
            menuItems.add(item);
        } catch (Exception ex) {
            LogUtil2.logError("error:" + ex.getMessage());
        }

        return menuItems;
    }
}
