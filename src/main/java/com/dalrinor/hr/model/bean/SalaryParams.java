/*
 * Carries a salary id, a detail id and a status as a Parcelable; SalaryDetail.toParams fills one
 * from a detail record.
 */
package com.dalrinor.hr.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SalaryParams implements Parcelable {

    private long salaryId;
    private long salaryDetailId;
    private int status;

    public long getSalaryDetailId() {
        return salaryDetailId;
    }

    public long getSalaryId() {
        return salaryId;
    }

    public int getStatus() {
        return status;
    }

    public void setSalaryDetailId(long salaryDetailId) {
        this.salaryDetailId = salaryDetailId;
    }

    public void setSalaryId(long salaryId) {
        this.salaryId = salaryId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Prints the two ids only; status is parcelled but left out of this text.
     */
    @Override
    public String toString() {
        return "SalaryParams{" +
                "salaryId=" + salaryId +
                ", salaryDetailId=" + salaryDetailId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as long, long, int; the Parcel constructor reads the same types in the same
        // order, and a mismatch would misread every following value.
        dest.writeLong(this.salaryId);
        dest.writeLong(this.salaryDetailId);
        dest.writeInt(this.status);
    }

    public SalaryParams() {
    }

    /**
     * Mirrors writeToParcel; called through CREATOR when the object is read back from a Parcel.
     */
    protected SalaryParams(Parcel in) {
        this.salaryId = in.readLong();
        this.salaryDetailId = in.readLong();
        this.status = in.readInt();
    }

    public static final Creator<SalaryParams> CREATOR = new Creator<SalaryParams>() {
        @Override
        public SalaryParams createFromParcel(Parcel source) {
            return new SalaryParams(source);
        }

        @Override
        public SalaryParams[] newArray(int size) {
            return new SalaryParams[size];
        }
    };
}
