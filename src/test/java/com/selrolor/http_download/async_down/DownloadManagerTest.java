/*
 * Runs the DownloadManager singleton against an in-process HttpServer that serves 300000 seeded
 * random bytes. It checks a full download, a pause and resume that continues with a Range request
 * from the half already on disk, and an error status for an unknown path. The handler records
 * every Range header, so the test can see where a resumed request starts. When hold is set, a
 * request from offset 0 sends half the data and then blocks. Listener callbacks are appended to
 * events, and waitFor polls that list while idling the main Looper so posted callbacks can run.
 */
package com.selrolor.http_download.async_down;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selmero.library.dmanager.download.TaskEntity;
import com.selmero.library.dmanager.download.TaskEntityDao;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Downloads from a local server that honours Range and can hold a response half-way. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Filled with Random(1) in setUp, so every run serves the same 300000 bytes.
     */
    private final byte[] data = new byte[300000];
    /**
     * Holds the Range header of each request in arrival order; a CopyOnWriteArrayList because the
     * server's pool threads add to it while the test thread reads it.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test thread sets and counts it down while server threads read it; null
     * means each response is sent in one go.
     */
    private volatile CountDownLatch hold;
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        new Random(1).nextBytes(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String range = exchange.getRequestHeaders().getFirst("Range");
                ranges.add(range);
                // Assumes every request carries a header of the form "bytes=N-": substring(6)
                // skips "bytes=" and the trailing "-" is dropped, so "bytes=150000-" gives 150000.
                int start = Integer.parseInt(range.substring(6, range.length() - 1));
                if (start > 0) {
                    exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
                }
                // The content length is what remains from start: 300000 for a fresh request, or
                // 150000 for a resume from the midpoint; only a resume gets 206 and a
                // Content-Range header.
                exchange.sendResponseHeaders(start > 0 ? 206 : 200, data.length - start);
                OutputStream out = exchange.getResponseBody();
                try {
                    // Only a request from 0 is held, so the resumed request is answered at once
                    // even while the latch is still up.
                    if (hold != null && start == 0) {
                        out.write(data, 0, data.length / 2);
                        out.flush();
                        // Waits up to 10 s for the test to count down, then writes the rest from
                        // the midpoint, so the declared length still matches if the client keeps
                        // reading.
                        hold.await(10, TimeUnit.SECONDS);
                        start = data.length / 2;
                    }
                    out.write(data, start, data.length - start);
                    out.close();
                } catch (IOException | InterruptedException e) {
                    // A write to a client that has gone away, or an interrupted wait, just closes
                    // the exchange.
                    exchange.close();
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        DownloadManager.getInstance().init(RuntimeEnvironment.getApplication(), 3);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadEndsFinishedWithTheBytesOnDisk() throws Exception {
        String url = base + "/file.bin";
        DownloadTask task = add(url);
        waitFor(task, 8, "finish");

        TaskEntity entity = task.getTaskEntity();
        // add passes filePath(""), yet the stored path ends with "/", so the file is read back
        // from that directory path joined with the file name.
        assertTrue(entity.getFilePath().endsWith("/"));
        assertArrayEquals(data, Files.readAllBytes(new File(entity.getFilePath(), entity.getFileName()).toPath()));
        assertEquals(data.length, entity.getTotalSize());
        // The database row is keyed by the string form of url.hashCode(), the same id isFinishTask
        // is asked about below.
        TaskEntity stored = DownloadManager.getInstance().getDaoSession().getTaskEntityDao().queryBuilder()
                .where(TaskEntityDao.Properties.TaskId.eq(String.valueOf(url.hashCode()))).unique();
        assertEquals(8, stored.getTaskStatus());
        assertTrue(DownloadManager.getInstance().isFinishTask(String.valueOf(url.hashCode())));
    }

    @Test
    public void resumeContinuesFromTheBytesAlreadyOnDisk() throws Exception {
        hold = new CountDownLatch(1);
        DownloadTask task = add(base + "/file.bin");
        long deadline = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s until 150000 bytes are counted, which is exactly what the held
        // server sends before it blocks.
        while (task.getTaskEntity().getCompletedSize() < data.length / 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // Pausing before the latch is released means the first response cannot complete, so status
        // 5 and a file of exactly 150000 bytes are expected.
        DownloadManager.getInstance().pauseTask(task);
        hold.countDown();
        assertEquals(5, task.getTaskEntity().getTaskStatus());
        File file = new File(task.getTaskEntity().getFilePath(), task.getTaskEntity().getFileName());
        assertEquals(data.length / 2, file.length());

        DownloadManager.getInstance().resumeTask(task);
        waitFor(task, 8, "finish");
        // The last recorded request must start at the midpoint, i.e. "bytes=150000-".
        assertEquals("bytes=" + data.length / 2 + "-", ranges.get(ranges.size() - 1));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failingUrlEndsInRequestError() throws Exception {
        DownloadTask task = add(base + "/missing.bin");
        // No context is registered for this path, so HttpServer answers 404, and the task is
        // expected to end with status 6 and the event "error 6".
        waitFor(task, 6, "error 6");
    }

    private DownloadTask add(String url) {
        // Each callback appends its own name to the shared events list, and onError adds its code,
        // which is the string waitFor compares against.
        DownloadTask task = new DownloadTask(new TaskEntity.Builder().url(url).filePath("").build());
        task.setListener(new DownloadTaskListener() {
            public void onStart(DownloadTask t) { events.add("start"); }
            public void onQueue(DownloadTask t) { events.add("queue"); }
            public void onPause(DownloadTask t) { events.add("pause"); }
            public void onConnecting(DownloadTask t) { events.add("connecting"); }
            public void onCancel(DownloadTask t) { events.add("cancel"); }
            public void onFinish(DownloadTask t) { events.add("finish"); }
            public void onError(DownloadTask t, int errorCode) { events.add("error " + errorCode); }
        });
        DownloadManager.getInstance().addTask(task);
        return task;
    }

    /** Waits until the task has the status and its listener has last heard that event, which comes after the store. */
    private void waitFor(DownloadTask task, int status, String event) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 s until the last event equals the expected one, idling
        // the main Looper each round; on timeout the asserts below report the actual state.
        while ((events.isEmpty() || !event.equals(events.get(events.size() - 1))) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(status, task.getTaskEntity().getTaskStatus());
        assertEquals(event, events.get(events.size() - 1));
    }
}
