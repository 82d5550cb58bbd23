package activitybase;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tordavan.protection24.R;

import drawer.DrawerToggle;

/**
 * Drawer toggle that also updates the home title and message badge.
 */
public final class MenuDrawerToggle extends DrawerToggle
{

    public final HomeActivity host;

    public MenuDrawerToggle(HomeActivity host, Activity activity, DrawerLayout drawerLayout)
    {
        super(activity, drawerLayout);
        this.host = host;
    }

    @Override
    public final void onDrawerOpened(View drawerView)
    {
        // 1.0 is the fully open position and 0.0 the closed one.
        setPosition(1.0F);
        if (indicatorEnabled)
        {
            // The description is updated only when the indicator is enabled.
            delegate.setDescription(openedDescription);
        }
        HomeActivity home = this.host;
        home.titleView.setText(R.string.ihm_menu_menu);
        // The badge is hidden while the menu is open.
        home.messageBadgeView.setVisibility(View.GONE);
    }

    @Override
    public final void onDrawerClosed(View drawerView)
    {
        setPosition(0.0F);
        if (indicatorEnabled)
        {
            delegate.setDescription(closedDescription);
        }
        HomeActivity home = this.host;
        home.titleView.setText(home.currentTitle);
        // The badge comes back only when there are unread messages; otherwise it stays hidden.
        if (home.unreadMessageCount > 0)
        {
            home.messageBadgeView.setVisibility(View.VISIBLE);
        }
    }
}
