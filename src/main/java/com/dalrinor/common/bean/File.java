/*
 * Holds metadata for a stored file as seven long values (id, file name, store type, file type,
 * md5, size and origin), with plain getters and setters and a toString for logging.
 */
package com.dalrinor.common.bean;

import java.io.Serializable;

/**
 * Serializable with only primitive long fields, so default Java serialization covers it without
 * extra work.
 */
public class File implements Serializable {
    /**
     * Every field defaults to 0 until set, so a getter that returns 0 cannot tell an unset field
     * from a real zero.
     */
    private long id;
    private long file_name;
    private long store_type;
    private long file_type;
    private long md5;
    private long file_size;
    private long origin;

    public long getFile_name() {
        return file_name;
    }

    public long getFile_size() {
        return file_size;
    }

    public long getFile_type() {
        return file_type;
    }

    public long getId() {
        return id;
    }

    public long getMd5() {
        return md5;
    }

    public long getOrigin() {
        return origin;
    }

    public long getStore_type() {
        return store_type;
    }

    public void setFile_name(long file_name) {
        this.file_name = file_name;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public void setFile_type(long file_type) {
        this.file_type = file_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMd5(long md5) {
        this.md5 = md5;
    }

    public void setOrigin(long origin) {
        this.origin = origin;
    }

    public void setStore_type(long store_type) {
        this.store_type = store_type;
    }

    /**
     * Prints all seven fields in declaration order.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("File{");
        sb.append("id=").append(id);
        sb.append(", file_name=").append(file_name);
        sb.append(", store_type=").append(store_type);
        sb.append(", file_type=").append(file_type);
        sb.append(", md5=").append(md5);
        sb.append(", file_size=").append(file_size);
        sb.append(", origin=").append(origin);
        sb.append('}');
        return sb.toString();
    }
}
