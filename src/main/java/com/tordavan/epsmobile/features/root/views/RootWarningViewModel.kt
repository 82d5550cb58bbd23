/*
 * Holds the root-warning state: whether accept is enabled, a loading flag and the latest
 * navigation action. Each is exposed as read-only LiveData over mutable backing fields. The root
 * check runs once, during construction, and isRooted keeps that result for the model's lifetime.
 */
package com.tordavan.epsmobile.features.root.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.RootWarningDependencies
import domain.RootWarningRepository

class RootWarningViewModel(rootDetector: RootWarningDependencies) : ViewModel() {

    enum class Action { MORE_INFO, VALIDATE_ACCEPT_RISKS }

    private val mutableAcceptEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val acceptEnabled: LiveData<Boolean> = mutableAcceptEnabled
    @JvmField
    val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField
    val mutableAction: MutableLiveData<Action> = MutableLiveData()
    val action: LiveData<Action> = mutableAction

    val rootDetector: RootWarningRepository = rootDetector
    val isRooted: Boolean = rootDetector.rootChecker.isRooted()

    var riskAccepted : Boolean = false

    /**
     * Result of the device check started by StartupActivity: a rooted device enables the warning.
     */
    fun onRootCheckResult(rooted: Boolean) {
        // postValue can be called off the main thread, and observers receive the value later on
        // the main thread.
        mutableAcceptEnabled.postValue(rooted)
    }
}
