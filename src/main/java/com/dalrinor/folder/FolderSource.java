package com.dalrinor.folder;

import com.dalrinor.mail.bean.FolderSwitcher;

import java.util.List;

public abstract class FolderSource {

    public abstract String getTitle();

    public abstract long getTotalCount();

    public abstract List<FolderSwitcher> getSwitchers();
}
