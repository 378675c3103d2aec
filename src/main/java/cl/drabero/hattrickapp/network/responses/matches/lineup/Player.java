/*
 * Holds one lineup entry parsed from XML, with every element optional, and builds a display name
 * from whichever name fields arrived.
 */
package cl.drabero.hattrickapp.network.responses.matches.lineup;

import cl.drabero.hattrickapp.utils.Utils;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Player implements Serializable
{

    @Element(name = "FirstName", required = false)
    String firstName;

    @Element(name = "LastName", required = false)
    String lastName;

    @Element(name = "PlayerID", required = false)
    long playerID;

    @Element(name = "PlayerName", required = false)
    String playerName;

    @Element(name = "RatingStars", required = false)
    String ratingStars;

    @Element(name = "RoleID", required = false)
    long roleID;

    public String getPlayerName()
    {
        String name;

        if (Utils.checkNotNullOrEmpty(playerName))
        {
            name = playerName;
        }
        else
        {
            // Falls back to first initial plus last name, so FirstName Ana and LastName Ruiz give
            // "A. Ruiz"; with no usable first name the last name is returned as is, which is null
            // if LastName was also absent.
            name = Utils.checkNotNullOrEmpty(firstName) ? firstName.charAt(0) + ". " + lastName : lastName;
        }

        return name;
    }

    public long getPlayerID()
    {
        return playerID;
    }

    public long getRoleID()
    {
        return roleID;
    }

    public String getRatingStars()
    {
        return ratingStars;
    }
}
