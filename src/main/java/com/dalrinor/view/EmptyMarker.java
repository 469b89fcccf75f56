/*
 * Empty class with only a no-argument constructor and no other members.
 */
package com.dalrinor.view;

class EmptyMarker {
    EmptyMarker() {
    }
}
