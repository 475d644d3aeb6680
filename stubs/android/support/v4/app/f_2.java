package android.support.v4.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in: the support Fragment under the shrunk name that the app's fragments extend. Each
 * member hands on to the real android.support.v4.app.Fragment.
 */
public class f_2 extends Fragment {
    public final FragmentActivity n() {
        return getActivity();
    }

    public View u() {
        return getView();
    }

    public final Bundle i() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public final Resources p() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
