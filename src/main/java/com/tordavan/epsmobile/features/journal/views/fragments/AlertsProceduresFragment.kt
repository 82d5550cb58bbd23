/*
 * Shows the journal detail's actions as a list of procedures. The fragment observes `detail` on a
 * JournalDetailViewModel scoped to the activity, wraps each JournalAction in a ListItem and hands
 * the list to setItems. Each row is a ProcedureViewHolder that builds its view binding lazily on
 * first use and fills an icon and three texts from the action when bound.
 */
package com.tordavan.epsmobile.features.journal.views.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.features.journal.views.JournalDetailViewModel
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.controls.setItems
import com.google.android.gms.internal.measurement.w0_2
import com.tordavan.epsmobile.databinding.ItemJournalProcedureBinding
import app.journal.JournalAction

class AlertsProceduresFragment : AlertsProceduresFragmentBase() {
    /**
     * activityViewModels returns the instance held by the activity, so a detail loaded by another
     * fragment of the same activity also reaches this one.
     */
    private val viewModel: JournalDetailViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each new
        // detail replaces the whole list, and every item is created with false as the second
        // ListItem argument.
        viewModel.detail.observe(viewLifecycleOwner) { journalItemDetail ->
            setItems(journalItemDetail.journalActions.map { ListItem(it, false) })
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder = ProcedureViewHolder(parent)

    inner class ProcedureViewHolder(parent: RecyclerView) : RecyclerViewHolder(parent, R.layout.item_journal_procedure) {
        // Resolves the item's child views, failing on the first one that is missing.
        val binding: ItemJournalProcedureBinding by lazy {
            val root = itemView
            // missingId is set before each lookup so the exception below names the id that came
            // back null. For example, if contact is found but procedure_label is not, the message
            // names procedure_label.
            var missingId = R.id.procedure_contact
            val contact = w0_2.E(root, missingId) as TextView?
            if (contact != null) {
                missingId = R.id.procedure_label
                val label = w0_2.E(root, missingId) as TextView?
                if (label != null) {
                    missingId = R.id.procedure_picto
                    val picto = w0_2.E(root, missingId) as ImageView?
                    if (picto != null) {
                        missingId = R.id.procedure_state
                        val state = w0_2.E(root, missingId) as TextView?
                        if (state != null) {
                            // This cast only requires the root to be a LinearLayout. A different
                            // root type throws ClassCastException rather than the missing-view
                            // message.
                            root as LinearLayout
                            return@lazy ItemJournalProcedureBinding(contact, label, picto, state)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }

        // The base bind runs first. The row is filled only when the item's data is a
        // JournalAction, and for a null item or other data the views keep whatever an earlier bind
        // left in them.
        override fun bind(item: ListItem?, position: Int, withNotify: Boolean) {
            super.bind(item, position, withNotify)
            (item?.data as? JournalAction)?.let { procedure ->
                val pictoResId = if (procedure.result == "Non d\u00e9croch\u00e9") 2131231364 else 2131231363
                // One drawable is used when result equals the exact comparison text, and the other
                // for any other result, including null.
                binding.iconView.setImageResource(pictoResId)
                binding.secondaryText.setText(procedure.action)
                binding.primaryText.setText(procedure.actionNumber)
                // A null or empty actionNumber hides the primary text with GONE so it takes no
                // space, although the text is still set first.
                binding.primaryText.visibility = if (!procedure.actionNumber.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.trailingText.setText(procedure.result)
                // The result gets the same rule, so a row can show only the action text and the
                // icon.
                binding.trailingText.visibility = if (!procedure.result.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
