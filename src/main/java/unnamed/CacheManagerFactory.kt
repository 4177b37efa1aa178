package unnamed

/**
 * 创建新的 ConfigRepository 实例
 */
object CacheManagerFactory : () -> ConfigRepository {
    /**
     * Each call creates a new ConfigRepository; nothing is shared between callers.
     */
    override fun invoke(): ConfigRepository {
        return ConfigRepository()
    }
}
