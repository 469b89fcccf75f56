/*
 * Carries one sales activity record between screens and storage. It is filled through its setters
 * or rebuilt from a Parcel, and can be copied into either of two database entity types. toDBRecord
 * and toServiceDBRecord copy the same subset of fields and turn the three attachment lists into
 * JSON text, while comments, praises and the task fields stay only on this object. Parceling is
 * handled by writeToParcel, the Parcel constructor and CREATOR, which must write and read fields
 * in one shared order. The int flags module and has_permission can be read raw or as booleans
 * through isCrmModule and hasEditPermission.
 */
package com.dalrinor.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.db.bean.DBCRMSalesRecord;
import com.dalrinor.crm.db.bean.DBCRMServiceSalesRecord;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields use 0 and null as their unset values, since primitives default to 0 and nothing here
 * assigns other defaults, so a 0 in a flag such as is_praise cannot be told apart from a value
 * that was never set.
 */
public class SalesRecord implements Parcelable {
    private int id;                             //id
    private String customer_name;               //客户名称
    private long update_time;                   //更新时间
    private String update_username;             //更新人名
    private int update_uid;                     //更新人uid
    private int customer_id;                    //客户
    private int create_uid;                     //创建人
    private int active_way;                     //活动形式
    /**
     * Travels through the parcel and toString but is not copied into either database record.
     */
    private String active_way_name;
    private long active_time;                   //活动时间   开始活动时间
    private int is_original;                    //是否是原始记录  0 代表不是 1 代表 是
    private int praise_count;                   //赞数量
    private int comment_count;                  //评论数量
    private int can_comment;                    //是否可以评论 0是不可以 1是可以
    private String content;                     //活动内容
    private double longitude;                   //经度
    private double latitude;                    //纬度
    /**
     * Copied to the database records alongside address_json; the two are kept as separate strings
     * and nothing here derives one from the other.
     */
    private String address;
    private String address_json;                //地址
    private long insert_time;                   //添加时间
    private int active_module;                  //活动模式
    private int active_type;                    //页面活动类型   1=普通活动记录（联系我们列表中的活动）2=维修审核记录  3=联系人  4=已转客户
    private String item_id;                     //要审核的维修id
    private int company_id;                     //company_id
    private int new_owner_uid;                  //公海才有用
    private int old_owner_uid;                  //old_owner_uid
    private int is_delete;                      //是否被划线   0-表示未划线， 1表示已划线
    private int is_praise;                      //是否赞过   0 未赞过   1 已赞过
    /**
     * The three attachment lists are held as objects here but become JSON strings in the database
     * records, and only when they are non-empty.
     */
    private List<ActivityAttachment> images;    //图片
    private List<ActivityAttachment> voices;    //音频
    private List<ActivityAttachment> files;     //文件
    /**
     * comments and praises hold database entity objects directly and are parceled with those
     * classes' loaders; neither is copied by toDBRecord or toServiceDBRecord.
     */
    private List<DBCRMComment> comments;        //评论
    private List<DBCRMPraise> praises;          //点赞
    /**
     * Parceled and printed, but never written to either database record.
     */
    private String task_title;                  //任务标题（审空模块活动记录时，才存在）
    private long task_end_time;                 //任务截止时间（审空模块活动记录时，才存在）
    private long task_remind_time;              //任务提醒时间（审空模块活动记录时，才存在）

