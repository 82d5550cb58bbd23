/*
 * Declares the backend endpoints for Retrofit, each method mapping to one path relative to the
 * base URL. GET calls carry the session id and other identifiers as path segments, and POST calls
 * send a typed model or a JsonObject built by the caller as the body. Each method returns an
 * unstarted Call, which callers enqueue with one of the callbacks in this package. Several actions
 * run asynchronously: the start call returns an AsyncResponse whose request id is then polled
 * through a matching status GET.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.core.network.model.LoginResponseDto;
import com.tordavan.epsmobile.core.network.model.loginblocker.InstallationAppointmentDto;
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse;
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse;
import com.tordavan.epsmobile.models.AsyncResponse;
import com.tordavan.epsmobile.models.global.Device;
import com.tordavan.epsmobile.models.global.GlobalStatusRequest;
import com.tordavan.epsmobile.models.global.GlobalStatusResponse;
import com.tordavan.epsmobile.models.global.GlobalSystemResponse;
import com.tordavan.epsmobile.models.journal.JournalRequest;
import com.tordavan.epsmobile.models.journal.JournalResponse;
import com.tordavan.epsmobile.models.journal.JournalSdCardCalendarItem;
import com.tordavan.epsmobile.models.journal.JournalSdCardRequest;
import com.tordavan.epsmobile.models.journal.JournalSdCardResponse;
import com.tordavan.epsmobile.models.login.LoginRequest;
import com.tordavan.epsmobile.models.peering.PeeringCheckResult;
import com.tordavan.epsmobile.models.peering.PeeringEndingRequest;
import com.tordavan.epsmobile.models.peering.PeeringMaxResult;
import com.tordavan.epsmobile.models.peering.PeeringPollingResult;
import com.tordavan.epsmobile.models.schedule.AlarmSchedules;
import com.tordavan.epsmobile.models.schedule.AlarmSchedulesPost;
import com.tordavan.epsmobile.models.schedule.RequestStatusResponse;
import com.tordavan.epsmobile.models.sdcard.SdCardCheckUpdate;
import com.tordavan.epsmobile.models.sdcard.SdCardProgress;
import com.tordavan.epsmobile.models.sdcard.SdCardRecordsDeletionRequest;
import com.tordavan.epsmobile.models.shutters.ShutterDevice;
import com.tordavan.epsmobile.models.temperature.TemperatureConfPost;
import com.tordavan.epsmobile.models.temperature.TemperatureFavoritePost;
import com.tordavan.epsmobile.models.temperature.TemperatureHistory;
import com.tordavan.epsmobile.models.temperature.TemperatureOutdoor;
import com.tordavan.epsmobile.models.temperature.TemperatureSummary;
import com.tordavan.epsmobile.models.test.AsyncTestResponse;
import com.tordavan.epsmobile.models.test.DeviceTestResponse;
import com.tordavan.epsmobile.models.test.DevicesTestCancelRequest;
import com.tordavan.epsmobile.models.test.DevicesTestRequest;
import com.tordavan.epsmobile.models.test.TestableDevice;
import com.tordavan.epsmobile.models.video.Camera;
import com.tordavan.epsmobile.models.video.CameraLabel;
import com.tordavan.epsmobile.models.video.PrivateModeResponse;
import com.tordavan.epsmobile.models.video.ProVideoCerfaStatus;
import com.tordavan.epsmobile.models.water.WaterConsumption;
import com.tordavan.epsmobile.models.water.WaterPricePost;
import com.tordavan.epsmobile.models.water.WaterStateConfResponse;
import com.tordavan.epsmobile.models.water.WaterValveSensorStateConfRequest;
import com.tordavan.epsmobile.models.water.WaterValveStateConfRequest;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Holds no state; Retrofit supplies the implementation, and each method call yields a new Call
 * that can be enqueued once.
 */
public interface ApiService {

    /**
     * Login sends a typed LoginRequest body, while the disconnect below takes a raw JsonObject
     * whose keys are set by the caller.
     */
    @POST("connect")
    Call<LoginResponseDto> connect(@Body LoginRequest request);

    /**
     * Returns no body, so DisconnectCallback judges success from the HTTP status alone.
     */
    @POST("disconnect")
    Call<Void> disconnect(@Body JsonObject loginRequest);

    @GET("homepage/{sessionId}")
    Call<HomepageResponse> getHomepage(@Path("sessionId") String sessionId);

    @POST("timeline")
    Call<JournalResponse> getTimeline(@Body JournalRequest request);

    /**
     * Both the session id and the token travel as path segments, so neither appears in a request
     * body.
     */
    @GET("peering/check/{sessionId}/{token}")
    Call<PeeringCheckResult> checkPeering(@Path("sessionId") String sessionId, @Path("token") String token);

    /**
     * Takes the request id returned by startPeering's AsyncResponse and is polled until pairing
     * settles.
     */
    @GET("peering/{sessionId}/{requestId}")
    Call<PeeringPollingResult> getPeeringPolling(@Path("sessionId") String sessionId, @Path("requestId") long requestId);

