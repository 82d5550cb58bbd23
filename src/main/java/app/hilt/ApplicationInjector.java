/*
 * Contract for filling an EpsApplication's injected members from a component.
 */
package app.hilt;

import com.tordavan.epsmobile.EpsApplication;

public interface ApplicationInjector {
    void injectApplication(EpsApplication target);
}
