// Stand-in for the carrier one-tap login SDK (a sign-in service, not rebuilt here). There is no carrier
// gateway on this machine, so every request is answered at once with 200022 (no data network) unless a
// test's own call sets resultCode and token. It draws no login page: pressLogin and pressBack are the
// user's taps on that page.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.util.Log;

import com.cmic.gen.sdk.view.AuthLoginCallBack;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    public static String resultCode = "200022";
    public static String token;

    private static GenAuthnHelper instance;
    private GenLoginPageInListener pageInListener;
    private GenAuthThemeConfig config;

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        return instance;
    }

    /**
     * An empty body here, whereas the real SDK's setDebugMode turns its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public void setPageInListener(GenLoginPageInListener listener) {
        pageInListener = listener;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        this.config = config;
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener, int requestCode) {
        listener.onGetTokenComplete(requestCode, answer(false));
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        if ("103000".equals(resultCode) && pageInListener != null) {
            pageInListener.onLoginPageInComplete("200087", new JSONObject());
        }
        listener.onGetTokenComplete(requestCode, answer(true));
    }

    public void mobileAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        listener.onGetTokenComplete(requestCode, answer(true));
    }

    /**
     * This stub only logs, whereas the real SDK closes its authorization page here.
     */
    public void quitAuthActivity() {
        Log.d("GenAuthnHelper", "auth page closed");
    }

    /** The user taps the page's login button: unagreed, the SDK asks the app first. */
    public void pressLogin(final Context context) {
        if (config.privacyState) {
            login(context);
            return;
        }
        config.authLoginListener.onAuthLoginListener(context, new AuthLoginCallBack() {
            @Override
            public void onAuthLoginCallBack(boolean agreed) {
                if (agreed) {
                    login(context);
                }
            }
        });
    }

    /** The user taps the page's back button. */
    public void pressBack() {
        config.backPressedListener.onBackPressed();
    }

    // The token was answered when loginAuth opened the page, so the login ends as soon as it starts.
    private void login(Context context) {
        config.loginClickListener.onLoginClickStart(context, new JSONObject());
        config.loginClickListener.onLoginClickComplete(context, new JSONObject());
    }

    private static JSONObject answer(boolean withToken) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", resultCode);
            if (withToken && token != null) {
                json.put("token", token);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
