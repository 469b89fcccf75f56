package com.ralnebex.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

/**
 * A member who can receive a red packet.
 */
public class RPUserBean implements Parcelable, Comparator<RPUserBean> {

    public String userId;
    public String userNickname;
    public String userAvatar;
    public String sortLetters;

    public RPUserBean() {
    }

    protected RPUserBean(Parcel in) {
        userId = in.readString();
        userNickname = in.readString();
        userAvatar = in.readString();
        sortLetters = in.readString();
    }

    public static final Creator<RPUserBean> CREATOR = new Creator<RPUserBean>() {
        @Override
        public RPUserBean createFromParcel(Parcel in) {
            return new RPUserBean(in);
        }

        @Override
        public RPUserBean[] newArray(int size) {
            return new RPUserBean[size];
        }
    };

    /**
     * Orders members by section letter: "$" (the "anyone" entry) first, "#" (names that start
     * with no letter) last, the letters A to Z between.
     */
    @Override
    public int compare(RPUserBean a, RPUserBean b) {
        if (a.sortLetters.equals(b.sortLetters)) {
            return 0;
        }
        if (a.sortLetters.equals("$") || b.sortLetters.equals("#")) {
            return -1;
        }
        if (a.sortLetters.equals("#") || b.sortLetters.equals("$")) {
            return 1;
        }
        return a.sortLetters.compareTo(b.sortLetters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userNickname);
        dest.writeString(userAvatar);
        dest.writeString(sortLetters);
    }
}
