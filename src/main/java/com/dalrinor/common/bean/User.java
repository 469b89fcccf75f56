/*
 * Serializable account bean for a signed-in user: ids, company, token, crypto key, IM host and
 * port, API host, role ids, and a nested Config of rule URLs and an avatar host. Getters and
 * setters read and write the fields directly, without checks or copies. isValid treats a user as
 * valid once uid is set, and canIssueBoardCast grants the broadcast right only to users whose role
 * list contains 2. toString hides token and crypto key behind a mask.
 */
package com.dalrinor.common.bean;

import android.annotation.SuppressLint;

import com.dalrinor.im.tools.CheckProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * User Bean 对象
 */
@SuppressLint("ParcelCreator")
public class User implements Serializable, CheckProtocol{
    private String id;
    private String company_id;
    private String uid;
    /**
     * Starts as an empty string rather than null, so getCompanyName is non-null until a setter
     * stores null.
     */
    private String company_name ="";
    private String token;
    private String org_version;
    private String crypto_key;
    private String im_host;
    /**
     * Reads 0 until setImPort is called.
     */
    private int im_port;
    /**
     * Starts as an empty list; setCompanyInfo replaces the reference and may store null.
     */
    private List<CompanyInfo> company_info = new ArrayList<>();
    /**
     * Null by default; canIssueBoardCast treats null or empty as having no roles.
     */
    private List<Integer> role_id;

    private String api_host; //  http 服务器地址

    /**
     * Null until setOther_config is called.
     */
    private Config other_config;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getCompanyName() {
        return company_name;
    }

    public void setCompanyName(String companyName) {
        this.company_name = companyName;
    }

    public List<Integer> getRole_id() {
        return role_id;
    }

    public void setRole_id(List<Integer> role_id) {
        this.role_id = role_id;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String companyId) {
        this.company_id = companyId;
    }

    public String getOrgVersion() {
        return org_version;
    }

    public void setOrgVersion(String orgVersion) {
        this.org_version = orgVersion;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCryptoKey() {
        return crypto_key;
    }

    public void setCryptoKey(String cryptoKey) {
        this.crypto_key = cryptoKey;
    }

    public List<CompanyInfo> getCompanyInfo() {
        return company_info;
    }

    public void setCompanyInfo(List<CompanyInfo> companyInfo) {
        this.company_info = companyInfo;
    }

    public String getImHost() {
        return im_host;
    }

    public void setImHost(String imHost) {
        this.im_host = imHost;
    }

    public int getImPort() {
        return im_port;
    }

    public void setImPort(int imPort) {
        this.im_port = imPort;
    }

    public String getApiHost() {
        return api_host;
    }

    public void setApiHost(String apiHost) {
        this.api_host = apiHost;
    }

    public Config getOther_config() {
        return other_config;
    }

    public void setOther_config(Config other_config) {
        this.other_config = other_config;
    }


    @Override
    public String toString() {
        // Prints only identity, masked token and key, company name and org version. Hosts, port, company
        // info and roles are left out.
        return "User{" +
                "company_id='" + company_id + '\'' +
                ", uid='" + uid + '\'' +
                ", id='" + id + '\'' +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", crypto_key='" + (crypto_key == null ? null : "***") + '\'' +
                ", company_name='" + company_name + '\'' +
                ", org_version='" + org_version + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        // Only uid is checked: a user with a uid but no token or hosts still counts as valid.
        return uid != null ;
    }

    public boolean canIssueBoardCast() {
        // Role lists [1, 2] give true; [1, 3], an empty list or null give false.
        return role_id != null && !role_id.isEmpty() && role_id.contains(2);
    }

    /**
     * As a non-static inner class, each Config keeps a reference to its enclosing User, so
     * serializing a Config also serializes that User.
     */
    public class Config implements Serializable {
        private String avatar_host_common_user;
        private String rule_url_report;
        private String rule_url_attendance;
        private String rule_url_crm;
        private String rule_url_character_test;

        public String getRule_url_report() {
            return rule_url_report;
        }

        public void setRule_url_report(String rule_url_report) {
            this.rule_url_report = rule_url_report;
        }

        public String getRule_url_attendance() {
            return rule_url_attendance;
        }

        public void setRule_url_attendance(String rule_url_attendance) {
            this.rule_url_attendance = rule_url_attendance;
        }

        public String getRule_url_crm() {
            return rule_url_crm;
        }

        public void setRule_url_crm(String rule_url_crm) {
            this.rule_url_crm = rule_url_crm;
        }

        public String getRule_url_character_test() {
            return rule_url_character_test;
        }

        public void setRule_url_character_test(String rule_url_character_test) {
            this.rule_url_character_test = rule_url_character_test;
        }

        public String getAvatar_host_common_user() {
            return avatar_host_common_user;
        }

        public void setAvatar_host_common_user(String avatar_host_common_user) {
            this.avatar_host_common_user = avatar_host_common_user;
        }
    }
}
