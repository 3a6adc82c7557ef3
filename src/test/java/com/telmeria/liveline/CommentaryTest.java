/*
 * Opens sample matches through AppTest and checks the commentary screen's text views, its list of
 * lines and the row of chips for the last over. Server values are changed with put, and then
 * either a swipe or the periodic refresh has to bring them to the screen. A swipe is made by
 * calling the refresh layout's listener directly rather than by a drag gesture.
 */
package com.telmeria.liveline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkDispatcher;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;

/** Commentary with its mini scorecard, the last-over chips, and the refreshes. */
public class CommentaryTest extends AppTest {

    /**
     * A semicolon follows every chip, so six chips 1, 4, 0, W, 2, 4 give "1;4;0;W;2;4;" and a chip
     * with empty text adds a bare ";".
     */
    private static String chips(MatchLiveLine match) {
        LinearLayout over = (LinearLayout) match.findViewById(R.id.linear_prev_over);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < over.getChildCount(); i++) {
            texts.append(((TextView) over.getChildAt(i)).getText()).append(';');
        }
        return texts.toString();
    }

    /**
     * Robolectric's drawable shadow reports the resource id a background was created from, which
     * tells which textshape a chip received.
     */
    private static int chipBackground(MatchLiveLine match, int position) {
        LinearLayout over = (LinearLayout) match.findViewById(R.id.linear_prev_over);
        return shadowOf(over.getChildAt(position).getBackground()).getCreatedFromResId();
    }

    /** Waits, the clock running, until the commentary names this batting team. */
    private static void waitForCommentary(MatchLiveLine match, String battingTeam) throws Exception {
        waitFor(() -> text(match, R.id.bat_team_name).equals(battingTeam));
    }

    /**
     * Counts live Volley dispatcher threads in the whole JVM; every new request queue starts its
     * own set of them.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Swipes the commentary down: the listener that its refresh layout holds is run. */
    private static void swipe(MatchLiveLine match) throws Exception {
        // mListener is a private field of SwipeRefreshLayout, so this lookup depends on that
        // library's field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(match.findViewById(R.id.swipeRefreshLayout))).onRefresh();
    }

    @Test
    public void commentaryAndScorecardShow() throws Exception {
        // Card 1 is the live match whose id MatchListTest asserts as m102.
        MatchLiveLine match = openMatch(1);
        // The first refreshes go out before the provider's id is known; once it is, the commentary
        // comes with no wait for the 10-second refresh.
        waitFor(() -> text(match, R.id.bat_team_name).equals("India"), Duration.ZERO);

        assertEquals("128 /3", text(match, R.id.bat_team_score));
        assertEquals("17.3", text(match, R.id.bat_team_over));
        // One assertion over four views joined by spaces, so a failure shows all four values at
        // once.
        assertEquals("7.31 45(38) 8.13 2.3", text(match, R.id.txt_crr) + " " + text(match, R.id.txt_pship)
                + " " + text(match, R.id.txt_rr) + " " + text(match, R.id.txt_ovsleft));
        assertEquals("Rohan Mehta * 51 40 6 1", text(match, R.id.bs_name1) + " " + text(match, R.id.bs1_r) + " "
                + text(match, R.id.bs1_b) + " " + text(match, R.id.bs1_4s) + " " + text(match, R.id.bs1_6s));
        assertEquals("Arjun Rao", text(match, R.id.bs_name2));
        assertEquals(View.VISIBLE, match.findViewById(R.id.bs_name2).getVisibility());
        assertEquals("Sam Khan 3.3 0 28 1", text(match, R.id.bw_name) + " " + text(match, R.id.bw_ov) + " "
                + text(match, R.id.bw_m) + " " + text(match, R.id.bw_r) + " " + text(match, R.id.bw_w));
        // cv_mom stays hidden for this live match; the completed match in
        // chipKindsLoneBatterAndManOfTheMatch shows it.
        assertEquals(View.GONE, match.findViewById(R.id.cv_mom).getVisibility());

        RecyclerView lines = (RecyclerView) match.findViewById(R.id.rv_commentary);
        // The rows may arrive after the scorecard texts, so their count is waited on instead of
        // read at once.
        waitFor(() -> lines.getChildCount() == 3);
        assertEquals("17.3", ((TextView) lines.getChildAt(0).findViewById(R.id.over_number)).getText().toString());
        assertEquals("Khan to Mehta, FOUR, driven through the covers",
                ((TextView) lines.getChildAt(0).findViewById(R.id.commentary_text)).getText().toString());
        assertEquals("Drinks: India need 61 from 15 balls",
                ((TextView) lines.getChildAt(2).findViewById(R.id.commentary_text)).getText().toString());
    }

    @Test
    public void lastOverChipsFollowTheServer() throws Exception {
        MatchLiveLine match = openMatch(1);
        // The chips mirror the o_summary array of the first commentary line, one chip per element.
        waitFor(() -> chips(match).equals("1;4;0;W;2;4;"));

        put("provider/5002/mini-commentary/comm_lines/0/o_summary", "[\"6\",\"1\"]");
        swipe(match);
        // The clock stays still here, so only the swipe can have brought the two new chips "6;1;".
        waitFor(() -> chips(match).equals("6;1;"), Duration.ZERO);
    }

    @Test
    public void swipeAndTimerBothRefresh() throws Exception {
        MatchLiveLine match = openMatch(1);
        waitForCommentary(match, "India");
        // Counted once the first commentary has loaded, so the threads started at setup are
        // already included.
        long dispatchers = volleyThreads();

        put("provider/5002/commentary/bat_team/name", "\"India A\"");
        swipe(match);
        // Again a still clock, so the swipe alone has to load "India A".
        waitFor(() -> text(match, R.id.bat_team_name).equals("India A"), Duration.ZERO);

        put("provider/5002/commentary/bat_team/name", "\"India B\"");
        // waitForCommentary steps the clock 100 ms at a time, so here the periodic refresh,
        // without any swipe, has to bring "India B".
        waitForCommentary(match, "India B");
        // The refreshes share the fragment's one request queue and start no threads.
        assertEquals(dispatchers, volleyThreads());
    }

    @Test
    public void chipKindsLoneBatterAndManOfTheMatch() throws Exception {
        MatchLiveLine match = openMatch(2);
        // Match 2's last over has eleven chips, the last one with empty text, which gives the
        // closing ";;".
        waitFor(() -> chips(match).equals("1;2;3;4;5;6;W;Wd;0;lb;;"));
        // Expected backgrounds for the first ten chips, position by position, so chip 7 ("Wd")
        // must have textshape_wicket, chip 8 ("0") textshape_zero and chip 9 ("lb")
        // textshape_other.
        int[] kinds = {R.drawable.textshape_one, R.drawable.textshape_two, R.drawable.textshape_three,
                R.drawable.textshape_four, R.drawable.textshape_five, R.drawable.textshape_six,
                R.drawable.textshape_sevan, R.drawable.textshape_wicket, R.drawable.textshape_zero,
                R.drawable.textshape_other};
        for (int i = 0; i < kinds.length; i++) {
            assertEquals("chip " + i, kinds[i], chipBackground(match, i));
        }
        // The eleventh chip, the one with empty text, gets no background at all.
        assertEquals(null, ((LinearLayout) match.findViewById(R.id.linear_prev_over)).getChildAt(10).getBackground());

        waitForCommentary(match, "Bay Bulls");
        assertEquals("Ivo Grant *", text(match, R.id.bs_name1));
        // With a lone batter, the second name and its sixes view are hidden rather than left
        // blank.
        assertEquals(View.GONE, match.findViewById(R.id.bs_name2).getVisibility());
        assertEquals(View.GONE, match.findViewById(R.id.bs2_6s).getVisibility());

        MatchLiveLine completed = openMatch(3);
        // Card 3 is the completed match; its cv_mom card turns visible once tv_mom holds the name.
        waitFor(() -> text(completed, R.id.tv_mom).equals("Kane Ruth"));
        assertEquals(View.VISIBLE, completed.findViewById(R.id.cv_mom).getVisibility());
    }
}
