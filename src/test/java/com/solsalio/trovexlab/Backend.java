package com.solsalio.trovexlab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Activity.SigninWithEmail;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** Test helper: the stand-in backend in-process, and waiting on the app's callbacks. */
public class Backend {
    public static StubServer server;

    /**
     * One server per JVM, shared by every test. Port 0 lets the system pick a free port, and the
     * property is set only on the first call.
     */
    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = new StubServer(0, Paths.get("stubs/data"));
            System.setProperty("trovex.api", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /**
     * Lets the calls a test left in flight answer while its screens still stand: in a later test,
     * whose main looper was reset, they would dismiss dialogs that looper no longer knows.
     */
    public static void settle() throws InterruptedException {
        // Gives about 250 ms of real time for background calls to finish, idling the main looper
        // after each pause so their callbacks run.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Makes the stand-in answer every path that starts with the given one with this code and JSON,
     * as a failing or other server would, until the returned handle is closed. Toasts shown before
     * are forgotten, so that a wait sees the answer's own.
     */
    public static AutoCloseable answer(String path, int code, String json) throws Exception {
        ShadowToast.reset();
        // Reads StubServer's declared field "http" by name. Renaming that field fails here at run
        // time with NoSuchFieldException.
        Field field = StubServer.class.getDeclaredField("http");
        field.setAccessible(true);
        HttpServer http = (HttpServer) field.get(start());
        // HttpServer picks the longest matching context, so this one wins over the server's own
        // handlers for the path. Creating a context for a path that already has one throws, so
        // close a handle before answering the same path again.
        http.createContext("/" + path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length is in UTF-8 bytes, not characters.
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Closing removes the context, so the server's usual handler answers the path again.
        return () -> http.removeContext("/" + path);
    }

    /** A server error that says why in its body. */
    public static AutoCloseable failing(String path) throws Exception {
        return answer(path, 503, "{\"status\":\"error\",\"message\":\"Server busy\"}");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms looper time plus 20 ms of real sleep. The condition is checked
        // right after idling, so one that already holds returns after a single round.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the next activity the app starts (the system's permission requests left out). */
    public static Intent started(Activity from) throws InterruptedException {
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            // Intents with no component, such as the system's permission requests, are taken off
            // the queue and dropped. The loop stops at the first explicit intent or when the queue
            // is empty.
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
        // Compares exact class names, so a subclass of the expected screen does not match.
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static int accounts;

    /** Registers a new account straight on the stand-in and answers its mobile number. */
    public static String register(String name, String password) throws Exception {
        // With accounts at 1 and a nanoTime remainder of 345, this gives 9100000000 + 1000 + 345 =
        // 9100001345.
        String mobile = String.valueOf(9100000000L + 1000 * ++accounts + (System.nanoTime() % 1000));
        post("registration", "{\"name\":\"" + name + "\",\"mobile\":\"" + mobile + "\",\"email\":\"a" + mobile
                + "@mail.example\",\"password\":\"" + password + "\",\"referral_code\":\"\"}");
        return mobile;
    }

    /** A new account whose login OTP is already confirmed, so that sign-in opens the Dashboard. */
    public static String confirmedAccount(String name, String password) throws Exception {
        String mobile = register(name, password);
        // login must come before verify-login. The OTP is read from the server only after it.
        post("login", "{\"username\":\"1-" + mobile + "\",\"password\":\"" + password + "\"}");
        // Uses server directly, so start() must already have run, or this throws
        // NullPointerException.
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
        // Opens whichever screen sign-in started, so the caller must cast to the one it expects.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Signs a new confirmed account in and answers its Dashboard once the profile is shown. */
    public static Dashboard dashboard(String name) throws Exception {
        start();
        Dashboard dashboard = (Dashboard) signIn(confirmedAccount(name, "secret1"), "secret1");
        // The name appearing shows that the profile response has arrived and been bound.
        waitFor(() -> name.equals(text(dashboard, R.id.userFullName)));
        return dashboard;
    }

    /** Types into a field as a user would: a view that takes no input fails. */
    public static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        // Plain labels answer false here, so typing into a wrong id fails instead of quietly
        // setting label text.
        if (!field.onCheckIsTextEditor()) {
            throw new AssertionError(activity.getResources().getResourceEntryName(id) + " takes no input");
        }
        field.setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Row i of a list, laid out as on a phone's screen. */
    public static View row(Activity activity, int listId, int i) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        // The single-element arrays let the lambda assign a value. The list is looked up again
        // each round because it may not exist yet.
        waitFor(() -> (list[0] = activity.findViewById(listId)) != null && row(list[0], i) != null);
        return row(list[0], i);
    }

    public static View row(RecyclerView list, int i) {
        // In tests a RecyclerView creates no holders until it is measured and laid out. Only rows
        // that fit in 1080 by 4000 px are found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // null until position i is laid out, and for positions past the item count.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the toolbar's back arrow. */
    public static void back(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton in the toolbar, not only the first.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Approves the signed-in user's KYC on the stand-in by sending it the five images and the details. */
    public static void approveKyc() throws Exception {
        for (String step : new String[]{"one", "two", "three", "four", "five"}) {
            // Dashboard.userId must already hold the signed-in user's id, so a sign-in has to come
            // first.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", Dashboard.userId)
                    .addFormDataPart("image", step + ".png", RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/png"))).build();
            new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("trovex.api") + "update-user-kyc-" + step).post(body).build()).execute().close();
        }
        // The details go last, after all five images.
        post("update-user-kyc-six", "{\"user_id\":\"" + Dashboard.userId + "\",\"full_address\":\"1 Park Road\",\"address_proof_type\":\"Aadhaar Card\","
                + "\"address_proof_number\":\"123412341234\",\"id_proof_type\":\"PAN Card\",\"id_proof_number\":\"ABCDE1234F\",\"pancard_number\":\"ABCDE1234F\"}");
    }

    /** Stores approved bank details for the signed-in user on the stand-in. */
    public static void approveBank() throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("bank_cheque_img", "cheque.png", RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/png")));
        String[][] fields = {{"user_id", Dashboard.userId}, {"acount_type", "1"}, {"acholdername", "Holder"}, {"acnumber", "001234567890"},
                {"bankname", "2"}, {"bankbranch", "Hazratganj"}, {"ifsccode", "HDFC0000001"}};
        for (String[] field : fields) {
            body.addFormDataPart(field[0], field[1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("trovex.api") + "user-update-bank-details").post(body.build()).build()).execute().close();
    }

    /** Reloads the Dashboard's profile, as its onResume does, until the balance shows the given value. */
    public static void refresh(Dashboard dashboard, String balance) throws InterruptedException {
        dashboard.getProfile();
        // Compares strings, so "0.0" and "0" do not match.
        waitFor(() -> balance.equals(Dashboard.RECHARGE_BAL));
    }

    /** Gives the signed-in user KYC approval and a holding bought with a deposit of its price. */
    public static void holdCoins(String iso, String total, String units) throws Exception {
        approveKyc();
        // Order matters: KYC approval, then the deposit, then the buy it pays for.
        post("user-fund-request", "{\"amount\":\"" + total + "\",\"bank_reference\":\"REF1\"}");
        post("trade-buy-request", "{\"coin_name\":\"" + iso + "\",\"total_amount\":\"" + total + "\",\"coin_unit\":\"" + units + "\"}");
    }

    /** Sends a JSON body straight to the stand-in, for setting up state a test does not exercise. */
    public static String post(String path, String json) throws Exception {
        // Before any sign-in the token is null, and the header reads "Bearer null".
        Request request = new Request.Builder().url(System.getProperty("trovex.api") + path).header("Authorization", "Bearer " + Dashboard.tokenDashboard)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        // string() reads the whole body and closes the response.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
