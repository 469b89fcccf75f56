package com.dalrinor.mail.db.data.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.dao.DBMailInfoDao;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail2.utils.StorageUtil;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.List;

public class SystemListModel extends MailInfoListModel {
    private static SystemListModel systemListModel;

    public static SystemListModel getInstance() {
        if (systemListModel == null) {
            systemListModel = new SystemListModel();
        }
        return systemListModel;
    }

    private String getSQL(int i) {
        return i == 2 ? MailDatabaseManager.getInstance().getDBMailInfoModel().getSQLByID() : MailDatabaseManager.getInstance().getDBMailInfoModel().getSQLByGroup();
    }

    // Counts distinct message ids per session, ignoring trash, sent, drafts and sending folders.
    private List<DBMailInfo> getWithSameMsgIdList() {
        String sb;
        List<DBMailInfo> arrayList = new ArrayList();
        try {
            DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
            DBMailFolder sentFolder = MailFolderManager.getSentFolder();
            DBMailFolder draftsFolder = MailFolderManager.getDraftsFolder();
            DBMailFolder sendingFolder = MailFolderManager.getSendingFolder();
            String id = trashFolder == null ? "" : trashFolder.getId();
            String id2 = sentFolder == null ? "" : sentFolder.getId();
            String id3 = draftsFolder == null ? "" : draftsFolder.getId();
            String id4 = sendingFolder != null ? sendingFolder.getId() : "";
            StringBuffer append = new StringBuffer().append("select COUNT(UID) COUNT, SESSION_ID  from ( ");
            StringBuilder sb2 = new StringBuilder("select UID, SESSION_ID,Message_ID from ");
            sb = append.append(sb2.append("DBMailInfo").toString()).append(" where IS_DELETED=0 and MESSAGE_ID IS NOT NULL ").append(" and folder_id<>'" + id + "' and folder_id<>'" + id2 + "' and folder_id<>'" + id3 + "' and folder_id<>'" + id4 + "' ").append(" GROUP BY  MESSAGE_ID,SESSION_ID ) GROUP BY SESSION_ID ").toString();
            Cursor rawQuery = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(sb, null);
            while (rawQuery.moveToNext()) {
                    DBMailInfo dBMailInfo = new DBMailInfo();
                    dBMailInfo.setSessionId(rawQuery.getString(rawQuery.getColumnIndex("SESSION_ID")));
                    dBMailInfo.setCount(rawQuery.getLong(rawQuery.getColumnIndex("COUNT")));
                    arrayList.add(dBMailInfo);
            }
            rawQuery.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    private List<DBMailInfo> initMailListWithoutSameMsgId(List<DBMailInfo> list) {
        List<DBMailInfo> withSameMsgIdList = getWithSameMsgIdList();
        if (!(list == null || list.size() <= 0 || withSameMsgIdList == null || withSameMsgIdList.size() <= 0)) {
            DBMailInfo isContainsWithSessionId;
            List<DBMailInfo> arrayList = new ArrayList();
            for (DBMailInfo dBMailInfo : list) {
                if (!TextUtils.isEmpty(dBMailInfo.getMessageID())) {
                    isContainsWithSessionId = isContainsWithSessionId(withSameMsgIdList, dBMailInfo.getSessionId());
                    if (dBMailInfo.getCount() > 1 && isContainsWithSessionId != null) {
                        dBMailInfo.setCount(isContainsWithSessionId.getCount());
                    }
                }
                arrayList.add(dBMailInfo);
            }
            list = arrayList;
        }
        return list;
    }

    private StringBuffer initQuerySQL(String str) {
        StringBuffer append;
        StringBuffer stringBuffer = new StringBuffer();
        if (StorageUtil.getOpenSessionMail()) {
            MailFolderManager.getInstance();
            if (MailFolderManager.isCustomFolder(str)) {
                DBMailFolder trashFolder = MailFolderManager.getTrashFolder();
                DBMailFolder sentFolder = MailFolderManager.getSentFolder();
                DBMailFolder draftsFolder = MailFolderManager.getDraftsFolder();
                DBMailFolder sendingFolder = MailFolderManager.getSendingFolder();
                String id = trashFolder == null ? "" : trashFolder.getId();
                String id2 = sentFolder == null ? "" : sentFolder.getId();
                String id3 = draftsFolder == null ? "" : draftsFolder.getId();
                String id4 = sendingFolder != null ? sendingFolder.getId() : "";
                stringBuffer.append(" select m.*, ");
                stringBuffer.append(" group_concat(m.FROM_ALIAS) FROM_ALIAS_GROUP, ms.COUNT, MAX(m.SEND_DATE) MAX_DATE, sum(m.IS_FLAGGED) STAR_COUNT, count(m.UID)-sum(m.IS_SEEN) UNREAD_COUNT ");
                stringBuffer.append(" from DBMailInfo m ");
                stringBuffer.append(" left join ( select COUNT(UID) COUNT ,SESSION_ID from DBMailInfo where IS_DELETED=0 ");
                stringBuffer.append(" and folder_id<>'" + id + "' and folder_id<>'" + id2 + "' and folder_id<>'" + id3 + "' and folder_id<>'" + id4 + "' ");
                stringBuffer.append(" GROUP BY SESSION_ID ) ms on ms.SESSION_ID = m.SESSION_ID ");
                stringBuffer.append(" where m.IS_DELETED=0 and folder_id='" + str + "' ");
                stringBuffer.append(" group by m.SESSION_ID ");
                append = stringBuffer.append(" order by MAX_DATE desc ");
                return append;
            }
        }
        stringBuffer.append(" select m.*, ");
        stringBuffer.append(" group_concat(m.FROM_ALIAS) FROM_ALIAS_GROUP, count(m.UID) COUNT, MAX(m.SEND_DATE) MAX_DATE, sum(m.IS_FLAGGED) STAR_COUNT, count(m.UID)-sum(m.IS_SEEN) UNREAD_COUNT ");
        append = stringBuffer.append(" from DBMailInfo m ").append(" where m.IS_DELETED=0 and m.FOLDER_ID='" + str + "' ").append(" group by m.ID ");
        append = stringBuffer.append(" order by MAX_DATE desc ");
        return append;
    }

    private DBMailInfo isContainsWithSessionId(List<DBMailInfo> list, String str) {
        if (!(TextUtils.isEmpty(str) || list == null || list.size() <= 0)) {
            for (DBMailInfo dBMailInfo : list) {
                if (str.equals(dBMailInfo.getSessionId())) {
                    return dBMailInfo;
                }
            }
        }
        return null;
    }

    @Override
    public long getCount(String str) {
        StringBuilder append = new StringBuilder().append("select *,count(UID) COUNT,MAX(SEND_DATE) MAX_DATE,sum(IS_FLAGGED) STAR_COUNT,count(UID)-sum(IS_SEEN) UNREAD_COUNT from ");
        String stringBuilder = append.append("DBMailInfo").append(" where IS_DELETED=0 and FOLDER_ID='" + str + "'  group by FOLDER_ID,SESSION_ID order by MAX_DATE desc").toString();
        Cursor rawQuery = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(stringBuilder, null);
        long count = (long) rawQuery.getCount();
        rawQuery.close();

        return count;
    }

    @Override
    public List<DBMailInfo> getDataWithPageLimit(String str, int i) {
        if (i <= 0) {
            i = 1;
        }
        List<DBMailInfo> arrayList = new ArrayList();
        try {
            Cursor rawQuery = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(initQuerySQL(str).append(" limit 30  offset  " + ((i - 1) * 30)).toString(), null);
            while (rawQuery.moveToNext()) {
                    DBMailInfo toBean = DBMailInfoModel.getInstance().toBean(rawQuery);
                    if (!(toBean == null || TextUtils.isEmpty(toBean.getId()))) {
                        arrayList.add(toBean);
                    }
            }
            rawQuery.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return initMailListWithoutSameMsgId(arrayList);
    }

    @Override
    public List<DBMailInfo> getList(String str, long j, int i) {
        MailFacade.logDebug("get list");
        String str2 = getSQL(i) + " having folder_id='" + str + "' and send_date>=" + j + unReadCondition(i) + " order by send_date desc,uid desc";
        List<DBMailInfo> arrayList = new ArrayList();
        try {
            Cursor rawQuery = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(str2, null);
            while (rawQuery.moveToNext()) {
                arrayList.add(DBMailInfoModel.getInstance().toBean(rawQuery));
            }
            rawQuery.close();
            MailFacade.logDebug("get list success");
        } catch (Exception e) {
            e.getStackTrace();
        }
        return arrayList;
    }

    @Override
    public long getNextPageTime(String str, long j, int i) {
        MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        QueryBuilder.LOG_SQL = true;
        String sql = getSQL(i);
        String str2 = "select * from (" + sql + ") where FOLDER_ID='" + str + "' " + unReadCondition(i) + " order by send_date desc limit  30";
        if (j > 0) {
            str2 = "select * from (" + sql + ") where FOLDER_ID='" + str + "' and SEND_DATE<" + j + unReadCondition(i) + "  order by send_date desc limit 30";
        }
        List arrayList = new ArrayList();
        try {
            MailFacade.logDebug("query next page time");
            Cursor rawQuery = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(str2, null);
            while (rawQuery.moveToNext()) {
                arrayList.add(DBMailInfoModel.getInstance().toBean(rawQuery));
            }
            MailFacade.logDebug("query next page time success");
            rawQuery.close();
            if (arrayList.size() > 0) {
                j = ((DBMailInfo) arrayList.get(arrayList.size() - 1)).getSendDate();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        return j;
    }

    @Override
    public List<DBMailInfo> getTotalDataWithPage(String str, int i) {
        if (i <= 0) {
            i = 1;
        }
        List<DBMailInfo> arrayList = new ArrayList();
        try {
            Cursor rawQuery = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(initQuerySQL(str).append(" limit " + (i * 30) + "  offset  0 ").toString(), null);
            while (rawQuery.moveToNext()) {
                    DBMailInfo toBean = DBMailInfoModel.getInstance().toBean(rawQuery);
                    if (!(toBean == null || TextUtils.isEmpty(toBean.getId()))) {
                        arrayList.add(toBean);
                    }
            }
            rawQuery.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return initMailListWithoutSameMsgId(arrayList);
    }

    @Override
    public long getUnreadCount(String str) {
        QueryBuilder<DBMailInfo> queryBuilder = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        Property fVar = DBMailInfoDao.Properties.IsDeleted;
        queryBuilder.where(fVar.eq(Integer.valueOf(0)), new WhereCondition[0]);
        queryBuilder.where(DBMailInfoDao.Properties.IsSeen.eq(Integer.valueOf(0)), new WhereCondition[0]);
        queryBuilder.where(DBMailInfoDao.Properties.FolderId.eq((Object) str), new WhereCondition[0]);

        return queryBuilder.count();
    }

    @Override
    public List<DBMailInfo> getUnreadList(String str) {
        QueryBuilder<DBMailInfo> queryBuilder = MailDatabaseManager.getInstance().getReadableDatabase().getDBMailInfoDao().queryBuilder();
        Property fVar = DBMailInfoDao.Properties.IsDeleted;
        queryBuilder.where(fVar.eq(Integer.valueOf(0)), new WhereCondition[0]);
        queryBuilder.where(DBMailInfoDao.Properties.IsSeen.eq(Integer.valueOf(0)), new WhereCondition[0]);
        queryBuilder.where(DBMailInfoDao.Properties.FolderId.eq((Object) str), new WhereCondition[0]);
        queryBuilder.orderDesc(new Property[]{DBMailInfoDao.Properties.SendDate});

        return queryBuilder.list();
    }

    @Override
    public List<DBMailInfo> getList(String str, int i) {
        if (i <= 0) {
            i = 1;
        }
        List<DBMailInfo> arrayList = new ArrayList();
        StringBuilder append = new StringBuilder().append("select *,count(UID) COUNT,MAX(SEND_DATE) MAX_DATE,sum(IS_FLAGGED) STAR_COUNT,count(UID)-sum(IS_SEEN) UNREAD_COUNT from ");
        Cursor rawQuery = MailFacade.getDatabaseManager().getReadableDatabase().getDatabase().rawQuery(append.append("DBMailInfo").append(" where IS_DELETED=0 and FOLDER_ID='" + str + "'  group by FOLDER_ID,SESSION_ID order by MAX_DATE desc limit " + 30 + " offset " + ((i - 1) * 30)).toString(), null);
        while (rawQuery.moveToNext()) {
            arrayList.add(DBMailInfoModel.getInstance().toBean(rawQuery));
        }
        rawQuery.close();
        return arrayList;
    }

    private String unReadCondition(int i) {
        if (i == 2) {
            return " and UNREAD_COUNT>0 ";
        }
        return "";
    }
}
