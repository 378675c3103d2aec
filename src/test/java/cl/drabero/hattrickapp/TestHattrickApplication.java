package cl.drabero.hattrickapp;

import java.io.IOException;

import chpp.ChppServer;

/**
 * The host's part, used by Robolectric in place of HattrickApplication for tests and the start.
 * On a device Retrofit hands its callbacks to the main thread because the VM is Dalvik; under
 * Robolectric the VM name is set so it does the same. The stand-in game server is started once
 * and the app pointed at it (chpp.url) before HattrickApi.init runs.
 */
public class TestHattrickApplication extends HattrickApplication {

    static ChppServer server;

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            try {
                server = ChppServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("chpp.url", server.url());
        }
        super.onCreate();
    }
}
