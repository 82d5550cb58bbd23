package app.devicestest;

import androidx.viewpager.widget.ViewPager;

import app.ui2.AppFragment;

public class BasePagerFragment extends AppFragment {

  /**
   * Page shown first when the pager is set up; 0 unless a subclass sets it.
   */
  public int startingItem = 0;

  public ViewPager pager;

  @Override
  public final String getTitle() {
    return "DevicesTest";
  }

  /**
   * Shows the loading state until the pages receive the testable devices.
   */
  public final void refreshData() {
    showLoading();
  }
}
