package real.free.instant.likes.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import real.free.instant.likes.R;
import real.free.instant.likes.model.Profile;

public class LoginFragment extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.layout_login, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Button btnLogin = getView().findViewById(R.id.btnLogin);
    btnLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitUsername();
      }
    });
    EditText editText = getView().findViewById(R.id.editText);
    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (keyEvent != null || actionId == EditorInfo.IME_ACTION_SEND) {
          if ((actionId == EditorInfo.IME_ACTION_SEND) || ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            && (keyEvent.getAction() == KeyEvent.ACTION_DOWN))) {
            submitUsername();
            handled = true;
          }
        }
        return handled;
      }
    });
  }

  private void submitUsername() {
    EditText editText = getView().findViewById(R.id.editText);
    String username = editText.getText().toString().trim();
    if ("".equals(username)) {
      new MaterialDialog.Builder(getActivity())
        .title(R.string.error)
        .content(R.string.empty_username)
        .positiveText(R.string.ok)
        .show();
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("username", username);
      getMainActivity().getAnalytics().logEvent("login", bundle);
      Profile profile = new Profile();
      profile.setUsername(username);
      openGame(profile);
    }
  }

  private void openGame(Profile profile) {
    GameFragment fragment = GameFragment.newInstance(profile);
    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, "gameFragment").commit();

  }
}
