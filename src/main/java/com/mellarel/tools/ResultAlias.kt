package com.mellarel.tools

/** The app's [unnamed.Result] under the name some files import. */
typealias Result<T> = unnamed.Result<T>
