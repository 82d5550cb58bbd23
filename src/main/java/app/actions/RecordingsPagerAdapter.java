/*
 * Supplies a two-tab pager: an events list and a list of SD recordings. Each tab's fragment is
 * built on request with its arguments in a Bundle: the events tab gets the start timestamp and
 * type filter, the recordings tab gets the camera array.
 */
package app.actions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.devicestest.EventsFragment;
import app.devicestest.RecordsFragment;

import com.tordavan.epsmobile.models.video.Camera;
import com.tordavan.protection24.R;
import com.tordavan.tools.extensions.StringExtensionsKt;

public final class RecordingsPagerAdapter extends FragmentPagerAdapter {

    public final long startTimestamp;
    public final int typeFilter;
    public final Camera[] cameras;

    public RecordingsPagerAdapter(FragmentManager fm, long startTimestamp, int typeFilter, Camera[] cameras) {
        super(fm);
        this.startTimestamp = startTimestamp;
        this.typeFilter = typeFilter;
        this.cameras = cameras;
    }

    @Override
    public int getCount() {
        // Fixed at two, so getPageTitle and getItem are only asked for positions 0 and 1 and their
        // null defaults are not reached.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return StringExtensionsKt.getString2(R.string.ihm_events);
            case 1:
                return StringExtensionsKt.getString2(R.string.ihm_recordings_sd);
            default:
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                Bundle bundle = new Bundle();
                // The timestamp and filter go under extraTimestamp and extraTypeFilter, set as
                // EventsFragment's arguments.
                bundle.putLong("extraTimestamp", startTimestamp);
                bundle.putInt("extraTypeFilter", typeFilter);
                Fragment eventsFragment = new EventsFragment();
                eventsFragment.setArguments(bundle);
                return eventsFragment;
            }
            case 1: {
                RecordsFragment.RecordsFragmentBuilder builder = new RecordsFragment.RecordsFragmentBuilder();
                // Starts from the builder's argument Bundle and adds the camera array, which is
                // stored as a Serializable array.
                Bundle args = builder.args();
                args.putSerializable("extraCameras", cameras);
                Fragment recordsFragment = new RecordsFragment();
                recordsFragment.setArguments(args);
                return recordsFragment;
            }
            default:
                return null;
        }
    }
}
