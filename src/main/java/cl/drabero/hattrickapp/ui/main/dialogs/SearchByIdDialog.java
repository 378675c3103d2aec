/*
 * Asks for an id in a supplied dialog and, once Utils' text check passes, posts a search event on
 * the shared bus. It posts a team search when built for the teams page and a match search
 * otherwise. The add button and the keyboard action run the same check. The soft keyboard opens
 * when the dialog appears and is hidden when either button closes it.
 */
package cl.drabero.hattrickapp.ui.main.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.events.BusProvider;
import cl.drabero.hattrickapp.events.SearchMatchByIdEvent;
import cl.drabero.hattrickapp.events.SearchTeamByIdEvent;
import cl.drabero.hattrickapp.utils.Utils;

public class SearchByIdDialog {

    private Context context;

    private EditText editTextDialog;
    private Dialog dialog;
    private boolean isTeamFragment;

    /**
     * isTeamFragment only chooses which event type is posted.
     */
    public SearchByIdDialog(Context context, Dialog dialog, boolean isTeamFragment) {
        this.context = context;
        this.dialog = dialog;
        this.isTeamFragment = isTeamFragment;
    }

    public void setupAndShow() {
        dialog.setContentView(R.layout.dialog_add_new_team);

        TextView title = (TextView) dialog.findViewById(R.id.text_title_dialog);
        title.setText(context.getString(R.string.ADD_TEAM));

        TextView dialogAddButton = (TextView) dialog.findViewById(R.id.button_dialog_add);
        dialogAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dismissDialog(dialog);
                Utils.hideSoftKeyboard(context, editTextDialog);
                validateAndPostEvent();
            }
        });

        TextView dialogCancelButton = (TextView) dialog.findViewById(R.id.button_dialog_cancel);
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dismissDialog(dialog);
                Utils.hideSoftKeyboard(context, editTextDialog);
            }
        });

        editTextDialog = (EditText) dialog.findViewById(R.id.edit_text_dialog);
        // Fires for any editor action. Returning false leaves the action's default handling in
        // place.
        editTextDialog.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                validateAndPostEvent();
                return false;
            }
        });
        editTextDialog.setHint(context.getString(R.string.ENTER_ID_TEAM));
        // The keyboard is requested from the show callback, once the dialog and its text field are
        // on screen.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Utils.showSoftKeyboard(context, editTextDialog);
            }
        });
        dialog.show();
        Utils.addAtributes(dialog);
    }

    /**
     * The id is sent as raw text, not parsed. Entering 12345 on the teams page posts a
     * SearchTeamByIdEvent carrying "12345". When the check fails, only the ID_EMPTY toast is shown
     * and no event is posted.
     */
    private void validateAndPostEvent() {
        if (Utils.checkEditTextNotNullOrEmpty(editTextDialog)) {
            Utils.dismissDialog(dialog);

            if (isTeamFragment)
                BusProvider.getInstance().post(new SearchTeamByIdEvent(editTextDialog.getText().toString()));
            else
                BusProvider.getInstance().post(new SearchMatchByIdEvent(editTextDialog.getText().toString()));

        } else
            Toast.makeText(context, context.getString(R.string.ID_EMPTY), Toast.LENGTH_SHORT).show();
    }
}
