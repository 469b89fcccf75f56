/*
 * Holds one form field's stored definition as a greenDAO-style entity and turns it into the app's
 * Field bean. A DaoSession attached through __setDaoSession supplies both this entity's own DAO
 * (used by delete, update and refresh) and the options DAO (used by getOptions). Options are
 * loaded lazily by this field's id and cached in the options field until resetOptions clears it.
 * getField copies the columns into a new Field, converts each loaded DBOptions with its
 * getOptions, and parses the subfields JSON text with Gson. Because getField calls getOptions, it
 * throws DaoException on an entity that has no session attached.
 */
package com.dalrinor.common.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.FieldManager;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.bean.Options;
import com.dalrinor.common.db.dao.DBFieldDao;
import com.dalrinor.common.db.dao.DBOptionsDao;
import com.dalrinor.common.db.dao.DaoSession;
import com.dalrinor.crm.bean.SubField;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, but daoSession and myDao are transient, so a deserialized copy comes back
 * detached: getOptions (when nothing is cached), delete, update, refresh and getField all throw
 * DaoException until __setDaoSession is called again. The options list is not transient and
 * travels with the object if it was loaded.
 */
public class DBField implements Serializable {
    private long id;
    private String title;

    private String comment;
    /**
     * Flags such as this one are boxed Integers, so they may be null; getField copies them to
     * Field unchanged, null included.
     */
    private Integer is_must;// 是否必填
    private String input_tips;
    private String unit;
    private String position;
    private Integer is_readonly;// 是否只读
    private Integer input_size;
    private String field_type;// 字段类型
    private String field_name;
    private Integer form_id;
    private Integer is_unique;
    private String validate_format;
    private String default_value;// 默认值
    private Integer order;
    private Integer is_system;// 是否系统字段
    private Integer is_delete;
    private Integer is_uppercase;// 是否大写
    private Integer update_uid;
    private Long update_time;

    private Integer create_uid;
    private Long insert_time;


    private Integer max_length;
    private String display_format;

    private String min_value;
    private String max_value;
    private Integer is_display;
    private Integer can_import;
    /**
     * getField parses this text into an ArrayList of Field; when it is null, the Field's subfields
     * are left unset.
     */
    private String subfields;//子表单字段，以JSON方式存储
    /**
     * Lazy cache: null means not loaded yet. getOptions fills it from the database and
     * resetOptions clears it; no constructor sets it.
     */
    private List<DBOptions> options;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBFieldDao myDao;

    public DBField() {
    }

    /**
     * Creates an entity with only its key set. Every other column is null, but getOptions can
     * still load option rows by this id once a session is attached.
     */
    public DBField(long id) {
        this.id = id;
    }

