/*
 * Turns the result of a photo pick into a file path for Unity. onPickedResult copies the picked
 * content into the cache directory of UnityPlayer.currentActivity. It then always sends
 * OnPickedPhoto to the receiver named by MainActivity. Unity therefore hears back on a cancel or a
 * failed copy too, with an empty path in both cases.
 */
package com.torvilia.unityplugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pelrovel.xiuzhencity.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoPicker {
    private static final String TAG = "PhotoPicker";

    /**
     * The picker's answer: the picked image is copied into the app's cache and Unity gets
     * OnPickedPhoto {"requestCode":n,"path":"…"}, with an empty path when nothing was picked.
     */
    public static void onPickedResult(int requestCode, int resultCode, Intent data) {
        String path = "";
        // All three checks must pass before any copy is tried. A cancelled pick or a result
        // without a data URI goes straight to the message with an empty path.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            path = copyToCache(data.getData(), requestCode);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("requestCode", requestCode);
            json.put("path", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage(MainActivity.getUnityGameobjectName(), "OnPickedPhoto", json.toString());
    }

    private static String copyToCache(Uri uri, int requestCode) {
        Activity activity = UnityPlayer.currentActivity;
        // The file name depends only on the request code. A second pick with the same code
        // overwrites the first file, and Unity receives the same path again.
        File file = new File(activity.getCacheDir(), "picked_" + requestCode + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read stops returning a positive count, which happens at
            // the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "copy failed: " + uri, e);
            return "";
        }
    }
}
