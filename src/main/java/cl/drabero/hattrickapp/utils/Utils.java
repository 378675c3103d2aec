/*
 * Static helpers for an Android app: network checks, alert and custom dialog setup and dismissal,
 * soft keyboard control, null-or-empty checks, and conversion of server-format date strings into
 * device-time dates. The date helpers work as a chain: getSwedenDate or getHattrickDateFormat
 * parse a string, getDifferenceNoSeconds measures how far the device clock is from such a date,
 * and getRealDate adds that offset through plusDifference. No state is shared between calls, and
 * each parse gets its own formatter.
 */
package cl.drabero.hattrickapp.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cl.drabero.hattrickapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Utils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that some active network exists; it does not check that the network is
        // connected or reaches the internet.
        return  connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null;
    }


    public static void showMaterialAlertDialog(Context context, String title, final String message, final String positiveButton,
                                               DialogInterface.OnClickListener listenerPositiveButton,
                                               final String negativeButton, DialogInterface.OnClickListener listenerNegativeButton) {

        // Title, message and negative button are each added only when non-empty, but the positive
        // button is always set, so callers get at least one button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }

        if (message != null && !message.isEmpty()) {
           builder.setMessage(message);
        }

        builder.setPositiveButton(positiveButton, listenerPositiveButton);

        if (negativeButton != null && !negativeButton.isEmpty()) {
            builder.setNegativeButton(negativeButton, listenerNegativeButton);
        }

        try {
            // BadTokenException is raised when the context's window is no longer valid, such as a
            // finishing activity; it is logged so the caller does not crash.
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Uses the system display density and truncates, so 64 dp at density 2.75 gives 176 px and
        // 1 dp at 1.5 gives 1.
        return (int) ((float) dp * displayMetrics.density);
    }

    public static void showSoftKeyboard(Context c, EditText editText) {
        if (c != null && editText != null && c.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftKeyboard(final Context c, View v) {
        if (v != null && c != null && c.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Expects a dialog whose window already exists, since getWindow() is dereferenced without a
     * null check.
     */
    public static void addAtributes(Dialog dialog) {
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.dimAmount = 0.4f;
        // Shifts the dialog by a vertical offset of 64 dp converted to pixels.
        wlmp.y = -dpToPx(64);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static void showGenericError(Context context) {
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.GENERIC_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        try {
            // The isShowing check avoids dismissing an unshown dialog; the catches cover dismissal
            // after the owning window has been detached.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isNationalTeam(int teamId) {
        // Inclusive on both ends, so both 3000 and 3270 return true.
        return teamId >= 3000 && teamId <= 3270;
    }

    public static boolean checkNotNullOrEmpty(String text) {
        // The trim check makes whitespace-only strings such as "  " count as empty.
        return (text != null && !text.isEmpty() && text.trim().length() > 0);
    }

    public static boolean checkListNotNullOrEmpty(List<?> list) {
        return (list != null && !list.isEmpty());
    }

    public static boolean checkEditTextNotNullOrEmpty(EditText editText) {
        return (editText != null && editText.getText() != null && checkNotNullOrEmpty(editText.getText().toString()));
    }

    public static boolean matchAlreadyStarted(Date matchDateSweden) {
        Date dateNow = new Date();
        // Compares against the current device clock; a date equal to now counts as not started.
        return dateNow.after(matchDateSweden);
    }

    public static SimpleDateFormat getHattrickDateFormat() {
        // A new formatter on each call, since SimpleDateFormat keeps mutable state; it parses in
        // the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static boolean checkTokensNotEmpties(String token, String tokenSecret) {
        // Both strings must be non-null, as isEmpty is called on them directly.
        return !token.isEmpty() && !tokenSecret.isEmpty();
    }

    /**
     * Returns null when the string does not match yyyy-MM-dd HH:mm:ss, so callers must handle
     * null.
     */
    public static Date getRealDate(String swedenDateString, long differenceMillis) {
        SimpleDateFormat sdf = getHattrickDateFormat();
        Date realDate = null;
        try {
            realDate = sdf.parse(swedenDateString);
            realDate = plusDifference(realDate, differenceMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return realDate;
    }

    /**
     * Changes the passed Date in place and returns that same object. differenceMillis is added
     * straight to getTime().
     */
    public static Date plusDifference(Date realDate, long differenceMillis) {
        // A negative difference moves the date earlier.
        realDate.setTime(realDate.getTime() + differenceMillis);
        return realDate;
    }

    //Obtener diferencia
    public static long getDifferenceNoSeconds(Date swedenDate) {
        // Positive when the device clock is ahead of the given date. Seconds and milliseconds are
        // dropped because only days, hours and whole minutes are rebuilt below.
        Date localDate = new Date();
        long difference = localDate.getTime() - swedenDate.getTime();

        long daysInMilli = 1000 * 60 * 60 * 24;
        long hoursInMilli = 1000 * 60 * 60;
        long minutesInMilli = 1000 * 60;

        long elapsedDays = difference / daysInMilli;
        // Java's remainder keeps the sign of the dividend, so a negative difference yields
        // negative hours and minutes, which the negative branches below rely on.
        difference = difference % daysInMilli;

        long elapsedHours = difference / hoursInMilli;
        difference = difference % hoursInMilli;

        // Example: a difference of 1 day 0 h 2 min 40 s gives 1 day, 0 h and 2 min here, and the
        // minutes are then cleared to return exactly one day.
        long elapsedMinutes = difference / minutesInMilli;

        // Snaps to the nearest whole hour when within two minutes of it, on either side of the
        // device clock. For example, 2 h 59 min 30 s becomes 3 h, 5 h 1 min becomes 5 h, and
        // -2 h 59 min becomes -3 h.
        if (elapsedMinutes == 59 || elapsedMinutes == 58) {
            elapsedHours++;
            elapsedMinutes = 0;
        } else if (elapsedMinutes == -59 || elapsedMinutes == -58) {
            elapsedHours--;
            elapsedMinutes = 0;
        } else if (Math.abs(elapsedMinutes) == 1 || Math.abs(elapsedMinutes) == 2) {
            elapsedMinutes = 0;
        }

        return (elapsedDays * daysInMilli) + (elapsedHours * hoursInMilli) + (elapsedMinutes * minutesInMilli);
    }

    /**
     * Same parsing as getRealDate without any offset; returns null on a parse failure.
     */
    public static Date getSwedenDate(String stringDate) {
        SimpleDateFormat sdf = getHattrickDateFormat();
        Date swedenDate = null;
        try {
            swedenDate = sdf.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return swedenDate;
    }
}
