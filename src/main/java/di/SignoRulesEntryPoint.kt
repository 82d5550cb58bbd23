package di

import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl

/**
 * Entry point of the application component for code built outside injection: the notification
 * rules.
 */
interface SignoRulesEntryPoint {
    fun signoRulesRepository(): SignoRulesRepositoryImpl
}
