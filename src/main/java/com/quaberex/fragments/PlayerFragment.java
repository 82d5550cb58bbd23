/*
 * Builds a GStreamer pipeline description from the URI scheme, the local-network flag and the
 * codec, hands it to a MediaPlayer, and turns the player's callbacks into ViewModel LiveData and
 * FragmentInteraction events. newInstance copies the caller's settings and wires the listeners,
 * onCreateView initializes MediaPlayer and creates the pipeline, and onPlayerEvent (an EventBus
 * subscriber) reacts to the initialization event by setting the URI, arming a 30-second timeout
 * and calling play. Reaching the PLAYING state cancels that timeout. The public static forwarders
 * let outside listener objects reach the private handlers. Lifecycle hooks and a broadcast
 * receiver for home or recent-apps presses decide whether to pause, keep or destroy the surface,
 * or reload the stream on resume.
 */
package com.quaberex.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import activitybase.CallbackRouter;

import com.quaberex.R;
import com.quaberex.api.CallBackHelper;
import com.quaberex.api.Codec;
import com.quaberex.errors.PlayerError;
import com.quaberex.events.EventBus;
import com.quaberex.events.FragmentInteraction;
import com.quaberex.player.MediaPlayer;
import com.quaberex.view.GStreamerSurfaceView;
import com.quaberex.viewmodel.PlayerFragmentViewModel;

import java.util.Objects;
import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.squareup.otto.Subscribe;

/**
 * Implements SurfaceHolder.Callback so the lifecycle of the layout's SurfaceView decides when the
 * player gets or loses its surface.
 */
public class PlayerFragment extends Fragment implements SurfaceHolder.Callback {

    /**
     * Stays null until onCreateView runs and MediaPlayer.init succeeds, yet every state, error and
     * position handler writes to its LiveData.
     */
    public PlayerFragmentViewModel viewModel;

    /**
     * Kept so that onResume can reload the same stream through switchStream.
     */
    private NewInstanceConstructor param;

    /**
     * Start of a local rtspsrc; localRtspStart appends the is-live value, latency, user-id and
     * user-pw.
     */
    private static final String RTSP_START_LOCAL = "rtspsrc name=src protocols=4 buffer-mode=1 is-live=";

    /**
     * Start of a non-local rtspsrc; only is-live and latency are appended, with no credentials.
     */
    private static final String RTSP_START_SHAFT = "rtspsrc name=src protocols=4 buffer-mode=1 is-live=";

    private static final String RTSP_START_LOCAL_PASSWORD = " user-pw=";

    private static final String RTSP_START_LOCAL_LOGIN = " user-id=";

    private static final String RTSP_START_LATENCY = " latency=";

    /**
     * AAC tail. Each branch begins with " src." to link from the source element named src, which
     * yields H.264 video through cropper and filter and AAC audio through the volume element vol.
     * GStreamer uses these element names to look elements up.
     */
    private static final String RTSP_END_SOUND = " src. ! queue ! rtph264depay ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true" +
            " src. ! queue ! rtpmp4gdepay !  aacparse ! avdec_aac ! audioconvert ! audioresample  ! volume name=vol volume=0.00000001 ! autoaudiosink sync=false";

    /**
     * Links straight to the source with " ! " and has no audio branch, so only one stream is
     * depayloaded.
     */
    private static final String RTSP_END_NO_SOUND = " ! rtph264depay ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true";

    /**
     * Same video branch as the AAC tail, but the audio branch depayloads and decodes A-law (G.711)
     * instead.
     */
    private static final String RTSP_END_SOUND_G711 = " src. ! queue ! rtph264depay ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true" +
            " src. ! queue ! rtppcmadepay ! alawdec ! audioconvert ! audioresample ! volume name=vol volume=0.00000001 ! autoaudiosink sync=false";


    /**
     * Matched with startsWith, so "rtsp" also matches the "rtsph" and "rtspsh" schemes that
     * createPipeline tests inside its RTSP branch.
     */
    private static final String HTTP = "http";
    private static final String RTSP = "rtsp";

