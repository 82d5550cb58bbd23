/*
 * Holds the user id and repository used to save the tile order, plus the current list of services.
 */
package com.tordavan.epsmobile.features.home.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordavan.epsmobile.features.home.data.TileOrderRepositoryImpl
import com.tordavan.epsmobile.features.home.data.model.Service

class TileOrderViewModel(
    val userId: String,
    val repository: TileOrderRepositoryImpl,
) : ViewModel() {

    val mutableServices: MutableLiveData<List<Service>> = MutableLiveData()
    /**
     * This is the same object as mutableServices, exposed as read-only so observers can't change
     * it.
     */
    val services: LiveData<List<Service>> = mutableServices

}
