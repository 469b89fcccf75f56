/*
 * Maps DBUserInfo objects to and from the SQLite table DBUSER_INFO through greenDAO's AbstractDao,
 * using a 46-column layout keyed by a nullable Long id. createTable and dropTable manage the
 * schema and its indexes. On insert or update, AbstractDao calls bindValues to copy entity fields
 * into a prepared statement; on query, it calls readKey and readEntity to turn cursor rows back
 * into entities. After an insert, updateKeyAfterInsert writes the new row id into the entity. The
 * column order is shared by the Properties ordinals, the CREATE TABLE statement, the bind indices
 * and the cursor offsets, so a change to one of them must be made in all four.
 */
package com.dalrinor.user.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dalrinor.user.model.database.entity.DBUserInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBUSER_INFO".
 */
public class DBUserInfoDao extends AbstractDao<DBUserInfo, Long> {

    /**
     * Name of the backing table; createTable and dropTable spell the same name out as literals, so
     * renaming the table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "DBUSER_INFO";

    /**
     * Properties of entity DBUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its column ordinal, Java type, field name, primary-key flag and
         * column name; only Id is marked as primary key. The ordinal is the cursor offset
         * readEntity uses, and the bind index in bindValues is the ordinal plus one. For example,
         * Username has ordinal 1, is read at offset + 1 and is bound at index 2. These constants
         * can be passed to greenDAO query builders to name columns without typing raw strings.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Account_uid = new Property(2, Long.class, "account_uid", false, "ACCOUNT_UID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Sex = new Property(5, Integer.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Homeplace_province = new Property(7, String.class, "homeplace_province", false, "HOMEPLACE_PROVINCE");
        public final static Property Homeplace_city = new Property(8, String.class, "homeplace_city", false, "HOMEPLACE_CITY");
        public final static Property Homeplace_county = new Property(9, String.class, "homeplace_county", false, "HOMEPLACE_COUNTY");
        public final static Property Education = new Property(10, String.class, "education", false, "EDUCATION");
        public final static Property Salary = new Property(11, Long.class, "salary", false, "SALARY");
        public final static Property Hire_date = new Property(12, String.class, "hire_date", false, "HIRE_DATE");
        public final static Property Fire_date = new Property(13, String.class, "fire_date", false, "FIRE_DATE");
        public final static Property Fire_reason = new Property(14, String.class, "fire_reason", false, "FIRE_REASON");
        public final static Property Work_date = new Property(15, String.class, "work_date", false, "WORK_DATE");
        public final static Property Probation_end_time = new Property(16, String.class, "probation_end_time", false, "PROBATION_END_TIME");
        /**
         * Stored and read as TEXT even though other numeric-looking fields in this list use Long
         * or Integer; the Java type given here must match the getter and setter types of the
         * entity.
         */
        public final static Property Max = new Property(17, String.class, "max", false, "MAX");
        public final static Property Email_info_json = new Property(18, String.class, "email_info_json", false, "EMAIL_INFO_JSON");
        public final static Property Tel_json = new Property(19, String.class, "tel_json", false, "TEL_JSON");
        public final static Property Guide_step = new Property(20, String.class, "guide_step", false, "GUIDE_STEP");
        public final static Property Emergency_contact_person = new Property(21, String.class, "emergency_contact_person", false, "EMERGENCY_CONTACT_PERSON");
        public final static Property Emergency_contact_mobile = new Property(22, String.class, "emergency_contact_mobile", false, "EMERGENCY_CONTACT_MOBILE");
        public final static Property Is_marry = new Property(23, Integer.class, "is_marry", false, "IS_MARRY");
        public final static Property Children_num = new Property(24, Integer.class, "children_num", false, "CHILDREN_NUM");
        public final static Property Push_info = new Property(25, String.class, "push_info", false, "PUSH_INFO");
        public final static Property Description = new Property(26, String.class, "description", false, "DESCRIPTION");
        public final static Property First_letter = new Property(27, String.class, "first_letter", false, "FIRST_LETTER");
        public final static Property Header_letters = new Property(28, String.class, "header_letters", false, "HEADER_LETTERS");
        public final static Property Pinyin = new Property(29, String.class, "pinyin", false, "PINYIN");
        public final static Property Last_device_id = new Property(30, String.class, "last_device_id", false, "LAST_DEVICE_ID");
        public final static Property Org_version = new Property(31, String.class, "org_version", false, "ORG_VERSION");
        public final static Property Source = new Property(32, String.class, "source", false, "SOURCE");
        public final static Property Induction_nums = new Property(33, String.class, "induction_nums", false, "INDUCTION_NUMS");
        public final static Property Untreated_type = new Property(34, String.class, "untreated_type", false, "UNTREATED_TYPE");
        /**
         * Long-typed like Account_uid and Salary, so it is bound with bindLong and read with
         * getLong; the Integer-typed properties that follow are also bound with bindLong but read
         * back with getInt.
         */
        public final static Property Position = new Property(35, Long.class, "position", false, "POSITION");
        public final static Property Boss_type = new Property(36, Integer.class, "boss_type", false, "BOSS_TYPE");
        public final static Property Is_admin = new Property(37, Integer.class, "is_admin", false, "IS_ADMIN");
        public final static Property Is_leader = new Property(38, Integer.class, "is_leader", false, "IS_LEADER");
        public final static Property Is_manager = new Property(39, Integer.class, "is_manager", false, "IS_MANAGER");
        public final static Property Dimission_step = new Property(40, Integer.class, "dimission_step", false, "DIMISSION_STEP");
        public final static Property Is_delete = new Property(41, Integer.class, "is_delete", false, "IS_DELETE");
        public final static Property Update_time = new Property(42, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Insert_time = new Property(43, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Delete_time = new Property(44, Long.class, "delete_time", false, "DELETE_TIME");
        public final static Property Blood_type = new Property(45, Integer.class, "blood_type", false, "BLOOD_TYPE");
    }

    /**
     * Builds the DAO from a DaoConfig alone and passes it straight to AbstractDao, with no session
     * attached.
     */
    public DBUserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also hands a DaoSession to AbstractDao, so this DAO is tied to that session.
     */
    public DBUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is spliced into the table statement and every index statement. With
        // ifNotExists true, the whole method can run against a database that already has the
        // schema without failing. With false, a second call makes SQLite raise an error on the
        // first CREATE, and the index statements never run.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring ID as INTEGER PRIMARY KEY makes it SQLite's row id, so inserting a row whose
        // ID is left NULL gets a fresh id assigned; updateKeyAfterInsert relies on this. Every
        // other column is nullable with no default. The trailing comments give the ordinal each
        // column must keep.
        db.execSQL("CREATE TABLE " + constraint + "'DBUSER_INFO' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'USERNAME' TEXT," + // 1: username
                "'ACCOUNT_UID' INTEGER," + // 2: account_uid
                "'TITLE' TEXT," + // 3: title
                "'AVATAR' TEXT," + // 4: avatar
                "'SEX' INTEGER," + // 5: sex
                "'BIRTHDAY' TEXT," + // 6: birthday
                "'HOMEPLACE_PROVINCE' TEXT," + // 7: homeplace_province
                "'HOMEPLACE_CITY' TEXT," + // 8: homeplace_city
                "'HOMEPLACE_COUNTY' TEXT," + // 9: homeplace_county
                "'EDUCATION' TEXT," + // 10: education
                "'SALARY' INTEGER," + // 11: salary
                "'HIRE_DATE' TEXT," + // 12: hire_date
                "'FIRE_DATE' TEXT," + // 13: fire_date
                "'FIRE_REASON' TEXT," + // 14: fire_reason
                "'WORK_DATE' TEXT," + // 15: work_date
                "'PROBATION_END_TIME' TEXT," + // 16: probation_end_time
                "'MAX' TEXT," + // 17: max
                "'EMAIL_INFO_JSON' TEXT," + // 18: email_info_json
                "'TEL_JSON' TEXT," + // 19: tel_json
                "'GUIDE_STEP' TEXT," + // 20: guide_step
                "'EMERGENCY_CONTACT_PERSON' TEXT," + // 21: emergency_contact_person
                "'EMERGENCY_CONTACT_MOBILE' TEXT," + // 22: emergency_contact_mobile
                "'IS_MARRY' INTEGER," + // 23: is_marry
                "'CHILDREN_NUM' INTEGER," + // 24: children_num
                "'PUSH_INFO' TEXT," + // 25: push_info
                "'DESCRIPTION' TEXT," + // 26: description
                "'FIRST_LETTER' TEXT," + // 27: first_letter
                "'HEADER_LETTERS' TEXT," + // 28: header_letters
                "'PINYIN' TEXT," + // 29: pinyin
                "'LAST_DEVICE_ID' TEXT," + // 30: last_device_id
                "'ORG_VERSION' TEXT," + // 31: org_version
                "'SOURCE' TEXT," + // 32: source
                "'INDUCTION_NUMS' TEXT," + // 33: induction_nums
                "'UNTREATED_TYPE' TEXT," + // 34: untreated_type
                "'POSITION' INTEGER," + // 35: position
                "'BOSS_TYPE' INTEGER," + // 36: boss_type
                "'IS_ADMIN' INTEGER," + // 37: is_admin
                "'IS_LEADER' INTEGER," + // 38: is_leader
                "'IS_MANAGER' INTEGER," + // 39: is_manager
                "'DIMISSION_STEP' INTEGER," + // 40: dimission_step
                "'IS_DELETE' INTEGER," + // 41: is_delete
                "'UPDATE_TIME' INTEGER," + // 42: update_time
                "'INSERT_TIME' INTEGER," + // 43: insert_time
                "'DELETE_TIME' INTEGER," + // 44: delete_time
                "'BLOOD_TYPE' INTEGER);"); // 45: blood_type
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBUSER_INFO_ID ON DBUSER_INFO" +
                " (ID);");
        // Besides ID, separate single-column indexes are created on USERNAME, FIRST_LETTER,
        // HEADER_LETTERS and PINYIN, which speeds up WHERE and ORDER BY on those columns at the
        // cost of extra work on each insert and update. Each statement shares the IF NOT EXISTS
        // prefix with the table statement.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBUSER_INFO_USERNAME ON DBUSER_INFO" +
                " (USERNAME);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBUSER_INFO_FIRST_LETTER ON DBUSER_INFO" +
                " (FIRST_LETTER);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBUSER_INFO_HEADER_LETTERS ON DBUSER_INFO" +
                " (HEADER_LETTERS);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBUSER_INFO_PINYIN ON DBUSER_INFO" +
                " (PINYIN);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        // SQLite removes the indexes made in createTable together with the table, so they need no
        // separate statements here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBUSER_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBUserInfo entity) {
        // AbstractDao reuses the same compiled statement for many entities, and every field below
        // is bound only when it is non-null. Clearing first makes each skipped parameter NULL.
        // Without it, an entity whose title is null would be stored with the title left over from
        // the previous entity bound to this statement.
        stmt.clearBindings();

