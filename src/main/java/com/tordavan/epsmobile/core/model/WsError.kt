/*
 * Models a web-service failure as a Throwable tagged with a level and a key, plus an optional
 * underlying cause. Equality, hashing and the string form are built from those three values, so
 * two errors with the same level, key and cause compare equal. Classification helpers read the
 * level and key: isSessionLost and the key's isBadPassword. A shared unknown technical error acts
 * as the fallback template, and withCause copies any error with a new cause, which is how the
 * factory turns an arbitrary throwable into a WsError.
 */
package com.tordavan.epsmobile.core.model

/**
 * The no-argument Throwable constructor leaves the message null; overriding cause makes getCause
 * return the wrapped throwable.
 */
class WsError(val level: Level, val key: Key, override val cause: Throwable?) : Throwable() {
    enum class Level {
        CONNEXION,
        DOMAIN,
        VIDEO,
        INFO,
        BUSINESS,
        TECHNICAL,
        NETWORK,
        OTHER
    }

    enum class Key {
        CONTACT_SA,
        MAUVAISE_IDENTIFICATION_1,
        MAUVAISE_IDENTIFICATION_2,
        MAUVAISE_IDENTIFICATION_3,
        MAUVAISE_IDENTIFICATION,
        TIMEOUT_SESSION,
        ESB_CONNECT_FAILURE,
        MAUVAISE_SOCIETE,
        ERREUR_IDENTIFICATION_LOCKED,
        ERREUR_INCONNUE_IDENTIFICATION,
        ERREUR_SIGNO_NUMERO_TELEPHONE_MOBILE_REQUIS,
        ERREUR_MODIF_TEMP_SONDE_DESACTIVE,
        ERREUR_MDP_ERRONE,
        ERREUR_CHANGEMENT_MDP,
        ERREUR_CODE_CLAVIER_ASSOCIATED_WITH_SIGNO_RULE,
        ERREUR_CODE_CLAVIER_CODE_FORMAT_INVALID,
        ERREUR_CODE_CLAVIER_CODE_DUPLICATED,
        ERREUR_CODE_CLAVIER_AUCUN_CODE_MAITRE,
        ERREUR_CODE_CLAVIER_LIBELLE_TOO_LONG,
        ERREUR_CODE_CLAVIER_WRONG_LIBELLE,
        ERREUR_CODE_CLAVIER_SUPPRESSION_CODE_0,
        ERREUR_TELECOMMANDE_DUPLICATED_LIBELLE,
        ERREUR_TELECOMMANDE_TOO_LONG_LIBELLE,
        ERREUR_TELECOMMANDE_WRONG_PATTERN_LIBELLE,
        ERREUR_RECUPERATION_IDENTIFIANT,
        ERREUR_MAIL_INVALIDE,
        ERREUR_NUMERO_TELEPHONE_INVALIDE,
        ERREUR,
        SESSION_EXPIREE,
        ERREUR_INCONNUE_DECONNEXION,
        ERREUR_INCONNUE,
        ERREUR_CALLBACK,
        ERREUR_WAITING_EN_COURS_OU_ATTENTE,
        TELEMAINTENANCE_EN_COURS,
        CONNAITRE_ETAT_IMPOSSIBLE,
        MISE_MARCHE_IMPOSSIBLE,
        ERREUR_ETAT_DEMANDE_TELEMAINTENANCE,
        ERREUR_ETAT_DEMANDE_TELEMAINTENANCE_VANNE,
        ERREUR_COORDONNEES_GPS,
        ERREUR_ETAT_DEMANDE_TELEMAINTENANCE_CALENDRIER,
        ERREUR_NO_CALENDRIER_MODE_CALENDRIER,
        ERREUR_SUPPRESSION_REGLE_SIGNO,
        ERREUR_AJOUT_MODIF_REGLE_SIGNO_DOUBLE,
        ERREUR_ENREGISTREMENT_REGLE_SIGNO,
        ERREUR_PARAMETRE_REGLE_SIGNO,
        ERREUR_DEVICE_REGLE_SIGNO,
        ERREUR_OVERLAP_DATES_CONSIGNE,
        ERREUR_TODAY_DATE_CONSIGNE,
        ERREUR_INVALID_DATES_CONSIGNE,
        ERREUR_MODIF_DATE_DEBUT_CONSIGNE,
        ERREUR_CANT_DELETE_CONSIGNE,
        ERREUR_RECUPERATION_PLANNING,
        ERREUR_NO_RECIPIENT_NOTIF_CONSO_EAU,
        ERREUR_TOO_RECIPIENTS_NOTIF_CONSO_EAU,
        ERREUR_SIZE_LENGTH_TITLE_NOTIF_CONSO_EAU,
        ERREUR_ALREADY_EXIST_NOTIF_CONSO_EAU,
        ERREUR_INVALID_PARAMETRE_NOTIFICATION_VALEUR,
        ERREUR_INVALID_MOBILE_NOTIF_CONSO_EAU,
        ERREUR_INVALID_MAIL_NOTIF_CONSO_EAU,
        ERREUR_NOT_DELETE_NOTIFICATION_GEL,
        ERREUR_REGLE_TEMPERATURE,
        ERREUR_AJOUT_MODIF_REGLE_TEMPERATURE,
        ERREUR_LISTE_VIDE_REGLE_TEMPERATURE,
        ERREUR_SEUIL_MIN_REGLE_TEMPERATURE,
        ERREUR_SEUIL_MAX_REGLE_TEMPERATURE,
        ERREUR_MISSING_PARAMETRE_NOTIFICATION_TEMPERATURE,
        ERREUR_ALREADY_EXIST_NOTIF_TEMPERATURE,
        ERREUR_IDENTIFICATION_SECURITY_SHAFT,
        ERREUR_LIVE_CAMERA_NOT_RECOGNIZED,
        ERREUR_LIVE_CAMERA_NOT_CONNECTED,
        ERREUR_SAVE_LABEL_CAMERA,
        ERREUR_SIZE_LABEL_CAMERA,
        ERREUR_WRONG_LABEL_CAMERA,
        ERREUR_DUPLICATED_LABEL_CAMERA,
        ERREUR_SIZE_LABEL_DORM,
        ERREUR_WRONG_LABEL_DORM,
        ERREUR_DUPLICATED_LABEL_DORM,
        ERREUR_MODIF_TEMP_SERVICE_INACTIF,
        ERREUR_MODIF_TEMP_DEMANDE_TELEMAINTENANCE,
        ERREUR_MODIF_TEMP_MODIFIER_REGLE,
        ERREUR_MODIF_TEMP_CONFIG_TELEMAINTEANCE,
        ERREUR_MODIF_TEMP_REGLE_SIGNO,
        ERREUR_JOURNAL_DELETE_MEDIA,
        ERREUR_JOURNAL_DELETE_MEDIA_SECURITY,
        ERREUR_JOURNAL_DELETE_MEDIA_SHAFT,
        ERREUR_MESSAGE_NOTIFICATION_EXPIRED,
        PRISE_MISSION_CLOSED,
        ERREUR_NOTIFCATION_EXPIREE,
        ERREUR_ANNULATION_MISSION,
        ERREUR_EDITION,
        ERREUR_NB_MAX_CAPTEURS_FAVORIS,
        ERREUR_ACTIVATION_TEMPERATURE,
        ERREUR_INVALID_TOKEN_PEERING,
        ERREUR_NOT_FOUND_MOBILE_PEERING,
        ERREUR_TEST_DEVICE_SYSTEM_STARTED,
        ERREUR_NETWORK_UNREACHABLE,
        ERREUR_UNAUTHORIZED_PASSWORD_WEP
        ;


