/*
 * Holds one search hit as two optional strings, its ID and its name, each null when its element is
 * missing; the ID is kept as text, not as a number.
 */
package cl.drabero.hattrickapp.network.responses.search;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Result {

    @Element(name = "ResultID", required = false)
    String resultID;

    @Element(name = "ResultName", required = false)
    String resultName;

    public String getResultID() {
        return resultID;
    }

    public String getResultName() {
        return resultName;
    }
}
