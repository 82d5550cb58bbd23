/*
 * An activity that adds nothing to BaseActivity.
 */
package activitybase;

import app.ui2.BaseActivity;

public class BlankScreenActivity extends BaseActivity {
}
