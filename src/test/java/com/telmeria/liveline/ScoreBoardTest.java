/*
 * Opens match 1, fed by the m102 scoreboard, and match 2, fed by m104, and checks the scoreboard
 * fragment's views. It then changes single scoreboard values with put and waits for the board to
 * follow. Spoken output is read through Robolectric's text-to-speech shadow, and speech settings
 * through the "speech" shared preferences.
 */
package com.telmeria.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import java.util.List;

import org.junit.Test;

/** The live scoreboard of both data sources, its spoken updates and their settings. */
public class ScoreBoardTest extends AppTest {

    /**
     * score_board_fragment is the id the fragment has in MatchLiveLine's layout.
     */
    private static ScoreBoardFragment scoreBoard(MatchLiveLine match) {
        return (ScoreBoardFragment) match.getSupportFragmentManager().findFragmentById(R.id.score_board_fragment);
    }

    private static List<String> spoken(MatchLiveLine match) {
        // Every text the fragment's speech object has been asked to say, oldest first.
        return shadowOf(scoreBoard(match).speech).getSpokenTextList();
    }

    @Test
    public void pollingSourceShowsTheScoreboardAndRedraws() throws Exception {
        MatchLiveLine match = openMatch(1);
        waitFor(() -> text(match, R.id.score).equals("128/3"));

        assertEquals("4", text(match, R.id.ball));
        assertEquals("17.3", text(match, R.id.overs));
        // 17.3 overs is 17 × 6 + 3 = 105 balls, and 128 × 6 / 105 = 7.314, shown to two places as
        // 7.31.
        assertEquals("7.31", text(match, R.id.crr));
        assertEquals("IND 45 47", text(match, R.id.rateTeam) + " " + text(match, R.id.bhavLeft) + " " + text(match, R.id.bhavRight));
        assertEquals("Rohan Mehta *", text(match, R.id.player1));
        assertEquals("51 40", text(match, R.id.player1_run) + " " + text(match, R.id.player1_balls));
        assertEquals("Arjun Rao", text(match, R.id.player2));
        assertEquals("Sam Khan 3.3-0-28-1", text(match, R.id.bowler));
        // The same six balls that the commentary shows as chips, here separated by spaces.
        assertEquals("1 4 0 W 2 4", text(match, R.id.thisover));
        assertEquals(View.VISIBLE, match.findViewById(R.id.overLayout).getVisibility());
        assertEquals("20 Over 150 152", text(match, R.id.session_overs) + " " + text(match, R.id.sessionLeft)
                + " " + text(match, R.id.overRight));
        assertEquals("15", text(match, R.id.sessionPassLeft));
        assertEquals("24", text(match, R.id.sessionPassRight));
        // Runs needed over balls left, 61 from 15, which agrees with the drinks line in the
        // commentary.
        assertEquals("61/15", text(match, R.id.need));
        // 61 runs from 15 balls as runs per over: 61 × 6 / 15 = 24.4.
        assertEquals("24.4", text(match, R.id.rr));
        assertEquals("Vikram Das 22(18)", text(match, R.id.lastWicket));
        assertEquals(View.GONE, match.findViewById(R.id.bhavTeam2Layout).getVisibility());

        put("scoreboards/m102/score", "\"134\"");
        // Only score changed, so the board has to redraw from the new data while the 3 wickets
        // stay as they were.
        waitFor(() -> text(match, R.id.score).equals("134/3"));
    }

    @Test
    public void realtimeSourceFillsTeam2AndDrawRates() throws Exception {
        MatchLiveLine match = openMatch(2);
        // The m104 data carries second-team rates, so bhavTeam2Layout shows here, while match 1
        // leaves it GONE.
        waitFor(() -> text(match, R.id.bhavTeam2Left).equals("85"));

        assertEquals(View.VISIBLE, match.findViewById(R.id.bhavTeam2Layout).getVisibility());
        assertEquals("CAP 85 88", text(match, R.id.rateTeam2) + " " + text(match, R.id.bhavTeam2Left)
                + " " + text(match, R.id.bhavTeam2Right));
        assertEquals(View.VISIBLE, match.findViewById(R.id.bhavDrawLayout).getVisibility());
        assertEquals("300 320", text(match, R.id.bhavDrawLeft) + " " + text(match, R.id.bhavDrawRight));
        assertEquals("74/2", text(match, R.id.score));
        assertEquals("Ivo Grant *", text(match, R.id.player1));

        put("scoreboards/m104/rateD", "\"310\"");
        // rateD feeds the left draw value, so changing it alone must change bhavDrawLeft.
        waitFor(() -> text(match, R.id.bhavDrawLeft).equals("310"));
    }

