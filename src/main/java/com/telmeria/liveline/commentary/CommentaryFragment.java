/*
 * Shows one match's live commentary by chaining three Volley GET requests on one lazily created
 * queue. fetchMatchId looks up the match id in a match list by series name and match number.
 * loadMiniCommentary draws the latest over as chips. refreshCommentary fills the mini scorecard
 * and the commentary list. refreshCommentary is the single entry point: it calls fetchMatchId and
 * loadMiniCommentary (which calls fetchMatchId again), then queues its own request. All three URLs
 * are built from the matchId field as it stands at that moment, and the responses arrive later on
 * the main thread. Refreshes start from onCreateView and onResume, from the swipe gesture, and
 * from the repeating runnable posted in onStart and removed in onStop.
 */
package com.telmeria.liveline.commentary;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.telmeria.liveline.CircleImageView;
import com.telmeria.liveline.PlayerStore;
import com.telmeria.liveline.R;
import com.telmeria.liveline.UrlHelper;
import com.telmeria.liveline.adapter.CommentaryAdapter;
import com.telmeria.liveline.data.MatchListHolder;
import com.telmeria.liveline.model.CommentaryItem;
import com.telmeria.liveline.model.MatchInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows live commentary for the first match in MatchListHolder. The view holds a mini scorecard, the
 * balls of the latest over as coloured chips, and a list of commentary lines. It reloads when
 * swiped and every 10 seconds while the timer runnable is posted.
 */
