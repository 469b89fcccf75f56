/*
 * Holds one customer record as a flat, serializable set of 49 values and builds the two other
 * customer beans of this package from it. A caller fills the object through one of three
 * constructors or through the setters, then reads it back with getters. It can also call
 * toServiceCustomer or toDBCRMCustomer to get a new bean made from the same values, or toString
 * for a readable dump. No method checks or changes a value: every setter stores what it is given
 * and every getter returns what is stored, so nulls and out-of-range numbers pass straight
 * through. Instances share no state and need no particular call order.
 */
package com.dalrinor.crm.db.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization; every field type
 * used here (long, String, Integer, Long) is itself serializable, so the whole bean can be written
 * out.
 */
public class DBBasicCustomer implements Serializable {
      /**
       * The only primitive field, so it reads 0 rather than null until it is set; the no-argument
       * constructor leaves it at 0.
       */
      private long    id;
      /**
       * These 23 values are kept as strings, including industry_category_id and register_amount,
       * which no method here parses or converts; each starts as null.
       */
      private String  name, short_name, company_phone, industry_category_id,
                      web_site_url, enterprise_scale, email, weibo, postcode, address,
                      comment, register_amount, primary_contact_name,
                      primary_contact_mobile, primary_contact_qq,
                      primary_contact_weixin, primary_contact_email, short_pinyin,
                      pinyin, qq, identity, custom_fields, business_license;
      /**
       * Boxed integers, so each can hold null as well as a number; unboxing one of them into an
       * int while it is null throws NullPointerException, so arithmetic on counts such as
       * active_count or order_count needs a null test first.
       */
      private Integer area_id, importance,source, is_delete, delete_uid, insert_uid, update_uid,
            primary_contact_id, last_active_uid, active_count, owner_uid, back_opensea_count,
            change_owner_count, order_count, is_blacklist, opensea_id, customer_status;
      /**
       * Boxed longs, null until set; establishe_date and the *_time fields are plain numbers here,
       * and this class fixes no unit or epoch for them.
       */
      private Long    establishe_date,delete_time, insert_time, update_time, pipeline_id,
                      serviceline_id, last_active_time, has_license;

    /**
     * Leaves id at 0 and every other field null, for code that fills the bean through setters
     * afterwards.
     */
    public DBBasicCustomer() { }

    /**
     * Sets only the key; the other 48 fields stay null, so the bean carries nothing but its id.
     */
    public DBBasicCustomer(long id) { this.id = id; }

    /**
     * Positional constructor taking all 49 values. Their order differs from the field
     * declarations: area_id comes fifth, right after company_phone. Many neighbouring parameters
     * share a type, so swapping two adjacent String or Integer arguments still compiles but stores
     * the values in the wrong fields. Every argument is stored as given, null included.
     */
    public DBBasicCustomer(long id, String name, String short_name, String company_phone, Integer area_id,
                           String industry_category_id, String web_site_url, String enterprise_scale,
                           String email, Integer importance, String weibo, Long establishe_date, Integer source,
                           String postcode, Integer is_delete, Integer delete_uid, Long delete_time, Integer insert_uid,
                           Long insert_time, Integer update_uid, Long update_time, String address, String comment,
                           String register_amount, Long pipeline_id, Long serviceline_id, Integer primary_contact_id,
                           String primary_contact_name, String primary_contact_mobile, String primary_contact_qq,
                           String primary_contact_weixin, String primary_contact_email, String short_pinyin,
                           String pinyin, Long last_active_time, Integer last_active_uid, Integer active_count,
                           Integer owner_uid, Integer back_opensea_count, String qq, Integer change_owner_count,
                           Integer order_count, Integer is_blacklist, Integer opensea_id, Integer customer_status,
                           String identity,Long has_license, String custom_fields,String business_license) {
    // Each line copies one argument into the field of the same name; a field added to the class is
    // only filled by this constructor if a matching parameter and assignment are added too.
    this.id = id;
    this.name = name;
    this.short_name = short_name;
    this.company_phone = company_phone;
    this.area_id = area_id;
    this.industry_category_id = industry_category_id;
    this.web_site_url = web_site_url;
    this.enterprise_scale = enterprise_scale;
    this.email = email;
    this.importance = importance;
    this.weibo = weibo;
    this.establishe_date = establishe_date;
    this.source = source;
    this.postcode = postcode;
    // Stored as given; nothing in this class treats a set value as marking the record deleted or
    // filters on it.
    this.is_delete = is_delete;
    this.delete_uid = delete_uid;
    this.delete_time = delete_time;
    this.insert_uid = insert_uid;
    this.insert_time = insert_time;
    this.update_uid = update_uid;
    this.update_time = update_time;
    this.address = address;
    this.comment = comment;
    this.register_amount = register_amount;
    this.pipeline_id = pipeline_id;
    this.serviceline_id = serviceline_id;
    this.primary_contact_id = primary_contact_id;
    this.primary_contact_name = primary_contact_name;
    this.primary_contact_mobile = primary_contact_mobile;
    this.primary_contact_qq = primary_contact_qq;
    this.primary_contact_weixin = primary_contact_weixin;
    this.primary_contact_email = primary_contact_email;
    this.short_pinyin = short_pinyin;
    this.pinyin = pinyin;
    this.last_active_time = last_active_time;
    this.last_active_uid = last_active_uid;
    this.active_count = active_count;
    this.owner_uid = owner_uid;
    this.back_opensea_count = back_opensea_count;
    this.qq = qq;
    this.change_owner_count = change_owner_count;
    this.order_count = order_count;
    this.is_blacklist = is_blacklist;
    this.opensea_id = opensea_id;
    this.customer_status = customer_status;
    this.identity = identity;
    // has_license is assigned here and has a getter and setter, but neither converter below passes
    // it on.
    this.has_license = has_license;
    this.custom_fields = custom_fields;
    this.business_license = business_license;
  }