    /**
     * The four segments are filled in the order given; GlobalSystemCallback handles the reply and
     * schedules this same call again while maintenance or the shutter request is still in
     * progress.
     */
    @GET("system/status/{sessionId}/{requestId}/{actionId}/{waterDisplayed}")
    Call<GlobalSystemResponse> getSystemStatus(@Path("sessionId") String sessionId, @Path("requestId") int requestId, @Path("actionId") int actionId, @Path("waterDisplayed") int waterDisplayed);

    /**
     * DevicesCallback stores the returned list in the local database and posts it in a
     * TempConfReceivedEvent.
     */
    @GET("temperature/{sessionId}")
    Call<List<Device>> getTemperatures(@Path("sessionId") String sessionId);

    @GET("temperature/meteo/{sessionId}")
    Call<TemperatureOutdoor> getTemperatureOutdoor(@Path("sessionId") String sessionId);

    @GET("water/status/{sessionId}")
    Call<ValveStateResponse> getWaterStatus(@Path("sessionId") String sessionId);

    /**
     * The temperature setters return no body, so only the HTTP status reports the outcome.
     */
    @POST("temperature/setdevices")
    Call<Void> setTemperatureDevices(@Body TemperatureConfPost body);

    @POST("temperature/favorite")
    Call<Void> setTemperatureFavorite(@Body TemperatureFavoritePost body);

    /**
     * The returned WaterStateConfResponse carries the valve mode that WaterValveStateCallback
     * stores together with the requested sensor state.
     */
    @POST("water/vanne")
    Call<WaterStateConfResponse> setWaterValve(@Body WaterValveStateConfRequest body);

    @POST("water/price")
    Call<Void> setWaterPrice(@Body WaterPricePost body);

    /**
     * Returns the same WaterStateConfResponse type as setWaterValve, so both replies can be
     * handled by WaterValveStateCallback.
     */
    @POST("water/surveillance/activate")
    Call<WaterStateConfResponse> activateWaterSurveillance(@Body WaterValveSensorStateConfRequest waterValveSensorConfRequest);

    @GET("temperature/followup/last/{sessionId}")
    Call<TemperatureSummary> getTemperatureSummary(@Path("sessionId") String sessionId);

    /**
     * The time range and the device id are written into the path as decimal numbers; for example,
     * a range of 1000 to 2000 for device 7 ends in /1000/2000/7.
     */
    @GET("temperature/followup/{sessionId}/{startTimestamp}/{endTimestamp}/{deviceId}")
    Call<TemperatureHistory> getTemperatureHistory(@Path("sessionId") String sessionId, @Path("startTimestamp") long startTimestamp, @Path("endTimestamp") long endTimestamp, @Path("deviceId") long deviceId);

    @GET("water/followup/{sessionId}/{startTimestamp}/{endTimestamp}")
    Call<WaterConsumption> getWaterFollowup(@Path("sessionId") String sessionId, @Path("startTimestamp") long startTimestamp, @Path("endTimestamp") long endTimestamp);

    /**
     * Polled with the request id returned by an alarm schedule update's AsyncResponse.
     */
    @GET("system/alarmSchedule/{sessionId}/{requestId}")
    Call<RequestStatusResponse> getAlarmScheduleRequestStatus(@Path("sessionId") String sessionId, @Path("requestId") long requestId);

    /**
     * The JsonObject bodies in this interface are not checked here, so the field names the server
     * expects must be set by each caller.
     */
    @POST("sdcard/autorecording")
    Call<Void> setSdCardAutoRecording(@Body JsonObject sdCardAutoRecordingRequest);

    @POST("video/label")
    Call<Void> setCameraLabel(@Body CameraLabel camera);

    @GET("video/cerfa/{sessionId}")
    Call<ProVideoCerfaStatus> getProVideoCerfaStatus(@Path("sessionId") String sessionId);

    @POST("video/cerfa/update")
    Call<Void> updateProVideoCerfa(@Body ProVideoCerfaStatus proVideoCerfaStatus);

    @GET("video/privateMode/{sessionId}")
    Call<PrivateModeResponse> getPrivateMode(@Path("sessionId") String sessionId);

    @POST("video/privateMode/accesLive")
    Call<Void> setPrivateModeAccessLive(@Body JsonObject accessLiveRequest);

    @GET("shutters/list/{sessionId}")
    Call<List<ShutterDevice>> getShutters(@Path("sessionId") String sessionId);

    /**
     * Starts an asynchronous shutter request; AsyncPollingCallback reads its request id and begins
     * polling getShutterRequestStatus.
     */
    @GET("shutters/allowOpen/{sessionId}")
    Call<AsyncResponse> getShuttersAllowOpen(@Path("sessionId") String sessionId);

    /**
     * RequestStatusCallback repeats this call every five seconds until the status settles or two
     * minutes have passed.
     */
    @GET("shutters/status/{sessionId}/{requestId}")
    Call<RequestStatusResponse> getShutterRequestStatus(@Path("sessionId") String sessionId, @Path("requestId") long requestId);

