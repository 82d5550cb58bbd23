/*
 * Holds a player screen's UI state in eight MutableLiveData holders: playing and buffering flags,
 * error, state, record counter and live-timer texts, and integer duration and position. The
 * holders are public fields, and the getters return the same objects. The setters go through
 * setValue, so under the LiveData contract they must be called on the main thread.
 */
package com.quaberex.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PlayerFragmentViewModel extends ViewModel {

    /**
     * Public and mutable, so code holding the view model can observe or write these holders
     * directly, bypassing the setters.
     */
    public MutableLiveData<Boolean> isPlayingLiveData;
    public MutableLiveData<String> playerErrorLiveData;
    public MutableLiveData<String> counterRecordLiveData;
    public MutableLiveData<String> liveTimerLiveData;
    public MutableLiveData<Integer> durationLiveData;
    public MutableLiveData<Integer> positionLiveData;
    public MutableLiveData<Boolean> isBufferingLiveData;
    public MutableLiveData<String> playerStateLiveData;

    public PlayerFragmentViewModel() {

        // Each holder exists before any seeding, so every getter returns a non-null holder from
        // construction on.
        isPlayingLiveData = new MutableLiveData<>();
        playerErrorLiveData = new MutableLiveData<>();
        counterRecordLiveData = new MutableLiveData<>();
        liveTimerLiveData = new MutableLiveData<>();
        durationLiveData = new MutableLiveData<>();
        positionLiveData = new MutableLiveData<>();
        isBufferingLiveData = new MutableLiveData<>();
        playerStateLiveData = new MutableLiveData<>();

        // Each holder is passed false, an empty string or 0 through setValue before the constructor
        // returns.
        isPlayingLiveData.setValue(false);
        playerErrorLiveData.setValue("");
        counterRecordLiveData.setValue("");
        liveTimerLiveData.setValue("");
        durationLiveData.setValue(0);
        positionLiveData.setValue(0);
        isBufferingLiveData.setValue(false);
        playerStateLiveData.setValue("");
    }

    /**
     * Returns the mutable holder itself, not a read-only LiveData view, so observers of a getter
     * and callers of a setter share one object.
     */
    public MutableLiveData<String> getCounterRecord() { return counterRecordLiveData; }

    public MutableLiveData<Integer> getDuration() { return durationLiveData; }

    public MutableLiveData<Boolean> getIsBuffering() { return isBufferingLiveData; }

    public MutableLiveData<Boolean> getIsPlaying() {
        return isPlayingLiveData;
    }

    public MutableLiveData<String> getLiveTimer() { return liveTimerLiveData; }

    public MutableLiveData<String> getPlayerError() {
        return playerErrorLiveData;
    }

    public MutableLiveData<String> getPlayerState() { return playerStateLiveData; }

    public MutableLiveData<Integer> getPosition() { return positionLiveData; }

    /**
     * Each setter forwards its argument to setValue on the matching holder.
     */
    public void setCounterRecord(String counter) { this.counterRecordLiveData.setValue(counter); }

    /**
     * Duration and position arrive as primitive ints and are boxed when passed to setValue, so
     * these two holders never receive null through their setters.
     */
    public void setDuration(int duration) { this.durationLiveData.setValue(duration); }

    public void setIsBuffering(boolean isBuffering) { this.isBufferingLiveData.setValue(isBuffering); }

    /**
     * Takes a boxed Boolean, so unlike setIsBuffering it can pass null on to observers.
     */
    public void setIsPlaying(Boolean isPlaying) {
        this.isPlayingLiveData.setValue(isPlaying);
    }

    /**
     * The text is stored as given, with no formatting or parsing.
     */
    public void setLiveTimer(String gmtTime) { this.liveTimerLiveData.setValue(gmtTime); }

    public void setPlayerError(String error) {
        this.playerErrorLiveData.setValue(error);
    }

    public void setPlayerState(String playerState) { this.playerStateLiveData.setValue(playerState); }

    public void setPosition(int position) { this.positionLiveData.setValue(position); }
}
