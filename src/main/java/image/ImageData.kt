package image

/**
 * A photo to show full screen: where to load it from, when it was taken (epoch milliseconds), the
 * label shown under it and a thumbnail to show while the full picture loads.
 */
data class ImageData(
    val url: String,
    val timestamp: Long,
    val name: String,
    val thumbnail: Any?,
)
