// Stand-in for Umeng push (com.umeng.message); the served 4.2.0 aar lacks the 2.x calls the app makes.
package com.umeng.message.entity;

public class UMessage {
    public String msg_id;
    public int builder_id;
    public String title;
    public String text;
    public String custom;
}
