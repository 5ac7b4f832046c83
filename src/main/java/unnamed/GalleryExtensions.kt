package unnamed

import java.io.File

/** The file's MD5 digest in hex; null when it cannot be computed. */
fun File.md5(): String? = md5(this)

/** This directory (created when missing); a missing directory is an error. */
fun File?.ensureDirectory(): File = requireNotNull(this).ensureDirectory()

/** The file's MIME type, from its extension. */
fun getMimeType(file: File): String = file.getMimeType()

/**
 * Observes [data] with the fragment's view lifecycle; null values are skipped.
 */
fun androidx.fragment.app.Fragment.observeInViewLifecycle(
    data: androidx.lifecycle.MutableLiveData<Result<Unit>>,
    action: (Result<Unit>) -> Unit
) {
    data.observe(viewLifecycleOwner) { value -> value?.let(action) }
}
