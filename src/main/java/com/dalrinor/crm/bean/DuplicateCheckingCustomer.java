/*
 * Holds the three values compared when customers are checked for duplicates: a name, an owner user
 * id and a creation time, each read and written through a plain accessor.
 */
package com.dalrinor.crm.bean;

// 重复检测中的客户
public class DuplicateCheckingCustomer {
    private String name; //客户名称
    private int owner_uid;
    private long insert_time; // 客户创建时间

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(int owner_uid) {
        this.owner_uid = owner_uid;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    @Override
    public String toString() {
        // The name is wrapped in single quotes, so a null name prints as name='null' rather than
        // as an empty value.
        return "DuplicateCheckingCustomer{" +
                "name='" + name + '\'' +
                ", owner_uid=" + owner_uid +
                ", insert_time=" + insert_time +
                '}';
    }
}
