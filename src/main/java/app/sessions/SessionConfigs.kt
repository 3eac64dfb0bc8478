package app.sessions

data class SessionConfigs(
    @JvmField public val sessionEnabled: Boolean?,
    @JvmField public val sessionSamplingRate: Double?,
    @JvmField public val sessionRestartTimeout: Int?,
    @JvmField public val cacheDuration: Int?,
    @JvmField public val cacheUpdatedTime: Long?,
)
