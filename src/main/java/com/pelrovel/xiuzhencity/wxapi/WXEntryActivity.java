/*
 * Receives WeChat's replies. handleIntent decodes the starting intent, or a later one, and calls
 * onResp on this activity, so WXUtility.api must already exist. A login reply clears
 * MainActivity's waiting state and sends Unity OnWXCallBack with errorCode and, on success, the
 * code. A pay reply only shows a toast. Every reply finishes the activity.
 */
package com.pelrovel.xiuzhencity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.pelrovel.xiuzhencity.MainActivity;
import com.pelrovel.xiuzhencity.WXUtility;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat starts this activity with its answer to a login or (as WXPayEntryActivity) a pay request.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXUtility.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this reply rather than the one that first
        // started the activity.
        setIntent(intent);
        WXUtility.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            MainActivity.cancelWaiting();
            JSONObject json = new JSONObject();
            try {
                json.put("errorCode", resp.errCode);
                // The code key is added only on ERR_OK. A cancelled or refused login therefore
                // reaches Unity as a nonzero errorCode with no code.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    json.put("code", ((SendAuth.Resp) resp).code);
                }
                MainActivity.app.callUnityFunc("OnWXCallBack", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The first text shows for ERR_OK, the second for every other code, cancellation
            // included.
            Toast.makeText(MainActivity.app, resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功" : "支付失败",
                    Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
