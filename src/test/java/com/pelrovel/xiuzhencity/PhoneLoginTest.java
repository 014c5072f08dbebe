/*
 * Drives the carrier one-tap login of MainActivity. Each test sets GenAuthnHelper's static
 * resultCode and token, then starts the flow in one of four ways: through CallJavaFunc, a
 * permission answer, a tap on the login page, or a press on the helper. It then checks the ordered
 * messages recorded for Unity, the toasts and the dialogs. The @Before step launches the activity
 * with receiver GameRoot, so every recorded message starts with GameRoot.
 */
package com.pelrovel.xiuzhencity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.unity3d.player.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The carrier one-tap login, through the SDK stand-in's answers and its page's taps. */
public class PhoneLoginTest extends GameTest {
    /**
     * One granted entry, paired with the single permission name that each
     * onRequestPermissionsResult call below passes.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    @Before
    public void launchWithReceiver() {
        launch().setUnityGameObjectName("GameRoot");
    }

    @Test
    public void prefetchOpensTheLoginPageAndTheTokenReachesUnity() {
        // With resultCode 103000 and a token set, CheckShowLogin hands Unity type 0 together with
        // that token.
        GenAuthnHelper.resultCode = "103000";
        GenAuthnHelper.token = "tok-1";
        activity.CallJavaFunc("{\"funcName\":\"CheckShowLogin\"}");
        assertEquals(Collections.singletonList("GameRoot.PhoneLogin({\"type\":0,\"token\":\"tok-1\"})"), unity());
        // The initSDK log line shows that the login page was entered on the way to the answer.
        assertTrue(log("initSDK").contains("page in---------------"));
    }

    @Test
    public void otherLoginCloseAndBackTellUnity() {
        // Inflating the page's layout is enough: its buttons report to Unity without the page ever
        // being shown.
        View page = activity.getLayoutInflater().inflate(R.layout.empty_layout, null);
        page.findViewById(R.id.btnOther).performClick();
        page.findViewById(R.id.btnClose).performClick();
        // Back on the page gives Unity the same type 3 as the close button.
        GenAuthnHelper.getInstance(activity).pressBack();
        assertEquals(Arrays.asList("GameRoot.PhoneLogin({\"type\":2})", "GameRoot.PhoneLogin({\"type\":3})",
                "GameRoot.PhoneLogin({\"type\":3})"), unity());
    }

    @Test
    public void loginPressedUnagreedAsksFirstAndConfirmLetsItGoOn() {
        // Without agreement to the terms, the login press stops at a toast and the privacy dialog.
        GenAuthnHelper.getInstance(activity).pressLogin(activity);
        assertEquals("请先阅读并同意服务条款", ShadowToast.getTextOfLatestToast());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        withText(privacy, "取消").get(0).performClick();
        assertFalse(privacy.isShowing());
        // The latest dialog is still the same one, so cancelling opened nothing else and the login
        // did not go on.
        assertSame(privacy, ShadowDialog.getLatestDialog());

        GenAuthnHelper.getInstance(activity).pressLogin(activity);
        Dialog again = ShadowDialog.getLatestDialog();
        // Agreeing closes the dialog and continues the login that was pressed.
        withText(again, "同意并继续").get(0).performClick();
        assertFalse(again.isShowing());
        // Login went on: the loading dialog showed while it ran and closed when it completed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotSame(again, loading);
        assertEquals(1, withText(loading, "登录中…").size());
        assertFalse(loading.isShowing());
    }

    /**
     * Collects the views in the dialog's window whose text contains the given text, so tests can
     * find buttons by their label; an empty list means none matched.
     */
    private static ArrayList<View> withText(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    @Test
    public void resultCodesDecideWhatUnityGets() {
        GenAuthnHelper.resultCode = "103000";
        activity.CallJavaFunc("{\"funcName\":\"ShowLogin\"}");                 // no token: type 1
        GenAuthnHelper.resultCode = "200022";
        activity.CallJavaFunc("{\"funcName\":\"ShowLogin\"}");                 // failed login: type 1
        activity.onRequestPermissionsResult(1000, new String[]{"p"}, GRANTED); // prefetch: type 1
        activity.onRequestPermissionsResult(2000, new String[]{"p"}, GRANTED); // mobileAuth: not handled
        GenAuthnHelper.resultCode = "103000";
        GenAuthnHelper.token = "tok-3";
        activity.onRequestPermissionsResult(3000, new String[]{"p"}, GRANTED); // loginAuth: type 0
        // Four messages for five calls: the 2000 answer adds none, and only the final loginAuth
        // answer carries a token.
        assertEquals(Arrays.asList("GameRoot.PhoneLogin({\"type\":1})", "GameRoot.PhoneLogin({\"type\":1})",
                "GameRoot.PhoneLogin({\"type\":1})",
                "GameRoot.PhoneLogin({\"type\":0,\"token\":\"tok-3\"})"), unity());
    }
}
