/*
 * Wraps a map of check data as one event object; the constructor stores the caller's map itself
 * rather than a copy.
 */
package com.dalrinor.utils;

import java.util.Map;

public class Event {

    public Map<String , String> checkData;
    public Event(Map<String , String> checkData){
        this.checkData = checkData;
    }
}
