package com.dalrinor.mail.bean;

/**
 * Posted when a drawer item is picked: the page position and the folder to show there.
 */
public class FolderEvent {
    private int position;
    private FolderSwitcher folderSwitcher;

    public FolderEvent(int position, FolderSwitcher folderSwitcher) {
        this.position = position;
        this.folderSwitcher = folderSwitcher;
    }

    public int getPosition() {
        return position;
    }

    public FolderSwitcher getFolderSwitcher() {
        return folderSwitcher;
    }
}