    private int module;  // 是否是crm模块。如果是审空记录则返回0， 否则返回1
    private int has_permission;   // 是否有编辑权限，0否 1是
    public String getActive_way_name() {
        return active_way_name;
    }
    public void setActive_way_name(String active_way_name) {
        this.active_way_name = active_way_name;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    /**
     * Returns the raw has_permission int, not a boolean; hasEditPermission gives the yes/no
     * reading, true only for exactly 1.
     */
    public int hasPermission() {
        return has_permission;
    }

    /**
     * Stores the value unchecked, so anything other than 1, such as 2 or -1, makes
     * hasEditPermission return false.
     */
    public void setPermission(int has_permission) {
        this.has_permission = has_permission;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_username() {
        return update_username;
    }

    public void setUpdate_username(String update_username) {
        this.update_username = update_username;
    }

    public int getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(int update_uid) {
        this.update_uid = update_uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public int getActive_way() {
        return active_way;
    }

    public void setActive_way(int active_way) {
        this.active_way = active_way;
    }

    public long getActive_time() {
        return active_time;
    }

    public void setActive_time(long active_time) {
        this.active_time = active_time;
    }

    public int getIs_original() {
        return is_original;
    }

    public void setIs_original(int is_original) {
        this.is_original = is_original;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getCan_comment() {
        return can_comment;
    }

    public void setCan_comment(int can_comment) {
        this.can_comment = can_comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_json() {
        return address_json;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public int getActive_module() {
        return active_module;
    }

    public void setActive_module(int active_module) {
        this.active_module = active_module;
    }

    public int getActive_type() {
        return active_type;
    }

    public void setActive_type(int active_type) {
        this.active_type = active_type;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public List<ActivityAttachment> getImages() {
        return images;
    }

    public void setImages(List<ActivityAttachment> images) {
        this.images = images;
    }

    public List<ActivityAttachment> getVoices() {
        return voices;
    }

    public void setVoices(List<ActivityAttachment> voices) {
        this.voices = voices;
    }

    public List<ActivityAttachment> getFiles() {
        return files;
    }

    public void setFiles(List<ActivityAttachment> files) {
        this.files = files;
    }

    public List<DBCRMComment> getComments() {
        return comments;
    }

    public void setComments(List<DBCRMComment> comments) {
        this.comments = comments;
    }

    public List<DBCRMPraise> getPraises() {
        return praises;
    }

    public void setPraises(List<DBCRMPraise> praises) {
        this.praises = praises;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    /**
     * getNew_owner_uid and getNewOwnerId return the same field; setNewOwnerId is the only setter
     * for it.
     */
    public int getNew_owner_uid() {
        return new_owner_uid;
    }

    /**
     * getCompany_id and getCompanyId read the same field, as do setCompany_id and setCompanyId, so
     * either pair reaches the same value.
     */
    public int getCompanyId() {
        return company_id;
    }

    public void setCompanyId(int company_id) {
        this.company_id = company_id;
    }

    public int getNewOwnerId() {
        return new_owner_uid;
    }

    public void setNewOwnerId(int new_owner_id) {
        this.new_owner_uid = new_owner_id;
    }

    public int getOldOwnerId() {
        return old_owner_uid;
    }

    public void setOldOwnerId(int old_owner_id) {
        this.old_owner_uid = old_owner_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public long getTask_end_time() {
        return task_end_time;
    }

    public void setTask_end_time(long task_end_time) {
        this.task_end_time = task_end_time;
    }

    public long getTask_remind_time() {
        return task_remind_time;
    }

    public void setTask_remind_time(long task_remind_time) {
        this.task_remind_time = task_remind_time;
    }

    /**
     * Lists are printed through their own toString, so the output for attachments, comments and
     * praises depends on those element classes; nothing here parses the text back.
     */
    @Override
    public String toString() {
        return "SalesRecord{" +
                "id=" + id +
                ", customer_name='" + customer_name + '\'' +
                ", update_time=" + update_time +
                ", update_username='" + update_username + '\'' +
                ", update_uid=" + update_uid +
                ", customer_id=" + customer_id +
                ", create_uid=" + create_uid +
                ", active_way=" + active_way +
                ", active_way_name='" + active_way_name + '\'' +
                ", active_time=" + active_time +
                ", is_original=" + is_original +
                ", praise_count=" + praise_count +
                ", comment_count=" + comment_count +
                ", can_comment=" + can_comment +
                ", content='" + content + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", address='" + address + '\'' +
                ", address_json='" + address_json + '\'' +
                ", insert_time=" + insert_time +
                ", active_module=" + active_module +
                ", active_type=" + active_type +
                ", item_id='" + item_id + '\'' +
                ", company_id=" + company_id +
                ", new_owner_uid=" + new_owner_uid +
                ", old_owner_uid=" + old_owner_uid +
                ", is_delete=" + is_delete +
                ", is_praise=" + is_praise +
                ", images=" + images +
                ", voices=" + voices +
                ", files=" + files +
                ", comments=" + comments +
                ", praises=" + praises +
                ", task_title='" + task_title + '\'' +
                ", task_end_time=" + task_end_time +
                ", task_remind_time=" + task_remind_time +
                ", module=" + module +
                ", has_permission=" + has_permission +
                '}';
    }

    /**
     * Builds a new DBCRMSalesRecord from the scalar fields plus JSON for the attachments. It does
     * not copy customer_name, the update_* fields, active_way_name, comments, praises, the task
     * fields, module or has_permission.
     */
    public DBCRMSalesRecord toDBRecord() {
        DBCRMSalesRecord record = new DBCRMSalesRecord();
        record.setId(id);
        record.setActive_module(active_module);
        record.setActive_time(active_time);
        record.setActive_way(active_way);
        record.setActive_type(active_type);
        record.setAddress(address);
        record.setAddress_json(address_json);
        record.setContent(content);
        record.setInsert_time(insert_time);
        record.setCan_comment(can_comment);
        record.setComment_count(comment_count);
        record.setCreate_uid(create_uid);
        record.setCustomer_id(customer_id);
        record.setIs_delete(is_delete);
        record.setIs_original(is_original);
        record.setLatitude(latitude);
        record.setLongitude(longitude);
        record.setPraise_count(praise_count);
        record.setItem_id(item_id);
        record.setIs_praise(is_praise);
        // The entity's setter names drop the "u" of uid, so new_owner_uid goes into
        // setNew_owner_id and old_owner_uid into setOld_owner_id.
        record.setNew_owner_id(new_owner_uid);
        record.setOld_owner_id(old_owner_uid);
        record.setCompany_id(company_id);
        // A null or empty list leaves the entity's field untouched instead of storing the JSON of
        // an empty list. For example, images = [] and voices = [one clip] sets only voices,
        // leaving images and files at whatever the new entity starts with.
        if(images != null && !images.isEmpty())
            record.setImages(JsonUtils.serialize(images));
        if(voices != null && !voices.isEmpty())
            record.setVoices(JsonUtils.serialize(voices));
        if(files != null && !files.isEmpty())
            record.setFiles(JsonUtils.serialize(files));
        return record;
    }

    /**
     * Uses the same field mapping and the same empty-list rule as toDBRecord, but targets
     * DBCRMServiceSalesRecord. A field added to one method must also be added to the other to keep
     * the two entity types in step.
     */
    public DBCRMServiceSalesRecord toServiceDBRecord() {
        DBCRMServiceSalesRecord record = new DBCRMServiceSalesRecord();
        record.setId(id);
        record.setActive_module(active_module);
        record.setActive_time(active_time);
        record.setActive_way(active_way);
        record.setActive_type(active_type);
        record.setAddress(address);
        record.setAddress_json(address_json);
        record.setContent(content);
        record.setInsert_time(insert_time);
        record.setCan_comment(can_comment);
        record.setComment_count(comment_count);
        record.setCreate_uid(create_uid);
        record.setCustomer_id(customer_id);
        record.setIs_delete(is_delete);
        record.setIs_original(is_original);
        record.setLatitude(latitude);
        record.setLongitude(longitude);
        record.setPraise_count(praise_count);
        record.setItem_id(item_id);
        record.setIs_praise(is_praise);
        record.setNew_owner_id(new_owner_uid);
        record.setOld_owner_id(old_owner_uid);
        record.setCompany_id(company_id);
        if(images != null && !images.isEmpty())
            record.setImages(JsonUtils.serialize(images));
        if(voices != null && !voices.isEmpty())
            record.setVoices(JsonUtils.serialize(voices));
        if(files != null && !files.isEmpty())
            record.setFiles(JsonUtils.serialize(files));
        return record;
    }


    /**
     * True only when has_permission is exactly 1; 0, an unset field or any other number reads as
     * no permission.
     */
    public boolean hasEditPermission() {
        return has_permission == 1;
    }

    /**
     * True only for module == 1, so an object whose module was never set also reports false, the
     * same as an explicit 0.
     */
    public boolean isCrmModule(){
        return module == 1;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a format shared with the Parcel constructor. Each write here must be
     * matched by a read of the same type at the same position there, and a new field must be added
     * at the same point in both. A mismatch misaligns every later read, for example reading a long
     * where an int was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.customer_name);
        dest.writeLong(this.update_time);
        dest.writeString(this.update_username);
        dest.writeInt(this.update_uid);
        dest.writeInt(this.customer_id);
        dest.writeInt(this.create_uid);
        dest.writeInt(this.active_way);
        dest.writeLong(this.active_time);
        dest.writeInt(this.is_original);
        dest.writeInt(this.praise_count);
        dest.writeInt(this.comment_count);
        dest.writeInt(this.can_comment);
        dest.writeString(this.content);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.address_json);
        dest.writeLong(this.insert_time);
        dest.writeInt(this.active_module);
        dest.writeInt(this.active_type);
        dest.writeInt(this.is_delete);
        // writeList writes each element by its runtime type, so the elements must be types Parcel
        // can write, such as Parcelable or Serializable objects.
        dest.writeList(this.images);
        dest.writeList(this.voices);
        dest.writeList(this.files);
        // active_way_name is written here, after the attachment lists, rather than next to
        // active_way; its read sits at the matching position in the constructor.
        dest.writeString(this.active_way_name);
        dest.writeString(this.item_id);
        dest.writeInt(this.company_id);
        dest.writeInt(this.new_owner_uid);
        dest.writeInt(this.old_owner_uid);
        dest.writeInt(this.is_praise);
        dest.writeList(this.comments);
        dest.writeList(this.praises);
        dest.writeString(this.task_title);
        dest.writeLong(this.task_end_time);
        dest.writeLong(this.task_remind_time);
        dest.writeInt(this.module);
        dest.writeInt(this.has_permission);
    }

    /**
     * Leaves every field at 0, 0.0 or null until the setters are called.
     */
    public SalesRecord() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so check that method before
     * reordering anything.
     */
    protected SalesRecord(Parcel in) {
        this.id = in.readInt();
        this.customer_name = in.readString();
        this.update_time = in.readLong();
        this.update_username = in.readString();
        this.update_uid = in.readInt();
        this.customer_id = in.readInt();
        this.create_uid = in.readInt();
        this.active_way = in.readInt();
        this.active_time = in.readLong();
        this.is_original = in.readInt();
        this.praise_count = in.readInt();
        this.comment_count = in.readInt();
        this.can_comment = in.readInt();
        this.content = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.address = in.readString();
        this.address_json = in.readString();
        this.insert_time = in.readLong();
        this.active_module = in.readInt();
        this.active_type = in.readInt();
        this.is_delete = in.readInt();
        // readList appends into a list it is given rather than creating one, so each list is
        // allocated first. As a result, all five lists are non-null after unparceling, even when
        // the written list was empty.
        this.images = new ArrayList<>();
        // Passing the element type's class loader lets Parcel find the app's classes when it
        // rebuilds each element.
        in.readList(this.images, ActivityAttachment.class.getClassLoader());
        this.voices = new ArrayList<>();
        in.readList(this.voices, ActivityAttachment.class.getClassLoader());
        this.files = new ArrayList<>();
        in.readList(this.files, ActivityAttachment.class.getClassLoader());
        this.active_way_name = in.readString();
        this.item_id = in.readString();
        this.company_id = in.readInt();
        this.new_owner_uid = in.readInt();
        this.old_owner_uid = in.readInt();
        this.is_praise = in.readInt();
        this.comments = new ArrayList<>();
        in.readList(this.comments, DBCRMComment.class.getClassLoader());
        this.praises = new ArrayList<>();
        in.readList(this.praises, DBCRMPraise.class.getClassLoader());
        this.task_title = in.readString();
        this.task_end_time = in.readLong();
        this.task_remind_time = in.readLong();
        this.module = in.readInt();
        this.has_permission = in.readInt();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild objects from
     * a parcel. createFromParcel delegates to the Parcel constructor, and newArray only allocates
     * an empty array of the given size.
     */
    public static final Parcelable.Creator<SalesRecord> CREATOR = new Parcelable.Creator<SalesRecord>() {
        @Override
        public SalesRecord createFromParcel(Parcel source) {
            return new SalesRecord(source);
        }

        @Override
        public SalesRecord[] newArray(int size) {
            return new SalesRecord[size];
        }
    };
}
