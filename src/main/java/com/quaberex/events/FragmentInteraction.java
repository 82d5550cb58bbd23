/*
 * Wraps a player event kind and an optional payload into one event object and hands it to the
 * EventBus singleton. A single instance is created eagerly and reached through getInstance.
 */
package com.quaberex.events;

/**
 * Turns the player's callbacks into events on the shared EventBus, where PlayerFragment
 * receives them through its subscriber.
 */
public class FragmentInteraction {

    /**
     * Kinds of player callback an event can carry; the payload's meaning depends on the kind.
     */
    public enum Type {
        SHAFT_PLAYER_ERROR,
        SHAFT_PLAYER_CURRENT_POSITION,
        SHAFT_PLAYER_CURRENT_DURATION,
        SHAFT_PLAYER_MESSAGE,
        SHAFT_PLAYER_DID_FINISH_INITIALIZATION
    }

    /**
     * Immutable pair of kind and payload; data is untyped and may be null, so receivers cast it by
     * kind.
     */
    public static class OnFragmentInteractionEvent {
        private final Type type;
        private final Object data;

        public OnFragmentInteractionEvent(Type type, Object data) {
            this.type = type;
            this.data = data;
        }

        public Type getType() { return type; }

        public Object getData() { return data; }
    }

    private static final FragmentInteraction instance = new FragmentInteraction();

    private FragmentInteraction() {}

    public static FragmentInteraction getInstance() {
        return instance;
    }

    /**
     * Builds a new event object on every call and posts it at once; neither argument is checked.
     */
    public void FireEvent(Type type, Object data) {
        EventBus.getInstance().post(new OnFragmentInteractionEvent(type, data));
    }
}
