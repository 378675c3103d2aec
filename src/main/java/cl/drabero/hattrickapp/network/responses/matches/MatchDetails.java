/*
 * Flattens a match details reply into one object. Each rating is read from Match/HomeTeam or
 * Match/AwayTeam with @Path, so home and away values end up side by side without the XML nesting.
 * The same element names, such as RatingLeftDef, appear under both teams, and only the path
 * decides which field gets each value. All values, ratings included, are kept as optional strings
 * that stay null when an element is missing. The getters return them unchanged.
 */
package cl.drabero.hattrickapp.network.responses.matches;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MatchDetails {

    /**
     * Home ratings for the defence sectors, midfield and attack sectors, each read as raw text
     * from the Match/HomeTeam element.
     */
    @Element(name = "RatingLeftDef", required = false)
    @Path("Match/HomeTeam")
    String homeRatingLeftDef;
    @Element(name = "RatingMidDef", required = false)
    @Path("Match/HomeTeam")
    String homeRatingMidDef;
    @Element(name = "RatingRightDef", required = false)
    @Path("Match/HomeTeam")
    String homeRatingRightDef;
    @Element(name = "RatingMidfield", required = false)
    @Path("Match/HomeTeam")
    String homeRatingMidfield;
    @Element(name = "RatingRightAtt", required = false)
    @Path("Match/HomeTeam")
    String homeRatingRightAtt;
    @Element(name = "RatingMidAtt", required = false)
    @Path("Match/HomeTeam")
    String homeRatingMidAtt;
    @Element(name = "RatingLeftAtt", required = false)
    @Path("Match/HomeTeam")
    String homeRatingLeftAtt;
    /**
     * The team name sits next to the ratings in the same HomeTeam element, so one path covers
     * both.
     */
    @Element(name = "HomeTeamName", required = false)
    @Path("Match/HomeTeam")
    String homeTeamName;
    /**
     * The away block mirrors the home block field for field. Changing an element name or path on
     * one side needs the same change on the other, or the home and away values stop lining up.
     */
    @Element(name = "RatingLeftDef", required = false)
    @Path("Match/AwayTeam")
    String awayRatingLeftDef;
    @Element(name = "RatingMidDef", required = false)
    @Path("Match/AwayTeam")
    String awayRatingMidDef;
    @Element(name = "RatingRightDef", required = false)
    @Path("Match/AwayTeam")
    String awayRatingRightDef;
    @Element(name = "RatingMidfield", required = false)
    @Path("Match/AwayTeam")
    String awayRatingMidfield;
    @Element(name = "RatingRightAtt", required = false)
    @Path("Match/AwayTeam")
    String awayRatingRightAtt;
    @Element(name = "RatingMidAtt", required = false)
    @Path("Match/AwayTeam")
    String awayRatingMidAtt;
    @Element(name = "RatingLeftAtt", required = false)
    @Path("Match/AwayTeam")
    String awayRatingLeftAtt;
    @Element(name = "AwayTeamName", required = false)
    @Path("Match/AwayTeam")
    String awayTeamName;
    /**
     * Indirect set piece ratings, one defending and one attacking value per side, read from the
     * same HomeTeam and AwayTeam paths as the sector ratings.
     */
    @Element(name = "RatingIndirectSetPiecesDef", required = false)
    @Path("Match/HomeTeam")
    String homeRatingIndirectSetPiecesDef;
    @Element(name = "RatingIndirectSetPiecesAtt", required = false)
    @Path("Match/HomeTeam")
    String homeRatingIndirectSetPiecesAtt;
    @Element(name = "RatingIndirectSetPiecesDef", required = false)
    @Path("Match/AwayTeam")
    String awayRatingIndirectSetPiecesDef;
    @Element(name = "RatingIndirectSetPiecesAtt", required = false)
    @Path("Match/AwayTeam")
    String awayRatingIndirectSetPiecesAtt;
    /**
     * FinishedDate is read directly under Match rather than from a team element. It stays the raw
     * reply string, with no conversion like the one Live.fixMatchesDate applies to live match
     * dates.
     */
    @Element(name = "FinishedDate", required = false)
    @Path("Match")
    String finishedDate;

    public String getFinishedDate() {
        return finishedDate;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeRatingMidfield() {
        return homeRatingMidfield;
    }

    public String getHomeRatingRightDef() {
        return homeRatingRightDef;
    }

    public String getHomeRatingMidDef() {
        return homeRatingMidDef;
    }

    public String getHomeRatingLeftDef() {
        return homeRatingLeftDef;
    }

    public String getHomeRatingRightAtt() {
        return homeRatingRightAtt;
    }

    public String getHomeRatingMidAtt() {
        return homeRatingMidAtt;
    }

    public String getHomeRatingLeftAtt() {
        return homeRatingLeftAtt;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayRatingMidfield() {
        return awayRatingMidfield;
    }

    public String getAwayRatingRightDef() {
        return awayRatingRightDef;
    }

    public String getAwayRatingMidDef() {
        return awayRatingMidDef;
    }

    public String getAwayRatingLeftDef() {
        return awayRatingLeftDef;
    }

    public String getAwayRatingRightAtt() {
        return awayRatingRightAtt;
    }

    public String getAwayRatingMidAtt() {
        return awayRatingMidAtt;
    }

    public String getAwayRatingLeftAtt() {
        return awayRatingLeftAtt;
    }

    public String getHomeRatingIndirectSetPiecesDef() {
        return homeRatingIndirectSetPiecesDef;
    }

    public String getHomeRatingIndirectSetPiecesAtt() {
        return homeRatingIndirectSetPiecesAtt;
    }

    public String getAwayRatingIndirectSetPiecesDef() {
        return awayRatingIndirectSetPiecesDef;
    }

    public String getAwayRatingIndirectSetPiecesAtt() {
        return awayRatingIndirectSetPiecesAtt;
    }
}
