package com.mz.beautysite;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.net.Socket;

import stubserver.StubServer;

/**
 * Starts the stub API server (stubs/server) in this JVM before the tests, on the stub.port setting, unless one
 * answers there already. Its tables are shared with the tests as System property "stub.tables" (a plain Map, so
 * that Robolectric's class loader can read it).
 */
public class StubServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        int port = Integer.getInteger("stub.port", 18080);
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return;
        } catch (Exception notRunning) {
            StubServer server = new StubServer();
            server.start(port);
            System.getProperties().put("stub.tables", server.store.tables);
        }
    }
}
