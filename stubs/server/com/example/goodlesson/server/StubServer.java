package com.example.goodlesson.server;

import java.io.IOException;

/**
 * Stand-in for the app's backend on this machine (hosts SERVICE, SERVICE_H5, STOMP and
 * officeappsPPT of http/URL). Start: mvn -q test-compile exec:java@server [-Dexec.args=PORT];
 * run the app with -Dgoodlesson.service=http://127.0.0.1:PORT. Tests use start/stop.
 */
public class StubServer {

    private static StubHttpd running;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + baseUrl());
        System.out.println("Run the app with -Dgoodlesson.service=" + baseUrl() + "  (seed teacher 13800000001 / 123456)");
        Thread.currentThread().join();
    }

    /**
     * Starts the server and returns its port; port 0 takes a free one. With port 0 the port that
     * goodlesson.service already names is tried first, because the app reads that address once.
     */
    public static synchronized int start(int port) throws IOException {
        if (running != null) {
            return running.getListeningPort();
        }
        String previous = System.getProperty("goodlesson.service");
        if (port == 0 && previous != null && previous.matches("http://127\\.0\\.0\\.1:\\d+")) {
            try {
                return bind(Integer.parseInt(previous.substring(previous.lastIndexOf(':') + 1)));
            } catch (IOException e) {
                // taken: fall back to a free port
            }
        }
        return bind(port);
    }

    private static int bind(int port) throws IOException {
        StubHttpd server = new StubHttpd(port);
        server.open();
        running = server;
        return server.getListeningPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.shutdown();
            running = null;
        }
    }

    /** http://127.0.0.1:PORT, the value for goodlesson.service. */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + running.getListeningPort();
    }

    /** The last verification code made for a phone and purpose (also printed on the console). */
    public static String lastCode(String phone, String purpose) {
        synchronized (running.state) {
            return running.state.lastCode(phone, purpose);
        }
    }

    /** Changes a chapter's resources: a save or create over the old snapshot then answers 5002. */
    public static void touchChapter(String chapterId) {
        synchronized (running.state) {
            running.state.touchChapter(chapterId);
        }
    }

    /** Ends every open session: requests with those tokens then answer code (the app knows -1100, -1101). */
    public static void expireSessions(int code) {
        synchronized (running.state) {
            running.state.expireSessions(code);
        }
    }

    /** Delay between two of the ten generation progress steps (default 500 ms). */
    public static void setProgressStepMillis(long millis) {
        StubState.stepMillis = millis;
    }

    /** The next courseware generation fails at its first step (status 2, progress -1 pushed). */
    public static void failNextGeneration() {
        StubState.failNext = true;
    }
}
