/*
 * Robolectric tests of MainActivity's launch flow. They cover the agreement overlay and the
 * permission request that follows it, and the relaunch after that request is answered. They also
 * cover the permission request and one-time setup on a later launch, room ids taken from deep
 * links, and Unity messages dropped before a receiver name is set.
 */
package com.pelrovel.xiuzhencity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.torvilia.unityplugin.AsynchronousHttpClient;
import com.unity3d.player.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** First and later launch, the room deep link, Unity's receiver. */
public class LaunchTest extends GameTest {
    /**
     * One grant for each of the two LAUNCH_PERMISSIONS.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    @Test
    public void firstLaunchAgreementThenPermissionsThenRelaunch() {
        // start rather than launch, so the agreement is not yet accepted and no permission is
        // granted.
        start(new Intent(GameApplication.context, MainActivity.class));
        assertNotNull(activity.findViewById(R.id.ysxy_sure));
        // No permission is asked for while the agreement is showing.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // The link adds the full text, and the test expects its ysxy_sure_sub button to take that
        // view away again.
        activity.findViewById(R.id.ysxy_link).performClick();
        activity.findViewById(R.id.ysxy_sure_sub).performClick();
        assertNull(activity.findViewById(R.id.ysxy_sure_sub));

        // Agreeing must remove the summary, store isShowTool as false and request exactly the
        // launch permissions.
        activity.findViewById(R.id.ysxy_sure).performClick();
        assertNull(activity.findViewById(R.id.ysxy_sure));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isShowTool", true));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(LAUNCH_PERMISSIONS, request.requestedPermissions);

        // Earlier started activities are cleared, so the next one read is the relaunch.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        // Both permissions denied (-1 is PERMISSION_DENIED) must still relaunch MainActivity in a
        // fresh task, with NEW_TASK and CLEAR_TASK as its only flags.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        Intent relaunch = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.getFlags());
    }

    @Test
    public void laterLaunchAsksMissingPermissionsThenInitsUnityOnce() {
        agreed();
        // Static values left by earlier tests are cleared, so the checks below prove that this
        // launch set them.
        WXUtility.api = null;
        AsynchronousHttpClient.CONTEXT = null;
        start(new Intent(GameApplication.context, MainActivity.class));
        assertNull(activity.findViewById(R.id.ysxy_sure));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A later launch asks for the missing permissions with request code 2.
        assertEquals(2, request.requestCode);
        assertArrayEquals(LAUNCH_PERMISSIONS, request.requestedPermissions);

        // Once granted, the WeChat API and the HTTP client's context must be set, and the AppLog
        // tag must hold exactly one init line, showing that setup ran once.
        activity.onRequestPermissionsResult(2, LAUNCH_PERMISSIONS, GRANTED);
        assertNotNull(WXUtility.api);
        assertNotNull(AsynchronousHttpClient.CONTEXT);
        assertEquals(Collections.singletonList("init appId=YOUR_APPLOG_APP_ID channel=0"), log("AppLog"));
    }

    @Test
    public void roomIdComesFromASingleRoomidPair() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xiuzhencity://room?roomid=12")));
        // The room id is read both from the launching deep link and from one delivered later
        // through onNewIntent.
        assertEquals(12, activity.getRoomID());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("xiuzhencity://room?roomid=34")));
        assertEquals(34, activity.getRoomID());
        // A non-numeric value and a query with a second pair are both ignored, leaving the earlier
        // 34 in place.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("xiuzhencity://room?roomid=abc")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("xiuzhencity://room?roomid=5&x=2")));
        assertEquals(34, activity.getRoomID());
        // clearRoomID brings the id back to 0.
        activity.clearRoomID();
        assertEquals(0, activity.getRoomID());
    }

    @Test
    public void unityCallsBeforeTheReceiverIsNamedAreDropped() {
        launch();
        // The call made before setUnityGameObjectName must not reach the Unity log. The later one
        // is logged as receiver.method(argument).
        activity.callUnityFunc("OnEarly", "1");
        activity.setUnityGameObjectName("GameRoot");
        activity.callUnityFunc("OnLate", "2");
        assertEquals(Collections.singletonList("GameRoot.OnLate(2)"), unity());
    }
}
