/*
 * Shows each MatchModel in a RecyclerView as an item_livematch card whose content depends on the
 * match status string: "0" is upcoming, "1" is live and "2" is completed. onBindViewHolder fills
 * team names, scores and overs from the model, loads both flags with Glide, and shows or hides the
 * date line and the rates block for each state. Tapping a card starts loading the interstitial ad
 * held in the shared field. The listener attached to that ad puts the tapped match alone into the
 * static MatchListHolder.matches list and starts the MatchLiveLine activity.
 */
package com.telmeria.liveline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telmeria.liveline.CircleImageView;
import com.telmeria.liveline.MatchLiveLine;
import com.telmeria.liveline.MatchModel;
import com.telmeria.liveline.R;
import com.telmeria.liveline.data.MatchListHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchAdapter extends RecyclerView.Adapter<LiveMatchAdapter.LiveMatchViewHolder>  {

    /**
     * Rows come from this list by reference, and its size is the item count.
     */
    List<MatchModel> matches;
    /**
     * Used for Glide, for colour and drawable lookups, and to start MatchLiveLine from a tap.
     */
    Activity activity;
    /**
     * Each onCreateViewHolder replaces this ad, and a tap on any row uses whichever ad was created
     * last.
     */
    private InterstitialAd interstitialAd;

    /**
     * Rewritten on every bind and read only within that same bind.
     */
    private String imageUrl1;
    private String imageUrl2;

    public LiveMatchAdapter(ArrayList<MatchModel> matches, FragmentActivity activity) {
        this.matches = matches;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
    @Override
    public void onBindViewHolder(final LiveMatchViewHolder holder, int position) {
        // Declared final so the click listener built below can capture the match of this bind; a
        // recycled card gets a new listener with its new match.
        final MatchModel match = matches.get(position);
        holder.txtMatchNumber.setText(match.getMatchNumber());
        holder.series.setText(match.getSeriesName());
        // Spaces are stripped from the flag name before it is appended to the fixed base path with
        // ".png", so a flag name "New Zealand" becomes "NewZealand.png".
        imageUrl1 = "https://storage.googleapis.com/ce_flags/v1/" + match.getTeam1FlagName().replace(" ", "") + ".png";
        imageUrl2 = "https://storage.googleapis.com/ce_flags/v1/" + match.getTeam2FlagName().replace(" ", "") + ".png";

        Glide.with(activity).load(imageUrl1).into(holder.team1Image);
        Glide.with(activity).load(imageUrl2).into(holder.team2Image);

        holder.team1Name.setText(match.getTeam1Name());
        holder.team2Name.setText(match.getTeam2Name());
        // Status is matched case-insensitively against "0", "1" and "2". Any other value skips all
        // three branches, so a recycled card keeps the state label, scores and visibility set by
        // its previous binding.
        if(match.getMatchStatus().equalsIgnoreCase("0")){
            holder.txtMatchState.setText("Upcoming");
            holder.txtMatchState.setTextColor(activity.getResources().getColor(R.color.color_upcoming));
            // Context.getDrawable(int) exists only from API 21; below that the indicator image is
            // left as it was.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                holder.imgStateColor.setImageDrawable(activity.getDrawable(R.drawable.shape_upcoming));
            }
            holder.txtDate.setVisibility(View.VISIBLE);
            holder.ratesLayout.setVisibility(View.GONE);
            holder.txtRateTeam.setVisibility(View.GONE);
            // Balls are shown as "overs.balls"
            int run1=Integer.parseInt(match.getTeam1Balls());
            // Worked example: 45 balls gives 45/6 = 7 and 45%6 = 3, so the text is "7.3  Over".
            // Team 1 balls must be a numeric string here, or Integer.parseInt throws
            // NumberFormatException.
            int over=run1/6;
            int rem=run1%6;
            String remv="."+rem;
            String ov=over+remv+"  Over";
            // Score text is runs and wickets joined by " / ", for example "152 / 4".
            holder.txtTeam1Score.setText(match.getTeam1Runs()+" / "+match.getTeam1Wickets());
            holder.txtTeam1Over.setText(ov);
            holder.txtDate.setText(match.getMatchDate());
            // An empty team 2 balls string is not parsed; the card shows the fixed "0 / 0" and
            // "0.0 Over" instead of the model's runs and wickets.
            if(!match.getTeam2Balls().equalsIgnoreCase("")){
                run1=Integer.parseInt(match.getTeam2Balls());
                over=run1/6;
                rem=run1%6;
                remv="."+rem;
                ov=over+remv+"  Over";
                holder.txtTeam2Score.setText(match.getTeam2Runs()+" / "+match.getTeam2Wickets());
                holder.txtTeam2Over.setText(ov);
            }else{
                holder.txtTeam2Score.setText("0 / 0");
                holder.txtTeam2Over.setText("0.0 Over");
            }
        }
        else if(match.getMatchStatus().equalsIgnoreCase("1"))
        {
            holder.txtMatchState.setText("Live ");
            holder.txtMatchState.setTextColor(activity.getResources().getColor(R.color.colorbhav1));
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                holder.imgStateColor.setImageDrawable(activity.getDrawable(R.drawable.shape_live));
            // Same balls-to-overs conversion as the upcoming branch; for example, 20 balls gives
            // "3.2  Over".
            int run1=Integer.parseInt(match.getTeam1Balls());
            int over=run1/6;
            int rem=run1%6;
            String remv="."+rem;
            String ov=over+remv+"  Over";
            holder.txtTeam1Score.setText(match.getTeam1Runs()+" / "+match.getTeam1Wickets());
            holder.txtTeam1Over.setText(ov);

            // As for upcoming matches, an empty team 2 balls string falls back to the zero
            // placeholders.
            if(!match.getTeam2Balls().equalsIgnoreCase("")){
                run1=Integer.parseInt(match.getTeam2Balls());
                over=run1/6;
                rem=run1%6;
                remv="."+rem;
                ov=over+remv+"  Over";
                holder.txtTeam2Score.setText(match.getTeam2Runs()+" / "+match.getTeam2Wickets());
                holder.txtTeam2Over.setText(ov);
            }
            else{
                holder.txtTeam2Score.setText("0 / 0");
                holder.txtTeam2Over.setText("0.0 Over");
            }
            // Live cards hide the date row; the other states show it again.
            holder.txtDate.setVisibility(View.GONE);

            /******************** Show Rates *************************/

            holder.ratesLayout.setVisibility(View.VISIBLE);
            // Rates are made visible for live matches and hidden again for upcoming and completed
            // ones, so a recycled card from any state is reset.
            holder.txtRateTeam.setVisibility(View.VISIBLE);
            // Rate team and both rates are copied from the model as given, with no formatting.
            holder.txtRateTeam.setText(match.getRateTeam());
            holder.txtRate1.setText(match.getRate1());
            holder.txtRate2.setText(match.getRate2());
        }
        else if(match.getMatchStatus().equalsIgnoreCase("2")) {
            // Completed cards reuse the date line for the result text and hide the rates block.
            holder.txtMatchState.setText("Completed ");
            holder.txtMatchState.setTextColor(activity.getResources().getColor(R.color.color_complete));
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                holder.imgStateColor.setImageDrawable(activity.getDrawable(R.drawable.shape_complete));
            }
            int run1=Integer.parseInt(match.getTeam1Balls());
            int over=run1/6;
            int rem=run1%6;
            String remv="."+rem;
            String ov=over+remv+"  Over";
            holder.txtTeam1Score.setText(match.getTeam1Runs()+" / "+match.getTeam1Wickets());
            holder.txtTeam1Over.setText(ov);
            // This branch has no empty check, so a completed match needs a numeric team 2 balls
            // string or Integer.parseInt throws NumberFormatException.
            run1=Integer.parseInt(match.getTeam2Balls());
            over=run1/6;
            rem=run1%6;
            remv="."+rem;
            ov=over+remv+"  Over";
            holder.txtTeam2Score.setText(match.getTeam2Runs()+" / "+match.getTeam2Wickets());
            holder.txtTeam2Over.setText(ov);
            holder.txtDate.setVisibility(View.VISIBLE);
            holder.txtDate.setText(match.getResult());

            /******************** Hide Rates *************************/
            holder.ratesLayout.setVisibility(View.GONE);
            holder.txtRateTeam.setVisibility(View.GONE);


        }
        /******************** ONCLICK ****************************/
        holder.cardMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new ad request to whatever object the field refers to at tap
                // time; the match screen opens only from the listener callbacks below.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                // The listener is replaced on every tap, and each instance captures the match of
                // the bind that attached this click handler.
                interstitialAd.setAdListener(new AdLaunchListener());

            }
            // Opens the match once the interstitial is done or fails to load, and shows it when loaded
            class AdLaunchListener extends AdListener{
                /**
                 * a() and onAdFailedToLoad run the same steps, so the match screen opens from
                 * either callback.
                 */
                @Override
                public void a() {
                    // Clearing first leaves the static shared list holding exactly this one match
                    // when MatchLiveLine starts.
                    MatchListHolder.matches.clear();
                    MatchListHolder.matches.add(match);
                    Intent i=new Intent(activity,MatchLiveLine.class);
                    activity.startActivity(i);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    MatchListHolder.matches.clear();
                    MatchListHolder.matches.add(match);
                    Intent ij=new Intent(activity, MatchLiveLine.class);
                    activity.startActivity(ij);
                }

                /**
                 * d() calls c() on whatever ad the shared field holds when the callback runs.
                 */
                @Override
                public void d() {
                    interstitialAd.c();
                }
            }
        });

    }

    @Override
    public LiveMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livematch, parent, false);
        LiveMatchViewHolder simpleViewHolder=new LiveMatchViewHolder(view);
        // A fresh ad is built for each created view holder, and only the latest one stays
        // reachable through the field.
        interstitialAd = new InterstitialAd(parent.getContext());
        // The ad unit id comes from the R.string.Fullscreen resource.
        interstitialAd.setAdUnitId(parent.getContext().getString(R.string.Fullscreen));
        return simpleViewHolder;
    }


    /**
     * Finds every bound view of item_livematch once per inflated card, so onBindViewHolder only
     * sets values.
     */
    class LiveMatchViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ratesLayout;
        CardView cardMain;
        TextView txtDate;
        TextView txtMatchState;
        ImageView imgStateColor;
        TextView series;
        TextView team1Name;
        TextView txtTeam1Score;
        TextView txtTeam1Over;
        TextView team2Name;
        TextView txtTeam2Score;
        TextView txtTeam2Over;
        TextView txtRateTeam;
        TextView txtRate1;
        TextView txtRate2;
        TextView txtMatchNumber;
        /**
         * Team flags are CircleImageView instances that Glide loads into.
         */
        CircleImageView team1Image;
        CircleImageView team2Image;

        LiveMatchViewHolder(View itemView) {
            super(itemView);
            cardMain = (CardView) itemView.findViewById(R.id.card_main);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtMatchState = (TextView) itemView.findViewById(R.id.txt_match_state);
            imgStateColor = (ImageView) itemView.findViewById(R.id.img_state_color);
            series = (TextView) itemView.findViewById(R.id.series);
            team1Name = (TextView) itemView.findViewById(R.id.team1_name);
            txtTeam1Score = (TextView) itemView.findViewById(R.id.txt_team1_score);
            txtTeam1Over = (TextView) itemView.findViewById(R.id.txt_team1_ove);
            team2Name = (TextView) itemView.findViewById(R.id.team2_name);
            txtTeam2Score = (TextView) itemView.findViewById(R.id.txt_team2_score);
            txtTeam2Over = (TextView) itemView.findViewById(R.id.txt_team2_ove);
            txtRateTeam = (TextView) itemView.findViewById(R.id.txt_rate_team);
            txtRate1 = (TextView) itemView.findViewById(R.id.txt_rate1);
            txtRate2 = (TextView) itemView.findViewById(R.id.txt_rate2);
            txtMatchNumber = (TextView) itemView.findViewById(R.id.txt_mnum);
            team1Image = (CircleImageView) itemView.findViewById(R.id.team1);
            team2Image = (CircleImageView) itemView.findViewById(R.id.team2);
            CardView card = (CardView) itemView.findViewById(R.id.cardview);
            ratesLayout = (LinearLayout) itemView.findViewById(R.id.rates);
        }


    }
}
