package di

import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl

/**
 * Entry point of the application component for code built outside injection (the legacy
 * request callbacks): the stored protection state.
 */
interface ProtectionEntryPoint {
    fun protectionRepository(): ProtectionRepositoryImpl
}
