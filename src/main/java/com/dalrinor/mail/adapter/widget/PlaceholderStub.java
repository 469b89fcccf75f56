/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.dalrinor.mail.adapter.widget;

class PlaceholderStub {
}
