package com.dalrinor.crm.bean;

import com.dalrinor.crm.db.bean.DBBasicCustomer;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain data holder with a public no-argument constructor and a setter for every field.
 * Implementing Serializable lets Java serialization write its fields, and since none is marked
 * transient, custom_fields is written along with the scalar ones.
 */
public class Customer implements Serializable {
    /**
     * Copied unchanged as the id of all three DB objects, and printed first by toString.
     */
    private int id;                         //客户ID
    private String name;                    //客户名称
    private String short_name;              //简称
    private String company_phone;           //公司电话
    private int area_id;                    //所属地区ID
    /**
     * Held as a String even though it is named like an id, and copied as a String into all three
     * DB objects.
     */
    private String industry_category_id;    //所属行业分类ID
    private String web_site_url;            //网址
    private String enterprise_scale;        //公司规模
    private String email;                   //邮箱
    private int importance;                 //重要程度
    private String weibo;                   //微博
    private long establishe_date;           //成立日期
    private int source;                     //客户来源ID
    private String postcode;                //邮政编码
    /**
     * Kept as a raw int, and no accessor here turns it into a boolean. All three conversions copy
     * it unchanged, as they do is_blacklist.
     */
    private int is_delete;                  //是否已经被删除
    private int delete_uid;                  //删除客户的crm_uid
    /**
     * Like the other time fields it is a long that every conversion copies unchanged, and nothing
     * in this class fills it from the clock.
     */
    private long delete_time;                //删除客户的时间
    private int insert_uid;                 //添加记录者CRM_uid
    private long insert_time;               //添加时间
    private long update_time;               //最后一次修改时间
    private int update_uid;                 //最后一次修改者ID，CRM_uid
    private String address;                 //地址
    private String comment;                 //描述
    /**
     * Held as text rather than a number, and copied as text by every conversion, so no parsing or
     * rounding happens in this class.
     */
    private String register_amount;         //注册金额
    /**
     * Copied into DBCRMCustomer and DBBasicCustomer widened to long, for example 4 becomes 4L.
     * toServiceCustomer leaves it out.
     */
    private int pipeline_id;                //客户所属分组ID
    /**
     * Only toDBData copies this field. The service and basic conversions leave it out.
     */
    private int stage_id;                   //客户所属阶段
    private int primary_contact_id;         //关联主联系人ID
    /**
     * This field and the other four primary_contact fields are copied unchanged by all three
     * conversions.
     */
    private String primary_contact_name;    //联系人姓名（主要联系人）
    private String primary_contact_mobile;  //主要联系人手机
    private String primary_contact_qq;      //qq
    private String primary_contact_weixin;  //微信
    private String primary_contact_email;   //主要联系人邮箱
    private String short_pinyin;            //名字拼音首字母
    private String pinyin;                  //全拼
    private long last_active_time;       //最后一次活跃时间
    private int last_active_uid;            //最后一次操作者ID
    private int active_count;               //活跃度
    private int owner_uid;                  //负责人CRM用户ID
    private int back_opensea_count;         //退回公海次数
    private String qq;                      //QQ号码
    private int change_owner_count;         //变更负责人次数
    private int order_count;                //订单数
    private int is_blacklist;               //是否是黑名单
    private int opensea_id;                 //客户存在于哪一个公海
    private int customer_status;            //客户状态
    /**
     * Only toBasicCustomerData copies this, widened to long. toDBData and toServiceCustomer leave
     * it out.
     */
    private int has_license;                //是否有营业执照
    /**
     * Copied widened to long by toServiceCustomer and toBasicCustomerData, for example 12 becomes
     * 12L. toDBData leaves it out.
     */
    private int serviceline_id;
    /**
     * No conversion copies this field, and outside its accessors only toString reads it. It is
     * separate from insert_uid, which all three conversions copy.
     */
    private int create_uid;                 //添加记录者uid

    /**
     * Reached only through its getter and setter: no conversion copies it, and toString does not
     * print it.
     */
    private String ownerName;

    /**
     * Copied into all three DB objects, but left out of toString.
     */
    private String  business_license;

