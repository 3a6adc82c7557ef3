/*
 * Turns a list of DatedMatchRowItem entries into match_row cards in a RecyclerView, one card per
 * element, in list order. onCreateViewHolder inflates the layout, creates a fresh interstitial ad
 * object and builds a holder that finds the views once. onBindViewHolder then fills that holder
 * from the item at the given position: it writes the text fields directly and passes both team
 * image URLs to Glide.
 */
package com.telmeria.liveline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.telmeria.liveline.R;
import com.telmeria.liveline.model.DatedMatchRowItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DatedMatchRowAdapter extends RecyclerView.Adapter<DatedMatchRowAdapter.DatedMatchRowViewHolder>  {

    /**
     * Held by reference, not copied, so its size and order decide the rows shown; changes reach
     * the screen only once the adapter is notified.
     */
    private ArrayList<DatedMatchRowItem> items;
    /**
     * Glide ties its requests in onBindViewHolder to this context.
     */
    private Context context;


    /**
     * Overwritten on every bind, so after scrolling these hold the URLs of whichever row was bound
     * last, not those of any particular card.
     */
    private String imageUrl1;
    private String imageUrl2;

    /**
     * Each created view holder replaces this ad with a new one using the R.string.Fullscreen unit
     * id.
     */
    InterstitialAd interstitialAd;

    public DatedMatchRowAdapter(Context context, ArrayList<DatedMatchRowItem> items){
        this.items=items;
        this.context=context;
    }
    public class DatedMatchRowViewHolder extends RecyclerView.ViewHolder {

        TextView matchName;
        TextView dateText;
        TextView team1NameText;
        TextView team2NameText;
        TextView timeText;
        ImageView team1Flag;
        ImageView team2Flag;


        /**
         * Looks up each view by id in the inflated match_row layout; only the seven views kept as
         * fields are used when binding.
         */
        public DatedMatchRowViewHolder(View v) {
            super(v);
            matchName=(TextView)v.findViewById(R.id.mname);
            dateText=(TextView)v.findViewById(R.id.txt_date);
            team1NameText=(TextView)v.findViewById(R.id.team1_name);
            team2NameText=(TextView)v.findViewById(R.id.team2_name);

            TextView stateText = (TextView) v.findViewById(R.id.txt_match_state);
            team1Flag=(ImageView)v.findViewById(R.id.img_team1);
            team2Flag=(ImageView)v.findViewById(R.id.img_team2);
            ImageView loc = (ImageView) v.findViewById(R.id.img_state_color);
            CardView cv = (CardView) v.findViewById(R.id.cardview);
            timeText=(TextView)v.findViewById(R.id.time);

        }


    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(DatedMatchRowViewHolder holder, int position) {
        Date currentTime = Calendar.getInstance().getTime();
        String formatD = new SimpleDateFormat("MMM d,y").format(currentTime);
        String year= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Every field is set on each bind, so a recycled card shows nothing of the row it held
        // before.
        final DatedMatchRowItem ci=items.get(position);
        holder.matchName.setText(ci.getMatchName());
        holder.team1NameText.setText(ci.getTeam1Name());
        holder.team2NameText.setText(ci.getTeam2Name());
        holder.dateText.setText(ci.getDate());
        holder.timeText.setText(ci.getTime());
        imageUrl1 = ci.getTeam1ImageUrl();
        imageUrl2 = ci.getTeam2ImageUrl();
        // Glide loads each URL asynchronously into the flag view; binding a recycled holder to a
        // new URL replaces the earlier request for that view.
        Glide.with(context).load(imageUrl1).into(holder.team1Flag);
        Glide.with(context).load(imageUrl2).into(holder.team2Flag);

    }




    @Override
    public DatedMatchRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_row, parent, false);
        // A new ad object is created for every view holder, and only the latest one stays in the
        // field.
        interstitialAd = new InterstitialAd(parent.getContext());
        interstitialAd.setAdUnitId(parent.getContext().getString(R.string.Fullscreen));
        DatedMatchRowViewHolder viewHolder=new DatedMatchRowViewHolder(v);
        return viewHolder;

    }
}
