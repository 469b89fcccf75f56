/*
 * String action keys for contact events. The only contents are these public constants, so a sender
 * and a receiver that use the same constant get the same action name.
 */
package com.dalrinor.contact.events;

/**
 * Holds only constants, so the values are compared as plain strings wherever they are posted or
 * matched.
 */
public class EventBusTag {
    //select contact member
    public static final String EVENT_ACTION_CONTACT_SELECT_MEMBER = "com.dalrinor.contact.select.member";

    public static final String EVENT_ACTION_CONTACT_UNDER_MEMBER_CLOSE = "com.dalrinor.contact.under.member.close";

    public static final String EVENT_ACTION_CONTACT_SELECT_ORG = "com.dalrinor.contact.select.org";

    public static final String EVENT_ACTION_CONTACT_SELECT_CANCEL = "com.dalrinor.contact.cancel";

    public static final String EVENT_ACTION_CONTACT_SELECT_RESULT = "com.dalrinor.contact.select.result";

    public static final String EVENT_ACTION_CONTACT_FORWARD_MESSAGE = "com.dalrinor.contact.message.forward";
}
