package di

import com.tordavan.epsmobile.features.home.data.TileOrderRepositoryImpl

/**
 * Entry point of the application component for code built outside injection: the home tile order.
 */
interface HomeEntryPoint {
    fun tileOrderRepository(): TileOrderRepositoryImpl
}
