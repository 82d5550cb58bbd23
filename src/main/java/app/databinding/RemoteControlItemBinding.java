/*
 * Abstract binding for one remote-control list item. It exposes the item's card, avatar image,
 * label text and index text, plus a RemoteControl that a subclass receives through
 * setRemoteControl. bind(View) resolves the binding of an already inflated item_remote view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class RemoteControlItemBinding extends androidx.databinding.ViewDataBinding {

    public final ShapeableImageView avatarImage;

    public final CardView itemCard;

    public final TextView labelText;

    public final TextView indexText;

    public RemoteControl remoteControl;

    public RemoteControlItemBinding(Object _bindingComponent, View _root,
                                       ShapeableImageView avatarImage,
                                       CardView itemCard,
                                       TextView labelText,
                                       TextView indexText) {
        // The 0 tells the base class that this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.itemCard = itemCard;
        this.labelText = labelText;
        this.indexText = indexText;
    }

    public abstract void setRemoteControl(RemoteControl remoteControl);

    public static final int NO_FIELDS = 0;

    /**
     * The binding of a view inflated from item_remote: the view must carry the layout's tag.
     */
    public static RemoteControlItemBinding bind(View view) {
        // The lookup uses DataBindingUtil's default binding component, and the result is cast to
        // this type before being returned.
        return (RemoteControlItemBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.item_remote);
    }
}
