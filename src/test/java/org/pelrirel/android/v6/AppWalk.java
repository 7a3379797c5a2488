package org.pelrirel.android.v6;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.app.Service;
import android.os.IBinder;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.intent.IntentCallback;
import androidx.test.runner.intent.IntentMonitorRegistry;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.village.IOVillage;
import org.pelrirel.village.entity.BuildingInfo;
import org.pelrirel.village.entity.VillageModel;
import org.pelrirel.village.platform.IOListener;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import tabs.TabHostFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android starts it: the Application, then the manifest's launcher activity and
 * every activity it starts, on the main looper. After each step it prints which screen shows and
 * its texts, and saves a screenshot (target/screens). Steps, from the system property walk.steps,
 * separated by ';': "tap:ID_OR_TEXT", "tap:ID@ROW", "touch:ID@X,Y", "swipe:ID@X1,Y1,X2,Y2", "item:ROW",
 * "type:ID=TEXT", "type:ID@ROW=TEXT", "set:ID_OR_CLASS=VALUE", "tab:N", "building:ID", "back", "wait",
 * "wait:SECONDS" (README "Start"). The libGDX backend here
 * draws no frames, so the walker plays the village renderer's part: the first frame after the scene
 * gets its village, and building taps after the scene's hit test. The start script (run.sh)
 * starts the stand-in game server and passes its address as pelrirel.server.
 * Not part of `mvn test`: run with -Dtest=AppWalk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppWalk {

    @Test
    public void walk() throws Exception {
        Walker walker = new Walker(new File(System.getProperty("walk.screens", "target/screens")));
        walker.layObb(System.getProperty("walk.obb"));
        walker.launch();
        String steps = System.getProperty("walk.steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                walker.step(step.trim());
            }
        }
    }

    /** Drives the activities and prints what they show. */
    public static class Walker {
        private final File screens;
        private final List<Activity> stack = new ArrayList<>();
        private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
        private int shot;
        /** The village loads (IOVillageView.loadModel's queued init) already played, and each scene's village. */
        private final Set<Runnable> villageLoads = Collections.newSetFromMap(new IdentityHashMap<>());
        private final Map<IOVillage, VillageModel> scenes = new IdentityHashMap<>();
        /** Scenes with an init queued whose first frame is still to come, and the app's time it was queued. */
        private final Map<IOVillage, Long> inits = new IdentityHashMap<>();
        /** What the windows are drawn into while the clock runs. */
        private Bitmap frame;
        /** Copies of the intents the app started activities with, taken when it sent them. */
        private final List<Intent> sent = new ArrayList<>();
        /**
         * On Android a started screen gets its intent as it was sent (it goes to the system then),
         * so what its caller later changes in the extras doesn't reach it: each intent is copied
         * (a parcel round trip, nested bundles too) as the app sends it. Held here, as the monitor
         * holds its callbacks only weakly (one collected stopped copying).
         */
        private final IntentCallback copier = intent -> {
            Parcel parcel = Parcel.obtain();
            try {
                intent.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                sent.add(Intent.CREATOR.createFromParcel(parcel));
            } catch (RuntimeException notParcelable) {
                // an extra that can't be written: the screen gets the intent as the app left it
            } finally {
                parcel.recycle();
            }
        };
        /** Whether this step's idle was cut short by an animation that never ends (said once a step). */
        private boolean endless;

        public Walker(File screens) {
            this.screens = screens;
            screens.mkdirs();
        }

        /** Copies the placeholder expansion file (made by make_obb.py) where the splash looks for it. */
        public void layObb(String obb) throws IOException {
            if (obb == null || obb.isEmpty()) {
                return;
            }
            File source = new File(obb);
            // The splash looks in the OBB folder, else in the app's files folder.
            File dir = RuntimeEnvironment.getApplication().getObbDir();
            if (dir == null) {
                dir = RuntimeEnvironment.getApplication().getFilesDir();
            }
            dir.mkdirs();
            Files.copy(source.toPath(), new File(dir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        public Activity launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            IntentMonitorRegistry.getInstance().addIntentCallback(copier);
            // An installed app is signed; the login screen logs its signature hashes.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
            // As Android does at install, the app's normal permissions (network, wake lock...) are granted.
            List<String> normal = Arrays.asList(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WAKE_LOCK, Manifest.permission.VIBRATE);
            for (String permission : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
                if (normal.contains(permission)) {
                    shadowOf(app).grantPermissions(permission);
                }
            }
            bindServices(app);
            createProviders(app);
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            String name = found.get(0).activityInfo.name;
            start(new Intent(main).setClassName(app, name));
            // The launcher screen as it first shows, before the activities it starts.
            report();
            settle();
            return current();
        }

        /** As Android does, a bindService call reaches the app's own service and gets its binder. */
        @SuppressWarnings("unchecked")
        private void bindServices(Application app) throws Exception {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
                Class<? extends Service> type;
                try {
                    type = (Class<? extends Service>) Class.forName(service.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                ComponentName name = new ComponentName(app, type);
                Intent intent = new Intent().setComponent(name);
                try {
                    IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
                    if (binder != null) {
                        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, binder);
                    }
                } catch (RuntimeException e) {
                    System.out.println("   (service " + service.name + " not bound: " + e + ")");
                }
            }
        }

        /** As Android does at start, the app's content providers (Picasso's) are created. */
        @SuppressWarnings("unchecked")
        private void createProviders(Application app) throws Exception {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
                Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        }

        @SuppressWarnings("unchecked")
        private void start(Intent intent) throws ClassNotFoundException {
            for (Intent copy : sent) {
                if (copy.filterEquals(intent)) {
                    sent.remove(copy);
                    intent = copy;
                    break;
                }
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // CLEAR_TOP with SINGLE_TOP brings a running screen of that class back: the ones above
            // it close and it gets the intent, as on Android.
            int flags = intent.getFlags();
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                for (int i = controllers.size() - 1; i >= 0; i--) {
                    ActivityController<? extends Activity> running = controllers.get(i);
                    if (running.get().getClass() == type && !running.get().isFinishing()) {
                        for (int j = controllers.size() - 1; j > i; j--) {
                            controllers.get(j).get().finish();
                        }
                        finishTop();
                        running.newIntent(intent);
                        return;
                    }
                }
            }
            // As Android does, the screen below pauses while the new one starts, and stops after.
            ActivityController<? extends Activity> below = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
            if (below != null && !below.get().isFinishing()) {
                below.pause();
            }
            ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent);
            // An activity started for a result knows who called it, as on Android.
            if (below != null) {
                ShadowActivity.IntentForResult asked;
                while ((asked = shadowOf(below.get()).getNextStartedActivityForResult()) != null) {
                    if (asked.intent.filterEquals(intent)) {
                        shadowOf(started.get()).setCallingActivity(below.get().getComponentName());
                    }
                }
            }
            started.setup();
            controllers.add(started);
            stack.add(started.get());
            if (below != null && !below.get().isFinishing()) {
                below.stop();
            }
        }

        /** A finished screen is closed and the one below it gets its result and resumes, as on Android. */
        private void finishTop() {
            for (int i = controllers.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> top = controllers.get(i);
                if (!top.get().isFinishing()) {
                    continue;
                }
                controllers.remove(i);
                stack.remove(top.get());
                boolean wasTop = i == controllers.size();
                top.pause().stop().destroy();
                if (wasTop && i > 0) {
                    ActivityController<? extends Activity> below = controllers.get(i - 1);
                    if (!below.get().isFinishing()) {
                        below.restart();
                        Intent request = top.get().getIntent();
                        ShadowActivity done = shadowOf(top.get());
                        try {
                            shadowOf(below.get()).receiveResult(request, done.getResultCode(), done.getResultIntent());
                        } catch (RuntimeException notForResult) {
                            // started without asking for a result
                        }
                        below.resume();
                    }
                }
            }
        }

        public Activity current() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }

        /** Runs the main looper until nothing is left to do for a while, following started activities. */
        public void settle() throws Exception {
            long quietSince = System.currentTimeMillis();
            long end = quietSince + Long.getLong("walk.settle", 8000);
            while (System.currentTimeMillis() < end) {
                idle();
                renderFrames();
                boolean moved = false;
                for (Activity activity : new ArrayList<>(stack)) {
                    Intent next = shadowOf(activity).getNextStartedActivity();
                    if (next != null && next.getComponent() != null) {
                        start(next);
                        moved = true;
                    }
                }
                finishTop();
                if (moved) {
                    quietSince = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - quietSince > Long.getLong("walk.quiet", 1500)) {
                    break;
                }
                Thread.sleep(50);
            }
            report();
        }

        public void step(String step) throws Exception {
            System.out.println("== step: " + step);
            endless = false;
            if (step.equals("back")) {
                back();
            } else if (step.startsWith("tap:") && step.contains("@")) {
                press(inRow(step.substring(4)));
            } else if (step.startsWith("touch:") || step.startsWith("swipe:")) {
                // A finger at a point of the view (its own pixels): down and up there, or moved to a second point.
                String[] parts = step.substring(step.indexOf(':') + 1).split("@", 2);
                View view = find(parts[0]);
                if (view == null || parts.length < 2) {
                    throw new AssertionError("nothing to touch: " + step);
                }
                String[] at = parts[1].split(",");
                float x = Float.parseFloat(at[0]);
                float y = Float.parseFloat(at[1]);
                gesture(view, x, y, at.length > 3 ? Float.parseFloat(at[2]) : x, at.length > 3 ? Float.parseFloat(at[3]) : y);
            } else if (step.startsWith("tap:")) {
                View view = find(step.substring(4));
                if (view == null) {
                    // A view that the code wires but this store build hides is pressed as its
                    // click listener would be, and said so.
                    view = findHidden(step.substring(4));
                    if (view == null) {
                        throw new AssertionError("nothing to tap: " + step);
                    }
                    System.out.println("   (" + step.substring(4) + " is hidden on this screen; pressed anyway)");
                }
                press(view);
            } else if (step.startsWith("item:")) {
                press(row(Integer.parseInt(step.substring(5))));
            } else if (step.startsWith("type:")) {
                String[] parts = step.substring(5).split("=", 2);
                View view = parts[0].contains("@") ? inRow(parts[0]) : find(parts[0]);
                if (view instanceof ViewGroup && !(view instanceof EditText)) {
                    // A field made of several views (a password field with its check box): its text input.
                    view = firstEditText((ViewGroup) view);
                }
                if (!(view instanceof EditText)) {
                    throw new AssertionError("no field: " + parts[0]);
                }
                ((EditText) view).setText(parts.length > 1 ? parts[1] : "");
            } else if (step.startsWith("set:")) {
                String[] parts = step.substring(4).split("=", 2);
                // By id, else by class (a rating bar built in code has no id); in a group, its first bar or picker.
                View view = find(parts[0]);
                for (int i = roots().size() - 1; i >= 0 && view == null; i--) {
                    view = first(roots().get(i), shown -> isA(shown.getClass(), parts[0]));
                }
                if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
                    view = first(view, shown -> shown instanceof AbsSeekBar || shown instanceof NumberPicker);
                }
                if (view instanceof NumberPicker) {
                    spin((NumberPicker) view, Integer.parseInt(parts[1]));
                } else if (view instanceof AbsSeekBar) {
                    drag((AbsSeekBar) view, Float.parseFloat(parts[1]));
                } else {
                    throw new AssertionError("no seek bar, rating bar or number picker: " + parts[0]);
                }
            } else if (step.startsWith("tab:")) {
                selectTab(Integer.parseInt(step.substring(4)));
            } else if (step.startsWith("building:")) {
                tapBuilding(Integer.parseInt(step.substring(9)));
            } else if (step.equals("wait") || step.startsWith("wait:")) {
                // The app's clock runs (delayed posts fall due) frame by frame, in step with the
                // wall clock that Flash timelines read, and each frame the windows are drawn, as the
                // display does (Flash animations advance as they draw).
                int seconds = step.equals("wait") ? 1 : Integer.parseInt(step.substring(5));
                long start = System.currentTimeMillis();
                for (int i = 1; i <= seconds * 60; i++) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                    idle();
                    renderFrames();
                    drawWindows();
                    Thread.sleep(Math.max(0, start + i * 16L - System.currentTimeMillis()));
                }
            } else {
                throw new AssertionError("unknown step: " + step);
            }
            settle();
        }

        /**
         * Back goes to the topmost window, as on Android: the dialog shown last over the screen gets
         * the key (it cancels itself unless it isn't cancelable), else the activity goes back.
         */
        private void back() {
            List<View> roots = roots();
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog dialog = shown.get(i);
                if (dialog.isShowing() && dialog.getWindow() != null
                        && (roots.contains(dialog.getWindow().getDecorView()) || dialog.getOwnerActivity() == current())) {
                    View window = dialog.getWindow().getDecorView();
                    long now = SystemClock.uptimeMillis();
                    window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                    window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                    return;
                }
            }
            current().onBackPressed();
        }

        /**
         * Presses what a touch on the view would: its own click listener (a check box or switch
         * toggles), else its row in a list, else its item's one clickable view (the icon beside a
         * label) or the nearest clickable parent. A clickable view takes the touch itself: without
         * a listener, or disabled, it does nothing.
         */
        private static void press(View view) {
            if (view.hasOnClickListeners() || view instanceof CompoundButton || view.isClickable()) {
                click(view);
                return;
            }
            View child = view;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof AdapterView && ((AdapterView<?>) parent).getOnItemClickListener() != null) {
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int position = list.getPositionForView(child);
                    if (position != AdapterView.INVALID_POSITION) {
                        list.performItemClick(child, position, list.getItemIdAtPosition(position));
                        return;
                    }
                }
                child = (View) parent;
            }
            for (View item = view; item != null; item = item.getParent() instanceof View ? (View) item.getParent() : null) {
                if (item.hasOnClickListeners()) {
                    click(item);
                    return;
                }
                List<View> clickable = new ArrayList<>();
                clickables(item, clickable);
                if (clickable.size() == 1) {
                    click(clickable.get(0));
                    return;
                }
                if (clickable.size() > 1) {
                    break;
                }
            }
            click(view);
        }

        /** A touch's click: on a disabled view nothing happens, and the walker says so. */
        private static void click(View view) {
            if (!view.isEnabled()) {
                String name = view instanceof TextView ? ((TextView) view).getText().toString() : view.getClass().getSimpleName();
                try {
                    name = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException noName) {
                    // an id set in code, or none: its text or class
                }
                System.out.println("   (" + name + " is disabled; nothing pressed)");
                return;
            }
            view.performClick();
        }

        /**
         * A finger on the view, through its own touch handling: down at (x1, y1), ten moves to
         * (x2, y2) within 100 ms (fast enough to fling) and up there; a touch stays at its point.
         */
        public static void gesture(View view, float x1, float y1, float x2, float y2) {
            System.out.println("   (" + (x1 == x2 && y1 == y2 ? "touch" : "swipe") + " on " + view.getClass().getSimpleName()
                    + " of " + view.getWidth() + "x" + view.getHeight() + " px)");
            long down = SystemClock.uptimeMillis();
            List<MotionEvent> events = new ArrayList<>();
            events.add(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
            for (int i = 1; i <= 10 && (x1 != x2 || y1 != y2); i++) {
                events.add(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
            }
            events.add(MotionEvent.obtain(down, down + (x1 == x2 && y1 == y2 ? 50 : 100), MotionEvent.ACTION_UP, x2, y2, 0));
            for (MotionEvent event : events) {
                view.dispatchTouchEvent(event);
                event.recycle();
            }
        }

        /** The view ID in row N ("ID@N") of the list shown, else the Nth shown ID (rows of a plain layout, as a poll's answers). */
        private View inRow(String key) throws Exception {
            String[] parts = key.split("@", 2);
            int position = Integer.parseInt(parts[1]);
            try {
                View found = row(position).findViewById(idOf(parts[0]));
                if (found != null) {
                    return found;
                }
            } catch (AssertionError noList) {
                // no list with that row: the rows are a layout's
            }
            List<View> all = new ArrayList<>();
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0 && all.isEmpty(); i--) {
                withId(roots.get(i), idOf(parts[0]), all);
            }
            if (all.size() <= position) {
                throw new AssertionError("no " + parts[0] + " in row " + position);
            }
            return all.get(position);
        }

        private static void withId(View view, int id, List<View> found) {
            if (!view.isShown()) {
                return;
            }
            if (view.getId() == id) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    withId(((ViewGroup) view).getChildAt(i), id, found);
                }
            }
        }

        /** The first shown view under view (itself included) that passes the test. */
        private static View first(View view, Predicate<View> test) {
            if (!view.isShown()) {
                return null;
            }
            if (test.test(view)) {
                return view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        /** Whether the class or one it extends has this simple name. */
        private static boolean isA(Class<?> type, String name) {
            return type != null && (type.getSimpleName().equals(name) || isA(type.getSuperclass(), name));
        }

        /**
         * Runs what is due on the main looper as idle() does, but at most walk.frames messages
         * (100 once this step met an animation that never ends): each frame of an animation moves
         * the clock on by a millisecond and asks for the next, so one that never ends (an open
         * chest's wobble) would keep idle() from coming back. It says so once a step.
         */
        private void idle() {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            for (int i = endless ? 100 : Integer.getInteger("walk.frames", 10000); i > 0; i--) {
                if (looper.isIdle()) {
                    return;
                }
                looper.runOneTask();
            }
            if (!endless && !looper.isIdle()) {
                endless = true;
                System.out.println("   (an animation runs on: the looper stopped after " + Integer.getInteger("walk.frames", 10000) + " messages)");
            }
        }

        private static void clickables(View view, List<View> found) {
            if (!view.isShown()) {
                return;
            }
            if (view.hasOnClickListeners()) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    clickables(((ViewGroup) view).getChildAt(i), found);
                }
            }
        }

        /** Row N of the list shown (the topmost window's first list that has it), laid out. */
        private View row(int position) throws Exception {
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View list = findList(roots.get(i), position);
                if (list != null) {
                    System.out.println("   (row " + position + " of " + list.getClass().getSimpleName() + " "
                            + (list.getId() > 0 ? list.getResources().getResourceEntryName(list.getId()) : "") + ")");
                }
                if (list instanceof AdapterView) {
                    AdapterView<?> adapterView = (AdapterView<?>) list;
                    int first = adapterView.getFirstVisiblePosition();
                    if (position < first || position > adapterView.getLastVisiblePosition()) {
                        adapterView.setSelection(position);
                        idle();
                        first = adapterView.getFirstVisiblePosition();
                    }
                    View row = adapterView.getChildAt(position - first);
                    if (row == null) {
                        throw new AssertionError("row " + position + " is not laid out");
                    }
                    return row;
                } else if (list instanceof RecyclerView) {
                    RecyclerView recycler = (RecyclerView) list;
                    recycler.scrollToPosition(position);
                    idle();
                    RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
                    if (holder == null) {
                        throw new AssertionError("row " + position + " is not laid out");
                    }
                    return holder.itemView;
                }
            }
            throw new AssertionError("no list shown with a row " + position);
        }

        /** The first shown list (AdapterView or RecyclerView) under view that has a row at position. */
        public static View findList(View view, int position) {
            if (!view.isShown()) {
                return null;
            }
            if (view instanceof AdapterView && ((AdapterView<?>) view).getCount() > position
                    || view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                    && ((RecyclerView) view).getAdapter().getItemCount() > position) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = findList(((ViewGroup) view).getChildAt(i), position);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /**
         * Sets a seek bar (value = progress) or rating bar (value = stars) as a drag does: tracking
         * starts, the progress moves as from the user, tracking stops; the bar tells its listeners.
         */
        private static void drag(AbsSeekBar bar, float value) throws Exception {
            int progress = bar instanceof RatingBar
                    ? Math.round(value * bar.getMax() / ((RatingBar) bar).getNumStars()) : Math.round(value);
            Method start = AbsSeekBar.class.getDeclaredMethod("onStartTrackingTouch");
            Method move = ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
            Method stop = AbsSeekBar.class.getDeclaredMethod("onStopTrackingTouch");
            start.setAccessible(true);
            move.setAccessible(true);
            stop.setAccessible(true);
            start.invoke(bar);
            move.invoke(bar, progress, true, false);
            stop.invoke(bar);
            System.out.println("   (" + bar.getClass().getSimpleName() + " at " + bar.getProgress() + " of " + bar.getMax() + ")");
        }

        /** Sets a number picker's value as a spin does: the picker tells its value listener. */
        private static void spin(NumberPicker picker, int value) throws Exception {
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(picker, value, true);
            String[] shown = picker.getDisplayedValues();
            System.out.println("   (" + picker.getClass().getSimpleName() + " at " + picker.getValue() + " of " + picker.getMinValue() + ".."
                    + picker.getMaxValue() + (shown != null && picker.getValue() - picker.getMinValue() < shown.length ? ": " + shown[picker.getValue() - picker.getMinValue()] : "") + ")");
        }

        /** Presses tab N's button of the tab host shown (the last shown one, the innermost). */
        private void selectTab(int tab) {
            TabHostFragment host = null;
            for (Fragment fragment : fragments()) {
                if (fragment instanceof TabHostFragment && fragment.isVisible() && ((TabHostFragment) fragment).tabBar != null) {
                    host = (TabHostFragment) fragment;
                }
            }
            if (host == null) {
                throw new AssertionError("no tab host shown");
            }
            for (int i = 0; i < host.tabBar.getChildCount(); i++) {
                View button = host.tabBar.getChildAt(i);
                if (Integer.valueOf(tab).equals(button.getTag())) {
                    press(button);
                    return;
                }
            }
            throw new AssertionError(host.getClass().getSimpleName() + " has no tab " + tab);
        }

        /** The current activity's fragments, each followed by its child fragments. */
        private List<Fragment> fragments() {
            List<Fragment> all = new ArrayList<>();
            if (current() instanceof FragmentActivity) {
                addFragments(((FragmentActivity) current()).getSupportFragmentManager().getFragments(), all);
            }
            return all;
        }

        private static void addFragments(List<Fragment> fragments, List<Fragment> all) {
            for (Fragment fragment : fragments) {
                all.add(fragment);
                if (fragment.isAdded()) {
                    addFragments(fragment.getChildFragmentManager().getFragments(), all);
                }
            }
        }

        /**
         * The village renderer's part: once a village scene has its village (the init that
         * IOVillageView.loadModel queues for the render thread), its first frame reports
         * onVillageLoaded, as IOVillage.render does once after each init, as soon as the app's clock
         * runs (a wait step). A later load inits anew only when loadModel asked for it (needsInit),
         * else it updates the scene in place.
         */
        private void renderFrames() throws Exception {
            for (Fragment fragment : fragments()) {
                if (!(fragment instanceof IOVillageView) || !fragment.isResumed() || ((IOVillageView) fragment).village == null) {
                    continue;
                }
                IOVillageView view = (IOVillageView) fragment;
                for (Runnable queued : queued(view)) {
                    if (isFrom(queued, "loadModel") && villageLoads.add(queued)) {
                        if (view.needsInit || !scenes.containsKey(view.village)) {
                            inits.put(view.village, SystemClock.uptimeMillis());
                        }
                        scenes.put(view.village, (VillageModel) captured(queued, VillageModel.class));
                    }
                }
                // The frame after the init comes once the app's clock has moved on.
                Long since = inits.get(view.village);
                IOListener listener = listenerOf(view.village);
                if (since != null && SystemClock.uptimeMillis() > since && listener != null) {
                    inits.remove(view.village);
                    System.out.println("   (village scene: first frame drawn, village loaded)");
                    listener.onVillageLoaded();
                }
            }
        }

        /**
         * A tap on building ID as IOVillage.tap reports it after its hit test (through the scene's
         * onBuildingTap); not while the scene is locked to touch or has no village yet.
         */
        private void tapBuilding(int id) throws Exception {
            IOVillageView view = null;
            // A scene locked to touch (the clouds over a village just entered) is waited for, up to ten seconds of the app's clock, as a user waits.
            for (int waited = 0; ; waited++) {
                view = null;
                for (Fragment fragment : fragments()) {
                    if (fragment instanceof IOVillageView && fragment.isResumed() && scenes.containsKey(((IOVillageView) fragment).village)) {
                        view = (IOVillageView) fragment;
                    }
                }
                if (view == null) {
                    throw new AssertionError("no village scene with its village on this screen");
                }
                Boolean locked = null;
                for (Runnable queued : queued(view)) {
                    if (isFrom(queued, "setTouchLocked")) {
                        locked = (Boolean) captured(queued, boolean.class);
                    }
                }
                if (!Boolean.TRUE.equals(locked)) {
                    break;
                }
                if (waited == 10) {
                    throw new AssertionError("the village scene is locked to touch");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                settle();
            }
            VillageModel village = scenes.get(view.village);
            boolean found = false;
            for (BuildingInfo building : village == null ? new ArrayList<BuildingInfo>() : village.getBuildings()) {
                found |= building.getId() == id;
            }
            if (!found) {
                System.out.println("   (building " + id + " is not in this village; tapped anyway)");
            }
            view.village.onBuildingTap(id);
        }

        /** What the village view has queued for the render thread (the stand-in backend runs none). */
        private static List<Runnable> queued(IOVillageView view) throws Exception {
            Field field = AndroidFragmentApplication.class.getDeclaredField("runnables");
            field.setAccessible(true);
            com.badlogic.gdx.utils.Array<?> runnables = (com.badlogic.gdx.utils.Array<?>) field.get(view);
            List<Runnable> list = new ArrayList<>();
            synchronized (runnables) {
                for (Object runnable : runnables) {
                    list.add((Runnable) runnable);
                }
            }
            return list;
        }

        private static boolean isFrom(Runnable runnable, String method) {
            Method enclosing = runnable.getClass().getEnclosingMethod();
            return enclosing != null && enclosing.getDeclaringClass() == IOVillageView.class && enclosing.getName().equals(method);
        }

        /** The value of the given type that a queued runnable captured. */
        private static Object captured(Runnable runnable, Class<?> type) throws Exception {
            for (Field field : runnable.getClass().getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    return field.get(runnable);
                }
            }
            return null;
        }

        private static IOListener listenerOf(IOVillage scene) throws Exception {
            Method method = IOVillage.class.getDeclaredMethod("getIOListener");
            method.setAccessible(true);
            return (IOListener) method.invoke(scene);
        }

        private void drawWindows() {
            for (View root : roots()) {
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                        frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    }
                    root.draw(new Canvas(frame));
                }
            }
        }

        /** A shown view by its id name, else by its text; dialogs first. */
        public View find(String key) {
            List<View> roots = roots();
            int id = idOf(key);
            for (int i = roots.size() - 1; i >= 0; i--) {
                View byId = id != 0 ? roots.get(i).findViewById(id) : null;
                if (byId != null && byId.isShown()) {
                    return byId;
                }
                View byText = findText(roots.get(i), key);
                if (byText != null) {
                    return byText;
                }
            }
            return null;
        }

        private static View firstEditText(ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View found = child instanceof ViewGroup && !(child instanceof EditText) ? firstEditText((ViewGroup) child) : child;
                if (found instanceof EditText) {
                    return found;
                }
            }
            return null;
        }

        private static int idOf(String key) {
            return RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        }

        private View findHidden(String key) {
            int id = idOf(key);
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0 && id != 0; i--) {
                View byId = roots.get(i).findViewById(id);
                if (byId != null && byId.hasOnClickListeners()) {
                    return byId;
                }
            }
            return null;
        }

        private static View findText(View view, String text) {
            if (!view.isShown()) {
                return null;
            }
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = findText(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** The activity's window, then each dialog shown over it. */
        public List<View> roots() {
            List<View> roots = new ArrayList<>();
            Activity activity = current();
            if (activity == null) {
                return roots;
            }
            roots.add(activity.getWindow().getDecorView());
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment) {
                        Dialog dialog = ((DialogFragment) fragment).getDialog();
                        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                            roots.add(dialog.getWindow().getDecorView());
                        }
                    }
                }
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.getWindow() != null
                    && !roots.contains(latest.getWindow().getDecorView())) {
                roots.add(latest.getWindow().getDecorView());
            }
            return roots;
        }

        /** The names of the screen (activity and its fragments) and the texts it shows. */
        public String screen() {
            Activity activity = current();
            StringBuilder out = new StringBuilder(activity == null ? "(no activity)" : activity.getClass().getSimpleName());
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    out.append(" / ").append(fragment.getClass().getSimpleName());
                }
            }
            return out.toString();
        }

        public List<String> texts() {
            List<String> texts = new ArrayList<>();
            for (View root : roots()) {
                collect(root, texts);
            }
            return texts;
        }

        private static void collect(View view, List<String> texts) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), texts);
                }
            }
        }

        /** With -Dwalk.dump=true: the view tree, each view's class, id, visibility and size. */
        private static void dump(View view, String indent) {
            String id = "";
            try {
                id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            } catch (RuntimeException e) {
                id = "#" + view.getId();
            }
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + " v=" + view.getVisibility()
                    + " a=" + view.getAlpha() + " " + view.getWidth() + "x" + view.getHeight());
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    dump(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }

        private void report() throws IOException {
            String screen = screen();
            System.out.println("== screen: " + screen);
            for (String text : texts()) {
                System.out.println("   " + text.replace('\n', ' '));
            }
            List<View> roots = roots();
            if (Boolean.getBoolean("walk.dump")) {
                for (View root : roots) {
                    dump(root, "   ");
                }
            }
            for (int i = 0; i < roots.size(); i++) {
                View root = roots.get(i);
                if (root.getWidth() == 0 || root.getHeight() == 0) {
                    continue;
                }
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                String name = String.format("%02d-%s%s.png", ++shot, screen.replaceAll("[^A-Za-z0-9]+", "_"), i == 0 ? "" : "-dialog" + i);
                try (FileOutputStream file = new FileOutputStream(new File(screens, name))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
                }
                System.out.println("   screenshot: " + new File(screens, name).getPath());
            }
        }
    }
}