        // SQLite parameters are 1-based, so the id (ordinal 0) goes to index 1. A null id leaves
        // the parameter NULL, which on insert lets SQLite pick the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        Long account_uid = entity.getAccount_uid();
        if (account_uid != null) {
            stmt.bindLong(3, account_uid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        // Integer fields are widened and stored with bindLong, since SQLite INTEGER holds 64-bit
        // values; readEntity narrows them back with getInt.
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(6, sex);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }

        String homeplace_province = entity.getHomeplace_province();
        if (homeplace_province != null) {
            stmt.bindString(8, homeplace_province);
        }

        String homeplace_city = entity.getHomeplace_city();
        if (homeplace_city != null) {
            stmt.bindString(9, homeplace_city);
        }

        String homeplace_county = entity.getHomeplace_county();
        if (homeplace_county != null) {
            stmt.bindString(10, homeplace_county);
        }

        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(11, education);
        }

        // Long fields bind directly; a value of 0 is still bound, because only null is skipped.
        Long salary = entity.getSalary();
        if (salary != null) {
            stmt.bindLong(12, salary);
        }

        String hire_date = entity.getHire_date();
        if (hire_date != null) {
            stmt.bindString(13, hire_date);
        }

        String fire_date = entity.getFire_date();
        if (fire_date != null) {
            stmt.bindString(14, fire_date);
        }

