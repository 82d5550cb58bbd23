/*
 * Callback that receives a TestFragment when it is bound.
 */
package app.devicestest;

public interface TestFragmentListener {
    void onTestFragmentBound(TestFragment fragment);
}
