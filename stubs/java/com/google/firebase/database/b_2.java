package com.google.firebase.database;

/**
 * Stand-in for a realtime database error: why a location could not be read.
 */
public class b_2 {

    private final String message;

    b_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
