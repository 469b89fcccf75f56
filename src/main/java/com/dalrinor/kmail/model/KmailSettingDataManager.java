package com.dalrinor.kmail.model;

public class KmailSettingDataManager {
}
