/*
 * A single public field and no methods; any code can replace the array, and nothing here copies or
 * checks it.
 */
package com.telmeria.liveline;

import org.json.JSONArray;

/**
 * The players that commentary lines name by id, each an object with "id" and "f_name". It stays
 * null until something fills it, and the commentary then keeps only the ids.
 */
public class PlayerStore {
    public JSONArray players;
}
