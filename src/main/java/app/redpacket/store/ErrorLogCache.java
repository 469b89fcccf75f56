/*
 * Collects error log entries as serialized objects in one cache file, tracks their count and age
 * through TokenPrefs, and sends them as a JSON array when enough have piled up or enough time has
 * passed. init must run once with a Context before getInstance, and TokenPrefs must be initialised
 * too, because every write, count and age check goes through it. Callers build an entry with
 * buildErrorLog, store it with writeLog and call shouldUpload with the current time; readLogs and
 * upload read the file back, and clearLog deletes it and resets both counters.
 */
package app.redpacket.store;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ralnebex.redpacketsdk.bean.ErrorLogBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.redpacket.MessagePresenter;

/**
 * Log cache.
 */
public class ErrorLogCache {

    private static volatile ErrorLogCache instance;
    private Context context;
    private static final String imageDir = "photo" + File.separator + "images";

    private ErrorLogCache(Context context) {
        this.context = context;
    }

    /**
     * Only the first call stores its Context; later calls are ignored, so the first Context stays
     * in use for the cache directory.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ErrorLogCache(context);
        }
    }

    public static synchronized ErrorLogCache getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new RuntimeException("please init first!");
        }
    }

    /**
     * Build an error log entry.
     *
     * @param name      name
     * @param url       url
     * @param timestamp time
     * @param errorMsg  error message
     * @param requestId request id
     * @return Error log object.
     */
    public ErrorLogBean buildErrorLog(String name, String url, String timestamp, String errorMsg, String requestId) {
        ErrorLogBean errorLogBean = new ErrorLogBean();
        errorLogBean.setName(name);
        errorLogBean.setUrl(url);
        errorLogBean.setTimestamp(timestamp);
        // Null or empty messages are replaced by a fixed default text, so the stored entry always
        // carries a message.
        if (TextUtils.isEmpty(errorMsg)) {
            errorLogBean.setErrorMsg("token expired or illegal");
        } else {
            errorLogBean.setErrorMsg(errorMsg);
        }
        errorLogBean.setRequestId(requestId);
        return errorLogBean;
    }

    public JSONObject toJson(ErrorLogBean errorLogBean) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The Object cast selects the put(String, Object) overload; with org.json a null value
            // removes the key, so null fields are left out of the object.
            jsonObject.put("name", (Object) errorLogBean.getName());
            jsonObject.put("url", (Object) errorLogBean.getUrl());
            jsonObject.put("timestamp", (Object) errorLogBean.getTimestamp());
            jsonObject.put("errorMsg", (Object) errorLogBean.getErrorMsg());
            jsonObject.put("request-id", (Object) errorLogBean.getRequestId());
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clear cached log.
     */
    public void clearLog() {
        // Resetting the count and start time here means the next writeLog finds no file, recreates
        // it and stamps a new start time.
        TokenPrefs.getInstance().setFileLength(0);
        TokenPrefs.getInstance().setFileTime(0);
        File cacheDir = new File(getCacheDirPath(), "log.txt");
        if (cacheDir.exists()) {
            cacheDir.delete();
        }
    }

    /**
     * Determine if we should upload the data.
     *
     * @param currentTime current time.
     * @return whether the data is uploaded.
     */
    public boolean shouldUpload(long currentTime) {
        // Uploads when the file exists and holds at least 10 entries or is at least 30 minutes
        // old: 3 entries started 31 minutes ago trigger it, 9 entries started 5 minutes ago do
        // not. The file and counters are left as they are here; clearLog resets them.
        if (hasLog() && (getLogCount() >= 10 || minutesSince(currentTime) >= 30)) {
            upload();
            return true;
        }
        return false;
    }

