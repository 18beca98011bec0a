package com.brinoren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brinoren.act.SplashAct;
import com.brinoren.testing.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/**
 * The host's part of a start: runs the backend stand-in, launches the app as the launcher does,
 * follows each activity it starts, and for every screen prints what it shows and writes a picture
 * of it under target/screens (graphics are native, robolectric.properties). Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(App.get(), SplashAct.class.getName());
            Activity screen = Screens.start(launcher);
            for (int i = 1; screen != null && i <= 10; i++) {
                // Replies (the splash's init call) come from other threads, later on a busy machine:
                // the looper runs on until the screen starts another one, for about 10 s of real time.
                long end = System.currentTimeMillis() + 10000;
                Screens.run(Duration.ofSeconds(3));
                while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                    Screens.run(Duration.ofMillis(100));
                }
                System.out.println("[screen " + i + "] " + Screens.describe(screen));
                System.out.println("[screen " + i + "] picture: " + Screens.picture(screen, i + "-" + Screens.describe(screen).split(" ")[0]));
                screen = Screens.next(screen);
            }
        } finally {
            server.stop();
        }
    }
}
