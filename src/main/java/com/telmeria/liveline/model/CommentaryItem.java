/*
 * Only public string fields and no constructor logic: every field stays null until the reader sets
 * it, which is why CommentaryAdapter tests ballCommentary against null to pick between the two
 * texts.
 */
package com.telmeria.liveline.model;

/**
 * One line of a match's commentary, as CommentaryFragment reads it from the provider. A ball's
 * text is in ballCommentary, any other line's in commentary.
 */
public class CommentaryItem {
    public String overNumber, inningsId, score, event, eventType, ballCommentary, commentary;
    public String summaryScore, summaryWickets, summaryOverNumber, summaryInningsId, overSummary, overRuns;
    public String strikerName, strikerId, strikerRuns, strikerBalls;
    public String nonStrikerName, nonStrikerId, nonStrikerRuns, nonStrikerBalls;
    public String bowlerName, bowlerId, bowlerOvers, bowlerMaidens, bowlerRuns, bowlerWickets;
}
