/*
 * Binds a search response to its SearchResults list of Result entries, leaving the list null when
 * that element is absent.
 */
package cl.drabero.hattrickapp.network.responses.search;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SearchResponse {

    @ElementList(name = "SearchResults", required = false)
    ArrayList<Result> searchResults;

    public ArrayList<Result> getSearchResults() {
        return searchResults;
    }
}
