/*
 * Maps string field-type keys to the sale module's form field classes. getFormFieldClasses builds
 * a fresh map of eleven entries on every call, so a caller can change its copy without affecting
 * other callers. A key that is not listed yields null from get.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.crm2.sale.form.field.FormBizChanceProductSelectField;
import com.dalrinor.crm2.sale.form.field.FormBizOrderField;
import com.dalrinor.crm2.sale.form.field.FormBusinessField;
import com.dalrinor.crm2.sale.form.field.FormContactField;
import com.dalrinor.crm2.sale.form.field.FormContactMobileField;
import com.dalrinor.crm2.sale.form.field.FormCopyCustomerField;
import com.dalrinor.crm2.sale.form.field.FormCustomerChooseField;
import com.dalrinor.crm2.sale.form.field.FormOpenSeaField;
import com.dalrinor.crm2.sale.form.field.FormOrderField;
import com.dalrinor.crm2.sale.form.field.FormProcessField;
import com.dalrinor.crm2.sale.form.field.FormProductSelectField;

import java.util.HashMap;
import java.util.Map;

public class FormFieldClassMap {
    public Map<String, Class> getFormFieldClasses() {
        // Double-brace initialization creates an anonymous HashMap subclass per call that holds a
        // reference to this FormFieldClassMap instance.
        return new HashMap<String, Class>() {{
            put("contact", FormContactField.class);
            put("opportunity_order", FormBizOrderField.class);
            put("customer", FormCustomerChooseField.class);
            put("copyCustomer", FormCopyCustomerField.class);
            put("open_sea", FormOpenSeaField.class);
            put("order", FormOrderField.class);
            put("products", FormProductSelectField.class);
            put("crm_contact_system_mobile", FormContactMobileField.class);
            put("process", FormProcessField.class);
            put("business", FormBusinessField.class);
            put("crm_business_products", FormBizChanceProductSelectField.class);
        }};
    }
}
