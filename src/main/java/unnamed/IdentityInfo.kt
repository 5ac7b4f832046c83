package unnamed

/**
 * A real-name record: the person's name and ID card number.
 */
data class IdentityInfo(val name: String, val idNumber: String) {

    val id: String get() = idNumber
}
