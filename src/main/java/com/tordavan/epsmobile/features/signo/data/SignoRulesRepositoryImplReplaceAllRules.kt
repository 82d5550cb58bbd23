/*
 * Writes a SignoList snapshot to the database, one DAO per rule kind, in a fixed order.
 * Smartphones are not written.
 */
package com.tordavan.epsmobile.features.signo.data

internal suspend fun SignoRulesRepositoryImpl.replaceAllRulesInDatabase(signoList: SignoList) {
    // Each DAO call is awaited in turn. If one throws, the lists before it stay written and the
    // rest are skipped.
    inOutRuleDao.replaceAll(signoList.inOutRules)
    waterRuleDao.replaceAll(signoList.waterRules)
    ipLinkRuleDao.replaceAll(signoList.ipLinkRules)
    shutterLinkRuleDao.replaceAll(signoList.shutterLinkRules)
    temperatureRuleDao.replaceAll(signoList.temperatureRules)
    // Technical defect rules go through insertAll, while the other six lists use replaceAll.
    technicalDefectRuleDao.insertAll(signoList.technicalDefectRules)
    securityAlertRuleDao.replaceAll(signoList.securityAlertRules)
}