public class CommentaryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView commentaryList;
    CommentaryAdapter adapter;
    /**
     * Backing list for the adapter. Each commentary response clears it and refills it with one
     * CommentaryItem per entry of comm_lines, in array order.
     */
    public ArrayList<CommentaryItem> items = new ArrayList<>();
    /**
     * Appended to by fetchMatchId, one MatchInfo per match in each match-list response. Only
     * entries whose series and match number match get an id. Nothing in this class clears it, so
     * each lookup adds another full set.
     */
    public ArrayList<MatchInfo> matches = new ArrayList<>();
    CommentaryItem currentItem;
    private String commentaryUrlBase;
    /**
     * Null until a match-list response contains a matching match. Before that,
     * StringBuilder.append(null) writes the four characters null into the request URLs.
     */
    private String matchId;
    private String matchNumber;
    RequestQueue requestQueue;
    private RecyclerView.LayoutManager layoutManager;
    private TextView noDataView;
    ProgressBar progressBar;
    LinearLayout previousOverLayout;
    PlayerStore playerStore ;

    TextView momName;
    CardView momCard;
    com.telmeria.liveline.CircleImageView momImage;
    /**
     * Both come from the first element of the header's mom and momNames arrays, once a response
     * reports state mom.
     */
    int momId;String momPlayerName;

    TextView batTeamName , batTeamScore , batTeamOvers , currentRunRate , requiredRunRate , partnership, oversLeft ,
            batsman1Name , batsman1Runs , batsman1Balls , batsman1Fours , batsman1Sixes ,
            batsman2Name , batsman2Runs , batsman2Balls , batsman2Fours , batsman2Sixes ,
            bowlerNameText , bowlerOvers , bowlerRuns , bowlerMaidens , bowlerWickets ;

    RelativeLayout miniScore;
    public static String miniCommentaryUrl;
    SwipeRefreshLayout refreshLayout;
    /**
     * Overwritten for each commentary line that has o_no. After a response it holds the o_no of
     * the last such line in comm_lines.
     */
    String lastOver;
    /**
     * Kept in a field so onStop can remove the same instance from both the view's queue and the
     * handler.
     */
    Runnable refreshRunnable;
    public static String matchState;
    public static String battingTeamName;
    /**
     * Ids and names of the two batsmen and the bowler, taken from the latest scorecard response.
     */
    String batsman1Id , batsman1Player , batsman2Id , batsman2Player , bowlerId , bowlerPlayer ;
    private String matchListUrl;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment. That thread is where the repeating refresh runs.
     */
    final Handler handler = new Handler();
    private String seriesName;
    private String matchSeriesName;

    // Looks up the match id for the series; the request runs asynchronously,
    // so the id found by an earlier lookup is what gets returned. When the first id arrives, the
    // refresh that went out without one runs again.
    private String fetchMatchId(final String seriesName){
        try{
            // If decoding throws, the exception is only printed and matchListUrl keeps the value
            // of the previous call.
            matchListUrl = UrlHelper.decode("c/pUUXYqzU6QKsDGOXAMbnHLhC0R/E0kNvMHka3aB/NedZASEFJrGrEq9TNWgh5aSsOhPUcIXgHJ5RCyVlYVOg==", UrlHelper.key);
            Log.e("urlm",""+matchListUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, matchListUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("matchres",""+response);

                            try{
                                // Snapshot of the id before this response is applied. Comparing it
                                // afterwards tells whether this response supplied the first id.
                                String previousId = matchId;
                                JSONArray matchArr = response.getJSONArray("matches");
                                for (int i = 0; i < matchArr.length(); i++) {

                                    JSONObject matchObj = matchArr.getJSONObject(i);
                                    MatchInfo item = new MatchInfo();
                                    // seriesName never changes inside the loop, so every match
                                    // gets the same result. With a comma, the first two
                                    // comma-separated parts are joined with nothing between them,
                                    // e.g. "A, B" splits to "A" and " B" and becomes "A B". Any
                                    // parts after the second are dropped: "A,B,C" becomes "AB".
                                    if(seriesName.contains(",")){
                                        String[] session = seriesName.split(",");

                                        matchSeriesName = session[0]+session[1];
                                    }
                                    else{
                                        matchSeriesName = seriesName;
                                    }

                                    String s1 = matchObj.getString("series_name");
                                    String s2 = matchObj.getJSONObject("header").getString("match_desc");
                                    Log.e("s_res: ","" + matchSeriesName);
                                    Log.e("match_date: ","" + s2);

                                    // Both comparisons ignore case, and both must hold. If several
                                    // matches qualify, each overwrites matchId, so the last one in
                                    // the array wins.
                                    if (s1.equalsIgnoreCase(matchSeriesName) && s2.equalsIgnoreCase(matchNumber)) {
                                        item.setMatchId(matchObj.getString("match_id"));
                                        matchId = matchObj.getString("match_id");
                                    }

                                    // Added whether or not it matched, so non-matching entries
                                    // carry no id.
                                    matches.add(item);

                                }
                                if (previousId == null && matchId != null) {
                                    refreshCommentary();
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // One queue is shared by all three request types and created on first use. getContext()
        // must return the attached context at that point.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(request);
        return matchId;
    }
    private void loadMiniCommentary(){
        try{
             // Decoded from the same input as commentaryUrlBase in refreshCommentary. The mini and
             // full feeds therefore share a base and differ only in the path suffix.
             miniCommentaryUrl = UrlHelper.decode("c/pUUXYqzU6QKsDGOXAMbnHLhC0R/E0kNvMHka3aB/M1cypQgc7kMbqa07Si/DW3", UrlHelper.key);
            Log.e("url3",""+miniCommentaryUrl);
        }catch (Exception e){
            e.printStackTrace();
        }

        // refreshCommentary has already called fetchMatchId just before this, so each refresh
        // queues two match-list requests. Both return the id already known.
        matchId=fetchMatchId(seriesName);
        // URL = base + current matchId + "/mini-commentary".
        StringBuilder url = new StringBuilder(miniCommentaryUrl).append(matchId).append("/mini-commentary");
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject commentaryObject = new JSONObject(response);
                            if (commentaryObject.has("comm_lines")){
                                JSONArray comm_lines = commentaryObject.getJSONArray("comm_lines");
                                // Only the first commentary line is read. An empty comm_lines
                                // array makes getJSONObject(0) throw JSONException, which the
                                // catch below prints.
                                if (comm_lines.getJSONObject(0).has("o_summary")){
                                JSONArray o_summary = comm_lines.getJSONObject(0).getJSONArray("o_summary");
                                if (o_summary.length() > 0) {
                                    // The old chips are removed only when the new summary has
                                    // balls. An empty summary leaves the previous over showing
                                    // unless onRefresh() cleared it first.
                                    previousOverLayout.removeAllViews();
                                    for (int j = 0; j < o_summary.length(); j++) {
                                        String runScored = o_summary.getString(j);
                                        // Creating a text view at runtime
                                        TextView txtRetour = new TextView(getActivity());

                                        // setPadding and setMargins take raw pixels, so the chips'
                                        // spacing varies with screen density.
                                        txtRetour.setPadding(10, 10, 10, 10);
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParams.setMargins(5, 5, 5, 5);
                                        txtRetour.setLayoutParams(layoutParams);
                                        txtRetour.setTypeface(txtRetour.getTypeface(), Typeface.BOLD);
                                        txtRetour.setGravity(Gravity.CENTER);
                                        // The single-argument setTextSize uses scaled pixels (sp).
                                        txtRetour.setTextSize(16);

                                        // contentEquals needs an exact, case-sensitive match. For
                                        // example, "4" gets textshape_four, "W" gets
                                        // textshape_sevan and "Wd" gets textshape_wicket. A
                                        // lower-case "w" matches none of these and falls through
                                        // to the last branch.
                                        if (runScored.contentEquals("1")) {
                                            txtRetour.setText(runScored);
                                            txtRetour.setTextColor(getResources().getColor(R.color.white));
                                            txtRetour.setBackgroundResource(R.drawable.textshape_one);
                                        } else if (runScored.contentEquals("2")) {
                                            txtRetour.setText(runScored);
                                            txtRetour.setTextColor(getResources().getColor(R.color.white));

                                            txtRetour.setBackgroundResource(R.drawable.textshape_two);
                                        } else if (runScored.contentEquals("3")) {
                                            txtRetour.setText(runScored);
                                            txtRetour.setTextColor(getResources().getColor(R.color.white));

                                            txtRetour.setBackgroundResource(R.drawable.textshape_three);
                                        } else if (runScored.contentEquals("4")) {
                                            txtRetour.setText(runScored);
                                            txtRetour.setTextColor(getResources().getColor(R.color.white));

                                            txtRetour.setBackgroundResource(R.drawable.textshape_four);
                                        } else if (runScored.contentEquals("5")) {
                                            txtRetour.setText(runScored);
                                            txtRetour.setTextColor(getResources().getColor(R.color.white));

                                            txtRetour.setBackgroundResource(R.drawable.textshape_five);
                                        } else if (runScored.contentEquals("6")) {
                                            txtRetour.setText(runScored);
                                            txtRetour.setTextColor(getResources().getColor(R.color.white));

                                            txtRetour.setBackgroundResource(R.drawable.textshape_six);
                                        } else if (runScored.contentEquals("W")) {
                                            txtRetour.setText(runScored);
                                            txtRetour.setTextColor(getResources().getColor(R.color.white));

                                            txtRetour.setBackgroundResource(R.drawable.textshape_sevan);
                                        } else if (runScored.contentEquals("Wd")) {
                                            txtRetour.setText(runScored);
                                            txtRetour.setTextColor(getResources().getColor(R.color.white));
                                            txtRetour.setBackgroundResource(R.drawable.textshape_wicket);


                                        } else if (runScored.contentEquals("0")) {
                                            // Sets the literal "0", which is the same text as
                                            // runScored in this branch.
                                            txtRetour.setText("0");
                                            txtRetour.setTextColor(getResources().getColor(R.color.white));

                                            txtRetour.setBackgroundResource(R.drawable.textshape_zero);

                                        } else if (!runScored.contentEquals(" ")) {
                                            // a blank entry is added without text or styling
                                            txtRetour.setText(runScored);
                                            txtRetour.setTextColor(getResources().getColor(R.color.white));

                                            txtRetour.setBackgroundResource(R.drawable.textshape_other);

                                        }

                                        // Chips are appended in o_summary order, so they read left
                                        // to right in the order the array lists the balls.
                                        previousOverLayout.addView(txtRetour);
                                    }
                                }
                            }}
                        } catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored, and the chips from the last successful response stay.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }
    @Override
    public void onResume() {
        // On first display the lifecycle runs onCreateView, then onStart, then onResume. That
        // queues three refreshes almost together: one from onCreateView, one from the runnable
        // posted in onStart, and this one.
        super.onResume();
        refreshCommentary();
    }
    // Refreshes now and then every 10 seconds
    @Override
    public void onStart() {
        super.onStart();
        // The first run is posted to the view's queue and later runs go through the handler.
        // onStop therefore removes the runnable from both, because either may hold the pending
        // run.
        refreshLayout.post(refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // If refreshLayout is null, the run does nothing and does not reschedule itself,
                // which ends the cycle.
                if (refreshLayout != null) {
                    onRefresh();

                    // 10*1000 = 10000 ms between runs, counted from when onRefresh() returns. It only
                    // queues requests, so a slow response does not delay the next run.
                    handler.postDelayed(this, 10*1000);
                }
            }
        });
    }
    // Stops the periodic refresh
    @Override
    public void onStop() {
        super.onStop();
        // Both removals are needed: one cancels a first run still waiting on the view, the other
        // cancels the next scheduled repeat.
        if(refreshRunnable != null){
            refreshLayout.removeCallbacks(refreshRunnable);
            handler.removeCallbacks(refreshRunnable);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.commentary_fragment, container, false);
         // A fresh PlayerStore for each view creation. Commentary lines only resolve player names
         // when its players array is non-null.
         playerStore = new PlayerStore();
        // Requires MatchListHolder.matches to hold at least one entry, otherwise get(0) throws
        // IndexOutOfBoundsException. Only the first match is ever shown.
        seriesName = MatchListHolder.matches.get(0).getSeriesName() ;
        matchNumber = MatchListHolder.matches.get(0).getMatchNumber();
        Log.e("series_name: ","" + seriesName);
        Log.e("matchnumber: ","" + matchNumber);


        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        noDataView = (TextView) v.findViewById(R.id.nodata);
        momName = (TextView) v.findViewById(R.id.tv_mom);
        momCard = (CardView) v.findViewById(R.id.cv_mom);
        momImage = (CircleImageView) v.findViewById(R.id.civ_mom);
        commentaryList = (RecyclerView) v.findViewById(R.id.rv_commentary);
        commentaryList.setHasFixedSize(true);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        // Called before the scorecard views are bound. This works only because refreshCommentary
        // uses progressBar (bound above) synchronously, while the other views are used in response
        // callbacks. Volley posts those callbacks to the main thread, so they run after
        // onCreateView returns.
        refreshCommentary();

        batTeamName = (TextView)v.findViewById(R.id.bat_team_name);
        batTeamScore = (TextView)v.findViewById(R.id.bat_team_score);
        batTeamOvers = (TextView)v.findViewById(R.id.bat_team_over);

        currentRunRate = (TextView)v.findViewById(R.id.txt_crr);
        requiredRunRate = (TextView)v.findViewById(R.id.txt_rr);
        partnership = (TextView)v.findViewById(R.id.txt_pship);
        oversLeft = (TextView)v.findViewById(R.id.txt_ovsleft);

        batsman1Name = (TextView)v.findViewById(R.id.bs_name1);
        batsman1Runs = (TextView)v.findViewById(R.id.bs1_r);
        batsman1Balls = (TextView)v.findViewById(R.id.bs1_b);
        batsman1Fours = (TextView)v.findViewById(R.id.bs1_4s);
        batsman1Sixes = (TextView)v.findViewById(R.id.bs1_6s);

        batsman2Name = (TextView)v.findViewById(R.id.bs_name2);
        batsman2Runs = (TextView)v.findViewById(R.id.bs2_r);
        batsman2Balls = (TextView)v.findViewById(R.id.bs2_b);
        batsman2Fours = (TextView)v.findViewById(R.id.bs2_4s);
        batsman2Sixes = (TextView)v.findViewById(R.id.bs2_6s);

        bowlerNameText = (TextView)v.findViewById(R.id.bw_name);
        bowlerOvers = (TextView)v.findViewById(R.id.bw_ov);
        bowlerMaidens = (TextView)v.findViewById(R.id.bw_m);
        bowlerRuns = (TextView)v.findViewById(R.id.bw_r);
        bowlerWickets = (TextView)v.findViewById(R.id.bw_w);
        miniScore = (RelativeLayout)v.findViewById(R.id.mini_score);
        // Must be bound before any mini-commentary response or onRefresh call, since both clear or
        // fill it.
        previousOverLayout = (LinearLayout)v.findViewById(R.id.linear_prev_over);

       return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swipe gestures now call this fragment's onRefresh, the same path the timer uses.
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh() {
        // Both swipes and timer ticks pass through here, so the over strip is emptied every time.
        // It fills again only if the mini-commentary response brings balls.
        previousOverLayout.removeAllViews();
        refreshCommentary();
    }

    public void refreshCommentary() {

        // Hidden again at the end of the response handler and in the error handler, so every path
        // that gets a reply clears it.
        progressBar.setVisibility(View.VISIBLE);

        try{
             // Same decoding pattern as above. On failure the exception is printed and the
             // previous base is kept.
             commentaryUrlBase = UrlHelper.decode("c/pUUXYqzU6QKsDGOXAMbnHLhC0R/E0kNvMHka3aB/M1cypQgc7kMbqa07Si/DW3", UrlHelper.key);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The URL uses the id known before this call, because the lookup it starts has not
        // answered yet.
        matchId=fetchMatchId(seriesName);
        StringBuilder url = new StringBuilder(commentaryUrlBase);
        url.append(matchId);
        url.append("/commentary");
        Log.e("get_Id: ", "" + url.toString());
        // The mini-commentary request is queued before the full commentary request. Volley may
        // still deliver the two responses in either order.
        loadMiniCommentary();

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String res) {

                        try {
                            // Clearing before parsing makes each response replace the list rather
                            // than append to it, and hides the no-data message of an earlier one.
                            if (items.size() > 0) {
                                items.clear();
                            }
                            noDataView.setVisibility(View.GONE);
                            // Stops the swipe spinner as soon as a reply arrives, before parsing.
                            // The catch below stops it again in case an exception is thrown
                            // earlier on another path.
                            refreshLayout.setRefreshing(false);
                            // o and ob are two separate parses of the same text and hold equal
                            // content. That is why a key checked on ob and read from o, as with
                            // rrr below, gives the same value.
                            JSONObject o = new JSONObject(res);
                            JSONObject ob = new JSONObject(res);
                            JSONObject ht = o.getJSONObject("header");
                             // Stored in a static field, so other code reads the state of the
                             // latest response. A missing header or state throws here and skips
                             // every scorecard and list update for this response.
                             matchState = ht.getString("state");
                            if(matchState.equals("mom")){
                                // Only this branch changes the card's visibility. Once shown, it
                                // stays visible for the rest of the view's life.
                                momCard.setVisibility(View.VISIBLE);
                                if (ht.has("mom")){
                                    JSONArray momArray = ht.getJSONArray("mom");
                                     // Only the first id is used, and it is concatenated into the
                                     // image path, e.g. id 1234 gives .../1234.jpg. Glide loads
                                     // the image tied to the activity's lifecycle.
                                     momId = momArray.getInt(0);
                                    String momImgUrl = "https://i.cricketcb.com/stats/img/faceImages/" + momId + ".jpg";
                                    Glide.with(getActivity()).load(momImgUrl).into(momImage);
                                }
                                if (ht.has("momNames")){
                                    JSONArray momNameArray = ht.getJSONArray("momNames");
                                     // Only the first name of momNames is shown.
                                     momPlayerName = momNameArray.getString(0);

                                    momName.setText(momPlayerName);
                                }
                            }
                            if(ob.has("bat_team")){
                                miniScore.setVisibility(View.VISIBLE);
                                // battingTeamName is static, so it is shared beyond this instance
                                // and overwritten on every response that has bat_team.
                                battingTeamName = ob.getJSONObject("bat_team").getString("name");
                                batTeamName.setText(ob.getJSONObject("bat_team").getString("name"));
                                if ( ob.getJSONObject("bat_team").has("innings")){
                                    JSONArray batTeamInn = ob.getJSONObject("bat_team").getJSONArray("innings");
                                    if (batTeamInn.length() > 0) {
                                        // The last innings entry is the one shown. For example,
                                        // with two innings where the second has score 245 and wkts
                                        // 6, the text becomes "245 /6" and overs comes from that
                                        // same entry.
                                        JSONObject jsonObject = batTeamInn.getJSONObject(batTeamInn.length()-1);
                                        String score = jsonObject.getString("score") + " /" +jsonObject.getString("wkts");
                                        batTeamScore.setText(score);
                                        batTeamOvers.setText(jsonObject.getString("overs"));
                                    }
                                }

                            }
                            // Both keys must be present. If only crr arrives, neither the run rate
                            // nor the partnership is updated, and both keep their old text.
                            if (ob.has("crr") && ob.has("prtshp")){
                                currentRunRate.setText(ob.getString("crr"));
                                partnership.setText(ob.getString("prtshp"));
                            }
                            if (ob.has("rrr")){
                                requiredRunRate.setText(o.getString("rrr"));
                            }
                            if (ob.has("overs_left")){
                                oversLeft.setText(ob.getString("overs_left"));
                            }
                            // Index 0 fills the first row and hides the second; index 1 fills and
                            // shows the second row. With one batsman the second row stays hidden,
                            // with two it ends up visible, and entries after the second are
                            // ignored. A strike value of exactly "1" appends " *", e.g. "Name *".
                            if (ob.has("batsman")){
                                JSONArray batsManArr = ob.getJSONArray("batsman");
                                for (int k = 0; k < batsManArr.length(); k++) {
                                    JSONObject jsonObject = batsManArr.getJSONObject(k);

                                    if(k == 0){
                                        String batsman1;
                                        if (jsonObject.getString("strike").contentEquals("1")){
                                            batsman1 = jsonObject.getString("name") + " *";
                                        }else{
                                            batsman1 = jsonObject.getString("name");
                                        }

                                        batsman1Name.setText(batsman1);
                                        batsman1Id = jsonObject.getString("id");
                                        batsman1Player = jsonObject.getString("name");
                                        batsman1Runs.setText(jsonObject.getString("r"));
                                        batsman1Balls.setText(jsonObject.getString("b"));
                                        batsman1Fours.setText(jsonObject.getString("4s"));
                                        batsman1Sixes.setText(jsonObject.getString("6s"));
                                        batsman2Name.setVisibility(View.GONE);
                                        batsman2Runs.setVisibility(View.GONE);
                                        batsman2Balls.setVisibility(View.GONE);
                                        batsman2Fours.setVisibility(View.GONE);
                                        batsman2Sixes.setVisibility(View.GONE);

                                    }else if(k==1){
                                        batsman2Name.setVisibility(View.VISIBLE);
                                        batsman2Runs.setVisibility(View.VISIBLE);
                                        batsman2Balls.setVisibility(View.VISIBLE);
                                        batsman2Fours.setVisibility(View.VISIBLE);
                                        batsman2Sixes.setVisibility(View.VISIBLE);
                                        String batsman2;
                                        if (jsonObject.getString("strike").contentEquals("1")){
                                            batsman2 = jsonObject.getString("name") + " *";
                                        }else{
                                            batsman2 = jsonObject.getString("name");
                                        }
                                        batsman2Name.setText(batsman2);
                                        batsman2Id = jsonObject.getString("id");
                                        batsman2Player = jsonObject.getString("name");
                                        batsman2Runs.setText(jsonObject.getString("r"));
                                        batsman2Balls.setText(jsonObject.getString("b"));
                                        batsman2Fours.setText(jsonObject.getString("4s"));
                                        batsman2Sixes.setText(jsonObject.getString("6s"));
                                    }

                                }
                            }
                            // Only the first bowler entry is shown, whatever the array length.
                            if (ob.has("bowler")){
                                JSONArray bowlerArr = ob.getJSONArray("bowler");
                                JSONObject jsonObject = bowlerArr.getJSONObject(0);
                                if (jsonObject != null) {
                                    bowlerNameText.setText(jsonObject.getString("name"));
                                    bowlerId = jsonObject.getString("id");
                                    bowlerPlayer = jsonObject.getString("name");
                                    bowlerOvers.setText(jsonObject.getString("o"));
                                    bowlerMaidens.setText(jsonObject.getString("m"));
                                    bowlerRuns.setText(jsonObject.getString("r"));
                                    bowlerWickets.setText(jsonObject.getString("w"));
                            }
                            }

                            // comm_lines is required. If it is missing, JSONException jumps to the
                            // catch, and the list stays cleared.
                            JSONArray commentaryArr = o.getJSONArray("comm_lines");
                            for (int i = 0; i < commentaryArr.length(); i++) {
                                JSONObject jsonObject = commentaryArr.getJSONObject(i);
                                currentItem = new CommentaryItem();
                                // A line with o_no is treated as a ball: its comm text goes to
                                // ballCommentary, and lines without o_no put their text in
                                // commentary.
                                if (jsonObject.has("o_no")) {
                                    currentItem.overNumber = jsonObject.getString("o_no");
                                    lastOver = jsonObject.getString("o_no");
                                }
                                if (jsonObject.has("i_id")) {
                                    currentItem.inningsId = jsonObject.getString("i_id");
                                }
                                if (jsonObject.has("score")) {
                                    currentItem.score = jsonObject.getString("score");
                                }
                                if (jsonObject.has("evt")) {
                                    currentItem.event = jsonObject.getString("evt");
                                }
                                if ((jsonObject.has("comm"))) {
                                    if(jsonObject.has("o_no")){
                                        currentItem.ballCommentary = jsonObject.getString("comm");
                                    }else{
                                        currentItem.commentary = jsonObject.getString("comm");
                                    }

                                } else {
                                    // Any single line without comm makes the no-data message
                                    // visible for the whole response, even when other lines have
                                    // text.
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                                // score, o_no and i_id are each stored twice, in a plain field and
                                // in a summary field, so both sets hold the same values.
                                if (jsonObject.has("score")) {
                                    currentItem.summaryScore = jsonObject.getString("score");
                                }
                                if (jsonObject.has("wkts")) {
                                    currentItem.summaryWickets = jsonObject.getString("wkts");
                                }
                                if (jsonObject.has("o_no")) {
                                    currentItem.summaryOverNumber = jsonObject.getString("o_no");
                                }
                                if (jsonObject.has("i_id")) {
                                    currentItem.summaryInningsId = jsonObject.getString("i_id");
                                }
                                if (jsonObject.has("o_summary")) {
                                    currentItem.overSummary = jsonObject.getString("o_summary");
                                }
                                if (jsonObject.has("runs")) {
                                    currentItem.overRuns = jsonObject.getString("runs");
                                }
                                // Player ids are resolved to first names by a linear scan of
                                // playerStore.players. If several entries share the id, the last
                                // match wins. If none match, the id is stored but the name stays
                                // unset. If players is null, neither the id nor the name is set.
                                if (playerStore.players != null){
                                    if (jsonObject.has("bat_s_name")) {
                                        JSONArray store = playerStore.players;
                                        for (int j = 0; j < store.length(); j++){
                                            JSONObject d = store.getJSONObject(j);
                                            if (d.getString("id").equals(jsonObject.getString("bat_s_name"))){
                                                currentItem.strikerName = d.getString("f_name");
                                            }
                                        }
                                        currentItem.strikerId = jsonObject.getString("bat_s_name");
                                    }
                                }
                                if (jsonObject.has("bat_s_runs")) {
                                    currentItem.strikerRuns = jsonObject.getString("bat_s_runs");
                                }
                                if (jsonObject.has("bat_s_balls")) {
                                    currentItem.strikerBalls = jsonObject.getString("bat_s_balls");
                                }
                                // Same id-to-name lookup as for the striker, here for bat_ns_name.
                                if (playerStore.players != null) {
                                    if (jsonObject.has("bat_ns_name")) {
                                        JSONArray store = playerStore.players;
                                        for (int j = 0; j < store.length(); j++){
                                            JSONObject d = store.getJSONObject(j);
                                            if (d.getString("id").equals(jsonObject.getString("bat_ns_name"))){
                                                currentItem.nonStrikerName = d.getString("f_name");
                                            }
                                        }
                                        currentItem.nonStrikerId = jsonObject.getString("bat_ns_name");
                                    }
                                }
                                if (jsonObject.has("bat_ns_runs")) {
                                    currentItem.nonStrikerRuns = jsonObject.getString("bat_ns_runs");
                                }
                                if (jsonObject.has("bat_ns_balls")) {
                                    currentItem.nonStrikerBalls = jsonObject.getString("bat_ns_balls");
                                }
                                // Same lookup again for bowl_name. Each line can therefore scan
                                // the players array up to three times.
                                if (playerStore.players != null) {
                                    if (jsonObject.has("bowl_name")) {
                                        JSONArray store = playerStore.players;
                                        for (int j = 0; j < store.length(); j++) {
                                            JSONObject d = store.getJSONObject(j);
                                            if (d.getString("id").equals(jsonObject.getString("bowl_name"))) {
                                                currentItem.bowlerName = d.getString("f_name");
                                            }
                                        }
                                        currentItem.bowlerId = jsonObject.getString("bowl_name");
                                    }
                                }
                                if (jsonObject.has("bowl_overs")) {
                                    currentItem.bowlerOvers = jsonObject.getString("bowl_overs");
                                }
                                if (jsonObject.has("bowl_maidens")) {
                                    currentItem.bowlerMaidens = jsonObject.getString("bowl_maidens");
                                }
                                if (jsonObject.has("bowl_runs")) {
                                    currentItem.bowlerRuns = jsonObject.getString("bowl_runs");
                                }
                                if (jsonObject.has("bowl_wickets")) {
                                    currentItem.bowlerWickets = jsonObject.getString("bowl_wickets");
                                }
                                // evt is copied into both event and eventType, so both carry the
                                // same value.
                                if (jsonObject.has("evt")) {
                                    currentItem.eventType = jsonObject.getString("evt");
                                }
                                // The adapter and layout manager are rebuilt for each line, so a
                                // response with 20 lines creates 20 of each. The last one covers
                                // the full list. An empty comm_lines sets no new adapter, and the
                                // previous one keeps its reference to the now-cleared items list.
                                items.add(currentItem);
                                adapter =
                                        new CommentaryAdapter(items, getActivity());
                                commentaryList.setAdapter(adapter);
                                // use a linear layout manager
                                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                commentaryList.setLayoutManager(layoutManager);

                            }

                        } catch (JSONException e) {

                            // The spinner is stopped here, and the progress bar is hidden just
                            // below, whichever path the try took.
                            e.printStackTrace();
                            refreshLayout.setRefreshing(false);
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network failure the list, scorecard and chips keep the values of the last
                // successful response.
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Lazily creates the shared queue if neither earlier request has done so, then queues the
        // commentary request last.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);


    }
}
