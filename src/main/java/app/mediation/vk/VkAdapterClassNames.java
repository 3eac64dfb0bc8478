/*
 * Holds the fully qualified names of the six VK adapter classes, taken from their class literals,
 * plus a shared flag that the banner and native banner adapters set when load gets valid inputs.
 */
package app.mediation.vk;

public final class VkAdapterClassNames {
	public static final String bannerClassName = VkBannerAdapter.class.getName();
	public static final String nativeCardClassName = VkNativeCardAdapter.class.getName();
	public static final String nativeBannerClassName = VkNativeBannerLegacyAdapter.class.getName();
	public static final String nativeBannerAdClassName = VkNativeBannerAdapter.class.getName();
	public static final String fullscreenClassName = VkFullscreenAdapter.class.getName();
	public static final String videoClassName = VkVideoAdapter.class.getName();
	public static boolean initialized = false;

}
