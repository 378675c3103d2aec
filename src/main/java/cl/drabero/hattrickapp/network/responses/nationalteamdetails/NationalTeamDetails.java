/*
 * Binds one national team's details, pulling most values from elements nested under Team through
 * @Path while FetchedDate is read from the response root. Missing elements leave ints at 0 and
 * strings at null.
 */
package cl.drabero.hattrickapp.network.responses.nationalteamdetails;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class NationalTeamDetails {

    /**
     * The LeagueID under Team/League is stored and exposed as the country ID.
     */
    @Element(name = "LeagueID", required = false)
    @Path("Team/League")
    int countryID;

    @Element(name = "FanClubSize", required = false)
    @Path("Team")
    int fanclubSize;

    @Element(name = "FetchedDate", required = false)
    private String fetchedDate;

    @Element(name = "DressURI", required = false)
    @Path("Team")
    String logoUrl;

    @Element(name = "NationalCoachLoginname", required = false)
    @Path("Team/NationalCoach")
    String nationalCoachLoginname;

    @Element(name = "TeamID", required = false)
    @Path("Team")
    int teamID;

    @Element(name = "TeamName", required = false)
    @Path("Team")
    String teamName;

    public int getTeamID() {
        return teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getFetchedDate() {
        return fetchedDate;
    }

    public String getNationalCoachLoginname() {
        return nationalCoachLoginname;
    }

    public int getCountryID() {
        return countryID;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getFanclubSize() {
        return fanclubSize;
    }

    /**
     * The only setter, letting callers replace the DressURI value read from the response after
     * parsing.
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
