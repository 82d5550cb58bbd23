/*
 * Reacts to a pick in an avatar spinner. It stores the chosen index on the JournalAdapter. When
 * the avatar differs from the one the TimelineFragment filter holds, it replaces that avatar and
 * restarts paging from the first page.
 */
package app.actions;

import android.view.View;
import android.widget.AdapterView;

import app.devicestest.TimelineFragment;

import com.tordavan.epsmobile.models.global.Avatar;

public  final class AvatarSelectionListener implements AdapterView.OnItemSelectedListener {
    public final JournalAdapter parent;
    public AvatarSelectionListener(JournalAdapter adapter) {
        this.parent = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View view, int position, long arg3) {
        // While the adapter has no filter callback nothing happens, not even the index update.
        // When a callback is set, it must be a TimelineFragment for the casts below.
        if ((parent.filterCallback != null)) {
            parent.selectedAvatarIndex = position;
            Avatar newAvatar = null;
            // Position 0 is the "no avatar" entry
            if (position > 0) {
                // Items are shifted by one, so position 3 reads avatars index 2.
                newAvatar = (Avatar) parent.avatars.get(position - 1);
            }
            Avatar oldAvatar = ((TimelineFragment) parent.filterCallback).avatar;
            // Reloads only on a real change: null to an avatar, an avatar to null, or two unequal
            // avatars. Picking the same avatar again, or none twice, does nothing.
            if (newAvatar == null && oldAvatar != null || newAvatar != null
                    && !newAvatar.equals(oldAvatar)) {
                ((TimelineFragment) parent.filterCallback).avatar = newAvatar;
                ((TimelineFragment) parent.filterCallback).endReached = false;
                ((TimelineFragment) parent.filterCallback).startingOver = true;
                ((TimelineFragment) parent.filterCallback).loadNextPage();
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
