/*
 * Holds one set of text style choices (bold, italic, underline, list order mode, alignment, font
 * size, colour and title level) as plain fields with getters and setters. It also moves between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order. clone gives an independent copy because every field is a primitive.
 * fatoryDefaultTextStyle builds the starting style.
 */
package com.dalrinor.common.richText.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.R;

/**
 * 文本样式设置信息
 */
public class TextStyleDto implements Parcelable ,Cloneable{
    /**
     * 是否加粗
     */
    private boolean isBold;
    /**
     * 是否是斜体
     */
    private boolean isItalic;
    /**
     * 是否有下划线
     */
    private boolean isUnderline;
    /**
     * 0-顺序；1-num；2-无序
     */
    public static final int TEXT_ORDER_MODE_SEQUEEN = 0;
    public static final int TEXT_ORDER_MODE_NUM = 1;
    public static final int TEXT_ORDER_MODE_NONE = 2;
    private int textOrderMode;

    /**
     * 0-左对齐，1-右对齐，2-居中
     */
    public static final int TEXT_ALIGN_MODE_LEFT=0;
    public static final int TEXT_ALIGN_MODE_RIGHT=1;
    public static final int TEXT_ALIGN_MODE_NONE=2;
    private int textAlignMode;

    /**
     * Title levels run from 0 for normal text up to 3 for the big title, so a bigger number means
     * a bigger heading. TinyEditorNodeState numbers its styles differently (big is 1 there), so
     * values cannot be passed between the two unchanged.
     */
    public static final int TEXT_TITLE_BIG_TITLE =3;
    public static final int TEXT_TITLE_MIDDLE_TITLE =2;
    public static final int TEXT_TITLE_SMALL_TITLE =1;
    public static final int TEXT_TITLE_NORMAL_TITLE =0;
    private int title;

    /**
     * 文本大小
     */
    private int fontSize;
    /**
     * 文本颜色
     */
    private int textColor;

    public int getTextOrderMode() {
        return textOrderMode;
    }

    public int getTextAlignMode() {
        return textAlignMode;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTitle() {
        return title;
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public void setTextAlignMode(int textAlignMode) {
        this.textAlignMode = textAlignMode;
    }

    public void setTextOrderMode(int textOrderMode) {
        this.textOrderMode = textOrderMode;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 获取默认的文本样式
     */
    public static TextStyleDto fatoryDefaultTextStyle() {
        // Default: no bold, italic or underline, order and alignment both at value 2, and font
        // size 14. It uses the big title level 3 and stores the resource id R.color.rich_color_0
        // as textColor, so textColor holds a resource id here rather than a resolved colour.
        TextStyleDto textStyleDto = new TextStyleDto(false, false, false, TEXT_ORDER_MODE_NONE, TEXT_ALIGN_MODE_NONE, 14, R.color.rich_color_0,TEXT_TITLE_BIG_TITLE);
        return textStyleDto;
    }

    /**
     * The five int parameters follow the three booleans in the order order mode, align mode, font
     * size, colour, title; swapping two still compiles because all are int.
     */
    public TextStyleDto(boolean isBold, boolean isItalic, boolean isUnderline, int textOrderMode, int textAlignMode, int fontSize, int textColor,int title) {
        this.isBold = isBold;
        this.isItalic = isItalic;
        this.isUnderline = isUnderline;
        this.textOrderMode = textOrderMode;
        this.textAlignMode = textAlignMode;
        this.fontSize = fontSize;
        this.textColor = textColor;
        this.title = title;
    }

    public TextStyleDto() {
    }

    @Override
    public String toString() {
        return "TextStyleDto{" +
                "isBold=" + isBold +
                ", isItalic=" + isItalic +
                ", isUnderline=" + isUnderline +
                ", textOrderMode=" + textOrderMode +
                ", textAlignMode=" + textAlignMode +
                ", fontSize=" + fontSize +
                ", textColor=" + textColor +
                ", title=" + title +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public Object clone() {
        TextStyleDto textStyleDto = null;

        try {
            // Object.clone copies every field as is. Because the class implements Cloneable, the
            // exception branch is not reached and a non-null copy is returned.
            textStyleDto = (TextStyleDto) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return textStyleDto;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each (1 or 0), followed by five ints. The Parcel constructor
        // reads in exactly this order, so a new field must be added at the same position in both.
        dest.writeByte(this.isBold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isItalic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUnderline ? (byte) 1 : (byte) 0);
        dest.writeInt(this.textOrderMode);
        dest.writeInt(this.textAlignMode);
        dest.writeInt(this.fontSize);
        dest.writeInt(this.textColor);

        dest.writeInt(this.title);
    }

    protected TextStyleDto(Parcel in) {
        // Any nonzero byte reads back as true.
        this.isBold = in.readByte() != 0;
        this.isItalic = in.readByte() != 0;
        this.isUnderline = in.readByte() != 0;
        this.textOrderMode = in.readInt();
        this.textAlignMode = in.readInt();
        this.fontSize = in.readInt();
        this.textColor = in.readInt();
        this.title = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays when unmarshalling; without
     * it, reading a TextStyleDto from a Parcel fails.
     */
    public static final Parcelable.Creator<TextStyleDto> CREATOR = new Parcelable.Creator<TextStyleDto>() {
        @Override
        public TextStyleDto createFromParcel(Parcel source) {
            return new TextStyleDto(source);
        }

        @Override
        public TextStyleDto[] newArray(int size) {
            return new TextStyleDto[size];
        }
    };
}
