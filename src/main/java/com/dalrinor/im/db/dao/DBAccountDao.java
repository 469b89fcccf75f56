package com.dalrinor.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im.db.bean.DBAccount;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBAccount".
*/
public class DBAccountDao extends AbstractDao<DBAccount, Long> {

    public static final String TABLENAME = "DBAccount";

    /**
     * Properties of entity DBAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Protocol = new Property(4, Integer.class, "protocol", false, "PROTOCOL");
        public final static Property IMAPHost = new Property(5, String.class, "IMAPHost", false, "IMAPHOST");
        public final static Property IMAPPort = new Property(6, Integer.class, "IMAPPort", false, "IMAPPORT");
        public final static Property IMAPSSL = new Property(7, Integer.class, "IMAPSSL", false, "IMAPSSL");
        public final static Property POP3Host = new Property(8, String.class, "POP3Host", false, "POP3HOST");
        public final static Property POP3Port = new Property(9, Integer.class, "POP3Port", false, "POP3PORT");
        public final static Property POP3SSL = new Property(10, Integer.class, "POP3SSL", false, "POP3SSL");
        public final static Property SMTPHost = new Property(11, String.class, "SMTPHost", false, "SMTPHOST");
        public final static Property SMTPPort = new Property(12, Integer.class, "SMTPPort", false, "SMTPPORT");
        public final static Property SMTPSSL = new Property(13, Integer.class, "SMTPSSL", false, "SMTPSSL");
        public final static Property IsUsed = new Property(14, Integer.class, "isUsed", false, "IS_USED");
    };


    public DBAccountDao(DaoConfig config) {
        super(config);
    }
    
    public DBAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBAccount' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'TYPE' INTEGER," + // 1: type
                "'USERNAME' TEXT," + // 2: username
                "'PASSWORD' TEXT," + // 3: password
                "'PROTOCOL' INTEGER," + // 4: protocol
                "'IMAPHOST' TEXT," + // 5: IMAPHost
                "'IMAPPORT' INTEGER," + // 6: IMAPPort
                "'IMAPSSL' INTEGER," + // 7: IMAPSSL
                "'POP3HOST' TEXT," + // 8: POP3Host
                "'POP3PORT' INTEGER," + // 9: POP3Port
                "'POP3SSL' INTEGER," + // 10: POP3SSL
                "'SMTPHOST' TEXT," + // 11: SMTPHost
                "'SMTPPORT' INTEGER," + // 12: SMTPPort
                "'SMTPSSL' INTEGER," + // 13: SMTPSSL
                "'IS_USED' INTEGER);"); // 14: isUsed
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBAccount'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBAccount entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        Integer protocol = entity.getProtocol();
        if (protocol != null) {
            stmt.bindLong(5, protocol);
        }
 
        String IMAPHost = entity.getIMAPHost();
        if (IMAPHost != null) {
            stmt.bindString(6, IMAPHost);
        }
 
        Integer IMAPPort = entity.getIMAPPort();
        if (IMAPPort != null) {
            stmt.bindLong(7, IMAPPort);
        }
 
        Integer IMAPSSL = entity.getIMAPSSL();
        if (IMAPSSL != null) {
            stmt.bindLong(8, IMAPSSL);
        }
 
        String POP3Host = entity.getPOP3Host();
        if (POP3Host != null) {
            stmt.bindString(9, POP3Host);
        }
 
        Integer POP3Port = entity.getPOP3Port();
        if (POP3Port != null) {
            stmt.bindLong(10, POP3Port);
        }
 
        Integer POP3SSL = entity.getPOP3SSL();
        if (POP3SSL != null) {
            stmt.bindLong(11, POP3SSL);
        }
 
        String SMTPHost = entity.getSMTPHost();
        if (SMTPHost != null) {
            stmt.bindString(12, SMTPHost);
        }
 
        Integer SMTPPort = entity.getSMTPPort();
        if (SMTPPort != null) {
            stmt.bindLong(13, SMTPPort);
        }
 
        Integer SMTPSSL = entity.getSMTPSSL();
        if (SMTPSSL != null) {
            stmt.bindLong(14, SMTPSSL);
        }
 
        Integer isUsed = entity.getIsUsed();
        if (isUsed != null) {
            stmt.bindLong(15, isUsed);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBAccount readEntity(Cursor cursor, int offset) {
        DBAccount entity = new DBAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // protocol
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // IMAPHost
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // IMAPPort
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // IMAPSSL
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // POP3Host
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // POP3Port
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // POP3SSL
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // SMTPHost
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // SMTPPort
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // SMTPSSL
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // isUsed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBAccount entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProtocol(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIMAPHost(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIMAPPort(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIMAPSSL(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPOP3Host(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPOP3Port(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPOP3SSL(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSMTPHost(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSMTPPort(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSMTPSSL(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsUsed(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBAccount entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBAccount entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