    /**
     * Each accessor name is get or set plus the field name with its first letter upper-cased and
     * underscores kept, so JavaBeans introspection reports property names equal to the field
     * names, e.g. getShort_name gives short_name and getId gives id.
     */
    public long getId()                             { return id; }
    public void setId(long id)                      { this.id = id; }

    public String getName()                         { return name; }
    public void setName(String name)                { this.name = name; }

    public String getShort_name()                   { return short_name; }
    public void setShort_name(String short_name)    { this.short_name = short_name; }

    public String getCompany_phone()                          { return company_phone; }
    public void setCompany_phone(String company_phone)        { this.company_phone = company_phone; }

    public Integer getArea_id()                     { return area_id; }
    public void setArea_id(Integer area_id)         { this.area_id = area_id; }

    public String getIndustry_category_id()   { return industry_category_id; }
    /**
     * The parameter named id sets industry_category_id, not the record's own id field.
     */
    public void setIndustry_category_id(String id) { this.industry_category_id = id; }

    public String getWeb_site_url()                 { return web_site_url; }
    public void setWeb_site_url(String web_site_url){ this.web_site_url = web_site_url; }

    public String getEnterprise_scale()                       { return enterprise_scale; }
    public void setEnterprise_scale(String enterprise_scale)  { this.enterprise_scale = enterprise_scale; }


    public String getEmail()                        { return email; }
    public void setEmail(String email)              { this.email = email; }

    /**
     * Any Integer is accepted, null included; this class gives no meaning or range to importance
     * values.
     */
    public Integer getImportance()                  { return importance; }
    public void setImportance(Integer importance)   { this.importance = importance; }

    public String getWeibo()                        { return weibo; }
    public void setWeibo(String weibo)              { this.weibo = weibo; }

    public Long getEstablishe_date() { return establishe_date; }
    /**
     * Accepts any Long, null included, with no date checks.
     */
    public void setEstablishe_date(Long t) { this.establishe_date = t; }

    public Integer getSource() { return source; }
    public void setSource(Integer source) { this.source = source; }

    public String getPostcode() { return postcode; }
    public void setPostcode(String postcode) { this.postcode = postcode; }

    /**
     * is_delete, and likewise is_blacklist, is an Integer rather than a boolean, so it can be null
     * or any number, and this class attaches no meaning to particular values.
     */
    public Integer getIs_delete() { return is_delete; }
    public void setIs_delete(Integer is_delete) { this.is_delete = is_delete; }

    public Integer getDelete_uid() { return delete_uid; }
    public void setDelete_uid(Integer delete_uid) { this.delete_uid = delete_uid; }

    public Long getDelete_time() { return delete_time; }
    public void setDelete_time(Long delete_time) { this.delete_time = delete_time; }

    public Integer getInsert_uid() { return insert_uid; }
    public void setInsert_uid(Integer insert_uid) { this.insert_uid = insert_uid; }

