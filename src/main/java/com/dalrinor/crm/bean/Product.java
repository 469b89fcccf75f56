/*
 * Represents a catalogue product with an id, name, cost price, unit, description and deletion
 * fields. It can travel through Parcel or be turned into a DBCRMProduct. The optional numbers are
 * boxed types, so null can mean "not set". writeToParcel uses writeValue for them so that nulls
 * survive, and the Parcel constructor reads them back in the same order with matching casts.
 */
package com.dalrinor.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.crm.db.bean.DBCRMProduct;

public class Product implements Parcelable {
    private long id;
    private String name;
    /**
     * The cost price is kept as text, so it reaches the parcel and the database object without
     * being parsed.
     */
    private String cost_price;
    private String unit;
    private String description;
    /**
     * These fields are boxed so that null survives both the parcel and toDBData. Unboxing a null
     * one into a primitive would throw NullPointerException.
     */
    private Long insert_time;
    private Integer create_uid;
    private Integer delete_uid;
    private Integer is_delete;
    private Integer delete_time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Integer getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(Integer create_uid) {
        this.create_uid = create_uid;
    }

    public Integer getDelete_uid() {
        return delete_uid;
    }

    public void setDelete_uid(Integer delete_uid) {
        this.delete_uid = delete_uid;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(Integer delete_time) {
        this.delete_time = delete_time;
    }

    /**
     * Returns the same static CREATOR instance that the framework uses.
     */
    public static Creator<Product> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        return "Product{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cost_price='" + cost_price + '\'' +
                ", unit='" + unit + '\'' +
                ", description='" + description + '\'' +
                ", insert_time=" + insert_time +
                ", create_uid=" + create_uid +
                ", delete_uid=" + delete_uid +
                ", is_delete=" + is_delete +
                ", delete_time=" + delete_time +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a primitive long and is written every time. The five boxed fields go through
        // writeValue, which stores a type tag with each value, so null can be told apart from 0.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cost_price);
        dest.writeString(this.unit);
        dest.writeString(this.description);
        dest.writeValue(this.insert_time);
        dest.writeValue(this.create_uid);
        dest.writeValue(this.delete_uid);
        dest.writeValue(this.is_delete);
        dest.writeValue(this.delete_time);
    }

    public Product() {
    }

    protected Product(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.cost_price = in.readString();
        this.unit = in.readString();
        this.description = in.readString();
        // readValue returns Object, so each cast must match the boxed type written at this
        // position. Reading an Integer slot as a Long would throw ClassCastException.
        this.insert_time = (Long) in.readValue(Long.class.getClassLoader());
        this.create_uid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.delete_uid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_delete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.delete_time = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Copies all ten fields into a new DBCRMProduct, including the boxed ones, so a null value
     * stays null in the database object.
     */
    public DBCRMProduct toDBData(){
        DBCRMProduct dbcrmProduct = new DBCRMProduct();
        dbcrmProduct.setName(name);
        dbcrmProduct.setId(id);
        dbcrmProduct.setCost_price(cost_price);
        dbcrmProduct.setCreate_uid(create_uid);
        dbcrmProduct.setDelete_time(delete_time);
        dbcrmProduct.setDelete_uid(delete_uid);
        dbcrmProduct.setDescription(description);
        dbcrmProduct.setIs_delete(is_delete);
        dbcrmProduct.setInsert_time(insert_time);
        dbcrmProduct.setUnit(unit);
        return dbcrmProduct;
    }

    /**
     * This is the framework's entry point for unparcelling, and createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
