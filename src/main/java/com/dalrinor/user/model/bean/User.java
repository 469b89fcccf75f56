/*
 * Holds a user's identity, session token, crypto key, server hosts, role ids and company records,
 * plus a nested Config of endpoint URLs. Most members are plain accessors. The methods with logic
 * work some values out on first use and keep them in fields: the status-filtered company list and
 * the organization title found through the current company id. Role check and validity are worked
 * out from role_id and id on each call, and toString hides the token and crypto key.
 */
package com.dalrinor.user.model.bean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalrinor.common.bean.CompanyInfo;
import com.dalrinor.common.bean.ModuleHost;
import com.dalrinor.common.bean.OSSConfig;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.im2.utils.tools.CheckProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ParcelCreator"})
public class User implements Serializable, CheckProtocol {
    private String apiIdentity;
    private String api_host;
    private String company_id;
    // toString prints this only as *** when it is set.
    private String crypto_key;
    // getId and getUid both return this field, and isValid depends on it.
    private String id;
    private String im_host;
    // A primitive int, so it reads 0 until it is set.
    private int im_port;
    private ModuleHost module_host;
    private String org_version;
    private OSSConfig oss;
    private Config other_config;
    // canIssueBoardCast is true only when this list contains 2; a null list counts as false.
    private List<Integer> role_id;
    // toString prints this only as *** when it is set.
    private String token;
    // Cache filled by getCompanyInfo on first call and null until then; setCompanyInfo does not
    // clear it.
    private List<CompanyInfo> valid_company_info;
    private String company_name = "";
    // Starts as an empty string, so the first getCompany_organization_title call does the lookup
    // through company_info.
    private String company_organization_title = "";
    // Starts as an empty list, so getCompanyInfo and the title lookup can loop before any setter
    // runs; setCompanyInfo(null) would make those loops throw NullPointerException.
    private List<CompanyInfo> company_info = new ArrayList();

    // Returns the field itself, unfiltered, so it includes every status; changes through it affect
    // this User.
    public List<CompanyInfo> getAllCompanyInfo() {
        return this.company_info;
    }

    public String getApiHost() {
        return this.api_host;
    }

    public String getApiIdentity() {
        return this.apiIdentity;
    }

    public String getCompanyId() {
        return this.company_id;
    }

    // Builds the cache once, from company_info entries whose status is 3. Example: statuses [3, 1,
    // 3] give a two-entry list. Later calls return the same list even if setCompanyInfo has
    // replaced company_info in the meantime.
    public List<CompanyInfo> getCompanyInfo() {
        if (this.valid_company_info == null) {
            this.valid_company_info = new ArrayList();
            for (CompanyInfo companyInfo : this.company_info) {
                if (companyInfo.getStatus() == 3) {
                    this.valid_company_info.add(companyInfo);
                }
            }
        }
        return this.valid_company_info;
    }

    public String getCompanyName() {
        return this.company_name;
    }

    // While StringUtils.isEmpty reports the cached title empty, scans all company records and
    // copies the type text of the first one whose id equals getCompanyId. If no record matches,
    // the title stays empty and the scan runs again on the next call. Every record must have a
    // non-null company id, or equals throws.
    public String getCompany_organization_title() {
        if (StringUtils.isEmpty(this.company_organization_title)) {
            for (CompanyInfo companyInfo : getAllCompanyInfo()) {
                if (companyInfo.getCompanyId().equals(getCompanyId())) {
                    this.company_organization_title = companyInfo.getType_text();
                    break;
                }
            }
        }
        return this.company_organization_title;
    }

    public String getCryptoKey() {
        return this.crypto_key;
    }

    public String getId() {
        return this.id;
    }

    public String getImHost() {
        return this.im_host;
    }

    public int getImPort() {
        return this.im_port;
    }

    public ModuleHost getModule_host() {
        return this.module_host;
    }

    public String getOrgVersion() {
        return this.org_version;
    }

    public OSSConfig getOss() {
        return this.oss;
    }

    public Config getOther_config() {
        return this.other_config;
    }

    public List<Integer> getRole_id() {
        return this.role_id;
    }

    // contains(2) boxes 2 to an Integer and compares with equals. Example: [1, 2] gives true,
    // while [1] or null gives false.
    public boolean canIssueBoardCast() {
        return role_id != null && !role_id.isEmpty() && role_id.contains(2);
    }

    public String getToken() {
        return this.token;
    }