    @POST("shutters/label/save")
    Call<Void> saveShutterLabel(@Body JsonObject devices);

    @POST("sdcard/records/delete")
    Call<Void> deleteSdCardRecords(@Body SdCardRecordsDeletionRequest sdCardRecords);

    /**
     * The same JournalSdCardRequest filter type drives both the timeline page and the calendar
     * days below.
     */
    @POST("sdcard/timeline")
    Call<JournalSdCardResponse> getSdCardTimeline(@Body JournalSdCardRequest searchTimeLineFilters);

    @POST("sdcard/timeline/calendar/days")
    Call<List<JournalSdCardCalendarItem>> getSdCardCalendarDays(@Body JournalSdCardRequest searchTimeLineFilters);

    /**
     * The start call and the progress call share the SdCardProgress reply type, so progress can be
     * read the same way as the first answer.
     */
    @POST("sdcard/updateFirmware")
    Call<SdCardProgress> updateSdCardFirmware(@Body JsonObject deviceIds);

    @POST("sdcard/updateFirmware/check")
    Call<SdCardCheckUpdate> checkSdCardUpdate(@Body JsonObject deviceId);

    /**
     * Formatting follows the same start-then-progress pattern as the firmware update, through
     * sdcard/format/progress.
     */
    @POST("sdcard/format")
    Call<SdCardProgress> formatSdCard(@Body JsonObject deviceId);

    @POST("sdcard/updateFirmware/progress")
    Call<SdCardProgress> getSdCardFirmwareProgress(@Body JsonObject deviceIds);

    @POST("sdcard/format/progress")
    Call<SdCardProgress> getSdCardFormatProgress(@Body JsonObject deviceId);

    /**
     * AlarmSchedulesCallback posts the returned schedules, or an empty event when the call fails.
     */
    @GET("system/alarmSchedule/list/{sessionId}")
    Call<AlarmSchedules> getAlarmScheduleConfList(@Path("sessionId") String sessionId);

    /**
     * Both schedule updates return an AsyncResponse whose request id the async callbacks pass to
     * EpsRequestManager.requestProgress.
     */
    @POST("system/alarmSchedule/enableAlarm/update")
    Call<AsyncResponse> updateAlarmScheduleEnable(@Body AlarmSchedulesPost alarmSchedulesPost);

    @POST("system/alarmSchedule/startActivity/update")
    Call<AsyncResponse> updateAlarmScheduleStartActivity(@Body AlarmSchedulesPost alarmSchedulesPost);

    @POST("system/alarmSchedule/disable")
    Call<AsyncResponse> disableAlarmSchedule(@Body JsonObject deviceIds);

    /**
     * Returns a request id for getPeeringPolling; cancelPeering and endPeering return no body.
     */
    @POST("peering/start")
    Call<AsyncResponse> startPeering(@Body JsonObject peeringMobilePairing);

    @POST("peering/cancel")
    Call<Void> cancelPeering(@Body JsonObject peeringMobilePairing);

    @POST("peering/end")
    Call<Void> endPeering(@Body PeeringEndingRequest endPeering);

    /**
     * Unlike the numeric ids elsewhere, the system id is a String segment.
     */
    @GET("peering/checkMaxPeering/{sessionId}/{systemId}")
    Call<PeeringMaxResult> getMaxPeeringCheck(@Path("sessionId") String sessionId, @Path("systemId") String systemId);

    @GET("appointment/installation/{sessionId}")
    Call<InstallationAppointmentDto> getInstallationAppointment(@Path("sessionId") String sessionId);

    @GET("equipment/list/{sessionId}")
    Call<List<TestableDevice>> getTestableDevices(@Path("sessionId") String sessionId);

    /**
     * The path segment is named testId while the Java parameter is named id; Retrofit binds by the
     * annotation value, not the parameter name.
     */
    @GET("equipment/test/status/{sessionId}/{testId}")
    Call<DeviceTestResponse> getDeviceTestStatus(@Path("sessionId") String sessionId, @Path("testId") long id);

    @POST("equipment/test/stop")
    Call<DeviceTestResponse> stopDevicesTest(@Body DevicesTestCancelRequest devicesRequest);

    /**
     * Returns an AsyncTestResponse, and getDeviceTestStatus then reads the progress of that test.
     */
    @POST("equipment/test")
    Call<AsyncTestResponse> startDevicesTest(@Body DevicesTestRequest devicesRequest);

    /**
     * A POST variant of the status query that returns a GlobalStatusResponse rather than a
     * GlobalSystemResponse.
     */
    @POST("system/askstatus")
    Call<GlobalStatusResponse> askSystemStatus(@Body GlobalStatusRequest status);

    @POST("video/camera/all/sound")
    Call<Void> setAllCamerasSound(@Body JsonObject muteRequest);

    @GET("video/cameras/{sessionId}")
    Call<List<Camera>> getCameras(@Path("sessionId") String sessionId);
}
