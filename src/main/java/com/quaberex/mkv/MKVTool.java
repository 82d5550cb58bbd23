package com.quaberex.mkv;

import android.content.Context;
import android.os.Environment;

import com.quaberex.player.MediaPlayer;

public class MKVTool {
    /**
     * Demuxes Matroska, passes H.264 video and AAC audio through parsers, and muxes both into MP4
     * at the %s location.
     */
    private static final String MKV_pipeline = "filesrc name=src ! matroskademux name=u  u. ! queue ! h264parse ! mp4mux name=muxer ! filesink location=%s  u. ! queue ! aacparse ! muxer.";
    private MediaPlayer player = new MediaPlayer();
    private String filename;
    String filepath;
    private boolean initialized;

    public MKVTool(Context context){
        try {
            // Initialization failures are recorded, so construction always succeeds.
            MediaPlayer.init(context);
            initialized = true;
        } catch (Exception ignore) {
        }
        setListeners();
    }

    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; read-only or removed storage returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private void setListeners(){

        player.setStateChangedListener(new StateChangeLogger());
        player.setErrorListener(new NoOpErrorListener());
        player.setPositionUpdatedListener(new PositionUpdateLogger());
        player.setMediaSizeChangedListener(new NoOpMediaSizeListener());
        player.setInitializationListener(new PlaybackStarter(this));
        player.setMessageListener(new NoOpMessageListener());
        player.setEndOfStreamListener(new EndOfStreamCloser());
    }

    /**
     * mainly used to reformat mkv video to mp4
     * @param filename output file name
     * @param filepath input file name
     * @param outputPath output file path
     * @return true if reformat is triggerd successfully, false otherwise.
     */

    public boolean reformatMKV(String filename, String filepath, String outputPath){
        if(!initialized || !isExternalStorageWritable())
        {
            return false;
        }
        this.filename = filename;
        // Must be set before create, because the initialization callback reads filepath to set the
        // input.
        this.filepath = filepath;
        // Example: outputPath "/sdcard/out" and filename "clip" give "/sdcard/out/clip.mp4".
        String location = outputPath.concat("/").concat(this.filename).concat(".mp4");
        // Quoted only when it holds characters, such as spaces, that would break the pipeline text.
        if (!location.matches("[\\w/.-]*"))
            location = "\"" + location.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        String pipeline = String.format(MKV_pipeline, location);
        player.create(pipeline);
        // Conversion then runs asynchronously: initialization starts playback, and end of stream
        // closes the player.
        return true;
    }

}
