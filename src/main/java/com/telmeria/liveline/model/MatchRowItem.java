/*
 * Seven strings set once in the constructor and only read afterwards. Nothing checks them, and the
 * image addresses may be null, as the tests pass null for both.
 */
package com.telmeria.liveline.model;

/**
 * One scheduled match as MatchRowAdapter shows it in match_row.
 */
public class MatchRowItem {
    private String matchName, date, time, team1Name, team2Name, team1ImageUrl, team2ImageUrl;

    /**
     * Argument order matters because all values are strings: date comes before time, and both team
     * names before both image addresses; both subclasses pass theirs through in this order.
     */
    public MatchRowItem(String matchName, String date, String time, String team1Name, String team2Name,
                        String team1ImageUrl, String team2ImageUrl) {
        this.matchName = matchName;
        this.date = date;
        this.time = time;
        this.team1Name = team1Name;
        this.team2Name = team2Name;
        this.team1ImageUrl = team1ImageUrl;
        this.team2ImageUrl = team2ImageUrl;
    }

    public String getMatchName() { return matchName; }
    public String getDate() { return date; }
    public String getTime() { return time; }
    public String getTeam1Name() { return team1Name; }
    public String getTeam2Name() { return team2Name; }
    public String getTeam1ImageUrl() { return team1ImageUrl; }
    public String getTeam2ImageUrl() { return team2ImageUrl; }
}
