package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONTokener;

/**
 * Stand-in for a realtime database reference: one location on the local server. A listener added
 * with a(l) gets the location's value on the main thread when it is first read and again whenever
 * it changes, until b(l) removes it; the location is read every POLL_MS. A failed read reaches the
 * listener's a(b_2) and ends its reads, as a cancelled listener's do.
 */
public class d_2 {

    /**
     * Changes are seen only by reading the location again this often, where the library gets them
     * pushed over an open connection.
     */
    private static final long POLL_MS = 500;
    /**
     * Keyed by listener alone and shared by every location: adding one listener to a second
     * location ends its reads of the first, and b(l) on any reference removes it, where the
     * library keeps listeners per location.
     */
    private static final Map<l, Thread> readers = new ConcurrentHashMap<>();

    private final String address;

    d_2(String address) {
        this.address = address;
    }

    /** The child location at the given path. */
    public d_2 a(String path) {
        return new d_2(address + "/" + path);
    }

    public void a(final l listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                String last = null;
                while (readers.get(listener) == Thread.currentThread()) {
                    try {
                        final String body = read();
                        if (!body.equals(last)) {
                            last = body;
                            final a_2 snapshot = new a_2(new JSONTokener(body).nextValue());
                            main.post(new Delivery(listener, Thread.currentThread()) {
                                @Override
                                void deliver() {
                                    listener.a(snapshot);
                                }
                            });
                        }
                        Thread.sleep(POLL_MS);
                    } catch (InterruptedException e) {
                        return;
                    } catch (final Exception e) {
                        main.post(new Delivery(listener, Thread.currentThread()) {
                            @Override
                            void deliver() {
                                b(listener);
                                listener.a(new b_2(e.toString()));
                            }
                        });
                        return;
                    }
                }
            }
        }, "database " + address);
        reader.setDaemon(true);
        Thread old = readers.put(listener, reader);
        if (old != null) {
            old.interrupt();
        }
        reader.start();
    }

    public void b(l listener) {
        Thread reader = readers.remove(listener);
        if (reader != null) {
            reader.interrupt();
        }
    }

    private String read() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address + ".json").openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public String toString() {
        return address;
    }

    /** Runs on the main thread, and only while the listener is still kept by the reader that posted it. */
    private abstract static class Delivery implements Runnable {
        private final l listener;
        private final Thread reader;

        Delivery(l listener, Thread reader) {
            this.listener = listener;
            this.reader = reader;
        }

        abstract void deliver();

        @Override
        public void run() {
            if (readers.get(listener) == reader) {
                deliver();
            }
        }
    }
}
