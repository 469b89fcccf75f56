package com.ralnebex.redpacketui.helper;

import com.dalrinor.im2.utils.tools.CharacterParser;

/**
 * Gives the pinyin letters of member names, for sorting and sectioning the member list.
 */
public class ContactManager {

    private static final ContactManager INSTANCE = new ContactManager();

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each common hanzi becomes the first letter of its pinyin; other characters stay as they are.
     * For example "张三" gives "ZS".
     */
    public String getPinyin(String name) {
        return CharacterParser.getInstance().convert(name);
    }
}