        String fire_reason = entity.getFire_reason();
        if (fire_reason != null) {
            stmt.bindString(15, fire_reason);
        }

        String work_date = entity.getWork_date();
        if (work_date != null) {
            stmt.bindString(16, work_date);
        }

        String probation_end_time = entity.getProbation_end_time();
        if (probation_end_time != null) {
            stmt.bindString(17, probation_end_time);
        }

        // Bound as a string like the neighbouring text columns; index 18 corresponds to ordinal 17
        // in Properties.
        String max = entity.getMax();
        if (max != null) {
            stmt.bindString(18, max);
        }

        String email_info_json = entity.getEmail_info_json();
        if (email_info_json != null) {
            stmt.bindString(19, email_info_json);
        }

        String tel_json = entity.getTel_json();
        if (tel_json != null) {
            stmt.bindString(20, tel_json);
        }

        String guide_step = entity.getGuide_step();
        if (guide_step != null) {
            stmt.bindString(21, guide_step);
        }

        String emergency_contact_person = entity.getEmergency_contact_person();
        if (emergency_contact_person != null) {
            stmt.bindString(22, emergency_contact_person);
        }

        String emergency_contact_mobile = entity.getEmergency_contact_mobile();
        if (emergency_contact_mobile != null) {
            stmt.bindString(23, emergency_contact_mobile);
        }

        Integer is_marry = entity.getIs_marry();
        if (is_marry != null) {
            stmt.bindLong(24, is_marry);
        }

        Integer children_num = entity.getChildren_num();
        if (children_num != null) {
            stmt.bindLong(25, children_num);
        }

        String push_info = entity.getPush_info();
        if (push_info != null) {
            stmt.bindString(26, push_info);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(27, description);
        }

        // FIRST_LETTER, HEADER_LETTERS and PINYIN, bound at indices 28 to 30, are the indexed text
        // columns, so their values determine what the indexes made in createTable hold.
        String first_letter = entity.getFirst_letter();
        if (first_letter != null) {
            stmt.bindString(28, first_letter);
        }

