/*
 * Holds the single WeChat API object in a static field, created and registered with MainActivity's
 * wxAppId by wxInit, which wxReInit and PayInit also call. The login and pay methods send through
 * this field, so an init must run first or api is null. A pay request takes its app id and partner
 * from MainActivity.app and its other fields from the order JSON.
 */
package com.pelrovel.xiuzhencity;

import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat's API for MainActivity: login, pay and share requests go through api; the answers come back
 * to wxapi.WXEntryActivity.
 */
public class WXUtility {
    public static IWXAPI api;

    public static void wxInit(MainActivity app) {
        api = WXAPIFactory.createWXAPI(app, app.wxAppId, true);
        api.registerApp(app.wxAppId);
    }

    public static void wxReInit(MainActivity app) {
        wxInit(app);
    }

    /** InitShangHu has just stored the merchant's app id and partner. */
    public static void PayInit(MainActivity app) {
        wxInit(app);
    }

    public static void wxLoginImpl() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The boolean from sendReq is only logged. A false return does not reach Unity or the
        // caller.
        Log.i("WXUtility", "login sent: " + api.sendReq(req));
    }

    public static void weChatPay(String order) {
        try {
            JSONObject json = new JSONObject(order);
            PayReq req = new PayReq();
            req.appId = MainActivity.app.wxAppId;
            req.partnerId = MainActivity.app.wxPartner;
            // getString throws on any missing key, so one absent field skips the send and logs the
            // error instead.
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            Log.i("WXUtility", "pay " + req.prepayId + " checkArgs=" + req.checkArgs() + " sent: " + api.sendReq(req));
        } catch (JSONException e) {
            Log.e("WXUtility", "bad pay order: " + e.getMessage());
        }
    }
}
