/*
 * Hosts the libGDX game Jogo as an Android activity and implements AdHandler so the game can call
 * back into Android. onCreate removes the title bar, builds a GoogleGameScore with its own Games
 * client, sets the shared login flag and starts the game without ads. Calls from the game are
 * posted as messages to two Handlers created with the activity: one toggles the ad flag and pushes
 * the score from GameSetting.loadScore to Google Play Games, and the other opens the achievements
 * screen. The other start paths wrap the game view in a RelativeLayout; startGame also adds a
 * banner and an interstitial.
 */
package br.com.dratetro.flappybirdturbo.application;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import br.com.dratetro.flappybirdturbo.AdHandler;
import br.com.dratetro.flappybirdturbo.R;
import br.com.dratetro.flappybirdturbo.menu.configuration.GameSetting;
import br.com.dratetro.flappybirdturbo.menu.game.Jogo;
import br.com.dratetro.flappybirdturbo.util.StatusMain;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements AdHandler {

    private final boolean MODO_TESTE = false;
    private static final String TAG = "AndroidLauncher";
    protected AdView adView;
    protected InterstitialAd mInterstitialAd;
    private final int HANDLER_SHOW = 1, HANDLER_HIDE = 0;
    private boolean isPropaganda;
    private boolean isShow = false;

    private GoogleGameScore googleGameScore;




    /**
     * The version name is passed into Jogo; it falls back to "0.0" if the package lookup fails.
     */
    private String getVersao() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return "0.0";
    }



    private AdRequest.Builder getBuilder() {
        return new AdRequest.Builder();
    }

    private String getIdIntersticial() {
        return getResources().getString(R.string.id_intersticial);
    }

    private String getIdBanner() {
        return getResources().getString(R.string.id_banner);
    }


    /**
     * Preloads the next interstitial; mInterstitialAd must already have been created by startGame.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = getBuilder().build();
        mInterstitialAd.loadAd(adRequest);
    }




    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //esconder titulo
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        //criar instancia google
        googleGameScore = new GoogleGameScore(this);


        StatusMain.isLogado = true;
        // Starts the plain game view with initialize, so no banner or interstitial is created and
        // adView stays null, which the lifecycle methods below check for.
        startTeste(getVersao());

    }

    private void showPropaganda() {
        // Only flips the flag, so two SHOW messages in a row return it to its previous value.
        isPropaganda = !isPropaganda;
    }


    private void startTeste(String versao) {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new Jogo(this, versao), config);
    }


    /**
     * initializeForView returns the game view instead of installing it, so the layout must be set
     * with setContentView; no ad view is attached on this path.
     */
    private void startGamePropaganda(String versao) {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        RelativeLayout relativeLayout = new RelativeLayout(this);
        View viewGame = initializeForView(new Jogo(this, versao), config);
        relativeLayout.addView(viewGame);

        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        setContentView(relativeLayout);
    }

    private void startGame(String versao) {

        // Each time the interstitial is closed, its listener preloads the next one.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getIdIntersticial());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });


        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        RelativeLayout relativeLayout = new RelativeLayout(this);
        View viewGame = initializeForView(new Jogo(this, versao), config);
        relativeLayout.addView(viewGame);


        adView = new AdView(this);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Setting GONE and then back to the previous visibility requests a new layout
                // pass, so the freshly loaded banner gets measured and drawn.
                int vis = adView.getVisibility();
                adView.setVisibility(View.GONE);
                adView.setVisibility(vis);
                Log.i(TAG, "Ad Loaded...");
            }
        });


        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getIdBanner());


        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        AdRequest adRequest = getBuilder().build();


        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Added after the game view, so the banner is drawn on top of it.
        relativeLayout.addView(adView, adParams);


        adView.loadAd(adRequest);
        requestNewInterstitial();

        setContentView(relativeLayout);

    }


    @Override
    public void play() {
        GameSetting.clearScore();
    }

    @Override
    public void showAds(boolean show) {
        // May be called from the libGDX render thread; sendEmptyMessage moves the work onto the
        // handler's looper, the main thread that built this activity.
        handler.sendEmptyMessage((show ? HANDLER_SHOW : HANDLER_HIDE));
    }

    /**
     * Only SHOW is acted on; HIDE messages are received and ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == HANDLER_SHOW) {
                showPropaganda();
                atualizarPlacar();
            }
        }
    };


    private Handler handlerAchievement = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == HANDLER_SHOW) {
                googleGameScore.showAchievements();
                //finalizar o handlerAchievement
                showAchievement(false);

            }
        }
    };

    @Override
    public void showAchievement(boolean show) {
        handlerAchievement.sendEmptyMessage((show ? HANDLER_SHOW : HANDLER_HIDE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // adView exists only after startGame, hence the null checks in pause, resume and destroy.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    private void atualizarPlacar() {
        // A saved score of 0 submits nothing. A saved mode level of 5 maps to MEDIUM, while any
        // level other than 1, 5 or 10 makes ModeGame.get throw.
        if (GameSetting.loadScore() == 0) return;
        if (googleGameScore == null) return;
        if (googleGameScore.getmGoogleApiClient() == null) return;
        googleGameScore.update(ModeGame.get(GameSetting.load()),GameSetting.loadScore());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
