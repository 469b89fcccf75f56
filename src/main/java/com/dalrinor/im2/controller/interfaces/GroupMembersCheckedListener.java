/*
 * Single callback that hands back the list of member strings once selection finishes.
 */
package com.dalrinor.im2.controller.interfaces;

import java.util.List;

/**
 * <p>@Description: 群成员选中完成后的结果返回</p>
 */
public interface GroupMembersCheckedListener {

    void onChecked(List<String> members);
}
