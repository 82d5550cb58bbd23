package activitybase;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds toolbar, tab layout and pageClass fields for subclasses, without adding any behaviour.
 */
public class TabbedActivity extends BaseInjectedActivity2 {

    public Toolbar toolbar;
    public TabLayout tabLayout;
    public Class pageClass;
}
