/*
 * Blood type values, each pairing a numeric code with a display label. They can be looked up by
 * either one, and NULL is the fallback when nothing matches.
 */
package com.dalrinor.im2.oldcode.adapter.protocol;

public enum BloodTypeEnum {
    NULL(0,"未填"),
    A (1, "A"),
    B(2, "B"),
    AB(3,"AB"),
    O(4,"O"),
    OTHER(5,"其他")
    ;

    private final int code;
    private final String statusName;

    BloodTypeEnum(int code, String statusName) {
        this.code = code;
        this.statusName = statusName;
    }
    public static BloodTypeEnum statusOf(int code){
        for(BloodTypeEnum bte : BloodTypeEnum.values()){
            if(bte.code == code){
                return bte;
            }
        }
        // An unknown code such as 9 falls through to NULL, the same value that code 0 gives.
        return NULL;
    }
    public static BloodTypeEnum statusOf(String statusName){
        for(BloodTypeEnum bte : BloodTypeEnum.values()){
            // Matching is exact and case-sensitive, so "ab" or a null name both end at NULL.
            if(bte.statusName.equals(statusName)){
                return bte;
            }
        }
        return NULL;
    }

    public int code() {
        return code;
    }
    public String statusName() {
        return statusName;
    }
}
