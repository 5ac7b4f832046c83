package unnamed

import java.io.File

/** This directory, created with its parents when missing. */
fun File.ensureDirectory(): File = ensureDirectory(this)

/** This file, created empty (with its directories) when missing. */
fun File.ensureFileExists(): File = ensureFileExists(this)
