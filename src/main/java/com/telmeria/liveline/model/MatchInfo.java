/*
 * A single mutable id with a setter; it stays null until setMatchId is called.
 */
package com.telmeria.liveline.model;

/**
 * An entry of the provider's match list; it carries the provider's match id when it is the match
 * that was looked for.
 */
public class MatchInfo {
    private String matchId;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
