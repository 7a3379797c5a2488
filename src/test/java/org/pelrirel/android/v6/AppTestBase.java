package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: each test goes through the app as it runs. Before each test the app starts
 * from the launcher (the walker of {@link AppWalk}) against a local game server on a free port, which
 * answers each method id from an answer file and records every request's method id and params.
 * <p>
 * Answers: {@code src/test/resources/answers/<folder>/<method id>.json} in the server envelope, where
 * the folder is {@link #answers()} (the test class's simple name unless overridden), else
 * {@code answers/common}, else a bare envelope; {@link #answer} replaces one for the running test.
 * <p>
 * Robolectric keeps one sandbox for all classes of the same configuration (this class's), so the app's
 * classes load once per run; it gives each test method a new Application, so each test starts the app
 * anew. {@link #login} walks from the login screen to the village.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    /** How long {@link #until} waits for the app. */
    private static final long WAIT_MS = 20000;

    private static AnswerServer server;
    private static File obb;

    @Rule
    public final TestName testName = new TestName();

    protected AppWalk.Walker walker;
    /** The login screen's activity as the start opened it. */
    protected Activity startedLogin;

    /** The answer folder under src/test/resources/answers for this class. */
    protected String answers() {
        return getClass().getSimpleName();
    }

    /** Before Robolectric makes the Application, which reads the server setting as it starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The walker settles after each step once nothing has moved for this long; tests wait for
        // what they expect with until().
        System.setProperty("walk.quiet", "300");
        if (server == null) {
            server = new AnswerServer();
            obb = makeExpansionFile();
        }
        System.setProperty("pelrirel.server", server.url());
        // Facebook's install ping waits for Play services' advertising-id service, which never
        // binds here; on its default executor (AsyncTask's pool) each app start would hold a
        // thread for good, until the app's own AsyncTasks (the map's block loader) no longer run.
        FacebookSdk.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "facebook");
            thread.setDaemon(true);
            return thread;
        }));
    }

    @Before
    public void startApp() throws Exception {
        server.reset(answers());
        walker = new AppWalk.Walker(new File("target/screens-test/" + getClass().getSimpleName() + "/" + testName.getMethodName()));
        walker.layObb(obb.getPath());
        walker.launch();
        until("the login screen", () -> onScreen("LoginFragment"));
        startedLogin = walker.current();
    }

    private static File makeExpansionFile() throws Exception {
        File dir = new File("target/obb");
        Process make = new ProcessBuilder("python3", "stubs/gameserver/make_obb.py", dir.getPath(), "--responses", "src/test/resources/answers").inheritIO().start();
        assertEquals("make_obb.py failed", 0, make.waitFor());
        return dir.listFiles((d, name) -> name.endsWith(".obb"))[0];
    }

    // ---- answers and requests

    /** Answers method id with this JSON (the whole envelope) for the rest of the test. */
    protected void answer(String method, String envelope) {
        server.overrides.put(method, envelope);
    }

    /** Answers method id from another file of the class's answer folder ({@code <name>.json}). */
    protected void answerFrom(String method, String name) {
        String text = server.resource(answers() + "/" + name + ".json");
        assertTrue("no answer file " + name, text != null);
        answer(method, text);
    }

    /** Keeps the next answer to method id back until the returned latch is counted down. */
    protected CountDownLatch hold(String method) {
        CountDownLatch latch = new CountDownLatch(1);
        server.held.put(method, latch);
        return latch;
    }

    /** Does the step that opens a screen with this method's answer kept back until the screen shows, as over a network. */
    protected void openWithAnswerHeld(String step, String method, String screen) throws Exception {
        CountDownLatch answer = hold(method);
        walker.step(step);
        until("the screen " + screen, () -> onScreen(screen));
        answer.countDown();
    }

    /** The requests the app sent so far, in order. */
    protected List<Call> calls() {
        synchronized (server.calls) {
            return new ArrayList<>(server.calls);
        }
    }

    protected List<Call> calls(String method) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls()) {
            if (call.method.equals(method)) {
                found.add(call);
            }
        }
        return found;
    }

    /** Waits until the app has sent method id and its answer is back on the main looper; the last such request. */
    protected Call awaitCall(String method) throws Exception {
        until("a request " + method, () -> !calls(method).isEmpty() && server.inFlight.get() == 0);
        walker.settle();
        List<Call> found = calls(method);
        return found.get(found.size() - 1);
    }

    protected void assertNoCall(String method) {
        assertTrue("sent " + method + ": " + calls(method), calls(method).isEmpty());
    }

    // ---- the screen

    /** True when the current activity or one of its fragments has this simple class name. */
    protected boolean onScreen(String name) {
        for (String part : walker.screen().split(" / ")) {
            if (part.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** True when a shown text (screen or dialog) equals or starts with this one. */
    protected boolean shows(String text) {
        for (String shown : walker.texts()) {
            if (shown.equals(text) || shown.startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the app until the condition holds, failing with what shows after WAIT_MS. */
    protected void until(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited for " + what + "; screen: " + walker.screen() + " " + walker.texts() + "; requests: " + calls());
            }
            walker.settle();
        }
    }

    /** The text of the last toast (the app's toasts are a view holding toast_text), or null. */
    protected String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View text = toast.getView().findViewById(toast.getView().getResources()
                .getIdentifier("toast_text", "id", toast.getView().getContext().getPackageName()));
        return text instanceof TextView ? ((TextView) text).getText().toString() : null;
    }

    // ---- actions

    /** Presses a view by id name or shown text (see AppWalk's tap:). */
    protected void tap(String key) throws Exception {
        walker.step("tap:" + key);
    }

    protected void type(String id, String text) throws Exception {
        walker.step("type:" + id + "=" + text);
    }

    /** Lets this much time pass on the main looper's clock (delayed posts run), as a user waits. */
    protected void pause(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        walker.settle();
    }

    protected void back() throws Exception {
        walker.step("back");
    }

    /** Presses the view with this id inside the list row that shows this text. */
    protected void tapInRow(String rowText, String id) throws Exception {
        View row = walker.find(rowText);
        assertTrue("no row showing " + rowText, row != null);
        int viewId = row.getResources().getIdentifier(id, "id", row.getContext().getPackageName());
        for (View at = row; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            View found = at.findViewById(viewId);
            if (found != null) {
                found.performClick();
                walker.settle();
                return;
            }
        }
        fail("no " + id + " in the row of " + rowText);
    }

    /** Picks the list item that shows this text, as a tap on the row of a list with an item listener. */
    protected void tapListItem(String text) throws Exception {
        View view = walker.find(text);
        assertTrue("no item " + text, view != null);
        View row = view;
        ViewParent parent = row.getParent();
        while (parent != null && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = row.getParent();
        }
        assertTrue(text + " is in no list", parent != null);
        AdapterView<?> list = (AdapterView<?>) parent;
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        walker.settle();
    }

    /** The text of a shown TextView by id name, or null. */
    protected String textOf(String id) {
        View view = walker.find(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** True when both views are shown and the first lies wholly above the second on the screen (no overlap). */
    protected static boolean above(View upper, View lower) {
        if (upper == null || lower == null) {
            return false;
        }
        int[] top = new int[2];
        int[] bottom = new int[2];
        upper.getLocationInWindow(top);
        lower.getLocationInWindow(bottom);
        return upper.getHeight() > 0 && lower.getHeight() > 0 && top[1] + upper.getHeight() <= bottom[1];
    }

    /** True when the view is shown with its whole height visible (not cut by a scroll, a dialog or the screen's edge). */
    protected static boolean shownWhole(View view) {
        Rect seen = new Rect();
        return view != null && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    /** True when the image's mark is drawn at least 8dp wide and high (a sizeless shape at wrap_content draws 0-1 px). */
    protected static boolean markDrawn(ImageView view) {
        Rect drawn = view.getDrawable().getBounds();
        float least = 8 * view.getResources().getDisplayMetrics().density;
        return drawn.width() >= least && drawn.height() >= least;
    }

    /** True when the list row that holds this view is shown and lies wholly within its list's height. */
    protected static boolean rowShown(View view) {
        View row = view;
        while (row != null && !(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row != null && row.isShown() && row.getHeight() > 0 && row.getTop() >= 0
                && row.getBottom() <= ((View) row.getParent()).getHeight();
    }

    /** The contrast of the text's colour with what its window draws under the text's top left corner. */
    protected static double contrastUnder(TextView text) {
        View root = text.getRootView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        int[] at = new int[2];
        text.getLocationInWindow(at);
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), drawn.getPixel(at[0], at[1]));
    }

    /** True when the shown field with this id name hides what is typed in it. */
    protected boolean masked(String id) {
        return ((TextView) walker.find(id)).getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    /** The view with this id name in the same item (parent) as the shown view with this text. */
    protected View besides(String text, String id) {
        View shown = walker.find(text);
        assertTrue("nothing shows " + text, shown != null);
        View item = (View) shown.getParent();
        return item.findViewById(item.getResources().getIdentifier(id, "id", item.getContext().getPackageName()));
    }

    // ---- walks shared by the areas

    /** From the login screen: the account button, user name and password, login; ends in the village. */
    protected void login(String username, String password) throws Exception {
        submitLogin(username, password);
        until("the village", () -> onScreen("VillageFragment"));
    }

    /** From the login screen: the account button, user name and password, login. */
    protected void submitLogin(String username, String password) throws Exception {
        tap("my_account_btn_mbc");
        until("the login form", () -> onScreen("NewLoginFragment"));
        type("new_login_username", username);
        type("new_login_password", password);
        tap("new_login_login_btn");
    }

    /** One request as the server got it. */
    public static final class Call {
        public final String method;
        public final JsonObject params;

        Call(String method, JsonObject params) {
            this.method = method;
            this.params = params;
        }

        /** A param as text (numbers and booleans as written), or null. */
        public String param(String name) {
            return params.has(name) && !params.get(name).isJsonNull()
                    ? (params.get(name).isJsonPrimitive() ? params.get(name).getAsString() : params.get(name).toString()) : null;
        }

        @Override
        public String toString() {
            return method + " " + params;
        }
    }

    /** The local game server: answers from the answer files and records each request. */
    private static final class AnswerServer {
        final List<Call> calls = new ArrayList<>();
        final Map<String, String> overrides = new HashMap<>();
        final AtomicInteger inFlight = new AtomicInteger();
        final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
        private final HttpServer http;
        private volatile String folder;

        AnswerServer() throws IOException {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", this::handle);
            http.start();
        }

        String url() {
            return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }

        void reset(String folder) {
            this.folder = folder;
            synchronized (calls) {
                calls.clear();
            }
            overrides.clear();
            held.values().forEach(CountDownLatch::countDown);
            held.clear();
        }

        String resource(String path) {
            try (InputStream in = AppTestBase.class.getResourceAsStream("/answers/" + path)) {
                return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        private void handle(HttpExchange exchange) throws IOException {
            inFlight.incrementAndGet();
            CountDownLatch hold = null;
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = exchange.getRequestBody()) {
                    in.transferTo(body);
                }
                String request = null;
                for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
                    if (pair.startsWith("request=")) {
                        request = URLDecoder.decode(pair.substring("request=".length()), StandardCharsets.UTF_8);
                    }
                }
                String method = "";
                JsonObject params = new JsonObject();
                if (request != null && request.indexOf('{') >= 0) {
                    // The app's Gson may put a non-executable prefix before the JSON.
                    JsonObject posted = new JsonParser().parse(request.substring(request.indexOf('{'))).getAsJsonObject();
                    method = posted.has("method") ? posted.get("method").getAsString() : "";
                    if (posted.has("params") && posted.get("params").isJsonObject()) {
                        params = posted.getAsJsonObject("params");
                    }
                }
                synchronized (calls) {
                    calls.add(new Call(method, params));
                }
                String answer = overrides.get(method);
                if (answer == null && method.matches("[0-9A-Za-z_]+")) {
                    answer = resource(folder + "/" + method + ".json");
                    if (answer == null) {
                        answer = resource("common/" + method + ".json");
                    }
                }
                if (answer == null) {
                    answer = "{\"apiVersion\": \"1\", \"method\": \"" + method + "\", \"data\": {\"globalData\": {}}}";
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                hold = held.remove(method);
                if (hold != null) {
                    // A held answer goes out from its own thread once let go, so the requests after it are answered meanwhile.
                    CountDownLatch latch = hold;
                    new Thread(() -> {
                        try {
                            latch.await(WAIT_MS, TimeUnit.MILLISECONDS);
                            send(exchange, bytes);
                        } catch (IOException | InterruptedException e) {
                            // the app stopped reading, or the test ended: nothing to send
                        } finally {
                            exchange.close();
                            inFlight.decrementAndGet();
                        }
                    }).start();
                    return;
                }
                send(exchange, bytes);
            } finally {
                if (hold == null) {
                    exchange.close();
                    inFlight.decrementAndGet();
                }
            }
        }

        private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
