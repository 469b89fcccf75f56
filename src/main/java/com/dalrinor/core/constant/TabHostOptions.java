/*
 * Enumerates the tab host's five tabs, each pairing an index code, a display label, a drawable
 * icon and the fragment class for that tab.
 */
package com.dalrinor.core.constant;

import com.dalrinor.R;
import com.dalrinor.im2.controller.fragment.IMConversationFragment;
import com.dalrinor.mail2.fragment.MailHomeFragment;
import com.dalrinor.more.fragment.MoreFragment;
import com.dalrinor.user.controller.fragment.UserMainFragment;
import com.dalrinor.workspace.StagingFragment;

public enum TabHostOptions {

    /**
     * Codes run 0 to 4 in declaration order, so each equals the constant's ordinal.
     */
    TAB_MESSAGE(0, "消息", R.drawable.xiaoxi, IMConversationFragment.class),
    TAB_MAIL(1, "邮件", R.drawable.ic_mail, MailHomeFragment.class),

    TAB_USER(2, "联系人", R.drawable.lianxiren, UserMainFragment.class),
    TAB_WORK(3, "工作台", R.drawable.gongzuotai, StagingFragment.class),
    TAB_CONFIG(4, "我", R.drawable.gengduo, MoreFragment.class);


    private int code;
    private int icon;
    private String name;
    private Class tClass;

    /**
     * Arguments are code, name, icon, class, in that order, although the fields list icon before
     * name; new constants must follow the constructor order.
     */
    TabHostOptions(int code, String name, int icon, Class tClass){
        this.code = code;
        this.name = name;
        this.icon = icon;
        this.tClass = tClass;
    }

    public int getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Class getTClass() {
        return tClass;
    }
}
