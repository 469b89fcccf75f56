/*
 * Serializable customer summary whose identity is its numeric id alone: equals and hashCode read
 * only id, so two instances with the same id but different names or tags match in hash sets and
 * maps.
 */
package com.dalrinor.crm2.sale.model.vo;

import com.dalrinor.form.model.FormAddressFieldModel;

import java.io.Serializable;
import java.util.List;

public class BaseCustomerModel implements Serializable {
    public long id;
    public long open_sea_id;
    public String name;
    public long primaryContactId;
    public String primaryContactName;
    public String primaryContactMobile;
    public List<TagsModel> mTags;//客户标签
    public int status;
    public boolean isCooperator; //是否是协作人客户
    public boolean isHigher;//是否是上级共享客户
    public FormAddressFieldModel customerAddress;
    public long owner_uid;

    @Override
    public boolean equals(Object o) {
        // Any BaseCustomerModel, subclasses included, with the same id is equal; null and other
        // types give false.
        if (o instanceof BaseCustomerModel) {
            return id == ((BaseCustomerModel) o).id;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int as Long.hashCode does; id 2^32 + 1 gives 0.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "BaseCustomerModel{" +
                "id=" + id +", open_sea_id=" + open_sea_id +
                ", name='" + name + '\'' +
                ", primaryContactId=" + primaryContactId +
                ", primaryContactName='" + primaryContactName + '\'' +
                ", primaryContactMobile='" + primaryContactMobile + '\'' +
                ", mTags=" + mTags +
                ", status=" + status +
                ", isCooperator=" + isCooperator +
                ", isHigher=" + isHigher +
                ", customerAddress=" + customerAddress +
                ", owner_uid=" + owner_uid +
                '}';
    }
}
