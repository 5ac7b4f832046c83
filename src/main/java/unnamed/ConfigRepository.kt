package unnamed

interface ConfigRepository {
    suspend fun loadConfig()

    suspend fun getDefaultConfig(): Result<PaymentConfig>

    suspend fun requestGlobalConfig()

    /**
     * The same as [requestGlobalConfig].
     */
    suspend fun refresh() = requestGlobalConfig()

    /**
     * The same as [getDefaultConfig].
     */
    suspend fun getPaymentConfig(): Result<PaymentConfig> = getDefaultConfig()
}
