package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class StorageBriefBean implements Serializable {
}
