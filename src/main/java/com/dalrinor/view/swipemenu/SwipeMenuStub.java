/*
 * Empty package-private class with no members or behaviour.
 */
package com.dalrinor.view.swipemenu;

class SwipeMenuStub {
}
