package unnamed

/**
 * Checks an 18-character resident identity card number: 17 digits and a check character
 * (a digit or X) that matches the weighted sum of the digits.
 */
object IdNumberValidator {

    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    private const val CHECK_CHARACTERS = "10X98765432"

    fun isValid(idNumber: String): Boolean {
        if (idNumber.length != 18) return false
        val body = idNumber.substring(0, 17)
        if (!body.all { it in '0'..'9' }) return false
        val sum = body.indices.sumOf { (body[it] - '0') * weights[it] }
        return idNumber[17].uppercaseChar() == CHECK_CHARACTERS[sum % 11]
    }
}