    /**
     * Copied by toDBData and toServiceCustomer. toBasicCustomerData leaves it out.
     */
    private int crm_uid;                    //CRM操作者UID
    private String identity;                //身份标记



    /**
     * This field and the two after it are reached only by their accessors and toString. None of
     * the three conversions copies them.
     */
    private int todo_count;
    private String last_todo_content;
    private long last_todo_time;

    /**
     * The only non-scalar field. Each conversion hands it over as the result of
     * JsonUtils.serialize rather than as the list object.
     */
    private List<CustomFields> custom_fields;

    /**
     * Starts custom_fields as an empty ArrayList, so getCustom_fields returns a list callers can
     * add to and conversions serialize an empty list rather than null. Every other field keeps its
     * Java default of 0, 0L or null.
     */
    public Customer(){
        custom_fields = new ArrayList<>();
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getIndustry_category_id() {
        return industry_category_id;
    }

    public void setIndustry_category_id(String industry_category_id) {
        this.industry_category_id = industry_category_id;
    }

    public String getWeb_site_url() {
        return web_site_url;
    }

    public void setWeb_site_url(String web_site_url) {
        this.web_site_url = web_site_url;
    }

    public String getEnterprise_scale() {
        return enterprise_scale;
    }

    public void setEnterprise_scale(String enterprise_scale) {
        this.enterprise_scale = enterprise_scale;
    }

    public int getTodo_count() {
        return todo_count;
    }

    public void setTodo_count(int todo_count) {
        this.todo_count = todo_count;
    }

    public String getLast_todo_content() {
        return last_todo_content;
    }

    public void setLast_todo_content(String last_todo_content) {
        this.last_todo_content = last_todo_content;
    }

    public long getLast_todo_time() {
        return last_todo_time;
    }

    public void setLast_todo_time(long last_todo_time) {
        this.last_todo_time = last_todo_time;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public long getEstablishe_date() {
        return establishe_date;
    }

    public void setEstablishe_date(long establishe_date) {
        this.establishe_date = establishe_date;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getPostcode() {
        return postcode;
    }

    /**
     * The parameter is named zipcode, but it is stored in postcode, the field that getPostcode and
     * every conversion read.
     */
    public void setPostcode(String zipcode) {
        this.postcode = zipcode;
    }

    /**
     * Returns the raw int flag, so callers compare it themselves. CustomerFilterInfoBean, by
     * contrast, offers hasPermission for its own flag.
     */
    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getDelete_uid() {
        return delete_uid;
    }

    public void setDelete_uid(int delete_uid) {
        this.delete_uid = delete_uid;
    }

    public long getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(long delete_time) {
        this.delete_time = delete_time;
    }

    public int getInsert_uid() {
        return insert_uid;
    }

    public void setInsert_uid(int insert_uid) {
        this.insert_uid = insert_uid;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(int update_uid) {
        this.update_uid = update_uid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRegister_amount() {
        return register_amount;
    }

    public void setRegister_amount(String register_amount) {
        this.register_amount = register_amount;
    }

    public int getPipeline_id() {
        return pipeline_id;
    }

    public void setPipeline_id(int pipeline_id) {
        this.pipeline_id = pipeline_id;
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public int getPrimary_contact_id() {
        return primary_contact_id;
    }

    public void setPrimary_contact_id(int primary_contact_id) {
        this.primary_contact_id = primary_contact_id;
    }

    public String getPrimary_contact_name() {
        return primary_contact_name;
    }

    public void setPrimary_contact_name(String primary_contact_name) {
        this.primary_contact_name = primary_contact_name;
    }

    public String getPrimary_contact_mobile() {
        return primary_contact_mobile;
    }

    public void setPrimary_contact_mobile(String primary_contact_mobile) {
        this.primary_contact_mobile = primary_contact_mobile;
    }

    public String getPrimary_contact_qq() {
        return primary_contact_qq;
    }

    public void setPrimary_contact_qq(String primary_contact_qq) {
        this.primary_contact_qq = primary_contact_qq;
    }

    public String getPrimary_contact_weixin() {
        return primary_contact_weixin;
    }

    public void setPrimary_contact_weixin(String primary_contact_weixin) {
        this.primary_contact_weixin = primary_contact_weixin;
    }

    public String getPrimary_contact_email() {
        return primary_contact_email;
    }

    public void setPrimary_contact_email(String primary_contact_email) {
        this.primary_contact_email = primary_contact_email;
    }

    public String getShort_pinyin() {
        return short_pinyin;
    }

    public void setShort_pinyin(String short_pinyin) {
        this.short_pinyin = short_pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public long getLast_active_time() {
        return last_active_time;
    }

    public void setLast_active_time(long last_active_time) {
        this.last_active_time = last_active_time;
    }

    public int getLast_active_uid() {
        return last_active_uid;
    }

    public void setLast_active_uid(int last_active_uid) {
        this.last_active_uid = last_active_uid;
    }

    public int getActive_count() {
        return active_count;
    }

    public void setActive_count(int active_count) {
        this.active_count = active_count;
    }

    public int getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(int owner_uid) {
        this.owner_uid = owner_uid;
    }

    public int getBack_opensea_count() {
        return back_opensea_count;
    }

    public void setBack_opensea_count(int back_opensea_count) {
        this.back_opensea_count = back_opensea_count;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getChange_owner_count() {
        return change_owner_count;
    }

    public void setChange_owner_count(int change_owner_count) {
        this.change_owner_count = change_owner_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getIs_blacklist() {
        return is_blacklist;
    }

    public void setIs_blacklist(int is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    public int getOpensea_id() {
        return opensea_id;
    }

    public void setOpensea_id(int opensea_id) {
        this.opensea_id = opensea_id;
    }

    public int getCustomer_status() {
        return customer_status;
    }

    public void setCustomer_status(int customer_status) {
        this.customer_status = customer_status;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public int getCrm_uid() {
        return crm_uid;
    }

    public void setCrm_uid(int crm_uid) {
        this.crm_uid = crm_uid;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Returns the held list itself, not a copy. Adding to or removing from the result changes what
     * later conversions serialize.
     */
    public List<CustomFields> getCustom_fields() {
        return custom_fields;
    }

    /**
     * Stores the given reference as it is. Passing null replaces the empty list set by the
     * constructor, after which getCustom_fields returns null and conversions pass null to
     * JsonUtils.serialize.
     */
    public void setCustom_fields(List<CustomFields> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public int getServiceline_id() {
        return serviceline_id;
    }

    public void setServiceline_id(int serviceline_id) {
        this.serviceline_id = serviceline_id;
    }

    public int getHas_license() {
        return has_license;
    }

    public void setHas_license(int has_license) {
        this.has_license = has_license;
    }

    public DBCRMServiceCustomer toServiceCustomer() {
        DBCRMServiceCustomer dbCrmServiceCustomer = new DBCRMServiceCustomer();
        dbCrmServiceCustomer.setId(id);
        dbCrmServiceCustomer.setName(name);
        dbCrmServiceCustomer.setShort_name(short_name);
        dbCrmServiceCustomer.setArea_id(area_id);
        dbCrmServiceCustomer.setCompany_phone(company_phone);
        dbCrmServiceCustomer.setIndustry_category_id(industry_category_id);
        dbCrmServiceCustomer.setWeb_site_url(web_site_url);
        dbCrmServiceCustomer.setEnterprise_scale(enterprise_scale);
        dbCrmServiceCustomer.setEmail(email);
        dbCrmServiceCustomer.setImportance(importance);
        dbCrmServiceCustomer.setWeibo(weibo);
        dbCrmServiceCustomer.setEstablishe_date(establishe_date);
        dbCrmServiceCustomer.setSource(source);
        dbCrmServiceCustomer.setPostcode(postcode);
        dbCrmServiceCustomer.setIs_delete(is_delete);
        dbCrmServiceCustomer.setDelete_uid(delete_uid);
        dbCrmServiceCustomer.setDelete_time(delete_time);
        dbCrmServiceCustomer.setInsert_uid(insert_uid);
        dbCrmServiceCustomer.setInsert_time(insert_time);
        dbCrmServiceCustomer.setUpdate_time(update_time);
        dbCrmServiceCustomer.setUpdate_uid(update_uid);
        dbCrmServiceCustomer.setAddress(address);
        dbCrmServiceCustomer.setComment(comment);
        dbCrmServiceCustomer.setRegister_amount(register_amount);
        // The int is widened to long without loss, so a serviceline_id of 12 arrives as 12L.
        dbCrmServiceCustomer.setServiceline_id((long)serviceline_id);
        dbCrmServiceCustomer.setPrimary_contact_id(primary_contact_id);
        dbCrmServiceCustomer.setPrimary_contact_name(primary_contact_name);
        dbCrmServiceCustomer.setPrimary_contact_mobile(primary_contact_mobile);
        dbCrmServiceCustomer.setPrimary_contact_qq(primary_contact_qq);
        dbCrmServiceCustomer.setPrimary_contact_weixin(primary_contact_weixin);
        dbCrmServiceCustomer.setPrimary_contact_email(primary_contact_email);
        dbCrmServiceCustomer.setShort_pinyin(short_pinyin);
        dbCrmServiceCustomer.setPinyin(pinyin);
        dbCrmServiceCustomer.setLast_active_time(last_active_time);
        dbCrmServiceCustomer.setLast_active_uid(last_active_uid);
        dbCrmServiceCustomer.setActive_count(active_count);
        dbCrmServiceCustomer.setOwner_uid(owner_uid);
        dbCrmServiceCustomer.setBack_opensea_count(back_opensea_count);
        dbCrmServiceCustomer.setQq(qq);
        dbCrmServiceCustomer.setChange_owner_count(change_owner_count);
        dbCrmServiceCustomer.setOrder_count(order_count);
        dbCrmServiceCustomer.setIs_blacklist(is_blacklist);
        dbCrmServiceCustomer.setOpensea_id(opensea_id);
        dbCrmServiceCustomer.setCustomer_status(customer_status);
        // crm_uid is copied here and in toDBData, but not in toBasicCustomerData.
        dbCrmServiceCustomer.setCrm_uid(crm_uid);
        dbCrmServiceCustomer.setIdentity(identity);
        dbCrmServiceCustomer.setBusiness_license(business_license);
        // The list is not passed as a list. JsonUtils.serialize produces the value the DB object
        // stores, and the empty list from the constructor goes through the same call.
        dbCrmServiceCustomer.setCustom_fields(JsonUtils.serialize(custom_fields));
        return dbCrmServiceCustomer;
    }

    public DBCRMCustomer toDBData(){
        DBCRMCustomer dbCrmCustomer = new DBCRMCustomer();
        dbCrmCustomer.setId(id);
        dbCrmCustomer.setCrm_uid(crm_uid);
        dbCrmCustomer.setName(name);
        dbCrmCustomer.setShort_name(short_name);
        dbCrmCustomer.setArea_id(area_id);
        dbCrmCustomer.setCompany_phone(company_phone);
        dbCrmCustomer.setIndustry_category_id(industry_category_id);
        dbCrmCustomer.setWeb_site_url(web_site_url);
        dbCrmCustomer.setEnterprise_scale(enterprise_scale);
        dbCrmCustomer.setEmail(email);
        dbCrmCustomer.setImportance(importance);
        dbCrmCustomer.setWeibo(weibo);
        dbCrmCustomer.setEstablishe_date(establishe_date);
        dbCrmCustomer.setSource(source);
        dbCrmCustomer.setPostcode(postcode);
        dbCrmCustomer.setIs_delete(is_delete);
        dbCrmCustomer.setDelete_uid(delete_uid);
        dbCrmCustomer.setDelete_time(delete_time);
        dbCrmCustomer.setInsert_uid(insert_uid);
        dbCrmCustomer.setInsert_time(insert_time);
        dbCrmCustomer.setUpdate_time(update_time);
        dbCrmCustomer.setUpdate_uid(update_uid);
        dbCrmCustomer.setAddress(address);
        dbCrmCustomer.setComment(comment);
        dbCrmCustomer.setRegister_amount(register_amount);
        // Widened from int to long without loss, for example pipeline_id 3 becomes 3L. stage_id on
        // the next line is passed without a cast.
        dbCrmCustomer.setPipeline_id((long)pipeline_id);
        dbCrmCustomer.setStage_id(stage_id);
        dbCrmCustomer.setPrimary_contact_id(primary_contact_id);
        dbCrmCustomer.setPrimary_contact_name(primary_contact_name);
        dbCrmCustomer.setPrimary_contact_mobile(primary_contact_mobile);
        dbCrmCustomer.setPrimary_contact_qq(primary_contact_qq);
        dbCrmCustomer.setPrimary_contact_weixin(primary_contact_weixin);
        dbCrmCustomer.setPrimary_contact_email(primary_contact_email);
        dbCrmCustomer.setShort_pinyin(short_pinyin);
        dbCrmCustomer.setPinyin(pinyin);
        dbCrmCustomer.setLast_active_time(last_active_time);
        dbCrmCustomer.setLast_active_uid(last_active_uid);
        dbCrmCustomer.setActive_count(active_count);
        dbCrmCustomer.setOwner_uid(owner_uid);
        dbCrmCustomer.setBack_opensea_count(back_opensea_count);
        dbCrmCustomer.setQq(qq);
        dbCrmCustomer.setChange_owner_count(change_owner_count);
        dbCrmCustomer.setOrder_count(order_count);
        dbCrmCustomer.setIs_blacklist(is_blacklist);
        dbCrmCustomer.setOpensea_id(opensea_id);
        dbCrmCustomer.setCustomer_status(customer_status);
        dbCrmCustomer.setIdentity(identity);
        dbCrmCustomer.setBusiness_license(business_license);
        // Same serialized hand-over of custom_fields as in the other two conversions.
        dbCrmCustomer.setCustom_fields(JsonUtils.serialize(custom_fields));
        return dbCrmCustomer;
    }

    public DBBasicCustomer toBasicCustomerData() {
        DBBasicCustomer dbBasicCustomer = new DBBasicCustomer();
        dbBasicCustomer.setId(id);
        dbBasicCustomer.setName(name);
        dbBasicCustomer.setShort_name(short_name);
        dbBasicCustomer.setArea_id(area_id);
        dbBasicCustomer.setCompany_phone(company_phone);
        dbBasicCustomer.setIndustry_category_id(industry_category_id);
        dbBasicCustomer.setWeb_site_url(web_site_url);
        dbBasicCustomer.setEnterprise_scale(enterprise_scale);
        dbBasicCustomer.setEmail(email);
        dbBasicCustomer.setImportance(importance);
        dbBasicCustomer.setWeibo(weibo);
        dbBasicCustomer.setEstablishe_date(establishe_date);
        dbBasicCustomer.setSource(source);
        dbBasicCustomer.setPostcode(postcode);
        dbBasicCustomer.setIs_delete(is_delete);
        dbBasicCustomer.setDelete_uid(delete_uid);
        dbBasicCustomer.setDelete_time(delete_time);
        dbBasicCustomer.setInsert_uid(insert_uid);
        dbBasicCustomer.setInsert_time(insert_time);
        dbBasicCustomer.setUpdate_time(update_time);
        dbBasicCustomer.setUpdate_uid(update_uid);
        dbBasicCustomer.setAddress(address);
        dbBasicCustomer.setComment(comment);
        dbBasicCustomer.setRegister_amount(register_amount);
        // Both ids are widened from int to long without loss, so 5 and 9 arrive as 5L and 9L.
        dbBasicCustomer.setPipeline_id((long)pipeline_id);
        dbBasicCustomer.setServiceline_id((long)serviceline_id);
        dbBasicCustomer.setPrimary_contact_id(primary_contact_id);
        dbBasicCustomer.setPrimary_contact_name(primary_contact_name);
        dbBasicCustomer.setPrimary_contact_mobile(primary_contact_mobile);
        dbBasicCustomer.setPrimary_contact_qq(primary_contact_qq);
        dbBasicCustomer.setPrimary_contact_weixin(primary_contact_weixin);
        dbBasicCustomer.setPrimary_contact_email(primary_contact_email);
        dbBasicCustomer.setShort_pinyin(short_pinyin);
        dbBasicCustomer.setPinyin(pinyin);
        dbBasicCustomer.setLast_active_time(last_active_time);
        dbBasicCustomer.setLast_active_uid(last_active_uid);
        dbBasicCustomer.setActive_count(active_count);
        dbBasicCustomer.setOwner_uid(owner_uid);
        dbBasicCustomer.setBack_opensea_count(back_opensea_count);
        dbBasicCustomer.setQq(qq);
        dbBasicCustomer.setChange_owner_count(change_owner_count);
        dbBasicCustomer.setOrder_count(order_count);
        dbBasicCustomer.setIs_blacklist(is_blacklist);
        dbBasicCustomer.setOpensea_id(opensea_id);
        dbBasicCustomer.setCustomer_status(customer_status);
        dbBasicCustomer.setIdentity(identity);
        // has_license is widened to long too, so a flag of 1 arrives as 1L. No other conversion
        // copies it.
        dbBasicCustomer.setHas_license((long)has_license);
        dbBasicCustomer.setBusiness_license(business_license);
        // custom_fields goes through JsonUtils.serialize here as well, so all three DB objects get
        // it in the same form.
        dbBasicCustomer.setCustom_fields(JsonUtils.serialize(custom_fields));
        return dbBasicCustomer;
    }

    /**
     * Prints most fields in a fixed order and quotes the string fields. custom_fields is appended
     * through the list's own toString, which prints each element's toString. ownerName and
     * business_license are not printed.
     */
    @Override
    public String toString() {
        // String concatenation with a null reference appends the text null, so a null name or a
        // null custom_fields prints as null and never throws here.
        return "Customer{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", short_name='" + short_name + '\'' +
                ", company_phone='" + company_phone + '\'' +
                ", todo_count=" + todo_count +
                ", last_todo_content='" + last_todo_content + '\'' +
                ", last_todo_time=" + last_todo_time +
                ", area_id=" + area_id +
                ", industry_category_id='" + industry_category_id + '\'' +
                ", web_site_url='" + web_site_url + '\'' +
                ", enterprise_scale='" + enterprise_scale + '\'' +
                ", email='" + email + '\'' +
                ", importance=" + importance +
                ", weibo='" + weibo + '\'' +
                ", establishe_date=" + establishe_date +
                ", source=" + source +
                ", postcode='" + postcode + '\'' +
                ", is_delete=" + is_delete +
                ", delete_uid=" + delete_uid +
                ", delete_time=" + delete_time +
                ", create_uid=" + create_uid +
                ", insert_uid=" + insert_uid +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", address='" + address + '\'' +
                ", comment='" + comment + '\'' +
                ", register_amount='" + register_amount + '\'' +
                ", pipeline_id=" + pipeline_id +
                ", serviceline_id=" + serviceline_id +
                ", stage_id=" + stage_id +
                ", primary_contact_id=" + primary_contact_id +
                ", primary_contact_name='" + primary_contact_name + '\'' +
                ", primary_contact_mobile='" + primary_contact_mobile + '\'' +
                ", primary_contact_qq='" + primary_contact_qq + '\'' +
                ", primary_contact_weixin='" + primary_contact_weixin + '\'' +
                ", primary_contact_email='" + primary_contact_email + '\'' +
                ", short_pinyin='" + short_pinyin + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", last_active_time=" + last_active_time +
                ", last_active_uid=" + last_active_uid +
                ", active_count=" + active_count +
                ", owner_uid=" + owner_uid +
                ", back_opensea_count=" + back_opensea_count +
                ", qq='" + qq + '\'' +
                ", change_owner_count=" + change_owner_count +
                ", order_count=" + order_count +
                ", is_blacklist=" + is_blacklist +
                ", opensea_id=" + opensea_id +
                ", customer_status=" + customer_status +
                ", has_license=" + has_license +
                ", crm_uid=" + crm_uid +
                ", identity='" + identity + '\'' +
                ", custom_fields=" + custom_fields +
                '}';
    }
}
