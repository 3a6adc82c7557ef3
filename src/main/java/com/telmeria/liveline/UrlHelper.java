/*
 * Loads the properties resource afresh on every call, so each decode pays for one read of the file
 * and nothing is cached between calls.
 */
package com.telmeria.liveline;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app keeps the provider's addresses encoded. decode decodes nothing: it looks the encoded
 * text up in the settings file liveline.properties, shipped with the app, which names the place on
 * the server ("server" setting) that the text stands for. An unknown text throws.
 */
public class UrlHelper {

    public static String key;

    public static String decode(String encoded, String key) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = UrlHelper.class.getResourceAsStream("/liveline.properties")) {
            settings.load(in);
        }
        String place = settings.getProperty(encoded);
        if (place == null) {
            throw new IllegalArgumentException("No address for " + encoded);
        }
        // The server setting and the looked-up place are joined with no separator added, so any
        // slash between them has to be part of one of the two values.
        return settings.getProperty("server") + place;
    }
}
