// Stand-in for the internal K3.f_2 (obfuscated): the Firebase remote-config cache over its storage file (c = cached read task, b() = read, a() = wait for a read).
package K3;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import r2.p_2;
import tasks.CompletionEntry;

/**
 * Reads a JSON file from the app's files directory on one shared background thread into a
 * container of configs, rollout metadata and template version, and caches the read task. b()
 * reuses that task unless it has finished unsuccessfully, and a() blocks up to five seconds for a
 * task's result.
 */
public class f_2 {
    public static final long READ_TIMEOUT_SECONDS = 5L;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public Context context;
    public String fileName;
    public p_2 c;

    /** The task reading the storage file (null result when there is no file); a failed read is tried again. */
    public synchronized p_2 b() {
        if (c == null || (c.j() && !c.isSuccessful())) {
            final p_2 task = new p_2();
            EXECUTOR.execute(() -> {
                try {
                    task.setResult(read());
                } catch (Exception e) {
                    task.setException(e);
                }
            });
            c = task;
        }
        return c;
    }

    private h_2 read() throws Exception {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        }
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        JSONArray rollouts = json.optJSONArray("rollout_metadata");
        return new h_2(json.optJSONObject("configs") != null ? json.optJSONObject("configs") : new JSONObject(),
                rollouts != null ? rollouts : new JSONArray(), json.optLong("template_version", 0L));
    }

    /** Waits for the task and returns its result. */
    public static Object a(p_2 task) throws InterruptedException, ExecutionException, TimeoutException {
        CountDownLatch done = new CountDownLatch(1);
        synchronized (task) {
            task.listeners.add(new CompletionEntry(Runnable::run, t -> done.countDown()));
        }
        task.flushListeners();
        if (!done.await(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw new TimeoutException("Task await timed out.");
        }
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
