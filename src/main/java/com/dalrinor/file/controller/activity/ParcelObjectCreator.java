/*
 * Parcelable creator exposed as ExFilePickerParcelObject.CREATOR; it rebuilds objects through the
 * Parcel constructor, which reads fields in the order writeToParcel writes them.
 */
package com.dalrinor.file.controller.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelObjectCreator implements Parcelable.Creator<ExFilePickerParcelObject> {

    @Override public ExFilePickerParcelObject createFromParcel(Parcel source) {
        return new ExFilePickerParcelObject(source);
    }

    @Override public ExFilePickerParcelObject[] newArray(int size) {
        return new ExFilePickerParcelObject[size];
    }
}
