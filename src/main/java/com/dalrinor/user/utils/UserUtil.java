package com.dalrinor.user.utils;

import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserLeader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class UserUtil {

    /** True when key is made of ASCII letters only, i.e. a pinyin or initials search. */
    public static boolean isLetters(String key) {
        return Pattern.compile("[a-zA-Z]*").matcher(key).matches();
    }

    /** True when leaderId is a leader of userId, directly or further up the chain. */
    public static boolean isLeader(long userId, long leaderId) {
        Set<Long> seen = new HashSet<>();
        List<Long> uids = new ArrayList<>();
        uids.add(userId);
        while (!uids.isEmpty()) {
            long uid = uids.remove(0);
            if (!seen.add(uid)) {
                continue;
            }
            for (DBUserLeader leader : UserDataManager.getInstance().getUserLeader(uid)) {
                if (leader.getLeader_uid() == null) {
                    continue;
                }
                if (leader.getLeader_uid() == leaderId) {
                    return true;
                }
                uids.add(leader.getLeader_uid());
            }
        }
        return false;
    }
}
