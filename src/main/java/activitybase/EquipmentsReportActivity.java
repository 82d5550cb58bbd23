/*
 * Screen that holds a toolbar, a list and a subtitle, and reports "EquipmentsReport" as its
 * analytics screen name.
 */
package activitybase;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BaseActivity;
import screens.TitledScreen;

public class EquipmentsReportActivity extends BaseActivity implements TitledScreen {

    public String subtitle;
    public Toolbar toolbar;
    public RecyclerView recyclerView;

    @Override
    public final String getAnalyticsScreenName() {
        return "EquipmentsReport";
    }
}
