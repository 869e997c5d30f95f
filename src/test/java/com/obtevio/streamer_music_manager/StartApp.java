package com.obtevio.streamer_music_manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example, not a test: starts the app under Robolectric against the stand-in server
 * (see README) and prints what its main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server address comes from the server.url property, read when SplashHttp first loads.
        Splash splash = Robolectric.setupActivity(Splash.class);
        AppTest.waitFor(splash::isFinishing);
        // Starts MainActivity with the intent Splash sent, so it gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Waits for any row, since the server's song count is not fixed.
        AppTest.waitFor(() -> ((android.view.ViewGroup) main.findViewById(R.id.recyclerView)).getChildCount() > 0);
        System.out.println(AppTest.texts(main.getWindow().getDecorView()));
    }
}
