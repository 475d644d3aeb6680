/*
 * Receives the answer from a rating dialog and records it as an analytics event through the
 * hosting MainActivity. Only the positive answer, which carries a rating, also shows a thank-you
 * dialog.
 */
package real.free.instant.likes.fragments;

import android.content.DialogInterface;

import com.stepstone.apprating.listener.RatingDialogListener;

import real.free.instant.likes.R;

public class RatingFragment extends BaseFragment implements RatingDialogListener {
    @Override
    public void onNeutralButtonClicked() {
        getMainActivity().getAnalytics().logEvent("MENU_RATING_ANSWER_NEUTRAL", null);
    }

    @Override
    public void onNegativeButtonClicked() {
        getMainActivity().getAnalytics().logEvent("MENU_RATING_ANSWER_NEGATIVE", null);
    }

    @Override
    public void onPositiveButtonClicked(int rating, String comment) {
        // The rating is appended to the event name, so a rating of 4 logs MENU_RATING_ANSWER_4.
        getMainActivity().getAnalytics().logEvent("MENU_RATING_ANSWER_" + String.valueOf(rating), null);
        showThanksDialog();
    }

    private void showThanksDialog() {
        // Built on the main activity, so, like the log calls, this needs the fragment attached to
        // a MainActivity.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getMainActivity());
        builder.setTitle(R.string.rating_dialog_rated);
        builder.setMessage(R.string.rating_dialog_rated_text);
        // The empty listener only puts an OK button on the dialog; AlertDialog dismisses itself
        // when that button is pressed.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
