/*
 * Downloads files to device storage, resuming interrupted downloads, and uploads data as multipart
 * posts, all through one shared AsyncHttpClient. init must run first: it stores the context,
 * configures the client and picks the download root, and until then the download and upload
 * methods return without doing anything. A download streams into a sibling "tmp" cache file and
 * resumes from that file's length with a Range header. On success the finished bytes move to the
 * final name and the result is reported through ProgressHandler. The File, stream and byte-array
 * uploads each build RequestParams and share uploadImpl, which turns the library's byte-array
 * callbacks into strings.
 */
package com.torvilia.unityplugin;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AsynchronousHttpClient {

    /**
     * Shared client. It stays null until init succeeds, and while it is null every request method
     * returns without calling the handler.
     */
    private static AsyncHttpClient s_Client;

    public static Context CONTEXT;//Activity 上下文
    /**
     * Prefix for paths passed with relativePath true. It is joined by plain concatenation, so
     * "a/b.zip" becomes BASE_URL + "a/b.zip" with no slash added.
     */
    public static String BASE_URL = "http://downloads.example/";//基链接
    /**
     * Download root, set by init to the app files directory, or to the public Downloads directory
     * when external storage is mounted.
     */
    public  static String s_downloadDirectory = "";

    /**
     * Returns false only for a null context. Each call creates a fresh client, so headers set on
     * an earlier client are dropped.
     */
    public static boolean init(Context context){
        if (context == null)
            return false;
        CONTEXT = context;

        s_Client = new AsyncHttpClient();
        // No retries, and a 5000 ms timeout.
        s_Client.setMaxRetriesAndTimeout(0, 5000);//重试次数和超时时间

        // The internal root is set first, so the root is valid even when external storage is not
        // mounted.
        s_downloadDirectory = context.getFilesDir().getAbsolutePath();
        if (isExternalStorageExist()) {
            s_downloadDirectory =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
        File downloadDirectory = new File(s_downloadDirectory );
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }
        return true;
    }

    /**
     * path is a full URL, or a suffix of BASE_URL when relativePath is true. dir is absolute, or
     * lies under s_downloadDirectory when relativeDir is true. If the target already exists,
     * onSuccess(0, file, "") is called and no request is sent.
     */
    public static void downloadFile(String path, boolean relativePath,  String dir, boolean relativeDir,final String fileName, final ProgressHandler handler) {
        if(s_Client == null)
            return;

        if(relativePath == true){//相对目录处理
            path = getAbsoluteUrl(path);
        }

        if (relativeDir) {
             // Example: with root "/sdcard/Download" and dir "game" this gives
             // "/sdcard/Download/game".
             dir = s_downloadDirectory + File.separator + dir;
        }

        final File dirFile = new File(dir);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        String filePath = dirFile + File.separator + fileName;
        // Without mounted external storage the target ignores dir and sits directly in the root,
        // which matches where onSuccess writes it.
        if (!isExternalStorageExist()) {
            filePath = s_downloadDirectory + File.separator + fileName;
        }

        // "tmp" is appended with no separator, so "a.zip" is cached as "a.ziptmp". The cache file
        // exists only while a download is incomplete.
        String cachePath = filePath + "tmp";
        Log.d("download", "filePath: " + filePath);
        Log.d("download", "cachePath: " + cachePath);
        // 查看文件是否存在
        File targetFile = new File(filePath);
        Log.d("download","查看本地文件是否存在: "+targetFile.exists());
        // Any existing file at the target counts as finished; its size is not compared with
        // anything.
        if(targetFile.exists()){
            if(handler!=null)
                handler.onSuccess(0, targetFile, "");
            return;
        }

        long startWritten = 0;
        Header[] range = null;
        File cacheFile = new File(cachePath);
        // 查看是否有缓存，有缓存则加上Range继续下载
        if (cacheFile.exists()) {
            // Example: a 1024-byte cache sends "Range: bytes=1024-", which asks only for the
            // remaining bytes.
            startWritten = cacheFile.length();
            range = new Header[]{new BasicHeader("Range", "bytes="+startWritten+"-")};
        } else {
            // A fresh download makes sure no client-level Range header goes out; the resume header
            // is passed per request instead.
            s_Client.removeHeader("Range");
        }
        Log.d("download", "获取检查已经下载的长度: " + startWritten);

        // Effectively final copy, so the anonymous handler can capture the start offset.
        final long finalStartWritten = startWritten;
        // With append set to true the handler writes onto the existing cache, so resumed bytes
        // follow the ones already there.
        s_Client.get(null, path, range, null, new FileAsyncHttpResponseHandler(new File(cachePath), true) {
                    // Where a resumed download starts; 0 once the server sends the whole file instead
                    long resumedFrom = finalStartWritten;

                    // Runs before the body is written, so it decides whether the body may touch
                    // the cache at all.
                    @Override
                    public void sendResponseMessage(HttpResponse response) throws IOException {
                        StatusLine status = response.getStatusLine();
                        // Fails without calling super, so an error body never reaches the cache.
                        if (status.getStatusCode() >= 300) {
                            // An error page is not part of the file: the cache keeps only what was downloaded.
                            sendFailureMessage(status.getStatusCode(), response.getAllHeaders(), null,
                                    new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
                            return;
                        }
                        // Example: the cache holds 1024 bytes and the Range request is answered
                        // with 200 and the full file. The offset goes back to 0 and the cache is
                        // deleted, so the full body is not appended after the old bytes.
                        if (status.getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT && resumedFrom > 0) {
                            // The whole file comes instead of the rest: it replaces the partial cache.
                            resumedFrom = 0;
                            deleteTargetFile();
                        }
                        // super writes the body into the cache file and then sends the success or
                        // failure callback.
                        super.sendResponseMessage(response);
                    }

                    // file is the completed cache. With external storage it is renamed into
                    // dirFile. Otherwise its bytes are copied into the app's private files and the
                    // cache file is deleted.
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        File newFile = null;
                        if (isExternalStorageExist()) {
                            newFile = new File(dirFile + File.separator + fileName);
                            // The old file is deleted first, so the rename has a free target.
                            if (newFile.exists()) {
                                newFile.delete();
                            }
                            file.renameTo(newFile);
                            Log.d("download", "isExternalStorageExist renameTo: " + newFile.getName());
                        }
                        else{
                            try {
                                newFile = new File(s_downloadDirectory + File.separator + fileName);
                                if (newFile.exists()) {
                                    newFile.delete();
                                }
                                byte[] data;
                                try (FileInputStream inStream = new FileInputStream(file)) {
                                    // Reads the whole cache into one memory buffer, sized by
                                    // available().
                                    data = new byte[inStream.available()];
                                    inStream.read(data);
                                }

                                file.delete();

                                // openFileOutput writes under the app files directory, the same
                                // root init picks when external storage is not mounted, so the
                                // data lands at newFile's path.
                                try (FileOutputStream outputStream = CONTEXT.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                                    outputStream.write(data);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failure while moving the bytes is reported as a failure that
                                // carries the HTTP success code.
                                if(handler!=null)
                                    handler.onFailure(statusCode, "");
                                return;
                            }
                        }
                        if(handler!=null) {
                            handler.onSuccess(statusCode, newFile, "");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        // The cache file is kept on failure, so the next downloadFile call resumes
                        // from its length.
                        Log.d("download","file: "+file.length());
                        Log.d("download","onFailure: "+throwable.toString());
                        if(handler!=null)
                            handler.onFailure(statusCode,"");
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        // 续传时加上已下载的长度
                        if(handler!=null)
                            handler.onProgress(bytesWritten + resumedFrom, totalSize + resumedFrom);
                    }

                    @Override
                    public void onUserException(Throwable throwable) {
                        super.onUserException(throwable);
                        Log.d("download","onUserException: " + throwable.toString());
                    }

                    // onStart, onCancel, onRetry and onFinish only log here. ProgressHandler's
                    // onStart, onFinish and onRetry are never called by this class.
                    @Override
                    public void onStart() {
                        super.onStart();
                        Log.d("download","onStart ");
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        Log.d("download","onCancel ");
                    }

                    @Override
                    public void onRetry(int retryNo) {
                        super.onRetry(retryNo);
                        Log.d("download","onRetry: " + retryNo);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.d("download","onFinish ");
                    }
                }
        );
    }

    /**
     * If the file is not found, the handler gets onFailure(0, "") before any request is sent.
     */
    @Deprecated
    public static void upload(String path, String localPath, boolean relativePath, File file, final ProgressHandler handler) {
        RequestParams params = new RequestParams();
        try {
            params.put("file", file, localPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if(handler!=null)
                handler.onFailure(0, "");
            return;
        }
        uploadImpl(path, relativePath, params, handler);
    }

    public static void upload(String path, String localPath, boolean relativePath, InputStream input, final ProgressHandler handler) {
        // A null stream returns without calling the handler.
        if (input == null) {
            return;
        }
        //请求参数 文件+文件名
        RequestParams params = new RequestParams();
        params.put("file", input,localPath); //获取 输入流，文件名
        // This overload alone also sends the name as a separate "fileName" field.
        params.put("fileName", localPath);

        uploadImpl(path, relativePath, params, handler);
    }

    public static void upload(String path, String localPath, boolean relativePath, byte[] input, final ProgressHandler handler) {
        RequestParams params = new RequestParams();
        // Wraps the bytes in a stream, so they post as a file part named localPath.
        params.put("file", new ByteArrayInputStream(input), localPath);

        uploadImpl(path, relativePath, params, handler);
    }

    /**
     * Posts the params as multipart. The response body is decoded with the platform default
     * charset, a null body becomes "", and onSuccess always gets a null file.
     */
    private static void uploadImpl(String path, boolean relativePath, RequestParams params, final ProgressHandler handler) {
        if(s_Client == null){
            return;
        }

        if(relativePath == true){//相对目录处理
            path = getAbsoluteUrl(path);
        }
        s_Client.post(path, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // 成功
                if(handler!=null)
                    handler.onSuccess(statusCode, null, responseBody != null ? new String(responseBody) : "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // 失败
                if(handler!=null)
                    handler.onFailure(statusCode, responseBody != null ? new String(responseBody) : "");
            }
        });
    }

    private static String getAbsoluteUrl(String relativeUrl){
        return BASE_URL + relativeUrl;
    }

    /**
     * Only MEDIA_MOUNTED counts; any other state, read-only included, falls back to internal
     * storage.
     */
    private static boolean isExternalStorageExist(){
        String extr = Environment.getExternalStorageState();
        if (extr.equals(Environment.MEDIA_MOUNTED)){
            // has SDCard
            return true;
        }
        return false;
    }

    /**
     * Caller callbacks. Only onSuccess, onFailure and onProgress are invoked by the enclosing
     * class.
     */
    public abstract static class ProgressHandler {

        public abstract void onStart();

        public abstract void onFinish();

        /**
         * Fired when a request returns successfully, override to handle in your own code
         *
         * @param statusCode the status code of the response
         * @param response   the response body, if any
         */
        public abstract void onSuccess(int statusCode, File file, String response);

        /**
         * Fired when a request fails and the response has not useful information in it, override to handle in your own code
         *
         * @param statusCode the status code of the response
         * @param error      the response body, if any
         */
        public abstract void onFailure(int statusCode, String error);

        public abstract void onRetry();

        /**
         * Fired when a progress, override to handle in your own code
         *
         * @param sentBytes the long of the bytes sent
         * @param totalSize the long of the total size bytes
         */
        public abstract void onProgress(long sentBytes, long totalSize);
    }
}