    /**
     * Store log and time.
     *
     * @param data log.
     * @return always false.
     */
    public boolean writeLog(Object data) {
        // A blank cache path, which getCacheDirPath returns whenever external storage is not
        // mounted, or a null entry skips the write.
        if (!isExternalStorageMounted() || TextUtils.isEmpty(getCacheDirPath()) || data == null) {
            return false;
        }
        File cacheDir = new File(getCacheDirPath(), "log.txt");

        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            if (cacheDir.exists()) {
                fileOutputStream = new FileOutputStream(cacheDir, true);
                objectOutputStream = new ObjectOutputStream(fileOutputStream);
                // Drop the stream header just written, so the appended object continues the existing stream.
                long pos = fileOutputStream.getChannel().position();
                fileOutputStream.getChannel().truncate(pos - 4);
                objectOutputStream.writeObject(data);
            } else {
                // The age clock starts only when the file is first created, so later appends do
                // not move it.
                cacheDir.createNewFile();
                TokenPrefs.getInstance().setFileTime(System.currentTimeMillis());
                fileOutputStream = new FileOutputStream(cacheDir);
                objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeObject(data);
            }
            objectOutputStream.flush();
            // The count is raised only after a successful flush; any exception above skips it, so
            // the count tracks completed writes.
            int i = TokenPrefs.getInstance().getFileLength();
            TokenPrefs.getInstance().setFileLength(i + 1);
        } catch (Exception ex) {
            // dont'care.
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Integer minutes, truncated toward zero: a fileTime 1,800,000 ms below currentTime gives 30,
     * and 1,799,999 ms gives 29.
     */
    public long minutesSince(long currentTime) {
        return (currentTime - TokenPrefs.getInstance().getFileTime()) / (1000 * 60);
    }

    /**
     * Returns an empty string when external storage is not mounted; writeLog, readLogs and hasLog
     * treat that as having no usable file.
     */
    public String getCacheDirPath() {
        return isExternalStorageMounted() ? context.getCacheDir().toString() : "";
    }

    public int getLogCount() {
        return TokenPrefs.getInstance().getFileLength();
    }

    /**
     * Read the cached error logs.
     *
     * @return list of error logs.
     */
    public ArrayList<ErrorLogBean> readLogs() {
        ArrayList<ErrorLogBean> errorLogBeen = new ArrayList<>();
        if (TextUtils.isEmpty(getCacheDirPath())) {
            return errorLogBeen;
        }
        File cacheDir = new File(getCacheDirPath(), "log.txt");
        if (cacheDir.exists()) {
            FileInputStream fi = null;
            ObjectInputStream in = null;
            try {

                // One ObjectInputStream reads the single header at the start; this works because
                // writeLog strips the header from every appended segment, leaving one continuous
                // stream.
                fi = new FileInputStream(cacheDir);
                in = new ObjectInputStream(fi);
                // Reads until no bytes remain; a failure partway, such as a cast or class error,
                // ends the loop and returns the entries read so far.
                while (fi.available() > 0) {
                    ErrorLogBean errorLogBean = (ErrorLogBean) in.readObject();
                    errorLogBeen.add(errorLogBean);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (fi != null) {
                        fi.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return errorLogBeen;
    }

    public boolean hasLog() {
        if (TextUtils.isEmpty(getCacheDirPath())) {
            return false;
        }
        File cacheDir = new File(getCacheDirPath(), "log.txt");
        return cacheDir.exists();
    }

    public boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public void upload() {
        ArrayList<ErrorLogBean> errorLogList = readLogs();
        // With no readable entries nothing is sent.
        if (errorLogList.size() == 0) {
            return;
        }
        ArrayList<JSONObject> jsonObjectList = new ArrayList<>();
        for (int i = 0; i < errorLogList.size(); i++) {
            JSONObject jsonObject = toJson(errorLogList.get(i));
            if (jsonObject != null) {
                jsonObjectList.add(jsonObject);
            }
        }
        MessagePresenter presenter = new MessagePresenter();
        // ArrayList.toString joins each JSONObject's text inside brackets, so two entries become
        // text of the form [{...}, {...}], a JSON array.
        presenter.submitMessage(jsonObjectList.toString());
    }

}
