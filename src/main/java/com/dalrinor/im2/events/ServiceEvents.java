/*
 * Event object carrying an int action code fixed at construction, an optional payload of type T
 * and an optional string tag.
 */
package com.dalrinor.im2.events;

public class ServiceEvents<T> {
	public static final int ACTION_DOWN = 0X1104;
	public static final int ACTION_CG_GROUPS = 0X1401;//修改分组结束通知
	public static final int ACTION_CG_MANAGE = 0X1400;//有人加入或踢出聊天组
	public static final int ACTION_CG_MANAGE_ADD = 0X1405;//聊天组成员添加

	private final int action;
	private T container;
	private String tagmessage;

	public String getTagmessage() {
		return tagmessage;
	}

	public void setTagmessage(String tagmessage) {
		this.tagmessage = tagmessage;
	}

	/**
	 * Tagged events get action 0, the same as the no-argument and payload-only constructors.
	 */
	public ServiceEvents(String tagmessage, T container) {
		this.action = 0;
		this.tagmessage = tagmessage;
		this.container = container;
	}

	public ServiceEvents(int action, T container) {
		this.action = action;
		this.container = container;
	}

	public ServiceEvents() {
		action = 0;
	}

	public ServiceEvents(int eventAction) {
		this.action = eventAction;
	}

	/**
	 * this() sets action to 0 first, because a final field must be assigned on every constructor
	 * path.
	 */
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
