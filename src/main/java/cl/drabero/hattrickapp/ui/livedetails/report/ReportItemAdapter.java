/*
 * Binds a list of live match events to rows, newest first, each with a minute label, an event text
 * stripped of line breaks and an icon picked from the event key. getView inflates a row or reuses
 * one through a ViewHolder kept in the view tag, resets the colors, and then lets the key range
 * choose the icon, the color and, for two keys, a fixed minute label. setEventList swaps the
 * backing list, and callers then call notifyDataSetChanged to redraw.
 */
package cl.drabero.hattrickapp.ui.livedetails.report;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.responses.live.Event;

import java.util.ArrayList;
import java.util.Date;

public class ReportItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list in the order received, which rows read in reverse; the constructor and
     * setEventList replace it by reference without copying.
     */
    private ArrayList<Event> eventList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Date mDate;

    public ReportItemAdapter(Context c, ArrayList events, Date date) {
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
        eventList = events;
        mDate = date;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given, and its child lookups are cached
        // in a ViewHolder on the tag so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_events_adapter, parent, false);
            holder.text_minute = (TextView) convertView.findViewById(R.id.text_minute);
            holder.text_event = (TextView) convertView.findViewById(R.id.text_event);
            holder.image_action = (ImageView) convertView.findViewById(R.id.image_action);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (eventList != null && eventList.size() > 0) {
            holder.text_minute.setVisibility(View.VISIBLE);
            holder.text_event.setVisibility(View.VISIBLE);

            // Recycled rows may still carry the goal color, so both texts go back to the normal
            // color before the key decides.
            holder.text_minute.setTextColor(mContext.getResources().getColor(R.color.colorTextEventNormal));
            holder.text_event.setTextColor(mContext.getResources().getColor(R.color.colorTextEventNormal));

            // Index size-1-position reverses the order: with 5 events, position 0 shows index 4,
            // the latest one.
            holder.text_minute.setText(eventList.get(eventList.size() - 1 - position).getMinute() + "");

            int eventKey = eventList.get(eventList.size() - 1 - position).getEventKey();
            // Branches are checked in order, so overlapping ranges go to the first match: key 90
            // or 94 gets the bruise icon, while 92 skips that branch and lands in the 91 to 97
            // injury range. Every branch sets the image, clearing it with 0 where no icon applies,
            // so a reused row never keeps an old icon.
            if ((eventKey >= 100 && eventKey < 200) || (eventKey >= 55 && eventKey <= 57)) {
                holder.image_action.setImageResource(R.drawable.ic_live_goal);
                holder.text_minute.setTextColor(mContext.getResources().getColor(R.color.colorTextEventGoal));
                holder.text_event.setTextColor(mContext.getResources().getColor(R.color.colorTextEventGoal));
            } else if ((eventKey >= 200 && eventKey < 289) || eventKey == 58 || eventKey == 59) {
                holder.image_action.setImageResource(R.drawable.ic_live_goal_miss);
            } else if ((eventKey == 90) || (eventKey == 94)) {
                holder.image_action.setImageResource(R.drawable.ic_live_bruise);
            } else if ((eventKey > 90) && (eventKey <= 97)) {
                holder.image_action.setImageResource(R.drawable.ic_live_injury);
            } else if ((eventKey == 510) || (eventKey == 511)) {
                holder.image_action.setImageResource(R.drawable.ic_live_yellow_card);
            } else if ((eventKey >= 512) && (eventKey <= 514)) {
                holder.image_action.setImageResource(R.drawable.ic_live_red_card);
            } else if (eventKey == 597) {
                // Keys 597 and 550 show no icon and replace the minute with the fixed labels HT
                // and FT.
                holder.image_action.setImageResource(0);
                holder.text_minute.setText("HT");
            } else if (eventKey == 550) {
                holder.image_action.setImageResource(0);
                holder.text_minute.setText("FT");
            } else {
                holder.image_action.setImageResource(0);
            }

            // Line-break tags of any case are removed before HTML parsing; a null event text makes
            // replaceAll throw, and the catch then sets the raw text without parsing.
            try {
                holder.text_event.setText(Html.fromHtml(
                        eventList.get(eventList.size() - 1 - position).getEventText()
                                .replaceAll("(?i)<br[^>]*>", "")
                ));
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                holder.text_event.setText(eventList.get(eventList.size() - 1 - position).getEventText());
            }
        } else {
            holder.text_minute.setVisibility(View.GONE);
            holder.text_event.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return eventList != null ? eventList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView text_minute;
        TextView text_event;
        ImageView image_action;
    }

    public void setEventList(ArrayList eventList) {
        this.eventList = eventList;
    }
}
