/*
 * Interface with one method, which injects the HomeBaseFragment it is given.
 */
package app.devicestest;

public interface HomeBaseFragmentInjector {
    void injectHomeBaseFragment(HomeBaseFragment homeBaseFragment);
}
