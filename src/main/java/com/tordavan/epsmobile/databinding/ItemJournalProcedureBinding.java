package com.tordavan.epsmobile.databinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binding of the layout item_journal_procedure, built by its holder from the views it looks
 * up: procedure_contact, procedure_label, procedure_picto and procedure_state.
 */
public final class ItemJournalProcedureBinding {
    /** procedure_contact: the number or address that was contacted. */
    public final TextView primaryText;
    /** procedure_label: the action taken. */
    public final TextView secondaryText;
    /** procedure_picto: whether the contact answered. */
    public final ImageView iconView;
    /** procedure_state: the result of the action. */
    public final TextView trailingText;

    public ItemJournalProcedureBinding(TextView primaryText, TextView secondaryText, ImageView iconView, TextView trailingText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.iconView = iconView;
        this.trailingText = trailingText;
    }
}
