/*
 * Shows a plain AlertDialog straight from the activity, where the library hosts its dialog in a
 * DialogFragment, so this one is not restored after a configuration change, and the request code
 * given with the target is dropped.
 */
package com.stepstone.apprating;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

/**
 * Stand-in for the app rating dialog library, which is not served here: a small dialog with a
 * title, a description, a RatingBar with the note of the chosen star, a comment field where
 * enabled and its buttons. It answers the target fragment, which implements RatingDialogListener.
 */
public class AppRatingDialog {
    private final FragmentActivity activity;
    private final Builder builder;
    private Fragment target;

    private AppRatingDialog(FragmentActivity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    /**
     * Sets the fragment that gets the answer.
     */
    public AppRatingDialog setTargetFragment(Fragment target, int requestCode) {
        this.target = target;
        return this;
    }

    /**
     * Shows the dialog.
     */
    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        TextView description = new TextView(activity);
        description.setText(builder.description);
        layout.addView(description);
        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(builder.stars);
        ratingBar.setStepSize(1);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView note = new TextView(activity);
        layout.addView(note);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                int star = (int) rating;
                note.setText(star > 0 && star <= builder.notes.size() ? builder.notes.get(star - 1) : "");
            }
        });
        final EditText comment = builder.commentInputEnabled ? new EditText(activity) : null;
        if (comment != null) {
            comment.setHint(builder.commentHint);
            layout.addView(comment);
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setView(layout)
                .setCancelable(builder.cancelable)
                .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener().onPositiveButtonClicked((int) ratingBar.getRating(), comment == null ? "" : comment.getText().toString());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        listener().onNeutralButtonClicked();
                    }
                });
        if (builder.negativeText != 0) {
            dialog.setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    listener().onNegativeButtonClicked();
                }
            });
        }
        dialog.show();
    }

    private RatingDialogListener listener() {
        return (RatingDialogListener) target;
    }

    /**
     * Builds the dialog: texts as string resources, the stars and one note for each star.
     */
    public static class Builder {
        private int title;
        private int description;
        private int commentHint;
        private int positiveText;
        private int negativeText;
        private boolean commentInputEnabled;
        private boolean cancelable;
        private int stars = 5;
        private List<String> notes;

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(int description) {
            this.description = description;
            return this;
        }

        public Builder setHint(int commentHint) {
            this.commentHint = commentHint;
            return this;
        }

        public Builder setPositiveButtonText(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeButtonText(int negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setCommentInputEnabled(boolean commentInputEnabled) {
            this.commentInputEnabled = commentInputEnabled;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNumberOfStars(int stars) {
            this.stars = stars;
            return this;
        }

        public Builder setNoteDescriptions(List<String> notes) {
            this.notes = notes;
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
