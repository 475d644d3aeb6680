/*
 * Base class for Robolectric tests. start merges the test's overrides into the shipped Remote
 * Config values, writes them to a temp file and points FirebaseRemoteConfig at it through a system
 * property before building MainActivity; @After clears that property. The activity field set by
 * start is read by every helper, so start must come first. Each click or button press then idles
 * the main looper, so posted work and new dialogs exist before the test checks.
 */
package real.free.instant.likes;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Robolectric does, with the Remote Config values that a test gives, and
 * drives its screens and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    protected MainActivity activity;

    /**
     * Starts MainActivity; each "key=value" overrides the shipped Remote Config values.
     */
    protected MainActivity start(String... values) throws Exception {
        // The shipped values are read first, so a test names only the keys it changes.
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream("stubs/remote_config.properties")) {
            properties.load(in);
        }
        for (String value : values) {
            // The limit of 2 keeps any later '=' in the value: "a=b=c" sets a to "b=c", and
            // "maxFlowWaitMs=" sets an empty string. An argument without '=' throws
            // ArrayIndexOutOfBoundsException.
            String[] pair = value.split("=", 2);
            properties.setProperty(pair[0], pair[1]);
        }
        // Each call writes a fresh file, so a test that calls start twice gets each set of values
        // in turn.
        File file = File.createTempFile("remote_config", ".properties");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, file.getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup posted to the main looper, so the first screen is in place when start
        // returns.
        idle();
        return activity;
    }

    @After
    public void clearValues() {
        // Without this, the next test in the same JVM would still read this test's values.
        System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY);
    }

    protected void idle() {
        // Runs only the tasks due now; delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void login(String username) {
        this.<TextView>view(R.id.editText).setText(username);
        click(R.id.btnLogin);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Clicks a view of the finish screen, which stands over the game's views of the same ids. */
    protected void clickOnFinish(int id) {
        fragment("finishFragment").getView().findViewById(id).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    protected Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Logs in and turns the three cards; returns the followers won. */
    protected int playCards() {
        login("alice");
        click(R.id.imgCard1);
        click(R.id.imgCard2);
        click(R.id.imgCard3);
        // The count follows a one-character prefix, so substring(1) leaves just the digits; any
        // other text makes parseInt throw.
        return Integer.parseInt(this.<TextView>view(R.id.txtNewFollowers).getText().toString().substring(1));
    }

    protected AlertDialog dialog() {
        // The most recently shown dialog, which may already be dismissed.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    /** Answers the hashtags dialogs of the hashtag mode up to the finished dialog. */
    protected void copyHashtags() {
        // First press answers the dialog that offers the hashtags, second the one after it; the
        // finished dialog is then the latest.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /** Plays in hashtag mode up to the finished dialog and answers it; returns the followers won. */
    protected int finishGame() {
        int won = playCards();
        click(R.id.btnRestartProcess);
        copyHashtags();
        // Answers the finished dialog too, which leads to the rating dialog or, when already
        // rated, straight to the finish screen.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        return won;
    }

    protected String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With nothing copied, getPrimaryClip returns null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    protected boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Matches the event alone or followed by a space, so "login" does not match
            // "login_failed".
            if (item.msg.equals(event) || item.msg.startsWith(event + " ")) {
                return true;
            }
        }
        return false;
    }

    /** Picks the stars in the shown rating dialog and sends them. */
    protected void rate(int stars) {
        Dialog dialog = dialog();
        // Takes the first RatingBar in the dialog's window; with none, find returns null and
        // setRating throws.
        find(dialog.getWindow().getDecorView(), android.widget.RatingBar.class).setRating(stars);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order, checking the root itself first; gives the first match or
        // null.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
