/*
 * Parcelable creator that rebuilds an Emojicon through its Parcel constructor and allocates typed
 * arrays for unparceling.
 */
package com.dalrinor.im2.utils.tools;

import android.os.Parcel;
import android.os.Parcelable;

final class EmojiconCreator implements Parcelable.Creator<Emojicon> {
    EmojiconCreator() {
    }

    public Emojicon createFromParcel(Parcel source) {
        return new Emojicon(source);
    }

    public Emojicon[] newArray(int size) {
        return new Emojicon[size];
    }
}