    /**
     * HLS source with sound; tsdemux is named u so that both the video and the audio branch can
     * link from it.
     */
    private static final String HLS_SOUND = "souphttpsrc name=src ! hlsdemux ! tsdemux name=u" +
            "  u. ! queue ! h264parse ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true" +
            " u. ! queue ! aacparse ! avdec_aac ! audioconvert ! volume name=vol volume=0.00000001 ! audioresample ! autoaudiosink sync=false";


    private static final String HLS_NO_SOUND = "souphttpsrc name=src ! hlsdemux ! tsdemux ! h264parse ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true";


    private String uri;
    private MediaPlayer player;
    private SurfaceView sv;
    private View thisView;
    private Activity thisActivity;
    private static final long SINGLE_TOUCH = 500;
    private long singleTouchTimeStart;
    private static final int SCROLL_THRESHOLD = 10;
    /**
     * Set to -1 whenever the caller's duration is not positive.
     */
    private Double duration;
    private int position;

    private boolean modeExist ;
    private boolean recordExist;
    private boolean modeOn = false;

    private Point focusPoint;
    private Point focusPointPre;
    private Point dragPointPre;

    private boolean fullscreenVisible = false;

    private boolean isMute = true;

    private ScheduledExecutorService autoHideExecutor;
    /**
     * Drives the one-second recording counter; it is replaced on each setVideoRecordStarted call.
     */
    private ScheduledExecutorService timerExecutor;

    /**
     * Set by a configuration change, a size change, or a surface kept alive while backgrounded.
     * The next surfaceChanged passes it to setSurface and then clears it.
     */
    private boolean isRotated = false;

    private boolean isPlaying = false;

    /**
     * Static, so a switch in any instance throttles switchStream in every other instance for the
     * next 5 seconds.
     */
    private static long switchLastTime;

    /**
     * Becomes true on the first PLAYING state and false again in switchStream. It gates the record
     * counter, the surface handling in surfaceDestroyed and the reload in onResume.
     */
    private boolean isCharged = false;

    /**
     * Set in onStop when the stream hasn't reached PLAYING yet, so the first PLAYING state pauses
     * at once instead of playing in the background.
     */
    private boolean pauseOnReopen = false;

    /**
     * Set by HomeKeyReceiver and cleared in onResume.
     */
    private boolean homeOrMenuButtonPressed = false;

    private HomeKeyReceiver receiver;

    private boolean isOnClick =  false;

    private boolean isSingleTouch = false;

    private boolean isRecording = false;

    private PointF touchPoint;

    /**
     * True from the initialization callback until onStop; getIfIsInitialized also requires the
     * player's own flag.
     */
    private boolean initdone = false;

    /**
     * Must be set through setCallbackHelper before createPipeline reaches its error branch or
     * before an end of stream is reported, because those paths call it without a null check.
     */
    private CallBackHelper callbackhelper = null;


    /**
     * In seconds, for the gap between the initialization event and the PLAYING state.
     */
    private static final long TIMEOUT = 30;
    private ScheduledExecutorService timeoutExecutor = null;


    private Runnable showErrorRunnable = new TimeoutTask();

    /**
     * Runs on the timeout executor's thread and posts to the main looper, because showErrorView
     * writes LiveData with setValue, which must run on the main thread.
     */
    public final class TimeoutTask implements Runnable {
        @Override
        public final void run() {
            new Handler(Looper.getMainLooper()).post(() -> showErrorView("Timeout"));
        }
    }

    private boolean controlBarVisible = true;
    private int playerWidth = 0;
    private int playerHeight = 0;
    private float ratio = 1.0f;
    private float ratioPre = 1.0f;
    private int marginTop = 0;
    private int marginLeft = 0;
    private int marginRight = 0;
    private int marginBottom = 0;

    /**
     * Recording time in seconds, seeded by setVideoRecordStarted and incremented once per tick.
     */
    private int currentCounter = 0;
    @Deprecated
    private String microStatus = "ON";

    /**
     * Holds the last formatted error text produced by showErrorView.
     */
    private String playerError = "";
    private boolean localNetwork = false;
    private boolean live = true;
    private String login = null;
    private String password = null;
    /**
     * Default only; newInstance always overwrites it, using "1000" when the caller passes -1.
     */
    private String latency = "2000";
    private String codec = null;
    @Deprecated
    private String camOption = null;
    @Deprecated
    private String camModel = null;
    @Deprecated
    private boolean  progressBar = false;


