package events;

/**
 * Otto event: The new camera label; error when saving it failed.
 */
public final class LabelPostedEvent {
    public final String label;
    public final boolean error;

    public LabelPostedEvent(String label) {
        this.label = label;
        this.error = false;
    }

    public LabelPostedEvent() {
        this.label = null;
        this.error = true;
    }
}
