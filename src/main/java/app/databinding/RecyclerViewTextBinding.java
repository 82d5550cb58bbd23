/*
 * Holds a root view, a RecyclerView and a title TextView as one view binding; getRoot returns the
 * root, and callers construct it directly since it has no bind method.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewTextBinding implements androidx.viewbinding.ViewBinding {
  public final RecyclerView recyclerView;

  public final TextView titleView;

  private final View rootView;

  public RecyclerViewTextBinding(View rootView, RecyclerView recyclerView, TextView titleView) {
      this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
      return rootView;
  }

}
