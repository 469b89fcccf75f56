package com.dalrinor.crm.tools;

public enum Choice {
    UnKown("未设置"),
    Male("是"),
    Female("否");
   
    private final String v;
 
    Choice(String v) {
        this.v = v;
    }

    @Override
    public String toString() {
        return this.v;
    }
    public static final Choice valueOf(Integer value){
    	// 0, null and anything outside 0..2 give UnKown; 1 gives Male; 2 gives Female.
    	return value==null||value<0||value>=values().length?UnKown:values()[value];
    }
}
