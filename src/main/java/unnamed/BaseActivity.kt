package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's Activities.
 */
abstract class BaseActivity : AppCompatActivity()
