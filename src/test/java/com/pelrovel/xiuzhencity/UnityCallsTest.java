/*
 * Calls MainActivity the way Unity's C# does and checks what comes back: messages recorded for
 * Unity, AppLog lines, dialogs, toasts, started intents, preferences and files. Each test launches
 * the activity first, and tests that read Unity messages also set receiver GameRoot. The channel
 * test writes a minimal APK tail and points MainActivity._mainContext at it, so the channel is
 * read from that file.
 */
package com.pelrovel.xiuzhencity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** The calls Unity's C# makes and the answers it gets. */
public class UnityCallsTest extends GameTest {
    private static final String CAMERA = "android.permission.CAMERA";

    @Test
    public void callJavaFuncDispatchesByName() {
        launch().setUnityGameObjectName("GameRoot");
        activity.CallJavaFunc("{\"funcName\":\"SendMainDian\",\"type\":\"create\",\"param\":\"role7\"}");
        activity.CallJavaFunc("{\"funcName\":\"CheckShowLogin\"}");
        // A string that is not JSON is dropped with no message and no exception, so only
        // CheckShowLogin's type 1 reaches Unity.
        activity.CallJavaFunc("not json");
        // SendMainDian's create event maps to create_gamerole, with param as gamerole_id.
        assertTrue(log("AppLog").contains("create_gamerole {\"gamerole_id\":\"role7\"}"));
        assertEquals(Collections.singletonList("GameRoot.PhoneLogin({\"type\":1})"), unity());
    }

