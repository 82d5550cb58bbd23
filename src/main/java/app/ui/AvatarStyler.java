/*
 * Sets an ImageView's circular background from the avatar's color and its icon from the avatar's
 * type, using two independent switches.
 */
package app.ui;

import android.widget.ImageView;

import com.tordavan.epsmobile.models.global.Avatar;
import com.tordavan.protection24.R;

/**
 * This class provides method to set background and image icon of an ImageView
 * corresponding to the avatar object.
 */
public final class AvatarStyler {

	public static void styleAvatar(ImageView view, Avatar avatar) {
		// A null avatar, or a null color or type, makes the switch throw a NullPointerException.
		switch (avatar.getAvatarColor()) {
			case COLOR_2:
				view.setBackgroundResource(R.drawable.icon_grey_dark_circle);
				break;
			case COLOR_3:
				view.setBackgroundResource(R.drawable.icon_purple_circle);
				break;
			case COLOR_4:
				view.setBackgroundResource(R.drawable.icon_blue_circle);
				break;
			case COLOR_5:
				view.setBackgroundResource(R.drawable.icon_green_circle);
				break;
			// Any color other than COLOR_2 to COLOR_5 gets the plain grey circle.
			default:
				view.setBackgroundResource(R.drawable.icon_grey_circle);
				break;
		}
		switch (avatar.getAvatarType()) {
			case MAN:
				view.setImageResource(R.drawable.icon_avatar_man);
				break;
			case WOMAN:
				view.setImageResource(R.drawable.icon_avatar_woman);
				break;
			case GIRL:
				view.setImageResource(R.drawable.icon_avatar_girl);
				break;
			case BOY:
				view.setImageResource(R.drawable.icon_avatar_boy);
				break;
			case COUPLE:
				view.setImageResource(R.drawable.icon_avatar_family);
				break;
			// Unlisted avatar types show the man icon, the same as MAN, while COUPLE maps to the
			// family icon.
			default:
				view.setImageResource(R.drawable.icon_avatar_man);
				break;
		}
	}
}
