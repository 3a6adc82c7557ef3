/*
 * Shows the live scoreboard of one match in a fragment and reads changes aloud with the platform
 * TextToSpeech engine. loadScoreboard drives each match: it resets the String fields, rebuilds the
 * speech engine, and calls setupControls. It then sends one Volley request whose JSON reply fills
 * the fields through ResponseListener, and builds a listener with createRealtimeListener when
 * dataSource is 1 or createPollingListener otherwise, passing it to dbReference.a. Listener
 * callbacks copy the snapshot into the same fields and call updateScoreViews or updateBallViews,
 * which draw them and compare this render's ball key and session with the previous render's to
 * decide what to queue for speech. The listening flag keeps onResume from building and passing a
 * second listener, and onPause passes the listener to dbReference.b and shuts the engine down;
 * announcement and language choices live in the "speech" SharedPreferences and in fields that the
 * renderers read.
 */
package com.telmeria.liveline;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.l;
import com.telmeria.liveline.data.MatchListHolder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every scoreboard value is kept as a String exactly as received and parsed only while rendering,
 * so a non-numeric value in a field such as score, session2 or ballsDone throws
 * NumberFormatException inside updateBallViews or updateScoreViews, except where those methods
 * wrap the parse in a try.
 */
public class ScoreBoardFragment extends Fragment {

    String sessionTeam, sessionOvers, bowler, comment, comment2, lastBalls;
    String session, session2, rateLeft, rateRight, teamRate;
    String team2Rate;
    /**
     * previousBallKey and currentBallKey start empty, so the first render, which loadScoreboard
     * does with currentBall "0", sees the key move from "" to "0" and counts it as a change.
     */
    String score, inning, previousBallKey = "", currentBallKey = "", wicket, lastWicket;
    String team2RateLeft, team2RateRight, drawRateLeft, drawRateRight;
    String currentBall;
    String activePlayer, player1, player2, player1Runs, player2Runs, player1Balls, player2Balls;
    /**
     * previousSession holds session as of the last render and previousSessionKey the value before
     * that; the renderers shift them so two different values mean the session figure changed
     * between two consecutive renders.
     */
    String previousSession = "", previousSession2 = "", previousSessionKey = "";
    String ballsDone, needRuns, remainingBalls;
    /**
     * Rebuilt by createRealtimeListener or createPollingListener before each pass to
     * dbReference.a; the same instance is later passed to dbReference.b.
     */
    l valueListener;
    /**
     * Built in onCreate, so loadScoreboard, which calls cancelAll and fetchScoreboard on it, needs
     * onCreate to have run first.
     */
    RequestQueue requestQueue;

    String matchId = null;
    /**
     * True only between a dbReference.a call that returned without throwing and the next
     * dbReference.b call; onResume and loadScoreboard skip their listener block while it is true.
     */
    boolean listening = false;
    TextToSpeech speech;
    boolean langHindi;
    /**
     * These flags mirror the "speech" preferences and are read at every render to decide whether
     * ball and session announcements are queued.
     */
    boolean ballUpdateSpeechOn, sessionSpeechOn;
    /**
     * 1 selects the realtime listener, updateScoreViews and the visible team-two and draw rate
     * rows; any other value selects the polling listener and updateBallViews, and those rows are
     * hidden.
     */
    int dataSource = 2;

    String logTag = "scoreBoard.java";

    /**
     * Assigned only by fetchScoreboard, which loadScoreboard runs before its listener block;
     * onViewCreated triggers that before the first onResume.
     */
    com.google.firebase.database.d_2 dbReference;

