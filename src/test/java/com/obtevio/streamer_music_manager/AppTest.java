/*
 * Tests go through real views: helpers tap rows, pick dialog items and read back view texts.
 * `waitFor` polls and idles the main looper because the HTTP replies arrive from another thread.
 * `texts` flattens a view tree into lines. The tests cover the splash keys, the feed, the player
 * controls, the two player views, saving to playlists, and listing and deleting playlists and
 * songs, including the database on its own.
 */
package com.obtevio.streamer_music_manager;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obtevio.streamer_music_manager.mylib.DBAdapter;
import com.obtevio.streamer_music_manager.mylib.GlobalVar;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs, through its own classes as the app joins them. SplashHttp.client is made once
 * per run, so one MockWebServer answers every test, in the order that the tests enqueue.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Uses the same database file name as the app's own DBAdapter, so rows seeded here are what
     * the activity and fragments read.
     */
    private final DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
    private static MockWebServer server;

    static void serve(String body) throws Exception {
        // The first call starts the server and sets `server.url` before SplashHttp's client is
        // built, since that client is created only once.
        if (server == null) {
            server = new MockWebServer();
            server.start();
            System.setProperty("server.url", server.url("/").toString());
        }
        server.enqueue(new MockResponse().setBody(body));
    }

    /** MainActivity with the songs One (Ann) and Two (Bob) in its feed. */
    static MainActivity openMain() throws Exception {
        serve("[{'title':'One','artist':'Ann','thumbnail':'t','xgmb':'g','xstream':'s1'},"
                + "{'title':'Two','artist':'Bob','thumbnail':'t','xgmb':'g','xstream':'s2'}]");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Waits because the feed arrives from a background request; two rows means both songs are
        // shown.
        rows(main.findViewById(R.id.recyclerView), 2);
        return main;
    }

    /** Taps the feed's row and picks "Play" (0) or "Save" (1). */
    static void choose(MainActivity main, int row, int item) {
        tap(((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(row));
        pick(item);
    }

    /** Picks an item of the latest dialog's list. */
    static void pick(int item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Uses the item index as both position and id, which triggers the dialog's item listener.
        // The idle call then runs anything it posted.
        items.performItemClick(items, item, item);
        idle();
    }

    static void tap(View v) {
        v.performClick();
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Gives up after 10 seconds. Each round sleeps 10 ms and idles the main looper so results
        // delivered there can run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    /** Waits until the list shows n rows, and returns their texts, one a line. */
    static String rows(View list, int n) throws Exception {
        waitFor(() -> ((RecyclerView) list).getChildCount() == n);
        return texts(list);
    }

    static String texts(View v) {
        // Empty TextViews are skipped and children are read depth first. For example, a feed row
        // with "One" and "Ann" gives "One\nAnn\n".
        if (v instanceof TextView) return ((TextView) v).length() > 0 ? ((TextView) v).getText() + "\n" : "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    // The splash screen

    private Splash start(String keys) throws Exception {
        serve(keys);
        Splash splash = Robolectric.setupActivity(Splash.class);
        // Splash finishes after both good and bad keys, so waiting for `isFinishing` covers both
        // tests.
        waitFor(splash::isFinishing);
        return splash;
    }

    @Test
    public void keysServedOpenMain() throws Exception {
        Splash splash = start("{'banner':'b-1','inter':'i-1'}");
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("b-1", GlobalVar.IDBANNER);
        assertEquals("i-1", GlobalVar.IDINTER);
    }

    @Test
    public void missingInterClosesSplash() throws Exception {
        // Without an `inter` key, no next activity is started and a retry toast is shown.
        assertNull(shadowOf(start("{'banner':'b-2'}")).getNextStartedActivity());
        assertEquals("Please Try Again...", ShadowToast.getTextOfLatestToast());
    }

    // The feed and the player

    private static void assertPicture(int picture, MainActivity main) {
        // Both play buttons must always show the same picture.
        assertEquals(picture, shadowOf(main.btnsmall.getDrawable()).getCreatedFromResId());
        assertEquals(picture, shadowOf(main.buttonPlayPause.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedShowsSongs() throws Exception {
        assertEquals("One\nAnn\nTwo\nBob\n", texts(openMain().findViewById(R.id.recyclerView)));
    }

    @Test
    public void playPauseAndNext() throws Exception {
        for (String s : new String[]{"s1", "s2"}) {
            // Gives each stream URL a 61000 ms duration so ShadowMediaPlayer can prepare it; 61000
            // ms is shown as "1:01".
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s), new ShadowMediaPlayer.MediaInfo(61000, 0));
        }
        MainActivity main = openMain();
        choose(main, 0, 0);
        assertEquals("One One Ann 1:01", main.SONGNAME.getText() + " " + main.AKTIFTITLE.getText() + " " + main.AKTIFARTIS.getText() + " " + main.timeDur.getText());
        assertTrue(main.mp.isPlaying());
        assertPicture(R.drawable.pause, main);
        tap(main.btnsmall);
        assertFalse(main.mp.isPlaying());
        assertPicture(R.drawable.play, main);
        tap(main.buttonPlayPause);
        assertTrue(main.mp.isPlaying());

        // At the first song, previous changes nothing. Next moves to Two; next at the end stays on
        // Two; previous returns to One.
        tap(main.btnprev);
        assertEquals("One", main.AKTIFTITLE.getText().toString());
        tap(main.btnnext);
        assertEquals("Two", main.AKTIFTITLE.getText().toString());
        assertTrue(main.mp.isPlaying());
        tap(main.btnnext);
        assertEquals("Two", main.SONGNAME.getText().toString());
        tap(main.btnprev);
        assertEquals("One", main.SONGNAME.getText().toString());
    }

    @Test
    public void showAndHideBigPlayer() throws Exception {
        MainActivity main = openMain();
        View big = main.findViewById(R.id.bigplayer);
        tap(main.playerkecil);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(View.GONE, main.playerkecil.getVisibility());
        tap(main.butonhide);
        assertEquals(View.GONE, big.getVisibility());
        assertEquals(View.VISIBLE, main.playerkecil.getVisibility());
    }

    // Playlists

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The list that the playlist fragments show. */
    private static ViewGroup shown(MainActivity main) {
        // The frame's only child is the RecyclerView that the playlist fragment inflated.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.frame)).getChildAt(0);
    }

    private static ViewGroup openPlaylists(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.playlist);
        idle();
        return shown(main);
    }

    private String seed(String name, String... songs) {
        String id = db.addPlaylist(name);
        for (String song : songs) db.addSong(id, song, "Ann", "s", "g");
        return id;
    }

    @Test
    public void saveIntoNewAndExistingPlaylistRefusingEmptyName() throws Exception {
        MainActivity main = openMain();
        // The first round uses " ", which is refused after trimming, so no playlist exists and
        // item 0 is still `New Playlist`. The second round creates Mix holding One. Afterwards
        // item 0 is Mix, so song Two goes straight into it.
        for (String name : new String[]{" ", "Mix"}) {
            choose(main, 0, 1);
            pick(0);
            ((EditText) ((ViewGroup) dialog().findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(name);
            tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
            if (name.equals(" ")) assertEquals("Playlist name is empty", ShadowToast.getTextOfLatestToast());
        }
        choose(main, 1, 1);
        pick(0);
        assertEquals("Mix\n2\n1\n", rows(openPlaylists(main), 1));
    }

    @Test
    public void listAndDeletePlaylists() throws Exception {
        seed("Mix", "One", "Two");
        seed("Pop", "Three");
        MainActivity main = openMain();
        ViewGroup list = openPlaylists(main);
        assertEquals("Playlist", main.getTitle());
        assertEquals("Mix\n2\n1\nPop\n1\n2\n", rows(list, 2));
        // A long press asks for confirmation, and the positive button deletes Mix, leaving Pop.
        list.getChildAt(0).performLongClick();
        tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Pop\n1\n2\n", rows(list, 1));
        // Back pops the root fragment, which empties the frame, and its `onDestroy` restores the
        // app name.
        main.onBackPressed();
        idle();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.frame)).getChildCount());
        assertEquals(main.getString(R.string.app_name), main.getTitle());
    }

    @Test
    public void openPlaylistAndRemoveSong() throws Exception {
        seed("Mix", "One", "Two");
        MainActivity main = openMain();
        tap(openPlaylists(main).getChildAt(0));
        assertEquals("Mix", main.getTitle());
        assertEquals("One\nAnn\n1\nTwo\nAnn\n2\n", rows(shown(main), 2));
        // A long press on a song deletes it immediately. After Back, the recreated root list
        // counts one song in Mix.
        shown(main).getChildAt(0).performLongClick();
        assertEquals("Two\nAnn\n2\n", rows(shown(main), 1));
        main.onBackPressed();
        idle();
        assertEquals("Mix\n1\n1\n", rows(shown(main), 1));
    }

    @Test
    public void deletingPlaylistDeletesOnlyItsSongs() {
        String mix = seed("Mix", "One", "Two");
        String pop = seed("Pop", "Three");
        // Index 1 is Pop, because playlists are ordered by id.
        assertEquals("1", db.getPlaylists().get(1).getTotalsong());
        db.deletePlaylist(mix);
        assertTrue(db.getSongs(mix).isEmpty());
        assertEquals(1, db.getSongs(pop).size());
        // Deleting Mix leaves Pop's song untouched, and Pop becomes the first playlist.
        assertEquals(pop, db.getPlaylists().get(0).getIdplaylist());
    }
}
