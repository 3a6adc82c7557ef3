/*
 * Turns one JSON object into twenty strings, all read in the constructor and afterwards only read
 * through getters, so a model never changes once built. Screens get the raw text and do any
 * parsing or arithmetic themselves.
 */
package com.telmeria.liveline;

import org.json.JSONObject;

/**
 * One entry of the database's "matches" location. Every value is kept as the text the database
 * holds; the key of each value is its getter's name without "get", such as "team1Balls".
 */
public class MatchModel {

    /**
     * Scores, wickets and balls are strings too, so code that computes with them must parse them
     * and allow for empty text.
     */
    private String matchId, dataSource, matchNumber, seriesName, matchStatus, matchDate, result;
    private String team1Name, team1FlagName, team1Runs, team1Wickets, team1Balls;
    private String team2Name, team2FlagName, team2Runs, team2Wickets, team2Balls;
    private String rateTeam, rate1, rate2;

    /**
     * optString gives an empty string for a key the object lacks and turns a number into its text,
     * so a missing team1Runs reads as "" and a numeric 128 as "128"; a null match throws
     * NullPointerException on the first call.
     */
    public MatchModel(JSONObject match) {
        matchId = match.optString("matchId");
        dataSource = match.optString("dataSource");
        matchNumber = match.optString("matchNumber");
        seriesName = match.optString("seriesName");
        matchStatus = match.optString("matchStatus");
        matchDate = match.optString("matchDate");
        result = match.optString("result");
        team1Name = match.optString("team1Name");
        team1FlagName = match.optString("team1FlagName");
        team1Runs = match.optString("team1Runs");
        team1Wickets = match.optString("team1Wickets");
        team1Balls = match.optString("team1Balls");
        team2Name = match.optString("team2Name");
        team2FlagName = match.optString("team2FlagName");
        team2Runs = match.optString("team2Runs");
        team2Wickets = match.optString("team2Wickets");
        team2Balls = match.optString("team2Balls");
        rateTeam = match.optString("rateTeam");
        rate1 = match.optString("rate1");
        rate2 = match.optString("rate2");
    }

    /**
     * Plain getters with no fallback: each returns exactly what the constructor stored.
     */
    public String getMatchId() { return matchId; }
    public String getDataSource() { return dataSource; }
    public String getMatchNumber() { return matchNumber; }
    public String getSeriesName() { return seriesName; }
    public String getMatchStatus() { return matchStatus; }
    public String getMatchDate() { return matchDate; }
    public String getResult() { return result; }
    public String getTeam1Name() { return team1Name; }
    public String getTeam1FlagName() { return team1FlagName; }
    public String getTeam1Runs() { return team1Runs; }
    public String getTeam1Wickets() { return team1Wickets; }
    public String getTeam1Balls() { return team1Balls; }
    public String getTeam2Name() { return team2Name; }
    public String getTeam2FlagName() { return team2FlagName; }
    public String getTeam2Runs() { return team2Runs; }
    public String getTeam2Wickets() { return team2Wickets; }
    public String getTeam2Balls() { return team2Balls; }
    public String getRateTeam() { return rateTeam; }
    public String getRate1() { return rate1; }
    public String getRate2() { return rate2; }
}