        String header_letters = entity.getHeader_letters();
        if (header_letters != null) {
            stmt.bindString(29, header_letters);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(30, pinyin);
        }

        String last_device_id = entity.getLast_device_id();
        if (last_device_id != null) {
            stmt.bindString(31, last_device_id);
        }

        String org_version = entity.getOrg_version();
        if (org_version != null) {
            stmt.bindString(32, org_version);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(33, source);
        }

        String induction_nums = entity.getInduction_nums();
        if (induction_nums != null) {
            stmt.bindString(34, induction_nums);
        }

        String untreated_type = entity.getUntreated_type();
        if (untreated_type != null) {
            stmt.bindString(35, untreated_type);
        }

        // Index 36 lines up with ordinal 35 and the POSITION column; moving any binding here out
        // of step with the CREATE TABLE order would store values in the wrong columns without any
        // error.
        Long position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(36, position);
        }

        Integer boss_type = entity.getBoss_type();
        if (boss_type != null) {
            stmt.bindLong(37, boss_type);
        }

        Integer is_admin = entity.getIs_admin();
        if (is_admin != null) {
            stmt.bindLong(38, is_admin);
        }

        Integer is_leader = entity.getIs_leader();
        if (is_leader != null) {
            stmt.bindLong(39, is_leader);
        }

        Integer is_manager = entity.getIs_manager();
        if (is_manager != null) {
            stmt.bindLong(40, is_manager);
        }

        Integer dimission_step = entity.getDimission_step();
        if (dimission_step != null) {
            stmt.bindLong(41, dimission_step);
        }

        // is_delete is stored like any other column; this DAO filters nothing by its value, so
        // rows with any is_delete value are still returned by queries.
        Integer is_delete = entity.getIs_delete();
        if (is_delete != null) {
            stmt.bindLong(42, is_delete);
        }

        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(43, update_time);
        }

        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(44, insert_time);
        }

        Long delete_time = entity.getDelete_time();
        if (delete_time != null) {
            stmt.bindLong(45, delete_time);
        }

        // Last parameter: ordinal 45 plus one gives 46, the total column count. Adding a column
        // means adding a Property, a table column, a binding here at index 47 and a read in
        // readEntity at offset + 46.
        Integer blood_type = entity.getBlood_type();
        if (blood_type != null) {
            stmt.bindLong(46, blood_type);
        }
    }

    @Override
    public Long getKey(DBUserInfo entity) {
        // A null entity yields a null key instead of throwing. A non-null entity that has not been
        // inserted yet also yields null, because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets a cursor carry other columns before this entity's block; the key always
        // sits at the first column of that block. A NULL id comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBUserInfo readEntity(Cursor cursor, int offset) {
        // Starts from an empty entity and fills it through the three-argument overload, so both
        // read paths share one column mapping.
        DBUserInfo entity = new DBUserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBUserInfo entity, int offset) {
        // Every column is checked with isNull before it is read, so a NULL in the database becomes
        // a null field rather than a primitive default such as 0. Columns are read at offset plus
        // the Property ordinal: with offset 3, username comes from cursor column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount_uid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Integer-typed fields are read with getInt and Long-typed ones with getLong, matching the
        // Java types declared in Properties; reading a Long column with getInt would truncate
        // values beyond the int range.
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHomeplace_province(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHomeplace_city(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHomeplace_county(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEducation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSalary(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setHire_date(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFire_date(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFire_reason(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWork_date(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProbation_end_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMax(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEmail_info_json(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTel_json(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGuide_step(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEmergency_contact_person(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEmergency_contact_mobile(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIs_marry(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setChildren_num(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setPush_info(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDescription(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // These three reads fill the fields that have their own indexes in createTable.
        entity.setFirst_letter(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHeader_letters(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPinyin(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLast_device_id(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOrg_version(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSource(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setInduction_nums(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUntreated_type(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPosition(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setBoss_type(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setIs_admin(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setIs_leader(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setIs_manager(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setDimission_step(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setIs_delete(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setUpdate_time(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
        entity.setInsert_time(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setDelete_time(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        // Final read at offset + 45, so the cursor must supply all 46 columns from the offset
        // onward; a shorter projection would make this call fail.
        entity.setBlood_type(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
    }

    @Override
    protected Long updateKeyAfterInsert(DBUserInfo entity, long rowId) {
        // Copies the SQLite row id into the entity so that, after an insert with a null id, the
        // caller's object holds its stored key. For example, the first insert into an empty table
        // with id null gets rowId 1, and the entity's id becomes 1. The same value is returned to
        // AbstractDao as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Always true, which tells AbstractDao that entities of this type can be changed in place;
        // both the three-argument readEntity and updateKeyAfterInsert set fields on an existing
        // entity object.
        return true;
    }

}
