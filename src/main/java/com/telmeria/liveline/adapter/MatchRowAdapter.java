/*
 * Renders MatchRowItem entries as match_row cards in a RecyclerView, one card per list element.
 * onCreateViewHolder inflates the card, builds a fresh interstitial ad object with the Fullscreen
 * unit id and wraps the view in a holder. onBindViewHolder fills the names, date and time text
 * from the item and has Glide load both team image URLs.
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
import com.telmeria.liveline.model.MatchRowItem;

import java.util.ArrayList;

public class MatchRowAdapter extends RecyclerView.Adapter<MatchRowAdapter.MatchRowViewHolder>  {

    /**
     * The caller's list, held by reference; its size is the row count, and the adapter position
     * indexes it directly.
     */
    private ArrayList<MatchRowItem> items;
    /**
     * Context passed to Glide for every image load.
     */
    private Context context;


    /**
     * Both URLs are rewritten on each bind, so they only ever reflect the row bound most recently.
     */
    private String imageUrl1;
    private String imageUrl2;

    /**
     * Each onCreateViewHolder replaces this ad with a new one using the R.string.Fullscreen unit
     * id, and no row here loads or shows it.
     */
    InterstitialAd interstitialAd;

    public MatchRowAdapter(Context context, ArrayList<MatchRowItem> items){
        this.items=items;
        this.context=context;
    }
    public class MatchRowViewHolder extends RecyclerView.ViewHolder {

        TextView matchName;
        TextView dateText;
        TextView team1NameText;
        TextView team2NameText;
        TextView timeText;
        ImageView team1Flag;
        ImageView team2Flag;



        /**
         * Resolves the views of match_row by id once, so each later bind just writes values.
         */
        public MatchRowViewHolder(View v) {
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
    public void onBindViewHolder(MatchRowViewHolder holder, int position) {
        // Items are read by adapter position. Every text and image view is set on each bind, so
        // nothing from a recycled card's earlier row remains.
        final MatchRowItem ci=items.get(position);
        holder.matchName.setText(ci.getMatchName());
        holder.team1NameText.setText(ci.getTeam1Name());
        holder.team2NameText.setText(ci.getTeam2Name());
        holder.dateText.setText(ci.getDate());
        holder.timeText.setText(ci.getTime());
        imageUrl1 = ci.getTeam1ImageUrl();
        imageUrl2 = ci.getTeam2ImageUrl();
        // Glide fetches asynchronously and replaces any earlier request made into the same flag
        // view.
        Glide.with(context).load(imageUrl1).into(holder.team1Flag);
        Glide.with(context).load(imageUrl2).into(holder.team2Flag);

    }




    @Override
    public MatchRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the card to the parent on its own.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_row, parent, false);
        interstitialAd = new InterstitialAd(parent.getContext());
        interstitialAd.setAdUnitId(parent.getContext().getString(R.string.Fullscreen));
        MatchRowViewHolder viewHolder=new MatchRowViewHolder(v);
        return viewHolder;

    }
}
