package br.com.dratetro.flappybirdturbo;

import br.com.dratetro.flappybirdturbo.application.Aplicacao;

import com.parse.Parse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Robolectric makes a new Application for every test in one process: Parse is reset first. */
public class TestAplicacao extends Aplicacao {

    @Override
    public void onCreate() {
        try {
            Method destroy = Parse.class.getDeclaredMethod("destroy");
            destroy.setAccessible(true);
            try {
                destroy.invoke(null);
            } catch (InvocationTargetException e) {
                // The command cache fails to close under Robolectric; it is dropped by then.
                destroy.invoke(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
