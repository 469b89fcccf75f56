/*
 * Callbacks from AudioManager: prepared() after the recorder starts, error() when setup fails.
 */
package com.dalrinor.im2.audio;

public interface AudioStateListener
{
    void prepared();
    void error();
}
