package cl.drabero.hattrickapp;

/**
 * The host's part: on a device Retrofit hands its callbacks to the main thread because the VM is
 * Dalvik. Robolectric runs on the JVM, so the VM name is set before the app creates its API.
 */
public class TestHattrickApplication extends HattrickApplication {

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        super.onCreate();
    }
}
