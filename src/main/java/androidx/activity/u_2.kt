package androidx.activity

import androidx.lifecycle.LifecycleOwner

interface u_2 : LifecycleOwner {
    /**
     * Implementations are also LifecycleOwner and supply the dispatcher that back events go through.
     */
    fun a(): OnBackPressedDispatcher
}
