/*
 * Signs the player in before the game starts. It connects a Google API client for Games and Drive,
 * asks for the GET_ACCOUNTS permission once connected, and then logs into Parse with the Google
 * player's display name, the account email and a per-email random password kept in private
 * preferences. A failed Parse login falls through to sign-up, and then to renaming the existing
 * user found by that email, after which login is retried. Any path that ends signed in, or that
 * already had a cached Parse user, launches AndroidLauncher and finishes this activity. The
 * progress dialog is created once and reused across these asynchronous steps.
 */
package br.com.dratetro.flappybirdturbo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import br.com.dratetro.flappybirdturbo.R;
import br.com.dratetro.flappybirdturbo.application.AndroidLauncher;
import br.com.dratetro.flappybirdturbo.application.GoogleGameScore;
import br.com.dratetro.flappybirdturbo.util.Mensagem;
import br.com.dratetro.flappybirdturbo.util.StatusMain;
import br.com.dratetro.flappybirdturbo.validate.ValidaInternet;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;

public class Main extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener {

    private static String TAG = "ClassMain";
    private static final int RC_SIGN_IN = 9001;
    private static final int RC = 65537;
    private static final int RC_SAVED_GAMES = 9009;
    public static final int PERMISSION_CODE_GET_ACCOUNTS = 200;
    /**
     * Built in onCreate with enableAutoManage, so the library connects and disconnects it with
     * this activity's start and stop; it is also handed to GoogleGameScore.
     */
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * Built with the client above, which it stores in its static client field, so it and any later
     * GoogleGameScore instance share that client until another one replaces it.
     */
    GoogleGameScore googleGameScore;


    /** The account's own random password, made on first use and kept on this device. */
    private String senha(String email) {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        if (!preferences.contains(email)) {
            // Keyed by email in this activity's private preferences; 130 random bits printed in
            // base 32 give at most 26 characters, and commit writes synchronously before the value
            // is read back below.
            preferences.edit().putString(email, new BigInteger(130, new SecureRandom()).toString(32)).commit();
        }
        return preferences.getString(email, null);
    }

    private void logado() {
        // Finishing here takes the sign-in screen off the back stack, so Back from the game does
        // not return to it.
        startActivity(new Intent(this,AndroidLauncher.class));
        finish();
    }


