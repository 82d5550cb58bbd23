/*
 * Holds the seven views of one journal media row as public final fields, so a holder looks them up
 * once and afterwards reads them by name. Unlike the other bindings it has no root and no bind
 * method; the constructor only stores what it is given, so a null passed in stays null in its
 * field.
 */
package com.tordavan.epsmobile.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the layout item_journal_media, built by its holder from the views it looks up.
 */
public final class MediaItemBinding {
    public final LinearLayout buttonsLayout;
    public final ImageView deleteButton;
    public final ImageView downloadButton;
    public final TextView mediaDate;
    public final ImageView mediaImage;
    public final TextView mediaLabel;
    public final ImageView playButton;

    public MediaItemBinding(LinearLayout buttonsLayout, ImageView deleteButton, ImageView downloadButton, TextView mediaDate,
            ImageView mediaImage, TextView mediaLabel, ImageView playButton) {
        this.buttonsLayout = buttonsLayout;
        this.deleteButton = deleteButton;
        this.downloadButton = downloadButton;
        this.mediaDate = mediaDate;
        this.mediaImage = mediaImage;
        this.mediaLabel = mediaLabel;
        this.playButton = playButton;
    }
}
