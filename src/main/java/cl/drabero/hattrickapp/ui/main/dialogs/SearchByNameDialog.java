/*
 * Asks for a team name in a supplied dialog and posts a SearchTeamByNameEvent with the typed text
 * on the shared bus once Utils' text check passes. The add button and the keyboard action share
 * that check. The keyboard opens when the dialog shows and is hidden when either button closes it.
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
import cl.drabero.hattrickapp.events.SearchTeamByNameEvent;
import cl.drabero.hattrickapp.utils.Utils;

public class SearchByNameDialog {

    private Context context;

    private EditText editTextDialog;
    private Dialog dialog;

    public SearchByNameDialog(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public void setupAndShow() {
        dialog.setContentView(R.layout.dialog_search_new_team);

        TextView title = (TextView) dialog.findViewById(R.id.text_title_dialog);
        title.setText(context.getString(R.string.SEARCH_BY_NAME));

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
        // Runs for any editor action id. Returning false keeps the default handling of that
        // action.
        editTextDialog.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                validateAndPostEvent();
                return false;
            }
        });
        editTextDialog.setHint(context.getString(R.string.ENTER_NAME_TEAM));
        // The keyboard is requested only once the dialog is showing, so the field is attached to a
        // visible window.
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
     * The text is posted as typed, with no trimming or case change here. When the check fails,
     * only a short toast is shown and no event is posted.
     */
    private void validateAndPostEvent() {
        if (Utils.checkEditTextNotNullOrEmpty(editTextDialog)) {
            Utils.dismissDialog(dialog);
            BusProvider.getInstance().post(new SearchTeamByNameEvent(editTextDialog.getText().toString()));
        } else
            Toast.makeText(context, "Campo vacío o muy corto", Toast.LENGTH_SHORT).show();
    }
}
