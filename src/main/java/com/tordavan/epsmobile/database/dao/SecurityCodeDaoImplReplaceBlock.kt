/*
 * Runs replace with the given codes as one suspending call.
 */
package com.tordavan.epsmobile.database.dao

import com.tordavan.epsmobile.database.model.SecurityCodeEntity

internal suspend fun SecurityCodeDao_Impl.replaceCodesBlock(codes: List<SecurityCodeEntity>) {
    replace(codes)
}
