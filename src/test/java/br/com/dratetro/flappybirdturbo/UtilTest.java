/*
 * Checks the helpers of util and validate against Robolectric shadows. It covers which active
 * networks count as a connection, how the app's cache and data folders are deleted, the OK button
 * of AlertDisplayer's dialog, TAG's name for an activity, and the toast shown for a Parse error
 * code.
 */
package br.com.dratetro.flappybirdturbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import br.com.dratetro.flappybirdturbo.util.AlertDisplayer;
import br.com.dratetro.flappybirdturbo.util.Cache;
import br.com.dratetro.flappybirdturbo.util.Mensagem;
import br.com.dratetro.flappybirdturbo.util.TAG;
import br.com.dratetro.flappybirdturbo.validate.ValidaInternet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Makes an active network of the given type; only its State changes, between connected and
     * disconnected. It returns what isConexao says about it.
     */
    private boolean conexao(int type, boolean connected) {
        ShadowConnectivityManager manager = shadowOf(app.getSystemService(ConnectivityManager.class));
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        return ValidaInternet.isConexao(app);
    }

    @Test
    public void onlyConnectedWifiOrMobileCounts() {
        // Wi-Fi and mobile count only when connected; a connected Ethernet network does not count,
        // and neither does having no active network.
        assertTrue(conexao(ConnectivityManager.TYPE_WIFI, true));
        assertTrue(conexao(ConnectivityManager.TYPE_MOBILE, true));
        assertFalse(conexao(ConnectivityManager.TYPE_WIFI, false));
        assertFalse(conexao(ConnectivityManager.TYPE_ETHERNET, true));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(ValidaInternet.isConexao(app));
    }

    @Test
    public void cacheDeletesAllButLib() throws IOException {
        File cache = app.getCacheDir();
        // The parent of the cache directory is the app's data directory, which also holds the lib
        // folder made here.
        File data = cache.getParentFile();
        assertTrue(new File(cache, "imagem.png").createNewFile());
        assertTrue(new File(data, "lib").mkdirs());
        assertTrue(new File(data, "lib/libgdx.so").createNewFile());
        File salvos = new File(app.getFilesDir(), "salvos");
        assertTrue(salvos.mkdirs());

        // delete removes the cache directory itself.
        Cache.delete(app);
        assertFalse(cache.exists());
        // getCacheDir makes the directory again, so a file can be written before the second call.
        assertTrue(new File(app.getCacheDir(), "imagem.png").createNewFile());
        // clearApplicationData removes the cache and what is under the files directory, but keeps
        // lib and the library in it.
        Cache.clearApplicationData(app);
        assertFalse(cache.exists());
        assertFalse(salvos.exists());
        assertTrue(new File(data, "lib/libgdx.so").exists());
    }

    @Test
    public void alertOkStartsTheIntentOrOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // TAG.create gives the activity's class name.
        assertEquals(Activity.class.getName(), TAG.create(activity));
        // With an intent, OK starts it; with null, OK only closes the dialog.
        for (Intent intent : new Intent[]{new Intent("br.com.dratetro.TESTE"), null}) {
            AlertDisplayer.create(activity, "Aviso", "Mensagem", intent);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the dismissal that was posted to the looper run before isShowing is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(intent == null ? null : "br.com.dratetro.TESTE", started == null ? null : started.getAction());
        }
    }

    @Test
    public void parseErroShowsTheMappedTextOrTheCode() {
        // 202 has its own string resource. 999 has none, so the toast falls back to "ERRO : "
        // followed by the code.
        Mensagem.parseErro(app, 202);
        assertEquals(app.getString(R.string.parse_202), ShadowToast.getTextOfLatestToast());
        Mensagem.parseErro(app, 999);
        assertEquals("ERRO : 999", ShadowToast.getTextOfLatestToast());
    }
}
