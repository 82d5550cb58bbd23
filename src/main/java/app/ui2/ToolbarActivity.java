/*
 * Base for list screens: initViews sets the toolbar title from getTitleRes, gives the RecyclerView
 * a vertical linear layout, shows the progress dialog and then calls loadContent.
 */
package app.ui2;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public Toolbar toolbar;

    public void initViews() {
        setupToolbar(toolbar, getTitleRes());

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        showProgressDialog(null, null);
        loadContent();
    }

    public abstract void loadContent();

    public abstract int getTitleRes();
}
