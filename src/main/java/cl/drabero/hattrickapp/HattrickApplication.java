package cl.drabero.hattrickapp;

import android.app.Application;

import cl.drabero.hattrickapp.network.HattrickApi;

/**
 * Prepares the OAuth consumer and provider once per process, before any activity calls
 * HattrickApi.createApi().
 */
public class HattrickApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HattrickApi.init(this);
    }
}
