package real.free.instant.likes.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeInterstitialEventListener;
import com.adincube.sdk.AdinCubeRewardedEventListener;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.squareup.picasso.Picasso;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import real.free.instant.likes.MainActivity;
import real.free.instant.likes.R;
import real.free.instant.likes.model.Profile;
import real.free.instant.likes.utils.AdRequests;
import real.free.instant.likes.utils.CircleBitmaps;
import real.free.instant.likes.utils.CircleTransform;
import real.free.instant.likes.utils.Hashtags;
import real.free.instant.likes.utils.PromotionHelper;
import real.free.instant.likes.utils.RemoteConfigs;

public class GameFragment extends BaseFragment implements RatingDialogListener {
  private boolean adPending = false;
  private boolean playAgainPending = false;
  private boolean leftApp = false;
  private boolean incentivationEnabled = false;
  private boolean forceCtr = false;
  private boolean ctrLowerInterstitial = false;
  private boolean generated = false;
  private boolean card1Flipped = false, card2Flipped = false, card3Flipped = false;
  private Profile profile;
  private ImageView card1, card2, card3;
  private Button restartButton;
  private RewardedVideoAd rewardedAd;
  private String crossPromotion;
  private InterstitialAd flowInterstitial, ctrInterstitial, playAgainInterstitial;
  private AlertDialog dialog;

