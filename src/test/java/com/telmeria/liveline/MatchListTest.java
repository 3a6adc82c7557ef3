/*
 * Checks how cards of the start list look for an upcoming, a live and a completed match of the
 * sample data. It also checks that a card bound again for another match drops the look of the one
 * it showed before, and that a tap stores the chosen match for the match screen.
 */
package com.telmeria.liveline;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeria.liveline.data.MatchListHolder;

import org.junit.Test;

/** The match list of the start screen, and a tap that opens a match. */
public class MatchListTest extends AppTest {

    private static String cardText(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEachStateOfMatch() throws Exception {
        MainActivity app = startApp();

        View upcoming = cards(app).getChildAt(0);
        assertEquals("Upcoming", cardText(upcoming, R.id.txt_match_state));
        assertEquals("Liveline Cup, Group A", cardText(cards(app).getChildAt(1), R.id.series));
        // Texts are compared exactly, spaces included, so the over labels and the trailing space
        // of "Live " must match the adapter's formatting character for character.
        assertEquals("0 / 0", cardText(upcoming, R.id.txt_team1_score));
        assertEquals("0.0  Over", cardText(upcoming, R.id.txt_team1_ove));
        assertEquals("0 / 0", cardText(upcoming, R.id.txt_team2_score));
        assertEquals("0.0 Over", cardText(upcoming, R.id.txt_team2_ove));
        // Of the cards checked, only the live one shows the rates row; upcoming and completed hide
        // it.
        assertEquals(View.GONE, upcoming.findViewById(R.id.rates).getVisibility());

        View live = cards(app).getChildAt(1);
        assertEquals("Live ", cardText(live, R.id.txt_match_state));
        assertEquals("189 / 6", cardText(live, R.id.txt_team1_score));
        assertEquals("20.0  Over", cardText(live, R.id.txt_team1_ove));
        assertEquals("128 / 3", cardText(live, R.id.txt_team2_score));
        assertEquals("17.3  Over", cardText(live, R.id.txt_team2_ove));
        assertEquals(View.VISIBLE, live.findViewById(R.id.rates).getVisibility());
        assertEquals("IND 45 47", cardText(live, R.id.txt_rate_team) + " " + cardText(live, R.id.txt_rate1)
                + " " + cardText(live, R.id.txt_rate2));
        // On the live card txt_date is hidden, while on the completed one it carries the result
        // text.
        assertEquals(View.GONE, live.findViewById(R.id.txt_date).getVisibility());

        View completed = cards(app).getChildAt(3);
        assertEquals("Completed ", cardText(completed, R.id.txt_match_state));
        assertEquals("180 / 5", cardText(completed, R.id.txt_team2_score));
        assertEquals("19.2  Over", cardText(completed, R.id.txt_team2_ove));
        assertEquals("New Zealand won by 5 wickets", cardText(completed, R.id.txt_date));
        assertEquals(View.GONE, completed.findViewById(R.id.rates).getVisibility());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void recycledCardShowsItsOwnState() throws Exception {
        MainActivity app = startApp();
        RecyclerView.Adapter adapter = cards(app).getAdapter();
        // A holder created outside the list lets one view be bound to several positions in turn,
        // as recycling would do.
        RecyclerView.ViewHolder card = adapter.createViewHolder(cards(app), 0);

        adapter.bindViewHolder(card, 1);
        // Binding live and then upcoming shows that binding position 0 makes txt_date visible
        // again and hides rates after the live bind changed both.
        adapter.bindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.txt_date).getVisibility());
        assertEquals("Dec 18, 2026 14:00", cardText(card.itemView, R.id.txt_date));
        assertEquals(View.GONE, card.itemView.findViewById(R.id.rates).getVisibility());

        adapter.bindViewHolder(card, 1);
        // Live and then completed: txt_date, hidden by the live bind, has to come back to show the
        // result.
        adapter.bindViewHolder(card, 3);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.txt_date).getVisibility());
    }

    @Test
    public void tapOpensTheMatch() throws Exception {
        MatchLiveLine match = openMatch(1);

        // The tap leaves exactly one match in the holder, the tapped one; m102 is also the
        // scoreboards path ScoreBoardTest writes to for this card.
        assertEquals(1, MatchListHolder.matches.size());
        assertEquals("m102", MatchListHolder.matches.get(0).getMatchId());
        waitFor(() -> text(match, R.id.score).equals("128/3"));
    }
}
