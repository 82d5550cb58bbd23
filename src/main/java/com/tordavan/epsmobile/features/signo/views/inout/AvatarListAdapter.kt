/*
 * Shows a list of avatars, each row being an icon on a coloured circle plus a label, drawn from
 * the avatars list handed to ArrayAdapter. getView reuses a recycled row when one is offered, maps
 * each avatar's icon and colour enums to drawables, and throws if the row layout lacks either
 * required view. The filter it returns hands back the full list and publishes nothing, so
 * filtering leaves the rows as they are.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.protection24.R

class AvatarListAdapter(context: Context, val avatars: List<Avatar>): ArrayAdapter<Avatar>(context, R.layout.avatar_list_item, avatars) {

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * The constraint is ignored, so the results always carry a copy of every avatar and
             * the adapter's current count.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                return FilterResults().apply {
                    values = avatars.toList()
                    count = this@AvatarListAdapter.count
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused as is; otherwise a fresh row is inflated without a
        // parent.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.avatar_list_item, null)
        val icon = view.findViewById<ImageView>(R.id.avatar_icon)
        val title = view.findViewById<TextView>(R.id.title)
        if (icon != null && title != null) {
            getItem(position)?.let { avatar ->
                icon.setImageResource(when (avatar.icon) {
                    // DEFAULT falls through to the man icon, and any value not listed gets
                    // resource 0.
                    Avatar.Icon.DEFAULT,
                    Avatar.Icon.MAN        -> R.drawable.icon_avatar_man
                    Avatar.Icon.WOMAN      -> R.drawable.icon_avatar_woman
                    Avatar.Icon.GIRL       -> R.drawable.icon_avatar_girl
                    Avatar.Icon.BOY        -> R.drawable.icon_avatar_boy
                    Avatar.Icon.COUPLE     -> R.drawable.icon_avatar_family
                    else                   -> 0
                })
                icon.setBackgroundResource(
                    when (avatar.color) {
                        // DEFAULT shares the grey circle with COLOR_1, and any unlisted colour
                        // gets resource 0.
                        Avatar.Color.DEFAULT,
                        Avatar.Color.COLOR_1 -> R.drawable.icon_grey_circle
                        Avatar.Color.COLOR_2 -> R.drawable.icon_grey_dark_circle
                        Avatar.Color.COLOR_3 -> R.drawable.icon_purple_circle
                        Avatar.Color.COLOR_4 -> R.drawable.icon_blue_circle
                        Avatar.Color.COLOR_5 -> R.drawable.icon_green_circle
                        else                 -> 0
                    }
                )
                title.text = avatar.displayLabel
            }
        } else {
            // Names the first missing view, so when both are absent the icon ID is the one
            // reported.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(if (icon == null) R.id.avatar_icon else R.id.title))
        }
        return view as LinearLayout
    }
}
