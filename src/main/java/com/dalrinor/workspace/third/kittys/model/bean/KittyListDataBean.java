/*
 * Holds one company record returned by the list query: registration details, address parts,
 * industry, legal representative, business scope, a location object and its contacts. Every value
 * is stored and returned as given. Dates and capital are kept as text, and nothing here parses or
 * checks them. Field names keep their exact upper-case spelling, so anything that maps fields by
 * name, such as a reflection-based serializer, depends on that spelling.
 */
package com.dalrinor.workspace.third.kittys.model.bean;

import java.util.List;

public class KittyListDataBean {

    private String CITY;//市
    /**
     * The setter stores the list reference and the getter returns the same one, so changes made
     * through getCONTACTS() change this record.
     */
    private List<KittyContactsBean> CONTACTS;//联系人
    /**
     * Stored separately and never computed from CONTACTS, so nothing here keeps the two in step;
     * an empty or null list can sit beside a nonzero count.
     */
    private int CONTACTS_COUNT;//联系人总数
    private String DISTRICT;//区县
    private String DOM;//地址
    private String ENTTYPE_S;//公司类型
    private String ENTNAME;//公司名称
    /**
     * Raw text; any date handling must parse it where it is used.
     */
    private String ESTDATE;//成立日期
    private String INDUSTRY;//行业
    private String INDUSTRYCODE;
    private String LEREP;//法人代表
    /**
     * Another bean held by reference; it stays null until setLOCATION is called.
     */
    private KittyLocationBean LOCATION;//地理位置
    private String OPSCOPE;//经营范围
    private String PROVINCE;//省
    /**
     * Also raw text, so any units or number formatting pass through unchanged.
     */
    private String REGCAP;//注册资本
    private String REGNO;//注册号
    private String REGSTATE_S;//注册状态
    private String UNISCID;//统一社会代码
    /**
     * Only 1 has a meaning given in the field comment; as an int it reads 0 when the value was
     * never set.
     */
    private int is_repeat;//是否重复  1:重复
    private String cid;

    public String getCITY() {
        return CITY;
    }

    public List<KittyContactsBean> getCONTACTS() {
        return CONTACTS;
    }

    public int getCONTACTS_COUNT() {
        return CONTACTS_COUNT;
    }

    public String getCid() {
        return cid;
    }

    public String getDISTRICT() {
        return DISTRICT;
    }

    public String getDOM() {
        return DOM;
    }

    public String getENTNAME() {
        return ENTNAME;
    }

    public String getENTTYPE_S() {
        return ENTTYPE_S;
    }

    public String getESTDATE() {
        return ESTDATE;
    }

    public String getINDUSTRY() {
        return INDUSTRY;
    }

    public String getINDUSTRYCODE() {
        return INDUSTRYCODE;
    }

    public int getIs_repeat() {
        return is_repeat;
    }

    public String getLEREP() {
        return LEREP;
    }

    public KittyLocationBean getLOCATION() {
        return LOCATION;
    }

    public String getOPSCOPE() {
        return OPSCOPE;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public String getREGCAP() {
        return REGCAP;
    }

    public String getREGNO() {
        return REGNO;
    }

    public String getREGSTATE_S() {
        return REGSTATE_S;
    }

    public String getUNISCID() {
        return UNISCID;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public void setCONTACTS(List<KittyContactsBean> CONTACTS) {
        this.CONTACTS = CONTACTS;
    }

    public void setCONTACTS_COUNT(int CONTACTS_COUNT) {
        this.CONTACTS_COUNT = CONTACTS_COUNT;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDISTRICT(String DISTRICT) {
        this.DISTRICT = DISTRICT;
    }

    public void setDOM(String DOM) {
        this.DOM = DOM;
    }

    public void setENTNAME(String ENTNAME) {
        this.ENTNAME = ENTNAME;
    }

    public void setENTTYPE_S(String ENTTYPE_S) {
        this.ENTTYPE_S = ENTTYPE_S;
    }

    public void setESTDATE(String ESTDATE) {
        this.ESTDATE = ESTDATE;
    }

    public void setINDUSTRY(String INDUSTRY) {
        this.INDUSTRY = INDUSTRY;
    }

    public void setINDUSTRYCODE(String INDUSTRYCODE) {
        this.INDUSTRYCODE = INDUSTRYCODE;
    }

    public void setIs_repeat(int is_repeat) {
        this.is_repeat = is_repeat;
    }

    public void setLEREP(String LEREP) {
        this.LEREP = LEREP;
    }

    public void setLOCATION(KittyLocationBean LOCATION) {
        this.LOCATION = LOCATION;
    }

    public void setOPSCOPE(String OPSCOPE) {
        this.OPSCOPE = OPSCOPE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public void setREGCAP(String REGCAP) {
        this.REGCAP = REGCAP;
    }

    public void setREGNO(String REGNO) {
        this.REGNO = REGNO;
    }

    public void setREGSTATE_S(String REGSTATE_S) {
        this.REGSTATE_S = REGSTATE_S;
    }

    public void setUNISCID(String UNISCID) {
        this.UNISCID = UNISCID;
    }
}
