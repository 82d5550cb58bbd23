/*
 * Describes one site: only idSite is required, every other field may be null, and nested enums
 * limit client and contract types.
 */
package com.tordavan.epsmobile.core.network.model

import androidx.annotation.Keep

@Keep
data class SiteDto(
  val title: String?,
  val civility: CivilityDto?,
  val clientType: ClientType?,
  val closingDays: String?,
  val comercialName: String?,
  val companyName: String?,
  val firstName: String?,
  val name: String?,
  val procedure: ProcedureDto?,
  val representedBy: String?,
  val idSite: String,
  val contratBase: ContractType?,
  val country: String?,
  val timeZone: String?,
) {
  enum class ClientType {
    PROFESSIONAL_V1,
    PROFESSIONAL_V2,
    INDIVIDUAL,
  }

  enum class ContractType {
    TELEASSISTANCE,
    TELERELEVE,
    TELESURVEILLANCE,
    VIDEO_SEULE,
  }
}