    @Test
    public void rulesFollowTheData() throws Exception {
        MatchLiveLine match = openMatch(1);
        waitFor(() -> text(match, R.id.score).equals("128/3"));

        put("scoreboards/m102/active_player", "\"Arjun Rao\"");
        // Naming the other batter as active_player swaps the two rows: the star and the first row
        // follow the named player, and player1_run becomes that batter's 34.
        waitFor(() -> text(match, R.id.player1).equals("Arjun Rao *"));
        assertEquals("Rohan Mehta", text(match, R.id.player2));
        assertEquals("34", text(match, R.id.player1_run));

        put("scoreboards/m102/session2", "\"0\"");
        // A session2 of "0" hides the whole overLayout.
        waitFor(() -> match.findViewById(R.id.overLayout).getVisibility() == View.GONE);

        put("scoreboards/m102/remainingballs", "\"0\"");
        // With zero balls left, need shows 61/0 and rr is left empty instead of being computed.
        waitFor(() -> text(match, R.id.need).equals("61/0"));
        assertEquals("", text(match, R.id.rr));

        put("scoreboards/m102/inning", "\"1\"");
        // In innings "1" need becomes "-" and the rr row is INVISIBLE, so it keeps its space in
        // the layout.
        waitFor(() -> text(match, R.id.need).equals("-"));
        assertEquals(View.INVISIBLE, match.findViewById(R.id.rrLayout).getVisibility());

        put("scoreboards/m102/ballsdone", "\"7\"");
        waitFor(() -> text(match, R.id.overs).equals("1.1"));
        // Overs come from ballsdone: 7 balls is 1.1 overs, and 128 × 6 / 7 = 109.714, shown as
        // 109.71.
        assertEquals("109.71", text(match, R.id.crr));
    }

    @Test
    public void ballsAndSessionsAreSpoken() throws Exception {
        MatchLiveLine match = openMatch(1);
        // With the language setting as it starts, the current ball is spoken as this Hindi phrase,
        // and the session values 150 and 152 are spoken as plain numbers.
        waitFor(() -> spoken(match).contains("चोका आया चोका"));
        assertTrue(spoken(match).containsAll(List.of("150", "152")));

        ((CompoundButton) match.findViewById(R.id.langToggle)).setChecked(false);
        put("scoreboards/m102/currentball", "\"6\"");
        // After langToggle is turned off, a new current ball of "6" is spoken in English.
        waitFor(() -> spoken(match).contains("Six Six Six"));

        ((CompoundButton) match.findViewById(R.id.ballUpdateSpeechSwitch)).setChecked(false);
        put("scoreboards/m102/session", "\"155\"");
        put("scoreboards/m102/currentball", "\"WIDE\"");
        waitFor(() -> text(match, R.id.ball).equals("WIDE"));
        // With ball speech off, the session change to 155 is still spoken but the WIDE ball is
        // not; waiting for the ball view first makes sure the WIDE update was handled before
        // checking.
        assertTrue(spoken(match).contains("155"));
        assertFalse(spoken(match).contains("Wide Wide Wide"));
    }

    @Test
    public void speechSettingsAreKept() throws Exception {
        MatchLiveLine match = openMatch(1);
        ((CompoundButton) match.findViewById(R.id.ballUpdateSpeechSwitch)).setChecked(false);
        ((CompoundButton) match.findViewById(R.id.sessionUpdateSpeechSwitch)).setChecked(false);
        ((CompoundButton) match.findViewById(R.id.langToggle)).setChecked(false);

        // Each switch writes its own key at once; reading with a default of true means a key that
        // was never written fails the check.
        SharedPreferences prefs = match.getSharedPreferences("speech", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("ballUpdateSpeechOn", true));
        assertFalse(prefs.getBoolean("sessionSpeechOn", true));
        assertFalse(prefs.getBoolean("lang", true));

        ((CompoundButton) match.findViewById(R.id.sessionUpdateSpeechSwitch)).setChecked(true);
        // A second screen of the same match reads the kept values: ball speech and Hindi stay off,
        // the session switch turned back on stays on, and langHindi follows the lang key.
        MatchLiveLine again = openMatch(1);
        assertFalse(((CompoundButton) again.findViewById(R.id.ballUpdateSpeechSwitch)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.sessionUpdateSpeechSwitch)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.langToggle)).isChecked());
        assertFalse(scoreBoard(again).langHindi);
    }
}
