package app.databinding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list and its title view as passed in; nothing is looked up.
 */
public final class RecyclerViewTextBinding implements r3.a_2 {
  public final RecyclerView recyclerView;

  public final TextView titleView;

  public RecyclerViewTextBinding(RecyclerView recyclerView, TextView titleView) {
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

}
