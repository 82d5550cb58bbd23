package androidx.activity

import androidx.lifecycle.y_2

interface u_2 : y_2 {
    /**
     * Implementations are also y_2 and supply the dispatcher that back events go through.
     */
    fun a(): OnBackPressedDispatcher
}
