package app.ads

class AdInfo(
    val adSource: String,
    val adType: String,
    val adID: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AdInfo && adSource == other.adSource && adType == other.adType && adID == other.adID && null == null
    }

    override fun hashCode(): Int {
        return (31 * (31 * (31 * adSource.hashCode() + adType.hashCode()) + adID.hashCode())) + 0
    }

    override fun toString(): String {
        return "AdInfo(adSource=$adSource, adType=$adType, adID=$adID, adOrder=${null})"
    }
}
