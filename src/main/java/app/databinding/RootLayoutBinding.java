package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding around a single RelativeLayout. Subclasses define what refresh() does.
 */
public abstract class RootLayoutBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  public final RelativeLayout rootLayout;

  public RootLayoutBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  public abstract void refresh();

  /**
   * The binding of a view inflated from fragment_conf_home_widgets_order: the view must carry the layout's tag.
   */
  public static RootLayoutBinding bind(View view) {
      return (RootLayoutBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_conf_home_widgets_order);
  }
}