    public Long getInsert_time() { return insert_time; }
    public void setInsert_time(Long insert_time) { this.insert_time = insert_time; }

    public Integer getUpdate_uid() { return update_uid; }
    public void setUpdate_uid(Integer update_uid) { this.update_uid = update_uid; }

    public Long getUpdate_time() { return update_time; }
    public void setUpdate_time(Long update_time) { this.update_time = update_time; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }

    public String getRegister_amount() { return register_amount; }
    public void setRegister_amount(String register_amount) { this.register_amount = register_amount; }

    /**
     * pipeline_id is only carried over by toDBCRMCustomer; toServiceCustomer leaves it out.
     */
    public Long getPipeline_id() { return pipeline_id; }
    public void setPipeline_id(Long pipeline_id) { this.pipeline_id = pipeline_id; }

    public Long getServiceline_id() { return serviceline_id; }
    public void setServiceline_id(Long serviceline_id) { this.serviceline_id = serviceline_id; }

    public Integer getPrimary_contact_id() { return primary_contact_id; }
    public void setPrimary_contact_id(Integer primary_contact_id) { this.primary_contact_id = primary_contact_id; }

    public String getPrimary_contact_name() { return primary_contact_name; }
    public void setPrimary_contact_name(String primary_contact_name) { this.primary_contact_name = primary_contact_name; }

    public String getPrimary_contact_mobile() { return primary_contact_mobile; }
    public void setPrimary_contact_mobile(String primary_contact_mobile) { this.primary_contact_mobile = primary_contact_mobile; }

    public String getPrimary_contact_qq() { return primary_contact_qq; }
    public void setPrimary_contact_qq(String primary_contact_qq) { this.primary_contact_qq = primary_contact_qq; }

    public String getPrimary_contact_weixin() { return primary_contact_weixin; }
    public void setPrimary_contact_weixin(String primary_contact_weixin) { this.primary_contact_weixin = primary_contact_weixin; }

    public String getPrimary_contact_email() { return primary_contact_email; }
    public void setPrimary_contact_email(String primary_contact_email) { this.primary_contact_email = primary_contact_email; }

    public String getShort_pinyin() { return short_pinyin; }
    public void setShort_pinyin(String short_pinyin) { this.short_pinyin = short_pinyin; }

    public String getPinyin() { return pinyin; }
    public void setPinyin(String pinyin) { this.pinyin = pinyin; }

    public Long getLast_active_time() { return last_active_time; }
    public void setLast_active_time(Long last_active_time) { this.last_active_time = last_active_time; }

    public Integer getLast_active_uid() { return last_active_uid; }
    public void setLast_active_uid(Integer last_active_uid) { this.last_active_uid = last_active_uid; }

    public Integer getActive_count() { return active_count; }
    public void setActive_count(Integer active_count) { this.active_count = active_count; }

    /**
     * owner_uid is an Integer while id is a long; the class does no conversion between them.
     */
    public Integer getOwner_uid() { return owner_uid; }
    public void setOwner_uid(Integer owner_uid) { this.owner_uid = owner_uid; }

    public Integer getBack_opensea_count() { return back_opensea_count; }
    public void setBack_opensea_count(Integer back_opensea_count) { this.back_opensea_count = back_opensea_count; }

    public String getQq() { return qq; }
    public void setQq(String qq) { this.qq = qq; }

    public Integer getChange_owner_count() { return change_owner_count; }
    public void setChange_owner_count(Integer change_owner_count) { this.change_owner_count = change_owner_count; }

    public Integer getOrder_count() { return order_count; }
    public void setOrder_count(Integer order_count) { this.order_count = order_count; }

    public Integer getIs_blacklist() { return is_blacklist; }
    public void setIs_blacklist(Integer is_blacklist) { this.is_blacklist = is_blacklist; }

    public Integer getOpensea_id() { return opensea_id; }
    public void setOpensea_id(Integer opensea_id) { this.opensea_id = opensea_id; }

    public Integer getCustomer_status() { return customer_status; }
    public void setCustomer_status(Integer customer_status) { this.customer_status = customer_status; }

    public String getIdentity() { return identity; }
    public void setIdentity(String identity) { this.identity = identity; }

    /**
     * Same pass-through for has_license, which is a Long even though its name reads like a flag;
     * toString prints it, but neither converter copies it.
     */
    public Long getHas_license() { return has_license; }
    public void setHas_license(Long has_license) { this.has_license = has_license; }

