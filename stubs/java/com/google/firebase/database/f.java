package com.google.firebase.database;

import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the realtime database's entry point (not served here). Its database is the local
 * server named by the "server" setting in liveline.properties.
 */
public class f {

    private static f instance;
    private final String address;

    private f(String address) {
        this.address = address;
    }

    /** The database of the app. */
    public static synchronized f c() {
        if (instance == null) {
            Properties settings = new Properties();
            try (InputStream in = f.class.getResourceAsStream("/liveline.properties")) {
                settings.load(in);
            } catch (Exception e) {
                throw new IllegalStateException("liveline.properties can't be read", e);
            }
            // The address comes from this setting, not from the app's database options; without
            // the setting it stays null and a() then throws.
            instance = new f(settings.getProperty("server"));
        }
        return instance;
    }

    /** The reference to the database's root. */
    public d_2 a() {
        return new d_2(address.endsWith("/") ? address.substring(0, address.length() - 1) : address);
    }
}
