package com.solsalio.trovexlab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Activity.SigninWithEmail;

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

    /** Waits for the next activity the app starts (the system's permission requests left out). */
    public static Intent started(Activity from) throws InterruptedException {
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            do {
                intent[0] = shadowOf(from).getNextStartedActivity();
            } while (intent[0] != null && intent[0].getComponent() == null);
            return intent[0] != null;
        });
        return intent[0];
    }

    /** The activity the given one starts, opened as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = started(from);
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static int accounts;

    /** Registers a new account straight on the stand-in and answers its mobile number. */
    public static String register(String name, String password) throws Exception {
        String mobile = String.valueOf(9100000000L + 1000 * ++accounts + (System.nanoTime() % 1000));
        post("registration", "{\"name\":\"" + name + "\",\"mobile\":\"" + mobile + "\",\"email\":\"a" + mobile
                + "@mail.example\",\"password\":\"" + password + "\",\"referral_code\":\"\"}");
        return mobile;
    }

    /** A new account whose login OTP is already confirmed, so that sign-in opens the Dashboard. */
    public static String confirmedAccount(String name, String password) throws Exception {
        String mobile = register(name, password);
        post("login", "{\"username\":\"1-" + mobile + "\",\"password\":\"" + password + "\"}");
        post("verify-login", "{\"username\":\"1-" + mobile + "\",\"otp\":\"" + server.otp(mobile) + "\"}");
        return mobile;
    }

    /** Signs in through the sign-in screen and answers the screen it opened. */
    public static Activity signIn(String mobile, String password) throws Exception {
        SigninWithEmail screen = Robolectric.buildActivity(SigninWithEmail.class).setup().get();
        type(screen, R.id.mobile, mobile);
        type(screen, R.id.password, password);
        click(screen, R.id.signInButtonDown);
        Intent intent = started(screen);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Signs a new confirmed account in and answers its Dashboard once the profile is shown. */
    public static Dashboard dashboard(String name) throws Exception {
        start();
        Dashboard dashboard = (Dashboard) signIn(confirmedAccount(name, "secret1"), "secret1");
        waitFor(() -> name.equals(text(dashboard, R.id.userFullName)));
        return dashboard;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sends a JSON body straight to the stand-in, for setting up state a test does not exercise. */
    public static String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("trovex.api") + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
