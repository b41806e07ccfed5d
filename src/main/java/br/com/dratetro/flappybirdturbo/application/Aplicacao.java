package br.com.dratetro.flappybirdturbo.application;

import android.app.Application;

import br.com.dratetro.flappybirdturbo.R;

import com.parse.Parse;

/**
 * Initialises Parse before any activity runs, with the app id and server of res/values.
 */
public class Aplicacao extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
