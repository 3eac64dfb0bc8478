package helper

/** Links put into shared texts. */
object ShareLinks {
    /** Store page of an app; the package name is appended. */
    @JvmField
    val appUrlPrefix = "https://play.google.com/store/apps/details?id="
}
