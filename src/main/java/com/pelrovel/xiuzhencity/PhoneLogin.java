/*
 * Runs a one-tap phone-number login through GenAuthnHelper and reports each outcome to Unity. Each
 * outcome is a JSON message such as {"type":0,"token":"..."}, passed to
 * MainActivity.app.callUnityFunc under the name "PhoneLogin". The constructor runs initSDK, which
 * creates the shared token listener, gets the SDK instance and builds a base theme on
 * themeConfigBuilder. PGWGetMobile pre-fetches the number; a 103000 result leads to ShowLogin,
 * which switches the theme to window mode and opens the auth page through displayLogin. The login
 * result closes that page and sends type 0 with the token, or type 1 otherwise. Back press and
 * closeWin send type 3, OnClickOtherLogin sends type 2, and a login tap with the privacy box
 * unchecked goes through showPrivacyAlertDialog.
 */
package com.pelrovel.xiuzhencity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.AuthLoginCallBack;
import com.cmic.gen.sdk.view.GenAuthLoginListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenBackPressedListener;
import com.cmic.gen.sdk.view.GenCheckBoxListener;
import com.cmic.gen.sdk.view.GenCheckedChangeListener;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLogin
{
    /**
     * Used for every px/dp/sp conversion and for inflating the loading layout; the SDK instance is
     * built from its application context.
     */
    private Context mContext;
    /**
     * initSDK runs here, so mListener, mGenAuthnHelper and themeConfigBuilder exist before any
     * public method is called. mContext must be assigned first because initSDK reads it.
     */
    PhoneLogin(Context context)
    {
        mContext = context;
        initSDK();
    }

    /**
     * SDK请求码
     * 用于识别功能
     */
    private static final int CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE = 1111;
    /**
     * Each SDK call passes one of these codes, and the same code comes back as SDKRequestCode in
     * mListener. The listener branches only on 1111 and 3333, so a mobileAuth result under 2222
     * sends nothing to Unity.
     */
    private static final int CMCC_SDK_REQUEST_MOBILE_AUTH_CODE = 2222;
    private static final int CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 3333;

    /**
     * 服务端校验token请求码
     */
    private static final int CMCC_SDK_REQUEST_TOKEN_VALIDATE_CODE = 4444;

    /**
     * 服务端校验手机号码一致请求码
     */
    private static final int CMCC_SDK_REQUEST_PHONE_VALIDATE_CODE = 5555;

    private static final int RESULT = 273;
    protected static final int RESULT_OF_SIM_INFO = 546;

    /**
     * 回调接口
     */
    private GenTokenListener mListener;

    /**
     * 运营商网关提供的临时身份凭证
     */
    private String mAccessToken;

    /**
     * Singleton from GenAuthnHelper.getInstance; every request, theme change and page close goes
     * through this one object.
     */
    private GenAuthnHelper mGenAuthnHelper;

    private String mSDKVersion = null;

    /**
     * 预取号权限申请回执，表示用户收否授权APP通过数据网络获取本机号码
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_PRE = 1000;

    /**
     * 支持一键登录权限申请回执，表示用户是否授权APP通过数据网络获取本机号码
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_IMPLICIT_LOGIN = 2000;

    /**
     * 支持认证权限申请回执，表示用户是否授权APP通过数据网络获取本机号码
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_DISPLAY_LOGIN = 3000;

    /**
     * 授权认证完成返回值
     * 103000  token 获取成功
     * 200087  一键登录页面加载完成
     */

    private Dialog alertDialog;

    /**
     * Replaced on each showPrivacyAlertDialog call; the button listeners dismiss it through this
     * field.
     */
    private AlertDialog privacyAlertDialog;

    /**
     * Kept after initSDK so ShowLogin can add window-mode settings on top of the base theme and
     * build again. Each build() passed to setAuthThemeConfig replaces the theme the helper holds.
     */
    private GenAuthThemeConfig.Builder themeConfigBuilder;

    /**
     * Closes the auth page first, then sends type 3, the same type the back-press listener sends.
     * If put throws, the exception is only printed and Unity gets no message.
     */
    public void closeWin(){
        mGenAuthnHelper.quitAuthActivity();
        JSONObject json = new JSONObject();
        try
        {
            json.put("type",3);
            MainActivity.app.callUnityFunc("PhoneLogin", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  直接调起授权页
     *  授权完成关闭授权页
     */
    private void displayLogin(){
        // Resets the stored getPrePhoneTimes value to 0 and records the time of this login request
        // before the page opens.
        SpUtils.putLong("getPrePhoneTimes",0);
        SpUtils.putLong("phoneTimes", System.currentTimeMillis());
        // Opens the auth page. The result arrives later in mListener under code 3333, which always
        // closes the page and reports to Unity.
        mGenAuthnHelper.loginAuth("YOUR_APP_ID", "YOUR_APP_KEY", mListener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE);
    }

    /**
     * Starts the flow with a pre-fetch under code 1111. mListener shows the login window only if
     * the result code is 103000; any other code sends type 1.
     */
    public void PGWGetMobile(){
        SpUtils.putLong("phoneTimes", System.currentTimeMillis());
        mGenAuthnHelper.getPhoneInfo("YOUR_APP_ID", "YOUR_APP_KEY", mListener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE);
    }

    /**
     * Closes the auth page and reports type 2 to Unity.
     */
    public void OnClickOtherLogin(){
        mGenAuthnHelper.quitAuthActivity();
        JSONObject json = new JSONObject();
        try
        {
            json.put("type",2);
            MainActivity.app.callUnityFunc("PhoneLogin", json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void ShowLogin(){
        Log.d("csj","aa="+MobileParmUtil.px2dp(mContext, 446)+"bb="+MobileParmUtil.px2dp(mContext, 329));
        // Puts the already-built base theme into a 594x438 px window, converted to dp for the
        // screen density. It also overrides two initSDK offsets: the number field stays at 132 px,
        // and the button moves from 220 px to 218 px.
        themeConfigBuilder
                .setAuthPageWindowMode(MobileParmUtil.px2dp(mContext, 594), MobileParmUtil.px2dp(mContext, 438))
                .setNumFieldOffsetY(MobileParmUtil.px2dp(mContext, 132))
                .setLogBtnOffsetY(MobileParmUtil.px2dp(mContext, 218))
                .setThemeId(com.unity3d.player.R.style.loginDialog);
        // Must run before displayLogin, because loginAuth opens the page with whatever theme the
        // helper holds at that moment.
        mGenAuthnHelper.setAuthThemeConfig(themeConfigBuilder.build());
        displayLogin();
    }

    /**
     * 初始化SDK环境，获取SDK实例
     */
    public void initSDK(){

        // One listener serves every request; SDKRequestCode tells which call has finished.
        mListener = new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int SDKRequestCode, JSONObject jsonObject) {
                // 回调结果可能含有token，只记录结果码
                Log.d("unity","SDKRequestCode="+SDKRequestCode+" resultCode="+(jsonObject != null ? jsonObject.optString("resultCode") : null));
                // Pre-fetch result: 103000 leads straight into ShowLogin, which opens the login
                // window; any other code sends {"type":1} without opening a page.
                if (SDKRequestCode == CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE){
                    String resultCode = jsonObject.optString("resultCode");
                    if (resultCode.equals("103000")){
                        Log.d("unity","ShowLogin");
                        ShowLogin();
                    }
                    else{
                        JSONObject json = new JSONObject();
                        try
                        {
                            json.put("type",1);
                            MainActivity.app.callUnityFunc("PhoneLogin", json.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (SDKRequestCode == CMCC_SDK_REQUEST_LOGIN_AUTH_CODE) {

                    // A null response becomes an empty code, so it takes the failure branch below.
                    String resultCode = jsonObject != null ? jsonObject.optString("resultCode") : "";
                    // Any other result code closes the page and tells Unity type 1, so it can fall
                    // back.
                    if (jsonObject != null && resultCode.equals("103000")) {

                        JSONObject json = new JSONObject();
                        try {
                            // A 103000 result without a "token" key still closes the page, but
                            // sends {"type":1} instead of {"type":0,"token":"..."}.
                            if (jsonObject.has("token"))
                            {
                                // The token is kept in mAccessToken and sent to Unity in the same
                                // message.
                                mAccessToken = jsonObject.optString("token");
                                //关闭授权页
                                mGenAuthnHelper.quitAuthActivity();
                                json.put("type",0);
                                json.put("token",mAccessToken);
                            }
                            else {
                                //关闭授权页
                                mGenAuthnHelper.quitAuthActivity();
                                json.put("type",1);
                            }
                            MainActivity.app.callUnityFunc("PhoneLogin", json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    else {
                        mGenAuthnHelper.quitAuthActivity();
                        JSONObject json = new JSONObject();
                        try
                        {
                            json.put("type",1);
                            MainActivity.app.callUnityFunc("PhoneLogin", json.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        };

        GenAuthnHelper.setDebugMode(true);

        mGenAuthnHelper = GenAuthnHelper.getInstance(mContext.getApplicationContext());
        //授权页面拉起，回调返回值，页面拉起成功与失败
        mGenAuthnHelper.setPageInListener(new GenLoginPageInListener() {
            @Override
            public void onLoginPageInComplete(String resultCode, JSONObject jsonObject) {
                // Only code 200087 (page loaded) is logged; every other page-in code is ignored.
                if (resultCode.equals("200087")){
                    Log.d("initSDK","page in---------------");
                }
            }
        });

        // Supplies layout params for inflating empty_layout. The inflated view is not attached to
        // it, because attachToRoot is false.
        RelativeLayout contentLayout = new RelativeLayout(mContext);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Sizes below are written as px numbers and converted with MobileParmUtil.px2dp or px2sp,
        // so they scale with screen density. ShowLogin later overrides the vertical number and
        // button offsets.
        themeConfigBuilder = new GenAuthThemeConfig.Builder()
                /**
                 * 设置沉浸式状态栏
                 */
                .setStatusBar(0xff0086d0,false)
                /**
                 * 自定义布局
                 */
                .setAuthContentView(MainActivity.app.getLayoutInflater().inflate(com.unity3d.player.R.layout.empty_layout, contentLayout,false))
                /**
                 * 设置协议栏布局及标题栏标题大小
                 */
                .setClauseLayoutResID(com.unity3d.player.R.layout.title_layout,"returnId")
                .setNavTextSize(20)
                /**
                 * 设置标题栏标题颜色
                 */
                .setNavTextColor(0xff0085d0)
                /**
                 * 设置标题栏颜色
                 */
                .setNavColor(0xff0000ff)
                /**
                 * 自定义授权页面手机号显示位置，并设置字体大小，粗体
                 */
                .setNumberSize(MobileParmUtil.px2sp(mContext, 40), true)
                .setNumberColor(0xff456265)
                .setNumberOffsetX(MobileParmUtil.px2dp(mContext, 180))
                .setNumFieldOffsetY_B(MobileParmUtil.px2dp(mContext, 132))
                /**
                 * 设置登录按钮文字与图片、颜色、大小、粗体
                 */
                .setLogBtnTextColor(0xfff5fffa)
                .setLogBtnImgPath("umcsdk_login_btn_normal")
                .setLogBtnText(" ",0xfff5fffa,MobileParmUtil.px2sp(mContext, 32),false)
                .setLogBtnOffsetY_B(MobileParmUtil.px2dp(mContext, 220))
                .setLogBtnOffsetY(MobileParmUtil.px2dp(mContext, 220))
                .setLogBtnMargin(MobileParmUtil.px2dp(mContext, 100), MobileParmUtil.px2dp(mContext, 100))
                .setCheckTipText("")
                /**
                 * 授权页面点击返回按钮和物理返回键回调
                 */
                .setGenBackPressedListener(new GenBackPressedListener() {
                    // Only notifies Unity with type 3. Unlike closeWin, it does not call
                    // quitAuthActivity itself.
                    @Override
                    public void onBackPressed() {
                        JSONObject json = new JSONObject();
                        try
                        {
                            json.put("type",3);
                            MainActivity.app.callUnityFunc("PhoneLogin", json.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                })
                /**
                 * 授权页面点击登录回调
                 */
                .setLogBtnClickListener(new GenLoginClickListener() {
                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {
                        // A non-cancelable loading dialog covers the page while the SDK handles
                        // the tap. It is stored in alertDialog so onLoginClickComplete can dismiss
                        // it.
                        alertDialog = new AlertDialog.Builder(context).create();
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent key) {
                                // The key-up of any key dismisses the dialog and clears the field.
                                // Returning true for BACK consumes that key, so the page behind
                                // does not also act on it.
                                if (key.getAction() == KeyEvent.ACTION_UP) {
                                    dialog.dismiss();
                                    alertDialog = null;
                                }
                                return keyCode == KeyEvent.KEYCODE_BACK;
                            }
                        });
                        alertDialog.show();
                        // The content view is set after show(), once the dialog has been created,
                        // so loading_alert fills the dialog window.
                        alertDialog.setContentView(LayoutInflater.from(mContext).inflate(com.unity3d.player.R.layout.loading_alert, null));
                    }

                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                        // The null and isShowing checks cover the case where the key listener has
                        // already dismissed and cleared the dialog.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                            alertDialog = null;
                        }
                    }
                })
                /**
                 * 点击登录时的勾选框回调
                 */
                .setGenCheckBoxListener(new GenCheckBoxListener() {
                    @Override
                    public void onLoginClick(Context context, JSONObject jsonObject) {
                        if (isCheck){

                        }
                    }
                })
                /**
                 * 当协议框没有勾选时点击登录
                 */
                .setGenAuthLoginListener(new GenAuthLoginListener() {
                    // The privacy dialog asks the user; its confirm calls authLoginCallBack with
                    // true and login goes on.
                    @Override
                    public void onAuthLoginListener(Context context, AuthLoginCallBack authLoginCallBack) {
                        // 用户未勾选隐私协议
                        Toast.makeText(context, "请先阅读并同意服务条款", Toast.LENGTH_LONG).show();
                        // Login waits on the user's answer. Confirm resumes it, while cancel only
                        // closes the dialog and never calls authLoginCallBack.
                        showPrivacyAlertDialog(context, authLoginCallBack);
                    }
                })
                /**
                 *  勾选框点击回调，用于监听协议框状态切换
                 */
                .setGenCheckedChangeListener(new GenCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean checked) {
                        Log.d("是否勾选协议", "" + checked);
                        // isCheck mirrors the checkbox and starts false, matching
                        // setPrivacyState(false).
                        isCheck = checked;

                    }
                })
                /**
                 * 自定义勾选框勾选与未勾选的图片
                 */
                .setCheckedImgPath("umcsdk_check_image")
                .setUncheckedImgPath("umcsdk_uncheck_image")
                /**
                 *自定义勾选框图片
                 */
                .setCheckBoxImgPath("umcsdk_check_image", "umcsdk_uncheck_image", MobileParmUtil.px2dp(mContext, 20), MobileParmUtil.px2dp(mContext, 20))
                /**
                 * 设置协议默认未勾选及协议栏文字
                 */
                .setPrivacyState(false)
                .setPrivacyAlignment("我已阅读并同意$$运营商条款$$", "","","","", "", "", "", "")
                /**
                 * 设置协议字体大小、颜色、粗体、下划线
                 */
                .setPrivacyText(MobileParmUtil.px2sp(mContext, 20), 0xff70888b, 0xff70888b, false, true)
                /**
                 * 协议条款颜色与边距
                 */
                .setClauseColor(0xff506f72, 0xff506f72)
                .setPrivacyMargin(40, 30)
                /**
                 * 协议栏的纵向位置
                 */
                .setPrivacyOffsetY(MobileParmUtil.px2dp(mContext, 16))
                .setPrivacyOffsetY_B(MobileParmUtil.px2dp(mContext, 16))
                /**
                 * 协议文字位于checkbox 左边还是右边
                 */
                .setCheckBoxLocation(0)
                /**
                 * 授权页运营商协议语言
                 */
                .setAppLanguageType(0)
                .setBackButton(true)
                .setWebDomStorage(true)
                .setPrivacyAnimation("umcsdk_anim_shake")
                .setPrivacyBookSymbol(true);


        // Applies the base theme now; ShowLogin builds again from the same builder before the page
        // opens.
        mGenAuthnHelper.setAuthThemeConfig(themeConfigBuilder.build());

        mSDKVersion = "quick_login_android_5.9.6";


    }

    /**
     * Each permission request code runs the SDK call it stands for: 1000 runs getPhoneInfo, 2000
     * runs mobileAuth and 3000 runs loginAuth. The call is made whatever grantResults holds, and
     * phoneTimes is stamped even for an unknown code.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        SpUtils.putLong("phoneTimes",System.currentTimeMillis());
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_PHONE_STATE_PRE:
                mGenAuthnHelper.getPhoneInfo("YOUR_APP_ID", "YOUR_APP_KEY", mListener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE);

                break;
            case PERMISSIONS_REQUEST_READ_PHONE_STATE_IMPLICIT_LOGIN:
                mGenAuthnHelper.mobileAuth("YOUR_APP_ID", "YOUR_APP_KEY", mListener, CMCC_SDK_REQUEST_MOBILE_AUTH_CODE);

                break;
            case PERMISSIONS_REQUEST_READ_PHONE_STATE_DISPLAY_LOGIN:
                mGenAuthnHelper.loginAuth("YOUR_APP_ID", "YOUR_APP_KEY", mListener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE);

                break;
            default:
                break;
        }
    }

    boolean isCheck= false ;
    Handler mHandler;

    /**
     * Builds a centered confirm dialog in code. Only the confirm button passes true to
     * authLoginCallBack, and both buttons dismiss the dialog.
     */
    public void showPrivacyAlertDialog(Context context, final AuthLoginCallBack authLoginCallBack){
        Point size = MobileParmUtil.getRealSize(mContext);
        boolean isVertical = false;
        // Portrait means width is less than height, so a square screen counts as landscape.
        if (size.x < size.y) {
            isVertical = true;
        }
        // dip2px turns these dp sizes into pixels: 15 dp for side spacing and button padding, 23
        // dp for landscape side margins, and 30 dp and 38 dp for the message's bottom and top
        // margins.
        int defSpace = MobileParmUtil.dip2px(mContext, 15);
        int checkBoxSize = MobileParmUtil.dip2px(mContext, 23);
        int defSpaceheight = MobileParmUtil.dip2px(mContext, 30);
        int defSpaceheightLog = MobileParmUtil.dip2px(mContext, 38);
        privacyAlertDialog = new AlertDialog.Builder(context).create();
        privacyAlertDialog.setCancelable(false);
        privacyAlertDialog.setCanceledOnTouchOutside(false);
        privacyAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes BACK; with setCancelable(false), the dialog can close only through its
                // buttons.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        LinearLayout contentlayout = new LinearLayout(privacyAlertDialog.getContext());
        // Each array holds eight values. The body sets 23 on all eight, cancel only on its last
        // two and confirm only on its fifth and sixth, so the two buttons round different corners.
        float []cancelRadii = new float[]{0,0,0,0,0,0,23,23};
        float []confirmRadii = new float[]{0,0,0,0,23,23, 0, 0};
        contentlayout.setBackground(MobileParmUtil.createRectangleDrawable(0xffffffff,-1,0, new float[]{23,23,23,23,23,23,23,23}));
        contentlayout.setOrientation(LinearLayout.VERTICAL);
        contentlayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView msgTextView = new TextView(privacyAlertDialog.getContext());
        msgTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        msgTextView.setTextSize(15);
        msgTextView.setIncludeFontPadding(false);
        msgTextView.setTextColor(0xff0000FF);
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // On a 1080x2340 screen isVertical is true and the message gets 15 dp side margins; on
        // 2340x1080 it gets 23 dp.
        int defSpaceForm = isVertical ? defSpace : checkBoxSize;
        msgParams.setMargins(defSpaceForm, defSpaceheightLog, defSpaceForm, defSpaceheight);

        msgTextView.setText("同意授权？");

        // Lets link spans in the message be tapped, with a transparent highlight so a tap shows no
        // colored box.
        msgTextView.setMovementMethod(LinkMovementMethod.getInstance());
        msgTextView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        contentlayout.addView(msgTextView, msgParams);

        LinearLayout btnLayout = new LinearLayout(privacyAlertDialog.getContext());
        btnLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons use weight 1, so each takes half of the row.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        Button cancelBtn = new Button(privacyAlertDialog.getContext());
        cancelBtn.setText("取消");
        cancelBtn.setPadding(0, defSpace, 0, defSpace);
        cancelBtn.setTextColor(0xff3486d9);
        cancelBtn.setTextSize(16);
        cancelBtn.setBackground(MobileParmUtil.createRectangleDrawable(0xffffffff,0xffa6a6a6 ,1,cancelRadii));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; authLoginCallBack is not called, so this dialog does not
                // resume login.
                privacyAlertDialog.dismiss();
            }
        });

        Button confirmBtn = new Button(privacyAlertDialog.getContext());
        confirmBtn.setText("同意并继续");
        confirmBtn.setPadding(0, defSpace, 0, defSpace);
        confirmBtn.setTextColor(0xff3486d9);
        confirmBtn.setTextSize(16);
        confirmBtn.setBackground(MobileParmUtil.createRectangleDrawable(0xffffffff,0xffa6a6a6,1,confirmRadii));
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes the paused login with consent before the dialog closes.
                authLoginCallBack.onAuthLoginCallBack(true);
                privacyAlertDialog.dismiss();
            }
        });

        btnLayout.addView(cancelBtn, btnParams);
        btnLayout.addView(confirmBtn, btnParams);

        contentlayout.addView(btnLayout);
        privacyAlertDialog.show();
        // As with the loading dialog, the content is set after show().
        privacyAlertDialog.setContentView(contentlayout);
        Window window = privacyAlertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // Width is 75% of the real screen width, e.g. 1080 px gives 810 px; the height keeps
            // the window's own value.
            layoutParams.width = (int) (size.x * 0.75);
            privacyAlertDialog.getWindow().setAttributes(layoutParams);
        }
    }

}
