package real.free.instant.likes.fragments;

import android.support.v4.app.f_2;

import real.free.instant.likes.MainActivity;

/**
 * Base fragment
 *
 */
public class BaseFragment extends f_2 {
    /**
     * Throws ClassCastException when n() returns anything other than a MainActivity.
     */
    protected MainActivity getMainActivity() {
        return (MainActivity) n();
    }
}
