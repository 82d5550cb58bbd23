/*
 * Callback that receives a HomeBaseFragment once that fragment is ready.
 */
package app.devicestest;

public interface FragmentReadyListener {
    void onFragmentReady(HomeBaseFragment homeBaseFragment);
}
