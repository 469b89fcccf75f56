package com.dalrinor.common.http;

import com.dalrinor.im2.utils.tools.LoadFilePathName;
import com.dalrinor.im2.utils.tools.ProgressListener;
import com.dalrinor.im2.utils.tools.ProgressResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtil {

    /**
     * Shared base client. Download clients derive from it via newBuilder and so share its
     * dispatcher, which lets cancelHttp reach their calls.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * 添加拦截器
     * @return 添加了拦截器的OkhttpClient
     * @param okhttpClient
     * @param listener
     */
    private static OkHttpClient addProgressResponseListener(OkHttpClient okhttpClient,final ProgressListener listener) {
        //clone/copy一个okhttpclient，但是参数是复制的
        OkHttpClient.Builder builder = okhttpClient.newBuilder();
        //添加拦截器
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                //拦截
                Response originalResponse = chain.proceed(chain.request());
                //将拦截到的body重新包装，这里使用的的自定义的ResponseBody
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), listener)).build();
            }
        });
        //创建出改造后的okhttpclient
        return builder.build();
    }

    /**
     * 取消所有标签tag为指定字符串的请求
     * @param okhttpClient  指定okhttpclient
     * @param tag 指定的tag
     */
    public static void cancelCallWithTag(OkHttpClient okhttpClient, String tag) {
        //在调度器的两个请求队列中取消
        for (Call call : okhttpClient.dispatcher().queuedCalls()) {
            // Tags are compared with equals, so a download started by downloadUrl matches only its
            // exact URL string.
            if (call.request().tag().equals(tag)) {
                call.cancel();
            }
        }
        for (Call call : okhttpClient.dispatcher().runningCalls()) {
            if (call.request().tag().equals(tag)) {
                call.cancel();
            }
        }
    }

    /**
     * 取消指定TAG的请求
     * @param tag 指定的tag
     */
    public void cancelHttp( String tag) {
        // Always searches the static shared client, not any per-download copy.
        cancelCallWithTag(okHttpClient, tag);
    }

    public void downloadUrl(String downloadUrl, final ProgressListener progressListener, Callback responseCallback) {
        Request.Builder builder = new Request.Builder();
        //请求不压缩的响应体
        builder.addHeader("Accept-Encoding", "identity");
        builder.url(downloadUrl);
        //设置tag
        builder.tag(downloadUrl);

        builder.get();
        //创建自定义拦截器的okhttpclient
        OkHttpClient okHttpClient = addProgressResponseListener(OkHttpUtil.okHttpClient, progressListener);

        //创建请求对象
        Request request = builder.build();
        //将请求对象和回调放入队列中
        okHttpClient.newCall(request).enqueue(responseCallback);
    }

    /**
     * Downloads the stored file of the md5 into the md5's own folder of the local file directory,
     * under its original name, with progress; the saved path goes to pathName (on the download's
     * thread). A failed download reports nothing.
     */
    public void loadFile(String fileMd5, String fileName, ProgressListener listener, LoadFilePathName pathName) {
        String url = com.dalrinor.file.utils.FileUtils.getFileUrl(fileMd5, com.dalrinor.file.utils.FileUtils.FileType.FILE_TYPE_FILE);
        File target = new File(com.dalrinor.file.utils.FileUtils.createFileTypeDir(fileMd5, com.dalrinor.file.utils.FileUtils.FileType.FILE_TYPE_FILE), fileName);
        downloadTo(url, target, listener, pathName);
    }

    /**
     * Downloads the picture at url as fileName, in its own folder of the local image directory;
     * otherwise as loadFile.
     */
    public void loadImage(String url, String fileName, ProgressListener listener, LoadFilePathName pathName) {
        File target = new File(com.dalrinor.file.utils.FileUtils.createFileTypeDir(fileName, com.dalrinor.file.utils.FileUtils.FileType.FILE_TYPE_IMAGE), fileName);
        downloadTo(url, target, listener, pathName);
    }

    private void downloadTo(String url, final File target, ProgressListener listener, final LoadFilePathName pathName) {
        downloadUrl(url, listener, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                if (pathName != null) {
                    pathName.getFilePath(target.getAbsolutePath());
                }
            }
        });
    }

    /**
     * Fetches the stored audio of the given md5 (the radio type's address); the older callers
     * hand in an okhttp 2 callback, so the call runs on an okhttp 2 client.
     */
    public void loadAudio(String audioMd5, com.squareup.okhttp.Callback responseCallback) {
        String url = com.dalrinor.file.utils.FileUtils.getFileUrl(audioMd5, com.dalrinor.file.utils.FileUtils.FileType.FILE_TYPE_RADIO);
        com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(url).tag(url).get().build();
        new com.squareup.okhttp.OkHttpClient().newCall(request).enqueue(responseCallback);
    }

}
