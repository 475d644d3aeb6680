package real.free.instant.likes.fragments;

import android.support.v4.app.Fragment;

import real.free.instant.likes.MainActivity;

/**
 * Base fragment
 *
 */
public class BaseFragment extends Fragment {
    /**
     * Throws ClassCastException when getActivity() returns anything other than a MainActivity.
     */
    protected MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}
