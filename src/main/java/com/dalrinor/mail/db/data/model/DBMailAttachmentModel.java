/*
 * Stores and reads mail attachment rows through greenDAO and keeps written rows in the cache
 * inherited from DBModel. Each row's primary key is an MD5 hash of its folder id, uid, part id and
 * content id, computed just before a batch write, so writing the same part again replaces its row
 * instead of adding one. Reads query by message uid, by relation id, or by relation id limited to
 * rows with a content id, and a single row can be loaded by key.
 */
package com.dalrinor.mail.db.data.model;

import app.log.Md5Util;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.dao.DBMailAttachmentDao;
import com.dalrinor.mail.manager.MailFacade;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DBMailAttachmentModel extends DBModel {

    private static DBMailAttachmentModel dbMailAttachmentModel;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static DBMailAttachmentModel getInstance() {
        if (dbMailAttachmentModel == null) {
            dbMailAttachmentModel = new DBMailAttachmentModel();
        }
        return dbMailAttachmentModel;
    }

    private String setId(DBMailAttachment dbMailAttachment) {
        if (dbMailAttachment != null) {
            // The four fields are joined with no separator before hashing, and a null field adds
            // the text "null", so equal field values always give the same key.
            return Md5Util.md5(dbMailAttachment.getFolderId() + dbMailAttachment.getUid() + dbMailAttachment.getPartId() + dbMailAttachment.getContentId());
        }
        return null;
    }

    public void insertOrReplaceInTx(List<DBMailAttachment> dbMailAttachments) {

        // Ids must be set before the write because the DAO uses them as primary keys, and the same
        // ids key the cache afterwards.
        for (DBMailAttachment dbMailAttachment : dbMailAttachments) {
            dbMailAttachment.setId(setId(dbMailAttachment));
        }

        MailDatabaseManager.getInstance().getWritableDatabase().getDBMailAttachmentDao().insertOrReplaceInTx(dbMailAttachments);
        for (DBMailAttachment tracker : dbMailAttachments)
            setCache(tracker.getId(), tracker);
    }

    public List<DBMailAttachment> getInfo(Long uid) {
        QueryBuilder<DBMailAttachment> qb = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailAttachmentDao().queryBuilder();
        qb.where(DBMailAttachmentDao.Properties.Uid.eq(uid));
        return qb.build().list();
    }

    public List<DBMailAttachment> getInfo(String relationId) {
        // A null or empty relation id returns a new empty list without querying the database.
        if (TextUtils.isEmpty(relationId)) {
            return new ArrayList<>();
        }
        QueryBuilder<DBMailAttachment> qb = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailAttachmentDao().queryBuilder();
        qb.where(DBMailAttachmentDao.Properties.RelationId.eq((Object) relationId));
        return qb.build().list();


    }

    /**
     * 获取相应的图片附件
     */
    public List<DBMailAttachment> getImageFiled(String relationId) {
        QueryBuilder<DBMailAttachment> qb = MailFacade.getDatabaseManager().getReadableDatabase().getDBMailAttachmentDao().queryBuilder();
        qb.where(DBMailAttachmentDao.Properties.ContentId.isNotNull());
        qb.where(DBMailAttachmentDao.Properties.RelationId.eq((Object) relationId));
        List<DBMailAttachment> list = qb.list();
        return list;
    }
    public DBMailAttachment getInfoById(String id) {
        DBMailAttachment t = getCache(id, DBMailAttachment.class);
            return MailFacade.getDatabaseManager().getReadableDatabase().getDBMailAttachmentDao().load(id);
    }

    @Override
    public String getTablename() {
        return "DBMailAttachment";
    }

}
