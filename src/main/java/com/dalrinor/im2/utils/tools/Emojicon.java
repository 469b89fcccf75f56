package com.dalrinor.im2.utils.tools;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One emoji: its text, built from a code point or a char.
 */
public class Emojicon implements Parcelable {

    public static final Creator<Emojicon> CREATOR = new EmojiconCreator();

    private String emoji;

    private Emojicon() {
    }

    Emojicon(Parcel in) {
        emoji = in.readString();
    }

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emoji = new Emojicon();
        emoji.emoji = new String(Character.toChars(codePoint));
        return emoji;
    }

    public static Emojicon fromChar(char ch) {
        Emojicon emoji = new Emojicon();
        emoji.emoji = Character.toString(ch);
        return emoji;
    }

    /** The emoji of the table whose code point is id, or null when there is none. */
    public static Emojicon fromId(Long id) {
        for (Emojicon emojicon : Emotions.DATA) {
            if (emojicon.emoji.codePointAt(0) == id) {
                return emojicon;
            }
        }
        return null;
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emoji);
    }
}
