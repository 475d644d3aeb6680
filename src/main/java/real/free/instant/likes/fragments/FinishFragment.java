/*
 * Shows the final screen for a profile that was passed in as serialized arguments. When the
 * profile has a follower count, it shows the avatar, the username and the follower count, plus a
 * 24-hour countdown that ticks every second. It always shows a message that highlights the target
 * follower number, a button that opens a hashtag dialog and a restart button. The hashtag string
 * is built once when the view is created; the dialog shows it and can copy it to the clipboard.
 * Restarting pops the back stack and logs an analytics event through the hosting MainActivity.
 */
package real.free.instant.likes.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import real.free.instant.likes.R;
import real.free.instant.likes.model.Profile;
import real.free.instant.likes.utils.CircleBitmaps;
import real.free.instant.likes.utils.CircleTransform;
import real.free.instant.likes.utils.Hashtags;

public class FinishFragment extends BaseFragment {

    /**
     * Set from the arguments in onCreateView, before onViewCreated reads it.
     */
    private Profile profile;
    private Button restartButton;
    /**
     * Filled at the end of onViewCreated and only read by the dialog, which can open only after
     * the view exists.
     */
    private String hashtags;

    public FinishFragment() {
    }

    /**
     * Stores the profile under the same "profileData" key that onCreateView reads. Profile must be
     * Serializable for putSerializable to accept it.
     */
    public static FinishFragment newInstance(Profile profile){
        Bundle args = new Bundle();
        args.putSerializable("profileData", profile);
        FinishFragment fragment = new FinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        profile = (Profile) getArguments().getSerializable("profileData");
        return inflater.inflate(R.layout.layout_finish, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the shared custom title in the action bar that MainActivity set up, so this
        // screen shows no title.
        TextView title = ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView().findViewById(R.id.title);
        title.setText("");
        // The profile block and countdown appear only when a follower count is known; otherwise
        // those views keep their layout visibility.
        if(profile.getFollowers() != null){
            ImageView imgAvatar = getView().findViewById(R.id.imgAvatarFinish);
            imgAvatar.setVisibility(View.VISIBLE);
            // The same radius is used for the placeholder, the error image and the transform, so
            // all three look alike.
            int radius = 7;
            Picasso.get()
                    .load(profile.getAvatarUrl())
                    .placeholder(CircleBitmaps.createCircleBitmap(R.drawable.avatar, getActivity(), radius))
                    .error(CircleBitmaps.createCircleBitmap(R.drawable.avatar, getActivity(), radius))
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransform(radius))
                    .into(imgAvatar);
            TextView txtUsername = getView().findViewById(R.id.txtUsernameFinish);
            txtUsername.setVisibility(View.VISIBLE);
            txtUsername.setText(profile.getUsername());
            TextView txtFollowers = getView().findViewById(R.id.txtFollowers);
            txtFollowers.setVisibility(View.VISIBLE);
            txtFollowers.setText(profile.getFollowers() + getString(R.string.profile_info_followers_2));

            TextView txtCountdown = getView().findViewById(R.id.txtCountdown);
            txtCountdown.setVisibility(View.VISIBLE);
            // Counts down one day in one-second ticks. Each tick writes to the view, so the text
            // updates until the timer finishes.
            new CountDownTimer(DateUtils.DAY_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {
                public void onTick(long millisUntilFinished) {
                    // Each field removes the larger units already counted. For example, 3,723,000
                    // ms gives 1 hour, 62 − 60 = 2 minutes and 3,723 − 3,720 = 3 seconds, which
                    // shows "01:02:03". The first tick at a full day shows "24:00:00".
                    String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    txtCountdown.setText(hms);
                }

                public void onFinish() {
                    txtCountdown.setText("");
                }
            }.start();
        }

        Button btnHashTags = getView().findViewById(R.id.btnHashtags);
        btnHashTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHashtagsDialog();
            }
        });

        TextView txtCountdownLabel = getView().findViewById(R.id.txtCountdownLabel);
        String finishInfo1 = getString(R.string.finish_info_followers_1);
        String followersNo = String.valueOf(profile.getTargetFollowers());
        String finishInfo2 = getString(R.string.finish_info_followers_2);
        SpannableStringBuilder afterCountdownInfo = new SpannableStringBuilder(finishInfo1 + followersNo + finishInfo2);
        // Both spans cover only the follower number between the two text parts. For example, with
        // a 10-character first part and "500", characters 10 to 13 are made 1.3 times larger and
        // bold.
        afterCountdownInfo.setSpan(new RelativeSizeSpan(1.3f), finishInfo1.length(), finishInfo1.length() + followersNo.length(), 0);
        afterCountdownInfo.setSpan(new StyleSpan(Typeface.BOLD), finishInfo1.length(), finishInfo1.length() + followersNo.length(), 0);
        txtCountdownLabel.setText(afterCountdownInfo);

        restartButton = getView().findViewById(R.id.btnRestartProcess);
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartProcess();
            }
        });

        // Each hashtag gets a "#" prefix and a trailing space, so ["a", "b"] becomes "#a #b ". An
        // empty list leaves an empty string, and the dialog then shows no message.
        List<String> hashtagsArray = Hashtags.loadHashtags(getActivity(), 15);
        String hashtagsFormated = "";
        for(String hashtag : hashtagsArray){
            hashtagsFormated += "#" + hashtag + " ";
        }
        hashtags = hashtagsFormated;
    }

    /**
     * Popping returns to the screen whose transaction put this fragment on the back stack. If no
     * such entry exists, nothing is popped, but the event is still logged.
     */
    private void restartProcess(){
        getActivity().getSupportFragmentManager().popBackStack();
        getMainActivity().getAnalytics().logEvent("CLICK_RESTART", null);
    }

    /**
     * The positive button copies the same string the dialog shows, under the clip label
     * "hashtags", then confirms with a long toast.
     */
    private void showHashtagsDialog(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.finish_button_hashtags);
        builder.setMessage(hashtags);
        builder.setPositiveButton(R.string.game_process_fake_dialog_copy_continue_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("hashtags", hashtags);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), R.string.saved_clipboard_toast, Toast.LENGTH_LONG).show();
            }
        });
        builder.create().show();
    }
}
