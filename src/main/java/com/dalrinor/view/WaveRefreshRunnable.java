package com.dalrinor.view;

public class WaveRefreshRunnable {
}
