/*
 * Turns model values into user-visible text by looking up Android string resources through a
 * Context. An extension on Camera.Resolution picks a label resource for each resolution.
 * UiStrings.getErrorMessage maps a web-service error key to a message resource id, then resolves
 * that id with a single getString call. Neither function keeps any state between calls. The
 * Context supplies the resources, so the same key can give different text for each locale, and a
 * key with no entry, or null, falls back to a generic unknown-error message.
 */
package com.tordavan.epsmobile.core.ui.utils

import android.content.Context
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.protection24.R

/**
 * The when is used as an expression and has no else branch, so it compiles only because FULL_HD
 * and HD cover every Resolution value. Adding a resolution makes this a compile error until a
 * label branch is added here. The returned text comes from the given Context's resources, so it
 * follows that Context's locale.
 */
fun Camera.Resolution.getResolutionLabel(context: Context): String =
    when (this) {
        Camera.Resolution.FULL_HD -> context.getString(R.string.camera_config_image_resolution_full_hd)
        Camera.Resolution.HD -> context.getString(R.string.camera_config_image_resolution_hd)
    }

object UiStrings {
@JvmStatic
fun getErrorMessage(key: WsError.Key?, context: Context): String {
    // The key is nullable. A null key and any key with no branch both reach the else branch and
    // get R.string.error_ws_erreur_inconnue. Because of that else branch, a new key that nobody
    // maps still compiles and silently shows the generic message. Check this list when adding
    // keys.
    val resId = when (key) {
        WsError.Key.CONTACT_SA -> R.string.error_ws_contact_sa
        WsError.Key.MAUVAISE_IDENTIFICATION_1 -> R.string.error_ws_mauvaise_identification_1
        WsError.Key.MAUVAISE_IDENTIFICATION_2 -> R.string.error_ws_mauvaise_identification_2
        WsError.Key.MAUVAISE_IDENTIFICATION_3 -> R.string.error_ws_mauvaise_identification_3
        WsError.Key.MAUVAISE_IDENTIFICATION -> R.string.error_ws_mauvaise_identification
        // Two keys share one branch. A failed ESB connection shows the same text to the user as an
        // expired session timeout.
        WsError.Key.TIMEOUT_SESSION, WsError.Key.ESB_CONNECT_FAILURE -> R.string.error_ws_timeout_session
        WsError.Key.MAUVAISE_SOCIETE -> R.string.error_ws_mauvaise_societe
        WsError.Key.ERREUR_IDENTIFICATION_LOCKED -> R.string.error_ws_erreur_identification_locked
        WsError.Key.ERREUR_INCONNUE_IDENTIFICATION -> R.string.error_ws_erreur_inconnue_identification
        // The mobile-number-required key reuses the client-side
        // error_invalid_phone_number_not_mobile resource, not an error_ws_ one. Editing that
        // string also changes the text of local phone validation.
        WsError.Key.ERREUR_SIGNO_NUMERO_TELEPHONE_MOBILE_REQUIS -> R.string.error_invalid_phone_number_not_mobile
        WsError.Key.ERREUR_MODIF_TEMP_SONDE_DESACTIVE -> R.string.error_update_temperature_signo
        WsError.Key.ERREUR_MDP_ERRONE -> R.string.erreur_mdp_errone
        WsError.Key.ERREUR_CHANGEMENT_MDP -> R.string.erreur_changement_mdp
        //Code clavier
        WsError.Key.ERREUR_CODE_CLAVIER_ASSOCIATED_WITH_SIGNO_RULE -> R.string.error_ws_keyboard_code_associated_with_signo
        // Each keyboard-code key has its own resource. Keep the key name and the resource name
        // aligned when renaming either one, since both are generated identifiers matched only
        // here.
        WsError.Key.ERREUR_CODE_CLAVIER_CODE_FORMAT_INVALID -> R.string.error_ws_keyboard_code_invalid_code_format
        WsError.Key.ERREUR_CODE_CLAVIER_CODE_DUPLICATED -> R.string.error_ws_keyboard_code_duplicated
        WsError.Key.ERREUR_CODE_CLAVIER_AUCUN_CODE_MAITRE -> R.string.error_ws_keyboard_code_no_master_code
        WsError.Key.ERREUR_CODE_CLAVIER_LIBELLE_TOO_LONG -> R.string.error_ws_keyboard_code_label_too_long
        WsError.Key.ERREUR_CODE_CLAVIER_WRONG_LIBELLE -> R.string.error_ws_keyboard_code_invalid_label_format
        // Deleting code 0 is reported with the cannot-remove-master message.
        WsError.Key.ERREUR_CODE_CLAVIER_SUPPRESSION_CODE_0 -> R.string.error_ws_keyboard_code_cannot_remove_master
        //Télécommande
        WsError.Key.ERREUR_TELECOMMANDE_DUPLICATED_LIBELLE -> R.string.error_ws_remote_control_duplicated
        WsError.Key.ERREUR_TELECOMMANDE_TOO_LONG_LIBELLE -> R.string.error_ws_remote_control_label_too_long
        WsError.Key.ERREUR_TELECOMMANDE_WRONG_PATTERN_LIBELLE -> R.string.error_ws_remote_control_invalid_label_format
        //Récupération identifiant
        WsError.Key.ERREUR_RECUPERATION_IDENTIFIANT -> R.string.error_ws_login_forgotten_no_match
        //Autres
        WsError.Key.ERREUR_MAIL_INVALIDE -> R.string.error_invalid_email
        WsError.Key.ERREUR_NUMERO_TELEPHONE_INVALIDE -> R.string.error_invalid_phone_number
        WsError.Key.ERREUR -> R.string.erreur
        WsError.Key.SESSION_EXPIREE -> R.string.session_expiree
        WsError.Key.ERREUR_INCONNUE_DECONNEXION -> R.string.erreur_inconnue_deconnexion
        WsError.Key.ERREUR_INCONNUE -> R.string.erreur_inconnue
        WsError.Key.ERREUR_CALLBACK -> R.string.erreur_callback
        WsError.Key.ERREUR_WAITING_EN_COURS_OU_ATTENTE -> R.string.erreur_waiting_en_cours_ou_attente
        WsError.Key.TELEMAINTENANCE_EN_COURS -> R.string.telemaintenance_en_cours
        WsError.Key.CONNAITRE_ETAT_IMPOSSIBLE -> R.string.connaitre_etat_impossible
        WsError.Key.MISE_MARCHE_IMPOSSIBLE -> R.string.mise_marche_impossible
        WsError.Key.ERREUR_ETAT_DEMANDE_TELEMAINTENANCE -> R.string.erreur_etat_demande_telemaintenance
        WsError.Key.ERREUR_ETAT_DEMANDE_TELEMAINTENANCE_VANNE -> R.string.erreur_etat_demande_telemaintenance_vanne
        WsError.Key.ERREUR_COORDONNEES_GPS -> R.string.erreur_coordonnees_gps
        WsError.Key.ERREUR_ETAT_DEMANDE_TELEMAINTENANCE_CALENDRIER -> R.string.erreur_etat_demande_telemaintenance_calendrier
        WsError.Key.ERREUR_NO_CALENDRIER_MODE_CALENDRIER -> R.string.erreur_no_calendrier_mode_calendrier
        //Règle Signo
        WsError.Key.ERREUR_SUPPRESSION_REGLE_SIGNO -> R.string.erreur_suppression_regle_signo
        // The Signo rule keys each map one to one onto erreur_*_regle_signo resources. Duplicate,
        // save, parameter and device failures stay distinct for the user.
        WsError.Key.ERREUR_AJOUT_MODIF_REGLE_SIGNO_DOUBLE -> R.string.erreur_ajout_modif_regle_signo_double
        WsError.Key.ERREUR_ENREGISTREMENT_REGLE_SIGNO -> R.string.erreur_enregistrement_regle_signo
        WsError.Key.ERREUR_PARAMETRE_REGLE_SIGNO -> R.string.erreur_parametre_regle_signo
        WsError.Key.ERREUR_DEVICE_REGLE_SIGNO -> R.string.erreur_device_regle_signo
        //Consigne
        WsError.Key.ERREUR_OVERLAP_DATES_CONSIGNE -> R.string.erreur_overlap_dates_consigne
        WsError.Key.ERREUR_TODAY_DATE_CONSIGNE -> R.string.erreur_today_date_consigne
        WsError.Key.ERREUR_INVALID_DATES_CONSIGNE -> R.string.erreur_invalid_dates_consigne
        WsError.Key.ERREUR_MODIF_DATE_DEBUT_CONSIGNE -> R.string.erreur_modif_date_debut_consigne
        WsError.Key.ERREUR_CANT_DELETE_CONSIGNE -> R.string.erreur_cant_delete_consigne
        //Planning
        WsError.Key.ERREUR_RECUPERATION_PLANNING -> R.string.erreur_recuperation_planning
        //Notifications consommation d'eau
        WsError.Key.ERREUR_NO_RECIPIENT_NOTIF_CONSO_EAU -> R.string.erreur_no_recipient_notif_conso_eau
        // The water-consumption notification keys each get their own message for recipient count,
        // title length, duplicates, parameter value, mobile number and mail. No two of these keys
        // share a string.
        WsError.Key.ERREUR_TOO_RECIPIENTS_NOTIF_CONSO_EAU -> R.string.erreur_too_recipients_notif_conso_eau
        WsError.Key.ERREUR_SIZE_LENGTH_TITLE_NOTIF_CONSO_EAU -> R.string.erreur_size_length_title_notif_conso_eau
        WsError.Key.ERREUR_ALREADY_EXIST_NOTIF_CONSO_EAU -> R.string.erreur_already_exist_notif_conso_eau
        WsError.Key.ERREUR_INVALID_PARAMETRE_NOTIFICATION_VALEUR -> R.string.erreur_invalid_parametre_notification_valeur
        WsError.Key.ERREUR_INVALID_MOBILE_NOTIF_CONSO_EAU -> R.string.erreur_invalid_mobile_notif_conso_eau
        WsError.Key.ERREUR_INVALID_MAIL_NOTIF_CONSO_EAU -> R.string.erreur_invalid_mail_notif_conso_eau
        //Notifications températures
        WsError.Key.ERREUR_NOT_DELETE_NOTIFICATION_GEL -> R.string.erreur_not_delete_notification_gel
        WsError.Key.ERREUR_REGLE_TEMPERATURE -> R.string.erreur_regle_temperature
        WsError.Key.ERREUR_AJOUT_MODIF_REGLE_TEMPERATURE -> R.string.erreur_ajout_modif_regle_temperature
        WsError.Key.ERREUR_LISTE_VIDE_REGLE_TEMPERATURE -> R.string.erreur_liste_vide_regle_temperature
        WsError.Key.ERREUR_SEUIL_MIN_REGLE_TEMPERATURE -> R.string.erreur_seuil_min_regle_temperature
        WsError.Key.ERREUR_SEUIL_MAX_REGLE_TEMPERATURE -> R.string.erreur_seuil_max_regle_temperature
        WsError.Key.ERREUR_MISSING_PARAMETRE_NOTIFICATION_TEMPERATURE -> R.string.erreur_missing_parametre_notification_temperature
        WsError.Key.ERREUR_ALREADY_EXIST_NOTIF_TEMPERATURE -> R.string.erreur_already_exist_notif_temperature
        //Divers
        WsError.Key.ERREUR_IDENTIFICATION_SECURITY_SHAFT -> R.string.erreur_identification_security_shaft
        WsError.Key.ERREUR_LIVE_CAMERA_NOT_RECOGNIZED -> R.string.erreur_live_camera_not_recognized
        WsError.Key.ERREUR_LIVE_CAMERA_NOT_CONNECTED -> R.string.erreur_live_camera_not_connected
        WsError.Key.ERREUR_SAVE_LABEL_CAMERA -> R.string.erreur_save_label_camera
        WsError.Key.ERREUR_SIZE_LABEL_CAMERA -> R.string.erreur_size_label_camera
        WsError.Key.ERREUR_WRONG_LABEL_CAMERA -> R.string.erreur_wrong_label_camera
        WsError.Key.ERREUR_DUPLICATED_LABEL_CAMERA -> R.string.erreur_duplicated_label_camera
        WsError.Key.ERREUR_SIZE_LABEL_DORM -> R.string.erreur_size_label_dorm
        WsError.Key.ERREUR_WRONG_LABEL_DORM -> R.string.erreur_wrong_label_dorm
        WsError.Key.ERREUR_DUPLICATED_LABEL_DORM -> R.string.erreur_duplicated_label_dorm
        WsError.Key.ERREUR_MODIF_TEMP_SERVICE_INACTIF -> R.string.erreur_modif_temp_service_inactif
        WsError.Key.ERREUR_MODIF_TEMP_DEMANDE_TELEMAINTENANCE -> R.string.erreur_modif_temp_demande_telemaintenance
        WsError.Key.ERREUR_MODIF_TEMP_MODIFIER_REGLE -> R.string.erreur_modif_temp_modifier_regle
        // The key and resource identifiers are written exactly as declared. Correcting the
        // spelling on only one side breaks compilation.
        WsError.Key.ERREUR_MODIF_TEMP_CONFIG_TELEMAINTEANCE -> R.string.erreur_modif_temp_config_telemainteance
        WsError.Key.ERREUR_MODIF_TEMP_REGLE_SIGNO -> R.string.erreur_modif_temp_regle_signo
        //Journal
        WsError.Key.ERREUR_JOURNAL_DELETE_MEDIA -> R.string.erreur_journal_delete_media
        WsError.Key.ERREUR_JOURNAL_DELETE_MEDIA_SECURITY -> R.string.erreur_journal_delete_media_security
        WsError.Key.ERREUR_JOURNAL_DELETE_MEDIA_SHAFT -> R.string.erreur_journal_delete_media_shaft
        //Message
        WsError.Key.ERREUR_MESSAGE_NOTIFICATION_EXPIRED -> R.string.erreur_message_notification_expired
        //Mission
        WsError.Key.PRISE_MISSION_CLOSED -> R.string.prise_mission_closed
        WsError.Key.ERREUR_NOTIFCATION_EXPIREE -> R.string.erreur_notifcation_expiree
        WsError.Key.ERREUR_ANNULATION_MISSION -> R.string.erreur_annulation_mission
        //Sauvegarde paramètres divers
        WsError.Key.ERREUR_EDITION -> R.string.erreur_edition
        WsError.Key.ERREUR_NB_MAX_CAPTEURS_FAVORIS -> R.string.erreur_nb_max_capteurs_favoris
        WsError.Key.ERREUR_ACTIVATION_TEMPERATURE -> R.string.erreur_activation_temperature
        //Appairage
        WsError.Key.ERREUR_INVALID_TOKEN_PEERING -> R.string.erreur_invalid_token_peering
        WsError.Key.ERREUR_NOT_FOUND_MOBILE_PEERING -> R.string.erreur_not_found_mobile_peering
        //Test Device
        WsError.Key.ERREUR_TEST_DEVICE_SYSTEM_STARTED -> R.string.erreur_test_device_system_started
        // An unreachable network reuses the internet-connection failure description from the
        // connection screen (ihm_connexion_internet_echec_desc), not an erreur_ resource. Editing
        // that string also changes the text on that screen.
        WsError.Key.ERREUR_NETWORK_UNREACHABLE -> R.string.ihm_connexion_internet_echec_desc
        else -> R.string.error_ws_erreur_inconnue
    }
    // Resolving the id once here keeps every branch a plain Int choice. The string is fetched from
    // the given Context at call time, so it reflects that Context's current locale.
    return context.getString(resId)
}
}
