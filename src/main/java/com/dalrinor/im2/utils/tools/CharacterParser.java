package com.dalrinor.im2.utils.tools;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into its index letters for alphabetical sections. Each character of the GB2312
 * first level (the common hanzi, which GB2312 orders by pronunciation) becomes the first letter of
 * its pinyin; every other character is kept as it is. Example: "张三" gives "ZS", "Tom" stays "Tom".
 */
public class CharacterParser {

    /** GB2312 codes where the hanzi of each initial start, in the order of LETTERS. */
    private static final int[] SECTION_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    /** End (exclusive) of the GB2312 first level. */
    private static final int LEVEL_ONE_END = 0xD7FA;
    /** The initials in GB2312 order; no pinyin starts with I, U or V. */
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private static CharacterParser instance;

    public static CharacterParser getInstance() {
        if (instance == null) {
            synchronized (CharacterParser.class) {
                if (instance == null) {
                    instance = new CharacterParser();
                }
            }
        }
        return instance;
    }

    private CharacterParser() {
    }

    /**
     * Returns the text with each first-level hanzi replaced by its initial; a null text gives "".
     */
    public String convert(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char initial = initialOf(c);
            builder.append(initial != 0 ? initial : c);
        }
        return builder.toString();
    }

    /** The initial of c, or 0 when c is not a GB2312 first-level hanzi. */
    private char initialOf(char c) {
        if (c < 0x80) {
            return 0;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < SECTION_STARTS[0] || code >= LEVEL_ONE_END) {
            return 0;
        }
        for (int i = SECTION_STARTS.length - 1; i >= 0; i--) {
            if (code >= SECTION_STARTS[i]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
