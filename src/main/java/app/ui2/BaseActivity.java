/*
 * Base for the app's screens. It registers with the event bus between onResume and onPause, and
 * its Otto subscribers turn ErrorEvent, NetworkErrorEvent and LogoutEvent into dialogs or a
 * logout. The progress and error dialogs are tracked in fields, so only one of each is shown, and
 * an open error dialog blocks a new progress dialog. logout clears login and country data, cancels
 * the application coroutine scope and restarts StartupActivity_ in a fresh task. The deep-link
 * consumed flag survives recreation through the saved instance state.
 */
package app.ui2;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.analytics.ScreenTrackingKt;
import com.tordavan.epsmobile.core.model.DeepLink;
import com.tordavan.epsmobile.core.model.WsError;
import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.core.ui.utils.UiStrings;
import com.tordavan.epsmobile.features.login.LoginRepository;
import com.tordavan.epsmobile.features.peering.PeeringActivity;
import com.tordavan.epsmobile.features.startup.StartupActivity;
import com.tordavan.epsmobile.features.startup.StartupActivity_;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.tools.CountriesManager;
import com.tordavan.epsmobile.tools.Flavor;
import com.tordavan.protection24.R;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExceptionsKt;

import app.callbacks.CoroutineScopes;
import app.ui.DialogHelper;
import app.actions.DialogActionListener;
import app.actions.MainClickListener;

import activitybase.ConfirmClickListener;

import helpers.ActivityHelper;

import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;

import deeplink.DeepLinkUtils;

/**
 * Base class for activities. Provides utility methods and defines some behaviors for errors and toolbars
 */
