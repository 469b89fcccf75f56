/*
 * Generic event object that carries a payload of type T together with either an int action code or
 * a string tag. The action is fixed at construction and is 0 when not given, while the tag and
 * payload stay settable.
 */
package com.dalrinor.im.events;

/**
 * 消息分发逻辑
 * */
public class ServiceEvents<T> {
	public static final int ACTION_CG_MANAGE = 0x1400;
	public static final int ACTION_CG_GROUPS = 0x1401;
	/**
	 * Unlike the three 0x14xx codes beside it, this one is in the 0x11xx range.
	 */
	public static final int ACTION_DOWN = 0x1104;
	public static final int ACTION_CG_MANAGE_ADD = 0x1405;
	private final int action;
	private T container;
	private String tagmessage;

	public String getTagmessage() {
		return tagmessage;
	}

	public void setTagmessage(String tagmessage) {
		this.tagmessage = tagmessage;
	}

	public ServiceEvents(String tagmessage, T container) {
		// Chains to the no-argument constructor, so action is 0 and only the tag tells such events
		// apart.
		this();
		this.tagmessage = tagmessage;
		this.container = container;
	}

	public ServiceEvents(int action) {
		this.action = action;
	}

	public ServiceEvents(int action, T container) {
		this.action = action;
		this.container = container;
	}

	/**
	 * Zero is the default action for events built without a code.
	 */
	public ServiceEvents() {
		this.action = 0;
	}

	public ServiceEvents(T container) {
		this();
		this.container = container;
	}

	public int getAction() {
		return action;
	}

	public T getContainer() {
		return container;
	}

	public void setContainer(T container) {
		this.container = container;
	}

}
