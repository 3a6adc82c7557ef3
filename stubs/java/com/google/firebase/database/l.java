package com.google.firebase.database;

/**
 * Stand-in for a realtime database value listener: a(a_2) gets each value of the location, a(b_2)
 * an error that ends the listening.
 */
public interface l {
    void a(a_2 snapshot);

    void a(b_2 error);
}
