/*
 * Keeps a button and a text label together with the view they sit under; getRoot hands back that
 * view, and nothing here checks the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class ButtonTextBinding implements androidx.viewbinding.ViewBinding {
   public final Button button;
   public final TextView label;

   private final View rootView;

   public ButtonTextBinding(View rootView, Button button, TextView label) {
       this.rootView = rootView;
      this.button = button;
      this.label = label;
   }

   @Override
   public View getRoot() {
       return rootView;
   }
}