    /**
     * Runs on every pause and releases both the listener and the speech engine; onResume then
     * builds a fresh engine and, with listening false, a fresh listener.
     */
    @Override
    public void onPause() {
        // Both dbReference and valueListener must be set before the listener is handed back.
        // listening is cleared so a later onResume call attaches again.
        if (dbReference != null && valueListener != null) {
            dbReference.b(valueListener);
            listening = false;
        }
        // stop drops any queued announcements before shutdown releases the engine, so nothing
        // keeps speaking while the fragment is paused.
        speech.stop();
        speech.shutdown();
        super.onPause();
    }
    @Override
    public void onResume() {
        // setupControls runs first so the preference flags, including langHindi read later by the
        // init callback below, are current before the engine is built.
        setupControls();

        // The engine that setupControls or loadScoreboard left is shut down before it is replaced.
        if (speech != null) {
            speech.shutdown();
        }
        // The init callback runs later: with langHindi set it tries Locale("hi") at speech rate
        // 0.85 and falls back to English when setLanguage reports LANG_MISSING_DATA or
        // LANG_NOT_SUPPORTED, leaving the 0.85 rate in place; an ERROR status leaves the engine
        // unconfigured.
        speech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.ERROR) {
                } else {
                    if (langHindi) {
                        int result = speech.setLanguage(new Locale("hi"));
                        speech.setSpeechRate(Float.parseFloat("0.85"));
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            speech.setLanguage(Locale.ENGLISH);
                        }
                    } else {
                        speech.setLanguage(Locale.ENGLISH);
                    }
                }
            }
        });
        // dataSource 1 builds the realtime listener and draws the current fields with
        // updateScoreViews; any other value draws with updateBallViews and then builds the polling
        // listener. An exception anywhere in the block is absorbed and listening stays false, so
        // the next onResume tries again.
        if (listening == false) {
            try {
                if (dataSource == 1) {
                    createRealtimeListener();
                    updateScoreViews();
                } else {
                    updateBallViews();
                    createPollingListener();
                }
                dbReference.a(valueListener);
                listening = true;
            }
            catch(Exception e)
            {

            }

        }
        super.onResume();
    }

    /**
     * Builds an engine only if none exists, loads the three preferences, restores the switch and
     * toggle states, and registers change listeners that write each choice back to both the
     * preference file and the matching field. It runs from onResume, loadScoreboard and
     * SpeechRetryTask, so it can run many times; each run replaces the three change listeners.
     */
    private void setupControls() {
        if (speech == null) {
            speech = new TextToSpeech(getActivity(), new SpeechInitListener());
        }
        SharedPreferences prefs = getActivity().getSharedPreferences("speech", Context.MODE_PRIVATE);
        // All three preferences default to true when absent, so on a first run both announcement
        // kinds are on and langHindi is set.
        ballUpdateSpeechOn = prefs.getBoolean("ballUpdateSpeechOn", true);
        sessionSpeechOn = prefs.getBoolean("sessionSpeechOn", true);
        langHindi = prefs.getBoolean("lang", true);
        // Switches are only ever checked here, never unchecked; a false preference leaves whatever
        // state the switch already has.
        if (ballUpdateSpeechOn == true) {
            Switch ballswitch = getActivity().findViewById(R.id.ballUpdateSpeechSwitch);
            ballswitch.setChecked(true);
        }
        if (sessionSpeechOn == true) {
            Switch sessionswitch = getActivity().findViewById(R.id.sessionUpdateSpeechSwitch);
            sessionswitch.setChecked(true);
        }
        ToggleButton button = getActivity().findViewById(R.id.langToggle);
        if (langHindi) {
            button.setChecked(true);
        } else {
            button.setChecked(false);
        }
        // The toggle's state is restored before this listener is set, so on the first run
        // restoring it neither writes the preference back nor rebuilds the engine.
        button.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener()

        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // langHindi is set before the new engine is built because its init callback reads
                // the field when it fires; commit writes the preference synchronously.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("lang", isChecked);
                langHindi = isChecked;
                editor.commit();
                // The old engine is shut down and a new one built so the chosen language is applied
                // in its init callback.
                speech.shutdown();
                speech = new TextToSpeech(getActivity(), new LanguageSwitchInitListener());

            }

            // Same language setup as the other init callbacks; it reads langHindi at the moment
            // init completes, not when the engine was created.
            class LanguageSwitchInitListener implements TextToSpeech.OnInitListener {
                public void onInit(int status) {
                    if (status == TextToSpeech.ERROR) {
                    } else {
                        if (langHindi) {
                            int result = speech.setLanguage(new Locale("hi"));
                            speech.setSpeechRate(Float.parseFloat("0.85"));
                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                speech.setLanguage(Locale.ENGLISH);
                            }
                        } else {
                            speech.setLanguage(Locale.ENGLISH);
                        }

                    }
                }
            }
        });
        Switch ballswitch = getActivity().findViewById(R.id.ballUpdateSpeechSwitch);
        ballswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()

        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
                // Both branches store the value in the preference and in the field, so the next
                // render honours it without re-reading preferences; turning it off silences ball
                // phrases and the over summary but not the session pair.
                SharedPreferences.Editor editor;
                if (isChecked) {
                    editor = prefs.edit();
                    editor.putBoolean("ballUpdateSpeechOn", true);
                    ballUpdateSpeechOn = true;
                    editor.commit();
                } else {
                    editor = prefs.edit();
                    editor.putBoolean("ballUpdateSpeechOn", false);
                    ballUpdateSpeechOn = false;
                    editor.commit();

                }
            }
        });
        Switch sessionswitch = getActivity().findViewById(R.id.sessionUpdateSpeechSwitch);
        sessionswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()

        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
                // Mirrors the ball switch for sessionSpeechOn, which gates only the spoken session
                // pair: session, a 300 ms silence, then session2.
                SharedPreferences.Editor editor;
                if (isChecked) {
                    editor = prefs.edit();
                    editor.putBoolean("sessionSpeechOn", true);
                    sessionSpeechOn = true;
                    editor.commit();
                } else {
                    editor = prefs.edit();
                    editor.putBoolean("sessionSpeechOn", false);
                    sessionSpeechOn = false;
                    editor.commit();

                }
            }
        });
    }

    /**
     * The layout is returned as inflated; every later lookup goes through
     * getActivity().findViewById, which finds these views once the fragment's root is in the
     * activity's hierarchy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_score_board, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first entry of MatchListHolder.matches is loaded. An empty list throws
        // here, and a non-numeric dataSource throws NumberFormatException.
        loadScoreboard(MatchListHolder.matches.get(0).getMatchId(),
                Integer.parseInt(MatchListHolder.matches.get(0).getDataSource()));
    }

    /**
     * Switches the fragment to a match: stores matchKey and dataSource, passes any old listener to
     * dbReference.b, resets the displayed fields, draws the reset state, rebuilds the speech
     * engine, cancels earlier requests, fetches once over HTTP and builds and passes a new
     * listener.
     */
    public void loadScoreboard(String matchKey, int dataSource) {
        this.matchId = matchKey;
        this.dataSource = dataSource;
        // Nothing happens when getActivity() returns null.
        if (getActivity() != null) {
            if (dbReference != null && valueListener != null) {
                listening = false;
                dbReference.b(valueListener);
            }

            // The reset values keep the renderer from throwing: numeric fields are "0" so
            // Integer.parseInt succeeds, session2 "0" hides overLayout before sessionOvers is
            // parsed, and ballsDone "0" gives a current rate of 0.0 because 0/0.0 is NaN and
            // Math.round(NaN) is 0.
            comment = "\n\nLoading \n\n\n";
            rateLeft = "";
            rateRight = "";
            teamRate = "";
            activePlayer = "";
            player1 = "";
            player2 = "";
            player1Runs = "";
            player2Runs = "";
            player1Balls = "";
            player2Balls = "";
            bowler = "";
            lastBalls = "";
            sessionTeam = "";
            sessionOvers = "0";
            session = "0";
            session2 = "0";
            ballsDone = "0";
            inning = "0";
            needRuns = "0";
            score = "0";
            currentBall = "0";
            remainingBalls = "0";
            wicket = "0";
            lastWicket = "";

            // Drawn with updateBallViews whatever the dataSource, which also sets the team-two and
            // draw rows' visibility for the new source; with the reset values need shows "0/0",
            // the rate view is blank and the score reads "0/0". Any phrase this render queues on
            // the old engine is dropped by the stop call below.
            updateBallViews();
            // Queued speech for the previous match is stopped and the engine shut down before it is
            // replaced.
            if (speech != null) {
                speech.stop();
                speech.shutdown();
                speech = null;
            }

            // The new engine is assigned before setupControls, which then sees a non-null speech
            // and keeps it instead of building one with SpeechInitListener.
            speech = new TextToSpeech(getActivity(), new DefaultLanguageInitListener());
            setupControls();
            // cancelAll with the activity as tag drops pending requests that fetchScoreboard
            // tagged the same way, so a late reply for the previous match is not delivered over
            // the reset fields.
            requestQueue.cancelAll(getActivity());
            // Must run before the listener block, because it assigns dbReference for the new
            // matchId that dbReference.a is called on below.
            fetchScoreboard();
            if (listening == false) {
                if (dataSource == 1) {
                    try {
                        createRealtimeListener();
                        updateScoreViews();
                    } catch (Exception e) {
                        // On failure the method returns with listening still false, so a later
                        // loadScoreboard or onResume call tries again.
                        return;
                    }
                } else {
                    // The polling path draws before its listener exists and the realtime path
                    // after; at this point both draw from the reset fields.
                    updateBallViews();
                    createPollingListener();
                }
                // Reached for both sources; listening is set only if this call returns without
                // throwing.
                dbReference.a(valueListener);
                listening = true;
            }


        }
    }

    /**
     * matchId starts empty, and the request queue is created once per fragment instance from the
     * attached activity's context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matchId = "";
        requestQueue = Volley.newRequestQueue(getActivity());
    }

    /**
     * Only builds the listener; it receives data once loadScoreboard or onResume passes it to
     * dbReference.a.
     */
    public void createPollingListener() {
        valueListener = new PollingListener();
    }

    /**
     * Builds a listener whose data callback copies every scoreboard key, including the team-two
     * and draw rates that PollingListener skips, into the fields and redraws with
     * updateScoreViews; its error callback does nothing.
     */
    public void createRealtimeListener() {
        valueListener = new l() {
            @Override
            public void a(com.google.firebase.database.b_2 error) {
            }

            @Override
            public void a(com.google.firebase.database.a_2 dataSnapshot) {
                // The key strings here match those in PollingListener and ResponseListener, so a
                // renamed key has to be changed in all three places.
                comment = dataSnapshot.a("comment").c().toString();
                rateLeft = dataSnapshot.a("rate").c().toString();
                rateRight = dataSnapshot.a("rate2").c().toString();
                teamRate = dataSnapshot.a("rate_team").c().toString();
                activePlayer = dataSnapshot.a("active_player").c().toString();
                player1 = dataSnapshot.a("player1").c().toString();
                player2 = dataSnapshot.a("player2").c().toString();
                player1Runs = dataSnapshot.a("player1_run").c().toString();
                player2Runs = dataSnapshot.a("player2_run").c().toString();
                player1Balls = dataSnapshot.a("player1_balls").c().toString();
                player2Balls = dataSnapshot.a("player2_balls").c().toString();
                bowler = dataSnapshot.a("bowler").c().toString();
                lastBalls = dataSnapshot.a("lastballs").c().toString();
                comment2 = dataSnapshot.a("comment2_new").c().toString();
                comment = dataSnapshot.a("comment").c().toString();
                sessionTeam = dataSnapshot.a("session_team").c().toString();
                sessionOvers = dataSnapshot.a("session_overs").c().toString();
                session = dataSnapshot.a("session").c().toString();
                session2 = dataSnapshot.a("session2").c().toString();
                ballsDone = dataSnapshot.a("ballsdone").c().toString();
                currentBall = dataSnapshot.a("currentball").c().toString();
                inning = dataSnapshot.a("inning").c().toString();
                needRuns = dataSnapshot.a("needrun").c().toString();
                score = dataSnapshot.a("score").c().toString();
                remainingBalls = dataSnapshot.a("remainingballs").c().toString();
                wicket = dataSnapshot.a("wicket").c().toString();
                lastWicket = dataSnapshot.a("lastWicket").c().toString();
                team2RateLeft = dataSnapshot.a("rateT").c().toString();
                team2RateRight = dataSnapshot.a("rateT2").c().toString();
                drawRateLeft = dataSnapshot.a("rateD").c().toString();
                drawRateRight = dataSnapshot.a("rateD2").c().toString();
                team2Rate = dataSnapshot.a("rate_team2").c().toString();
                updateScoreViews();
            }
        };
    }

    /**
     * Draws the fields into the activity's views and queues announcements. It first shifts
     * currentBallKey into previousBallKey and previousSession into previousSessionKey, and stores
     * the new ball key and session later, so each call compares this render with the previous one;
     * a second call with unchanged data queues nothing.
     */
    public void updateBallViews() {
        previousBallKey = currentBallKey;
        previousSessionKey = previousSession;

        // Only this method sets the team-two and draw layouts' visibility; updateScoreViews fills
        // their text but relies on this call from loadScoreboard for them to show.
        if (dataSource == 1) {
            getActivity().findViewById(R.id.bhavDrawLayout).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.bhavTeam2Layout).setVisibility(View.VISIBLE);
        } else {
            getActivity().findViewById(R.id.bhavDrawLayout).setVisibility(View.GONE);
            getActivity().findViewById(R.id.bhavTeam2Layout).setVisibility(View.GONE);
        }

        ((TextView) getActivity().findViewById(R.id.comment)).setText(comment);
        ((TextView) getActivity().findViewById(R.id.bhavLeft)).setText(rateLeft);
        ((TextView) getActivity().findViewById(R.id.bhavRight)).setText(rateRight);
        ((TextView) getActivity().findViewById(R.id.rateTeam)).setText(teamRate);
        // The player equal to activePlayer always goes in the top row with " *" appended; any
        // other activePlayer value, including an empty one, swaps the rows so player2 is on top
        // with the star and player2's runs and balls are shown first.
        if (activePlayer.equals(player1)) {
            ((TextView) getActivity().findViewById(R.id.player1)).setText(player1 + " *");
            ((TextView) getActivity().findViewById(R.id.player2)).setText(player2);
            ((TextView) getActivity().findViewById(R.id.player1_run)).setText(player1Runs);
            ((TextView) getActivity().findViewById(R.id.player2_run)).setText(player2Runs);
            ((TextView) getActivity().findViewById(R.id.player1_balls)).setText(player1Balls);
            ((TextView) getActivity().findViewById(R.id.player2_balls)).setText(player2Balls);
        } else {
            ((TextView) getActivity().findViewById(R.id.player2)).setText(player1);
            ((TextView) getActivity().findViewById(R.id.player1)).setText(player2 + " *");
            ((TextView) getActivity().findViewById(R.id.player1_run)).setText(player2Runs);
            ((TextView) getActivity().findViewById(R.id.player2_run)).setText(player1Runs);
            ((TextView) getActivity().findViewById(R.id.player1_balls)).setText(player2Balls);
            ((TextView) getActivity().findViewById(R.id.player2_balls)).setText(player1Balls);
        }
        ((TextView) getActivity().findViewById(R.id.bowler)).setText(bowler);
        ((TextView) getActivity().findViewById(R.id.thisover)).setText(lastBalls);
        ((TextView) getActivity().findViewById(R.id.scorelabel)).setText(sessionTeam);


        // A session2 of 0 hides the whole session block; otherwise the block shows the runs still
        // needed to reach session2 and the balls left in the session overs.
        if (Integer.parseInt(session2) == 0) {
            getActivity().findViewById(R.id.overLayout).setVisibility(View.GONE);
        } else {
            getActivity().findViewById(R.id.overLayout).setVisibility(View.VISIBLE);
            ((TextView) getActivity().findViewById(R.id.session_overs)).setText(sessionOvers);
            ((TextView) getActivity().findViewById(R.id.sessionLeft)).setText(session);
            ((TextView) getActivity().findViewById(R.id.overRight)).setText(session2);

            // e.g. session2 "85" and score "62" give 23.
            int passRight = Integer.parseInt(session2) - Integer.parseInt(score);

            String passLeftString = "";

            // keep only the digits of the session overs label
            for (int i = 0; i < sessionOvers.length(); i++) {
                // Characters 48 to 57 are the ASCII digits '0' to '9'; digits from anywhere in the
                // label are joined, so "Over 6 to 10" becomes "610".
                if (sessionOvers.charAt(i) > 47 && sessionOvers.charAt(i) < 58) {

                    passLeftString += sessionOvers.charAt(i);
                }
            }
            // e.g. sessionOvers "10 over" keeps "10", and ballsDone "45" gives 10*6-45 = 15. A
            // label with no digits leaves an empty string, and Integer.parseInt("") throws
            // NumberFormatException.
            int passLeft = Integer.parseInt(passLeftString) * 6 - Integer.parseInt(ballsDone);

            ((TextView) getActivity().findViewById(R.id.sessionPassLeft)).setText(passLeft + "");
            ((TextView) getActivity().findViewById(R.id.sessionPassRight)).setText(passRight + "");
        }

        ((TextView) getActivity().findViewById(R.id.lastWicket)).setText(lastWicket);


        // previousSession now holds this render's session while previousSessionKey holds the last
        // render's, which is the pair the session announcement below compares.
        previousSession = session;
        previousSession2 = session2;
        // The current rate is score divided by overs as a decimal, rounded to two places: score
        // "62" with ballsDone "45" gives 62/7.5 = 8.2666..., shown as 8.27, and overs shows "7.3".
        // A parse failure skips both views and leaves their earlier text.
        try {
            int ballsDoneInt = Integer.parseInt(ballsDone);
            String ballsDoneString = (ballsDoneInt / 6) + "." + (ballsDoneInt % 6);

            ((TextView) getActivity().findViewById(R.id.crr)).setText(
                    (Math.round((Double.parseDouble(score) / (ballsDoneInt / 6.0)) * 100) / 100.0) + "");

            ((TextView) getActivity().findViewById(R.id.overs)).setText(ballsDoneString);
        } catch (Exception e) {

        }

        // A trimmed one-character ball value such as "4" is shown at size 40; a longer one such as
        // "WIDE" at 18.
        if (currentBall.trim().length() == 1) {
            ((TextView) getActivity().findViewById(R.id.ball)).setTextSize(40);
        } else {
            ((TextView) getActivity().findViewById(R.id.ball)).setTextSize(18);
        }
        ((TextView) getActivity().findViewById(R.id.ball)).setText(currentBall);


        // inning "1" shows "-" for need and hides the required-rate row with INVISIBLE, which
        // keeps its space in the layout; any other inning value, including the reset "0", shows
        // need as needRuns/remainingBalls.
        if (inning.equals("1")) {
            ((TextView) getActivity().findViewById(R.id.need)).setText("-");
            getActivity().findViewById(R.id.rrLayout).setVisibility(View.INVISIBLE);
        } else {
            getActivity().findViewById(R.id.rrLayout).setVisibility(View.VISIBLE);
            ((TextView) getActivity().findViewById(R.id.need)).setText(needRuns + "/" + remainingBalls);

            // remainingBalls "0" blanks the rate instead of dividing by zero overs. Otherwise the
            // required rate is needRuns per six balls rounded to two places: needRuns "50" and
            // remainingBalls "36" give 50/6 = 8.333..., shown as 8.33.
            if (remainingBalls.equals("0")) {
                ((TextView) getActivity().findViewById(R.id.rr)).setText("");
            } else {
                ((TextView) getActivity().findViewById(R.id.rr)).setText((((double) Math.round
                        ((Double.parseDouble(needRuns) / (Double.parseDouble(remainingBalls) / 6)) * 100) / 100) + ""));
            }
        }
        ((TextView) getActivity().findViewById(R.id.score)).setText(score + "/" + wicket);
        // The key is trimmed and upper-cased, so "wide" followed by "WIDE " counts as no change
        // and is not announced again.
        currentBallKey = currentBall.trim().toUpperCase();
        // The over summary is spoken once when the ball key first becomes "OVER", and only when
        // ballUpdateSpeechOn is set.
        if (currentBallKey.equals("OVER") && !previousBallKey.equals("OVER") && ballUpdateSpeechOn) {
            if (langHindi) {
                speech.speak(score + " रन पर " + wicket + " विकेट ", TextToSpeech.QUEUE_ADD, null);
            } else {
                speech.speak(score + " runs for " + wicket + " wickets", TextToSpeech.QUEUE_ADD, null);
            }
        }
        if (currentBallKey.equals("WICKET")) {
            if (previousBallKey.equals("WICKET")) {
            } else {

            }
        }
        // With ball announcements on, a changed key queues one phrase chosen by the chain below,
        // and a value matching no branch is spoken as received. WIDE, BALL, NO BALL, RUKA and the
        // AAYA values are upper-cased but not trimmed, the digit checks are trimmed, and the last
        // three named values match exact case, so "Wide " with a trailing space falls through and
        // is read out raw.
        if (langHindi) {
            if (!previousBallKey.equals(currentBallKey) && ballUpdateSpeechOn) {
                Log.d(logTag, "onResponse: Ball Update Speech ON");
                if (currentBall.toUpperCase().equals("WIDE")) {
                    // Every phrase uses QUEUE_ADD, so a new phrase waits behind those still
                    // playing instead of cutting them off.
                    speech.speak("वाइड आया वाइड", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("BALL")) {
                    speech.speak("बॉल चालु बॉल", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().trim().equals("WICKET")) {
                    speech.speak("विकेट गया विकेट", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("NO BALL")) {
                    speech.speak("नो बॉल है नो बॉल", TextToSpeech.QUEUE_ADD, null);
                } else     if (currentBall.trim().equals("4")) {
                    speech.speak("चोका आया चोका", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("1")) {
                    speech.speak("सिंगल आया सिंगल", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("2")) {
                    speech.speak("डबल आया डबल", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("3")) {
                    speech.speak("3 रन आया 3 रन", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("6")) {
                    speech.speak("छक्का आया छक्का", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("RUKA")) {
                    speech.speak("बॉलर रुका है बॉलर रुका है", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("FASTER AAYA")) {
                    speech.speak("फास्टर आया फास्टर", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("SPINNER AAYA")) {
                    speech.speak("स्पिनर आया स्पिनर", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("0")) {
                    speech.speak("खाली खाली खाली", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.equals("Player Injured")) {
                    speech.speak("प्लेयर injured हुआ है प्लेयर injured हुआ है", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.equals("Players Entering")) {
                    speech.speak("प्लेयर्स एंटर हो रहे है प्लेयर्स एंटर हो रहे है", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.equals("Drizzle")) {
                    speech.speak("बूंदा बांदी हो रही है हल्की हल्की बारिश हो रही है", TextToSpeech.QUEUE_ADD, null);
                } else {
                    // When the key has just become OVER, this branch queues the raw ball text
                    // after the score summary queued above.
                    speech.speak(currentBall, TextToSpeech.QUEUE_ADD, null);
                }
            }
            // The session pair is spoken when the session figure changed since the last render and
            // is not "0": session going from "45" to "47" queues "47", a 300 ms silence, then
            // session2; the reset to "0" in loadScoreboard stays silent.
            if (!previousSession.equals(previousSessionKey) && !previousSession.equals("0")) {
                if (sessionSpeechOn) {
                    Log.d(logTag, "onResponse: Session Speech ON");
                    speech.speak(previousSession, TextToSpeech.QUEUE_ADD, null);
                    speech.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                    speech.speak(previousSession2, TextToSpeech.QUEUE_ADD, null);
                }
            }
        } else {
            // English phrases for the same matches as the Hindi chain; "Player Injured", "Players
            // Entering" and "Drizzle" have no English branch and reach the final else as written.
            if (!previousBallKey.equals(currentBallKey) && ballUpdateSpeechOn) {
                if (currentBall.toUpperCase().equals("WIDE")) {
                    speech.speak("Wide Wide Wide", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("BALL")) {
                    speech.speak("Ball Start Ball", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().trim().equals("WICKET")) {
                    speech.speak("Wicket Wicket Wicket", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("NO BALL")) {
                    speech.speak("No Ball No Ball", TextToSpeech.QUEUE_ADD, null);
                } else     if (currentBall.trim().equals("4")) {
                    speech.speak("Four Four Four", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("1")) {
                    speech.speak("Single Single Single", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("2")) {
                    speech.speak("Double Double Double", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("3")) {
                    speech.speak("Triple Triple Triple", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("6")) {
                    speech.speak("Six Six Six", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("RUKA")) {
                    speech.speak("Bowler Stopped", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("FASTER AAYA")) {
                    speech.speak("Fast Bowler", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("SPINNER AAYA")) {
                    speech.speak("Spinner", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("0")) {
                    speech.speak("Dot Ball Dot Ball", TextToSpeech.QUEUE_ADD, null);
                } else {
                    // e.g. score "156", wicket "3" and currentBall "Over" queue "156 runs for 3
                    // wickets" and then "Over".
                    speech.speak(currentBall, TextToSpeech.QUEUE_ADD, null);
                }
            }
            // Same session rule as the Hindi branch; only the language the engine was configured
            // with differs.
            if (!previousSession.equals(previousSessionKey) && !previousSession.equals("0")) {
                if (sessionSpeechOn) {
                    Log.d(logTag, "onResponse: Session Speech ON");
                    speech.speak(previousSession, TextToSpeech.QUEUE_ADD, null);
                    speech.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                    speech.speak(previousSession2, TextToSpeech.QUEUE_ADD, null);
                }
            }
        }

    }

    /**
     * Renderer for dataSource 1, with the same key shifting, views and announcement rules as
     * updateBallViews plus the team-two and draw rate texts; it leaves layout visibility as
     * updateBallViews last set it. Those rate fields are not reset by loadScoreboard and are
     * filled only by the realtime listener, so they hold the last realtime values, or null before
     * any. A rule changed in one renderer has to be repeated in the other for both sources to
     * behave alike.
     */
    public void updateScoreViews() {
        previousBallKey = currentBallKey;
        previousSessionKey = previousSession;

        ((TextView) getActivity().findViewById(R.id.comment)).setText(comment);
        ((TextView) getActivity().findViewById(R.id.bhavLeft)).setText(rateLeft);
        ((TextView) getActivity().findViewById(R.id.bhavRight)).setText(rateRight);
        ((TextView) getActivity().findViewById(R.id.rateTeam)).setText(teamRate);

        ((TextView) getActivity().findViewById(R.id.bhavTeam2Left)).setText(team2RateLeft);
        ((TextView) getActivity().findViewById(R.id.bhavTeam2Right)).setText(team2RateRight);
        ((TextView) getActivity().findViewById(R.id.rateTeam2)).setText(team2Rate);

        ((TextView) getActivity().findViewById(R.id.bhavDrawLeft)).setText(drawRateLeft);
        ((TextView) getActivity().findViewById(R.id.bhavDrawRight)).setText(drawRateRight);

        // Same row swap as updateBallViews: the name equal to activePlayer goes on top with " *".
        if (activePlayer.equals(player1)) {
            ((TextView) getActivity().findViewById(R.id.player1)).setText(player1 + " *");
            ((TextView) getActivity().findViewById(R.id.player2)).setText(player2);
            ((TextView) getActivity().findViewById(R.id.player1_run)).setText(player1Runs);
            ((TextView) getActivity().findViewById(R.id.player2_run)).setText(player2Runs);
            ((TextView) getActivity().findViewById(R.id.player1_balls)).setText(player1Balls);
            ((TextView) getActivity().findViewById(R.id.player2_balls)).setText(player2Balls);
        } else {
            ((TextView) getActivity().findViewById(R.id.player2)).setText(player1);
            ((TextView) getActivity().findViewById(R.id.player1)).setText(player2 + " *");
            ((TextView) getActivity().findViewById(R.id.player1_run)).setText(player2Runs);
            ((TextView) getActivity().findViewById(R.id.player2_run)).setText(player1Runs);
            ((TextView) getActivity().findViewById(R.id.player1_balls)).setText(player2Balls);
            ((TextView) getActivity().findViewById(R.id.player2_balls)).setText(player1Balls);
        }
        ((TextView) getActivity().findViewById(R.id.bowler)).setText(bowler);
        ((TextView) getActivity().findViewById(R.id.thisover)).setText(lastBalls);
        ((TextView) getActivity().findViewById(R.id.scorelabel)).setText(sessionTeam);


        // Session block as in updateBallViews: session2 "120", score "98", sessionOvers "20" and
        // ballsDone "105" show 22 runs and 15 balls.
        if (Integer.parseInt(session2) == 0) {
            getActivity().findViewById(R.id.overLayout).setVisibility(View.GONE);
        } else {
            getActivity().findViewById(R.id.overLayout).setVisibility(View.VISIBLE);
            ((TextView) getActivity().findViewById(R.id.session_overs)).setText(sessionOvers);
            ((TextView) getActivity().findViewById(R.id.sessionLeft)).setText(session);
            ((TextView) getActivity().findViewById(R.id.overRight)).setText(session2);

            int passRight = Integer.parseInt(session2) - Integer.parseInt(score);

            String passLeftString = "";

            // keep only the digits of the session overs label
            for (int i = 0; i < sessionOvers.length(); i++) {
                if (sessionOvers.charAt(i) > 47 && sessionOvers.charAt(i) < 58) {

                    passLeftString += sessionOvers.charAt(i);
                }
            }
            int passLeft = Integer.parseInt(passLeftString) * 6 - Integer.parseInt(ballsDone);

            ((TextView) getActivity().findViewById(R.id.sessionPassLeft)).setText(passLeft + "");
            ((TextView) getActivity().findViewById(R.id.sessionPassRight)).setText(passRight + "");
        }

        ((TextView) getActivity().findViewById(R.id.lastWicket)).setText(lastWicket);

        previousSession = session;
        previousSession2 = session2;
        // ballsDone "121" shows overs as "20.1" and, with score "180", a current rate of
        // 180/20.1666... = 8.93.
        try {
            int ballsDoneInt = Integer.parseInt(ballsDone);
            String ballsDoneString = (ballsDoneInt / 6) + "." + (ballsDoneInt % 6);

            ((TextView) getActivity().findViewById(R.id.crr)).setText(
                    (Math.round((Double.parseDouble(score) / (ballsDoneInt / 6.0)) * 100) / 100.0) + "");

            ((TextView) getActivity().findViewById(R.id.overs)).setText(ballsDoneString);
        } catch (Exception e) {

        }

        if (currentBall.trim().length() == 1) {
            ((TextView) getActivity().findViewById(R.id.ball)).setTextSize(40);
        } else {
            ((TextView) getActivity().findViewById(R.id.ball)).setTextSize(18);
        }
        ((TextView) getActivity().findViewById(R.id.ball)).setText(currentBall);


        if (inning.equals("1")) {
            ((TextView) getActivity().findViewById(R.id.need)).setText("-");
            getActivity().findViewById(R.id.rrLayout).setVisibility(View.INVISIBLE);
        } else {
            getActivity().findViewById(R.id.rrLayout).setVisibility(View.VISIBLE);
            ((TextView) getActivity().findViewById(R.id.need)).setText(needRuns + "/" + remainingBalls);
            // needRuns "12" with remainingBalls "9" shows need "12/9" and a required rate of
            // 12/1.5 = 8.0.
            if (remainingBalls.equals("0")) {
                ((TextView) getActivity().findViewById(R.id.rr)).setText("");
            } else {
                ((TextView) getActivity().findViewById(R.id.rr)).setText((((double) Math.round
                        ((Double.parseDouble(needRuns) / (Double.parseDouble(remainingBalls) / 6)) * 100) / 100) + ""));
            }
        }
        ((TextView) getActivity().findViewById(R.id.score)).setText(score + "/" + wicket);
        currentBallKey = currentBall.trim().toUpperCase();
        // Nesting ballUpdateSpeechOn inside the key check gives the same result as the combined
        // test in updateBallViews.
        if (currentBallKey.equals("OVER") && !previousBallKey.equals("OVER")) {
            if (ballUpdateSpeechOn) {
                if (langHindi) {
                    speech.speak(score + " रन पर " + wicket + " विकेट ", TextToSpeech.QUEUE_ADD, null);
                } else {
                    speech.speak(score + " runs for " + wicket + " wickets", TextToSpeech.QUEUE_ADD, null);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 3000);
            }
        }
        if (currentBallKey.equals("WICKET")) {
            if (previousBallKey.equals("WICKET")) {
            } else {

            }
        }
        // Hindi phrase table identical to updateBallViews; a phrase added there needs the same
        // line here.
        if (langHindi) {
            if (!previousBallKey.equals(currentBallKey) && ballUpdateSpeechOn) {
                Log.d(logTag, "onResponse: Ball Update Speech ON");
                if (currentBall.toUpperCase().equals("WIDE")) {
                    speech.speak("वाइड आया वाइड", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("BALL")) {
                    speech.speak("बॉल चालु बॉल", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().trim().equals("WICKET")) {
                    speech.speak("विकेट गया विकेट", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("NO BALL")) {
                    speech.speak("नो बॉल है नो बॉल", TextToSpeech.QUEUE_ADD, null);
                } else     if (currentBall.trim().equals("4")) {
                    speech.speak("चोका आया चोका", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("1")) {
                    speech.speak("सिंगल आया सिंगल", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("2")) {
                    speech.speak("डबल आया डबल", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("3")) {
                    speech.speak("3 रन आया 3 रन", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("6")) {
                    speech.speak("छक्का आया छक्का", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("RUKA")) {
                    speech.speak("बॉलर रुका है बॉलर रुका है", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("FASTER AAYA")) {
                    speech.speak("फास्टर आया फास्टर", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("SPINNER AAYA")) {
                    speech.speak("स्पिनर आया स्पिनर", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("0")) {
                    speech.speak("खाली खाली खाली", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.equals("Player Injured")) {
                    speech.speak("प्लेयर injured हुआ है प्लेयर injured हुआ है", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.equals("Players Entering")) {
                    speech.speak("प्लेयर्स एंटर हो रहे है प्लेयर्स एंटर हो रहे है", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.equals("Drizzle")) {
                    speech.speak("बूंदा बांदी हो रही है हल्की हल्की बारिश हो रही है", TextToSpeech.QUEUE_ADD, null);
                } else {
                    speech.speak(currentBall, TextToSpeech.QUEUE_ADD, null);
                }
            }
            if (!previousSession.equals(previousSessionKey) && !previousSession.equals("0")) {
                if (sessionSpeechOn) {
                    Log.d(logTag, "onResponse: Session Speech ON");
                    speech.speak(previousSession, TextToSpeech.QUEUE_ADD, null);
                    speech.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                    speech.speak(previousSession2, TextToSpeech.QUEUE_ADD, null);
                }
            }
        } else {
            // English table identical to updateBallViews, with the same trimming and case rules
            // per branch.
            if (!previousBallKey.equals(currentBallKey) && ballUpdateSpeechOn) {
                if (currentBall.toUpperCase().equals("WIDE")) {
                    speech.speak("Wide Wide Wide", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("BALL")) {
                    speech.speak("Ball Start Ball", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().trim().equals("WICKET")) {
                    speech.speak("Wicket Wicket Wicket", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("NO BALL")) {
                    speech.speak("No Ball No Ball", TextToSpeech.QUEUE_ADD, null);
                } else     if (currentBall.trim().equals("4")) {
                    speech.speak("Four Four Four", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("1")) {
                    speech.speak("Single Single Single", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("2")) {
                    speech.speak("Double Double Double", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("3")) {
                    speech.speak("Triple Triple Triple", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.trim().equals("6")) {
                    speech.speak("Six Six Six", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("RUKA")) {
                    speech.speak("Bowler Stopped", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("FASTER AAYA")) {
                    speech.speak("Fast Bowler", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("SPINNER AAYA")) {
                    speech.speak("Spinner", TextToSpeech.QUEUE_ADD, null);
                } else if (currentBall.toUpperCase().equals("0")) {
                    speech.speak("Dot Ball Dot Ball", TextToSpeech.QUEUE_ADD, null);
                } else {
                    speech.speak(currentBall, TextToSpeech.QUEUE_ADD, null);
                }
            }
            if (!previousSession.equals(previousSessionKey) && !previousSession.equals("0")) {
                if (sessionSpeechOn) {
                    Log.d(logTag, "onResponse: Session Speech ON");
                    speech.speak(previousSession, TextToSpeech.QUEUE_ADD, null);
                    speech.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                    speech.speak(previousSession2, TextToSpeech.QUEUE_ADD, null);
                }
            }
        }

    }

    /**
     * Sets dbReference for the current matchId through the chain ending in "scoreboards" and
     * matchId, then sends one Volley JsonObjectRequest, which uses GET because the body is null.
     * The URL is the reference's string form with ".json" appended; the reply goes to
     * ResponseListener and any error to ErrorListener.
     */
    public void fetchScoreboard() {
        dbReference = com.google.firebase.database.f.c().a().a("scoreboards").a(matchId);

        String url = dbReference + ".json";
        Request<JSONObject> request = new JsonObjectRequest
                (url, null, new ResponseListener(), new ErrorListener());
        // The activity tag lets loadScoreboard's cancelAll drop this request when another match is
        // loaded.
        request.setTag(getActivity());
        requestQueue.add(request);

    }

    /**
     * Any Volley error, whether a timeout, no connection or an error status, shows the same short
     * toast; nothing is retried and the fields keep their current values.
     */
    class ErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(getActivity(), "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Listener used when dataSource is not 1: copies the same keys as the realtime listener except
     * the team-two and draw rates and redraws with updateBallViews. Its error callback changes
     * nothing, so the last drawn values stay on screen.
     */
    class PollingListener implements l {
        @Override
        public void a(com.google.firebase.database.a_2 dataSnapshot) {
            comment = dataSnapshot.a("comment").c().toString();
            rateLeft = dataSnapshot.a("rate").c().toString();
            rateRight = dataSnapshot.a("rate2").c().toString();
            teamRate = dataSnapshot.a("rate_team").c().toString();
            activePlayer = dataSnapshot.a("active_player").c().toString();
            player1 = dataSnapshot.a("player1").c().toString();
            player2 = dataSnapshot.a("player2").c().toString();
            player1Runs = dataSnapshot.a("player1_run").c().toString();
            player2Runs = dataSnapshot.a("player2_run").c().toString();
            player1Balls = dataSnapshot.a("player1_balls").c().toString();
            player2Balls = dataSnapshot.a("player2_balls").c().toString();
            bowler = dataSnapshot.a("bowler").c().toString();
            lastBalls = dataSnapshot.a("lastballs").c().toString();
            comment2 = dataSnapshot.a("comment2_new").c().toString();
            comment = dataSnapshot.a("comment").c().toString();
            sessionTeam = dataSnapshot.a("session_team").c().toString();
            sessionOvers = dataSnapshot.a("session_overs").c().toString();
            session = dataSnapshot.a("session").c().toString();
            session2 = dataSnapshot.a("session2").c().toString();
            ballsDone = dataSnapshot.a("ballsdone").c().toString();
            currentBall = dataSnapshot.a("currentball").c().toString();
            inning = dataSnapshot.a("inning").c().toString();
            needRuns = dataSnapshot.a("needrun").c().toString();
            score = dataSnapshot.a("score").c().toString();
            remainingBalls = dataSnapshot.a("remainingballs").c().toString();
            wicket = dataSnapshot.a("wicket").c().toString();
            lastWicket = dataSnapshot.a("lastWicket").c().toString();

            updateBallViews();
        }

        @Override
        public void a(com.google.firebase.database.b_2 error) {
        }
    }

    /**
     * Fills the fields from the one-shot HTTP reply using the same keys as the listeners but does
     * not redraw; the values appear at the next updateBallViews or updateScoreViews call.
     * getString throws JSONException at the first missing key, so fields before it are updated and
     * the rest keep their earlier values.
     */
    class ResponseListener implements Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {
            try {
                comment = response.getString("comment");
                rateLeft = response.getString("rate");
                rateRight = response.getString("rate2");
                teamRate = response.getString("rate_team");
                activePlayer = response.getString("active_player");
                player1 = response.getString("player1");
                player2 = response.getString("player2");
                player1Runs = response.getString("player1_run");
                player2Runs = response.getString("player2_run");
                player1Balls = response.getString("player1_balls");
                player2Balls = response.getString("player2_balls");
                bowler = response.getString("bowler");
                lastBalls = response.getString("lastballs");
                comment2 = response.getString("comment2_new");
                comment = response.getString("comment");
                sessionTeam = response.getString("session_team");
                sessionOvers = response.getString("session_overs");
                session = response.getString("session");
                session2 = response.getString("session2");
                ballsDone = response.getString("ballsdone");
                currentBall = response.getString("currentball");
                inning = response.getString("inning");
                needRuns = response.getString("needrun");
                score = response.getString("score");
                remainingBalls = response.getString("remainingballs");
                wicket = response.getString("wicket");
                lastWicket = response.getString("lastWicket");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Init callback for the engine setupControls builds when none exists; success applies the same
     * language rules as the other callbacks.
     */
    class SpeechInitListener implements TextToSpeech.OnInitListener {

        @Override
        public void onInit(int status) {
            // On an init error, the failed engine is shut down and setupControls builds a new one
            // after 2000 ms on this thread's looper.
            if (status == TextToSpeech.ERROR) {
                Handler handler = new Handler();
                handler.postDelayed(new SpeechRetryTask(), 2000);

            } else {
                if (langHindi) {
                    int result = speech.setLanguage(new Locale("hi"));
                    speech.setSpeechRate(Float.parseFloat("0.85"));
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        speech.setLanguage(Locale.ENGLISH);
                    }
                } else {
                    speech.setLanguage(Locale.ENGLISH);
                }
            }
        }

        /**
         * Setting speech to null before setupControls makes it build a new engine with a new
         * SpeechInitListener, so init is retried every 2000 ms for as long as it keeps failing.
         */
        class SpeechRetryTask implements Runnable {
            @Override
            public void run() {
                speech.shutdown();
                speech = null;
                setupControls();
            }
        }
    }

    /**
     * Init callback for the engine loadScoreboard builds; an ERROR status is ignored, leaving that
     * engine unconfigured until onResume or a language toggle replaces it.
     */
    class DefaultLanguageInitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.ERROR) {
            } else {
                if (langHindi) {
                    int result = speech.setLanguage(new Locale("hi"));
                    speech.setSpeechRate(Float.parseFloat("0.85"));
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        speech.setLanguage(Locale.ENGLISH);
                    }
                } else {
                    speech.setLanguage(Locale.ENGLISH);
                }
            }


        }
    }
}
