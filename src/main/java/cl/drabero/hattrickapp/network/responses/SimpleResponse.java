package cl.drabero.hattrickapp.network.responses;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * Simple response to check the possible error from API
 *
 */

@Root(strict = false)
public class SimpleResponse {

    /**
     * Capitalised to match the XML element name; stays null when the response has no Error
     * element.
     */
    @Element(required = false)
    private String Error;

    public String getError() {
        return Error;
    }
}
