package com.dalrinor.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.im.db.bean.DBMember;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBMember".
*/
public class DBMemberDao extends AbstractDao<DBMember, String> {

    public static final String TABLENAME = "DBMember";

    /**
     * Properties of entity DBMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Sex = new Property(6, Integer.class, "sex", false, "SEX");
        public final static Property Email_info_json = new Property(7, String.class, "email_info_json", false, "EMAIL_INFO_JSON");
        public final static Property Tel_json = new Property(8, String.class, "tel_json", false, "TEL_JSON");
        public final static Property Qq = new Property(9, String.class, "qq", false, "QQ");
        public final static Property Description = new Property(10, String.class, "description", false, "DESCRIPTION");
        public final static Property First_letter = new Property(11, String.class, "first_letter", false, "FIRST_LETTER");
        public final static Property Header_letters = new Property(12, String.class, "header_letters", false, "HEADER_LETTERS");
        public final static Property Pinyin = new Property(13, String.class, "pinyin", false, "PINYIN");
        public final static Property Org_version = new Property(14, Double.class, "org_version", false, "ORG_VERSION");
        public final static Property SectionLetter = new Property(15, String.class, "SectionLetter", false, "SECTION_LETTER");
        public final static Property Mobile = new Property(16, String.class, "mobile", false, "MOBILE");
        public final static Property Birthday = new Property(17, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Homeplace_province = new Property(18, String.class, "homeplace_province", false, "HOMEPLACE_PROVINCE");
        public final static Property Homeplace_city = new Property(19, String.class, "homeplace_city", false, "HOMEPLACE_CITY");
        public final static Property Hire_date = new Property(20, String.class, "hire_date", false, "HIRE_DATE");
        public final static Property Fire_date = new Property(21, String.class, "fire_date", false, "FIRE_DATE");
        public final static Property Fire_reason = new Property(22, String.class, "fire_reason", false, "FIRE_REASON");
        public final static Property Work_date = new Property(23, String.class, "work_date", false, "WORK_DATE");
        public final static Property Education = new Property(24, String.class, "education", false, "EDUCATION");
        public final static Property Emergency_contact_person = new Property(25, String.class, "emergency_contact_person", false, "EMERGENCY_CONTACT_PERSON");
        public final static Property Emergency_contact_mobile = new Property(26, String.class, "emergency_contact_mobile", false, "EMERGENCY_CONTACT_MOBILE");
        public final static Property Is_marry = new Property(27, Integer.class, "is_marry", false, "IS_MARRY");
        public final static Property Blood_type = new Property(28, Integer.class, "blood_type", false, "BLOOD_TYPE");
        public final static Property Children_num = new Property(29, Integer.class, "children_num", false, "CHILDREN_NUM");
        public final static Property Untreated_type = new Property(30, String.class, "untreated_type", false, "UNTREATED_TYPE");
        public final static Property Is_admin = new Property(31, Integer.class, "is_admin", false, "IS_ADMIN");
        public final static Property Boss_type = new Property(32, Integer.class, "boss_type", false, "BOSS_TYPE");
        public final static Property Position = new Property(33, Integer.class, "position", false, "POSITION");
        public final static Property Is_leader = new Property(34, Integer.class, "is_leader", false, "IS_LEADER");
        public final static Property Is_manager = new Property(35, Integer.class, "is_manager", false, "IS_MANAGER");
        public final static Property Is_delete = new Property(36, Integer.class, "is_delete", false, "IS_DELETE");
        public final static Property Insert_time = new Property(37, Long.class, "insert_time", false, "INSERT_TIME");
    };


    public DBMemberDao(DaoConfig config) {
        super(config);
    }
    
    public DBMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBMember' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
                "'UID' TEXT," + // 1: uid
                "'EMAIL' TEXT," + // 2: email
                "'USERNAME' TEXT," + // 3: username
                "'TITLE' TEXT," + // 4: title
                "'AVATAR' TEXT," + // 5: avatar
                "'SEX' INTEGER," + // 6: sex
                "'EMAIL_INFO_JSON' TEXT," + // 7: email_info_json
                "'TEL_JSON' TEXT," + // 8: tel_json
                "'QQ' TEXT," + // 9: qq
                "'DESCRIPTION' TEXT," + // 10: description
                "'FIRST_LETTER' TEXT," + // 11: first_letter
                "'HEADER_LETTERS' TEXT," + // 12: header_letters
                "'PINYIN' TEXT," + // 13: pinyin
                "'ORG_VERSION' REAL," + // 14: org_version
                "'SECTION_LETTER' TEXT," + // 15: SectionLetter
                "'MOBILE' TEXT," + // 16: mobile
                "'BIRTHDAY' TEXT," + // 17: birthday
                "'HOMEPLACE_PROVINCE' TEXT," + // 18: homeplace_province
                "'HOMEPLACE_CITY' TEXT," + // 19: homeplace_city
                "'HIRE_DATE' TEXT," + // 20: hire_date
                "'FIRE_DATE' TEXT," + // 21: fire_date
                "'FIRE_REASON' TEXT," + // 22: fire_reason
                "'WORK_DATE' TEXT," + // 23: work_date
                "'EDUCATION' TEXT," + // 24: education
                "'EMERGENCY_CONTACT_PERSON' TEXT," + // 25: emergency_contact_person
                "'EMERGENCY_CONTACT_MOBILE' TEXT," + // 26: emergency_contact_mobile
                "'IS_MARRY' INTEGER," + // 27: is_marry
                "'BLOOD_TYPE' INTEGER," + // 28: blood_type
                "'CHILDREN_NUM' INTEGER," + // 29: children_num
                "'UNTREATED_TYPE' TEXT," + // 30: untreated_type
                "'IS_ADMIN' INTEGER," + // 31: is_admin
                "'BOSS_TYPE' INTEGER," + // 32: boss_type
                "'POSITION' INTEGER," + // 33: position
                "'IS_LEADER' INTEGER," + // 34: is_leader
                "'IS_MANAGER' INTEGER," + // 35: is_manager
                "'IS_DELETE' INTEGER," + // 36: is_delete
                "'INSERT_TIME' INTEGER);"); // 37: insert_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBMember'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBMember entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(7, sex);
        }
 
        String email_info_json = entity.getEmail_info_json();
        if (email_info_json != null) {
            stmt.bindString(8, email_info_json);
        }
 
        String tel_json = entity.getTel_json();
        if (tel_json != null) {
            stmt.bindString(9, tel_json);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(10, qq);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(11, description);
        }
 
        String first_letter = entity.getFirst_letter();
        if (first_letter != null) {
            stmt.bindString(12, first_letter);
        }
 
        String header_letters = entity.getHeader_letters();
        if (header_letters != null) {
            stmt.bindString(13, header_letters);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(14, pinyin);
        }
 
        Double org_version = entity.getOrg_version();
        if (org_version != null) {
            stmt.bindDouble(15, org_version);
        }
 
        String SectionLetter = entity.getSectionLetter();
        if (SectionLetter != null) {
            stmt.bindString(16, SectionLetter);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(17, mobile);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(18, birthday);
        }
 
        String homeplace_province = entity.getHomeplace_province();
        if (homeplace_province != null) {
            stmt.bindString(19, homeplace_province);
        }
 
        String homeplace_city = entity.getHomeplace_city();
        if (homeplace_city != null) {
            stmt.bindString(20, homeplace_city);
        }
 
        String hire_date = entity.getHire_date();
        if (hire_date != null) {
            stmt.bindString(21, hire_date);
        }
 
        String fire_date = entity.getFire_date();
        if (fire_date != null) {
            stmt.bindString(22, fire_date);
        }
 
        String fire_reason = entity.getFire_reason();
        if (fire_reason != null) {
            stmt.bindString(23, fire_reason);
        }
 
        String work_date = entity.getWork_date();
        if (work_date != null) {
            stmt.bindString(24, work_date);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(25, education);
        }
 
        String emergency_contact_person = entity.getEmergency_contact_person();
        if (emergency_contact_person != null) {
            stmt.bindString(26, emergency_contact_person);
        }
 
        String emergency_contact_mobile = entity.getEmergency_contact_mobile();
        if (emergency_contact_mobile != null) {
            stmt.bindString(27, emergency_contact_mobile);
        }
 
        Integer is_marry = entity.getIs_marry();
        if (is_marry != null) {
            stmt.bindLong(28, is_marry);
        }
 
        Integer blood_type = entity.getBlood_type();
        if (blood_type != null) {
            stmt.bindLong(29, blood_type);
        }
 
        Integer children_num = entity.getChildren_num();
        if (children_num != null) {
            stmt.bindLong(30, children_num);
        }
 
        String untreated_type = entity.getUntreated_type();
        if (untreated_type != null) {
            stmt.bindString(31, untreated_type);
        }
 
        Integer is_admin = entity.getIs_admin();
        if (is_admin != null) {
            stmt.bindLong(32, is_admin);
        }
 
        Integer boss_type = entity.getBoss_type();
        if (boss_type != null) {
            stmt.bindLong(33, boss_type);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(34, position);
        }
 
        Integer is_leader = entity.getIs_leader();
        if (is_leader != null) {
            stmt.bindLong(35, is_leader);
        }
 
        Integer is_manager = entity.getIs_manager();
        if (is_manager != null) {
            stmt.bindLong(36, is_manager);
        }
 
        Integer is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(37, is_delete);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(38, insert_time);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBMember readEntity(Cursor cursor, int offset) {
        DBMember entity = new DBMember( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email_info_json
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tel_json
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // qq
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // description
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // first_letter
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // header_letters
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pinyin
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // org_version
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // SectionLetter
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mobile
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // birthday
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // homeplace_province
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // homeplace_city
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // hire_date
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fire_date
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // fire_reason
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // work_date
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // education
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // emergency_contact_person
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // emergency_contact_mobile
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // is_marry
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // blood_type
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // children_num
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // untreated_type
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // is_admin
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // boss_type
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // position
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // is_leader
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // is_manager
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // is_delete
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37) // insert_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBMember entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEmail_info_json(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTel_json(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQq(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFirst_letter(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHeader_letters(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPinyin(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOrg_version(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setSectionLetter(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMobile(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBirthday(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHomeplace_province(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHomeplace_city(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHire_date(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFire_date(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFire_reason(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWork_date(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEducation(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEmergency_contact_person(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEmergency_contact_mobile(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIs_marry(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setBlood_type(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setChildren_num(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setUntreated_type(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIs_admin(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setBoss_type(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setPosition(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setIs_leader(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setIs_manager(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setIs_delete(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setInsert_time(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBMember entity, long rowId) {
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DBMember entity) {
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
