/*
 * Extends BaseActivity with fields for a toolbar, title and subtitle strings and a second title
 * view, and has no methods.
 */
package activitybase;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui2.BaseActivity;

public class ToolbarBase extends BaseActivity {

   // Save toolbar instance

   public Toolbar toolbar;

   public String title;
   public String subtitle;
   public TextView titleView2;
}