        /**
         * Only the three numbered variants count; the plain MAUVAISE_IDENTIFICATION key returns
         * false.
         */
        val isBadPassword: Boolean
            get() = this == MAUVAISE_IDENTIFICATION_1 ||
                this == MAUVAISE_IDENTIFICATION_2 ||
                this == MAUVAISE_IDENTIFICATION_3
    }

    /**
     * Value equality over level, key and cause; the cause is compared with its own equals, which
     * for Throwables that keep Object's equals means identity, so errors wrapping two distinct
     * exceptions are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WsError) return false

        if (level != other.level) return false
        if (key != other.key) return false
        if (cause != other.cause) return false

        return true
    }

    /**
     * Kept consistent with equals; a null cause contributes 0.
     */
    override fun hashCode(): Int {
        var result = level.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    /**
     * Replaces Throwable's default form, which would show the class name and the null message,
     * with the three fields.
     */
    override fun toString(): String {
        return "WsError(level=$level, key=$key, cause=$cause)"
    }

    /**
     * Any CONNEXION-level error counts, and so do the three session keys at any level; for example
     * WsError(BUSINESS, TIMEOUT_SESSION, null) returns true, while a BUSINESS error keyed ERREUR
     * returns false.
     */
    fun isSessionLost(): Boolean {
        return level == Level.CONNEXION || key == Key.SESSION_EXPIREE || key == Key.ESB_CONNECT_FAILURE || key == Key.TIMEOUT_SESSION
    }

    /**
     * Every input, including null or a WsError, becomes a TECHNICAL ERREUR_INCONNUE error whose
     * cause is the input; passing a WsError through unchanged is left to WsErrorMapper.
     */
    object Factory {
        fun fromThrowable(throwable: Throwable?): WsError {
            return unknownError.withCause(throwable)
        }
    }

    /**
     * Returns a new instance and leaves this one untouched, so the shared unknownError keeps its
     * null cause however often it is used as a template.
     */
    fun withCause(cause: Throwable?): WsError {
        return WsError(level = level, key = this.key, cause = cause)
    }

    companion object {
        /**
         * Shared template with no cause; Throwable records a stack trace when constructed, so this
         * instance's trace comes from companion initialization, whereas copies made by withCause
         * get a trace from their own call site.
         */
        val unknownError = WsError(Level.TECHNICAL, Key.ERREUR_INCONNUE, null)
    }
}