    /**
     * Takes every stored column in table order except options, which are not a column and are
     * fetched later through getOptions.
     */
    public DBField(long id, String title, String comment, Integer is_must, String input_tips, String unit,
                   String position, Integer is_readonly, Integer input_size, String field_type, String field_name,
                   Integer form_id, Integer is_unique, String validate_format, String default_value, Integer order,
                   Integer is_system, Integer is_delete, Integer is_uppercase, Integer update_uid, Long update_time, Integer create_uid, Long insert_time,
                   Integer max_length, String display_format, String min_value, String max_value, Integer is_display, Integer can_import, String subfields) {
        this.id = id;
        this.title = title;
        this.comment = comment;
        this.is_must = is_must;
        this.input_tips = input_tips;
        this.unit = unit;
        this.position = position;
        this.is_readonly = is_readonly;
        this.input_size = input_size;
        this.field_type = field_type;
        this.field_name = field_name;
        this.form_id = form_id;
        this.is_unique = is_unique;
        this.validate_format = validate_format;
        this.default_value = default_value;
        this.order = order;
        this.is_system = is_system;
        this.is_delete = is_delete;
        this.is_uppercase = is_uppercase;
        this.update_uid = update_uid;
        this.update_time = update_time;
        this.create_uid = create_uid;
        this.insert_time = insert_time;
        this.max_length = max_length;
        this.display_format = display_format;
        this.min_value = min_value;
        this.max_value = max_value;
        this.is_display = is_display;
        this.can_import = can_import;
        this.subfields = subfields;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, update and refresh
        // throw until a session is attached again.
        myDao = daoSession != null ? daoSession.getDBFieldDao() : null;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getIs_must() {
        return this.is_must;
    }

    public void setIs_must(Integer is_must) {
        this.is_must = is_must;
    }

    public String getInput_tips() {
        return this.input_tips;
    }

    public void setInput_tips(String input_tips) {
        this.input_tips = input_tips;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Integer getIs_readonly() {
        return this.is_readonly;
    }

    public void setIs_readonly(Integer is_readonly) {
        this.is_readonly = is_readonly;
    }

    public Integer getInput_size() {
        return this.input_size;
    }

    public void setInput_size(Integer input_size) {
        this.input_size = input_size;
    }

    public String getField_type() {
        return this.field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public String getField_name() {
        return this.field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public Integer getForm_id() {
        return this.form_id;
    }

    public void setForm_id(Integer form_id) {
        this.form_id = form_id;
    }

    public Integer getIs_unique() {
        return this.is_unique;
    }

    public void setIs_unique(Integer is_unique) {
        this.is_unique = is_unique;
    }

    public String getValidate_format() {
        return this.validate_format;
    }

    public void setValidate_format(String validate_format) {
        this.validate_format = validate_format;
    }

    public String getDefault_value() {
        return this.default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public Integer getOrder() {
        return this.order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Integer getIs_system() {
        return this.is_system;
    }

    public void setIs_system(Integer is_system) {
        this.is_system = is_system;
    }

    public Integer getIs_delete() {
        return this.is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getIs_uppercase() {
        return this.is_uppercase;
    }

    public void setIs_uppercase(Integer is_uppercase) {
        this.is_uppercase = is_uppercase;
    }

    public Integer getUpdate_uid() {
        return this.update_uid;
    }

    public void setUpdate_uid(Integer update_uid) {
        this.update_uid = update_uid;
    }

    public Long getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Integer getCreate_uid() {
        return this.create_uid;
    }

    public void setCreate_uid(Integer create_uid) {
        this.create_uid = create_uid;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Integer getMax_length() {
        return this.max_length;
    }

    public void setMax_length(Integer max_length) {
        this.max_length = max_length;
    }

    public String getDisplay_format() {
        return this.display_format;
    }

    public void setDisplay_format(String display_format) {
        this.display_format = display_format;
    }

    public String getMin_value() {
        return this.min_value;
    }

    public void setMin_value(String min_value) {
        this.min_value = min_value;
    }

    public String getMax_value() {
        return this.max_value;
    }

    public void setMax_value(String max_value) {
        this.max_value = max_value;
    }

    public Integer getIs_display() {
        return this.is_display;
    }

    public void setIs_display(Integer is_display) {
        this.is_display = is_display;
    }

    public Integer getCan_import() {
        return this.can_import;
    }

    public void setCan_import(Integer can_import) {
        this.can_import = can_import;
    }

    public String getSubfields() {
        return this.subfields;
    }

    public void setSubfields(String subfields) {
        this.subfields = subfields;
    }

    /**
     * Loads on first call only; whatever list the query returns is cached, so later calls return
     * the same instance without querying until resetOptions is called.
     */
    public List<DBOptions> getOptions() {
        if (options == null) {
            final DaoSession daoSession = this.daoSession;
            // The check only runs when nothing is cached, so a detached entity whose options were
            // already loaded still returns them.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBOptionsDao targetDao = daoSession.getDBOptionsDao();
            // Selects option rows belonging to this entity's id, so the id must be set before the
            // first call.
            List<DBOptions> optionsNew = targetDao._queryDBField_Options(id);
            // The query runs outside the lock; this second null check means that when two threads
            // race, the first list assigned wins and the later result is dropped, so callers never
            // see the reference swapped.
            synchronized (this) {
                if (options == null) {
                    options = optionsNew;
                }
            }
        }
        return options;
    }

    /**
     * Forces the next getOptions call to query again. Synchronized on the same monitor that
     * getOptions uses when assigning, so a reset cannot interleave with that assignment.
     */
    public synchronized void resetOptions() {
        options = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // A detached entity has no DAO, so the call fails fast with DaoException instead of a
        // NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Accepts Options beans rather than DBOptions, hands them to FieldManager's
     * insertOrReplaceOptionsSync and ignores null. The cached options field is not touched, so a
     * list already loaded stays in place until resetOptions.
     */
    public void setOptions(List<Options> options) {
        if (options != null) {
            FieldManager.getInstance().insertOrReplaceOptionsSync(options);
        }
    }

    public Field getField() {
        Field field = new Field();
        // Narrowing cast: ids above Integer.MAX_VALUE wrap; for example 4294967297 becomes 1.
        field.setId((int) this.id);
        field.setTitle(this.title);
        field.setIs_must(this.is_must);
        field.setComment(this.comment);
        field.setIs_readonly(this.is_readonly);
        field.setField_type(this.field_type);
        field.setField_name(this.field_name);
        field.setValidate_format(this.validate_format);
        field.setIs_system(this.is_system);
        field.setIs_display(this.is_display);
        field.setCreate_uid(this.create_uid);
        field.setInput_size(this.input_size);
        field.setInput_tips(this.input_tips);
        field.setForm_id(this.form_id);
        field.setInsert_time(this.insert_time);
        field.setMax_length(this.max_length);
        field.setUpdate_time(this.update_time);
        // These four columns are copied only when non-null, so a null leaves whatever value Field
        // starts with; the columns above are copied even when null.
        if (this.display_format != null) {
            field.setDisplay_format(this.display_format);
        }
        if (this.is_uppercase != null) {
            // Field stores this flag as text: 1 becomes "1" and 0 becomes "0".
            field.setIs_uppercase(String.valueOf(this.is_uppercase));
        }
        if (this.max_value != null) {
            field.setMax_value(this.max_value);
        }
        if (this.min_value != null) {
            field.setMin_value(this.min_value);
        }
        field.setOrder(this.order);
        // Goes through getOptions and writes the result back into the cache, so a detached entity
        // with nothing cached makes getField throw DaoException here.
        options = getOptions();
        // With a null or empty list, the Field's options are never set rather than being set to an
        // empty list.
        if(options != null && !options.isEmpty()){
            ArrayList<Options> optionsList = new ArrayList<Options>();
            for (DBOptions option : options){
                // Each stored row is converted back to the Options bean via DBOptions.getOptions,
                // keeping the query's order.
                optionsList.add(option.getOptions());
            }
            field.setOptions(optionsList);
        }

        //子表单字段
        if(this.subfields != null){
            List<SubField> testlist = new ArrayList<>();
            Gson gson = new Gson();
            // subfields must be a JSON array of Field objects. Malformed JSON makes Gson throw
            // a JsonSyntaxException out of getField.
            ArrayList<Field> subFields = gson.fromJson(this.subfields, new TypeToken<ArrayList<Field>>() {}.getType());
            // The parsed list replaces the Field's subfields; JSON null text yields a null list
            // here.
            field.setSubfields(subFields);

        }

        return field;
    }

    @Override
    public String toString() {
        // Reads the options field directly, so printing never triggers a query and shows null when
        // nothing is loaded yet. The session and DAO are printed with their own toString.
        return "DBField{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", comment='" + comment + '\'' +
                ", is_must=" + is_must +
                ", input_tips='" + input_tips + '\'' +
                ", unit='" + unit + '\'' +
                ", position='" + position + '\'' +
                ", is_readonly=" + is_readonly +
                ", input_size=" + input_size +
                ", field_type='" + field_type + '\'' +
                ", field_name='" + field_name + '\'' +
                ", form_id=" + form_id +
                ", is_unique=" + is_unique +
                ", validate_format='" + validate_format + '\'' +
                ", default_value='" + default_value + '\'' +
                ", order=" + order +
                ", is_system=" + is_system +
                ", is_delete=" + is_delete +
                ", is_uppercase=" + is_uppercase +
                ", update_uid=" + update_uid +
                ", update_time=" + update_time +
                ", create_uid=" + create_uid +
                ", insert_time=" + insert_time +
                ", max_length=" + max_length +
                ", min_value=" + min_value +
                ", max_value=" + max_value +
                ", is_display=" + is_display +
                ", can_import=" + can_import +
                ", subfields='" + subfields + '\'' +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", options=" + options +
                '}';
    }
}
