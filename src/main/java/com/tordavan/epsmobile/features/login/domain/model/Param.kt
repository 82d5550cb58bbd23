/*
 * Lists the keys under which LoginInfo stores its parameter values, and LoginInfo.getParameter
 * reads values by these keys.
 */
package com.tordavan.epsmobile.features.login.domain.model

/**
 * Represents one parameterized value received with the login information.
 */
enum class Param {
    /**
     * Each constant's name is its Enum.name and valueOf string. Renaming a constant therefore
     * changes the text that any lookup by name has to match.
     */
    ACTIVATION_DIJEAU,
    APPLICATION_ACTIVE,
    CLAVIER,
    COULEUR_ARRET_MAX,
    COULEUR_ARRET_MIN,
    COULEUR_COURBE,
    COULEUR_PARTIEL_MAX,
    COULEUR_PARTIEL_MIN,
    COULEUR_TOTAL_MAX,
    COULEUR_TOTAL_MIN,
    DECALLAGE_DEBUT,
    DECALLAGE_PRISE_MISSION,
    ELIGIBILITE_INCENDIE,
    ETATSIGNO,
    ETATTEMPERATURE,
    FREQUENCE,
    HORAIRES_HLC,
    HORAIRES_SA,
    LIB_ACTIVER,
    MODEINFO,
    MODEINTER,
    NB_MSG_NON_LU,
    NB_PIECE_MAX,
    NB_SITE,
    PARRAINAGE,
    PARAMETRAGE_CONSO_PER,
    PARAMETRAGE_CON_SYS,
    PARAMETRAGE_DEBIT_MAX,
    PARAMETRAGE_PERS_CON,
    PRIXTELEPHONECS,
    SOUSCRIPTION_INCENDIE,
    TELEPHONE_ASSISTANCE,
    TELEPHONE_ASSISTANCE_COUT,
    TELEPHONECS,
    NETWORK_SALE,
    NB_CAPTEURS_FAVORIS_MAX,
    TELEPHONE_ASSISTANCE_DETAILLE,
    NB_CAMERAS_ACTIVES,
    NB_TELECOMMANDES_ACTIVES,
    NB_CODES_CLAVIER_ACTIFS,
    NB_ABSENCES_PLANIFIEES,
    SON_ACTIF,
    PRIX_M3_EAU,
    CALENDAR_NB_DAYS_SD_CARD,
    SECURE_APPAIRAGE,
    TYPE_CONNEXION,
    ORDRE_TUILE,
    WELCOME_PACK,
    GAMME_MATERIEL,
    /**
     * Ordinals follow declaration order, so inserting or reordering entries shifts the ordinal of
     * every later constant.
     */
    REFERENCE_CLAVIER_LIST,
}
