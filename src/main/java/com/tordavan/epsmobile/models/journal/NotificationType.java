/*
 * Values of the "typeNotification" key in JournalItem; JournalItemPost sends the chosen value back
 * as toString() text.
 */
package com.tordavan.epsmobile.models.journal;

public enum  NotificationType {
    IN,
    OUT,
    PARTIAL,
    DETECTEUR_FUMEE,
    DETECTEUR_MONOXYDE_CARBONE,
    COUPURE_SECTEUR,
    PILE,
    RDV_DEFAUT,
    RDV_PILE,
    RDV_PILE_DAACO,
    RDV_PILE_DF,
    RETOUR_SECTEUR,
    SONDE_INONDATION,
    SUPERVISION_VIDEO,
    TRANSMISSION,
    AUTRE,
}
