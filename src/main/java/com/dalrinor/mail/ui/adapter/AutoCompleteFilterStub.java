/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.dalrinor.mail.ui.adapter;

class AutoCompleteFilterStub {
}