    private void showProgressDialog() {
        // Created once and then reused; hideProgressDialog only hides it, and it is dismissed in
        // onDestroy.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Rejects given names that are null, the literal text "null" or empty; for example, a given
     * name of "null" returns false, so the caller falls back to the display name.
     */
    private boolean validaLogin(GoogleSignInAccount acct) {
        if (acct.getGivenName() == null) return false;
        if (acct.getGivenName().equals("null")) return false;
        if (acct.getGivenName().equals("")) return false;
        return true;
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();
            parseLogin((validaLogin(acct) ? acct.getGivenName() : acct.getDisplayName()),
                    acct.getEmail(),
                    senha(acct.getEmail()));

        } else {
            // Not signed in
            showProgressDialog();
            Log.i(TAG, "SEM ACESSO INTERNET");
            offline();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so > -1 means the single permission
        // requested by callPermission was granted.
        if(grantResults.length > 0 && grantResults[0] > -1){
            signIn();
        }else if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.GET_ACCOUNTS)) {
            callPermission();
        }


    }

    private void callPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.GET_ACCOUNTS}, PERMISSION_CODE_GET_ACCOUNTS);
    }

    private void signIn() {
        // Without a cached Parse user, a connected Google client is needed; if it is not connected
        // yet, isLogadoGoogle starts connecting and this returns, and onConnected later leads back
        // here through the permission request.
        if (!isLogado()) {
            if(!isLogadoGoogle())  return;
            Player currentPlayer = Games.Players.getCurrentPlayer(mGoogleApiClient);

            if (currentPlayer != null) {
                Log.i(TAG,"getDisplayName : "+currentPlayer.getDisplayName());
                Log.i(TAG,"getName : "+currentPlayer.getName());
                Log.i(TAG,"getPlayerId : "+currentPlayer.getPlayerId());
            }



            // A Parse login needs both a Games player and a network connection; lacking either,
            // control falls through to logado and the game starts without a Parse login.
            if (currentPlayer != null && ValidaInternet.isConexao(this)) {
                String email = Games.getCurrentAccountName(mGoogleApiClient);
                parseLogin(currentPlayer.getDisplayName(), email, senha(email));
                return;
            }
        }
        logado();
    }

   private boolean isLogado(){
       return ParseUser.getCurrentUser() != null ;
   }

    private boolean isLogadoGoogle(){
        if(mGoogleApiClient == null) return false;
        // Starts a connect only when the client is neither connected nor connecting, so repeated
        // calls do not restart a pending attempt; the result is false right after a fresh connect
        // because connecting is asynchronous.
        if(!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()){
            mGoogleApiClient.connect();
        }
        return mGoogleApiClient.isConnected();
    }

    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                Log.i(TAG, "signOut");
            }
        });
    }


    private void revokeAcesso() {
        // Once Google confirms the revoke, the sign-in flow runs again.
        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                signIn();
            }
        });
    }


    private void parseLogin(final String login, final String email, final String senha) {
        // Shows the dialog before the background login; any login error, including an unknown user
        // or a wrong password, goes on to sign-up with the same three values.
        showProgressDialog();
        Log.i(TAG, "login : " + login + "|" + email);
            //mostrar qual usuario e email


        ParseUser.logInInBackground(login, senha, new LogInCallback() {
            public void done(ParseUser user, ParseException e) {
                if (e == null) {
                    hideProgressDialog();
                    startLogin();
                } else {
                    Log.i(TAG, ""+e.getCode() + "||" + e.getMessage());
                    Log.i(TAG, "erro nao encontrado : " + login + "|" + email);


                    parseCreateLogin(login, email, senha);

                }
            }
        });
    }

    /**
     * Creates a Parse user with username set to login, plus the email and password; if sign-up
     * fails, updateLogin renames the account that already owns the email.
     */
    private void parseCreateLogin(final String login, final String email, final String senha) {
        ParseUser user = new ParseUser();
        user.setUsername(login);
        user.setEmail(email);
        user.setPassword(senha);


        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(ParseException e) {
                hideProgressDialog();
                if (e == null) {
                    startLogin();
                } else {
                    Log.i(TAG,"ERRO parse");
                    updateLogin(login, email);
                }
            }
        });
    }

    /**
     * Runs a synchronous Parse query and save on the calling thread: it takes the first user whose
     * email matches, sets its username to login, saves, and then retries parseLogin with the
     * stored password. No match raises OBJECT_NOT_FOUND, so that case reaches the same catch,
     * which shows the error and still enters the game.
     */
    private void updateLogin(String login, String email) {
        try{
        ParseQuery<ParseUser> query = ParseUser.getQuery();

        query.whereEqualTo("email", email);

        List<ParseUser> objects = query.find();
        if (objects.isEmpty()) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no user with email " + email);

        objects.get(0).setUsername(login);

        ParseUser.saveAll(objects);
            parseLogin(login,email,senha(email));
        }catch(ParseException e){
            Mensagem.parseErro(this, e.getCode());
            logado();
        }
    }

    private void startLogin() {
        Log.i(TAG, "startLogin");
        logado();
        finish();
    }

    private void offline() {
        hideProgressDialog();
        if(isLogado()){
            startLogin();
        }else{
            //falta de acesso a internet
            Mensagem.show(this, getResources().getString(R.string.alert_sem_internet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

        // Shared static flag, cleared here while signing in and set to true by AndroidLauncher
        // when the game starts.
        StatusMain.isLogado = false;

        setContentView(R.layout.activity_main);


        // Auto-managed client with the Games scope plus the Drive app-folder scope; connection
        // failures are delivered to onConnectionFailed below.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addApi(Drive.API).addScope(Drive.SCOPE_APPFOLDER)
                .build();
        mGoogleApiClient.connect();

        // Logged right after connect(), so this normally reports false; the connection completes
        // asynchronously.
        Log.d(TAG, "onCreate: mGoogleApiClient " + mGoogleApiClient.isConnected());

        //conexao com google
        googleGameScore = new GoogleGameScore(this, mGoogleApiClient);



        showProgressDialog();




        // GoogleApiClient delivers onConnected to callbacks registered after connecting has begun,
        // and calls it at once if already connected, so registering after connect() still starts
        // the flow.
        mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                Log.d(TAG, "onConnected - google");
                hideProgressDialog();
                // The connection starts the sign-in chain: the permission request, then
                // onRequestPermissionsResult, then signIn.
                callPermission();
            }

            @Override
            public void onConnectionSuspended(int i) {
                Log.d(TAG, "onConnectionSuspended: ");

            }

        });
    }



    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "onActivityResult : " + requestCode);

    }


    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // onCreate always creates the dialog through showProgressDialog, so it is non-null here;
        // dismissing releases its window along with the activity.
        mProgressDialog.dismiss();
    }


    @Override
    public void onClick(View v) {

    }
}
