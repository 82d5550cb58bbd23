/*
 * Declares the data-binding base for the keyboard code list screen. It keeps the add, scan and
 * clear action buttons with their labels, a card, a text view and the swipe-refresh layout. It
 * also keeps a KeyboardCodeListViewModel that a concrete subclass receives through setViewModel.
 * bind fetches that subclass from a view already inflated from the list layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class KeyboardCodeListBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  public final FloatingActionButton addButton;

  public final TextView addLabel;

  public final FloatingActionButton scanButton;

  public final TextView scanLabel;

  public final FloatingActionButton clearButton;

  public final MaterialCardView cardView;

  public final TextView emptyText;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Null until setViewModel runs. KeyboardCodeListBindingImpl reads it on each click and on each
   * binding pass.
   */
  public KeyboardCodeListViewModel mViewModel;

  public KeyboardCodeListBinding(Object _bindingComponent, View _root,
      FloatingActionButton addButton, TextView addLabel, FloatingActionButton scanButton,
      TextView scanLabel, FloatingActionButton clearButton, MaterialCardView cardView,
      TextView emptyText, SwipeRefreshLayout refreshLayout) {
    // Reserves five observable local fields, which the implementation uses as ids 0 to 4 for its
    // LiveData.
    super(_bindingComponent, _root, 5);
    this.addButton = addButton;
    this.addLabel = addLabel;
    this.scanButton = scanButton;
    this.scanLabel = scanLabel;
    this.clearButton = clearButton;
    this.cardView = cardView;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(KeyboardCodeListViewModel viewModel);

  /**
   * The binding of a view inflated from fragment_keyboard_codes_list: the view must carry the layout's tag.
   */
  public static KeyboardCodeListBinding bind(View view) {
      return (KeyboardCodeListBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_keyboard_codes_list);
  }
}
