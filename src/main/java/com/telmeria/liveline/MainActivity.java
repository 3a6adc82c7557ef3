/*
 * Builds a one-column list in code, so no layout file is involved, and fills it from one network
 * request. The list starts empty, each object of the returned array becomes a MatchModel appended
 * to the shared list, and the adapter is then told to redraw.
 */
package com.telmeria.liveline;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.f;
import com.telmeria.liveline.adapter.LiveMatchAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The app's start: the list of matches, read once as JSON from the database's "matches" location.
 */
public class MainActivity extends FragmentActivity {

    /**
     * This same list object is handed to the adapter, so filling it in place is what the screen
     * shows; this class only ever appends to it.
     */
    ArrayList<MatchModel> matches = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView matchList = new RecyclerView(this);
        matchList.setLayoutManager(new LinearLayoutManager(this));
        final LiveMatchAdapter adapter = new LiveMatchAdapter(matches, this);
        matchList.setAdapter(adapter);
        setContentView(matchList);

        String url = f.c().a().a("matches") + ".json";
        Volley.newRequestQueue(this).add(new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Volley delivers the response on the main thread, so the list and adapter can be
                // changed here. Entries keep the array's order, and an empty array leaves the list
                // empty.
                for (int i = 0; i < response.length(); i++) {
                    matches.add(new MatchModel(response.optJSONObject(i)));
                }
                adapter.notifyDataSetChanged();
            }
        }, null));
    }
}
