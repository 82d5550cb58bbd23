package com.tordavan.epsmobile.features.signo.data.dao

import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import kotlinx.coroutines.flow.Flow

/**
 * Writes suspend, and reads are exposed as Flow streams of rule lists.
 */
public interface ShutterLinkRuleDao {
  public suspend fun insertAll(rules: List<ShutterLinkRule>)

  public suspend fun delete(rule: ShutterLinkRule)

  public fun observeAll(): Flow<List<ShutterLinkRule>>

  public fun observeByLinkId(linkId: Long): Flow<List<ShutterLinkRule>>
}