  public static GameFragment newInstance(Profile profileData) {
    Bundle args = new Bundle();
    args.putSerializable("profileData", profileData);
    GameFragment fragment = new GameFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    profile = (Profile) getArguments().getSerializable("profileData");
    return inflater.inflate(R.layout.layout_game, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView title = ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView().findViewById(R.id.title);
    title.setText("");
    if (profile.getFollowers() != null) {
      //Avatar
      ImageView imgAvatarFinish = getView().findViewById(R.id.imgAvatarFinish);
      imgAvatarFinish.setVisibility(View.VISIBLE);
      Picasso.get()
        .load(profile.getAvatarUrl())
        .placeholder(CircleBitmaps.createCircleBitmap(R.drawable.avatar, getActivity(), 7))
        .error(CircleBitmaps.createCircleBitmap(R.drawable.avatar, getActivity(), 7))
        .fit().centerCrop()
        .transform(new CircleTransform(7))
        .into(imgAvatarFinish);

      //Username
      TextView txtUsername = getView().findViewById(R.id.txtUsernameFinish);
      txtUsername.setVisibility(View.VISIBLE);
      txtUsername.setText(profile.getUsername());

      //Followers
      TextView txtFollowers = getView().findViewById(R.id.txtFollowers);
      txtFollowers.setVisibility(View.VISIBLE);
      txtFollowers.setText(profile.getFollowers() + getString(R.string.profile_info_followers_2));
    }
    setupAds();
    restartButton = getView().findViewById(R.id.btnRestartProcess);
    restartButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onGenerateClicked();
      }
    });
    restartButton.setEnabled(false);

    Button playAgainButton = getView().findViewById(R.id.btnPlayAgain);
    playAgainButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onPlayAgainClicked();
      }
    });

    // Give the play-again button the same width as the restart button
    restartButton.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int restartWidth = restartButton.getMeasuredWidth();

    playAgainButton.setWidth(restartWidth);

    card1 = getView().findViewById(R.id.imgCard1);
    card1.setClickable(true);
    card1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        card1Flipped = true;
        flipCard(card1);
      }
    });
    card2 = getView().findViewById(R.id.imgCard2);
    card2.setClickable(true);
    card2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        card2Flipped = true;
        flipCard(card2);
      }
    });
    card3 = getView().findViewById(R.id.imgCard3);
    card3.setClickable(true);
    card3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        card3Flipped = true;
        flipCard(card3);
      }
    });
    incentivationEnabled = RemoteConfigs.getLong(getMainActivity().getRemoteConfig(), "incentivationEnabled", 0L) == 1;
    forceCtr = RemoteConfigs.getLong(getMainActivity().getRemoteConfig(), "forceCTR", 0L) == 1;
    ctrLowerInterstitial = RemoteConfigs.getLong(getMainActivity().getRemoteConfig(), "ctrLowerInterstitial", 0L) == 1;
    crossPromotion = RemoteConfigs.getString(getMainActivity().getRemoteConfig(), "crossPromotion", null);
  }

  private void setupAds() {
    if ("adincube".equals(getMainActivity().getAdNetwork())) {
      setupAdincube();
    } else {
      setupAdMob();
    }
  }

  private void setupAdMob() {
    rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
    rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
      @Override
      public void onRewardedVideoAdLoaded() {

      }

      @Override
      public void onRewardedVideoAdFailedToLoad(int i) {

      }

      @Override
      public void onRewarded(RewardItem rewardItem) {
        resetCards();
      }

      @Override
      public void onRewardedVideoAdOpened() {

      }

      @Override
      public void onRewardedVideoStarted() {

      }

      @Override
      public void onRewardedVideoAdLeftApplication() {

      }

      @Override
      public void onRewardedVideoAdClosed() {
        rewardedAd.loadAd(getMainActivity().getAdUnitIds().getRewardedUnitId(), AdRequests.buildAdRequest(getMainActivity()));
      }

      @Override
      public void onRewardedVideoCompleted() {

      }
    });
    rewardedAd.loadAd(getMainActivity().getAdUnitIds().getRewardedUnitId(), AdRequests.buildAdRequest(getMainActivity()));

    flowInterstitial = new InterstitialAd(getActivity());
    flowInterstitial.setAdUnitId(getMainActivity().getAdUnitIds().getInterstitialUnitId());
    flowInterstitial.loadAd(AdRequests.buildAdRequest(getMainActivity()));
    flowInterstitial.setAdListener(new AdListener() {
      @Override
      public void onAdLeftApplication() {
        super.onAdLeftApplication();
        leftApp = true;
        getMainActivity().getAnalytics().logEvent("FLOW_INTERSTITIAL_CLICKED", null);
      }

      @Override
      public void onAdClosed() {
        if (playAgainPending) {
          resetCards();
          playAgainPending = false;
        } else if (forceCtr && incentivationEnabled && !leftApp)
          showLastStepDialog(true);
        else
          showFinishedDialog();
        flowInterstitial.loadAd(AdRequests.buildAdRequest(getMainActivity()));
        leftApp = false;
      }
    });

    ctrInterstitial = new InterstitialAd(getActivity());
    ctrInterstitial.setAdUnitId(getMainActivity().getAdUnitIds().getInterstitialUnitId());
    ctrInterstitial.loadAd(AdRequests.buildAdRequest(getMainActivity()));
    ctrInterstitial.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        ctrInterstitial.loadAd(AdRequests.buildAdRequest(getMainActivity()));
      }
    });

    playAgainInterstitial = new InterstitialAd(getActivity());
    playAgainInterstitial.setAdUnitId(getMainActivity().getAdUnitIds().getInterstitialUnitId());
    playAgainInterstitial.loadAd(AdRequests.buildAdRequest(getMainActivity()));
    playAgainInterstitial.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        showConfirmDialog();
      }
    });
  }

  private void setupAdincube() {
    AdinCube.Rewarded.fetch(getMainActivity());
    AdinCube.Rewarded.setEventListener(new AdinCubeRewardedEventListener() {
      @Override
      public void onAdHidden() {
        AdinCube.Rewarded.fetch(getMainActivity());
      }

      @Override
      public void onAdCompleted() {
        resetCards();
      }
    });

    AdinCube.Interstitial.setEventListener(new AdinCubeInterstitialEventListener() {
      @Override
      public void onError(String s) {

      }

      @Override
      public void onAdShown() {

      }

      @Override
      public void onAdClicked() {
        leftApp = true;
        getMainActivity().getAnalytics().logEvent("FLOW_INTERSTITIAL_CLICKED", null);
      }

      @Override
      public void onAdHidden() {
        // The same interstitial serves play-again, the flow end and the generate click
        if (playAgainPending) {
          resetCards();
          playAgainPending = false;
        } else if (adPending) {
          if (forceCtr && incentivationEnabled && !leftApp)
            showLastStepDialog(true);
          else
            showFinishedDialog();
          adPending = false;
          leftApp = false;
        } else {
          showConfirmDialog();
        }
        AdinCube.Interstitial.init(getMainActivity());
      }

      @Override
      public void onAdCached() {

      }
    });
    AdinCube.Interstitial.init(getMainActivity());
  }

  private void showRewardedAd() {
    if ("adincube".equals(getMainActivity().getAdNetwork())) {
      if (AdinCube.Interstitial.isReady(getMainActivity())) {
        adPending = true;
        AdinCube.Interstitial.show(getMainActivity());
      } else {
        showFinishedDialog();
      }
    } else {
      if (flowInterstitial.isLoaded())
        flowInterstitial.show();
      else {
        showFinishedDialog();
      }
    }
  }

  private void flipCard(ImageView imageView) {
    int numRand = new Random().nextInt(100);
    int followers;
    if (numRand <= 50) {
      followers = 500;
    } else if (numRand > 50 && numRand <= 83) {
      followers = 1000;
    } else {
      followers = 5000;
    }

    int id = getResources().getIdentifier("ic_card_" + followers, "drawable", getActivity().getPackageName());
    imageView.setImageResource(id);
    YoYo.with(Techniques.FlipInY)
      .duration(700)
      .playOn(getView().findViewById(imageView.getId()));
    showNewFollowers(followers);
    imageView.setClickable(false);
    checkAllFlipped();

  }

  private void hidePlayAgain() {
    getView().findViewById(R.id.btnPlayAgain).setVisibility(View.GONE);
    getView().findViewById(R.id.txtPlayAgain).setVisibility(View.GONE);
  }

  private void showInterstitial() {
    if ("adincube".equals(getMainActivity().getAdNetwork())) {
      if (AdinCube.Interstitial.isReady(getMainActivity())) {
        AdinCube.Interstitial.show(getMainActivity());
      } else {
        showConfirmDialog();
      }
    } else {
      if (playAgainInterstitial.isLoaded())
        playAgainInterstitial.show();
      else {
        showConfirmDialog();
      }
    }
  }

  private void onPlayAgainClicked() {
    if ("adincube".equals(getMainActivity().getAdNetwork())) {
      if (AdinCube.Rewarded.isReady(getMainActivity())) {
        AdinCube.Rewarded.show(getMainActivity());
      } else {
        getMainActivity().getAnalytics().logEvent("ADINCUBE_REWARDED_FAILED_LOAD", null);
        if (AdinCube.Interstitial.isReady(getMainActivity())) {
          playAgainPending = true;
          AdinCube.Interstitial.show(getMainActivity());
        } else {
          Toast.makeText(getActivity(), R.string.game_play_again_error, Toast.LENGTH_LONG).show();
        }
      }
    } else {
      if (rewardedAd.isLoaded()) {
        rewardedAd.show();
      } else {
        getMainActivity().getAnalytics().logEvent("ADMOB_REWARDED_FAILED_LOAD", null);
        if (flowInterstitial.isLoaded()) {
          playAgainPending = true;
          flowInterstitial.show();
        } else {
          Toast.makeText(getActivity(), R.string.game_play_again_error, Toast.LENGTH_LONG).show();
        }
      }
    }
  }

  private void resetCards() {
    card1Flipped = false;
    card2Flipped = false;
    card3Flipped = false;

    card1.setClickable(true);
    card2.setClickable(true);
    card3.setClickable(true);

    card1.setImageResource(R.drawable.ic_card);
    card2.setImageResource(R.drawable.ic_card);
    card3.setImageResource(R.drawable.ic_card);
    hidePlayAgain();
  }

  private void checkAllFlipped() {
    if (card1Flipped && card2Flipped && card3Flipped) {
      restartButton.setEnabled(true);
      getView().findViewById(R.id.btnPlayAgain).setVisibility(View.VISIBLE);
      getView().findViewById(R.id.txtPlayAgain).setVisibility(View.VISIBLE);
    }
  }

  private void showNewFollowers(int followers) {
    TextView txtNewFollowers = getView().findViewById(R.id.txtNewFollowers);
    profile.setGainedFollowers(profile.getGainedFollowers() + followers);
    txtNewFollowers.setText("+" + String.valueOf(profile.getGainedFollowers()));
    txtNewFollowers.setVisibility(View.VISIBLE);
    YoYo.with(Techniques.Shake)
      .duration(300)
      .playOn(getView().findViewById(R.id.txtNewFollowers));
  }

  private void onGenerateClicked() {
    getMainActivity().getAnalytics().logEvent("CLICK_GENERATE", null);
    if (ctrLowerInterstitial && !generated) {
      showInterstitial();
      generated = true;
    } else {
      showConfirmDialog();
    }
  }

  private void showConfirmDialog() {
    if (getMainActivity().isSafeMode()) {
      showHashtagsDialog();
    } else {
      new MaterialDialog.Builder(getActivity())
        .title(R.string.profile_dialog_title_start)
        .content(getString(R.string.profile_dialog_text_start,
          String.valueOf(profile.getGainedFollowers()), profile.getUsername()))
        .positiveText(R.string.ok)
        .negativeText(R.string.cancel)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            Log.d("tag", "clicked");
            startProgress();
          }
        })
        .show();
    }
  }

  private void startProgress() {
    getMainActivity().getAnalytics().logEvent("FLOW_STARTED", null);
    final MaterialDialog progress = new MaterialDialog.Builder(getActivity())
      .title(getString(R.string.profile_progress_title))
      .content(getString(R.string.profile_progress_text_1))
      .progress(false, 100, true)
      .cancelable(false)
      .show();
    final MainActivity activity = getMainActivity();
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          Long maxWait = RemoteConfigs.getLong(activity.getRemoteConfig(), "maxFlowWaitMs", 1000L);
          while (progress.getCurrentProgress() != progress.getMaxProgress()) {
            Thread.sleep(randomBetween(100, maxWait.intValue()));
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                progress.incrementProgress(1);
                if (progress.getCurrentProgress() > 50 && progress.getCurrentProgress() < 100) {
                  progress.setContent(activity.getString(R.string.profile_progress_text_2));
                }
              }
            });
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (getActivity() != null) {
              progress.dismiss();
              showLastStepDialog(false);
            }
          }
        });
      }
    }).start();
  }

  private void showLastStepDialog(boolean cancelable) {
    if (incentivationEnabled || crossPromotion != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(R.string.game_process_laststep_dialog_title);
      builder.setMessage(R.string.game_process_laststep_dialog_text);
      builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          getMainActivity().getAnalytics().logEvent("INCENTIVATION_DIALOG_ACCEPTED", null);

          if (crossPromotion != null) {
            sendCrossPromotion();
          } else {
            showRewardedAd();
          }
        }
      });
      if (cancelable) {
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {

          }
        });
      }
      dialog = builder.create();
      dialog.show();
    } else {
      showRewardedAd();
    }
  }

  private void sendCrossPromotion() {
    PromotionHelper.openCrossPromotion(getMainActivity(), crossPromotion);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        try {
          showFinishedDialog();
        } catch (Exception e) {
          Log.e("error", e.getLocalizedMessage());
        }
      }
    }, 1500);
  }

  private int randomBetween(int min, int max) {
    return new Random().nextInt((max - min) + 1) + min;
  }

  @Override
  public void onNegativeButtonClicked() {
    getMainActivity().getAnalytics().logEvent("RATING_ANSWER_NEGATIVE", null);
    openFinishFragment();
  }

  @Override
  public void onNeutralButtonClicked() {
    getMainActivity().getAnalytics().logEvent("RATING_ANSWER_NEUTRAL", null);
    openFinishFragment();
  }

  @Override
  public void onPositiveButtonClicked(int rating, String comment) {
    getMainActivity().getAnalytics().logEvent("RATING_ANSWER_" + String.valueOf(rating), null);
    SharedPreferences preferences = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean("RATED", true);
    editor.apply();
    if (rating < RemoteConfigs.getLong(getMainActivity().getRemoteConfig(), "minimumRating", 4L)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(R.string.rating_dialog_rated);
      builder.setMessage(R.string.rating_dialog_rated_text);
      builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

        }
      });
      builder.show();
    } else {
      String code = Hashtags.randomCode();

      String txt = getString(R.string.rating_dialog_promo_text, code);

      SpannableString spanSt = new SpannableString(txt);

      spanSt.setSpan(new StyleSpan(Typeface.BOLD), txt.length() - code.length(), txt.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(R.string.rating_dialog_promo_title);
      builder.setMessage(spanSt);
      builder.setPositiveButton(R.string.game_process_fake_dialog_copy_continue_button,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("code", code));
            Toast.makeText(getActivity(), R.string.saved_clipboard_toast, Toast.LENGTH_LONG).show();
            PromotionHelper.openPromotion(getActivity());
          }
        });
      builder.show();
      profile.setGainedFollowers(profile.getGainedFollowers() * 2);
    }
    openFinishFragment();
  }

  private void showFinishedDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.game_process_finished_dialog_title);
    builder.setMessage(R.string.game_process_finished_dialog_text);
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences preferences = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        if (preferences.getBoolean("RATED", false)) {
          openFinishFragment();
        } else {
          new com.stepstone.apprating.AppRatingDialog.Builder()
            .setTitle(R.string.rating_dialog)
            .setDescription(R.string.rating_dialog_text)
            .setHint(R.string.rating_dialog_hint)
            .setPositiveButtonText(R.string.rating_dialog_positive_btn)
            .setCommentInputEnabled(false)
            .setCancelable(false)
            .setNumberOfStars(5)
            .setNoteDescriptions(Arrays.asList(getString(R.string.rating_dialog_1_star), getString(R.string.rating_dialog_2_star), getString(R.string.rating_dialog_3_star), getString(R.string.rating_dialog_4_star), getString(R.string.rating_dialog_5_star)))
            .create(getActivity())
            .setTargetFragment(GameFragment.this, 0)
            .show();
        }
      }
    });
    builder.show();
  }

  private void openFinishFragment() {
    FinishFragment fragment = FinishFragment.newInstance(profile);
    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment, "finishFragment")
      .addToBackStack(null)
      .commit();

  }

  private void showHashtagsDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.game_process_finished_dialog_title);
    builder.setMessage(getString(R.string.game_process_fake_dialog_text, String.valueOf(profile.getGainedFollowers())));
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        List<String> hashtags = Hashtags.loadHashtags(getActivity(), 15);
        String text = "";
        for (String h : hashtags) {
          text += "#" + h + " ";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.game_process_finished_dialog_title);
        builder.setMessage(text);
        String copied = text;
        builder.setPositiveButton(R.string.game_process_fake_dialog_copy_continue_button,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
              clipboardManager.setPrimaryClip(ClipData.newPlainText("hashtags", copied));
              Toast.makeText(getActivity(), R.string.saved_clipboard_toast, Toast.LENGTH_LONG).show();
              showFinishedDialog();
            }
          });
        dialog = builder.create();
        dialog.show();
      }
    });
    dialog = builder.create();
    dialog.show();
  }
}
