package activitybase;

/**
 * Injection entry point that fills a HomeActivity's dependencies via injectMenu.
 */
public interface MainMenuInjector
{
    public void injectMenu(HomeActivity activity);
}
