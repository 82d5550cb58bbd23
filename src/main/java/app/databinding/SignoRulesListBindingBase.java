/*
 * Declares the binding base for the Signo rules list screen. It holds add, filter, edit and delete
 * floating buttons with text labels for the last three, empty and error icons, an empty-state text
 * and a swipe-to-refresh layout. setViewModel is left to a concrete subclass, and bind returns the
 * binding attached to a view inflated from fragment_signo_rules_list.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordavan.epsmobile.features.signo.views.SignoRulesListViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SignoRulesListBindingBase extends ViewDataBinding {

  public static final int viewModelFieldId;

  public SignoRulesListViewModel viewModel;

  /**
   * Filter, edit and delete each pair a button with a TextView label; the add button has no label
   * field.
   */
  public final FloatingActionButton addButton;

  public final FloatingActionButton filterButton;

  public final TextView filterLabel;

  public final FloatingActionButton editButton;

  public final TextView editLabel;

  public final FloatingActionButton deleteButton;

  public final TextView deleteLabel;

  public final ImageView emptyIcon;

  public final ImageView errorIcon;

  public final TextView emptyText;

  public final SwipeRefreshLayout refreshLayout;

  static {
    viewModelFieldId = 0;
  }

  public SignoRulesListBindingBase(Object bindingComponent, View root_,
      FloatingActionButton addButton, FloatingActionButton filterButton, TextView filterLabel,
      FloatingActionButton editButton, TextView editLabel, FloatingActionButton deleteButton,
      TextView deleteLabel, ImageView emptyIcon, ImageView errorIcon, TextView emptyText,
      SwipeRefreshLayout refreshLayout) {
    // The 2 reserves two local slots in which the subclass can observe LiveData or observable
    // fields.
    super(bindingComponent, root_, 2);
    this.addButton = addButton;
    this.filterButton = filterButton;
    this.filterLabel = filterLabel;
    this.editButton = editButton;
    this.editLabel = editLabel;
    this.deleteButton = deleteButton;
    this.deleteLabel = deleteLabel;
    this.emptyIcon = emptyIcon;
    this.errorIcon = errorIcon;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(SignoRulesListViewModel viewModel);

  /**
   * The binding of a view inflated from fragment_signo_rules_list: the view must carry the layout's tag.
   */
  public static SignoRulesListBindingBase bind(View view) {
      return (SignoRulesListBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_signo_rules_list);
  }
}
