/*
 * Holds one entry from the national teams list, pairing its team ID with its league ID.
 */
package cl.drabero.hattrickapp.network.responses.nationalteamdetails;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SimpleNationalTeam
{
    @Element(name = "NationalTeamID", required = false)
    int nationalTeamID;

    /**
     * Unlike NationalTeamID, this element is required, so Simple XML fails the parse when LeagueId
     * is absent.
     */
    @Element(name = "LeagueId")
    int countryID;

    public int getNationalTeamID() {
        return nationalTeamID;
    }

    public int getCountryID() {
        return countryID;
    }
}
