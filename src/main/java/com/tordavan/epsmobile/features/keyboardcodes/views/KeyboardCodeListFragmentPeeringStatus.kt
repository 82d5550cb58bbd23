package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.core.model.PeeringStatus
import kotlinx.coroutines.flow.first

// Falls back to NO_AUTH when no peering status has been stored yet.
internal suspend fun KeyboardCodeListFragment.peeringStatus(): PeeringStatus =
    userSessionPreferencesDataSource.peeringStatusFlow.first() ?: PeeringStatus.NO_AUTH
