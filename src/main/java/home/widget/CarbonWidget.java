/*
 * Fills a home module from a HomepageCarbon: its state, carbon detectors, issue and last alert,
 * all under the DAACO service. bindCarbon is the only entry point. It always calls showService,
 * even for a null model, which it shows as OFF. It adds devices, the issue and the alert only when
 * the model is present.
 */
package home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.features.home.data.model.HomepageCarbon;
import com.tordavan.epsmobile.features.home.data.model.Service;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.models.home.Alert;

import home.HomeRefreshListener;

public class CarbonWidget extends HomeModuleView {

    public CarbonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindCarbon(HomeRefreshListener listener, HomepageCarbon homepageCarbon, NetworkSale networkSale) {
        // A null model keeps the default OFF, so the module still renders in its off state instead
        // of being skipped.
        ServiceState carbonState = ServiceState.OFF;

        if (homepageCarbon != null) {
            carbonState = homepageCarbon.getState();
        }

        showService(listener, carbonState, networkSale);

        if (homepageCarbon != null && homepageCarbon.getCarbonDetectors() != null) {
            // Passes false as the second showDevices argument, where FireWidget passes a feature
            // check.
            showDevices(homepageCarbon.getCarbonDetectors(), false);
        }

        if(homepageCarbon != null) {
            // Uses the same trailing flags as the fire and shutters widgets, unlike the protection
            // module.
            showIssue(homepageCarbon.getIssue(), homepageCarbon.getDefectiveDevices(), false, true, true);
            setAlert(homepageCarbon);
        }
    }

    @Override
    public Service getWidgetService() {
        return Service.DAACO;
    }

    private void setAlert(HomepageCarbon homepageCarbon) {
        if (homepageCarbon.getLastAlert() != null) {
            // The alert copy is tagged DAACO before showAlert, so it is shown under this module's
            // service.
            Alert alert = new Alert(homepageCarbon.getLastAlert());
            alert.setService(Service.DAACO);
            showAlert(alert, true);
        }
    }

}
