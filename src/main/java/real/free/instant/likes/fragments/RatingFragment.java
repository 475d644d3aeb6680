package real.free.instant.likes.fragments;

import android.content.DialogInterface;

import com.stepstone.apprating.b.b_2;

import real.free.instant.likes.R;

public class RatingFragment extends BaseFragment implements b_2 {
    @Override
    public void O_() {
        // Neutral and negative answers log fixed event names with null parameters and show no
        // dialog.
        getMainActivity().getAnalytics().a("MENU_RATING_ANSWER_NEUTRAL", null);
    }

    @Override
    public void N_() {
        getMainActivity().getAnalytics().a("MENU_RATING_ANSWER_NEGATIVE", null);
    }

    @Override
    public void a(int rating, String comment) {
        // The event name carries the raw rating, e.g. rating 4 logs MENU_RATING_ANSWER_4. The
        // comment text is not sent.
        getMainActivity().getAnalytics().a("MENU_RATING_ANSWER_" + String.valueOf(rating), null);
        showThanksDialog();
    }

    private void showThanksDialog() {
        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(getMainActivity());
        builder.a(R.string.rating_dialog_rated);
        builder.b(R.string.rating_dialog_rated_text);
        builder.a(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.c();
    }
}
