/*
 * Declares the storage calls for shutter link rules: suspending bulk insert, single update,
 * replacement and clearing, plus flows of all rules or of one rule by id, typed to allow null.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import kotlinx.coroutines.flow.Flow

public interface ShutterLinkRuleDao {
  public suspend fun insertAll(rules: List<ShutterLinkRule>)

  public suspend fun update(rule: ShutterLinkRule)

  public suspend fun replaceAll(list: List<ShutterLinkRule>)

  public suspend fun deleteAll()

  public fun observeAll(): Flow<List<ShutterLinkRule>>

  public fun observeById(id: Long): Flow<ShutterLinkRule?>
}
