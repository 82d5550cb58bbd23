package activitybase;

import com.tordavan.epsmobile.activities.HomeActivity_;

/**
 * Injection entry point supplying dependencies to a HomeActivity_ instance.
 */
public interface HomeActivityInjector
{
    public void injectHome(HomeActivity_ activity);
}
