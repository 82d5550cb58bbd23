/*
 * Civility constants, kept by @Keep so that shrinking cannot remove or rename them.
 */
package com.tordavan.epsmobile.core.network.model

import androidx.annotation.Keep

@Keep
enum class CivilityDto {
  MONSIEUR,
  MADAME,
  MADEMOISELLE,
  SOCIETE,
  MADAME_MONSIEU,
  MESDAMES,
  MESSIEURS,
  SOCIETE_SARL,
  SOCIETE_SA,
  SOCIETE_SNC,
  SOCIETE_SCI,
  ENTREPRISE_EURL,
  DOCTEUR,
  MAITRE,
  SOCIETE_SCP,
  ETABLISSEMENT,
  SOCIETE_SCM
}