    public String getUid() {
        return this.id;
    }

    // TextUtils.isEmpty counts null and "" alike, so a User is valid once it has any non-empty id.
    @Override // com.dalrinor.im2.utils.tools.CheckProtocol
    public boolean isValid() {
        return !TextUtils.isEmpty(this.id);
    }

    public void setApiHost(String api_host) {
        this.api_host = api_host;
    }

    public void setApiIdentity(String apiIdentity) {
        this.apiIdentity = apiIdentity;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    // Replaces the list used by getAllCompanyInfo and the title lookup, but not a status-filtered
    // list that was already cached.
    public void setCompanyInfo(List<CompanyInfo> company_info) {
        this.company_info = company_info;
    }

    public void setCompanyName(String company_name) {
        this.company_name = company_name;
    }

    // Setting null or "" here makes the next getCompany_organization_title call do the lookup
    // again.
    public void setCompany_organization_title(String company_organization_title) {
        this.company_organization_title = company_organization_title;
    }

    public void setCryptoKey(String crypto_key) {
        this.crypto_key = crypto_key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImHost(String im_host) {
        this.im_host = im_host;
    }

    public void setImPort(int im_port) {
        this.im_port = im_port;
    }

    public void setOrgVersion(String org_version) {
        this.org_version = org_version;
    }

    public void setOther_config(Config other_config) {
        this.other_config = other_config;
    }

    public void setRole_id(List<Integer> role_id) {
        this.role_id = role_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Token and crypto key show as *** when set and as null when not. company_info and
        // other_config are printed through their own toString.
        return "User{company_id='" + this.company_id + "', id='" + this.id + "', token='" + (this.token == null ? null : "***") + "', crypto_key='" + (this.crypto_key == null ? null : "***") + "', company_name='" + this.company_name + "', org_version='" + this.org_version + "', company_info='" + this.company_info + "', other_config='" + this.other_config + "'}";
    }

    // A non-static inner class, so every Config keeps a reference to the User that encloses it,
    // and serializing a Config writes that User as well. Some fields have no setter here and are
    // read only through their getters.
    public class Config implements Serializable {
        private String avatar_host_common_user;
        private String card_marketing_rank;
        private String card_promotion;
        private String data_url_card;
        private String data_url_card_data;
        private String data_url_card_detail;
        private String data_url_card_info;
        private String data_url_card_staff;
        private String data_url_card_website;
        private String data_url_drp;
        private String data_url_hr;
        private String data_url_project_task;
        private String data_url_recruit;
        private String data_url_sale;
        private String data_url_service;
        private String data_url_task_list;
        private String extend_interact_class;
        private String extend_interact_count;
        private String getuser_radar_activity;
        private String getuser_radar_person;
        private String hr_url_examing;
        private String hr_url_nullrecord;
        private String hr_url_question;
        private String hr_url_record;
        private String loan_url_credit_cart;
        private String loan_url_loan;
        private String role_url_info;
        private String rule_url_approve;
        private String rule_url_attendance;
        private String rule_url_character_test;
        private String rule_url_character_test_result;
        private String rule_url_cloudbox;
        private String rule_url_crm;
        private String rule_url_report;

        public String getAvatar_host_common_user() {
            return this.avatar_host_common_user;
        }

        public String getCard_marketing_rank(long id) {
            // Appends ?id= and the number to the stored URL. Example: base u and id 5 give u?id=5;
            // a null base gives the text null?id=5 through string concatenation.
            return this.card_marketing_rank + "?id=" + id;
        }

        public String getCard_promotion() {
            return this.card_promotion;
        }

        public String getData_url_card() {
            return this.data_url_card;
        }

        public String getData_url_card_data() {
            return this.data_url_card_data;
        }

        public String getData_url_card_detail() {
            return this.data_url_card_detail;
        }

        public String getData_url_card_info() {
            return this.data_url_card_info;
        }

        public String getData_url_card_staff() {
            return this.data_url_card_staff;
        }

        public String getData_url_card_website() {
            return this.data_url_card_website;
        }

        public String getData_url_crm() {
            // Returns data_url_sale; this class has no field named data_url_crm.
            return this.data_url_sale;
        }

        public String getData_url_drp() {
            return this.data_url_drp;
        }

        public String getData_url_hr() {
            return this.data_url_hr;
        }

        public String getData_url_project_task() {
            return this.data_url_project_task;
        }

        public String getData_url_recruit() {
            return this.data_url_recruit;
        }

        public String getData_url_service() {
            return this.data_url_service;
        }

        public String getData_url_task_list() {
            return this.data_url_task_list;
        }

        public String getExtend_interact_class() {
            return this.extend_interact_class;
        }

        public String getExtend_interact_count() {
            return this.extend_interact_count;
        }

        public String getGetuser_radar_activity(long id) {
            // Appends the id with no separator, so the stored URL must already end where the id
            // belongs. Example: base u/ and id 8 give u/8.
            return this.getuser_radar_activity + id;
        }

        public String getGetuser_radar_person(long uid) {
            // Adds the uid as a query parameter. Example: base u and uid 3 give u?uid=3.
            return this.getuser_radar_person + "?uid=" + uid;
        }

        public String getHr_url_examing(String suffix) {
            // Appends the suffix as given. This HR getter and the three that follow all add
            // nothing between base and suffix.
            return this.hr_url_examing + suffix;
        }

        public String getHr_url_nullrecord(String suffix) {
            return this.hr_url_nullrecord + suffix;
        }

        public String getHr_url_question(String suffix) {
            return this.hr_url_question + suffix;
        }

        public String getHr_url_record(String suffix) {
            return this.hr_url_record + suffix;
        }

        public String getLoan_url_credit_cart() {
            return this.loan_url_credit_cart;
        }

        public String getLoan_url_loan() {
            return this.loan_url_loan;
        }

        public String getRole_url_info() {
            return this.role_url_info;
        }

        public String getRule_url_approve() {
            return this.rule_url_approve;
        }

        public String getRule_url_attendance() {
            return this.rule_url_attendance;
        }

        public String getRule_url_character_test() {
            return this.rule_url_character_test;
        }

        public String getRule_url_character_test_result() {
            return this.rule_url_character_test_result;
        }

        public String getRule_url_cloudbox() {
            return this.rule_url_cloudbox;
        }

        public String getRule_url_crm() {
            return this.rule_url_crm;
        }

        public String getRule_url_report() {
            return this.rule_url_report;
        }

        public void setAvatar_host_common_user(String avatar_host_common_user) {
            this.avatar_host_common_user = avatar_host_common_user;
        }

        public void setData_url_card_data(String data_url_card_data) {
            this.data_url_card_data = data_url_card_data;
        }

        public void setData_url_card_detail(String data_url_card_detail) {
            this.data_url_card_detail = data_url_card_detail;
        }

        public void setData_url_card_info(String data_url_card_info) {
            this.data_url_card_info = data_url_card_info;
        }

        public void setData_url_card_staff(String data_url_card_staff) {
            this.data_url_card_staff = data_url_card_staff;
        }

        public void setData_url_card_website(String data_url_card_website) {
            this.data_url_card_website = data_url_card_website;
        }

        public void setData_url_hr(String data_url_hr) {
            this.data_url_hr = data_url_hr;
        }

        public void setData_url_recruit(String data_url_recruit) {
            this.data_url_recruit = data_url_recruit;
        }

        public void setRule_url_attendance(String rule_url_attendance) {
            this.rule_url_attendance = rule_url_attendance;
        }

        public void setRule_url_character_test(String rule_url_character_test) {
            this.rule_url_character_test = rule_url_character_test;
        }

        public void setRule_url_character_test_result(String rule_url_character_test_result) {
            this.rule_url_character_test_result = rule_url_character_test_result;
        }

        public void setRule_url_cloudbox(String rule_url_cloudbox) {
            this.rule_url_cloudbox = rule_url_cloudbox;
        }

        public void setRule_url_crm(String rule_url_crm) {
            this.rule_url_crm = rule_url_crm;
        }

        public void setRule_url_report(String rule_url_report) {
            this.rule_url_report = rule_url_report;
        }

        @Override
        public String toString() {
            // Prints only seven of the URL fields; the rest are left out of the text.
            return "Config{rule_url_report='" + this.rule_url_report + "', rule_url_attendance='" + this.rule_url_attendance + "', rule_url_crm='" + this.rule_url_crm + "', rule_url_character_test='" + this.rule_url_character_test + "', rule_url_character_test_result='" + this.rule_url_character_test_result + "', avatar_host_common_user='" + this.avatar_host_common_user + "', role_url_info='" + this.role_url_info + "'}";
        }
    }
}
