package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode

// Default success callback for refreshList: does nothing.
private object KeyboardCodeListFragmentRefreshList1 : (List<KeyboardCode>) -> Unit {
    /**
     * Ignores the codes, so callers needing them must supply their own callback.
     */
    override fun invoke(codes: List<KeyboardCode>) {
    }
}
