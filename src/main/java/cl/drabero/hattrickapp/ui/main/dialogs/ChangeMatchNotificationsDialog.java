/*
 * Edits which events of one match the user follows. It fills a supplied dialog with four
 * checkboxes preset from the match. On the add button it copies their states onto the match and
 * passes them, with the match id, to MatchHelper. setupAndShow must run before any save, because
 * it assigns the checkbox fields that saveFollowFlags and isEverythingFollowed read.
 */
package cl.drabero.hattrickapp.ui.main.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.entity.SimpleMatch;
import cl.drabero.hattrickapp.ui.main.live.MatchHelper;
import cl.drabero.hattrickapp.utils.Utils;

public class ChangeMatchNotificationsDialog {

    private Context context;

    private AppCompatCheckBox checkBoxGoalsNotifications;
    private AppCompatCheckBox checkBoxChancesNotifications;
    private AppCompatCheckBox checkBoxInjuriesNotifications;
    private AppCompatCheckBox checkBoxCardsNotifications;
    private SimpleMatch simpleMatch;
    private Dialog dialog;

    /**
     * The match may be null. The dialog then opens with the layout's default checkbox states, and
     * saving changes nothing.
     */
    public ChangeMatchNotificationsDialog(Context context, Dialog dialog, SimpleMatch simpleMatch) {
        this.context = context;
        this.dialog = dialog;
        this.simpleMatch = simpleMatch;
    }

    public void setupAndShow() {
        // The content view has to be set before any findViewById on the dialog, or the lookups
        // find no views.
        dialog.setContentView(R.layout.dialog_turn_notifications);


        TextView dialogAddButton = (TextView) dialog.findViewById(R.id.button_dialog_add);
        dialogAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dismissDialog(dialog);
                saveFollowFlags();
            }
        });

        TextView dialogCancelButton = (TextView) dialog.findViewById(R.id.button_dialog_cancel);
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dismissDialog(dialog);
            }
        });
        checkBoxGoalsNotifications = (AppCompatCheckBox) dialog.findViewById(R.id.check_notifications_goals);
        checkBoxChancesNotifications = (AppCompatCheckBox) dialog.findViewById(R.id.check_notifications_goal_chances);
        checkBoxInjuriesNotifications = (AppCompatCheckBox) dialog.findViewById(R.id.check_notifications_injuries);
        checkBoxCardsNotifications = (AppCompatCheckBox) dialog.findViewById(R.id.check_notifications_cards);

        if (simpleMatch != null) {
            checkBoxGoalsNotifications.setChecked(simpleMatch.isFollowGoals());
            checkBoxChancesNotifications.setChecked(simpleMatch.isFollowGoalChances());
            checkBoxInjuriesNotifications.setChecked(simpleMatch.isFollowInjuries());
            checkBoxCardsNotifications.setChecked(simpleMatch.isFollowCards());
        }

        dialog.show();
        Utils.addAtributes(dialog);
    }

    private void saveFollowFlags() {
        Utils.dismissDialog(dialog);
        // Without a match there is nothing to store the flags on.
        if (simpleMatch == null) {
            return;
        }
        simpleMatch.setFollowGoals(checkBoxGoalsNotifications.isChecked());
        simpleMatch.setFollowGoalChances(checkBoxChancesNotifications.isChecked());
        simpleMatch.setFollowCards(checkBoxCardsNotifications.isChecked());
        simpleMatch.setFollowInjuries(checkBoxInjuriesNotifications.isChecked());
        // The catch-all flag is true only when all four boxes are checked. With only injuries
        // unchecked it is false.
        simpleMatch.setFollowEverything(isEverythingFollowed());

        // The flags are passed in the order goals, chances, cards, injuries, which is not the
        // order in which the checkboxes are looked up above.
        MatchHelper.updateMatch(context, simpleMatch.getMatchID(), checkBoxGoalsNotifications.isChecked(),
                checkBoxChancesNotifications.isChecked(), checkBoxCardsNotifications.isChecked(), checkBoxInjuriesNotifications.isChecked());

    }

    private boolean isEverythingFollowed() {
        return checkBoxGoalsNotifications.isChecked() && checkBoxChancesNotifications.isChecked()
                && checkBoxCardsNotifications.isChecked() && checkBoxInjuriesNotifications.isChecked();
    }
}
