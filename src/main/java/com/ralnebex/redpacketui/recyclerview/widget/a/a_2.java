/*
 * Marker interface with no members and nothing to implement.
 */
package com.ralnebex.redpacketui.recyclerview.widget.a;

public interface a_2 {
}
