/*
 * Defines the device and category kinds, each tied to a string resource ID. The display label is
 * looked up only when toLabel runs, through the imported getString extension, which is aliased as
 * getString2.
 */
package com.tordavan.epsmobile.features.common.data.model

import androidx.annotation.StringRes
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString as getString2

enum class DeviceType(@param:StringRes private val labelRes: Int) {
    OPENING(R.string.opening),
    MOTION(R.string.motion),
    SMOKE(R.string.smoke),
    TEMPERATURE(R.string.temperature),
    SONDE_INONDATION(R.string.flood_sensor),
    CAMERA(R.string.camera),
    KEYBOARD(R.string.keyboard),
    ALARM_CLOCK(R.string.alarm_clock),
    OUTDOOR_SIREN(R.string.outdoor_siren),
    ACCESORIES(R.string.accesories),
    SIREN(R.string.siren),
    REMOTE(R.string.remote),
    GATEWAY(R.string.gateway),
    PHONE_TRANSMITTER(R.string.phone_transmitter),
    GATEWAY_TRANSMITTER(R.string.gateway_transmitter),
    EXPANSION_MODULE(R.string.expansion_module),
    SUPPLIES(R.string.supplies),
    BATTERIES(R.string.batteries),
    RECHARGEABLE_BATTERIES(R.string.rechargeable_batteries),
    WINDOW_BREAKING(R.string.window_breaking),
    COMMISSIONS(R.string.commissions),
    PROBES(R.string.probes),
    INSTALLATION(R.string.installation),
    UNREALISED(R.string.unrealised),
    GSM(R.string.gsm),
    CS_PROCEDURE(R.string.cs_procedure),
    GAZ(R.string.gaz),
    TECHNICAL_DEFECTS(R.string.technical_defects),
    ALERTING(R.string.alerting),
    SUBSCRIPTION(R.string.subscription),
    MIGRATION(R.string.migration),
    ODIN(R.string.odin),
    CANCELLED(R.string.cancelled),
    OTHER(R.string.other),
    MEASUREMENT_BOX(R.string.measurement_box),
    SAPPEL_MEASUREMENT(R.string.sappel_measurement),
    PULSE_EMITTER(R.string.pulse_emitter),
    MANUAL_VALID(R.string.manual_valid),
    COMPUTER(R.string.computer),
    HOTLINE(R.string.hotline),
    HOTLINE_SUBSCRIPTION(R.string.hotline_subscription),
    PHONE_EXTENSION(R.string.phone_extension),
    TS_TELEMONITORING(R.string.ts_telemonitoring),
    MAIN_SERVICE(R.string.main_service),
    PHONE_STATION(R.string.phone_station),
    SIM(R.string.sim),
    TELEMONITOR_SUBSCRIP(R.string.telemonitor_subscrip),
    CONSUMPTION_MONITORING(R.string.consumption_monitoring),
    PUSH_BUTTON(R.string.push_button),
    EQUIPMENT_ACQUISITION(R.string.equipment_acquisition),
    TV_TELEMONITORING(R.string.tv_telemonitoring),
    ALERT_BUTTON(R.string.alert_button),
    CONSUM_MONITOR_SUBSCRIP(R.string.consum_monitor_subscrip),
    DISPLAY(R.string.display),
    SAMPLE_CASE(R.string.sample_case),
    DIJEAU(R.string.dijeau),
    RADIO_ACCESS_POINT(R.string.radio_access_point),
    DIJEAU_REMOTE(R.string.dijeau_remote),
    CONNECTION(R.string.connection),
    CARBON(R.string.carbon),
    INFRA_ROUGE_PHOTO(R.string.infra_rouge_photo),
    SHUTTER(R.string.shutter),

    /**
     * UNKNOWN is declared last, so its ordinal equals the number of entries before it. Adding a
     * kind above it shifts that ordinal, and so does reordering any entries.
     */
    UNKNOWN(R.string.unknown),
    /**
     * The semicolon closes the entry list. Kotlin needs it because the enum body declares a
     * function after the entries.
     */
    ;

    /**
     * The resource is resolved on every call and nothing is cached in the enum. The label
     * therefore follows whatever resources getString2 reads at that moment.
     */
    fun toLabel(): String = getString2(labelRes)
}
