package com.dalrinor.common.version.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params (url, dirPath, fileName) to dirPath/fileName, reporting progress in percent.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_FAILED = 1;
    private static final int RESULT_CANCELED = 2;
    private static final int RESULT_EXCEPTION = 3;

    private final OnDownloadListener listener;
    private OnDownloadTaskFinshedListener finishedListener;
    private int lastProgress;

    public DownloadTask(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void setOnDownloadTaskFinshedListener(OnDownloadTaskFinshedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        String url = params[0];
        File file = new File(params[1], params[2]);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return RESULT_FAILED;
            }
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return RESULT_CANCELED;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        publishProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return RESULT_SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            return RESULT_EXCEPTION;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        if (progress > lastProgress) {
            lastProgress = progress;
            if (listener != null) listener.onProgress(progress);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        switch (result) {
            case RESULT_SUCCESS:
                if (listener != null) listener.onSuccess();
                break;
            case RESULT_FAILED:
                if (listener != null) listener.onFailed();
                break;
            case RESULT_CANCELED:
                if (listener != null) listener.onCanceled();
                if (finishedListener != null) finishedListener.onCanceled();
                break;
            default:
                if (listener != null) listener.onException();
                if (finishedListener != null) finishedListener.onException();
                break;
        }
        if (finishedListener != null) finishedListener.onFinished();
    }

    @Override
    protected void onCancelled(Integer result) {
        if (listener != null) listener.onCanceled();
        if (finishedListener != null) {
            finishedListener.onCanceled();
            finishedListener.onFinished();
        }
    }

    public interface OnDownloadTaskFinshedListener {
        void onFinished();

        void onCanceled();

        void onException();
    }
}
