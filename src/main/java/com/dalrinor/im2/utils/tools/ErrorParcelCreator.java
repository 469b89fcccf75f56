/*
 * Rebuilds Error objects by handing the Parcel to Error's Parcel constructor.
 */
package com.dalrinor.im2.utils.tools;

import android.os.Parcel;
import android.os.Parcelable;

final class ErrorParcelCreator implements Parcelable.Creator<Error>
{
    @Override
    public Error createFromParcel(Parcel parcel)
    {
        return new Error(parcel);
    }

    @Override
    public Error[] newArray(int i)
    {
        return null;
    }
}
