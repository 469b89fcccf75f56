/*
 * Forms the exam URL by appending "/exam" to the user's getHr() host.
 */
package com.dalrinor.exam.util;

import com.dalrinor.user.UserManager;

public class ExamUrls {
    public static String getExamUrl() {
        return UserManager.getInstance().getModuleHost().getHr() + "/exam";
    }
}