    Bundle bundle = new Bundle();

    /**
     * Returns true when the URI has no '@' character.
     */
    private Boolean checkUrl()
    {
        return !uri.contains("@");
    }

    /**
     * Example: live=true, latency "2000", login "u" and password "p" give "rtspsrc name=src
     * protocols=4 buffer-mode=1 is-live=true latency=2000 user-id=u user-pw=p". A null login or
     * password is concatenated as the text null.
     */
    private String localRtspStart() {
        return RTSP_START_LOCAL + this.live + RTSP_START_LATENCY + this.latency + RTSP_START_LOCAL_LOGIN + this.login +
                RTSP_START_LOCAL_PASSWORD + this.password;
    }
    @Deprecated
    private static float convertDpToPixel(float dp,Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);

        return px;
    }

    /**
     * Picks a pipeline by locality and scheme, then by codec. An RTSP codec that matches none of
     * AAC, G711 or NoSound (null included) leaves the result as "", with no error callback.
     */
    private String createPipeline(String codec) {

        String pipeLine = "";
        // The "rtspsh" and "rtsph" prefixes produce their own full pipelines. Any other local RTSP
        // URI gets the common local rtspsrc start plus the codec-specific tail. The two prefixes can't overlap,
        // so their order here doesn't matter.
        if(this.localNetwork && this.uri.startsWith(RTSP))
        {
            // Both prefixed schemes ignore the codec argument and always add a jitterbuffer, an
            // AAC audio branch and a volume of 0.0. Only "rtspsh" adds tls-validation-flags.
            if(this.uri.startsWith("rtspsh"))
                pipeLine = RTSP_START_LOCAL + this.live +
                        " tls-validation-flags=generic-error " +
                        " latency=" + this.latency + RTSP_START_LOCAL_LOGIN + this.login +
                        RTSP_START_LOCAL_PASSWORD + this.password + " src. ! rtpjitterbuffer  do-lost=true ! queue ! rtph264depay ! avdec_h264 ! videoconvert ! videorate ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true" +
                        " src. ! queue ! rtpmp4gdepay ! aacparse ! avdec_aac ! audioconvert ! audioresample  ! volume name=vol volume=0.0 ! autoaudiosink sync=false";
            else if(this.uri.startsWith("rtsph"))
                pipeLine = "rtspsrc name=src protocols=4 buffer-mode=1 is-live="+ this.live +
                        " latency=" + this.latency + RTSP_START_LOCAL_LOGIN + this.login +
                        RTSP_START_LOCAL_PASSWORD + this.password + " src. ! rtpjitterbuffer  do-lost=true ! queue ! rtph264depay ! avdec_h264 ! videoconvert ! videorate ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true" +
                        " src. ! queue ! rtpmp4gdepay ! aacparse ! avdec_aac ! audioconvert ! audioresample  ! volume name=vol volume=0.0 ! autoaudiosink sync=false";

            else if (Codec.AAC.getStringValue().equals(codec))
                pipeLine = localRtspStart() + RTSP_END_SOUND;
            else if(Codec.G711.getStringValue().equals(codec))
                pipeLine = localRtspStart() + RTSP_END_SOUND_G711;
            else if (Codec.NoSound.getStringValue().equals(codec))
                pipeLine = localRtspStart() + RTSP_END_NO_SOUND;
        } else if (!this.localNetwork && this.uri.startsWith(RTSP)){
            // A non-local RTSP URI, including an "rtsph" or "rtspsh" one, gets only is-live and
            // latency, then the codec tail.
            pipeLine = RTSP_START_SHAFT + this.live + " latency=" + this.latency;
            if(Codec.AAC.getStringValue().equals(codec))
                pipeLine += " src. ! queue ! rtph264depay ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true" +
                        " src. ! queue ! rtpmp4gdepay !  aacparse ! avdec_aac ! audioconvert ! audioresample  ! volume name=vol volume=0.00000001 ! autoaudiosink sync=false";

            else if(Codec.G711.getStringValue().equals(codec))
                pipeLine += " src. ! queue ! rtph264depay ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true" +
                        " src. ! queue ! rtppcmadepay ! alawdec ! audioconvert ! audioresample ! volume name=vol volume=0.00000001 ! autoaudiosink sync=false";
            else if (Codec.NoSound.getStringValue().equals(codec))
                pipeLine += " ! rtph264depay ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true";

        } else if(this.uri.startsWith("http")) {
            // AAC and G711 both map to HLS_SOUND, whose audio branch decodes AAC.
            if(Codec.AAC.getStringValue().equals(codec) ||Codec.G711.getStringValue().equals(codec))
                pipeLine = HLS_SOUND;
            else if (Codec.NoSound.getStringValue().equals(codec))
                pipeLine = HLS_NO_SOUND;

        } else {
            // Any scheme other than rtsp or http reports error 99 and returns "ERROR", which the
            // callers pass on to player.create unchanged.
            callbackhelper.CallbackError(99, "ERROR CREATING PIPELINE - CHECK URL");
            return "ERROR";
        }

        return pipeLine;

    }


    /**
     * These public static methods take the fragment as an explicit receiver and forward to private
     * handlers. The error and message forwarders need no fragment because they only fire global
     * events.
     */
    public static void notifyEndOfStream(com.quaberex.fragments.PlayerFragment receiver, com.quaberex.player.MediaPlayer p1){
                                receiver.endOfStream(p1);
                            }

    public static void reportPlayerError(com.quaberex.player.MediaPlayer p0,java.lang.String p1){
                                com.quaberex.fragments.PlayerFragment.fireErrorEvent(p0,p1);
                            }

    public static void reportPlayerMessage(com.quaberex.player.MediaPlayer p0,java.lang.String p1){
                                com.quaberex.fragments.PlayerFragment.fireMessageEvent(p0,p1);
                            }

    public static void onVideoRecordStarted(com.quaberex.fragments.PlayerFragment receiver){
                                receiver.tickRecordCounter();
                            }

    public static void onStateChanged(com.quaberex.fragments.PlayerFragment receiver, com.quaberex.player.MediaPlayer p1, com.quaberex.player.MediaPlayer.State p2){
                                receiver.applyState(p1,p2);
                            }

    /**
     * Publishes the state name before checking the view. A null view shows an error but still
     * updates the playing flags below.
     */
    private void applyState(MediaPlayer player, MediaPlayer.State state) {
        View view = getView();
        state.toString();
        viewModel.playerStateLiveData.setValue(state.toString());


        if (view == null) {
            showErrorView("Error: View is null");
        }


        if (state == MediaPlayer.State.PLAYING) {
            isPlaying = true;
            viewModel.isPlayingLiveData.setValue(true);
            // Marks that playback has started at least once; switchStream is the only place that
            // clears it.
            isCharged = true;

            if (pauseOnReopen) {
                pause();
                pauseOnReopen = false;
            }


            // Cancels the pending 30-second task so that "Timeout" is not shown after playback has
            // started.
            if (this.timeoutExecutor != null)
                this.timeoutExecutor.shutdownNow();



        } else {
            isPlaying = false;
            viewModel.isPlayingLiveData.setValue(false);
        }

    }



    private static void fireErrorEvent(MediaPlayer player, String message) {


        FragmentInteraction.getInstance().FireEvent(FragmentInteraction.Type.SHAFT_PLAYER_ERROR, message);


    }

    /**
     * Fires the position and duration events, then rebuilds the time label from the ViewModel's
     * position and duration LiveData, which onPlayerEvent fills from those same events.
     */
    private void updatePosition(MediaPlayer player, int position, int duration) {
        FragmentInteraction.getInstance().FireEvent(FragmentInteraction.Type.SHAFT_PLAYER_CURRENT_POSITION, String.valueOf(position));
        FragmentInteraction.getInstance().FireEvent(FragmentInteraction.Type.SHAFT_PLAYER_CURRENT_DURATION, String.valueOf(duration));
        updateTimeWidget();

        // For RTSP with a known duration, end of stream is reported once fewer than 800 units
        // remain. For example, duration 60000 and position 59300 leave 700, so CallbackEOS fires.
        // It fires on every update inside that window, not just once.
        if(this.uri.startsWith(RTSP) && duration !=0 && (duration-position)<800)
            this.callbackhelper.CallbackEOS();


    }

    private void updateBuffering(MediaPlayer player, boolean buffering) {
        viewModel.isBufferingLiveData.setValue(buffering);
    }

    private void endOfStream(MediaPlayer player) {
        this.callbackhelper.CallbackEOS();
    }

    public static void onPositionUpdated(com.quaberex.fragments.PlayerFragment receiver, com.quaberex.player.MediaPlayer player, int position, int duration){
                                receiver.updatePosition(player,position,duration);
                            }

    public static void onMediaSizeChanged(com.quaberex.fragments.PlayerFragment receiver, com.quaberex.player.MediaPlayer p1, int p2, int p3){
                                receiver.applyMediaSize(p1,p2,p3);
                            }

    /**
     * Stores the decoded frame size on the GStreamerSurfaceView and requests a layout through
     * runOnUiThread, so the layout pass runs on the main thread whatever thread delivers the
     * callback. It then sets the caps filter to that size.
     */
    private void applyMediaSize(MediaPlayer player, int media_width, int media_height) {

            GStreamerSurfaceView surfaceView = (GStreamerSurfaceView) sv;
            surfaceView.media_width = media_width;
            surfaceView.media_height = media_height;

            thisActivity.runOnUiThread(surfaceView::requestLayout);
            player.setCapsfilter("video/x-raw", media_width, media_height, 1, 1);


    }


    /**
     * Only this factory sets uri, player and the listeners; a fragment built another way keeps the
     * field defaults. For example, latency -1 becomes "1000", latency 500 becomes "500", and a
     * duration of 0 becomes -1.
     */
    public static PlayerFragment newInstance(PlayerFragment.NewInstanceConstructor param) {
        PlayerFragment fragment = new PlayerFragment();
        fragment.param = param;
        fragment.uri = param.uri;
        fragment.modeExist = param.modeExist;
        fragment.recordExist = param.recordExist;
        fragment.latency  = param.latency != -1 ? String.valueOf(param.latency):"1000";
        fragment.duration = (param.duration > 0)?param.duration:-1;
        fragment.localNetwork = param.localNetwork;
        fragment.live = param.live;
        fragment.player = new MediaPlayer();
        fragment.login = param.login;
        fragment.password = param.password;
        fragment.codec = param.codec;
        fragment.camOption = param.camOption;
        fragment.camModel= param.camModel;
        fragment.progressBar= param.progressBar;
        fragment.microStatus= param.microStatus;
        fragment.setListeners();
        return fragment;
    }

    public static void onInitialized(com.quaberex.fragments.PlayerFragment receiver, com.quaberex.player.MediaPlayer p1){
                                receiver.finishInitialization(p1);
                            }

    private void finishInitialization(MediaPlayer player) {

        FragmentInteraction.getInstance().FireEvent(FragmentInteraction.Type.SHAFT_PLAYER_DID_FINISH_INITIALIZATION, null);
        this.initdone = true;
    }

    private static void fireMessageEvent(MediaPlayer player, String message) {


        FragmentInteraction.getInstance().FireEvent(FragmentInteraction.Type.SHAFT_PLAYER_MESSAGE, message);

    }

    public static void onBufferingChanged(com.quaberex.fragments.PlayerFragment receiver, com.quaberex.player.MediaPlayer p1, boolean p2){
                                receiver.updateBuffering(p1,p2);
                            }

    /**
     * Formats before incrementing, so the first tick after seeding with 0 shows "00:00" and leaves
     * the counter at 1.
     */
    private void tickRecordCounter() {
        updateRecordCounter();
        currentCounter++;
    }

    /**
     * Registers seven PlayerFragmentListener objects and one CallbackRouter for position updates.
     * Each call creates new objects, and onPlayerEvent repeats the call on every duration event.
     */
    private void setListeners() {


        this.player.setStateChangedListener( new PlayerFragmentListener(this));
        this.player.setErrorListener( new PlayerFragmentListener(this));
        this.player.setPositionUpdatedListener(new CallbackRouter(15, this ));
        this.player.setBufferingListener(new PlayerFragmentListener(this));
        this.player.setEndOfStreamListener(new PlayerFragmentListener(this));
        this.player.setMediaSizeChangedListener(new PlayerFragmentListener(this));
        this.player.setInitializationListener(new PlayerFragmentListener(this));
        this.player.setMessageListener(new PlayerFragmentListener(this));

    }


    /**
     * Runs only after the initialization event, so the URI reaches a player whose pipeline has
     * already been created.
     */
    private void setMediaUri() {
        this.uri.startsWith(RTSP);
        this.player.setUri(this.uri);
    }

    /**
     * Example: "Timeout" becomes "Error: Timeout(<code>)", where the code comes from PlayerError.
     * Afterwards the player is recreated with an empty description.
     */
    private void showErrorView(String error) {

        error = "Error: " + error + "(" + PlayerError.getInstace().getErrorCode(error) + ")";
        this.playerError=error;
        viewModel.playerErrorLiveData.setValue(error);

        player.create("");

    }


     /**
      * Formats milliseconds in UTC so the local offset doesn't shift the clock text, and it wraps
      * at 24 hours. For example, duration 754000 gives "00:12:34" and position 65000 gives
      * "00:01:05". The duration starts with "00", so both lose their hour field, giving "01:05 /
      * 12:34". Both LiveData must already hold values, because they are unboxed to int.
      */
     private void updateTimeWidget() {


        SimpleDateFormat dateFormat;
        int duration = viewModel.getDuration().getValue();
        int position = viewModel.getPosition().getValue();
        dateFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));


        String duration2 = dateFormat.format(new Date((long) duration));
        String position2 = dateFormat.format(new Date((long) position));
         if(duration2.startsWith("00")){
            duration2 = duration2.substring(3);
            position2 = position2.substring(3);
         }
        String auxDuration = position2 + " / " + duration2;


        viewModel.liveTimerLiveData.setValue(auxDuration);


    }



    /**
     * False after onStop until the next initialization event, even if the player still reports
     * itself initialized.
     */
    public boolean getIfIsInitialized( ) {

        boolean aux = this.initdone && this.player.getIsInitialized();

        return  aux;

    }

    public String geturi() {
        return uri;
    }
    @Deprecated
    public boolean isFastSwitch(long lastTime, long currentTime) {
        return currentTime - lastTime <= 5000;
    }


    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);

        thisActivity = getActivity();

        receiver = new HomeKeyReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ContextCompat.registerReceiver(thisActivity, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        else {
            thisActivity.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isRotated = true;



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        EventBus.getInstance().register(this);



        int res = 0;
        try {
            MediaPlayer.init(getContext());
        } catch (final Exception e) {
            FragmentInteraction.getInstance().FireEvent(FragmentInteraction.Type.SHAFT_PLAYER_ERROR, e.getMessage());
            res = 1;
        }

        View v = inflater.inflate(R.layout.fragment_player, container, false);


        if (res == 0) {
            this.sv = (SurfaceView) v.findViewById(R.id.surface_video);
            SurfaceHolder sh = this.sv.getHolder();
            sh.addCallback(this);


            // Obtained before player.create, so callbacks triggered by the new pipeline find the
            // ViewModel in place.
            this.viewModel = new ViewModelProvider(this).get(PlayerFragmentViewModel.class);
            this.player.create(createPipeline(this.codec));
        }


        this.thisView = v;




        return v;
    }


    @Override
    public void onDestroyView() {
        // Closes the player before unregistering, and only then lets the base class tear the view
        // down.
        this.player.close();
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach; thisActivity was captured there.
        thisActivity.unregisterReceiver(receiver);
    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Does nothing with the surface; the player only receives it in surfaceChanged, once its
        // size is known.
        holder.getSurface();


    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {



        if (this.playerWidth == 0 && this.playerHeight == 0) {
            this.playerWidth = width;
            this.playerHeight = height;
        } else {
            if (this.playerWidth != width || this.playerHeight != height) {
                this.isRotated = true;
            }
            this.playerWidth = width;
            this.playerHeight = height;
        }
        this.player.setSurface(holder.getSurface(),this.isRotated);
        this.isRotated = false;

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        if(!this.homeOrMenuButtonPressed ||!this.isCharged)
            this.player.destroySurface();
        else
            this.isRotated = true;
    }

    @Override
    public void onResume() {
        super.onResume();


        if(this.homeOrMenuButtonPressed){
            this.homeOrMenuButtonPressed = false;
            if(!this.isCharged)
                this.switchStream(this.param);
        }
    }

    /**
     * Pauses a stream that is playing, defers the pause through pauseOnReopen for one that hasn't
     * started, and does nothing for a started stream that is already paused. The timeout is
     * cancelled and initdone is cleared in all cases.
     */
    public void onStop(){
        super.onStop();


        if(this.isCharged){
            if(this.isPlaying)
                this.pause();
        } else {
            this.pauseOnReopen = true;
        }
        if (this.timeoutExecutor != null)
            this.timeoutExecutor.shutdownNow();
        this.initdone = false;
    }

    public void pause() {
         this.player.pause();
    }

    public void play() {
        this.player.play();
    }

    public void seekCurrentPosition(int position) {
        this.player.seek(position);
    }


    @Deprecated
    public void setCallbackHelper(final CallBackHelper cb) {
        this.callbackhelper = cb;
    }


    public void setMute(final boolean value) {
        player.setMute(value);
    }


    @Deprecated
    public void setVideoRecordStarted(int currentDuration) {
        this.currentCounter = currentDuration;
        if (this.timerExecutor != null)
            this.timerExecutor.shutdownNow();
        this.timerExecutor = Executors.newSingleThreadScheduledExecutor();
        this.timerExecutor.scheduleAtFixedRate(() -> onVideoRecordStarted(this), 0, 1, TimeUnit.SECONDS);
    }

    @Deprecated
    public void setVideoRecordStopped() {
        if (this.timerExecutor != null)
            this.timerExecutor.shutdownNow();
    }


    @Deprecated
    public void switchStream(PlayerFragment.NewInstanceConstructor param) {

        long currentTime = System.currentTimeMillis();
        if(isFastSwitch(switchLastTime, currentTime))
            return;
        switchLastTime = currentTime;
        this.uri = param.uri;
        this.modeExist = param.modeExist;
        this.recordExist = param.recordExist;
        this.latency  = param.latency != -1 ? String.valueOf(param.latency):"1000";
        this.duration = param.duration>0?param.duration:-1;
        this.isPlaying = false;
        this.isCharged = false;

        this.ratio = 1.0f;
        this.ratioPre = 1.0f;
        ((GStreamerSurfaceView)this.sv).resetScaleFactor();
        this.marginTop = 0;
        this.marginLeft = 0;
        this.marginRight = 0;
        this.marginBottom = 0;

        this.player.create(createPipeline(this.codec));


    }

    @Deprecated
    public void updateRecordCounter() {


        if (!this.isCharged) {
            return;
        } else {

            String stringCounter;
            if (currentCounter / 3600 == 0) {
                stringCounter = String.format("%02d:%02d", this.currentCounter / 60, this.currentCounter % 60);

            } else {
                stringCounter = String.format("%02d:%02d:%02d", this.currentCounter / 3600, currentCounter % 3600 / 60, currentCounter % 3600 % 60);
            }
            viewModel.counterRecordLiveData.postValue(stringCounter);
        }
    }


    /**
     * Reacts only to the "homekey" and "recentapps" reasons; a broadcast without a reason, or with
     * any other reason, leaves the flag unchanged.
     */
    public final class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String reason = intent.getStringExtra("reason");
                if (reason == null) {
                    return;
                }


                if (reason.equals("homekey") || reason.equals("recentapps")) {
                    PlayerFragment.this.homeOrMenuButtonPressed = true;


                }
            }
        }
    }


    /**
     * Mutable holder that the caller fills through setters and passes to newInstance or
     * switchStream; the defaults are latency 2000 and duration -1.0.
     */
    static public class NewInstanceConstructor {


        String uri=null;
        @Deprecated
        boolean modeExist=false;
        @Deprecated
        boolean recordExist=false;
        int latency=2000 ;
        Double duration=-1.0;
        boolean live=true;
        boolean localNetwork=false;
        String login=null;
        String password=null;
        String codec=null;
        @Deprecated
        String camOption=null;
        @Deprecated
        String camModel=null;
        @Deprecated
        Boolean progressBar= false;
        @Deprecated
        String microStatus="ON";
        @Deprecated
        private boolean isPlaying = false;
        private String playerError = "";

        public NewInstanceConstructor get() {
            return this;
        }

        public  String getUri() {return uri;}
        public  void setUri(String uri){this.uri=uri;}

        @Deprecated
        public  boolean getModeExist() {return modeExist;}
        @Deprecated
        public  void setModeExist(boolean modeExist){this.modeExist=modeExist;}

        @Deprecated
        public  boolean getRecordExist() {return recordExist;}
        @Deprecated
        public  void setRecordExist(boolean recordExist) {this.recordExist=recordExist;}

        public  int getLatency() { return  latency; }
        public  void setLatency(int latency) { this.latency=latency; }

        public  Double getDuration() { return  duration; }
        public  void setDuration(Double duration) { this.duration=duration; }

        public  boolean getLocalNetwork(){ return  localNetwork; }
        public  void setLocalNetwork(boolean localNetwork) { this.localNetwork=localNetwork; }

        public  boolean getLive(){ return  live; }
        public  void setLive(boolean live) { this.live=live; }

        public  String getLogin(){ return  login; }
        public  void setLogin(String login) { this.login=login; }

        public  String getPassword(){ return  password; }
        public  void setPassword(String password) { this.password=password; }

        public  String getCodec() { return codec; }
        public  void setCodec(String codec) { this.codec=codec; }
        @Deprecated
        public  String getCamOption() { return camOption; }
        @Deprecated
        public  void setCamOption(String camOption) { this.camOption=camOption; }
        @Deprecated
        public  String getCamModel() { return camModel; }
        @Deprecated
        public  void setCamModel(String camModel) { this.camModel=camModel; }
        @Deprecated
        public  Boolean getProgressBar() { return progressBar; }
        @Deprecated
        public  void setProgressBar(Boolean progressBar) { this.progressBar=progressBar; }
        @Deprecated
        public  String getMicroStatus() { return microStatus; }
        @Deprecated
        public  void setMicroStatus(String microStatus) { this.microStatus=microStatus; }

        @Deprecated
        public  boolean getPlaying() { return isPlaying; }
        @Deprecated
        public  void setPlaying(boolean isPlaying) { this.isPlaying=isPlaying; }
        @Deprecated
        public  String getPlayerError() { return playerError; }
        /**
         * Returns the value it was given.
         */
        @Deprecated
        public  String setPlayerError(String playerError) {
            this.playerError=playerError;
            return  playerError;
        }




    }

    @Subscribe
    public void onPlayerEvent(FragmentInteraction.OnFragmentInteractionEvent event)
    {
        switch (event.getType()) {

            case SHAFT_PLAYER_ERROR:
                Objects.toString(event.getData());
                showErrorView(event.getData().toString());
                if (this.timeoutExecutor != null)
                    this.timeoutExecutor.shutdownNow();
                break;
            case SHAFT_PLAYER_CURRENT_POSITION:
                String str = String.valueOf(event.getData());
                viewModel.positionLiveData.setValue(Integer.parseInt(str));
                this.position = Integer.parseInt(str);


                break;
            case SHAFT_PLAYER_CURRENT_DURATION:
                String str1 = String.valueOf(event.getData());
                viewModel.durationLiveData.setValue(Integer.parseInt(str1));
                // Replaces all player listeners with new objects on each duration event.
                setListeners();


                break;
            case SHAFT_PLAYER_MESSAGE:
                Objects.toString(event.getData());
                break;
            case SHAFT_PLAYER_DID_FINISH_INITIALIZATION:
                // Sets the URI, replaces any earlier timeout executor with a new one so only one
                // 30-second task is pending, then starts playback. The PLAYING state or an error
                // cancels the task.
                setMediaUri();
                if (this.timeoutExecutor != null)
                    this.timeoutExecutor.shutdownNow();
                this.timeoutExecutor = Executors.newSingleThreadScheduledExecutor();
                this.timeoutExecutor.schedule(this.showErrorRunnable, TIMEOUT, TimeUnit.SECONDS);
                play();
                break;
            default:
                break;
        }

    }

}
