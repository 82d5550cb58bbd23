/*
 * Declares the views of the keyboard code item layout and two variables, the item and the list
 * view model, whose setters a subclass implements. bind maps an inflated item view to that
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode;
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListViewModel;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class KeyboardCodeItemBindingBase extends ViewDataBinding {
    public static final int UNSET = 0;

    public final ShapeableImageView imageView;

    public final CardView cardView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    /**
     * Holds the value given to setItem, in the same way that mListViewModel holds the value given
     * to setListViewModel.
     */
    public KeyboardCode mItem;

    public KeyboardCodeListViewModel mListViewModel;

    public KeyboardCodeItemBindingBase(Object _bindingComponent, View _root,  ShapeableImageView imageView,  CardView cardView,  TextView titleText,  TextView subtitleText,  TextView detailText) {
        // One observed-field slot is reserved for the subclass.
        super(_bindingComponent, _root, 1);

        this.imageView = imageView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public abstract void setItem(KeyboardCode item);
    public abstract void setListViewModel(KeyboardCodeListViewModel listViewModel);

    /**
     * The binding of a view inflated from item_keyboard_code: the view must carry the layout's tag.
     */
    public static KeyboardCodeItemBindingBase bind(View view) {
        // The cast assumes the binding registered for item_keyboard_code extends this class.
        return (KeyboardCodeItemBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.item_keyboard_code);
    }
}
