/*
 * Displays MatchRowSimpleItem entries as match_row cards in a RecyclerView, with no ad setup.
 * onCreateViewHolder inflates the card and wraps it in a holder that finds its views once.
 * onBindViewHolder writes the names, date and time text from the item at that position and hands
 * the two team image URLs to Glide.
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
import com.telmeria.liveline.R;
import com.telmeria.liveline.model.MatchRowSimpleItem;

import java.util.ArrayList;

public class MatchRowSimpleAdapter extends RecyclerView.Adapter<MatchRowSimpleAdapter.MatchRowSimpleViewHolder>  {

    /**
     * Held by reference from the caller; getItemCount and onBindViewHolder both read it directly.
     */
    private ArrayList<MatchRowSimpleItem> items;
    private Context context;


    /**
     * Set anew on every bind, so they carry only the last bound row's URLs.
     */
    private String imageUrl1;
    private String imageUrl2;


    public MatchRowSimpleAdapter(Context context, ArrayList<MatchRowSimpleItem> items){
        this.items=items;
        this.context=context;
    }
    public class MatchRowSimpleViewHolder extends RecyclerView.ViewHolder {

        TextView matchName;
        TextView dateText;
        TextView team1NameText;
        TextView team2NameText;
        TextView timeText;
        ImageView team1Flag;
        ImageView team2Flag;


        /**
         * Same id lookups as the other match_row holders; the fields kept are the ones each bind
         * fills.
         */
        public MatchRowSimpleViewHolder(View v) {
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
    public void onBindViewHolder(MatchRowSimpleViewHolder holder, int position) {
        // All five texts and both flags are set on every bind, which clears what a recycled card
        // showed before.
        final MatchRowSimpleItem ci=items.get(position);
        holder.matchName.setText(ci.getMatchName());
        holder.team1NameText.setText(ci.getTeam1Name());
        holder.team2NameText.setText(ci.getTeam2Name());
        holder.dateText.setText(ci.getDate());
        holder.timeText.setText(ci.getTime());
        imageUrl1 = ci.getTeam1ImageUrl();
        imageUrl2 = ci.getTeam2ImageUrl();
        // Glide loads each image off the main thread and replaces any pending load into that view.
        Glide.with(context).load(imageUrl1).into(holder.team1Flag);
        Glide.with(context).load(imageUrl2).into(holder.team2Flag);

    }




    @Override
    public MatchRowSimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_row, parent, false);
        MatchRowSimpleViewHolder viewHolder=new MatchRowSimpleViewHolder(v);
        return viewHolder;

    }
}