    @Test
    public void permissionAnswersReachUnity() {
        launch().setUnityGameObjectName("GameRoot");
        assertFalse(activity.hasPermission(CAMERA));
        // An empty permission name counts as not held.
        assertFalse(activity.hasPermission(""));
        activity.requestPermissionWithouAsk(CAMERA);
        // Single permission requests use request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // While one request is pending, Android answers another at once with an empty result.
        activity.requestPermissionListWithouAsk(CAMERA + ",android.permission.RECORD_AUDIO");
        activity.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{0});
        activity.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{-1});
        // The three answers arrive in order. The empty answer gives 1, the grant (code 0) gives 0,
        // and the denial (-1) gives 1, so Unity sees 0 only for a grant.
        assertEquals(Arrays.asList("GameRoot.OnRequestPermissiontResponse(1)", "GameRoot.OnRequestPermissiontResponse(0)",
                "GameRoot.OnRequestPermissiontResponse(1)"), unity());
    }

    @Test
    public void requestPermissionExplainsThenAsksAgainOrOpensSettings() {
        launch();
        activity.requestPermission(CAMERA, "");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("没有该权限，无法使用需要此权限的功功能", shadowOf(dialog).getMessage());
        // The positive button asks Android for the permission again; the check follows idle() so
        // that request has been made.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[]{CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity.showApplicationSettingWin();
        // The settings screen opens for this app's own package, given as a package: URI.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.pelrovel.xiuzhencity", settings.getDataString());
    }

    @Test
    public void toastAndWaitingDialog() {
        launch();
        MainActivity.showToast("你好", 0);
        activity.startWating("请稍候");
        idle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        MainActivity.cancelWaiting();
        idle();
        assertFalse(waiting.isShowing());
    }

    @Test
    public void channelComesFromTheApkSigningBlockQid() throws Exception {
        launch();
        writeChannelApk("{\"qid\":\"777\"}");
        // qid 777 serves as both the channel and the CSJ qid.
        assertEquals("777", MainActivity.GetChanel());
        assertEquals("777", activity.getCSJQID());
        writeChannelApk("{\"qid\":\"100000\"}");
        // For qid 100000 the channel falls back to "0" while getCSJQID still returns the qid; with
        // no qid at all, getCSJQID gives "0".
        assertEquals("0", MainActivity.GetChanel());
        assertEquals("100000", activity.getCSJQID());
        writeChannelApk("{\"other\":\"1\"}");
        assertEquals("0", activity.getCSJQID());
    }

    /** An APK's tail as a packer leaves it: signing block with the channel pair, then an empty central directory. */
    private void writeChannelApk(String channelJson) throws Exception {
        byte[] value = channelJson.getBytes(StandardCharsets.UTF_8);
        // The block size counts everything after its own leading 8-byte field. That is the pair's
        // 8-byte length, its 4-byte id and the value, then the repeated 8-byte size and the
        // 16-byte magic. For {"qid":"777"} (13 bytes) this is 8+4+13+24 = 49.
        int blockSize = 8 + 4 + value.length + 24;
        // The file is the leading size field, the block, then a 22-byte end-of-central-directory
        // record: 8+49+22 = 79 bytes in that example.
        ByteBuffer apk = ByteBuffer.allocate(8 + blockSize + 22).order(ByteOrder.LITTLE_ENDIAN);
        // The pair's length field covers the id and the value (4+13 = 17); 0x71777777 is the id
        // under which this test puts the channel JSON.
        apk.putLong(blockSize).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // Little-endian ZIP end-of-central-directory record. It holds the signature, both disk
        // numbers as one zero int, zero entries twice, a zero directory size, and the directory
        // offset 8+blockSize (57 in the example). That offset falls right after the signing block,
        // so the block sits just before an empty central directory.
        apk.putInt(0x06054b50).putInt(0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(8 + blockSize).putShort((short) 0);
        File file = new File(activity.getCacheDir(), "channel.apk");
        Files.write(file.toPath(), apk.array());
        // Replacing the shared static context makes getPackageCodePath return this file, so the
        // channel is read from it rather than from the installed package.
        MainActivity._mainContext = new ContextWrapper(activity.getApplicationContext()) {
            @Override
            public String getPackageCodePath() {
                return file.getPath();
            }
        };
    }

    @Test
    public void sendMainDianMapsEventsToAppLog() {
        launch();
        // AppLog's log holds the init line from launch first, then one line per call with the
        // event name and its JSON.
        activity.SendMainDian("register", "wechat");
        // purchase takes six comma-separated fields: content_type, content_name, content_id,
        // content_num as a number, payment_channel, and currency_amount. currency is fixed to ¥
        // and is_success to true.
        activity.SendMainDian("purchase", "gem,60 gems,g60,1,alipay,6");
        activity.SendMainDian("levelup", "9");
        // addiction becomes game_addiction, with the param wrapped as {{limit}}.
        activity.SendMainDian("addiction", "limit");
        // For open_shop, the first field names the event and the rest are read as key, value
        // pairs: tab=gems and from=home.
        activity.SendMainDian("open_shop", "open_shop,tab,gems,from,home");
        assertEquals(Arrays.asList("init appId=YOUR_APPLOG_APP_ID channel=0",
                "register {\"method\":\"wechat\",\"is_success\":true}",
                "purchase {\"content_type\":\"gem\",\"content_name\":\"60 gems\",\"content_id\":\"g60\",\"content_num\":1,"
                        + "\"payment_channel\":\"alipay\",\"currency\":\"¥\",\"is_success\":true,\"currency_amount\":6}",
                "update_level {\"level\":9}",
                "game_addiction {\"origin_event\":\"{{limit}}\"}",
                "open_shop {\"tab\":\"gems\",\"from\":\"home\"}"), log("AppLog"));
    }

    @Test
    public void deviceCalls() throws Exception {
        launch();
        // Repeated calls give the same id, 36 characters long like a hyphenated UUID string.
        assertEquals(activity.GetDeviceUUID(), activity.GetDeviceUUID());
        assertEquals(36, activity.GetDeviceUUID().length());
        assertEquals("com.pelrovel.xiuzhencity", activity.GetPackageName());

        File image = new File(activity.getCacheDir(), "big.png");
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 2400×1200 picture comes back 600 pixels wide, a quarter of its width.
        assertEquals(600, activity.decodeFile(image.getPath()).getWidth());

        activity.SetSafeSwitch(true);
        // SetSafeSwitch(true) is stored under ali_isgetsession in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ali_isgetsession", false));
    }

    @Test
    public void pickedPhotoIsCopiedAndItsPathSentToUnity() throws Exception {
        launch().setUnityGameObjectName("GameRoot");
        File picked = new File(activity.getFilesDir(), "photo.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // onActivityResult is protected, so reflection calls it as Android would after the picker
        // returns.
        invokeResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        invokeResult(2, Activity.RESULT_CANCELED, null);

        // The Unity message wraps a JSON object; stripping the GameRoot.OnPickedPhoto( ) shell
        // leaves the object to parse.
        JSONObject first = new JSONObject(unity().get(0).replaceFirst("^GameRoot\\.OnPickedPhoto\\((.*)\\)$", "$1"));
        assertEquals(1, first.getInt("requestCode"));
        // The file named in path holds the picked bytes, so a copy was written there.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(first.getString("path")).toPath()));
        // A cancelled pick still answers Unity, with its request code and an empty path.
        assertEquals("GameRoot.OnPickedPhoto({\"requestCode\":2,\"path\":\"\"})", unity().get(1));
    }

    private void invokeResult(int requestCode, int resultCode, Intent data) throws Exception {
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(activity, requestCode, resultCode, data);
    }
}
