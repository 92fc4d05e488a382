package com.solsalio.trovexlab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** Test helper: the stand-in backend in-process, and waiting on the app's callbacks. */
public class Backend {
    public static StubServer server;

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = new StubServer(0, Paths.get("stubs/data"));
            System.setProperty("trovex.api", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The activity the given one started, opened as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Sends a JSON body straight to the stand-in, for setting up state a test does not exercise. */
    public static String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("trovex.api") + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
