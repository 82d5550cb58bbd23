/*
 * A pager adapter with exactly two pages. Position 0 is a GenericRecyclerFragment titled
 * ihm_equipements_equipement, and position 1 is a DfTestRecyclerFragment titled
 * ihm_equipements_fumee. Each getItem call builds a new fragment with an empty argument bundle.
 * Any other position gives null for both the title and the fragment.
 */
package app.actions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.devicestest.DfTestRecyclerFragment;
import app.devicestest.GenericRecyclerFragment;

import com.tordavan.protection24.R;
import com.tordavan.tools.extensions.StringExtensionsKt;

public final class EnableProtectionOptionDirections extends androidx.fragment.app.FragmentPagerAdapter {
    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position == 0) {
            return StringExtensionsKt.getString2(R.string.ihm_equipements_equipement);
        }
        if (position != 1) {
            return null;
        }
        return StringExtensionsKt.getString2(R.string.ihm_equipements_fumee);
    }

    @Override
    public final Fragment getItem(int position) {
        if (position != 0) {
            if (position != 1) {
                return null;
            }
            Bundle bundle = new Bundle();
            Fragment fragment = new DfTestRecyclerFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        Bundle bundle = new Bundle();
        Fragment fragment = new GenericRecyclerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public EnableProtectionOptionDirections(androidx.fragment.app.FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    protected EnableProtectionOptionDirections() {
        super(null);
    }
}
