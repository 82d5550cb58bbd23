package com.tordavan.epsmobile.features.signo.data.dao

import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule
import kotlinx.coroutines.flow.Flow

/**
 * DAO interface for accessing technical defect rules.
 *
 * This DAO provides methods for inserting and observing [TechnicalDefectRule] entities.
 * It supports both one-time inserts and reactive streams (via [Flow]).
 */
public interface TechnicalDefectRuleDao {
  public suspend fun insert(rule: TechnicalDefectRule)

  /**
   * The element type is nullable, so collectors must handle a null value.
   */
  public fun observeById(id: Long): Flow<TechnicalDefectRule?>

  public fun observeAll(): Flow<List<TechnicalDefectRule>>

  public suspend fun insertAll(rules: List<TechnicalDefectRule>)
}
