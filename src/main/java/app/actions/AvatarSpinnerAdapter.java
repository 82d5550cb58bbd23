/*
 * Feeds a spinner with a header row followed by one row per avatar. Position 0 is reserved for the
 * header text, and every later position p maps to avatars.get(p - 1); getCount, getItem and both
 * view builders rely on this same one-row offset. The closed spinner uses the
 * item_avatar_journal_header layout and the open drop-down uses item_avatar_journal, but both are
 * filled the same way and must both contain item_avatar_text and item_avatar_icon.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.AvatarStyler;

import com.tordavan.epsmobile.models.global.Avatar;
import com.tordavan.protection24.R;

import java.util.ArrayList;
import java.util.List;

public final class AvatarSpinnerAdapter extends BaseAdapter {
    public final Context context;
    public final String header;
    /**
     * Stored as passed in, so the caller and this adapter share one list instance.
     */
    public final List<Avatar> avatars;

    public AvatarSpinnerAdapter(Activity context, String header, ArrayList<Avatar> avatars) {
        this.context = context;
        this.header = header;
        this.avatars = avatars;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // The extra row is the header, so an empty avatar list still gives a count of 1.
        return this.avatars.size() + 1;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        if (position == 0) {
            // The header row has no avatar behind it, so callers must expect null at position 0.
            return null;
        }
        return this.avatars.get(position - 1);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override // android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when none is recycled. Each branch below sets both
            // visibilities because a recycled view may last have shown the other kind of row.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_avatar_journal, parent, false);
        }
        if (position == 0) {
            convertView.findViewById(R.id.item_avatar_text).setVisibility(0);
            ((TextView) convertView.findViewById(R.id.item_avatar_text)).setText(this.header);
            // 8 is View.GONE, so the header row shows only its text.
            convertView.findViewById(R.id.item_avatar_icon).setVisibility(8);
        } else {
            convertView.findViewById(R.id.item_avatar_text).setVisibility(0);
            convertView.findViewById(R.id.item_avatar_icon).setVisibility(0);
            ((TextView) convertView.findViewById(R.id.item_avatar_text)).setText(this.avatars.get(position - 1).getDisplayLabel());
            // Example: position 3 shows avatars.get(2), with its display label and an icon styled
            // by AvatarStyler.
            AvatarStyler.styleAvatar((ImageView) convertView.findViewById(R.id.item_avatar_icon), this.avatars.get(position - 1));
        }
        return convertView;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The selected-item view uses its own layout, but it is filled exactly as in
            // getDropDownView.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_avatar_journal_header, parent, false);
        }
        if (position == 0) {
            convertView.findViewById(R.id.item_avatar_text).setVisibility(0);
            ((TextView) convertView.findViewById(R.id.item_avatar_text)).setText(this.header);
            convertView.findViewById(R.id.item_avatar_icon).setVisibility(8);
        } else {
            convertView.findViewById(R.id.item_avatar_text).setVisibility(0);
            convertView.findViewById(R.id.item_avatar_icon).setVisibility(0);
            ((TextView) convertView.findViewById(R.id.item_avatar_text)).setText(this.avatars.get(position - 1).getDisplayLabel());
            AvatarStyler.styleAvatar((ImageView) convertView.findViewById(R.id.item_avatar_icon), this.avatars.get(position - 1));
        }
        return convertView;
    }
}
