/*
 * Fills a home module from a HomepageFire: its state, smoke detectors, issue and last alert.
 * bindFire always calls showService, using OFF for a null model. The detector list, issue and
 * alert follow only when the model is present. The second showDevices argument comes from the
 * TEST_PERIPHERIQUES feature check, which the carbon widget does not use.
 */
package home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.features.home.data.model.HomepageDevice;
import com.tordavan.epsmobile.features.home.data.model.HomepageFire;
import com.tordavan.epsmobile.features.home.data.model.Service;
import com.tordavan.epsmobile.features.login.domain.model.Feature;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.models.home.Alert;

import java.util.List;

import home.HomeRefreshListener;

public class FireWidget extends HomeModuleView {

    public FireWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindFire(HomeRefreshListener listener, HomepageFire homepageFire, NetworkSale networkSale) {
        // Defaults to OFF so a missing fire model still renders the module in its off state.
        ServiceState firetate = ServiceState.OFF;

        if (homepageFire != null) {
            firetate = homepageFire.getState();
        }

        showService(listener, firetate, networkSale);

        if (homepageFire != null && homepageFire.getSmokeDetectors() != null) {
            List<HomepageDevice> smokeDetectors = homepageFire.getSmokeDetectors();
            // The TEST_PERIPHERIQUES check sets the second showDevices argument, so the smoke
            // detectors are shown with partialTest only when the feature reports true.
            boolean partialTest = EpsApplication.Companion.hasFeature(Feature.TEST_PERIPHERIQUES, true);
            showDevices(smokeDetectors, partialTest);
        }

        if(homepageFire != null) {
            // The issue and alert are shown only with a model; a null model leaves them as they
            // were.
            showIssue(homepageFire.getIssue(), homepageFire.getDefectiveDevices(), false, true, true);
            setAlert(homepageFire);
        }
    }

    @Override
    public Service getWidgetService() {
        return Service.FIRE;
    }

    private void setAlert(HomepageFire homepageFire) {
        if (homepageFire.getLastAlert() != null) {
            // No service is set on this alert here, unlike in the carbon and shutters widgets.
            Alert alert = new Alert(homepageFire.getLastAlert());
            showAlert(alert, true);
        }
    }

}
