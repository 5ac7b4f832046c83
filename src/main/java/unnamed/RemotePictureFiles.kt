package unnamed

import android.content.Context
import java.io.File

/** The picture's coloured or sketch file in the app's storage, or null before it is opened. */
fun ImageModel.findLocalFile(context: Context): File? = findFile(this, context)
