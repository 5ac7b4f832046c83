package unnamed

import android.content.Context
import com.mellarel.painterspace.PainterSpace

abstract class ApiConfig {

    companion object {

        /**
         * This is rebuilt on each read and ends in a slash so relative paths append to it. The
         * system property painterspace.baseUrl, when set, names another server.
         */
        val baseUrl: String
            get() = System.getProperty("painterspace.baseUrl")
                ?: StringBuilder().append("https://api.example/").append("v1/").toString()

        val PainterSpace.asContext: Context
            get() = this

        val VERSION_NAME: String
            get() = "1.0.4"
    }
}
