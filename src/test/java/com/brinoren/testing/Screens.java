package com.brinoren.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinoren.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Drives the app's screens as Android would: starts activities from the intents that the app
 * sends, runs the main looper, and reads what a screen shows.
 */
public class Screens {
    /**
     * Runs the main looper for a while of app time, in steps, letting other threads answer.
     */
    public static void run(Duration duration) {
        long steps = Math.max(1, duration.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(5);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

    /**
     * Closes a screen as Android does when it finishes.
     */
    public static void destroy(Activity activity) {
        activity.finish();
        CONTROLLERS.get(activity).pause().stop().destroy();
        run(Duration.ofMillis(300));
    }

    /**
     * Leaves a screen and comes back to it, as when another app was in front.
     */
    public static void pauseAndResume(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        run(Duration.ofMillis(300));
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        if (intent.getComponent() == null) {
            throw new AssertionError("Not an activity of the app: " + intent);
        }
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The next activity that this one started, now started itself, or null.
     */
    public static <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : Screens.<A>start(intent);
    }

    /**
     * Waits (running the looper) until the activity starts another one, and starts it.
     */
    public static <A extends Activity> A awaitNext(final Activity from) {
        final Intent[] started = new Intent[1];
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                // A system screen (a permission request) is not one of the app's.
                while (started[0] != null && started[0].getComponent() == null) {
                    started[0] = shadowOf(from).getNextStartedActivity();
                }
                if (started[0] == null) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                return started[0] != null;
            }
        });
        return Screens.<A>start(started[0]);
    }

    /**
     * Taps a view, then lets the looper run what the tap posted.
     */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("No view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        run(Duration.ofMillis(300));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        run(Duration.ofMillis(100));
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static final List<org.robolectric.shadows.ShadowActivity.IntentForResult> FOR_RESULT = new ArrayList<>();

    /**
     * Hands the result that child set back to the activity that started it, as Android does when
     * child finishes.
     */
    public static void returnResult(Activity caller, Intent started, Activity child) {
        deliver(caller, started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Gives the screen (fragment) of caller that started this intent for a result its result.
     */
    public static void deliver(Activity caller, Intent started, int resultCode, Intent data) {
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
            FOR_RESULT.add(r);
        }
        for (int i = FOR_RESULT.size() - 1; i >= 0; i--) {
            Intent intent = FOR_RESULT.get(i).intent;
            if (intent.filterEquals(started) && String.valueOf(intent.getExtras()).equals(String.valueOf(started.getExtras()))) {
                int requestCode = FOR_RESULT.remove(i).requestCode;
                fragment(caller).onActivityResult(requestCode, resultCode, data);
                run(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError("Not started for a result: " + started);
    }

    /**
     * The next intent that the app started for one of its screens (or a chooser), or null; system
     * screens such as permission requests are passed over.
     */
    public static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    public static Intent nextIntent(Activity from) {
        Intent intent = nextStarted(from);
        if (intent == null) {
            throw new AssertionError("Nothing was started from " + describe(from));
        }
        return intent;
    }

    /**
     * The rows of a list, laid out as the screen shows them.
     */
    public static List<View> rows(android.widget.AbsListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<?>> SERVICES = new java.util.HashMap<>();

    /**
     * Delivers the intents that the app started services with, as Android does: one running
     * instance of each service gets them in order.
     */
    @SuppressWarnings("unchecked")
    public static void runServices() {
        for (Intent intent; (intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            org.robolectric.android.controller.ServiceController<?> service = SERVICES.get(name);
            if (service == null || service.get().getApplication() != org.robolectric.RuntimeEnvironment.getApplication()) {
                try {
                    service = Robolectric.buildService((Class<android.app.Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                SERVICES.put(name, service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    public static Fragment fragment(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static String title(Activity activity) {
        View bar = activity.findViewById(R.id.layout_action_bar);
        TextView title = activity.findViewById(R.id.txt_action_bar_title);
        return bar == null || bar.getVisibility() != View.VISIBLE || title == null ? "" : String.valueOf(title.getText());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String describe(Activity activity) {
        Fragment fragment = fragment(activity);
        return (fragment == null ? activity.getClass().getSimpleName() : fragment.getClass().getSimpleName())
                + " | title: " + title(activity) + " | texts: " + texts(activity.getWindow().getDecorView());
    }

    /**
     * Draws the screen into a PNG (graphics are native, so it holds the real pixels).
     */
    public static File picture(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
