/*
 * Shows a progress bar while fetching a JSON reply, then hands off to MainActivity. onCreate
 * creates a GlobalVar and starts loadKey. The request runs on a new thread and its callbacks
 * return on the main thread, where parsingdata stores the "banner" and "inter" strings into GV,
 * starts MainActivity and finishes this screen. A network or read failure shows a toast and hides
 * the bar but leaves the splash open, while a parse failure shows a toast and finishes it.
 */
package com.obtevio.streamer_music_manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obtevio.streamer_music_manager.mylib.GlobalVar;
import com.obtevio.streamer_music_manager.service.SplashHttp;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Splash extends AppCompatActivity {

    private ProgressBar progressBar;
    GlobalVar GV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        GV = new GlobalVar();
        loadKey();
    }

    public void loadKey() {
        SplashHttp service = SplashHttp.client.create(SplashHttp.class);

        Observable<ResponseBody> call = service.getkeys();

        // The request runs on a fresh thread, and observeOn moves every callback to the main
        // thread so they can change views and start activities.
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public final void onCompleted() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        Toast.makeText(Splash.this,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        // An IOException while reading the body is shown as a network failure.
                        try {
                            parsingdata(response.string());
                        } catch (IOException e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Example: the text {"banner":"a","inter":"b"} stores "a" and "b", opens MainActivity and
     * finishes. If either key is missing or the text is not a JSON object, a JSONException is
     * thrown, no activity is started, and the splash finishes after the toast.
     */
    public void parsingdata(String result){
        try {
            JSONObject jObject = new JSONObject(result);
            GV.IDBANNER = jObject.getString("banner");
            GV.IDINTER = jObject.getString("inter");

            // Both values are stored before this line, so they are set by the time MainActivity
            // starts.
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }catch (Exception e){
            Log.d("ERRORJSON",e.getMessage());
            Toast.makeText(this,"Please Try Again...",Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
