/*
 * Fetches a JSON song list from the server on a background thread, parses it on the main thread
 * into `feed` and shows it in the RecyclerView. `aksi` either plays a song or saves it to a
 * playlist. Playing releases any previous MediaPlayer and prepares a new one asynchronously;
 * `onPrepared` then starts it, sizes the seek bar and sets the icons. `posisi` ties the playing
 * song to its index in `feed`, so next and previous can step through the list. The activity is
 * also a Runnable, posted to a main-thread Handler so that it refreshes the seek bar once a second
 * until `onDestroy` removes it, and the options menu opens the playlists over the feed.
 */
package com.obtevio.streamer_music_manager;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obtevio.streamer_music_manager.adapter.CardViewDataAdapter;
import com.obtevio.streamer_music_manager.adapter.FeddProperties;
import com.obtevio.streamer_music_manager.adapter.PlaylistPropeerties;
import com.obtevio.streamer_music_manager.fragment_data.FragmentPlaylistRoot;
import com.obtevio.streamer_music_manager.mylib.DBAdapter;
import com.obtevio.streamer_music_manager.service.SplashHttp;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The song feed with the mini and the big player; the playlists open over the feed.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, Runnable {

    ImageView butonhide, fotouser, btnsmall, buttonPlayPause, btnnext, btnprev, imgmp3;
    LinearLayout playerkecil;
    SeekBar seekBarProgress;
    TextView SONGNAME, AKTIFTITLE, AKTIFARTIS, namaUser, timeDur, timeRun;

    /**
     * Null until the first song is played, so every other use checks it first. It is released and
     * replaced on each play, so only one player exists at a time.
     */
    MediaPlayer mp;
    /**
     * Filled by `parsingdata` in server order. `posisi` and `geser` index into this list.
     */
    ArrayList<FeddProperties> feed = new ArrayList<>();
    // The playing song's index in the feed, -1 when none plays.
    int posisi = -1;
    private DBAdapter DB;
    private Unbinder unbinder;
    private RecyclerView recyclerView;
    private View bigplayer;
    /**
     * Created during field initialisation on the main thread, so posted callbacks run on the main
     * looper and may touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        bigplayer = findViewById(R.id.bigplayer);
        DB = new DBAdapter(this);

        buttonPlayPause.setOnClickListener(this);
        btnsmall.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        btnprev.setOnClickListener(this);
        seekBarProgress.setOnSeekBarChangeListener(this);
        // Starts the refresh loop before any song exists; `run` reschedules itself every time it
        // runs.
        handler.post(this);
        loadFeed();
    }

    public void loadFeed() {
        // The request runs on a new thread and its results are delivered on the main thread, so
        // the Toasts and `parsingdata` can update the UI. A network failure goes to `onError`, and
        // a failure while reading or parsing the body goes to the catch in `onNext`.
        SplashHttp.client.create(SplashHttp.class).getsongs()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MainActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            parsingdata(response.string());
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, "Please Try Again...", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Expects a JSON array of songs with the fields title, artist, thumbnail, xgmb and xstream.
     */
    public void parsingdata(String result) throws Exception {
        // A missing field makes `getString` throw a JSONException. That stops the loop before the
        // adapter is set, and `onNext` shows its retry toast.
        JSONArray jArray = new JSONArray(result);
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jObject = jArray.getJSONObject(i);
            FeddProperties fp = new FeddProperties();
            fp.setTitle(jObject.getString("title"));
            fp.setArtist(jObject.getString("artist"));
            fp.setThumbnail(jObject.getString("thumbnail"));
            fp.setXgmb(jObject.getString("xgmb"));
            fp.setXstream(jObject.getString("xstream"));
            feed.add(fp);
        }
        recyclerView.setAdapter(new CardViewDataAdapter(this, feed));
    }

    // "Play" plays the song in both players, "Save" puts it into a playlist.
    public void aksi(String jenis, String title, String artist, String xstream, String xgmb, int asal) {
        // `Save` returns before touching the player. Any other value is treated as play.
        if (jenis.equals("Save")) {
            simpan(title, artist, xstream, xgmb);
            return;
        }
        // Finds the song by its stream URL. With duplicate URLs the last match wins, and an
        // unknown URL leaves -1, which makes `geser` do nothing.
        posisi = -1;
        for (int i = 0; i < feed.size(); i++) {
            if (feed.get(i).getXstream().equals(xstream)) posisi = i;
        }
        // Releasing first stops the old song before the new player takes over the field.
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        try {
            mp.setDataSource(xstream);
        } catch (IOException e) {
            Toast.makeText(this, "Please Try Again...", Toast.LENGTH_SHORT).show();
            return;
        }
        mp.setOnPreparedListener(this);
        // `prepareAsync` returns at once, so the labels below change before the sound starts in
        // `onPrepared`.
        mp.prepareAsync();
        SONGNAME.setText(title);
        AKTIFTITLE.setText(title);
        AKTIFARTIS.setText(artist);
        // The `notasi` picture shows while the image loads and stays if the load fails.
        Picasso.with(this).load(xgmb).error(R.drawable.notasi).placeholder(R.drawable.notasi).into(imgmp3);
    }

    // Saves into the playlist picked, or into a new one named in a second dialog.
    private void simpan(final String title, final String artist, final String xstream, final String xgmb) {
        // Playlists come first, in `getPlaylists` order, and `New Playlist` comes last at index
        // `playlists.size()`. For example, with two playlists, items 0 and 1 save directly and
        // item 2 asks for a name; with none, item 0 asks for a name.
        final ArrayList<PlaylistPropeerties> playlists = DB.getPlaylists();
        CharSequence[] items = new CharSequence[playlists.size() + 1];
        for (int i = 0; i < playlists.size(); i++) items[i] = playlists.get(i).getTitle();
        items[playlists.size()] = "New Playlist";
        // Made before either dialog so the nested OK listener can read what was typed into it.
        final EditText nama = new EditText(this);
        new AlertDialog.Builder(this).setTitle("Save to Playlist")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (item < playlists.size()) {
                            DB.addSong(playlists.get(item).getIdplaylist(), title, artist, xstream, xgmb);
                            return;
                        }
                        new AlertDialog.Builder(MainActivity.this).setTitle("New Playlist").setView(nama)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The name is trimmed, so a blank or spaces-only name is
                                        // refused and nothing is written.
                                        String name = nama.getText().toString().trim();
                                        if (name.isEmpty()) {
                                            Toast.makeText(MainActivity.this, "Playlist name is empty", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // `addPlaylist` returns the new row's id, which becomes
                                        // the song's `idplaylist`.
                                        DB.addSong(DB.addPlaylist(name), title, artist, xstream, xgmb);
                                    }
                                }).show();
                    }
                }).show();
    }

    // Moves the seek bar and the elapsed time with the playing position, once a second.
    @Override
    public void run() {
        // Only a playing song moves the bar, so a paused song keeps its last position. The repost
        // below still runs every time.
        if (mp != null && mp.isPlaying()) {
            seekBarProgress.setProgress(mp.getCurrentPosition());
            timeRun.setText(waktu(mp.getCurrentPosition()));
        }
        handler.postDelayed(this, 1000);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        // The maximum is in milliseconds, the same unit as `getCurrentPosition`, so the progress
        // maps directly onto the song position.
        seekBarProgress.setMax(player.getDuration());
        timeDur.setText(waktu(player.getDuration()));
        ikon();
    }

    // Next and previous; both play buttons pause and resume.
    @Override
    public void onClick(View v) {
        // Any other registered view, `buttonPlayPause` or `btnsmall`, toggles play and pause. The
        // toggle is ignored before the first song is played.
        if (v == btnnext) geser(1);
        else if (v == btnprev) geser(-1);
        else if (mp != null) {
            if (mp.isPlaying()) mp.pause();
            else mp.start();
            ikon();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // `fromUser` filters out the `setProgress` calls from `run`; without it, every refresh
        // would seek the player.
        if (fromUser && mp != null) mp.seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Plays the song after (1) or before (-1) the playing one in the feed; at either end nothing.
    void geser(int arah) {
        // Example with two songs and `posisi` 1: `arah` 1 gives `i` 2, which is at least the size,
        // so nothing happens; `arah` -1 gives 0 and plays the first song.
        int i = posisi + arah;
        if (posisi < 0 || i < 0 || i >= feed.size()) return;
        FeddProperties fp = feed.get(i);
        // Plays through `aksi`, which recomputes `posisi` from the stream URL.
        aksi("Play", fp.getTitle(), fp.getArtist(), fp.getXstream(), fp.getXgmb(), 0);
    }

    // Both play buttons show what a tap will do: pause while playing, play otherwise.
    void ikon() {
        // Reads the player's state after a start or pause has been applied, so it needs `mp` to be
        // non-null.
        int gambar = mp.isPlaying() ? R.drawable.pause : R.drawable.play;
        buttonPlayPause.setImageResource(gambar);
        btnsmall.setImageResource(gambar);
    }

    static String waktu(int ms) {
        // Minutes are not wrapped into hours. For example, 61000 ms gives 1 and 61 % 60 = 1, shown
        // as "1:01"; 3725000 ms gives "62:05".
        return String.format("%d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public void doShow(View v) {
        // Shows the big player and hides the small one; `doHide` does the reverse.
        bigplayer.setVisibility(View.VISIBLE);
        playerkecil.setVisibility(View.GONE);
    }

    public void doHide(View v) {
        bigplayer.setVisibility(View.GONE);
        playerkecil.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.playlist) return super.onOptionsItemSelected(item);
        // Replaces whatever is in `frame` and adds the change to the back stack, so Back pops the
        // playlists off and returns to the feed.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, new FragmentPlaylistRoot()).addToBackStack(null).commit();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the refresh loop from touching views after destruction, and frees the player.
        handler.removeCallbacks(this);
        if (mp != null) mp.release();
        unbinder.unbind();
        super.onDestroy();
    }
}
