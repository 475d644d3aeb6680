/*
 * Drives the game end to end through AppDriver. Each test starts MainActivity with its own Remote
 * Config overrides, plays login and the three cards, then follows one of the finish flows and
 * checks screens, dialogs, the clipboard and logged events. Hashtag mode is what the shipped
 * values give. Tests passing safeModeEnabled=0 take the normal flow, whose progress dialog counts
 * on another thread, so they poll with waitUntil rather than only idling the looper.
 */
package real.free.instant.likes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import real.free.instant.likes.fragments.FinishFragment;
import real.free.instant.likes.fragments.GameFragment;
import real.free.instant.likes.fragments.LoginFragment;
import real.free.instant.likes.model.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameTest extends AppDriver {
    @Test
    public void loginByEnterOpensTheGameWithTheTrimmedName() throws Exception {
        start();
        EditText editText = view(R.id.editText);
        editText.setText(" alice ");
        // A lone ACTION_DOWN is enough to submit; no ACTION_UP is sent.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        // The Profile in the game screen's arguments shows what login built from the typed name.
        Profile profile = (Profile) fragment("gameFragment").getArguments().getSerializable("profileData");
        assertEquals("alice", profile.getUsername());
        assertTrue(logged("login"));
    }

    @Test
    public void blankNameShowsTheErrorAndStays() throws Exception {
        start();
        // Three spaces trim to an empty name.
        login("   ");
        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.empty_username), error.getContentView().getText().toString());
        // No game fragment was ever added, so findFragmentByTag gives null.
        assertTrue(fragment("loginFragment").isVisible());
        assertNull(fragment("gameFragment"));
    }

    @Test
    public void threeCardsAddUpAndEnableGenerateAndPlayAgain() throws Exception {
        start();
        login("alice");
        assertFalse(view(R.id.btnRestartProcess).isEnabled());
        int sum = 0;
        for (int id : new int[]{R.id.imgCard1, R.id.imgCard2, R.id.imgCard3}) {
            click(id);
            ImageView card = view(id);
            // A turned card takes no more clicks, so it cannot count twice.
            assertFalse(card.isClickable());
            // The label holds the running total, so this card's value is the total minus the
            // earlier cards: totals 500, 1500, 6500 give 500, 1000, 5000.
            int won = Integer.parseInt(this.<TextView>view(R.id.txtNewFollowers).getText().toString().substring(1)) - sum;
            assertTrue(won == 500 || won == 1000 || won == 5000);
            // Each value has a drawable named ic_card_ plus the value, so 1000 maps to
            // ic_card_1000; getIdentifier gives 0 when there is none, failing here.
            assertEquals(activity.getResources().getIdentifier("ic_card_" + won, "drawable", activity.getPackageName()),
                    shadowOf(card.getDrawable()).getCreatedFromResId());
            sum += won;
        }
        assertTrue(view(R.id.btnRestartProcess).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.btnPlayAgain).getVisibility());
    }

    @Test
    public void playAgainRewardsWithFreshCards() throws Exception {
        start();
        playCards();
        click(R.id.btnPlayAgain);
        assertTrue(view(R.id.imgCard1).isClickable());
        // Every card goes back to the plain ic_card drawable.
        assertEquals(R.drawable.ic_card, shadowOf(this.<ImageView>view(R.id.imgCard3).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, view(R.id.btnPlayAgain).getVisibility());
    }

    @Test
    public void playAgainWithoutRewardedAdShowsTheFlowAdThenFreshCards() throws Exception {
        start();
        playCards();
        // The field is private, so reflection swaps in a RewardedVideoAd that was never loaded,
        // reaching the failed-load path.
        Field rewardedAd = GameFragment.class.getDeclaredField("rewardedAd");
        rewardedAd.setAccessible(true);
        rewardedAd.set(fragment("gameFragment"), new RewardedVideoAd());
        click(R.id.btnPlayAgain);
        assertTrue(logged("ADMOB_REWARDED_FAILED_LOAD"));
        assertTrue(view(R.id.imgCard1).isClickable());
        assertEquals(View.GONE, view(R.id.btnPlayAgain).getVisibility());
        // No dialog was shown at any point, yet the cards were reset.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adincubePlayAgainRewardsWithFreshCards() throws Exception {
        // alternateAds=adincube sends the play-again reward through the AdinCube rewarded ad
        // instead of AdMob.
        start("alternateAds=adincube");
        playCards();
        click(R.id.btnPlayAgain);
        assertTrue(view(R.id.imgCard2).isClickable());
        assertEquals(View.GONE, view(R.id.btnPlayAgain).getVisibility());
    }

    @Test
    public void hashtagModeCopiesFifteenHashtagsThenFinishes() throws Exception {
        start();
        int won = playCards();
        click(R.id.btnRestartProcess);
        // The first hashtag-mode dialog names the followers just won.
        assertTrue(message(dialog()).contains(String.valueOf(won)));
        copyHashtags();
        // trim removes edge spaces, which would otherwise put an empty first item in the split.
        assertEquals(15, clipboard().trim().split(" ").length);
        assertTrue(clipboard().startsWith("#"));
        assertEquals(activity.getString(R.string.game_process_finished_dialog_text), message(dialog()));
    }

    @Test
    public void normalModeRunsProgressLastStepAndFlowAdToFinished() throws Exception {
        // safeModeEnabled=0 picks the normal flow, and incentivationEnabled=1 turns on the step
        // whose acceptance is logged below.
        start("safeModeEnabled=0", "incentivationEnabled=1", "ctrLowerInterstitial=1", "maxFlowWaitMs=100");
        playCards();
        click(R.id.btnRestartProcess);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getContentView().getText().toString().contains("alice"));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The count runs off the main thread, so a single idle would not reach the last step.
        waitForLastStep();
        assertEquals(activity.getString(R.string.game_process_laststep_dialog_text), message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(logged("INCENTIVATION_DIALOG_ACCEPTED"));
        assertEquals(activity.getString(R.string.game_process_finished_dialog_text), message(dialog()));
    }

    @Test
    public void turningTheScreenDuringTheProgressDoesNotCrash() throws Exception {
        start("safeModeEnabled=0", "maxFlowWaitMs=100");
        playCards();
        click(R.id.btnRestartProcess);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on other threads are collected instead of ending the run; finally restores the
        // old handler for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Rebuilds the activity while the progress thread is still counting.
            activity.recreate();
            // Stops at the first crash or at 100, and after 60 s at most.
            waitUntil(() -> !crashes.isEmpty() || progress.getCurrentProgress() >= 100);
            // Gives the thread time to post its last steps before the final idle.
            Thread.sleep(200);
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals("[]", crashes.toString());
        assertEquals(100, progress.getCurrentProgress());
    }

    @Test
    public void crossPromotionOpensItsLinkThenFinishes() throws Exception {
        start("safeModeEnabled=0", "crossPromotion=https://promo.example/app", "maxFlowWaitMs=100");
        playCards();
        click(R.id.btnRestartProcess);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        waitForLastStep();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Answering the last step starts a VIEW intent for the crossPromotion link.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://promo.example/app", intent.getDataString());
        // The finished dialog comes only after a delay, so the paused looper is moved on 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(activity.getString(R.string.game_process_finished_dialog_text), message(dialog()));
    }

    @Test
    public void highRatingCopiesThePromoCodeAndDoublesTheFollowers() throws Exception {
        start();
        int won = finishGame();
        // With the shipped values, 4 stars leads to the promo code and 3 to the thank-you path.
        rate(4);
        assertTrue(logged("RATING_ANSWER_4"));
        String promo = message(dialog());
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Five uppercase hex characters, the form of Hashtags.randomCode.
        assertTrue(clipboard().matches("[0-9A-F]{5}"));
        assertTrue(promo.endsWith(clipboard()));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(fragment("finishFragment") instanceof FinishFragment);
        // The label shows twice the won count: 6500 won shows " 13000 ".
        assertTrue(this.<TextView>view(R.id.txtCountdownLabel).getText().toString().contains(" " + (2 * won) + " "));
    }

    @Test
    public void lowRatingThanksAndIsNotAskedAgain() throws Exception {
        start();
        int won = finishGame();
        rate(3);
        assertEquals(activity.getString(R.string.rating_dialog_rated_text), message(dialog()));
        // Without the high rating the label keeps the plain won count.
        assertTrue(this.<TextView>view(R.id.txtCountdownLabel).getText().toString().contains(" " + won + " "));

        // Restart on the finish screen returns to the game, whose own generate button comes next.
        clickOnFinish(R.id.btnRestartProcess);
        click(R.id.btnRestartProcess);
        copyHashtags();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // This second finish goes straight to the finish screen; the rating is not asked again.
        assertEquals(activity.getString(R.string.game_process_finished_dialog_text), message(dialog()));
        assertTrue(fragment("finishFragment").isVisible());
    }

    @Test
    public void finishScreenShowsTargetCopiesHashtagsAndRestarts() throws Exception {
        start();
        // Marks the app as rated beforehand, so finishGame lands on the finish screen with no
        // rating dialog.
        activity.getSharedPreferences("SETTINGS", 0).edit().putBoolean("RATED", true).commit();
        int won = finishGame();
        // The label is the two strings around the won count, nothing else.
        assertEquals(activity.getString(R.string.finish_info_followers_1) + won + activity.getString(R.string.finish_info_followers_2),
                this.<TextView>view(R.id.txtCountdownLabel).getText().toString());
        click(R.id.btnHashtags);
        String hashtags = message(dialog());
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(hashtags, clipboard());
        assertEquals(15, hashtags.trim().split(" ").length);
        clickOnFinish(R.id.btnRestartProcess);
        assertNull(fragment("finishFragment"));
        assertTrue(fragment("gameFragment").isVisible());
        assertTrue(logged("CLICK_RESTART"));
    }

    /** Lets the progress dialog's thread count to 100, until the last-step dialog shows. */
    private void waitForLastStep() throws InterruptedException {
        // The confirm and progress dialogs are MaterialDialogs, so a support AlertDialog as the
        // latest marks the last step.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 60 seconds without failing; the asserts that follow then report the
        // timeout.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round sleeps 50 ms for the other thread, then idles the main looper to run what
            // it posted.
            Thread.sleep(50);
            idle();
        }
    }
}