    /**
     * custom_fields is held as one opaque string; nothing here splits or validates it.
     */
    public String getCustom_fields() { return custom_fields; }
    public void setCustom_fields(String custom_fields) { this.custom_fields = custom_fields; }

    /**
     * business_license is copied by both converters, but toString does not print it.
     */
    public String getBusiness_license() { return business_license; }
    public void setBusiness_license(String business_license) { this.business_license = business_license; }

    /**
     * Builds a fresh DBCRMServiceCustomer from this bean's values. It copies 47 of the 49 fields;
     * pipeline_id and has_license are not set on the result, so those stay as the new object's
     * constructor leaves them. The copied values are Strings and boxed numbers, which are
     * immutable, so a later setter call on either object replaces only that object's own reference
     * and never shows up in the other.
     */
    public DBCRMServiceCustomer toServiceCustomer(){
        DBCRMServiceCustomer serviceCustomer = new DBCRMServiceCustomer();
        // id goes across even when it is still 0 from the no-argument constructor.
        serviceCustomer.setId(id);
        serviceCustomer.setName(name);
        serviceCustomer.setShort_name(short_name);
        serviceCustomer.setArea_id(area_id);
        serviceCustomer.setCompany_phone(company_phone);
        serviceCustomer.setIndustry_category_id(industry_category_id);
        serviceCustomer.setWeb_site_url(web_site_url);
        serviceCustomer.setEnterprise_scale(enterprise_scale);
        serviceCustomer.setEmail(email);
        serviceCustomer.setImportance(importance);
        serviceCustomer.setWeibo(weibo);
        serviceCustomer.setEstablishe_date(establishe_date);
        serviceCustomer.setSource(source);
        serviceCustomer.setPostcode(postcode);
        serviceCustomer.setIs_delete(is_delete);
        serviceCustomer.setDelete_uid(delete_uid);
        serviceCustomer.setDelete_time(delete_time);
        serviceCustomer.setInsert_uid(insert_uid);
        serviceCustomer.setInsert_time(insert_time);
        serviceCustomer.setUpdate_time(update_time);
        serviceCustomer.setUpdate_uid(update_uid);
        serviceCustomer.setAddress(address);
        serviceCustomer.setComment(comment);
        serviceCustomer.setRegister_amount(register_amount);
        // serviceline_id is copied here and pipeline_id is not; toDBCRMCustomer does the reverse.
        serviceCustomer.setServiceline_id(serviceline_id);
        serviceCustomer.setPrimary_contact_id(primary_contact_id);
        serviceCustomer.setPrimary_contact_name(primary_contact_name);
        serviceCustomer.setPrimary_contact_mobile(primary_contact_mobile);
        serviceCustomer.setPrimary_contact_qq(primary_contact_qq);
        serviceCustomer.setPrimary_contact_weixin(primary_contact_weixin);
        serviceCustomer.setPrimary_contact_email(primary_contact_email);
        serviceCustomer.setShort_pinyin(short_pinyin);
        serviceCustomer.setPinyin(pinyin);
        serviceCustomer.setLast_active_time(last_active_time);
        serviceCustomer.setLast_active_uid(last_active_uid);
        serviceCustomer.setActive_count(active_count);
        serviceCustomer.setOwner_uid(owner_uid);
        serviceCustomer.setBack_opensea_count(back_opensea_count);
        serviceCustomer.setQq(qq);
        serviceCustomer.setChange_owner_count(change_owner_count);
        serviceCustomer.setOrder_count(order_count);
        serviceCustomer.setIs_blacklist(is_blacklist);
        serviceCustomer.setOpensea_id(opensea_id);
        serviceCustomer.setCustomer_status(customer_status);
        serviceCustomer.setIdentity(identity);
        serviceCustomer.setBusiness_license(business_license);
        serviceCustomer.setCustom_fields(custom_fields);

        // Each call returns a new object that this bean keeps no reference to, so the caller owns
        // it.
        return serviceCustomer;
    }

