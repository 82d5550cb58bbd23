/*
 * Serves remote controls from the local DAO: fetchRemote passes on every list that observeAll
 * emits, and updateRemote writes one row and then emits it back. Both return cold flows, so the
 * DAO is touched only when a flow is collected.
 */
package com.tordavan.epsmobile.features.remotecontrols.data

import network.api.EpsApiService as ApiService
import avatar.AvatarRepository
import cache.CacheStore
import com.tordavan.epsmobile.features.avatar.data.AvatarRepositoryImpl
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import remotecontrols.RemoteControlsRepository
import signo.SignoRulesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class RemoteControlsRepositoryImpl(
  private val remoteService: ApiService,
  avatarRepository: AvatarRepositoryImpl,
  signoRulesRepository: SignoRulesRepositoryImpl,
  private val remoteControlDao: RemoteControlsDao,
  private val cacheStore: CacheStore,
) : RemoteControlsRepository {
  /**
   * Held as the interface type.
   */
  private val avatarRepository: AvatarRepository = avatarRepository

  private val signoRulesRepository: SignoRulesRepository = signoRulesRepository

  fun fetchRemote(sessionId: String): Flow<List<RemoteControl>?> =
    flow {
      // The DAO flow does not complete by itself, so this flow keeps emitting for as long as it is
      // collected.
      emitAll(remoteControlDao.observeAll())
    }

  fun updateRemote(remote: RemoteControl, sessionId: String): Flow<RemoteControl> =
    flow {
      // The emit follows the finished update; if update throws, nothing is emitted and the error
      // reaches the collector.
      remoteControlDao.update(remote)
      emit(remote)
    }
}
