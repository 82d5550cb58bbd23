package com.tordavan.epsmobile.models.global;

import com.tordavan.protection24.R;

import application.ApplicationBase;

public enum ServiceState {
    /**
     * TOTAL and ON share the same label string.
     */
    TOTAL(R.string.on),

    PARTIAL(R.string.partial),

    ON(R.string.on),

    OFF(R.string.off),

    IN_PROGRESS(R.string.in_progress),

    NONE(R.string.none),

    OPEN(R.string.open),

    CLOSE(R.string.close),

    FORCED_CLOSE(R.string.forced_close),

    FORCED_OPEN(R.string.forced_open),

    WORKS(R.string.works),

    UNKNOWN(R.string.unknown);

    private final String label;

    ServiceState(int labelRes) {
        // Labels are resolved once, when the enum class first loads. ApplicationBase.get()
        // must already work by then, and the text is fixed afterwards.
        this.label = ApplicationBase.get().getString(labelRes);
    }

    public String toLabel() {
        return label;
    }
}
