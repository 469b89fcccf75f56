/*
 * Declares an empty package-private class with no members.
 */
package com.dalrinor.collect.view.pagerslidingtabstrip;

class EmptyPlaceholder {
}
