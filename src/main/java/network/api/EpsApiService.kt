/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface of suspend functions, and
 * extends CameraApi. Reads are mostly GETs that carry the session id as a URL path segment. Writes
 * are POSTs that send a request object as the body through whichever converter the Retrofit
 * instance was built with. Each call suspends until the response arrives and returns the converted
 * body, and a non-2xx status surfaces as an exception instead. Protection changes and keyboard
 * codes also have status GETs that take numeric ids in the path, called separately from the POSTs
 * that change them.
 */
package network.api

import camera.CameraApi
import com.tordavan.epsmobile.core.network.model.AppointmentCancelRequestDto
import com.tordavan.epsmobile.core.network.model.AppointmentDto
import com.tordavan.epsmobile.core.network.model.AppointmentSaveRequestDto
import com.tordavan.epsmobile.core.network.model.AppointmentStatusResponseDto
import com.tordavan.epsmobile.core.network.model.AskProtectionStatusRequestDto
import com.tordavan.epsmobile.core.network.model.AskProtectionStatusResponseDto
import com.tordavan.epsmobile.core.network.model.AvatarDto
import com.tordavan.epsmobile.core.network.model.BillResponseDto
import com.tordavan.epsmobile.core.network.model.CallBackRequestDto
import com.tordavan.epsmobile.core.network.model.ChangePasswordRequestDto
import com.tordavan.epsmobile.core.network.model.ChangeProtectionResponseDto
import com.tordavan.epsmobile.core.network.model.CheckPasswordRequestDto
import com.tordavan.epsmobile.core.network.model.DisableProtectionRequestDto
import com.tordavan.epsmobile.core.network.model.EnableProtectionRequestDto
import com.tordavan.epsmobile.core.network.model.JournalDeleteMediaRequestDto
import com.tordavan.epsmobile.core.network.model.JournalItemDetailResponseDto
import com.tordavan.epsmobile.core.network.model.KeyboardCodeDeleteRequestDto
import com.tordavan.epsmobile.core.network.model.KeyboardCodePollingResponseDto
import com.tordavan.epsmobile.core.network.model.KeyboardCodeResponseDto
import com.tordavan.epsmobile.core.network.model.KeyboardCodeSaveDeleteResponseDto
import com.tordavan.epsmobile.core.network.model.KeyboardCodeSaveRequestDto
import com.tordavan.epsmobile.core.network.model.MessageDetailDto
import com.tordavan.epsmobile.core.network.model.MessageDto
import com.tordavan.epsmobile.core.network.model.MessagesDeletionRequestDto
import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto
import com.tordavan.epsmobile.core.network.model.RemoteControlSaveDto
import com.tordavan.epsmobile.core.network.model.RemoteControlsResponseDto
import com.tordavan.epsmobile.core.network.model.ResidenceGpsRequestDto
import com.tordavan.epsmobile.core.network.model.ResidenceResponseDto
import com.tordavan.epsmobile.core.network.model.RetrieveLoginRequestDto
import com.tordavan.epsmobile.core.network.model.SecurityCodeSaveRequestDto
import com.tordavan.epsmobile.core.network.model.SecurityCodesResponseDto
import com.tordavan.epsmobile.core.network.model.SessionIdOnlyRequestDto
import com.tordavan.epsmobile.core.network.model.SponsoringRequestDto
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceDeleteRequestDto
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceResponseDto
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceSaveRequestDto
import com.tordavan.epsmobile.core.network.model.TileOrderRequestDto
import com.tordavan.epsmobile.core.network.model.loginblocker.InstallationAppointmentDto
import com.tordavan.epsmobile.core.network.model.pushnotification.PushNotificationActivationRequestDto
import com.tordavan.epsmobile.core.network.model.pushnotification.RegisterPushTokenRequestDto
import com.tordavan.epsmobile.core.network.model.signo.SignoListResponseDto
import com.tordavan.epsmobile.core.network.model.signo.common.TemperatureDeviceDto
import com.tordavan.epsmobile.core.network.model.signo.request.delete.InOutDeletionRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.delete.TemperatureDeletionRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.delete.WaterDeletionRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.InOutRuleCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.IpLinkSignoCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.SecurityAlertSignoUpdateRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.ShutterLinkSignoCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.TechnicalDefectSignoCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.TemperatureRuleCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.request.save.WaterSignoCreationRequestDto
import com.tordavan.epsmobile.core.network.model.signo.rules.InOutRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.IpLinkRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SecurityAlertRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.ShutterLinkRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TechnicalDefectRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TemperatureRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.WaterRuleResponseDto
import api.SessionRequired
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface EpsApiService : CameraApi {

    @SessionRequired
    @POST("appointment/status")
    suspend fun getAppointmentStatus(@Body request: SessionIdOnlyRequestDto): AppointmentStatusResponseDto

    /**
     * Builds system/status/<session>/<requestId>/<actionId>/0, where the trailing 0 is a fixed
     * segment no parameter sets. requestId and actionId are Ints, so encoded = true has no visible
     * effect: decimal digits and a leading minus need no percent-escaping either way.
     */
    @SessionRequired
    @GET("system/status/{sessionId}/{requestId}/{actionId}/0")
    suspend fun getProtectionStatus(
        @Path("sessionId") sessionId: String,
        @Path("requestId", encoded = true) requestId: Int,
        @Path("actionId", encoded = true) actionId: Int,
    ): ProtectionStatusPollingDto

    @SessionRequired
    @POST("system/askstart")
    suspend fun enableProtection(@Body request: EnableProtectionRequestDto): ChangeProtectionResponseDto

    @SessionRequired
    @POST("system/askstop")
    suspend fun disableProtection(@Body request: DisableProtectionRequestDto): ChangeProtectionResponseDto

    @SessionRequired
    @POST("system/askstatus")
    suspend fun askProtectionStatus(@Body request: AskProtectionStatusRequestDto): AskProtectionStatusResponseDto

    /**
     * Declares no return value, so the call either completes or throws, for example an
     * HttpException on a non-2xx status. Callers treat a normal return as success, and the same
     * holds for every other method here without a return type.
     */
    @SessionRequired
    @POST("messages/delete")
    suspend fun deleteMessages(@Body data: MessagesDeletionRequestDto)

    /**
     * Pages through messages using path segments. Asking for startIndex 20 with size 10 builds
     * messages/list/<session>/20/10. sessionId has no encoded flag, so Retrofit percent-escapes
     * any reserved characters in it and it always stays a single segment.
     */
    @SessionRequired
    @GET("messages/list/{sessionId}/{startIndex}/{size}")
    suspend fun getMessages(
        @Path("sessionId") sessionId: String,
        @Path("startIndex") index: Int,
        @Path("size") limit: Int,
    ): List<MessageDto>

    /**
     * origin is escaped like sessionId, so a value containing a slash becomes %2F and stays one
     * segment instead of adding another level to the path.
     */
    @SessionRequired
    @GET("messages/detail/{sessionId}/{messageId}/{origin}")
    suspend fun getMessageDetail(
        @Path("sessionId") sessionId: String,
        @Path("messageId") messageId: Long,
        @Path("origin") origin: String,
    ): MessageDetailDto

    /**
     * itemId is a String marked encoded = true, so it is inserted verbatim. A slash, space or
     * percent sign in it is not escaped and changes the URL itself, so callers must pass a value
     * that is already URL-safe.
     */
    @SessionRequired
    @GET("timeline/detail/{sessionId}/{itemId}")
    suspend fun getJournalItemDetail(
        @Path("sessionId") sessionId: String,
        @Path("itemId", encoded = true) itemId: String,
    ): JournalItemDetailResponseDto

    @SessionRequired
    @POST("timeline/deletemedia")
    suspend fun deleteJournalMedia(@Body request: JournalDeleteMediaRequestDto)

    @SessionRequired
    @GET("signo/list/{sessionId}")
    suspend fun getSignoList(@Path("sessionId") sessionId: String): SignoListResponseDto

    /**
     * year is inserted without escaping, so a value holding a slash would split into two path
     * segments. Only plain digits keep the URL in this exact shape.
     */
    @SessionRequired
    @GET("invoices/list/{sessionId}/{year}")
    suspend fun getInvoices(
        @Path("sessionId") sessionId: String,
        @Path("year", encoded = true) year: String,
    ): List<BillResponseDto>

    /**
     * The Accept header is widened to any media type, and the raw ResponseBody is returned without
     * conversion. The caller reads the bytes itself and must close the body so that OkHttp can
     * release the connection.
     */
    @SessionRequired
    @GET("invoices/view/{sessionId}/{billId}")
    @Headers("Accept: */*")
    suspend fun getInvoiceView(
        @Path("sessionId") sessionId: String,
        @Path("billId", encoded = true) billId: Long,
    ): ResponseBody

    /**
     * The document name is a fixed path segment and only the session id varies. The result is an
     * unconverted ResponseBody, so the same read-and-close rule as getInvoiceView applies.
     */
    @SessionRequired
    @GET("document/REGLEMENT_PARRAINAGE/{sessionId}")
    suspend fun getSponsoringDocument(
        @Path("sessionId") sessionId: String,
    ): ResponseBody

    /**
     * date is placed unescaped between the session id and the fixed MAIL segment. Its text must
     * therefore contain nothing that needs escaping, or the resulting path changes shape.
     */
    @SessionRequired
    @GET("appointment/hours/{sessionId}/{date}/MAIL")
    suspend fun getAppointmentHours(
        @Path("sessionId") sessionId: String,
        @Path("date", encoded = true) date: String,
    ): List<AppointmentDto>

    @SessionRequired
    @POST("appointment/save")
    suspend fun saveAppointment(@Body request: AppointmentSaveRequestDto)

    @SessionRequired
    @POST("appointment/cancel")
    suspend fun cancelAppointment(@Body request: AppointmentCancelRequestDto)

    @SessionRequired
    @GET("temperature/{sessionId}")
    suspend fun getTemperatureDevices(
        @Path("sessionId") sessionId: String,
    ): List<TemperatureDeviceDto>

    /**
     * Each signo save endpoint pairs one request type with its matching rule response type. Water,
     * temperature and in/out are the only rule kinds that also have delete endpoints in this
     * interface.
     */
    @SessionRequired
    @POST("signo/water/save")
    suspend fun saveWaterRule(@Body request: WaterSignoCreationRequestDto): WaterRuleResponseDto

    @SessionRequired
    @POST("signo/temperature/save")
    suspend fun saveTemperatureRule(@Body request: TemperatureRuleCreationRequestDto): TemperatureRuleResponseDto

    @SessionRequired
    @POST("signo/defect/save")
    suspend fun saveTechnicalDefect(@Body request: TechnicalDefectSignoCreationRequestDto): TechnicalDefectRuleResponseDto

    @SessionRequired
    @POST("signo/ip/save")
    suspend fun saveIpLink(@Body request: IpLinkSignoCreationRequestDto): IpLinkRuleResponseDto

    @SessionRequired
    @POST("signo/securityalert/save")
    suspend fun saveSecurityAlert(@Body request: SecurityAlertSignoUpdateRequestDto): SecurityAlertRuleResponseDto

    @SessionRequired
    @POST("signo/shutter/save")
    suspend fun saveShutterLink(@Body request: ShutterLinkSignoCreationRequestDto): ShutterLinkRuleResponseDto

    @SessionRequired
    @POST("signo/inout/save")
    suspend fun saveInOutRule(@Body request: InOutRuleCreationRequestDto): InOutRuleResponseDto

    @SessionRequired
    @POST("signo/water/delete")
    suspend fun deleteWater(@Body request: WaterDeletionRequestDto)

    @SessionRequired
    @POST("signo/temperature/delete")
    suspend fun deleteTemperature(@Body request: TemperatureDeletionRequestDto)

    @SessionRequired
    @POST("signo/inout/delete")
    suspend fun deleteInOut(@Body request: InOutDeletionRequestDto)

    @SessionRequired
    @GET("consignes/codes/list/{sessionId}")
    suspend fun getSecurityCodes(
        @Path("sessionId") sessionId: String,
    ): SecurityCodesResponseDto

    @SessionRequired
    @POST("consignes/codes/save")
    suspend fun saveSecurityCode(@Body request: SecurityCodeSaveRequestDto)

    @POST("callback")
    suspend fun requestCallBack(@Body request: CallBackRequestDto)

    @SessionRequired
    @GET("absence/list/{sessionId}")
    suspend fun getTemporaryAbsences(
        @Path("sessionId") sessionId: String,
    ): List<TemporaryAbsenceResponseDto>

    @SessionRequired
    @POST("absence/save")
    suspend fun saveTemporaryAbsence(@Body request: TemporaryAbsenceSaveRequestDto): TemporaryAbsenceResponseDto

    /**
     * The explicit Unit return type is equivalent to the omitted return type on the other delete
     * calls, so a normal return just signals success.
     */
    @SessionRequired
    @POST("absence/delete")
    suspend fun deleteTemporaryAbsence(@Body request: TemporaryAbsenceDeleteRequestDto): Unit

    @SessionRequired
    @GET("avatar/list/{sessionId}")
    suspend fun getAvatars(
        @Path("sessionId") sessionId: String,
    ): List<AvatarDto>

    @SessionRequired
    @POST("homepage/updateTileOrder")
    suspend fun updateTileOrder(@Body request: TileOrderRequestDto)

    @SessionRequired
    @POST("push/activation")
    suspend fun activatePushNotification(@Body request: PushNotificationActivationRequestDto)

    @SessionRequired
    @POST("sponsoring/friend")
    suspend fun sponsorFriend(@Body request: SponsoringRequestDto)

    @SessionRequired
    @POST("password/update")
    suspend fun updatePassword(@Body json: ChangePasswordRequestDto)

    @SessionRequired
    @POST("password/check")
    suspend fun checkPassword(@Body json: CheckPasswordRequestDto)

    @SessionRequired
    @GET("appointment/installation/{sessionId}")
    suspend fun getInstallationAppointment(
        @Path("sessionId") sessionId: String,
    ): InstallationAppointmentDto

    @POST("identification/retrieve")
    suspend fun retrieveLogin(
        @Body request: RetrieveLoginRequestDto
    )

    @SessionRequired
    @POST("remotes/save")
    suspend fun saveRemoteControl(@Body request: RemoteControlSaveDto)

    @SessionRequired
    @GET("remotes/list/{sessionId}")
    suspend fun getRemoteControls(
        @Path("sessionId") sessionId: String,
    ): RemoteControlsResponseDto

    @SessionRequired
    @GET("keyboards/list/{sessionId}")
    suspend fun getKeyboardCodes(
        @Path("sessionId") sessionId: String,
    ): KeyboardCodeResponseDto

    /**
     * pollingId is an Int, so, as with getProtectionStatus, marking it encoded changes nothing
     * about the built URL.
     */
    @SessionRequired
    @GET("keyboards/status/{sessionId}/{pollingId}")
    suspend fun getKeyboardCodePolling(
        @Path("sessionId") sessionId: String,
        @Path("pollingId", encoded = true) pollingId: Int,
    ): KeyboardCodePollingResponseDto

    /**
     * Save and delete share KeyboardCodeSaveDeleteResponseDto as their response type, so code that
     * handles one response can handle the other.
     */
    @SessionRequired
    @POST("keyboards/save")
    suspend fun saveKeyboardCode(
        @Body request: KeyboardCodeSaveRequestDto,
    ): KeyboardCodeSaveDeleteResponseDto

    @SessionRequired
    @POST("keyboards/delete")
    suspend fun deleteKeyboardCode(
        @Body request: KeyboardCodeDeleteRequestDto,
    ): KeyboardCodeSaveDeleteResponseDto

    @SessionRequired
    @POST("push/register")
    suspend fun registerPushToken(@Body request: RegisterPushTokenRequestDto)

    @SessionRequired
    @GET("myhome/{sessionId}")
    suspend fun getResidence(@Path("sessionId") sessionId: String): ResidenceResponseDto

    @SessionRequired
    @POST("myhome/gps")
    suspend fun saveResidenceGps(@Body request: ResidenceGpsRequestDto)

    @SessionRequired
    @Multipart
    @POST("myhome/photo")
    suspend fun uploadHomePhoto(
        @Part("idSession") session: RequestBody,
        @Part file: MultipartBody.Part,
    )
}
