package com.dalrinor.common.richText.model;

/**
 * Formatting state reported by the editor. Its codes differ from TextStyleDto: here TEXT_STYLE_BIG
 * is 1, but TextStyleDto's big title is 3.
 */
public class TinyEditorNodeState {
    public static final int TEXT_STYLE_NORMAL = 0;
    public static final int TEXT_STYLE_BIG = 1;
    public static final int TEXT_STYLE_MEDIUM = 2;
    public static final int TEXT_STYLE_SMALL = 3;

    /**
     * Alignment codes also differ from TextStyleDto, where 1 means right and 2 means none.
     */
    public static final int TEXT_ALIGN_NORMAL = 0;
    public static final int TEXT_ALIGN_LEFT = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;

    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderline;
    public boolean isUnorderedList;
    public boolean isOrderedList;
    /**
     * @see TinyEditorNodeState TEXT_STYLE_NORMAL
     * @see TinyEditorNodeState TEXT_STYLE_BIG
     * @see TinyEditorNodeState TEXT_STYLE_MEDIUM
     * @see TinyEditorNodeState TEXT_STYLE_SMALL
     */
    public int textStyle;
    public int fontSize;

    /**
     * @see TinyEditorNodeState TEXT_ALIGN_NORMAL
     * @see TinyEditorNodeState TEXT_ALIGN_LEFT
     * @see TinyEditorNodeState TEXT_ALIGN_RIGHT
     */
    public int textAlignMode;
    public String color;

}