    /**
     * Makes the same kind of copy into a new DBCRMCustomer, but here pipeline_id is copied and
     * serviceline_id is not, and has_license is again left out, so 47 of 49 fields reach the
     * result. Example: a bean with pipeline_id 5 and serviceline_id 7 gives a DBCRMCustomer
     * holding pipeline_id 5, while toServiceCustomer on the same bean gives a service customer
     * holding serviceline_id 7.
     */
    public DBCRMCustomer toDBCRMCustomer(){
        DBCRMCustomer dbcrmCustomer = new DBCRMCustomer();
        dbcrmCustomer.setId(id);
        dbcrmCustomer.setName(name);
        dbcrmCustomer.setShort_name(short_name);
        dbcrmCustomer.setArea_id(area_id);
        dbcrmCustomer.setCompany_phone(company_phone);
        dbcrmCustomer.setIndustry_category_id(industry_category_id);
        dbcrmCustomer.setWeb_site_url(web_site_url);
        dbcrmCustomer.setEnterprise_scale(enterprise_scale);
        dbcrmCustomer.setEmail(email);
        dbcrmCustomer.setImportance(importance);
        dbcrmCustomer.setWeibo(weibo);
        dbcrmCustomer.setEstablishe_date(establishe_date);
        dbcrmCustomer.setSource(source);
        dbcrmCustomer.setPostcode(postcode);
        dbcrmCustomer.setIs_delete(is_delete);
        dbcrmCustomer.setDelete_uid(delete_uid);
        dbcrmCustomer.setDelete_time(delete_time);
        dbcrmCustomer.setInsert_uid(insert_uid);
        dbcrmCustomer.setInsert_time(insert_time);
        dbcrmCustomer.setUpdate_time(update_time);
        dbcrmCustomer.setUpdate_uid(update_uid);
        dbcrmCustomer.setAddress(address);
        dbcrmCustomer.setComment(comment);
        dbcrmCustomer.setRegister_amount(register_amount);
        // This is the only converter that carries pipeline_id.
        dbcrmCustomer.setPipeline_id(pipeline_id);
        dbcrmCustomer.setPrimary_contact_id(primary_contact_id);
        dbcrmCustomer.setPrimary_contact_name(primary_contact_name);
        dbcrmCustomer.setPrimary_contact_mobile(primary_contact_mobile);
        dbcrmCustomer.setPrimary_contact_qq(primary_contact_qq);
        dbcrmCustomer.setPrimary_contact_weixin(primary_contact_weixin);
        dbcrmCustomer.setPrimary_contact_email(primary_contact_email);
        dbcrmCustomer.setShort_pinyin(short_pinyin);
        dbcrmCustomer.setPinyin(pinyin);
        dbcrmCustomer.setLast_active_time(last_active_time);
        dbcrmCustomer.setLast_active_uid(last_active_uid);
        dbcrmCustomer.setActive_count(active_count);
        dbcrmCustomer.setOwner_uid(owner_uid);
        dbcrmCustomer.setBack_opensea_count(back_opensea_count);
        dbcrmCustomer.setQq(qq);
        dbcrmCustomer.setChange_owner_count(change_owner_count);
        dbcrmCustomer.setOrder_count(order_count);
        dbcrmCustomer.setIs_blacklist(is_blacklist);
        dbcrmCustomer.setOpensea_id(opensea_id);
        dbcrmCustomer.setCustomer_status(customer_status);
        dbcrmCustomer.setIdentity(identity);
        dbcrmCustomer.setBusiness_license(business_license);
        dbcrmCustomer.setCustom_fields(custom_fields);
        // A new object on every call, so two calls give two separate customers with equal values.
        return dbcrmCustomer;
    }

    /**
     * Prints 48 fields in the constructor's parameter order, leaving out business_license. String
     * fields are wrapped in single quotes, so a null name prints as name='null', the same as the
     * text null; boxed number fields print bare, so a null shows as null. Example: new
     * DBBasicCustomer(3).toString() begins DBBasicCustomer{id=3, name='null', short_name='null',
     * company_phone='null', area_id=null.
     */
    @Override
    public String toString() {
        // The text is built by one concatenation on each call and includes contact values such as
        // email, mobile and qq exactly as stored.
        return "DBBasicCustomer{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", short_name='" + short_name + '\'' +
                ", company_phone='" + company_phone + '\'' +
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
                ", insert_uid=" + insert_uid +
                ", insert_time=" + insert_time +
                ", update_uid=" + update_uid +
                ", update_time=" + update_time +
                ", address='" + address + '\'' +
                ", comment='" + comment + '\'' +
                ", register_amount='" + register_amount + '\'' +
                ", pipeline_id=" + pipeline_id +
                ", serviceline_id=" + serviceline_id +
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
                ", identity='" + identity + '\'' +
                ", has_license=" + has_license +
                ", custom_fields='" + custom_fields + '\'' +
                '}';
    }
}
