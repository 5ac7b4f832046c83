package unnamed

interface PortraitKeys {

    /**
     * Only two keys are remapped; any other key is returned unchanged.
     */
    companion object {
        /**
         * 资源图片转成用来保存图片的key
         */
        /**
         * Maps a log tag to its analytics event key, as [toSaveKey].
         */
        val mapper: Companion
            get() = this

        fun map(key: String): String = toSaveKey(key)

        fun toSaveKey(key: String): String = when (key) {
            "draw_on_avatar" -> "portrait_brush_total_save"
            "avatar_color" -> "portrait_seriescolor_save"
            else -> key
        }
    }
}
