/*
 * Base class for Robolectric tests of MainActivity. launch marks the agreement as accepted and
 * grants the launch permissions, then start builds the activity and runs it up to the foreground;
 * start on its own keeps the first-launch state. wechatInstalled swaps in a recording proxy, log
 * and unity read captured log lines, and idle and await drive the main looper. After each test,
 * the login gateway's static fields are put back.
 */
package com.pelrovel.xiuzhencity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Launches MainActivity through the manifest as Android would, and reads what comes back. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * The two permissions MainActivity asks for at launch, in the order that LaunchTest compares
     * them.
     */
    protected static final String[] LAUNCH_PERMISSIONS =
            {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /** What the WeChat app would have been sent, once wechatInstalled replaced the API. */
    protected final List<BaseReq> sentToWeChat = new ArrayList<>();

    /** A later launch (agreement already accepted) with the launch permissions answered granted. */
    protected MainActivity launch(Intent intent) {
        agreed();
        shadowOf((Application) GameApplication.context).grantPermissions(LAUNCH_PERMISSIONS);
        return start(intent);
    }

    protected static void agreed() {
        // commit rather than apply, so the flag is written before start builds the activity that
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(GameApplication.context).edit().putBoolean("isShowTool", false).commit();
    }

    public MainActivity launch() {
        return launch(new Intent(GameApplication.context, MainActivity.class));
    }

    protected MainActivity start(Intent intent) {
        // setup runs create, start, postCreate, resume and visible in turn, so the activity is in
        // the foreground when this returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** Replaces WeChat's API with one that records each request, as an installed WeChat would take it. */
    protected void wechatInstalled(boolean installed) {
        WXUtility.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sentToWeChat.add((BaseReq) args[0]);
                    // Every boolean-returning method, sendReq included, answers with installed.
                    // All other methods return null.
                    return method.getReturnType() == boolean.class ? installed : null;
                });
    }

    protected static List<String> log(String tag) {
        // Keeps only the message text of each entry for that tag, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static List<String> unity() {
        return log("Unity");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (threads and sockets answer in real time). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up without failing after 500 rounds of about 20 ms, roughly 10 seconds. Callers
        // must assert the condition themselves afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    @After
    public void resetLoginGateway() {
        // These static fields outlive a single test, so each test ends by setting the same values
        // again.
        GenAuthnHelper.resultCode = "200022";
        GenAuthnHelper.token = null;
    }
}
