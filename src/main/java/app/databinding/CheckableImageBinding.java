package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.epsmobile.features.login.view.CheckableImageView;

/**
 * Plain holder for a row with a check icon, title and subtitle; the caller passes in all four
 * views and nothing is looked up.
 */
public final class CheckableImageBinding implements r3.a_2 {
  public final RelativeLayout rootView;

  public final CheckableImageView checkIcon;

  public final TextView subtitleView;

  public final TextView titleView;

  public CheckableImageBinding(RelativeLayout rootView, CheckableImageView checkIcon,
      TextView subtitleView, TextView titleView) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

}
