package unnamed

/**
 * 身份验证结果
 */
data class IdentityVerificationResultEntity(
    /**
     * 是否是未成年人
     */
    val isTeenager: Boolean
)
