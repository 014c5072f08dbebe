/*
 * Checks MainActivity's Alipay and WeChat paths and the two Alipay result parsers. The WeChat
 * tests mark WeChat as installed or not, call the activity, and read in order what was sent to
 * WeChat. Answers go to fresh WXEntryActivity instances, which close the waiting dialog, message
 * Unity or show a toast. The thumbnail tests check that pictures are scaled to 180 pixels high and
 * that their JPEG stays under a byte cap.
 */
package com.pelrovel.xiuzhencity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelrovel.xiuzhencity.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Alipay, WeChat set-up, login, pay and share, and the answers' parsing. */
public class WeChatAndPayTest extends GameTest {

    @Test
    public void alipayAnswersUnpaidHere() throws InterruptedException {
        launch();
        // Alipay is not installed in this environment, so the pay request ends in a failure toast;
        // await polls because the toast appears later.
        assertFalse(activity.checkAliPayInstalled());
        activity.requestPay("app_id=1&biz_content={}&sign=x", "1");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAndAuthResultsAreParsed() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        // result is an &-joined list of key="value" pairs, from which AuthResult picks result_code
        // and auth_code.
        raw.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"A1\"");
        raw.put("memo", "ok");
        PayResult pay = new PayResult(raw);
        assertEquals("9000", pay.getResultStatus());
        assertEquals("ok", pay.getMemo());
        AuthResult auth = new AuthResult(raw, true);
        assertEquals("200", auth.getResultCode());
        assertEquals("A1", auth.getAuthCode());
        // With false as the second argument, the quotes around each value are kept.
        assertEquals("\"A1\"", new AuthResult(raw, false).getAuthCode());
        raw.remove("result");
        // Without a result entry the auth code is null, not empty.
        assertNull(new AuthResult(raw, true).getAuthCode());
    }

    @Test
    public void initShangHuStoresTheMerchantAndRegistersAgain() {
        launch();
        IWXAPI before = WXUtility.api;
        activity.InitShangHu("wx-merchant", "partner-9");
        assertEquals("wx-merchant", activity.wxAppId);
        assertEquals("partner-9", activity.wxPartner);
        // Registering again with the new app id replaces WXUtility.api with a new instance.
        assertNotSame(before, WXUtility.api);
    }

    @Test
    public void wechatLoginAnswerClosesTheWaitingDialogAndReachesUnity() {
        launch().setUnityGameObjectName("GameRoot");
        wechatInstalled(true);
        activity.requestWXLogin();
        idle();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // The login request sent to WeChat asks for scope snsapi_userinfo.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sentToWeChat.get(0)).scope);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "CODE7";
        // errCode is left at its default of 0, so this is a successful login answer.
        entry.onResp(resp);
        idle();
        assertFalse(waiting.isShowing());
        // Each answer finishes its WXEntryActivity, which is why every later answer uses a fresh
        // one.
        assertTrue(entry.isFinishing());
        assertEquals("GameRoot.OnWXCallBack({\"errorCode\":0,\"code\":\"CODE7\"})", unity().get(0));

        resp.errCode = -2;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // A failed answer carries only errorCode, with no code.
        assertEquals("GameRoot.OnWXCallBack({\"errorCode\":-2})", unity().get(1));

        PayResp paid = new PayResp();
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(paid);
        // A PayResp with errCode 0 shows the pay-success toast, and one with -1 the failure toast.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        paid.errCode = -1;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(paid);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatPayBuildsThePayRequestFromTheOrder() {
        launch();
        activity.InitShangHu("wx-merchant", "partner-9");
        wechatInstalled(true);
        activity.requestPay("{\"prepayid\":\"wx01\",\"noncestr\":\"n\",\"timestamp\":\"1700000000\","
                + "\"package\":\"Sign=WXPay\",\"sign\":\"S\"}", "2");
        // An order with only prepayid sends nothing, and neither does type 3 with an empty order,
        // which leaves one request.
        activity.requestPay("{\"prepayid\":\"wx02\"}", "2");
        activity.requestPay("{}", "3");
        assertEquals(1, sentToWeChat.size());
        PayReq req = (PayReq) sentToWeChat.get(0);
        // appId and partnerId come from InitShangHu; the other fields come from the order JSON.
        assertEquals("wx-merchant", req.appId);
        assertEquals("partner-9", req.partnerId);
        assertEquals("wx01", req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertTrue(req.checkArgs());
    }

    @Test
    public void shareWebPageAndPictureSendCappedThumbnailsAndMultiPicNeedsWeChat() throws Exception {
        launch();
        wechatInstalled(true);
        activity.ShareWebPage("https://example.com/invite", "修真城", "来一起修仙", "", true);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sentToWeChat.get(0);
        // The last argument, true, selects the Timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.checkArgs());
        // The web-page thumbnail stays within 30 KB.
        assertTrue(req.message.thumbData.length <= 30 * 1024);

        // Random opaque pixels barely compress, so the 20 KB cap is exercised on data that does
        // not shrink by itself.
        int[] noise = new Random(7).ints(150 * 150).map(c -> c | 0xff000000).toArray();
        File shot = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(noise, 150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.SharePictrue(shot.getPath(), false, 150, 150, 20);
        byte[] thumb = ((SendMessageToWX.Req) sentToWeChat.get(1)).message.thumbData;
        // Integer division lets the thumbnail reach 20 KB plus up to 1023 bytes; its width stays
        // at 150.
        assertTrue(thumb.length / 1024 <= 20);
        assertEquals(150, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());

        wechatInstalled(false);
        // Without WeChat installed, the multi-picture share stops at a toast.
        activity.ShareMutilPic(0, "", "a", "", "", "", "", "");
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thumbnailsAreScaledTo180PxHighAndCappedInSize() {
        Bitmap tall = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        byte[] jpeg = MainActivity.bmpToByteArray(tall, 30);
        Bitmap thumb = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(180, thumb.getHeight());
        // 1080 × 180 / 1920 = 101.25, truncated to a width of 101 at a height of 180.
        assertEquals(101, thumb.getWidth());
        assertTrue(jpeg.length <= 30 * 1024);
        byte[] small = MainActivity.bmpToByteArray(Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888), 30);
        // A 90×60 picture, already under 180 pixels high, is not enlarged.
        assertEquals(90, BitmapFactory.decodeByteArray(small, 0, small.length).getWidth());
    }
}
