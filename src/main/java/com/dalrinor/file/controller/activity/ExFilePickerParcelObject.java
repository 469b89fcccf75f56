package com.dalrinor.file.controller.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

import java.util.ArrayList;

public class ExFilePickerParcelObject implements Parcelable {

    public static final Creator<ExFilePickerParcelObject> CREATOR = new ParcelObjectCreator();

    /** 所在目录路径 */
    public String path = "";
    /** 选中的文件名 */
    public ArrayList<String> fileNames = new ArrayList<>();
    /** 类型，0:一般 1:返回路径 */
    public int mode = 0;

    /** 生成Json */
    public String toJson() {
        JSONArray jsonArray = new JSONArray();
        for (String fileName : fileNames) {
            jsonArray.put((Object) ("file://" + path + fileName));
        }
        return jsonArray.toString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeStringList(fileNames);
        dest.writeInt(mode);
    }

    public ExFilePickerParcelObject(String path, ArrayList<String> files, int mode) {
        this.path = path;
        this.fileNames = files;
        this.mode = mode;
    }

    ExFilePickerParcelObject(Parcel in) {
        path = in.readString();
        // readStringList fills the list already created by the field initializer.
        in.readStringList(fileNames);
        mode = in.readInt();
    }
}
