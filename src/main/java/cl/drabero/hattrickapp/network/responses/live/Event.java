/*
 * Maps one match event from XML: minute, team and player ids, and the event text and key. Index
 * comes from an XML attribute rather than a child element. The key and text getters turn the raw
 * values into a number or a blank fallback.
 */
package cl.drabero.hattrickapp.network.responses.live;

import cl.drabero.hattrickapp.utils.Utils;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Event implements Serializable {

    @Element(name = "Minute", required = false)
    int minute;
    @Element(name = "SubjectTeamID", required = false)
    int subjectTeamID;
    @Element(name = "SubjectPlayerID", required = false)
    int subjectPlayerID;
    @Attribute(name = "Index", required = false)
    String index;
    @Element(name = "ObjectPlayerID", required = false)
    int objectPlayerID;
    @Element(name = "EventText", required = false)
    String eventText;
    @Element(name = "EventKey", required = false)
    String eventKey;

    public int getMinute() {
        return minute;
    }

    public int getSubjectPlayerID() {
        return subjectPlayerID;
    }

    public int getSubjectTeamID() {
        return subjectTeamID;
    }

    public int getObjectPlayerID() {
        return objectPlayerID;
    }

    /**
     * Returns the number before the first underscore of EventKey, so "123_0" gives 123. When
     * Utils.checkNotNullOrEmpty rejects the key, it returns 0. A first part that is not an integer
     * makes Integer.parseInt throw NumberFormatException.
     */
    public int getEventKey() {
        return Utils.checkNotNullOrEmpty(eventKey) ? Integer.parseInt(eventKey.split("_")[0]) : 0;
    }

    /**
     * The text is gated on eventKey, not on eventText: an event with text but no usable key
     * returns an empty string.
     */
    public String getEventText() {
        return Utils.checkNotNullOrEmpty(eventKey) ? eventText : "";
    }

    public String getIndex() {
        return index;
    }
}
