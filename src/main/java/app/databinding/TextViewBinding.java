package app.databinding;

import android.widget.TextView;

/**
 * Holds a single TextView passed in by the caller; nothing is looked up.
 */
public final class TextViewBinding implements r3.a_2 {
  public final TextView textView;

  public TextViewBinding(TextView textView) {
    this.textView = textView;
  }

}
