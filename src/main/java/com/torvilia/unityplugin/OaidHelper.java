/*
 * Fetches the device identifiers OAID, VAID and AAID through MdidSdkHelper and passes them to the
 * caller as a JSON string. getDeviceIds loads an asset certificate until that succeeds, then
 * starts the SDK with this object as its listener. For result codes that bring no SDK callback, it
 * calls onSupport itself with an empty IdSupplierImpl so the caller still hears back. onSupport
 * builds the JSON and hands it to AppIdsUpdater.onIdsValid.
 */
package com.torvilia.unityplugin;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class OaidHelper implements IIdentifierListener {
    public static final String TAG = "OaidHelper";

    /**
     * Compared with the SDK's own version code in the constructor; a mismatch only logs a warning.
     */
    public static final int HELPER_VERSION_CODE = 20220815;

    /**
     * Stays false after a failed InitCert, so each getDeviceIds call retries the certificate until
     * one call succeeds.
     */
    private boolean isCertInit = false;
    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    private final AppIdsUpdater appIdsUpdater;
    /**
     * Passed to InitSdk as its log switch.
     */
    public boolean isSDKLogOn = true;

    public OaidHelper(AppIdsUpdater appIdsUpdater) {
        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Log.w(TAG, "SDK version not match.");
        }

        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * 获取设备的OAID信息
     */
    public void getDeviceIds(Context cxt) {
        long time = System.currentTimeMillis();

        if (isCertInit == false){
            // The asset name is the current Unity activity's package name plus ".cert.pem". A
            // missing or unreadable asset makes loadPemFromAssetFile return an empty string.
            isCertInit = MdidSdkHelper.InitCert(cxt, loadPemFromAssetFile(cxt, UnityPlayer.currentActivity.getPackageName()+".cert.pem"));
            if (isCertInit == false){
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        // The return code tells whether the SDK will call onSupport on this object by itself.
        int ret = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, this); //the second parameter is whether to open the log, you can turn off the log when you go online

        //记录时间、获取信息... ...
        Log.d(TAG, "call sdk time used(ms): " + (System.currentTimeMillis() - time));

        // On the failure codes this unfilled supplier is passed on, so the caller is still called
        // back.
        IdSupplierImpl _supplier = new IdSupplierImpl();
        if (ret == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(_supplier); //不通过也要回调
        }
        else if (ret == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(_supplier); //不通过也要回调

        }
        else if (ret == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(_supplier); //不通过也要回调

        }
        else if (ret == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(_supplier); //不通过也要回调

        }
        else if (ret == 1008614) {
            // No manual onSupport call is made for this code or for the sync-ok code; delivery is
            // left to the SDK's listener call.
            Log.i(TAG, "result delay (async)");
            //不做处理
        }
        else if (ret == 1008615){
            Log.w(TAG, "sdk call error");
            onSupport(_supplier); //不通过也要回调
        }
        else if (ret == 1008610){
            //不做处理
            Log.i(TAG, "result ok (sync)");
        }
        else {
            // Unknown codes make no onSupport call, so onIdsValid is not reached from here.
            Log.w(TAG, "getDeviceIds: unknown code: " + ret);
        }
    }

    /**
     * 获取oaid、vaid、aaid等的回调
     */
    @Override
    public void onSupport(IdSupplier idSupplier) {
        // Returns early without calling back when either the supplier or the updater is null.
        if (idSupplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }

        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }

        boolean support = idSupplier.isSupported();
        idSupplier.isLimited();
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();

        Log.d(TAG, "support=" + (support ? "true" : "false"));
        Log.d(TAG, "aaid=" + aaid);
        Log.d(TAG, "oaid=" + oaid);
        Log.d(TAG, "vaid=" + vaid);

        JSONObject objId = new JSONObject();
        try {
            // support is stored as the string "true" or "false", not as a JSON boolean.
            objId.put("support", support?"true":"false");

            // Empty ids are left out, so the JSON may carry only the support flag.
            if (!aaid.isEmpty() && aaid.length() > 0)
                objId.put("aaid", aaid);
            if (!oaid.isEmpty() && oaid.length() > 0)
                objId.put("oaid", oaid);
            if (!vaid.isEmpty() && vaid.length() > 0)
                objId.put("vaid", vaid);

            appIdsUpdater.onIdsValid(objId.toString());

        }
        catch (Exception e){

        }
    }

    /**
     * Reads a text asset line by line and ends each line with '\n'. Returns "" when opening or
     * reading fails.
     */
    public static String loadPemFromAssetFile(Context context, String assetsPemFileName) {
        try {

            InputStream is = context.getAssets().open(assetsPemFileName);

            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String readLine = null;
            StringBuilder sb = new StringBuilder();
            while ((readLine = br.readLine()) != null) {
                sb.append(readLine);
                sb.append('\n');
            }

            return sb.toString();

        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }

        return "";
    }

}
