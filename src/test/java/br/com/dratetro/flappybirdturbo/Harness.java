package br.com.dratetro.flappybirdturbo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import br.com.dratetro.flappybirdturbo.activity.Main;
import br.com.dratetro.flappybirdturbo.application.AndroidLauncher;
import br.com.dratetro.flappybirdturbo.menu.configuration.GameSetting;
import br.com.dratetro.flappybirdturbo.menu.game.GameScreen;
import br.com.dratetro.flappybirdturbo.menu.game.Jogo;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the GL thread's part for the game under Robolectric: a GL stand-in that compiles and links
 * every shader, and frames of 16 ms drawn on the test thread.
 */
public final class Harness {

    public static final String EMAIL = "jogador@example.com";
    private static final AtomicInteger ids = new AtomicInteger();

    private static final Object GL = Proxy.newProxyInstance(Harness.class.getClassLoader(),
            new Class<?>[]{GL20.class, GL10.class}, (proxy, method, args) -> {
                String name = method.getName();
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    ((IntBuffer) args[2]).put(0, 1);
                }
                Class<?> type = method.getReturnType();
                if (type == String.class) return "";
                if (type == boolean.class) return false;
                if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ids.incrementAndGet() : 0;
                if (type == float.class) return 0f;
                return null;
            });

    private Harness() {
    }

    public static void addGoogleAccount(String email) {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(email, "com.google"));
    }

    /** Launches Main as a user does, grants GET_ACCOUNTS and waits for Parse. */
    public static Main launchMain() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.onRequestPermissionsResult(Main.PERMISSION_CODE_GET_ACCOUNTS,
                new String[]{Manifest.permission.GET_ACCOUNTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitParse();
        return main;
    }

    /** Starts the launcher as Main does and has libGDX create the game on a 768x1024 surface. */
    public static AndroidLauncher launch() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics(launcher).setGL20((GL20) GL);
        graphics(launcher).onSurfaceChanged((GL10) GL, 768, 1024);
        return launcher;
    }

    private static AndroidGraphics graphics(AndroidLauncher launcher) {
        return (AndroidGraphics) launcher.getGraphics();
    }

    /** Draws n frames of 16 ms, running what is due on the main looper between them. */
    public static void frames(AndroidLauncher launcher, int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            graphics(launcher).onDrawFrame((GL10) GL);
        }
    }

    /** A touch at (x, y) in the 768x1024 layout, y up; the game sees the press, then the release. */
    public static void tap(AndroidLauncher launcher, float x, float y) {
        touch(launcher, MotionEvent.ACTION_DOWN, x, y);
        frames(launcher, 1);
        touch(launcher, MotionEvent.ACTION_UP, x, y);
        frames(launcher, 1);
    }

    private static void touch(AndroidLauncher launcher, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        graphics(launcher).getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 1024 - y, 0));
    }

    /** Lets the main looper run until Parse's callbacks for the last requests have arrived. */
    public static void waitParse() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Jogo jogo(AndroidLauncher launcher) {
        return (Jogo) launcher.getApplicationListener();
    }

    /** Plays from the menu: keeps the bird in the first gap until a point is scored. */
    public static GameScreen playUntilPoint(AndroidLauncher launcher) {
        tap(launcher, 384, 344);
        GameScreen screen = (GameScreen) jogo(launcher).getScreen();
        for (int i = 0; i < 600 && GameSetting.pontuacao == 0; i++) {
            if ((float) field(screen, "posicaoY") < 470) {
                tap(launcher, 384, 900);
            } else {
                frames(launcher, 1);
            }
        }
        return screen;
    }

    /** Lets the bird fall until it crashes, and the frame after that counts the crash. */
    public static void crash(AndroidLauncher launcher, GameScreen screen) {
        for (int i = 0; i < 300 && (int) field(screen, "estadoJogo") != 2; i++) {
            frames(launcher, 1);
        }
        frames(launcher, 1);
    }

    /** Plays a whole run: a point, then three crashes, continuing after the first two. */
    public static GameScreen playToGameOver(AndroidLauncher launcher) {
        GameScreen screen = playUntilPoint(launcher);
        for (int vida = 3; vida > 0; vida--) {
            crash(launcher, screen);
            if (vida > 1) {
                tap(launcher, 384, 900);
            }
        }
        return screen;
    }

    /** What reached the games service stand-in, one line a call. */
    public static List<String> games() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Games")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** A private field of owner, or a static one when owner is a Class. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
