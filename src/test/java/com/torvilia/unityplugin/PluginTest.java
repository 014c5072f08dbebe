/*
 * Runs AsynchronousHttpClient against a local HttpServer and checks OaidHelper's answer when the
 * certificate check refuses. serve() binds a free port, points BASE_URL at it and records each
 * request's Range header, so tests can tell whether a download resumed. stop() shuts the server
 * down after every test. Downloads and uploads report through Recorder, and each test waits with
 * await until Recorder.result is set.
 */
package com.torvilia.unityplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.pelrovel.xiuzhencity.GameTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The plug-in's HTTP client against a server on this machine, and the device ids. */
public class PluginTest extends GameTest {
    /**
     * 100,000 bytes whose values follow their position, so any byte placed at a wrong offset fails
     * the comparison.
     */
    private static final byte[] CONTENT = new byte[100_000];
    private HttpServer server;
    /**
     * The Range header of each request in arrival order, recorded as "null" when there was none.
     */
    private final List<String> ranges = new ArrayList<>();
    /**
     * Set on the server's thread during an upload. It is read as ISO-8859-1 so each byte maps to
     * one char.
     */
    private String uploaded = "";

    static {
        for (int i = 0; i < CONTENT.length; i++) CONTENT[i] = (byte) (i * 31);
    }

    /**
     * Serves CONTENT at /pack.bin (honouring a Range) and /whole.bin (ignoring it), a 404 page elsewhere,
     * and takes uploads at /upload.
     */
    private void serve() throws Exception {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            if (exchange.getRequestURI().getPath().equals("/upload")) {
                try (InputStream in = exchange.getRequestBody()) {
                    uploaded = new String(in.readAllBytes(), "ISO-8859-1");
                }
                byte[] body = "stored".getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else if (exchange.getRequestURI().getPath().matches("/(pack|whole).bin")) {
                boolean whole = range == null || exchange.getRequestURI().getPath().equals("/whole.bin");
                // For bytes=40000- only the digits are kept, giving from = 40000 and a 206 answer
                // with the last 60,000 bytes.
                int from = whole ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
                exchange.sendResponseHeaders(whole ? 200 : 206, CONTENT.length - from);
                exchange.getResponseBody().write(CONTENT, from, CONTENT.length - from);
            } else {
                // A 404 with a 9-byte body, so a failed download still brings bytes that must not
                // be kept.
                exchange.sendResponseHeaders(404, 9);
                exchange.getResponseBody().write("not found".getBytes());
            }
            exchange.close();
        });
        server.start();
        AsynchronousHttpClient.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void downloadResumesAPartialFileAndReportsProgress() throws Exception {
        launch().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N; // as Android 7+ runs it
        serve();
        Recorder whole = download("pack.bin", "whole.bin");
        assertEquals("success 200", whole.result);
        assertArrayEquals(CONTENT, Files.readAllBytes(whole.file.toPath()));

        File dir = whole.file.getParentFile();
        // A file named after the target plus "tmp", in the same folder, holds a partial download:
        // here, the first 40,000 bytes.
        Files.write(new File(dir, "part.bintmp").toPath(), Arrays.copyOf(CONTENT, 40_000));
        Recorder resumed = download("pack.bin", "part.bin");
        assertEquals("success 206", resumed.result);
        assertEquals("bytes=40000-", ranges.get(1));
        assertArrayEquals(CONTENT, Files.readAllBytes(resumed.file.toPath()));
        // Progress counts the bytes already on disk, so the first report is at least 40,000.
        assertTrue(resumed.progress.get(0)[0] >= 40_000);
        assertArrayEquals(new long[]{100_000, 100_000}, resumed.progress.get(resumed.progress.size() - 1));

        // A finished file is not fetched again: the download succeeds with status 0 and makes no
        // new request.
        assertEquals("success 0", download("pack.bin", "part.bin").result);
        assertEquals(2, ranges.size());

        // A server that ignores the Range sends the whole file again: it replaces the partial one.
        Files.write(new File(dir, "again.bintmp").toPath(), Arrays.copyOf(CONTENT, 40_000));
        Recorder again = download("whole.bin", "again.bin");
        assertEquals("bytes=40000-", ranges.get(2));
        assertArrayEquals(CONTENT, Files.readAllBytes(again.file.toPath()));
        assertArrayEquals(new long[]{100_000, 100_000}, again.progress.get(again.progress.size() - 1));

        // An error page is not kept as the start of the file.
        assertEquals("failure 404", download("missing.bin", "late.bin").result);
        assertArrayEquals(CONTENT, Files.readAllBytes(download("pack.bin", "late.bin").file.toPath()));
        // late.bin was requested with no Range, so nothing from the 404 body was left behind as a
        // partial file.
        assertEquals("null", ranges.get(4));
    }

    /**
     * Downloads path into the named file and blocks until the Recorder has a result.
     */
    private Recorder download(String path, String name) throws InterruptedException {
        Recorder recorder = new Recorder();
        AsynchronousHttpClient.downloadFile(path, true, "game", true, name, recorder);
        await(() -> recorder.result != null);
        return recorder;
    }

    @Test
    public void uploadPostsTheBytesAsMultipartAndHandsBackTheAnswer() throws Exception {
        launch();
        serve();
        Recorder recorder = new Recorder();
        AsynchronousHttpClient.upload("upload", "save.dat", true, "SAVE-DATA".getBytes(), recorder);
        await(() -> recorder.result != null);
        assertEquals("success 200 stored", recorder.result + " " + recorder.response);
        // The body is sent as multipart, with a part named file that carries the given file name.
        assertTrue(uploaded.contains("name=\"file\"; filename=\"save.dat\""));
        assertTrue(uploaded.contains("SAVE-DATA"));
    }

    @Test
    public void deviceIdsAreAnsweredWhenTheCertificateCheckRefuses() {
        launch();
        List<String> ids = new ArrayList<>();
        // With MdidSdkHelper.InitCert returning false, OaidHelper still answers once, with support
        // false, and logs the failure.
        new OaidHelper(ids::add).getDeviceIds(activity);
        assertEquals(Arrays.asList("{\"support\":\"false\"}"), ids);
        assertTrue(log(OaidHelper.TAG).contains("getDeviceIds: cert init failed"));
    }

    private static class Recorder extends AsynchronousHttpClient.ProgressHandler {
        /**
         * Volatile because the client's thread sets it and the test thread polls it. file and
         * response are written before it, so they are visible once it is set.
         */
        volatile String result;
        String response;
        File file;
        final List<long[]> progress = new ArrayList<>();

        public void onStart() {}
        public void onFinish() {}
        public void onRetry() {}
        public void onProgress(long sent, long total) { progress.add(new long[]{sent, total}); }

        public void onSuccess(int status, File file, String response) {
            this.file = file;
            this.response = response;
            result = "success " + status;
        }

        public void onFailure(int status, String error) {
            result = "failure " + status;
        }
    }
}
