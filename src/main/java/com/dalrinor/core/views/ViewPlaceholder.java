/*
 * Declares an empty package-private class with no members.
 */
package com.dalrinor.core.views;

class ViewPlaceholder {
}
