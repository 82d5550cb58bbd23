/*
 * Feeds a spinner from a list of Country entries, where each row shows a flag image and the
 * country's prefix text. getView inflates a row, or reuses one, and fills it in. getDropDownView
 * builds on getView and adds padding for the open list. Items are the list elements by index, and
 * the ids are the positions themselves.
 */
package app.actions;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.tordavan.epsmobile.models.Country;
import com.tordavan.epsmobile.tools.CountriesManager;
import com.tordavan.protection24.R;

public final class CountrySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Kept by reference, not copied. getCount, getItem and getView all read it at call time, so
     * later edits to the list show once the spinner rebinds.
     */
    public final java.util.List<Country> countries;

    public CountrySpinnerAdapter(java.util.List<Country> countries) {
        this.countries = countries;
    }

    @Override
    public final int getCount() {
        return this.countries.size();
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // The open-list row is the same view getView produces, padded by margin_small on all four
        // sides, so the closed and open rows share one layout.
        View view2 = getView(position, view, viewGroup);
        Resources resources = viewGroup.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.margin_small);
        view2.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        return view2;
    }

    @Override
    public final Object getItem(int position) {
        return this.countries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so an item's id changes if the list is reordered.
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View inflate;
        // A recycled row (non-null view) is refilled in place instead of inflating a new
        // item_spinner_country layout.
        if (view == null) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_spinner_country, viewGroup, false);
        } else {
            inflate = view;
        }
        ImageView imageView = (ImageView) inflate.findViewById(R.id.country_flag_image);
        java.util.List<Country> list = this.countries;
        if (imageView != null) {
            // The flag drawable id comes from CountriesManager for this country, resolved against
            // the parent's context.
            imageView.setImageResource(CountriesManager.getFlagResId(viewGroup.getContext(), list.get(position)));
        }
        TextView textView = (TextView) inflate.findViewById(R.id.country_prefix_text_view);
        if (imageView != null) {
            textView.setText(list.get(position).getPrefix());
        }
        return inflate;
    }
}
