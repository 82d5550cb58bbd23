/*
 * Drawer toggle for the home screen. It passes the open and close description strings to
 * ActionBarDrawerToggle and swaps the host's toolbar title and message badge as the drawer moves.
 */
package activitybase;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tordavan.protection24.R;

public final class MenuDrawerToggle extends ActionBarDrawerToggle
{

    public final HomeActivity host;

    public MenuDrawerToggle(HomeActivity host, Activity activity, DrawerLayout drawerLayout)
    {
        super(activity, drawerLayout, R.string.home_drawer_open, R.string.home_drawer_close);
        this.host = host;
    }

    @Override
    public final void onDrawerOpened(View drawerView)
    {
        // Moves the indicator to the open position and, when it is enabled, updates its description.
        super.onDrawerOpened(drawerView);
        HomeActivity home = this.host;
        home.titleView.setText(R.string.ihm_menu_menu);
        // While the menu is open, the badge is hidden whatever the unread count.
        home.messageBadgeView.setVisibility(View.GONE);
    }

    @Override
    public final void onDrawerClosed(View drawerView)
    {
        super.onDrawerClosed(drawerView);
        HomeActivity home = this.host;
        // The title goes back to currentTitle. The badge reappears only when unreadMessageCount is
        // above zero, so with a count of 0 it stays hidden.
        home.titleView.setText(home.currentTitle);
        if (home.unreadMessageCount > 0)
        {
            home.messageBadgeView.setVisibility(View.VISIBLE);
        }
    }
}
