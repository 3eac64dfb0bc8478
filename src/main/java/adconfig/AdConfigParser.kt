/*
 * Turns a JSON array of ad-code strings into ItemEntry records appended to the caller's list, in
 * array order. A recognized prefix picks the AdType, and the text after it becomes the ID of a
 * MediationServerParams. That object's bundle is then filled from the LayoutSpec settings, the
 * layout ID and, for interstitials only, the position. Codes with an unknown prefix, or with
 * nothing after the prefix, add nothing. A malformed array stops parsing, and entries already
 * appended stay in the list.
 */
package adconfig

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import app.ads.ItemEntry
import app.adtype.AdType
import app.adunit.AdPosition
import app.adunit.AdSettings2
import app.layout.LayoutSpec
import app.mediation.MediationServerParams
import org.json.JSONArray
import org.json.JSONException

object AdConfigParser {
    /**
     * Parses the ad codes in [config] and adds an entry for each known prefix to [list].
     * @param activity activity context
     * @param list     ad list
     * @param config   JSON array of ad codes
     * @param spec     LayoutSpec
     * @param position ad position
     */
    fun parseAdList(activity: Activity, list: ArrayList<ItemEntry>, config: String, spec: LayoutSpec, position: AdPosition?) {
        // parse json
        try {
            // The JSONArray constructor throws JSONException for text that is not a JSON array;
            // that is caught below, so the list is left unchanged.
            val array = JSONArray(config)
            val len = array.length()
            for (i in 0 until len) {
                // Each element is read as a string and matched against the prefixes in order; only
                // the first matching branch runs.
                val adCode = array.getString(i)
                if (adCode.startsWith("ad_m-b-")) {
                    // replace removes every occurrence of the prefix, not just the leading one;
                    // for example "ad_m-b-123" gives the ID "123".
                    val adId = adCode.replace("ad_m-b-", "")
                    // A bare prefix such as "ad_m-b-" leaves an empty ID, so no entry is added for
                    // it.
                    if (!TextUtils.isEmpty(adId)) {
                        val param = MediationServerParams(adId, 5)
                        // spec.settings must be null or an AdSettings2; any other type throws
                        // ClassCastException, which the JSONException handler does not catch.
                        val settings = spec.settings as AdSettings2?
                        if (settings != null) {
                            (param.bundle as Bundle).putBoolean("skip_init", settings.isSkipInit)
                        }
                        list.add(ItemEntry(AdType.BANNER, adCode, param))
                    }
                } else if (adCode.startsWith("ad_m-i-")) {
                    val adId = adCode.replace("ad_m-i-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val param = MediationServerParams(adId, 5)
                        val settings = spec.settings as AdSettings2?
                        if (settings != null) {
                            (param.bundle as Bundle).putBoolean("skip_init", settings.isSkipInit)
                        }
                        // Interstitial entries are the only ones whose bundle carries the position
                        // name under "ad_position_key".
                        if (position != null) {
                            (param.bundle as Bundle).putString("ad_position_key", position.name)
                        }
                        list.add(ItemEntry(AdType.INTERSTITIAL, adCode, param))
                    }
                } else if (adCode.startsWith("ad_m-v-")) {
                    val adId = adCode.replace("ad_m-v-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val param = MediationServerParams(adId, 5)
                        val settings = spec.settings as AdSettings2?
                        if (settings != null) {
                            (param.bundle as Bundle).putBoolean("skip_init", settings.isSkipInit)
                        }
                        list.add(ItemEntry(AdType.REWARDED, adCode, param))
                    }
                } else if (adCode.startsWith("ad_m-o-")) {
                    val adId = adCode.replace("ad_m-o-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val param = MediationServerParams(adId, 5)
                        val settings = spec.settings as AdSettings2?
                        if (settings != null) {
                            (param.bundle as Bundle).putBoolean("skip_init", settings.isSkipInit)
                        }
                        list.add(ItemEntry(AdType.APP_OPEN, adCode, param))
                    }
                } else if (adCode.startsWith("ad_m-n-")) {
                    val adId = adCode.replace("ad_m-n-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val param = MediationServerParams(adId, 5)
                        val settings = spec.settings as AdSettings2?
                        if (settings != null) {
                            (param.bundle as Bundle).putBoolean("skip_init", settings.isSkipInit)
                        }
                        // A layoutId of 0 leaves "layout_id" out of the bundle, so only a real
                        // layout ID is passed on.
                        if (spec.layoutId != 0) {
                            (param.bundle as Bundle).putInt("layout_id", spec.layoutId)
                        }
                        (param.bundle as Bundle).putBoolean("ban_video", false)
                        (param.bundle as Bundle).putInt("ad_choices_position", 1)
                        // Native entries also get "ban_video" set to false and
                        // "ad_choices_position" set to 1, whatever the spec holds.
                        list.add(ItemEntry(AdType.NATIVE, adCode, param))
                    }
                } else if (adCode.startsWith("ad_m-nb-")) {
                    // "ad_m-nb-" codes are never caught by the "ad_m-n-" check above, because the
                    // character after "ad_m-n" is "b", not "-".
                    val adId = adCode.replace("ad_m-nb-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val param = MediationServerParams(adId, 5)
                        // Native-banner bundles get the layout ID and ad-choices position but no
                        // "ban_video" key.
                        if (spec.layoutId != 0) {
                            (param.bundle as Bundle).putInt("layout_id", spec.layoutId)
                        }
                        val settings = spec.settings as AdSettings2?
                        if (settings != null) {
                            (param.bundle as Bundle).putBoolean("skip_init", settings.isSkipInit)
                        }
                        (param.bundle as Bundle).putInt("ad_choices_position", 1)
                        list.add(ItemEntry(AdType.NATIVE_BANNER, adCode, param))
                    }
                }
            }
        } catch (e: JSONException) {
            // On a parse error the trace is printed and the method returns normally, so callers
            // cannot tell a partial list from a complete one.
            e.printStackTrace()
        }
    }
}
