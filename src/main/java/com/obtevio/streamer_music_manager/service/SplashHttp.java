package com.obtevio.streamer_music_manager.service;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import rx.Observable;

/**
 * The app's server: its keys and its song list. The address is the setting "server.url".
 */
public interface SplashHttp {
    /**
     * Built on first use of SplashHttp; a later change to server.url is not seen.
     */
    Retrofit client = new Retrofit.Builder()
            .baseUrl(System.getProperty("server.url", "http://localhost:8080/"))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    @GET("keys.json")
    Observable<ResponseBody> getkeys();

    @GET("songs.json")
    Observable<ResponseBody> getsongs();
}
