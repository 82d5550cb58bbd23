package di

import com.tordavan.epsmobile.features.avatar.data.AvatarRepositoryImpl

/**
 * Entry point of the application component for code built outside injection: the avatars.
 */
interface AvatarEntryPoint {
    fun avatarRepository(): AvatarRepositoryImpl
}
