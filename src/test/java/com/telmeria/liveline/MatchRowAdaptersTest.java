/*
 * Without any activity, builds each schedule adapter over two items and checks that both rows show
 * name, date, time and both team names in that order. The image addresses are null, so only the
 * text views are compared.
 */
package com.telmeria.liveline;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeria.liveline.adapter.DatedMatchRowAdapter;
import com.telmeria.liveline.adapter.MatchRowAdapter;
import com.telmeria.liveline.adapter.MatchRowSimpleAdapter;
import com.telmeria.liveline.model.DatedMatchRowItem;
import com.telmeria.liveline.model.MatchRowItem;
import com.telmeria.liveline.model.MatchRowSimpleItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three schedule adapters bind their items into match_row. */
@RunWith(RobolectricTestRunner.class)
public class MatchRowAdaptersTest {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void assertBinds(RecyclerView.Adapter adapter) {
        // A bare FrameLayout on the application context is the parent; rows are never attached or
        // shown.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(2, adapter.getItemCount());
        for (int i = 0; i < 2; i++) {
            // A new holder for each item, so nothing from item 0 can carry over into item 1's
            // check.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            String row = "";
            for (int id : new int[] {R.id.mname, R.id.txt_date, R.id.time, R.id.team1_name, R.id.team2_name}) {
                // A "|" after every field keeps empty fields visible: an empty time would give
                // "Dec 20||Harbour Hawks".
                row += ((TextView) holder.itemView.findViewById(id)).getText() + "|";
            }
            assertEquals(i == 0 ? "1st Match|Dec 20|14:00|Harbour Hawks|Reef Rangers|"
                    : "2nd Match|Dec 21|19:30|Bay Bulls|Cape Comets|", row);
        }
    }

    @Test
    public void eachAdapterBindsItsItems() {
        Context context = RuntimeEnvironment.getApplication();
        // All three adapters get the same values, so any difference in how they bind fails against
        // the same expected text.
        assertBinds(new MatchRowAdapter(context, new ArrayList<>(Arrays.asList(
                new MatchRowItem("1st Match", "Dec 20", "14:00", "Harbour Hawks", "Reef Rangers", null, null),
                new MatchRowItem("2nd Match", "Dec 21", "19:30", "Bay Bulls", "Cape Comets", null, null)))));
        assertBinds(new DatedMatchRowAdapter(context, new ArrayList<>(Arrays.asList(
                new DatedMatchRowItem("1st Match", "Dec 20", "14:00", "Harbour Hawks", "Reef Rangers", null, null),
                new DatedMatchRowItem("2nd Match", "Dec 21", "19:30", "Bay Bulls", "Cape Comets", null, null)))));
        assertBinds(new MatchRowSimpleAdapter(context, new ArrayList<>(Arrays.asList(
                new MatchRowSimpleItem("1st Match", "Dec 20", "14:00", "Harbour Hawks", "Reef Rangers", null, null),
                new MatchRowSimpleItem("2nd Match", "Dec 21", "19:30", "Bay Bulls", "Cape Comets", null, null)))));
    }
}
