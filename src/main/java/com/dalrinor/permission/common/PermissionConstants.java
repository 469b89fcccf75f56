package com.dalrinor.permission.common;

/**
 * Holds the permission module's name and its numeric permission codes; each constant's name ends
 * with the number it holds.
 */
public class PermissionConstants {

    /**
     * Public, static and not final, so any code can reassign the module name at runtime.
     */
    public static String moduleName = "permission";

    /**
     * The codes are boxed Long values, so compare them with equals; == compares references and
     * fails for values outside the small cached range, e.g. 1000L.
     */
    public static final Long PERMISSION_CODE_84 = 84L;
    public static final Long PERMISSION_CODE_83 = 83L;
    public static final Long PERMISSION_CODE_81 = 81L;
    public static final Long PERMISSION_CODE_82 = 82L;
    public static final Long PERMISSION_CODE_19 = 19L;
    public static final Long PERMISSION_CODE_1000 = 1000L;
    public static final Long PERMISSION_CODE_85 = 85L;
    public static final Long PERMISSION_CODE_86 = 86L;
    public static final Long PERMISSION_CODE_91 = 91L;
    public static final Long PERMISSION_CODE_90 = 90L;
    public static final Long PERMISSION_CODE_93 = 93L;
    public static final Long PERMISSION_CODE_92 = 92L;
}
