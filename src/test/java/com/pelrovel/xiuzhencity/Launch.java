/*
 * Drives MainActivity from a text script. run reads each line, drops anything after '#', echoes
 * the line, and hands the first word and the rest to step. step either performs a built-in action
 * (launch, taps, dialog buttons, permission answers, activity results, network calls, waits) or
 * calls the MainActivity method of that name by reflection. After each step the main looper is
 * idled, and report prints each new toast, dialog, started activity or overlay once. The fields
 * carry state between lines: the current controller and activity, the last started intent for
 * follow, and the pending permission request for grant or deny.
 */
package com.pelrovel.xiuzhencity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.torvilia.unityplugin.AsynchronousHttpClient;
import com.torvilia.unityplugin.OaidHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The start: Android launches the game's Java side here (Robolectric is Android's host), and this class
 * plays Unity's part and the user's taps from the calls file named by -Dcalls, printing what comes back.
 * It asserts nothing; it is not a test. Steps are listed in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private final Application app = (Application) GameApplication.context;
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    /**
     * The latest started intent that is not a permission request; the follow verb replays it.
     */
    private Intent lastStarted;
    /**
     * The pending permission-request intent, kept until a grant or deny line answers it.
     */
    private Intent permissionRequest;
    /**
     * The dialog report printed last, so each newest dialog is printed only once.
     */
    private Object lastDialog;
    /**
     * Dialogs seen showing, so report can announce the moment one of them closes.
     */
    private final Set<Dialog> openDialogs = new HashSet<>();
    /**
     * The toast count already reported; a higher count from ShadowToast means a new toast.
     */
    private int toasts;
    /**
     * Every content child already seen, so each overlay is announced only once, even if the same
     * view is removed and added again.
     */
    private final Set<View> overlays = new HashSet<>();

    @Test
    public void run() throws Exception {
        // Sends the captured Android log to standard output, so the game's own log lines appear
        // between the step echoes.
        ShadowLog.stream = System.out;
        // The script path comes from -Dcalls and defaults to examples/first-launch.txt.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/first-launch.txt")))) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("\n> " + line);
            // A limit of 2 splits only at the first run of whitespace, so rest keeps its inner
            // spaces for verbs that parse it themselves.
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            // Any verb other than launch, used before a first launch, gets a plain launch intent
            // first, so a script may begin with a call.
            if (controller == null && !words[0].equals("launch")) {
                start(new Intent(app, MainActivity.class));
            }
            step(words[0], rest);
            // Idling before report lets runnables posted during the step finish, so report sees
            // everything the step caused.
            idle();
            report();
        }
    }

    private void step(String verb, String rest) throws Exception {
        // An empty rest yields no arguments rather than one empty string, which is what "".split
        // would give.
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        switch (verb) {
            case "launch":
                Intent launch = new Intent(app, MainActivity.class);
                // A non-empty rest becomes a VIEW intent carrying that URI, as a deep link would
                // open the game.
                if (!rest.isEmpty()) {
                    launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(rest));
                }
                start(launch);
                break;
            case "follow":
                // Needs an activity started by an earlier step, since only report sets
                // lastStarted.
                start(lastStarted);
                break;
            case "newintent":
                // Delivers the URI to the running activity through onNewIntent, as a second deep
                // link would.
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)));
                break;
            case "click":
                click(rest);
                break;
            // Presses the latest dialog's positive button for the word "positive" and its negative
            // button for any other word. The latest dialog is cast to AlertDialog.
            case "dialog":
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(
                        rest.equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                break;
            case "page":
                GenAuthnHelper helper = GenAuthnHelper.getInstance(app);
                // "back" presses back on the login page; any other word presses its login button
                // with the current activity.
                if (rest.equals("back")) helper.pressBack(); else helper.pressLogin(activity);
                break;
            case "grant":
            case "deny":
                if (permissionRequest == null) {
                    System.out.println("no permission request to answer");
                    break;
                }
                // Answered as the system does, through the activity's result, so the activity takes its next request.
                String[] names = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                // Every requested permission gets the same answer.
                int[] results = new int[names.length];
                Arrays.fill(results, verb.equals("grant") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                // On grant, the app's permission state is updated too, so later permission checks
                // agree with the result delivered below.
                if (verb.equals("grant")) shadowOf(app).grantPermissions(names);
                shadowOf(activity).receiveResult(permissionRequest, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                // Cleared so that a second answer without a new request prints the notice instead
                // of answering twice.
                permissionRequest = null;
                break;
            case "result":
                // The arguments are a request code, "ok" or any other word for cancelled, and an
                // optional file path sent as the data. "result 7 ok /tmp/a.jpg" passes 7,
                // RESULT_OK and a file URI for that path.
                Intent data = args.length > 2 ? new Intent().setData(Uri.fromFile(new File(args[2]))) : null;
                // onActivityResult is protected, so it is reached through reflection with access
                // opened.
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(activity, Integer.parseInt(args[0]),
                        args[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                break;
            case "baseurl":
                // Stores the base URL in the client's static field for the download and upload
                // lines that follow.
                AsynchronousHttpClient.BASE_URL = rest;
                break;
            case "download":
                Printer download = new Printer();
                AsynchronousHttpClient.downloadFile(args[0], !args[0].contains("://"), args[1], true, args[2], download);
                // Blocks, idling the main looper, until the Printer sees success or failure or its
                // time runs out.
                download.await();
                break;
            case "upload":
                Printer upload = new Printer();
                // Sends the file under its own name, found by taking the last part of the given
                // path.
                AsynchronousHttpClient.upload(args[0], new File(args[1]).getName(), !args[0].contains("://"),
                        new FileInputStream(args[1]), upload);
                upload.await();
                break;
            case "oaid":
                // Prints whatever ids the helper hands to its callback.
                new OaidHelper(ids -> System.out.println("oaid ids: " + ids)).getDeviceIds(activity);
                break;
            case "wait":
                // "wait N" idles the main looper for N milliseconds of real time, letting threads
                // and sockets answer.
                for (long end = System.currentTimeMillis() + Long.parseLong(rest); System.currentTimeMillis() < end; ) {
                    idle();
                    Thread.sleep(20);
                }
                break;
            default:
                // The line is trimmed, so a last empty argument ends in " |".
                call(verb, rest.isEmpty() ? new String[0] : rest.split(" ?\\|(?: |$)", -1));
        }
    }

    private void start(Intent intent) {
        // A CLEAR_TASK intent, like the relaunch LaunchTest checks for, first takes the current
        // activity through pause, stop and destroy. Other intents leave it alive underneath the
        // new one.
        if (controller != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            controller.pause().stop().destroy();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(type, intent).setup();
            activity = controller.get();
        } catch (ClassNotFoundException e) {
            // An activity not on this classpath is reported, and the current controller and
            // activity are kept.
            System.out.println("no such activity here: " + intent.getComponent());
        }
    }

    /** Calls the public MainActivity method of that name and argument count. */
    private void call(String name, String[] args) throws Exception {
        // getMethods includes inherited public methods. The first one with the right name and
        // count is used, and overloads with the same count come in no set order.
        for (Method m : MainActivity.class.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(name) || types.length != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> t = types[i];
                // Only int, long, float and boolean are converted, and every other parameter gets
                // the raw string. Boolean.valueOf gives true only for "true" in any case, so "yes"
                // passes false.
                values[i] = t == int.class ? Integer.valueOf(args[i]) : t == long.class ? Long.valueOf(args[i])
                        : t == float.class ? Float.valueOf(args[i]) : t == boolean.class ? Boolean.valueOf(args[i]) : args[i];
            }
            try {
                // Static methods are invoked with no receiver.
                Object value = m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : activity, values);
                // A Bitmap is printed as its width and height instead of its toString.
                if (value instanceof Bitmap) {
                    System.out.println(name + " returned " + ((Bitmap) value).getWidth() + "x" + ((Bitmap) value).getHeight());
                } else if (m.getReturnType() != void.class) {
                    System.out.println(name + " returned " + value);
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                // An exception thrown inside the called method is printed rather than rethrown, so
                // the script goes on to its next line.
                System.out.println(name + " threw " + e.getCause());
            }
            return;
        }
        // Reached only when no public method matched both the name and the argument count.
        System.out.println("MainActivity has no public " + name + " with " + args.length + " arguments");
    }

    /** A tap on the view with that id name, or with that text, in the dialog shown last or the activity. */
    private void click(String target) throws Exception {
        if (target.equals("btnOther") || target.equals("btnClose")) {
            // The login SDK's page holds these; the stand-in draws no page, so inflate its content as it would.
            View page = activity.getLayoutInflater().inflate(com.unity3d.player.R.layout.empty_layout, null);
            // The id is resolved by reading the R.id field named by the target through reflection,
            // and the view with that id in the inflated page is tapped.
            page.findViewById(com.unity3d.player.R.id.class.getField(target).getInt(null)).performClick();
            return;
        }
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog still showing is searched before the activity, so its button wins over an
        // activity view with the same name or text.
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View view = find(root, target);
            if (view != null) {
                view.performClick();
                return;
            }
        }
        System.out.println("nothing to tap: " + target);
    }

    private View find(View view, String target) {
        // A view matches by its resource entry name or by its exact text. Ids of 0 or below are
        // skipped, so views without an id never match by name.
        if (view.getId() > 0 && target.equals(entryName(view))
                || view instanceof TextView && ((TextView) view).getText().toString().equals(target)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first in child order, and the first match ends it.
                View found = find(((ViewGroup) view).getChildAt(i), target);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String entryName(View view) {
        try {
            // A lookup failure, such as for an id that is not in the app's resources, counts as
            // having no name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Prints, once each, the new toast, dialog, closed dialog, started activity and views over the game. */
    private void report() {
        // Only the latest toast text is printed, so two toasts from one step appear as a single
        // line with the second text.
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Compared by identity, so a dialog is printed the first time it becomes the latest, and
        // not again while it stays the latest.
        if (dialog != null && dialog != lastDialog) {
            lastDialog = dialog;
            System.out.println("  dialog" + (dialog.isShowing() ? "" : " (closed)") + ": " + texts(dialog.getWindow().getDecorView()));
        }
        // Tracking every shown dialog catches one closing even after a newer dialog has become the
        // latest.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                openDialogs.add(shown);
            } else if (openDialogs.remove(shown)) {
                System.out.println("  dialog closed: " + texts(shown.getWindow().getDecorView()));
            }
        }
        // getNextStartedActivity takes one intent per call. When a step starts several activities,
        // the rest are reported after later steps.
        Intent started = shadowOf(app).getNextStartedActivity();
        // Permission requests arrive as started activities with this action. They are kept for
        // grant or deny rather than for follow.
        if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
            permissionRequest = started;
            System.out.println("  permission request: "
                    + Arrays.toString(started.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        } else if (started != null) {
            lastStarted = started;
            System.out.println("  started: " + started);
        }
        if (activity != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            for (int i = 0; content != null && i < content.getChildCount(); i++) {
                View view = content.getChildAt(i);
                // add returns false for a view already seen. The UnityPlayer view is the game
                // itself, so it is recorded but never printed.
                if (overlays.add(view) && !(view instanceof com.unity3d.player.UnityPlayer)) {
                    System.out.println("  shown over the game: " + texts(view));
                }
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible contributes no text, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty TextViews are skipped, so only visible labels are listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void idle() {
        // Runs the main looper's tasks that are already due. Tasks scheduled later wait for a wait
        // line or a Printer's await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints each callback of a download or upload. */
    private static class Printer extends AsynchronousHttpClient.ProgressHandler {
        /**
         * volatile, so a write from a callback running on another thread is seen by await's loop.
         */
        private volatile boolean done;

        void await() throws InterruptedException {
            // Up to 1500 rounds of 20 ms, which is the 30 seconds the message below names.
            for (int i = 0; i < 1500 && !done; i++) {
                idle();
                Thread.sleep(20);
            }
            // Prints a notice instead of failing, and run then continues with the next line.
            if (!done) System.out.println("  no answer in 30 s");
        }

        public void onStart() { System.out.println("  onStart"); }
        public void onFinish() { System.out.println("  onFinish"); }
        public void onRetry() { System.out.println("  onRetry"); }
        public void onProgress(long sent, long total) { System.out.println("  onProgress " + sent + "/" + total); }

        public void onSuccess(int status, File file, String response) {
            System.out.println("  onSuccess " + status + " " + file + " " + response);
            done = true;
        }

        public void onFailure(int status, String error) {
            System.out.println("  onFailure " + status + " " + error);
            done = true;
        }
    }
}
