package appupdate

/**
 * The installed version of the app and the versions the remote configuration asks for.
 */
interface UpdateStateProvider {
    val config: UpdateConfig

    /** Version name of the installed app, e.g. "4.18.6". */
    fun installedVersion(): String
}

/**
 * The update rules of the remote configuration.
 */
interface UpdateConfig {
    /** Versions below this one must update. */
    fun mandatoryVersion(): String

    /** Versions below this one are offered an update. */
    fun optionalVersion(): String

    /** Least time between two optional update prompts. */
    fun dialogIntervalMillis(): Long
}
