/*
 * Carries nothing of its own: the constructor passes its seven values straight to MatchRowItem, so
 * it reads back exactly like one.
 */
package com.telmeria.liveline.model;

/**
 * One scheduled match as MatchRowSimpleAdapter shows it: the same values as a MatchRowItem.
 */
public class MatchRowSimpleItem extends MatchRowItem {

    public MatchRowSimpleItem(String matchName, String date, String time, String team1Name, String team2Name,
              String team1ImageUrl, String team2ImageUrl) {
        super(matchName, date, time, team1Name, team2Name, team1ImageUrl, team2ImageUrl);
    }
}
