/*
 * A static, process-wide list reached without any instance; whatever code fills it decides what
 * index 0 holds.
 */
package com.telmeria.liveline.data;

import com.telmeria.liveline.MatchModel;

import java.util.ArrayList;

/**
 * Holds the match chosen in the list. LiveMatchAdapter puts the tapped match here before it starts
 * MatchLiveLine, and the scoreboard and commentary screens read the first entry.
 */
public class MatchListHolder {
    public static ArrayList<MatchModel> matches = new ArrayList<>();
}
