package com.dalrinor.file.controller.activity;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

/** 按 sortType 排序文件, 文件夹在前: 0/1 名称, 2/3 大小, 4/5 修改时间, 偶数升序, 奇数降序 */
class UserIconClickListener implements Comparator<File> {
    final ExFilePickerActivity activity;

    UserIconClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File file1, File file2) {
        boolean isDirectory1 = file1.isDirectory();
        boolean isDirectory2 = file2.isDirectory();
        if (isDirectory1 && !isDirectory2) {
            return -1;
        }
        if (!isDirectory1 && isDirectory2) {
            return 1;
        }
        switch (activity.sortType) {
            case 1:
                return file2.getName().toLowerCase(Locale.getDefault()).compareTo(file1.getName().toLowerCase(Locale.getDefault()));
            case 2:
                return Long.compare(file1.length(), file2.length());
            case 3:
                return Long.compare(file2.length(), file1.length());
            case 4:
                return Long.compare(file1.lastModified(), file2.lastModified());
            case 5:
                return Long.compare(file2.lastModified(), file1.lastModified());
            default:
                return file1.getName().toLowerCase(Locale.getDefault()).compareTo(file2.getName().toLowerCase(Locale.getDefault()));
        }
    }
}
