package com.dalrinor.im2.utils.tools;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An error of an IM call: its kind and a message. It travels in a parcel as the code's ordinal
 * followed by the message.
 */
public class Error implements Parcelable {

    public static final Parcelable.Creator<Error> CREATOR = new ErrorParcelCreator();

    private ErrorCode code;
    private String message;

    public Error(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    Error(Parcel parcel) {
        this.code = ErrorCode.valueOf(parcel.readInt());
        this.message = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code.ordinal());
        dest.writeString(message);
    }
}
