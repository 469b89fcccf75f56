package com.dalrinor.common.version.download;

public class DownloadTask {
}
