package com.bumptech.glide

/** The name the code uses for [Glide]. */
typealias a_2 = Glide
