package com.stepstone.apprating.listener;

/**
 * Stand-in for the app rating dialog's listener, which the dialog's target fragment implements.
 */
public interface RatingDialogListener {
    /** The positive answer: the chosen stars and the comment ("" without a comment field). */
    void onPositiveButtonClicked(int rating, String comment);

    /** The negative answer. */
    void onNegativeButtonClicked();

    /** The neutral answer: the dialog was cancelled without one. */
    void onNeutralButtonClicked();
}
