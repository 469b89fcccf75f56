/*
 * Gives lazy singleton access to a MailListController subclass that adds no members of its own.
 */
package com.dalrinor.mail.edit;

public class PlaceholderManager extends MailListController {

	private static PlaceholderManager instance;

	private PlaceholderManager() {

	}

	public static PlaceholderManager getInstance() {
		if (instance == null) {
			instance = new PlaceholderManager();
		}
		return instance;
	}

}
