/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.dalrinor.hr.controller.adapter;

class PlaceholderClass {
}