public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

  public static final int NO_FLAGS = 0;

  public ActivityHelper eventBus;
  public ProgressDialog progressDialog;
  public androidx.appcompat.app.AlertDialog errorDialog;
  /**
   * Once this is set, getDeepLink returns null, so the intent's link is not handled again; the
   * flag is saved and restored across recreation.
   */
  public boolean deepLinkConsumed = false;
  public EpsApiClient networkClient;

  public TextView titleView;
  /**
   * When true, onError skips every dialog and logs out instead.
   */
  public boolean logoutOnError = false;

  public final DeepLink getDeepLink() {
    if(getIntent() != null && !deepLinkConsumed) {
      return DeepLinkUtils.INSTANCE.parse(getIntent());
    }
    return null;
  }

  /**
   * Subclasses return a non-empty name to have onResume report a screen view; the default null
   * turns tracking off.
   */
  public String getAnalyticsScreenName() {
    return null;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if(savedInstanceState != null) {
      // Restores the flag written by onSaveInstanceState; the key is absent when the flag was
      // false, and getBoolean then yields false.
      deepLinkConsumed = savedInstanceState.getBoolean("deepLinkConsumed");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registration happens on resume only when shouldRegisterEventBus() returns true, matching
    // onPause. An IllegalArgumentException from register is ignored.
    if (shouldRegisterEventBus()) {
      try {
        eventBus.register(this);
      } catch (IllegalArgumentException ignored) {
      }
    }

    if(!TextUtils.isEmpty(getAnalyticsScreenName())) {
      ScreenTrackingKt.trackScreen(getAnalyticsScreenName());
    }

  }

  @Override
  public final void onPause() {
    // Must give the same shouldRegisterEventBus answer as onResume, so that every registration is
    // undone.
    if (shouldRegisterEventBus()) {
      eventBus.unregister(this);
    }
    super.onPause();
  }
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if(deepLinkConsumed) {
      outState.putBoolean("deepLinkConsumed", deepLinkConsumed);
    }
  }

  /** Hides the current progress dialog if any. */
  public final void dismissProgress() {
    // Does nothing while finishing. The field is cleared so that showProgressDialog can create a
    // new dialog.
    if (progressDialog != null && !isFinishing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override
  public final void setSupportActionBar(final Toolbar toolbar) {
    super.setSupportActionBar(toolbar);

  }

  public final void setupToolbar(final Toolbar toolbar, final int resId) {
    // Any id of zero or below, such as the -1 passed by BaseChartActivity, gives no title, so the
    // toolbar keeps its current text.
    final String title = resId > 0 ? getString(resId) : null;
    this.setupToolbarTitle(toolbar, title);
  }

  public final void setupToolbarTitle(final Toolbar toolbar, final String title) {
    super.setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {

      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      // A titleView set by a subclass takes the title in place of the action bar.
      if (!TextUtils.isEmpty(title)) {
        if (titleView != null) {
          titleView.setText(title);
        } else if (getSupportActionBar() != null) {
          getSupportActionBar().setTitle(title);
        }
      }

      toolbar.setNavigationOnClickListener(new MainClickListener(2, this));
    }
  }

  public void handleWsError(final ErrorEvent event) {
    // Cleared first so the next error can open a new dialog; onError and onNetworkError only show
    // one while this is null.
    errorDialog = null;
    // Outside StartupActivity, a connection-level error or an expired, timed-out or ESB-connect
    // session key forces logout; otherwise a PeeringActivity simply finishes.
    if (!(this instanceof StartupActivity)) {
      if (event.wsError.getLevel() == WsError.Level.CONNEXION) {
        forceLogout();
        return;
      } else {
        final WsError error = event.wsError;
        if (error.getKey() == WsError.Key.SESSION_EXPIREE ||
            error.getKey() == WsError.Key.TIMEOUT_SESSION ||
            error.getKey() == WsError.Key.ESB_CONNECT_FAILURE) {

          forceLogout();
          return;
        }
      }
    }

    if (this instanceof PeeringActivity) {
      finish();
    }
  }

  /**
   * fromUser is unboxed, so a null value throws NullPointerException; true tracks "session_out"
   * and false tracks "session_ko".
   */
  public final void logout(final Boolean fromUser, final DeepLink deeplink) {
    ScreenTrackingKt.trackClick(fromUser ? "session_out" : "session_ko");
    EpsApplication.loginInfo = null;


    // Cancels every coroutine in the application scope with a CancellationException carrying the
    // message "disconnected".
    CoroutineScopeKt.cancel(CoroutineScopes.INSTANCE.getApplicationScope(), ExceptionsKt.CancellationException("disconnected", null));

    CountriesManager.get().clear();
    final Intent intent = new Intent(this, StartupActivity_.class);
    intent.putExtra("LOGOUT_FROM_USER_EXTRA", fromUser.booleanValue());
    // Clearing the task and starting a new one removes every existing screen from the back stack,
    // so Back cannot return to a logged-in screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("deepLink", deeplink);
    // start without a request code and without options
    androidx.core.app.ActivityCompat.startActivityForResult(this, intent, -1, null);
    // Runs before finish because dismissProgress does nothing once isFinishing is true.
    dismissProgress();
    finish();
  }

  public final void forceLogout() {
    logout(false, null);
  }

  /**
   * Subclasses return false to keep this screen off the event bus, which also turns off the Otto
   * handlers below.
   */
  public boolean shouldRegisterEventBus() {
    return true;
  }

  @Override
  public final void setTitle(final int titleId) {
    if (titleView != null) {
      titleView.setText(titleId);
    } else if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(titleId);
    }
  }

  public final void showProgressDialog(final View.OnClickListener cancel, String message) {
    if(message == null) {
      message = getString(R.string.ihm_global_wait);
    }
    // A new dialog is made only when the activity is not finishing, no progress dialog is showing
    // and no error dialog is open, so an error stays in front.
    if (!isFinishing() && (progressDialog == null || !progressDialog.isShowing()) && errorDialog == null) {
      progressDialog = new ProgressDialog(this);
      View view = LayoutInflater.from(this).inflate(R.layout.re_progress_dialog, null);

      if(Flavor.EPS.isCurrent() && LoginRepository.INSTANCE.getNetworkSale() == NetworkSale.BEO) {
        LottieAnimationView lottie = view.findViewById(R.id.lottie_loader);
        lottie.setAnimation(R.raw.loader_beobank);
      }

      TextView messageView = view.findViewById(R.id.message);
      messageView.setText(message);

      progressDialog.setCancelable(false);

      // The button appears only for a non-null cancel listener, and only if the layout contains
      // it.
      if (cancel != null) {
        Button cancelButton = view.findViewById(R.id.button);
        if (cancelButton != null) {
          cancelButton.setText(R.string.cancel);
          cancelButton.setVisibility(View.VISIBLE);
          cancelButton.setOnClickListener(new ProgressCancelListener(this, 0, cancel));
        }
      }

      progressDialog.show();
      progressDialog.setContentView(view);
    }
  }

  //region Events

  @com.squareup.otto.Subscribe
  public void onError(final ErrorEvent error) {
    // Any progress dialog is closed first so that the error can be seen.
    dismissProgress();
    if(logoutOnError) {
      forceLogout();
    } else if (!error.handled) {
      String title = getString(R.string.general_error);
      String errorDescription;
      DialogInterface.OnClickListener listener;
      if (error.wsError != null && !isFinishing()) {
        final WsError.Key key = error.wsError.getKey();
        errorDescription = UiStrings.getErrorMessage(key, this);
        // Session-ending keys get the info title instead of the general error title; pressing OK
        // then runs handleWsError, which forces logout outside StartupActivity.
        if (key == WsError.Key.SESSION_EXPIREE ||
            key == WsError.Key.ESB_CONNECT_FAILURE ||
            key == WsError.Key.TIMEOUT_SESSION ) {
          title = getString(R.string.info);
        }
        listener = new DialogClickListener(this, 0, error);
      } else {
        listener = new ConfirmClickListener(1, this);
        errorDescription = getString(R.string.ihm_connexion_indisponible);
      }

      // Only one error dialog is shown at a time; an error that arrives while one is open is
      // dropped.
      if(errorDialog == null) {
        errorDialog = DialogHelper.showDialog(this, title, errorDescription, false, getString(R.string.ihm_global_ok), listener);
      }
    }
  }

    @com.squareup.otto.Subscribe
    public void onNetworkError(NetworkErrorEvent networkErrorEvent) {
        dismissProgress();
        if(errorDialog == null) {
          errorDialog = DialogHelper.showDialog(this, getString(R.string.ihm_connexion_internet_echec), getString(R.string.ihm_connexion_internet_echec_desc),
                  false, getString(R.string.ihm_global_ok), new DialogActionListener(1, this));
        }
    }

    @com.squareup.otto.Subscribe
  public void onLogout(final LogoutEvent logoutEvent) {
    logout(logoutEvent.fromUser, null);
  }

  //endregion
}
