/*
 * Hosts the Unity player and bridges it to Android services: startup, permissions, deep links,
 * payment, sharing, analytics and device queries. On first run onCreate stops after showing an
 * agreement view. Confirming it runs the manifest-driven permission request, which restarts the
 * activity. A later run goes from permissions through getAllPermissionCallbck into InitUnity.
 * Unity calls the public methods by name, and Java answers through callUnityFunc, which only
 * delivers once setUnityGameObjectName has stored a target object. The static app and _mainContext
 * are set in onCreate and are read by the static helpers. Background work for payment and
 * multi-image sharing runs on plain threads, and Alipay results come back through mHandler on the
 * main thread.
 */
package com.pelrovel.xiuzhencity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alipay.sdk.app.PayTask;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.torvilia.unityplugin.AsynchronousHttpClient;
import com.torvilia.unityplugin.PhotoPicker;
import com.torvilia.unityplugin.SystemUtilsOperation;
import com.torvilia.unityplugin.UUIDHelper;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Agreement view helper, created only by the first-run branch of isShowView; onClick and
     * getAllPermissionCallbck call its Remove methods, so those paths rely on that branch having
     * run in this instance.
     */
    private ApplicationProtocol appTool;
    
    /**
     * Target GameObject for UnitySendMessage; it stays null until setUnityGameObjectName, and
     * callUnityFunc logs and drops every message while it is null or empty.
     */
    private String _gameObjectName = null;
    /**
     * Room number parsed from the "roomid" query of a launch or new intent; 0 means none was
     * parsed, and clearRoomID puts 0 back.
     */
    private int RoomID = 0;
    /**
     * Merchant values that InitShangHu overwrites before handing this activity to
     * WXUtility.PayInit.
     */
    public String wxAppId = "YOUR_WX_APP_ID";
    public String wxPartner = "YOUR_WX_PARTNER_ID";
    private boolean isAliInit = false;

    /**
     * Static handles assigned in onCreate; showToast, startWating, cancelWaiting, GetChanel and
     * the preference methods dereference them, so none of these may run before the first onCreate.
     */
    public static Context _mainContext;
    public static MainActivity app;
    /**
     * Code 1 tags requests made on Unity's behalf and answered with OnRequestPermissiontResponse;
     * code 2 tags the launch request, whose answer resumes startup in getAllPermissionCallbck.
     */
    private static final int APPLY_PERMISSION_RESPONSE = 1;//权限请求
    private static final int APPLY_LAUCH_PERMISSION_RESPONSE = 2;//权限请求
    private static int VMP_SIGN_WITH_GENERAL_WUA2 = 3;
    private static String TAG = "JAQ";
    public static ViewGroup container;
    public static boolean IsShowSplash = true;

    /**
     * Created in onCreate before any early return, because onClick, CallJavaFunc and
     * onRequestPermissionsResult all forward to it.
     */
    PhoneLogin loginMgr;

    /**
     * Session text kept across the Unity handshake; setUnityGameObjectName sends it to Unity as
     * OnAliCallBack whenever it is non-null.
     */
    public static String aliMsg;
    public static String goName;

    boolean isAllInit = false;  //是否已经初始化所有，初始化过就不要在初始化
    boolean isInitUPA =false;   //是否初始化用户协议

    /**
     * Guards InitUnity, which is reached both from onCreate and from getAllPermissionCallbck, so
     * the WeChat, HTTP and analytics setup runs once per instance.
     */
    boolean isInitUnity = false; //是否初始化Unity
    /**
     * Set when this instance showed the agreement view; getAllPermissionCallbck then restarts the
     * activity instead of initializing. isShowView3 selects the branch that first removes the
     * third view.
     */
    boolean isShowView1 = false;
    boolean isShowView3 = false;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This send reaches Unity only if a GameObject name is already stored;
        // setUnityGameObjectName repeats it once Unity registers its name.
        if (GameApplication.json != null) {
            callUnityFunc("OnGetShareParam", GameApplication.json.toString());
        }

        Log.d("csj", "mainoncreate");
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();


        System.out.println("MainActivity------->onCreate:");
        System.out.println("scheme:" + scheme);
        // Only a single key=value query is accepted: "roomid=1234" splits into two parts and sets
        // RoomID to 1234. "roomid=abc" fails parsing and leaves it unchanged, and "a=1&roomid=5"
        // splits into three parts and is ignored. The length check of 7 is exactly the length of
        // "roomid=".
        if (uri != null) {
            String queryString = uri.getQuery();
            if (queryString != null && queryString.length() >= 7) {
                String values[] = queryString.split("=");
                Log.i("kill_virus", "values.length:" + values.length);
                if (values.length == 2 && values[0].equals("roomid")) {
                    try {
                        Log.i("kill_virus", "roomID:" + values[1]);
                        this.RoomID = Integer.parseInt(values[1]);
                    } catch (NumberFormatException e) {
                        System.out.println(e);
                    }
                }
            }
            Log.i("kill_virus", "RoomID:" + this.RoomID);
            Log.i("kill_virus", "queryString:" + queryString);
        }

        // These are assigned before isShowView and InitUnity, both of which read _mainContext.
        _mainContext = getApplicationContext();
        app = this;
        container = (ViewGroup) this.getWindow().getDecorView();

        //初始化登陆界面
        loginMgr = new PhoneLogin(this);

        WalleChannelReader.get(_mainContext, "qid");
        // On first run the agreement view is shown and onCreate returns here, so the permission
        // request and InitUnity wait until the user confirms in onClick.
        if (isShowView()) {
            return;
        }
        checkAndRequestPermission();

        InitUnity();

        Log.d("csj", "mainacitivity 10");

        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT set, this instance finishes itself; the check comes
        // after InitUnity, so initialization has already run for it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            finish();
        }
    }


    public boolean isShowView() {

        // isInitUPA limits the preference read to one call per instance. "isShowTool" defaults to
        // true, so the view keeps appearing until onClick stores false; true is returned only when
        // the view was shown.
        if (!isInitUPA) {
            isInitUPA = true;
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_mainContext);
            boolean isShowTool = pref.getBoolean("isShowTool", true);

            if (isShowTool == true) {
                isShowView1 = true;
                appTool = new ApplicationProtocol();
                appTool.showView(this);
                return true;
            }
        }
        return false;
    }

    public void onClick(View v) {
        Log.i("csj", "onClick");
        // Buttons are matched against ids from the Unity player's R class; ysxy_quit ends the
        // whole process with System.exit rather than finishing the activity.
        int id = v.getId();
        if (id == com.unity3d.player.R.id.ysxy_quit) {
            System.exit(0);
        } else if (id == com.unity3d.player.R.id.ysxy_sure) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_mainContext);
            SharedPreferences.Editor edit = pref.edit();
            // commit writes the flag synchronously before checkAndRequestPermission, which can
            // restart the activity; the restarted instance then reads false and skips the view.
            edit.putBoolean("isShowTool", false);
            edit.commit();

            appTool.RemoveView();
            checkAndRequestPermission();
        } else if (id == com.unity3d.player.R.id.ysxy_sure_sub) {
            appTool.RemoveView2();
        } else if (id == com.unity3d.player.R.id.button_ysxy4) {
            checkAndRequestPermission();
        } else if (id == com.unity3d.player.R.id.btnOther) {
            loginMgr.OnClickOtherLogin();
        } else if (id == com.unity3d.player.R.id.btnClose) {
            loginMgr.closeWin();
        }
    }

    public void InitUnity(){
        Log.i("csj", "InitUnity1");
        // Both onCreate and getAllPermissionCallbck call this, so the flag stops a second round of
        // SDK setup.
        if (isInitUnity) {
            return;
        }
        isInitUnity = true;
        WXUtility.wxInit(this);
        Init(this);
        //初始化头条
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", GetChanel());
        config.setUriConfig(0);
        config.setImeiEnable(false);//关闭IMEI获取
        config.setAutoTrackEnabled(true);//开启全埋点
        config.setLogEnable(false);//关闭日志

        AppLog.setEncryptAndCompress(true);//开启加密和压缩
        config.setMacEnable(false);//关闭mac地址获取
        config.setEnablePlay(true);
        AppLog.init(this, config,this);
    }

    /** Readies the Unity plug-in's HTTP client. */
    public void Init(Context context) {
        AsynchronousHttpClient.init(context);
    }
    private void getAllPermissionCallbck() {
        Log.i("kill_virus", "111111111111");
        // First-run path: isShowView1 is true, so a fresh task is started with NEW_TASK and
        // CLEAR_TASK instead of initializing here. That new instance finds isShowTool false,
        // repeats the permission check and ends in the final branch below.
        if (isShowView1 &&  !isShowView3) {
            Log.i("kill_virus", "22222");
            isShowView1 = false;
            Intent i = new Intent();
            i.setClass(MainActivity.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            return;
        }

        if (isShowView3) {
            isShowView3 = false;
            appTool.RemoveView3();
            Intent i = new Intent();
            i.setClass(MainActivity.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            Log.i("kill_virus", "33333");
            return;
        }

        Log.i("kill_virus", "44444");
        // Reached only when this instance showed no agreement view; isAllInit records that startup
        // is complete.
        InitUnity();
        isAllInit = true;
    }

    @Override
    protected void onDestroy() {
        System.out.println("MainActivity------->onDestroy:");

        super.onDestroy();
    }

    public boolean hasPermission(String permission) {
        // An empty name is reported as not granted; before Android 6.0 permissions are granted at
        // install, so true is returned without a check.
        if (permission.isEmpty()) return false;
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return (this.checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED);
    }

    public boolean shouldShowRequestPermission(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    public void requestPermissionListWithouAsk(String permissionList) {
        // The list is comma-separated, so "a,b" requests two permissions under code 1;
        // onRequestPermissionsResult reports only the first entry's result to Unity.
        if (permissionList.isEmpty()) return;
        String[] permissionName = permissionList.split(",");
        ActivityCompat.requestPermissions(this, permissionName, APPLY_PERMISSION_RESPONSE);
    }

    public void requestPermissionWithouAsk(String permission) {
        if (permission.isEmpty()) return;
        String[] permissionName = new String[1];
        permissionName[0] = permission;
        ActivityCompat.requestPermissions(this, permissionName, APPLY_PERMISSION_RESPONSE);
    }

    public void showApplicationSettingWin() {
        // 去设置界面
        Intent appDetailIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's page in system Settings, using the package name of the current Unity
        // activity.
        appDetailIntent.setData(Uri.parse("package:" + UnityPlayer.currentActivity.getPackageName()));
        startActivity(appDetailIntent);
    }

    public void requestPermission(final String permission, String tip) {
        // An empty tip is replaced by a default message. A permission that is already held returns
        // at once, with no dialog and no Unity callback.
        if (permission.isEmpty()) return;
        if (tip.isEmpty()) tip = "没有该权限，无法使用需要此权限的功功能";
        if (hasPermission(permission)) return;
        // A rationale flag means the user has denied this permission before, so the positive
        // button leads to Settings. Otherwise it requests the permission directly under code 1,
        // and Unity later receives OnRequestPermissiontResponse.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // 提示框
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(tip);
            builder.setTitle("提示");
            // 前往设置界面
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 去设置界面
                    Intent appDetailIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    appDetailIntent.setData(Uri.parse("package:" + UnityPlayer.currentActivity.getPackageName()));
                    startActivity(appDetailIntent);
                }
            });
            // 隐藏提示框
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            // 提示框
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(tip);
            builder.setTitle("提示");
            // 再次申请权限
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String[] permissionName = new String[1];
                    permissionName[0] = permission;
                    ActivityCompat.requestPermissions(MainActivity.this, permissionName, APPLY_PERMISSION_RESPONSE);
                }
            });
            // 隐藏提示框
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        // Any single denial yields false; an empty results array yields true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private String GetManifestMetaData(String name) {
        try {
            // Returns null when the package lookup fails; otherwise it returns the named manifest
            // meta-data string.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void checkAndRequestPermission() {
        // Before Android 6.0 there is nothing to ask at runtime, so startup continues straight
        // away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getAllPermissionCallbck();
            return;
        }
        List<String> permissionList = new ArrayList<String>();
        /**
         * 获取androidmanifest.xml中的权限列表（permission1...permission20），并循环判断是否授权
         */
        String permissionName = null;
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data keys "permission1" to "permission20" are probed, and missing keys are
            // skipped. With only permission1 and permission3 defined, two permissions are checked.
            // A permission is queued only when it is not granted and no rationale is due, so one
            // the user has already denied is not asked for again at launch.
            for (int i = 1; i <= 20; i++) {
                permissionName = applicationInfo.metaData.getString("permission" + i);
                if (permissionName == null) continue;
                Log.d("crazyducklog", "请求权限: " + permissionName);
                if (PackageManager.PERMISSION_GRANTED !=
                        ActivityCompat.checkSelfPermission(this, permissionName)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)
                ) {
                    Log.i("kill_virus", "permissionName:" + permissionName);
                    permissionList.add(permissionName);
                }

            }

            GetSDKVersion();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // With nothing to ask, or when the package lookup failed, startup continues immediately;
        // otherwise it continues in onRequestPermissionsResult under code 2, whatever the user
        // chose.
        if (permissionList.size() == 0) {
            Log.d("crazyducklog", "请求权限: 0");
            getAllPermissionCallbck();
        } else {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, APPLY_LAUCH_PERMISSION_RESPONSE);
        }
    }

    private static boolean isHarmonyOs() {
        try {
            // The class exists only on some builds; any Throwable, including
            // ClassNotFoundException, or a null brand gives false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            if (osBrand == null) return false;
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The login manager sees every result first, for any request code, before the codes this
     * activity owns are handled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("crazyducklog", "onRequestPermissionsResult");
        loginMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case APPLY_PERMISSION_RESPONSE:
                // Only the first entry decides the answer: "0" for granted and "1" otherwise,
                // including an empty results array from an interrupted request.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("onRequestPermissionsResult------->PERMISSION_GRANTED:");
                    callUnityFunc("OnRequestPermissiontResponse", "0");
                } else {
                    System.out.println("onRequestPermissionsResult------->PERMISSION_DENIED:");
                    callUnityFunc("OnRequestPermissiontResponse", "1");
                }
                break;
            case APPLY_LAUCH_PERMISSION_RESPONSE:
                Log.d("crazyducklog", "onRequestPermissionsResult2");
                // The launch request resumes startup whether or not the permissions were granted.
                getAllPermissionCallbck();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 to 3 belong to the photo picker, and any other result is ignored here.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                PhotoPicker.onPickedResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        System.out.println("MainActivity------->onNewIntent:");
        System.out.println("scheme:" + scheme);
        // Same single "roomid=" parsing as in onCreate; a valid link updates RoomID for getRoomID,
        // and other queries leave it unchanged.
        if (uri != null) {
            String queryString = uri.getQuery();
            if (queryString != null && queryString.length() >= 7) {
                String values[] = queryString.split("=");

                if (values.length == 2 && values[0].equals("roomid")) {
                    try {
                        Log.i("kill_virus", "roomID:" + values[1]);
                        this.RoomID = Integer.parseInt(values[1]);
                    } catch (NumberFormatException e) {
                        System.out.println(e);
                    }
                }
            }
            Log.i("kill_virus", "queryString:" + queryString);
        }
    }


    public static void showToast(final String text, final int duration) {
        // Needs app to have been set in onCreate. Posting to the UI thread lets Unity threads call
        // it.
        app.runOnUiThread(new Runnable() {

            public void run() {
                Toast.makeText(app, text, duration).show();
            }
        });
    }

    /**
     * Static copy of the name so that static callers can read it without the instance.
     */
    public static String getUnityGameobjectName() {
        return goName;
    }

    public void callUnityFunc(String funcName, String param) {
        // Messages sent before a name is set are logged and dropped, not queued.
        if (!TextUtils.isEmpty(_gameObjectName)) {
            UnityPlayer.UnitySendMessage(_gameObjectName, funcName, param);
        } else {
            Log.i("kill_virus", "Unity对象为空  错误代码: 1");
        }
    }

    public void setUnityGameObjectName(String name) {
        _gameObjectName = name;
        goName = name;
        // Replays state that may have arrived before Unity was ready. A pending session is wrapped
        // as {"errorCode":0,"session":...}, and any JSON failure is silently skipped.
        if (GameApplication.json != null) {
            callUnityFunc("OnGetShareParam", GameApplication.json.toString());
        }
        if (aliMsg != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("errorCode", 0);
                json.put("session", aliMsg);
                callUnityFunc("OnAliCallBack", json.toString());
            } catch (Exception e) {
            }
        }

    }

    /**
     * Holds the dialog from the most recent startWating call; cancelWaiting dismisses only that
     * one.
     */
    static ProgressDialog _progress;

    public void startWating(final String msg) {
        // Dialog creation is posted to the UI thread through the static app, so Unity threads can
        // call this.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _progress = new ProgressDialog(app);
                if (!TextUtils.isEmpty(msg)) {
                    _progress.setMessage(msg);
                }
                _progress.show();
            }
        });
    }

    public static void cancelWaiting() {
        app.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (_progress != null)
                    _progress.dismiss();
            }
        });
    }


    //region 微信
    public void InitWeChat() {
        WXUtility.wxReInit(this);
    }

    public void InitShangHu(String appId, String partner) {
        // Both values are replaced before PayInit receives this activity.
        this.wxAppId = appId;
        this.wxPartner = partner;
        WXUtility.PayInit(this);
    }

    public void requestWXLogin() {
        // A progress dialog is shown first and stays up until cancelWaiting is called.
        startWating("微信登陆中");
        WXUtility.wxLoginImpl();
    }

    public void requestPay(String infoStr, String payType) {
        // "1" routes to Alipay and "2" to WeChat; any other value does nothing.
        if (payType.equals("1")) {
            aliPay(infoStr);
        } else if (payType.equals("2")) {
            WXUtility.weChatPay(infoStr);  // weixin
        }
    }

    public static final File GetFileFromLocal(String filePath) {
        return new File(filePath);
    }

    public void ShareMutilPic(final int scene, final String text, String path1, String path2, String path3, String path4, String path5, String path6) {
        // The install check comes first, so a missing client leaves picturePaths untouched.
        if (!WXUtility.api.isWXAppInstalled()) {
            Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty string marks an unused slot, and the worker thread skips it; the clone taken
        // next is the only copy that thread reads.
        picturePaths[0] = path1;
        picturePaths[1] = path2;
        picturePaths[2] = path3;
        picturePaths[3] = path4;
        picturePaths[4] = path5;
        picturePaths[5] = path6;
        final String[] paths = picturePaths.clone();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This call's own copy of the paths and its own list, so a second call made while
                // this thread runs changes neither.
                ArrayList<File> files = new ArrayList<File>();
                try {
                    for (int i = 0; i < paths.length; i++) {
                        if (!paths[i].isEmpty()) {
                            File file = GetFileFromLocal(paths[i]);
                            files.add(file);
                        }
                    }
                    Intent it = new Intent();
                    ComponentName comp = null;

                    // 0 opens the chat share screen, and any other scene opens the timeline screen
                    // with text attached as "Kdescription".
                    if (scene == 0) {
                        comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");//微信的包名和ShareImageUI类名
                    } else {
                        comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");//微信的包名和朋友圈类名
                        it.putExtra("Kdescription", text);
                    }
                    it.setComponent(comp);
                    // ACTION_SEND_MULTIPLE with an EXTRA_STREAM list of file Uris hands every
                    // non-empty path to the chosen component in one intent.
                    it.setAction(Intent.ACTION_SEND_MULTIPLE);
                    it.setType("image/*");
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    for (File f : files) {
                        imageUris.add(Uri.fromFile(f));
                    }
                    it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                    // Any exception here, including ActivityNotFoundException when the target
                    // component is absent, is printed and swallowed on the worker thread.
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shared by every ShareMutilPic call, which is why that method works from a clone.
     */
    String[] picturePaths = new String[6];

    // 待分享图片的file对象集合
    ArrayList<File> files = new ArrayList<File>();


    public Bitmap decodeFile(String filePath) throws IOException {
        Bitmap b = null;
        int IMAGE_MAX_SIZE = 600;

        File f = new File(filePath);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass decodes only the bounds into outWidth and outHeight, so no pixel memory
        // is allocated.
        o.inJustDecodeBounds = true;

        FileInputStream fis = new FileInputStream(f);
        BitmapFactory.decodeStream(fis, null, o);
        fis.close();

        int scale = 1;
        // The sample size is the power of two nearest to the ratio that brings the long side down
        // to 600. For 2400 px: 600/2400 is 0.25, log(0.25)/log(0.5) is 2, and 2^2 gives 4, so the
        // result is 600 px. For 1000 px, 0.737 rounds to 1, giving 2 and 500 px. Images of 600 px
        // or less keep a scale of 1.
        if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
            scale = (int) Math.pow(2, Math.round(Math.log(IMAGE_MAX_SIZE /
                    (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // The second pass reopens the file, because the first stream has been consumed and closed.
        o2.inSampleSize = scale;
        fis = new FileInputStream(f);
        b = BitmapFactory.decodeStream(fis, null, o2);
        fis.close();

        return b;
    }

    //endregion

    public void SharePictrue(String filePath, boolean isTimeline, int width, int height, int compressSize) {
        // The full image becomes the shared object, and a separate width x height copy becomes the
        // thumbnail.
        Bitmap inBmp = BitmapFactory.decodeFile(filePath);
        WXImageObject imgObj = new WXImageObject(inBmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(inBmp, width, height, true);
        inBmp.recycle();
        int quality = 100;
        int length = Integer.MAX_VALUE;
        // compressSize is in KB, and length is whole KB from integer division, so 36,000 bytes
        // counts as 35. Quality drops by 1 per pass from 100 until the thumbnail fits. needRecycle
        // is false because thumbBmp is drawn again on each pass.
        while (length > compressSize && quality >= 0) {
            msg.thumbData = bmpToByteArray(thumbBmp, false, quality);
            length = msg.thumbData.length / 1024;
            quality--;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current milliseconds tags the request, for example "img"
        // followed by the time.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // isTimeline true posts to the timeline, false to a chat session.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXUtility.api.sendReq(req);
    }

    public void ShareWebPage(String shareUrl, String title, String desc, String picPath, boolean isTimeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // The thumbnail always comes from the launcher icon drawable, compressed to at most 30 KB
        // by the two-argument bmpToByteArray.
        int id = SystemUtilsOperation.getResId("ic_launcher", "drawable");
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), id);
        msg.thumbData = bmpToByteArray(bmp, 30);
        Log.i("kill_virus", "Unity thumbData.length = " + msg.thumbData.length);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        Log.i("kill_virus", "Unity sendReq ");
        // Arguments are checked locally before sending; a failed check is only logged.
        if (req.checkArgs()) {
            WXUtility.api.sendReq(req);
        } else {
            Log.i("kill_virus", "Unity sendReq fail");
        }
    }

    // maxSizeKb为缩略图大小上限（KB）
    public static byte[] bmpToByteArray(final Bitmap bmp, int maxSizeKb) {
        // The bitmap is scaled to a height of 180 keeping its aspect ratio and then re-encoded as
        // JPEG until it fits maxSizeKb.
        int maxSize = maxSizeKb * 1024;
        int height = bmp.getHeight();
        int width = bmp.getWidth();
        float rate = (float) width / (float) height;
        int newWidth;
        int newHeight;
        // For a 1080x1920 bitmap, rate is 0.5625, so the output is 101x180; bitmaps 180 px high or
        // less keep their size.
        if (height > 180) {
            newHeight = 180;
            newWidth = (int) (rate * 180);
        } else {
            newWidth = width;
            newHeight = height;
        }
        Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);
        final Rect rect = new Rect(0, 0, newWidth, newHeight);
        canvas.drawBitmap(bmp, null, rect, null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        output.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        int quality;
        // After an initial quality of 100, the qualities tried are 91, 81 and so on down to 1. If
        // even quality 1 is larger than maxSize, those bytes are returned anyway.
        for (quality = 91; outputStream.toByteArray().length > maxSize && quality > 0; quality -= 10) {
            outputStream.reset();
            output.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        Log.i("kill_virus", "bmpToByteArray-----> quality:" + quality);
        byte[] result = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Copies the top-left square with the short side as its edge, with no scaling, and encodes it
     * once at the given quality. For 1080x1920 that square is 1080x1080 from the top.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle, int quality) {
        // 裁成以短边为边长的正方形
        int width;
        int height;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);

        do {

            canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            // With needRecycle true the caller's bitmap is unusable afterwards; the square output
            // is always recycled before returning.
            if (needRecycle)
                bmp.recycle();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            output.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

            output.recycle();
            byte[] result = outputStream.toByteArray();
            try {
                outputStream.close();
                // Closing a ByteArrayOutputStream has no effect, so the first pass returns the
                // bytes.
                return result;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        } while (true);
    }


    private static String buildTransaction(final String type) {
        // A null type yields just the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    public int getRoomID() {
        // Zero means no link room; clearRoomID resets to that value.
        return RoomID;
    }

    public void clearRoomID() {
        RoomID = 0;
    }

    // 支付
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    private void aliPay(final String orderInfo) {
        Log.i("kill_virus", ">>>>>>>>>>>>>>>>>>>>>>>>>> alipay: " + orderInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, so it runs on its own thread, and the
                // result map is handed to mHandler.
                PayTask alipay = new PayTask(MainActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);


                Log.i("thirdPay", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during construction on the main thread, so it is bound to that looper and its toasts
     * run on the UI thread. aliPay posts only SDK_PAY_FLAG; the SDK_AUTH_FLAG branch needs a
     * message with what 2.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success; any other value, null included, shows
                    // the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus为“9000”且result_code为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(MainActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MainActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
            }
        }
    };

    private static String bundleToString(Bundle bundle) {
        // Returns the "auth_code" value, or the literal text "null" when the bundle is null or has
        // no such key.
        if (bundle == null) {
            return "null";
        }
        String authCode = "auth_code";
        for (String key : bundle.keySet()) {
            if (key.equals(authCode)) {
                return (String) bundle.get(key);
            }
        }
        return "null";
    }

    private synchronized boolean initAVMP() {
        return false;
    }

    private synchronized String avmpSign(String content) {
        return null;
    }

    public void SetSafeSwitch(boolean isOpen) {
        // The flag is written with commit, so it is on disk before this method returns.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_mainContext);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("ali_isgetsession", isOpen);
        edit.commit();
    }

    public boolean checkAliPayInstalled() {
        // True when some installed activity can handle the alipays scheme URI.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    public static String GetChanel() {
        // The channel comes from HumeSDK, "0" when null. If it contains hume_channel_id it is
        // parsed as JSON, so {"hume_channel_id":"abc"} gives "abc", and a parse failure keeps the
        // raw text. A Walle qid overrides it unless that qid is null, empty, "0" or "100000".
        String qid = WalleChannelReader.get(_mainContext, "qid");
        String channel = HumeSDK.getChannel(_mainContext);
        if (channel == null) {
            channel = "0";
        }
        if (channel.contains("hume_channel_id")) {
            try {
                JSONObject obj = new JSONObject(channel);
                channel = obj.optString("hume_channel_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (qid != null && !qid.isEmpty() && !qid.equals("0") && !qid.equals("100000")) {
            channel = qid;
        }
        return channel;
    }

    public boolean hasSimCard() {
        TelephonyManager mTelephonyMgr = (TelephonyManager) _mainContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Only absent and unknown states count as no SIM; others, such as a PIN-locked card, count
        // as present.
        int simstate = mTelephonyMgr.getSimState();
        boolean hasSim = true;
        if (simstate == TelephonyManager.SIM_STATE_ABSENT || simstate == TelephonyManager.SIM_STATE_UNKNOWN) {
            hasSim = false;
        }

        Log.d("try", hasSim ? "有SIM卡" : "无SIM卡");
        return hasSim;
    }

    public String getCSJQID() {
        // Same channel derivation as GetChanel, with qid taking priority. The channel is used only
        // when qid is null, empty or "0", and, unlike GetChanel, a qid of "100000" is returned as
        // is.
        String qid = WalleChannelReader.get(_mainContext, "qid");
        String channel = HumeSDK.getChannel(_mainContext);
        if (channel == null) {
            channel = "0";
        }
        if (channel.contains("hume_channel_id")) {
            try {
                JSONObject obj = new JSONObject(channel);
                channel = obj.optString("hume_channel_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (qid == null || qid.isEmpty()) {
            qid = channel;
        } else if (qid.equals("0")) {
            qid = channel;
        }
        return qid;
    }

//region广点通适配

    private boolean hasOpen = false;

    /**
     * After the first call sets hasOpen, later calls return early unless force is true, which
     * always calls through.
     */
    public void showOpenOrInstallAppDialog(boolean force) {
        if (force) {
            this.showInstallAppDialog(false);
            return;
        }
        if (hasOpen) {
            return;
        }
        this.showInstallAppDialog(false);
    }



    private void showInstallAppDialog(boolean bDelay) {

        hasOpen = true;
    }


//endregion


    private static float sNoncompatDensity;
    /**
     * Original density values captured on the first call; zero in sNoncompatDensity marks them as
     * not yet captured.
     */
    private static float sNoncompatScaledDensity;

    private void setCustomDensity() {
        final DisplayMetrics appDisplayMetrics = GameApplication.context.getResources().getDisplayMetrics();
        // The ComponentCallbacks are registered only on that first call; afterwards they refresh
        // the scaled density when the font scale changes.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            // 只需要注册一次ComponentCallbacks，用于跟随系统字体缩放更新scaledDensity
            GameApplication.context.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = GameApplication.context.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // A width of 2160 px gives a targetDensity of 2 and a densityDpi of 320, using the
        // platform's 160 dpi baseline.
        final float targetDensity = appDisplayMetrics.widthPixels / 1080;
        // Keeps the user's font scaling ratio: an original density of 3 with a scaled density of
        // 3.3 and a target of 2 gives 2.2.
        final float targetScaledDensity = sNoncompatScaledDensity / sNoncompatDensity * targetDensity;
        final int targetDensityDpi = (int) (160 * targetDensity);

        /**
         * 修改Application的density值
         */
        appDisplayMetrics.density = targetDensity;
        // Both the application's and this activity's metrics are overwritten, so resources
        // resolved through either afterwards use the new values.
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        /**
         * 修改Activity的density值
         */
        final DisplayMetrics actDisplayMetrics = getResources().getDisplayMetrics();
        actDisplayMetrics.density = targetDensity;
        actDisplayMetrics.scaledDensity = targetScaledDensity;
        actDisplayMetrics.densityDpi = targetDensityDpi;
    }

    public String GetPackageName() {
        return getPackageName();
    }

    public int GetSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean ExistSDCard() {
        // Only MEDIA_MOUNTED counts; read-only or absent storage returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static long GetSDFreeSize() {
        // 取得SD卡文件路径
        File path = Environment.getExternalStorageDirectory();
        // Available blocks times block size in bytes; both are longs, so 1,000,000 blocks of 4096
        // bytes give 4,096,000,000 without overflow.
        StatFs sf = new StatFs(path.getPath());
        // 获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSize();
        // 空闲的数据块的数量
        long freeBlocks = sf.getAvailableBlocks();
        // 返回SD卡空闲大小，单位Byte
        return freeBlocks * blockSize;
    }

    public String GetSafeSession() {
        return "";
    }

    public void GetAliSession() {
    }



    public static String GetSDCardPath() {
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        try {
            // Scans /proc/mounts for a line naming both "sdcard" and ".android_secure". Its second
            // field is that mount point, and stripping the suffix turns
            // "/mnt/sdcard/.android_secure" into "/mnt/sdcard". Lines with fewer than five
            // space-separated fields are skipped.
            proc = runtime.exec("cat /proc/mounts");
            BufferedInputStream is = new BufferedInputStream(proc.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] strArray = line.split(" ");
                    if (strArray != null && strArray.length >= 5) {
                        return strArray[1].replace("/.android_secure", "");
                    }
                }
                if (proc.waitFor() != 0) {
                    proc.exitValue();
                }
            }
            br.close();
            is.close();
        } catch (Exception e) {

        } finally {
            // destroy() also closes the process streams that br reads, however the try is left.
            if (proc != null) {
                proc.destroy();
            }
        }

        // Fallback when no such mount line is found or reading fails.
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
        File mCamFile = new File(filePath);

        // DCIM/Camera is kept when it exists or for one specific Build.BRAND value; otherwise the
        // plain DCIM folder is returned.
        if (Build.BRAND.equals("Xiaomi") || mCamFile.exists()) {
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM";
        }
        Log.d("unity", "pic path = " + filePath);
        return filePath;
    }


    /**
     * paramStrings is split on commas, and the fields are read by position; missing fields throw
     * ArrayIndexOutOfBoundsException, and non-numeric ones throw NumberFormatException, out of
     * this method.
     */
    public void SendMainDian(final String eventID, final String paramStrings) {
        //分隔参数
        final String eventParams[] = paramStrings.split(",");
        JSONObject jsonObj = new JSONObject();
        int type = -1;
        // Known eventIDs map to dedicated report calls; any other ID falls to the default branch,
        // where the event name is taken from the first parameter rather than from eventID.
        switch (eventID) {
            case "register":
                type = 0;
                break;
            case "purchase":
                type = 1;
                break;
            case "create":
                type = 2;
                break;
            case "levelup":
                type = 3;
                break;
            case "addiction":
                type = 4;
                break;
        }
        switch (type) {
            case 0:
                GameReportHelper.onEventRegister(eventParams[0], true);
                break;
            case 1:
                // Purchase needs six fields: fields 3 and 5 are parsed as ints, and the currency
                // is fixed to "¥".
                GameReportHelper.onEventPurchase(eventParams[0], eventParams[1], eventParams[2], Integer.parseInt(eventParams[3]), eventParams[4], "¥", true, Integer.parseInt(eventParams[5]));
                break;
            case 2:
                GameReportHelper.onEventCreateGameRole(eventParams[0]);
                break;
            case 3:
                GameReportHelper.onEventUpdateLevel(Integer.parseInt(eventParams[0]));
                break;
            case 4:
                try {
                    // Addiction wraps the first field in double braces, so "x" becomes "{{x}}"
                    // under origin_event.
                    jsonObj.put("origin_event", "{{" + eventParams[0] + "}}");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AppLog.onEventV3("game_addiction", jsonObj);
                break;
            default:
                try {
                    //封装参数jsonObj
                    for (int i = 1; i < eventParams.length; i++) {
                        // Fields after the name are paired as key then value: "login,lv,5,vip,1"
                        // sends event "login" with {"lv":"5","vip":"1"}. A trailing unpaired key
                        // is dropped.
                        if (i % 2 == 0) {
                            jsonObj.put(eventParams[i - 1], eventParams[i]);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLog.onEventV3(eventParams[0], jsonObj);
                break;
        }
    }

    public boolean moveCSJBannerY(float toY) {

        return false;
    }
    public boolean moveGDTBannerY(float toY) {

        return false;
    }

    public String GetShareParam() {
        return "";
    }

    public void CallJavaFunc(String funcString) {
        try {
            // The JSON is expected to look like
            // {"funcName":"SendMainDian","type":"levelup","param":"12"}. A missing funcName
            // becomes "" and matches no case, and malformed JSON is printed and ignored.
            JSONObject jObj = new JSONObject(funcString);
            String funcName = jObj.optString("funcName");
            switch (funcName) {
                case "ShowLogin":
                    loginMgr.ShowLogin();
                    break;
                case "CheckShowLogin":
                    loginMgr.PGWGetMobile();
                    break;
                case "SendMainDian":
                    String type = jObj.optString("type");
                    String param = jObj.optString("param");
                    SendMainDian(type, param);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String GetDeviceUUID() {
        return UUIDHelper.GetUUID();
    }

//region穿山甲开屏

    public String getVersionCode() {
        return "0";
    }

    public void OnRegister() {
    }

    public void ShowSplashAd() {
    }
//endregion

//region穿山激励
    public void InitCSJRewardVideoCode(String appId, String codeId, String orientation) {

    }

    public void InitCSJRewardVideo(int width, int height, int orientation, String codeId, String appId) {
    }

    public void AddCSJRewardVideo(int type, String codeId, int orientation) {
    }

    public void ShowCSJRewardVideo() {
    }

    public void ShowCSJFullVideo() {

    }

    public void HideCSJBanner() {
    }

    public void ShowCSJBanner(float x, float y) {

    }

    public void GetQueryID() {
    }

    public void GetTaiJiDunIPAndPort(String json,int indexNum,int type,String platform) {

    }

    public void SetPostUrl(String url,int port) {

    }

    public void SendCheckRequest(String url,String body) {

    }
    public void openAuthScheme(String uri,String url) {

    }

    public void savePref(String key,String key2) {

    }
    public void InitCSJ(String id) {

    }

    public void InitCSJFeed(String id,int num) {

    }


    public void LoadCSJFeed() {

    }
    public void ShowCSJFeed(float x, float y) {

    }

    public void HideCSJFeed() {

    }

//endregion

//region穿山甲信息流视频
    public void InitCSJInteractionExpress(String id,float w,float h) {

    }

    public void ShowCSJInteractionExpress() {

    }

    public void ReloadCSJInteractionExpress() {

    }

//endregion

//region穿山甲Banner
    public void InitCSJBannerExpress(String id,int num,int w,int h) {

    }

    public void ReqNextCSJBanner(float x, float y) {

    }
//endregion

//region广点通
    public void InitGDT(String id_1) {

    }
    //endregion

//region广点通红包
    public void InitGDTRewardVideo(String id,String videoId,String extraValue) {

    }
    public void ShowGDTRewardVideo() {

    }

    public void AddGDTRewardVideo(String videoID,int videoVersion) {

    }


//endregion
//红包视频
    public void InitKSVideo(String appID, String slotID) {

    }

    public void LoadKSVideo(String slotID) {

    }

    public void ShowKSVideo() {

    }

//region广点通Banner
    public void InitGDTBannerExpress(String id_1) {

    }
    public void ShowGDTBanner(float x, float y) {

    }

    public void HideGDTBanner() {

    }

    public void ReqNextGDTBanner() {

    }
//endregion

//region广点通信息流
    public void InitGDTInteractionExpress(String id_1) {

    }
    public void ShowGDTInteractionExpress() {

    }

    public void ReloadGDTInteractionExpress() {

    }
//endregion

//region广点通feed
    public void InitGDTFeed(String id_1,int num) {

    }

    public void LoadGDTFeed() {

    }
    public void ShowGDTFeed(float x, float y) {

    }

    public void HideGDTFeed() {

    }

    //endregion
    public void InitCSJFullVideo(int t, int w, int h,String id) {

    }

    public void preloadAD(int i ,int t) {
    }

    //region裂变视频
    public void MADInitVideo(int s1, String s2,int s3){}
    public void MADLoadVideo(String s1, String s2){}
    public boolean MADIsVideoReady(){
        return false;
    }
    public boolean MADIsVideoLoading(){
        return false;
    }
    public void MADShowVideo(String s1){}
    public static void MADInitFullVideo(int s1, String s2,int s3){}
    public static void MADLoadFullVideo(String s1, String s2){}
    public static boolean MADIsFullVideoReady(){
        return false;
    }
    public static boolean MADIsFullVideoLoading(){
        return false;
    }

    public static void MADShowFullVideo(String s1){}
    public static void MADVideoCheckSwitch(boolean s1,boolean s2){}

    //region信息流
    public void MADInitFeed(int s1, String s2,int s3){}
    public void MADLoadFeed(){}
    public boolean MADIsFeedReady(){
        return false;
    }
    public boolean MADIsFeedLoading(){
        return false;
    }
    public void MADShowFeed(int s1){}
    public void MADRemoveFeed(){}
    public float MADFeedGetWidth(){
        return 0;
    }
    public float MADFeedGetHeight(){
        return 0;
    }

    //region插屏广告
    public void MADInitInterAd(int s1, String s2,int s3){}
    public void MADLoadInter(){}
    public boolean MADIsInterReady(){
        return false;
    }
    public boolean MADIsInterLoading(){
        return false;
    }
    public void MADShowInter(){}
    //region横幅
    public void MADInitBanner(int s1, String s2,int s3){}
    public void MADLoadBanner(){}
    public boolean MADBannerIsReady(){
        return false;
    }
    public void MADShowBanner(int s1){}
    public void MADHideBanner(){}
    public void MADReshowBanner(){}
    public boolean MADBannerLoading(){
        return false;
    }
    public void MADRemoveBanner(){}
}
