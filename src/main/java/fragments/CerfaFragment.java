/*
 * Returns a single text view built in code, padded evenly on every side, that states what the
 * declaration is for.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordavan.protection24.R;

/**
 * Text panel of the public-space filming declaration screens: what the declaration is for.
 */
public class CerfaFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        // A dimension resource read in pixels, so the padding scales with screen density.
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_small);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(R.string.cerfa_info_text);
        return textView;
    }
}
