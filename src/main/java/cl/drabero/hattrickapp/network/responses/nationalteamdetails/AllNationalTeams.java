/*
 * Binds the response listing national teams to the SimpleNationalTeam entries under NationalTeams;
 * the list is null when that element is missing.
 */
package cl.drabero.hattrickapp.network.responses.nationalteamdetails;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class AllNationalTeams {

    @ElementList(name = "NationalTeams", required = false)
    private ArrayList<SimpleNationalTeam> nationalTeams;

    public ArrayList<SimpleNationalTeam> getNationalTeams() {
        return nationalTeams;
    }
}
