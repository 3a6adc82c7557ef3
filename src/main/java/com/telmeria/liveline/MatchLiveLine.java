/*
 * All work of the match screen happens in the fragments its layout declares; the activity only
 * sets that layout and keeps no state of its own.
 */
package com.telmeria.liveline;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the match in MatchListHolder: its layout holds ScoreBoardFragment above
 * CommentaryFragment.
 */
public class MatchLiveLine extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_live_line);
    }
}
