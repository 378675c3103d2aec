/*
 * Adapts a list of MatchLive objects to an ExpandableListView where each match is a group with
 * exactly one child. getGroupView fills a header with the team names, score and an elapsed-time
 * label built from MatchUtils.getTimeElapsed. getChildView shows either the newest event (minute,
 * text, icon and highlight) or a countdown to kick-off. Both read the shared matches list, which
 * setMatches replaces wholesale, and rows are recycled through holders kept as view tags. Tapping
 * the event text forwards the match to the OnLiveMatchSelectedListener given to the constructor.
 */
package cl.drabero.hattrickapp.ui.main.live;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.utils.MatchUtils;
import cl.drabero.hattrickapp.utils.TimeElapsed;
import cl.drabero.hattrickapp.utils.Utils;

import java.util.ArrayList;

/**
 * A {@link BaseExpandableListAdapter} for showing in a {@link android.widget.ExpandableListView}
 * the Live's information. The list can show events of the selected match.
 */
public class LiveItemAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private LayoutInflater mInflater;
    /**
     * Invoked from the event-text click listener with the match of that child's group.
     */
    private OnLiveMatchSelectedListener onMatchSelected;

    /**
     * Starts empty, but setMatches can replace it with any list, including null, which is why the
     * count methods test for null.
     */
    private ArrayList<MatchLive> matches = new ArrayList<>();

    /**
     * Interface definition for a callback to be invoked when a <code>MatchLive</code> is clicked.
     */
    public interface OnLiveMatchSelectedListener {
        /**
         * Called when a <code>MatchLive</code> is clicked.
         *
         * @param match The clicked match
         */
        void onMatchSelected(MatchLive match);
    }

    /**
     * Constructor of the ExpandableListView Adapter
     *
     * @param context  The {@link Context} to access resources
     * @param callback The listener to detect the item selected in the list of Matches
     */
    public LiveItemAdapter(Context context, OnLiveMatchSelectedListener callback) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        onMatchSelected = callback;
    }

    @Override
    public int getGroupCount() {
        return matches != null ? matches.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, which getChildView uses to show the match's latest
        // event or its countdown.
        return matches != null ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return matches.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child object is the same MatchLive as its group.
        return matches.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids come from parsing the match id string as a long, so a non-numeric id throws
        // NumberFormatException here.
        return Long.parseLong(matches.get(groupPosition).getMatchID());
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // With one child per group, this is always 0.
        return expandedListPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        HeaderViewHolder holder;

        // A header is inflated only when there is no recycled view; otherwise the holder stored in
        // the tag is reused, so every header view carries a HeaderViewHolder tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // When there is no data for this position, the view is returned without being filled.
        if (matches == null || matches.isEmpty() || matches.size() < groupPosition) {
            return convertView;
        }

        holder.textLocalTeamName.setText(matches.get(groupPosition).getHomeTeamName());
        holder.textAwayTeamName.setText(matches.get(groupPosition).getAwayTeamName());
        holder.textLocalTeamScore.setText(matches.get(groupPosition).getHomeGoals());
        holder.textAwayTeamScore.setText(matches.get(groupPosition).getAwayGoals());

        // The time label and live indicator appear only once Utils.matchAlreadyStarted reports
        // that kick-off has passed. Otherwise both become invisible but keep their space in the
        // layout.
        if (Utils.matchAlreadyStarted(matches.get(groupPosition).getMatchDateFormatted())) {
            holder.textTime.setVisibility(View.VISIBLE);
            holder.indicatorMatch.setVisibility(View.VISIBLE);
            int hours = MatchUtils.getTimeElapsed(matches.get(groupPosition).getMatchDateFormatted(), false).getHours();
            int minutes = MatchUtils.getTimeElapsed(matches.get(groupPosition).getMatchDateFormatted(), false).getMinutes();
            // Elapsed time since kick-off is flattened to minutes; for example, 1 h 20 min gives
            // 80.
            minutes = minutes + (hours * 60);
            // Real elapsed minutes are mapped onto match minutes with a 15-minute break. 45 to 60
            // shows HT, and above 60 subtracts 15, so 80 shows 65'. From 105 on, the label shows
            // FT when getNextEventMinute is 0, and otherwise still subtracts 15, so 110 shows 95'.
            if(minutes >= 45 && minutes <= 60) {
                holder.textTime.setText("HT");
            } else if(minutes >= 105 && matches.get(groupPosition).getNextEventMinute() == 0) {
                holder.textTime.setText("FT");
            } else if (minutes >= 105 && matches.get(groupPosition).getNextEventMinute() != 0){
                minutes = minutes - 15;
                holder.textTime.setText(minutes + "'");
            } else if (minutes > 60) {
                minutes = minutes - 15;
                holder.textTime.setText(minutes + "'");
            } else if(minutes > 120) {
                holder.textTime.setText("");
            } else {
                holder.textTime.setText(minutes + "'");
            }
        } else {
            holder.textTime.setVisibility(View.INVISIBLE);
            holder.indicatorMatch.setVisibility(View.INVISIBLE);
        }

        // The arrow image follows the expansion state passed in by the list, so a recycled header
        // is reset on each bind.
        if (isExpanded) {
            holder.imageExpandable.setImageResource(R.drawable.ic_action_expand);
        } else {
            holder.imageExpandable.setImageResource(R.drawable.ic_action_collapse);
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int position, final int expandedListPosition,
                             final boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // As with headers, the ViewHolder is created once per inflated row and then read back from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_events_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With no matches, the row is returned without being filled.
        if (matches == null || matches.isEmpty()) {
            return convertView;
        }

        holder.textMinute.setVisibility(View.VISIBLE);
        holder.textEvent.setVisibility(View.VISIBLE);

        // A new listener is set on each bind, capturing this child's group position so a recycled
        // row reports the match it currently shows.
        holder.textEvent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onMatchSelected.onMatchSelected(matches.get(position));
            }
        });

        // The event branch runs only when the match has at least one event; otherwise the row
        // becomes a kick-off countdown.
        if (!(matches.get(position).getEventList().isEmpty()) && mContext != null) {
            int hours = MatchUtils.getTimeElapsed(matches.get(position).getMatchDateFormatted(), false).getHours();
            int minutes = MatchUtils.getTimeElapsed(matches.get(position).getMatchDateFormatted(), false).getMinutes();
            // The current match minute is computed like the header's but one minute ahead, then
            // mapped. 45 to 60 becomes 45, 105 or more becomes 90, and above 60 subtracts 15. For
            // example, 1 h 10 min gives 71, then 56.
            minutes = minutes + 1 + (hours * 60);
            //calculate minutes
            if(minutes >= 45 && minutes <= 60) {
                minutes = 45;
            } else if(minutes >= 105) {
                minutes = 90;
            } else if (minutes > 60) {
                minutes = minutes - 15;
            }
            
            // Only the last event in the list is displayed.
            int minuteEvent = matches.get(position).getEventList().get(matches.get(position).getEventList().size() - 1).getMinute();
            //highlight the last event if it happened within the last couple of minutes
            if(minutes == minuteEvent || minutes == minuteEvent + 1 || minutes == minuteEvent + 2) {
                holder.layoutLastEvent.setBackgroundResource(R.color.colorHighlightEvent);
            } else {
                holder.layoutLastEvent.setBackgroundResource(R.drawable.header_selector);
            }
            holder.textMinute.setText(String.valueOf(minuteEvent));

            if(Utils.checkNotNullOrEmpty(matches.get(position).getEventList().get(matches.get(position).getEventList().size() - 1).getEventText())) {
                String text = matches.get(position).getEventList().get(matches.get(position).getEventList().size() - 1).getEventText();
                // Line-break tags, in any case and with any attributes, are stripped before
                // Html.fromHtml renders the rest of the markup.
                holder.textEvent.setText(Html.fromHtml(text.replaceAll("(?i)<br[^>]*>", "")));
            } else {
                holder.textEvent.setText("");
            }

            // Visibility and the normal text colour are restored here because the countdown branch
            // or a previous row may have changed them on this recycled view.
            holder.textMinute.setVisibility(View.VISIBLE);
            holder.imageAction.setVisibility(View.VISIBLE);
            holder.textMinute.setTextColor(mContext.getResources().getColor(R.color.colorTextEventNormal));
            holder.textEvent.setTextColor(mContext.getResources().getColor(R.color.colorTextEventNormal));

            int key = matches.get(position).getEventList().get(matches.get(position).getEventList().size() - 1).getEventKey();
            // The last event's key picks the icon by ranges. 100–199 and 55–57 use the goal icon
            // and also recolour the minute and text. 200–288, 58 and 59 use the missed-goal icon.
            // 90 and 94 use bruise, 91–93 and 95–97 injury, 510–511 yellow card and 512–514 red
            // card. Order matters: 90 and 94 are caught before the wider 90–97 test.
            if ((key >= 100 && key < 200) || (key >= 55 && key <= 57)) {
                holder.imageAction.setImageResource(R.drawable.ic_live_goal);
                holder.textMinute.setTextColor(mContext.getResources().getColor(R.color.colorTextEventGoal));
                holder.textEvent.setTextColor(mContext.getResources().getColor(R.color.colorTextEventGoal));
            } else if ((key >= 200 && key < 289) || key == 58 || key == 59) {
                holder.imageAction.setImageResource(R.drawable.ic_live_goal_miss);
            } else if (key == 90 || key == 94) {
                holder.imageAction.setImageResource(R.drawable.ic_live_bruise);
            } else if (key > 90 && key <= 97) {
                holder.imageAction.setImageResource(R.drawable.ic_live_injury);
            } else if (key == 510 || key == 511) {
                holder.imageAction.setImageResource(R.drawable.ic_live_yellow_card);
            } else if (key >= 512 && key <= 514) {
                holder.imageAction.setImageResource(R.drawable.ic_live_red_card);
            } else if (key == 597) {
                holder.imageAction.setImageResource(0);
                if(matches.get(position).getEventList().size() > 1 && Utils.checkNotNullOrEmpty(matches.get(position).getEventList().get(matches.get(position).getEventList().size() - 2).getEventText())) {
                    String text = matches.get(position).getEventList().get(matches.get(position).getEventList().size() - 2).getEventText();
                    holder.textEvent.setText(Html.fromHtml(text.replaceAll("(?i)<br[^>]*>", "")));
                    holder.textMinute.setText(String.valueOf(45));
                } else {
                    holder.textEvent.setText("");
                }
            } else if (key == 550) {
                holder.imageAction.setImageResource(0);
                if(matches.get(position).getEventList().size() > 1 && Utils.checkNotNullOrEmpty(matches.get(position).getEventList().get(matches.get(position).getEventList().size() - 2).getEventText())) {
                    String text = matches.get(position).getEventList().get(matches.get(position).getEventList().size() - 2).getEventText();
                    holder.textEvent.setText(Html.fromHtml(text.replaceAll("(?i)<br[^>]*>", "")));
                    holder.textMinute.setText(String.valueOf(90));
                } else {
                    holder.textEvent.setText("");
                }
            } else {
                // Any other key shows no image while the imageAction view stays visible.
                holder.imageAction.setImageResource(0);
            }
        } else {
            // The countdown calls MatchUtils.getTimeElapsed with true and shows only the largest
            // non-zero unit, choosing a singular or plural label. For example, 2 days uses DAYS
            // and 1 hour uses HOUR. If days, hours and minutes are all zero, the event text is
            // left as it was.
            TimeElapsed time = MatchUtils.getTimeElapsed(matches.get(position).getMatchDateFormatted(), true);
            if (time.getDays() > 0) {
                if (time.getDays() > 1) {
                    holder.textEvent.setText(mContext.getString(R.string.MATCH_WILL_START_ON, time.getDays(), mContext.getString(R.string.DAYS)));
                } else {
                    holder.textEvent.setText(mContext.getString(R.string.MATCH_WILL_START_ON, time.getDays(), mContext.getString(R.string.DAY)));
                }
            } else if (time.getHours() > 0) {
                if (time.getHours() > 1) {
                    holder.textEvent.setText(mContext.getString(R.string.MATCH_WILL_START_ON, time.getHours(), mContext.getString(R.string.HOURS)));
                } else {
                    holder.textEvent.setText(mContext.getString(R.string.MATCH_WILL_START_ON, time.getHours(), mContext.getString(R.string.HOUR)));
                }
            } else if (time.getMinutes() > 0) {
                if (time.getMinutes() > 1) {
                    holder.textEvent.setText(mContext.getString(R.string.MATCH_WILL_START_ON, time.getMinutes(), mContext.getString(R.string.MINUTES)));
                } else {
                    holder.textEvent.setText(mContext.getString(R.string.MATCH_WILL_START_ON, time.getMinutes(), mContext.getString(R.string.MINUTE)));
                }
            }
            // Countdown rows hide the minute and icon and reset the highlight background and the
            // text colour.
            holder.textEvent.setTextColor(mContext.getResources().getColor(R.color.colorTextEventNormal));
            holder.imageAction.setVisibility(View.INVISIBLE);
            holder.textMinute.setVisibility(View.INVISIBLE);
            holder.layoutLastEvent.setBackgroundResource(R.drawable.header_selector);
        }

        return convertView;
    }


    /**
     * Sets the new list of matches to the adapter.
     *
     * @param newMatches The new list of {@link MatchLive} to show.
     */
    public void setMatches(ArrayList newMatches) {
        // Only the reference is replaced and nothing here notifies the list, so the caller
        // triggers the redraw.
        matches = newMatches;
    }

    /**
     * Returns the current list of matches.
     *
     * @return the current list of <code>MatchLive</code>
     */
    public ArrayList getMatches() {
        // Returns the adapter's own list, so changes made by the caller affect what the adapter
        // shows.
        return matches;
    }

    /**
     * View holder pattern for optimization in a ListView
     */
    static class ViewHolder {

        @Bind(R.id.text_event)
        TextView textEvent;
        @Bind(R.id.text_minute)
        TextView textMinute;
        @Bind(R.id.image_action)
        ImageView imageAction;
        @Bind(R.id.layout_last_event)
        RelativeLayout layoutLastEvent;

        /**
         * Binding happens once per inflated row; the holder is then kept as the view's tag and
         * reused.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Header View holder pattern for optimization in a ListView
     */
    static class HeaderViewHolder {

        @Bind(R.id.text_local_team_score)
        TextView textLocalTeamScore;
        @Bind(R.id.text_local_team_name)
        TextView textLocalTeamName;
        @Bind(R.id.text_away_team_score)
        TextView textAwayTeamScore;
        @Bind(R.id.text_away_team_name)
        TextView textAwayTeamName;
        @Bind(R.id.text_time)
        TextView textTime;
        @Bind(R.id.image_expandable)
        ImageView imageExpandable;
        @Bind(R.id.indicator_match_live)
        View indicatorMatch;

        public HeaderViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

}
