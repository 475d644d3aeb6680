package com.stepstone.apprating.b;

/**
 * Stand-in for the app rating dialog's listener, which the dialog's target fragment implements.
 */
public interface b_2 {
    /** The positive answer: the chosen stars and the comment ("" without a comment field). */
    void a(int rating, String comment);

    /** The negative answer. */
    void N_();

    /** The neutral answer: the dialog was cancelled without one. */
    void O_();
}
