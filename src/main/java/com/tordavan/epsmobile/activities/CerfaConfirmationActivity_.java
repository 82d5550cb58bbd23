/*
 * Shows a confirmation page whose body depends on a pending-declaration flag from the intent and
 * on the peering status read through AppPreferences. onCreate stores the preferences, client, bus
 * and flag before the base class runs. Setting the layout calls onViewChanged, which binds the two
 * buttons and places the Cerfa, peering or auth fragment. The primary button may open the peering
 * screen, and both buttons close this page.
 */
package com.tordavan.epsmobile.activities;

import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.ActivityCompat;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.fragment.app.FragmentManager;

import com.tordavan.epsmobile.core.model.PeeringStatus;
import com.tordavan.epsmobile.features.peering.PeeringActivity_;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import app.ui.AppPreferences;
import app.ui.PeeringHelper;


import helpers.ActivityHelper;

import events.LogoutEvent;
import events.NetworkErrorEvent;
import events.ErrorEvent;

import activitybase.ToolbarButtonFragment;

import com.squareup.otto.Subscribe;

import fragments.CerfaFragment;
import fragments.AuthFragment;
import fragments.PeeringFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Activité permettant l'affichage de la page de confirmation concernant la déclaration Cerfa ou le peering.
 * @see z6.CerfaFragment
 */
public final class CerfaConfirmationActivity_ extends ToolbarButtonFragment implements HasViews, OnViewChangedListener  {
  public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  {
    new HashMap();
  }

  @Override
  public final void onViewChanged(HasViews viewFinder) {
    titleView = ((TextView) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.toolbar_title ));
    toolbar = ((Toolbar) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.toolbar ));
    primaryButton = ((MaterialButton) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.cerfa_confirmation_next_button ));
    secondaryButton = ((MaterialButton) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.cerfa_confirmation_later_button ));
    if (primaryButton!= null) {
      primaryButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // The peering screen opens only when the status is not AUTH and no declaration is
          // pending, which is the same case in which the peering fragment is shown. The page
          // closes in every case.
          if (PeeringHelper.getPeeringStatus(presenter) != PeeringStatus.AUTH && !loaded) {
            Intent intent = new Intent(CerfaConfirmationActivity_.this, PeeringActivity_.class);
            ActivityCompat.startActivityForResult(CerfaConfirmationActivity_.this, intent, -1, null);
          }
          finish();
        }

      }
      );
    }
    if (secondaryButton!= null) {
      secondaryButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Closes without opening peering, whatever fragment is shown.
          finish();
        }

      }
      );
    }
    setupToolbar(toolbar, -1);
    // Fragments are chosen in priority order: a pending declaration shows CerfaFragment; otherwise
    // a status other than AUTH shows PeeringFragment; AUTH shows AuthFragment. Using replace keeps
    // a single fragment in the container if the views are bound again.
    if (loaded) {
      final FragmentManager ft1_ = getSupportFragmentManager();
      final FragmentTransaction ft2_ = ft1_.beginTransaction();
      ft2_.replace(com.tordavan.protection24.R.id.cerfa_fragment, new CerfaFragment(),null);
      ft2_.commit();
    } else if (PeeringHelper.getPeeringStatus(presenter) != PeeringStatus.AUTH) {
      // Only this branch relabels the primary button and reveals the secondary one; the other
      // branches leave both as the layout defines them.
      primaryButton.setText(com.tordavan.protection24.R.string.ihm_peering_global);
      secondaryButton.setVisibility(View.VISIBLE);
      final FragmentManager ft3_ = getSupportFragmentManager();
      final FragmentTransaction ft4_ = ft3_.beginTransaction();
      ft4_.replace(com.tordavan.protection24.R.id.cerfa_fragment, new PeeringFragment(),null);
      ft4_.commit();
    } else {
      final FragmentManager ft5_ = getSupportFragmentManager();
      final FragmentTransaction ft6_ = ft5_.beginTransaction();
      ft6_.replace(com.tordavan.protection24.R.id.cerfa_fragment, new AuthFragment(),null);
      ft6_.commit();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Same notifier swap as the other screens: the listener registers on this activity's notifier,
    // and the previous one is restored after super.onCreate.
    final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    presenter = new AppPreferences(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    networkClient = EpsApiClient.getInstance(this);
    eventBus = ActivityHelper.getEventBus(this);
    // The flag is read before super.onCreate so the base class can see it; without the key the
    // flag keeps its current value.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("mIsDeclarationPending")) {
        loaded = extras_.getBoolean("mIsDeclarationPending");
      }
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // Setting the layout runs onViewChanged, which needs loaded and presenter already set in order
    // to choose the fragment.
    setContentView(com.tordavan.protection24.R.layout.activity_cerfa_confirmation);
  }

  /**
   * Declares the Otto subscription on this class and delegates to the base handler.
   */
  @Override
  @Subscribe
  public void onError(ErrorEvent errorEvent) {
    super.onError(errorEvent);
  }

  @Override
  @Subscribe
  public void onLogout(LogoutEvent logoutEvent) {
    super.onLogout(logoutEvent);
  }

  @Override
  @Subscribe
  public void onNetworkError(NetworkErrorEvent networkErrorEvent) {
    super.onNetworkError(networkErrorEvent);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Repeats the extra reading from onCreate so a new intent updates the flag; the fragment shown
    // changes only when the views are bound again.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("mIsDeclarationPending")) {
        loaded = extras_.getBoolean("mIsDeclarationPending");
      }
    }
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view,params);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a wrong target type fails at the caller's assignment.
    return (T) findViewById(id);
  }
}
