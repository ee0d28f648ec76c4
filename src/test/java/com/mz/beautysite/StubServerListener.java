package com.mz.beautysite;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.net.Socket;

import stubserver.StubServer;

/**
 * Starts the stub API server (stubs/server) in this JVM before the tests, on the stub.port setting, unless one
 * answers there already. Its tables and its reset are shared with the tests as System properties "stub.tables" and
 * "stub.reset" (plain JDK types, so that Robolectric's class loader can use them).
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
            System.getProperties().put("stub.reset", (Runnable) server::reset);
        }
    }
}
