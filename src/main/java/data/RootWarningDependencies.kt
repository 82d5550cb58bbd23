package data

import domain.RootWarningRepository
import remoteconfig.RemoteConfigRepository

/**
 * The root warning is shown when the remote configuration asks for it.
 */
class RootWarningDependencies(remoteConfig: RemoteConfigRepository) : RootWarningRepository {
    override val rootChecker = RootWarningRepository.RootChecker { remoteConfig.isRootWarningDisplayed }
}
