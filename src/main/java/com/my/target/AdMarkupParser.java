/*
 * Turns an ad server response string into an AdResponse. parseResponse trims the text and, when it
 * starts like XML, walks the VAST elements with a pull parser. It hands Impression, Creatives,
 * Extensions and AdVerifications children to a VastXmlParser, which collects ads, stats and
 * companions. A Wrapper becomes a child AdConfig added to the parser config's childConfigs for a
 * follow-up request, and InLine ads receive inherited stats, companions and labels. Any other text
 * is parsed as JSON, and the section for the requested format yields a banner, an "additionalData"
 * child config or, when that section is missing, a mediation response.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import core.AdBanner;
import core.AdConfig;
import core.AdErrorCode;
import core.AdRequestConfig;
import core.AdResponse;
import core.AdResponseBase;
import core.AdSourceType;
import core.AdditionalDataParser;
import core.BannerParser;
import core.HtmlCompanionBanner;
import core.ImageCompanionBanner;
import core.MetaDataParser;
import core.ParseError;
import core.ParseMode;
import core.ProgressStat;
import core.ServiceStat;
import core.StatHolder;
import core.VastAd;
import core.VastBanner;
import core.VastCompanion;
import com.my.target.VastXmlParser;
import diagnostics.DebugLog;
import errors.ErrorTracker;
import images.ImageData;
import app.player.ErrorLog;
import measurement.MetaData;
import mediation.MediationResponse;

/**
 * Parses ad server responses, given either as VAST XML or as myTarget JSON.
 */
public final class AdMarkupParser extends AdParserBase implements MediationAdParser.MediationParserListener {

	/**
	 * Set from "mraid.js" by each successful JSON parse and passed to BannerParser both here and
	 * by parseBanner, so it carries over between calls on the same instance.
	 */
	public String mraidJs;

	/**
	 * Wraps a single banner JSON object in a new AdResponse, using whatever mraidJs an earlier
	 * JSON parse stored on this instance.
	 */
	@Override
	public AdResponseBase parseBanner(final JSONObject jsonObject, final AdConfig CFG, final AdRequestConfig reqCFG,
			final ErrorTracker EH, final Context ctx) {

		BannerParser bannerParser = new BannerParser(CFG, reqCFG, ctx);

		AdBanner banner = bannerParser.parse(jsonObject, mraidJs, EH);

		// A null banner covers any rejection inside BannerParser; the caller gets null rather than
		// an empty response.
		if (banner == null) {
			EH.addError(AdErrorCode.NO_BANNERS); // No valid banners
			return null;
		}

		AdResponse ar = new AdResponse();
		ar.banner = banner;
		return ar;
	}

	/**
	 * Fills baseAr, or creates an AdResponse when it is null, and returns it. Problems are
	 * recorded in EH rather than thrown, so the result may be non-null but have no banner, or may
	 * be null. baseAr must be an AdResponse or null because of the cast.
	 */
	@Override
	public AdResponseBase parseResponse(String response, AdConfig CFG, final AdResponseBase baseAr, AdRequestConfig reqCFG,
            AdViewContext.AdLoaderCallback loaderCallback, AdViewContext adViewContext, ArrayList trackJ,
            ErrorTracker EH, Context ctx) {

		AdResponse ar = (AdResponse) baseAr;
		// Without the trim, leading whitespace would hide "<VAST" or "<?xml" and send a VAST
		// document to the JSON path.
		String trimmed = response.trim();
		// Any other start, including an empty string, goes to parseJson.
		boolean isVast = trimmed.startsWith("<VAST") || trimmed.startsWith("<?xml");

		if (isVast) {
			VastXmlParser vastParser = new VastXmlParser(reqCFG, CFG);
			ArrayList<VastAd> vastAds = vastParser.ads;
			XmlPullParser xmlParser = Xml.newPullParser();
			// Stays false when the pull parser setup throws, so the walk is skipped and the empty
			// ad list leads to NO_VAST_ADS.
			boolean inputSet = true;
			try {
				xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				// The trimmed response is read here, so the XML declaration comes first.
				xmlParser.setInput(new StringReader(trimmed));
			} catch (Throwable t) {
				ErrorLog.logThrowable(null, new StringBuilder("VastParser: Unable to parse VAST - "), t);
				inputSet = false;
			}
			if (inputSet) {
				AdConfig parentConfig = vastParser.config;
				// The parent's extra stats are copied into a new list and appended to this
				// parser's list, so trackers from earlier hops travel on to the next wrapper or to
				// the first inline ad without the parent's list being extended.
				ArrayList parentStats = parentConfig.extraStats != null ? new ArrayList<>(parentConfig.extraStats) : null;
				ArrayList extraStats = vastParser.extraStats;
				if (parentStats != null) {
					extraStats.addAll(parentStats);
				}
				ArrayList<VastCompanion> companions = vastParser.companions;
				// Companions gathered at earlier levels are merged in the same way, and every
				// inline ad later receives all of them.
				if (parentConfig.companions != null) {
					companions.addAll(parentConfig.companions);
				}
				// Scans top-level events until END_DOCUMENT; Integer.MIN_VALUE from the helper
				// calls also ends the scan.
				for (int event = VastXmlParser.getEventType(xmlParser);
						event != XmlPullParser.END_DOCUMENT && event != Integer.MIN_VALUE;
						event = VastXmlParser.next(xmlParser)) {
					// Everything outside a VAST start tag is ignored. The VAST name is matched
					// case-insensitively, while the inner tag names are matched exactly.
					if (event != XmlPullParser.START_TAG || !"VAST".equalsIgnoreCase(xmlParser.getName())) {
						continue;
					}
					// Walks the direct children of VAST; the loop ends when nextTag returns
					// anything other than START_TAG, such as the closing VAST tag.
					while (VastXmlParser.nextTag(xmlParser) == XmlPullParser.START_TAG) {
						if (VastXmlParser.getEventType(xmlParser) != XmlPullParser.START_TAG) {
							continue;
						}
						// Children other than Ad are skipped together with their whole subtree.
						if (!"Ad".equals(xmlParser.getName())) {
							VastXmlParser.skip(xmlParser);
							continue;
						}
						// Inside an Ad only Wrapper and InLine are handled, and any other child is
						// skipped.
						while (VastXmlParser.nextTag(xmlParser) == XmlPullParser.START_TAG) {
							if (VastXmlParser.getEventType(xmlParser) != XmlPullParser.START_TAG) {
								continue;
							}
							String name = xmlParser.getName();
							// These are vastParser's own lists, which the parse calls below keep
							// filling, so later reads see every tracker collected so far.
							ArrayList<ProgressStat> progressStats = vastParser.progressStats;
							ArrayList stats = vastParser.stats;
							StatHolder parentStatHolder = parentConfig.statHolder;
							if ("Wrapper".equals(name)) {
								vastParser.isWrapper = true;
								DebugLog.log(null, "VastParser: VAST file contains wrapped ad information");
								// Wrappers are followed only while the config's count is below 5.
								// A config at 4 still creates a child at 5, and a wrapper reached
								// with a count of 5 is skipped.
								int redirectCount = parentConfig.redirectCount;
								if (redirectCount < 5) {
									// Stays null unless a VASTAdTagURI child is read; if several
									// appear, the last one wins.
									String adTagUri = null;
									while (VastXmlParser.nextTag(xmlParser) == XmlPullParser.START_TAG) {
										if (VastXmlParser.getEventType(xmlParser) == XmlPullParser.START_TAG) {
											String childName = xmlParser.getName();
											if ("Impression".equals(childName)) {
												vastParser.parseImpression(xmlParser);
											} else if ("Creatives".equals(childName)) {
												vastParser.parseCreatives(xmlParser);
											} else if ("Extensions".equals(childName)) {
												vastParser.parseExtensions(xmlParser);
											} else if ("VASTAdTagURI".equals(childName)) {
												adTagUri = VastXmlParser.readText(xmlParser);
											} else if ("AdVerifications".equals(childName)) {
												vastParser.parseAdVerifications(xmlParser);
											} else {
												VastXmlParser.skip(xmlParser);
											}
										}
									}
									// Only a wrapper with a tag URI creates a child config. The
									// impressions, creatives and extensions already parsed from it
									// stay in vastParser either way.
									if (adTagUri != null) {
										// The wrapper is followed up as a new request that inherits this config
										String label = parentConfig.label;
										AdConfig wrapperConfig = new AdConfig(adTagUri, null);
										vastParser.wrapperConfig = wrapperConfig;
										// The child carries the parent count plus one, for example
										// 2 becomes 3, which is what the limit check above reads
										// on the next hop.
										redirectCount++;
										wrapperConfig.redirectCount = redirectCount;
										// The child gets the same merged list objects for extra
										// stats and companions, not copies, so everything
										// collected so far can be inherited again.
										wrapperConfig.extraStats = extraStats;
										wrapperConfig.metaData = vastParser.metaData;
										if (TextUtils.isEmpty(label)) {
											label = vastParser.label;
										}
										wrapperConfig.label = label;
										wrapperConfig.companions = companions;
										// Player behaviour settings are copied unchanged from the
										// parent so that choices made higher up survive the
										// redirect.
										wrapperConfig.allowClose = parentConfig.allowClose;
										wrapperConfig.hasPause = parentConfig.hasPause;
										wrapperConfig.allowSeek = parentConfig.allowSeek;
										wrapperConfig.allowSkip = parentConfig.allowSkip;
										wrapperConfig.allowTrackChange = parentConfig.allowTrackChange;
										wrapperConfig.directLink = parentConfig.directLink;
										wrapperConfig.openInBrowser = parentConfig.openInBrowser;
										wrapperConfig.allowCloseDelay = parentConfig.allowCloseDelay;
										wrapperConfig.allowReplay = parentConfig.allowReplay;
										wrapperConfig.adChoices = parentConfig.adChoices;
										wrapperConfig.advertisingLabel = parentConfig.advertisingLabel;
										// The wrapper's own trackers and progress trackers go into
										// the child's stat holder first, then the parent's holder
										// is copied in with -1.0F, where the inline path passes
										// the ad duration.
										StatHolder wrapperStats = wrapperConfig.statHolder;
										wrapperStats.addStats(stats);
										wrapperStats.progressStats.addAll(progressStats);
										wrapperStats.copyFrom(parentStatHolder, -1.0F);
										// Adding the child to parentConfig.childConfigs is what
										// exposes the follow-up request to the caller.
										parentConfig.childConfigs.add(vastParser.wrapperConfig);
									} else {
										DebugLog.log(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
									}
								} else {
									DebugLog.log(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
									// Past the limit the whole Wrapper subtree is skipped, so none
									// of its impressions or creatives are collected.
									VastXmlParser.skip(xmlParser);
								}
								continue;
							}
							if ("InLine".equals(name)) {
								// The flag reflects the last Wrapper or InLine element read.
								vastParser.isWrapper = false;
								DebugLog.log(null, "VastParser: VAST file contains inline ad information.");
								while (VastXmlParser.nextTag(xmlParser) == XmlPullParser.START_TAG) {
									if (VastXmlParser.getEventType(xmlParser) != XmlPullParser.START_TAG) {
										continue;
									}
									String childName = xmlParser.getName();
									if ("Impression".equals(childName)) {
										vastParser.parseImpression(xmlParser);
										continue;
									}
									if ("Creatives".equals(childName)) {
										vastParser.parseCreatives(xmlParser);
										continue;
									}
									if ("Extensions".equals(childName)) {
										vastParser.parseExtensions(xmlParser);
										continue;
									}
									if ("AdVerifications".equals(childName)) {
										vastParser.parseAdVerifications(xmlParser);
										continue;
									}
									VastXmlParser.skip(xmlParser);
								}
								// Each collected ad gets the parent stat holder, a label, the
								// progress trackers, the shared stats and every companion.
								for (int i = 0; i < vastAds.size(); i++) {
									VastAd vastAd = vastAds.get(i);
									StatHolder adStats = vastAd.statHolder;
									// Passes the ad's own duration to copyFrom, unlike the wrapper
									// path, which passes -1.0F.
									adStats.copyFrom(parentStatHolder, vastAd.duration);
									// The same rule as for wrappers applies: the parent's label
									// wins, and the parser's label fills in only when the parent's
									// is empty.
									String label = parentConfig.label;
									if (TextUtils.isEmpty(label)) {
										label = vastParser.label;
									}
									vastAd.label = label;
									// Progress trackers are registered one by one through
									// addProgressStat, which receives the ad, instead of being
									// added as a list.
									for (ProgressStat progressStat : progressStats) {
										vastParser.addProgressStat(progressStat.offset, progressStat.url, vastAd);
									}
									adStats.addStats(stats);
									for (VastCompanion companion : companions) {
										vastAd.companions.add(companion);
									}
									// Inherited stats go to the first ad only
									if (i == 0) {
										adStats.addStats(extraStats);
									}
									// All ads share the parser's single metaData object.
									vastAd.metaData = vastParser.metaData;
								}
								continue;
							}
							VastXmlParser.skip(xmlParser);
						}
					}
				}
			}

			// Only the first VAST ad becomes the banner, and any further ads are not turned into
			// banners here.
			if (!vastAds.isEmpty()) {
				// A new AdResponse is created only when the caller passed none.
				if (ar == null) ar = new AdResponse();
                VastAd vastAd = vastAds.get(0);
                VastBanner videoBanner = new VastBanner();
                videoBanner.label = vastAd.getLabel();
                videoBanner.vastAd = vastAd;
                // Every banner built on this path gets type 1.
                videoBanner.type = 1;
                videoBanner.title = vastAd.title;
                videoBanner.linkType = vastAd.getLinkType();
                videoBanner.adChoices = CFG.adChoices;
                // Each Boolean override from CFG is applied only when it is non-null, so a null
                // leaves the value parsed from the ad; for example, a null allowClose keeps
                // vastAd.allowClose as parsed.
                Boolean allowClose = CFG.allowClose;
                if (allowClose != null) {
                    vastAd.allowClose = allowClose;
                }
                Boolean hasPause = CFG.hasPause;
                if (hasPause != null) {
                    vastAd.hasPause = hasPause;
                }
                Boolean allowReplay = CFG.allowReplay;
                if (allowReplay != null) {
                    vastAd.allowReplay = allowReplay;
                }
                Boolean directLink = CFG.directLink;
                if (directLink != null) {
                    videoBanner.directLink = directLink;
                }
                Boolean openInBrowser = CFG.openInBrowser;
                if (openInBrowser != null) {
                    videoBanner.openInBrowser = openInBrowser;
                }
                float allowCloseDelay = CFG.allowCloseDelay;
                // A negative delay in CFG counts as unset. For example, 3.0 replaces the ad's
                // value, while -1 leaves it alone.
                if (allowCloseDelay >= 0.0F) {
                    vastAd.allowCloseDelay = allowCloseDelay;
                }
                StatHolder adStats = vastAd.statHolder;
                StatHolder bannerStats = videoBanner.statHolder;
                // Only click and ctaClick trackers are copied to the banner's holder, and other
                // event types stay on the VastAd.
                bannerStats.addStats(adStats.getByType("click").items);
                bannerStats.addStats(adStats.getByType("ctaClick").items);
                ar.banner = videoBanner;
                // The banner falls back to the ad's metaData only when it has none of its own.
                if (videoBanner.metaData == null) {
                    videoBanner.metaData = vastAd.metaData;
                }
                // The first companion that yields a banner is attached to the video banner
                AdBanner companionBanner = null;
                // Tries companions in order, the HTML resource before the static one, and stops at
                // the first that yields a banner. For example, with [no resource, static, HTML],
                // an ImageCompanionBanner is built from the second.
                for (VastCompanion companion : new ArrayList<>(vastAd.companions)) {
                    StatHolder companionStats = companion.statHolder;
                    if (companion.htmlResource != null) {
                        HtmlCompanionBanner htmlBanner = new HtmlCompanionBanner();
                        companionBanner = htmlBanner;
                        htmlBanner.id = companion.id;
                        htmlBanner.source = companion.htmlResource;
                        // Companion stats are copied with 0.0F rather than a duration.
                        htmlBanner.statHolder.copyFrom(companionStats, 0.0F);
                        htmlBanner.title = companion.title;
                    } else if (companion.staticResource != null) {
                        ImageCompanionBanner imageBanner = new ImageCompanionBanner();
                        companionBanner = imageBanner;
                        imageBanner.id = companion.id;
                        String staticResource = companion.staticResource;
                        if (staticResource != null) {
                            // The image takes its size from the companion's width and height.
                            ImageData imageData = ImageData.create(companion.width, companion.height, staticResource);
                            imageBanner.images.add(imageData);
                            imageBanner.statHolder.copyFrom(companionStats, 0.0F);
                            imageBanner.title = companion.title;
                        }
                    } else {
                        // Resetting to null means a companion with neither resource does not end
                        // the loop.
                        companionBanner = null;
                    }
                    if (companionBanner != null) {
                        break;
                    }
                }
                if (companionBanner != null) {
                    videoBanner.companionBanner = companionBanner;
                }
                return ar;
			} else {
				// Reached when setup failed, no VAST element was found or no ad was collected; the
				// method then falls through and returns ar, which may be null.
				EH.addError(AdErrorCode.NO_VAST_ADS);
			}
		} else {
			// A null result records INVALID_RESPONSE and returns ar as it was passed in, possibly
			// null.
			JSONObject dataResponse = parseJson(response, loaderCallback, adViewContext, trackJ, EH, ParseMode.DEFAULT);
			if (dataResponse == null) {
				EH.addError(AdErrorCode.INVALID_RESPONSE);// Error in response
				return ar;
			}
			if (ar == null) ar = new AdResponse();
			// optString returns an empty string for a missing key, so after any successful JSON
			// parse mraidJs is empty rather than null.
			mraidJs = dataResponse.optString("mraid.js");
			String adFormat = reqCFG.format;
			JSONObject formatConfig;
			// Both the fullscreen and rewarded formats try the "fullscreen" section first and then
			// "rewarded"; any other format looks up a section named after itself.
			if ("fullscreen".equals(adFormat) || "rewarded".equals(adFormat)) {
				formatConfig = dataResponse.optJSONObject("fullscreen");
				if (formatConfig == null) {
					formatConfig = dataResponse.optJSONObject("rewarded");
				}
			} else {
				formatConfig = dataResponse.optJSONObject(adFormat);
			}
			// Without a format section, mediation is parsed when it is enabled and present.
			// NO_FORMAT_SECTION is still recorded even when a mediation response is attached.
			if (formatConfig == null) {
			    if (reqCFG.mediationEnabled) {
                    JSONObject mediation = dataResponse.optJSONObject("mediation");
                    if (mediation != null) {
                        MediationAdParser mediationAdParser = new MediationAdParser(this, CFG, reqCFG, ctx);
                        MediationResponse mediationAdResponse = mediationAdParser.parse(mediation, EH);
                        if (mediationAdResponse != null) {
                            ar.mediationResponse = mediationAdResponse;
                        }
                    }
                }
				EH.addError(AdErrorCode.NO_FORMAT_SECTION);// No format section in response
				return ar;
			}
			// Only the first element of banners is examined. If that element is not an object, ar
			// gets no banner and no error is recorded.
			JSONArray banners = formatConfig.optJSONArray("banners");
			if (banners != null && banners.length() > 0) {
				JSONObject bannerObject = banners.optJSONObject(0);
				if (bannerObject != null) {
					// Detected by 'type' key. If no 'type' key - Banner.
					if ("additionalData".equals(bannerObject.optString("type", ""))) {
						// Stays null when the redirect limit is reached or the url is missing, and
						// in that case no child config is added.
						AdConfig adConfig = null;
						AdditionalDataParser additionalDataParser = new AdditionalDataParser(CFG, reqCFG, ctx);

						// The same hop limit as for VAST wrappers applies: a CFG at count 4 still
						// produces a child at 5.
						int redirectCount = CFG.redirectCount;
						if (redirectCount < 5) {
							int id = CFG.id;
							// Falls back to CFG.id when the object has no "id".
							int adFormatId = bannerObject.optInt("id", id);
							String url = bannerObject.optString("url");

							if (!TextUtils.isEmpty(url)) {
								adConfig = new AdConfig(url, null);
								adConfig.redirectCount = redirectCount + 1;
								adConfig.id = adFormatId;
								// Each opt call defaults to the new config's current value, so a
								// missing key keeps AdConfig's default.
								adConfig.doAfter = bannerObject.optBoolean("doAfter", adConfig.doAfter);
								adConfig.doOnEmptyResponseFromId = bannerObject.optInt("doOnEmptyResponseFromId", adConfig.doOnEmptyResponseFromId);
								adConfig.isMidrollPoint = bannerObject.optBoolean("isMidrollPoint", adConfig.isMidrollPoint);

								// Values from CFG take precedence over the JSON ones. A negative
								// CFG delay counts as unset, so the JSON value or the default is
								// used instead.
								float cfgCloseDelay = CFG.allowCloseDelay;
								if (cfgCloseDelay >= 0) {
									adConfig.allowCloseDelay = cfgCloseDelay;
								} else {
									adConfig.allowCloseDelay = (float) bannerObject.optDouble("allowCloseDelay", adConfig.allowCloseDelay);
								}

								// For every Boolean setting below, a non-null CFG value wins.
								// Otherwise the JSON key is read only if it is present, so an
								// absent key leaves null rather than false.
								Boolean cfgAllowClose = CFG.allowClose;
								if (cfgAllowClose == null) {
									if (bannerObject.has("allowClose")) cfgAllowClose = Boolean.valueOf(bannerObject.optBoolean("allowClose"));
								}
								adConfig.allowClose = cfgAllowClose;

								Boolean cfgHasPause = CFG.hasPause;
                                if (cfgHasPause == null) {
                                    if (bannerObject.has("hasPause")) cfgHasPause = Boolean.valueOf(bannerObject.optBoolean("hasPause"));
                                }
                                adConfig.hasPause = cfgHasPause;

                                Boolean cfgAllowSeek = CFG.allowSeek;
                                if (cfgAllowSeek == null) {
                                    if (bannerObject.has("allowSeek")) {
                                        cfgAllowSeek = Boolean.valueOf(bannerObject.optBoolean("allowSeek"));
                                    }
                                }
                                adConfig.allowSeek = cfgAllowSeek;

                                Boolean cfgAllowSkip = CFG.allowSkip;
                                if (cfgAllowSkip == null) {
                                    if (bannerObject.has("allowSkip")) {
                                        cfgAllowSkip = Boolean.valueOf(bannerObject.optBoolean("allowSkip"));
                                    }
                                }
                                adConfig.allowSkip = cfgAllowSkip;

                                Boolean cfgAllowTrackChange = CFG.allowTrackChange;
                                if (cfgAllowTrackChange == null) {
                                    if (bannerObject.has("allowTrackChange")) {
                                        cfgAllowTrackChange = Boolean.valueOf(bannerObject.optBoolean("allowTrackChange"));
                                    }
                                }
                                adConfig.allowTrackChange = cfgAllowTrackChange;

                                Boolean cfgOpenInBrowser = CFG.openInBrowser;
                                if (cfgOpenInBrowser == null) {
                                    if (bannerObject.has("openInBrowser")) cfgOpenInBrowser = Boolean.valueOf(bannerObject.optBoolean("openInBrowser"));
                                }
                                adConfig.openInBrowser = cfgOpenInBrowser;

                                Boolean cfgDirectLink = CFG.directLink;
                                if (cfgDirectLink == null) {
                                    if (bannerObject.has("directLink")) cfgDirectLink = Boolean.valueOf(bannerObject.optBoolean("directLink"));
                                }
                                adConfig.directLink = cfgDirectLink;

                                Boolean cfgAllowReplay = CFG.allowReplay;
                                if (cfgAllowReplay == null) {
                                    if (bannerObject.has("allowReplay")) cfgAllowReplay = Boolean.valueOf(bannerObject.optBoolean("allowReplay"));
                                }
                                adConfig.allowReplay = cfgAllowReplay;

                                Boolean cfgAllowBackButton = CFG.allowBackButton;
                                if (cfgAllowBackButton == null) {
                                    if (bannerObject.has("allowBackButton")) cfgAllowBackButton = Boolean.valueOf(bannerObject.optBoolean("allowBackButton"));
                                }
                                adConfig.allowBackButton = cfgAllowBackButton;

                                Boolean cfgAutoMute = CFG.automute;
                                if (cfgAutoMute == null) {
                                    if (bannerObject.has("automute")) cfgAutoMute = Boolean.valueOf(bannerObject.optBoolean("automute"));
                                }
                                adConfig.automute = cfgAutoMute;

                                Boolean cfgAutoPlay = CFG.autoplay;
                                if (cfgAutoPlay == null) {
                                    if (bannerObject.has("autoplay")) cfgAutoPlay = Boolean.valueOf(bannerObject.optBoolean("autoplay"));
                                }
                                adConfig.autoplay = cfgAutoPlay;

                                int cfgStyle = CFG.style;
                                // A negative CFG style counts as unset, and clickArea below
                                // follows the same rule.
                                if (cfgStyle >= 0) {
                                    adConfig.style = cfgStyle;
                                } else {
                                    adConfig.style = bannerObject.optInt("style", adConfig.style);
                                }

                                int cfgClickArea = CFG.clickArea;
                                if (cfgClickArea >= 0) {
                                    adConfig.clickArea = cfgClickArea;
                                } else {
                                    adConfig.clickArea = bannerObject.optInt("clickArea", adConfig.clickArea);
                                }

                                Boolean cfgLogErrors = CFG.logErrors;
                                if (cfgLogErrors == null) {
                                    if (bannerObject.has("logErrors")) {
                                        cfgLogErrors = Boolean.valueOf(bannerObject.optBoolean("logErrors"));
                                    }
                                }
                                adConfig.logErrors = cfgLogErrors;

                                // A CFG point that is not negative wins; otherwise a JSON "point"
                                // is read. A negative JSON value sends a "Bad value" ParseError
                                // and is stored as -1.0f.
                                float point = CFG.point;
                                if (point < 0 && bannerObject.has("point")) {
                                    point = (float) bannerObject.optDouble("point");
                                    if (point < 0) {
                                        String errorString = "Wrong value -1.0 for point in additionalData object";
                                        ParseError parseError = ParseError.create("Bad value");
                                        parseError.message = errorString;
                                        parseError.slotId = reqCFG.slotId;
                                        parseError.url = (CFG.resolvedUrl != null) ? CFG.resolvedUrl : CFG.url;
                                        parseError.send(ctx);
                                        point = -1.0f;
                                    }
                                }
                                adConfig.point = point;

                                float pointP = CFG.pointP;
                                if (pointP < 0 && bannerObject.has("pointP")) {
                                    pointP = (float) bannerObject.optDouble("pointP");
                                    // The accepted range is 0 to 100 inclusive. For example, 150
                                    // or -5 is reported and replaced by -1.0f.
                                    if (pointP < 0 || pointP > 100) {
                                        String errorString = "Wrong value " + pointP + " for pointP in additionalData object";
                                        ParseError parseError = ParseError.create("Bad value");
                                        parseError.message = errorString;
                                        parseError.slotId = reqCFG.slotId;
                                        parseError.url = (CFG.resolvedUrl != null) ? CFG.resolvedUrl : CFG.url;
                                        parseError.send(ctx);
                                        pointP = -1.0f;
                                    }
                                }
                                adConfig.pointP = pointP;

                                // CFG's extra stats are copied and then either appended to the new
                                // config's list or used as the list when the config has none.
                                ArrayList trackersAd1 = CFG.extraStats != null ? new ArrayList<>(CFG.extraStats) : null;
                                ArrayList trackers = adConfig.extraStats;
                                if (trackers == null) {
                                    adConfig.extraStats = trackersAd1;
                                } else if (trackersAd1 != null) {
                                    trackers.addAll(trackersAd1);
                                }
                                MetaData cfgMetaData = CFG.metaData;
                                // When omdata is present, MetaDataParser builds on CFG's metaData;
                                // otherwise the child inherits CFG's metaData as it is.
                                JSONObject omdata = bannerObject.optJSONObject("omdata");
                                if (omdata != null) {
                                    cfgMetaData = new MetaDataParser(reqCFG, CFG.url, true, ctx).parse(cfgMetaData, omdata);
                                }
                                adConfig.metaData = cfgMetaData;
                                JSONArray serviceStats = bannerObject.optJSONArray("serviceStatistics");
                                if (serviceStats != null) {
                                    // Non-object entries, and entries for which parseServiceStat
                                    // returns null, are skipped.
                                    for (int i = 0; i < serviceStats.length(); i++) {
                                        JSONObject testJsonObject = serviceStats.optJSONObject(i);
                                        if (testJsonObject != null) {
                                            ServiceStat ss = additionalDataParser.parseServiceStat(testJsonObject, -1.0f, AdSourceType.ADDITIONAL_DATA);
                                            if (ss != null) {
                                                adConfig.serviceStats.add(ss);
                                            }
                                        }
                                    }
                                }
                                // The child's id, as a string, is the source passed to parseStats.
                                String source = String.valueOf(adConfig.id);
                                additionalDataParser.parseStats(adConfig.statHolder, bannerObject, source, -1.0f, AdSourceType.ADDITIONAL_DATA);
                                AdChoicesInfo acInfo = CFG.adChoices;
                                // The adChoices from CFG win. Otherwise they are built from JSON,
                                // with error logging on unless logErrors resolved to false.
                                if (acInfo == null) {
                                    JSONObject adChoices = bannerObject.optJSONObject("adChoices");
                                    if (adChoices != null) {
                                        int request_category = reqCFG.slotId;
                                        boolean errorLogsEnabled = cfgLogErrors != null ? cfgLogErrors.booleanValue() : true;
                                        AdSourceType adSourceType = AdSourceType.ADDITIONAL_DATA;
                                        acInfo = AdChoicesFactory.create(adChoices, null, adConfig.resolvedUrl, request_category, errorLogsEnabled, adSourceType, ctx);
                                    }
                                }
                                adConfig.adChoices = acInfo;
                                String advertisingLabel = CFG.advertisingLabel;
                                // A null CFG label falls back to the JSON value, but only when the
                                // key is present.
                                if (advertisingLabel == null) {
                                    if (bannerObject.has("advertisingLabel")) {
                                        advertisingLabel = bannerObject.optString("advertisingLabel");
                                    }
                                }
                                adConfig.advertisingLabel = advertisingLabel;
                            } else {
                                // A missing or empty url records MISSING_URL and sends a "Required
                                // field" ParseError naming the id. Like the other reports here, it
                                // prefers resolvedUrl over url.
                                EH.addError(AdErrorCode.MISSING_URL);
                                String errorString = "No url in additionalData Id = " + adFormatId;
                                ParseError parseError = ParseError.create("Required field");
                                parseError.message = errorString;
                                parseError.slotId = reqCFG.slotId;
                                parseError.url = (CFG.resolvedUrl != null) ? CFG.resolvedUrl : CFG.url;
                                parseError.send(ctx);
                            }
						} else {
							// Over the limit, only EH and the debug log record the skipped
							// redirect.
							EH.addError(AdErrorCode.REDIRECT_LIMIT_EXCEEDED);
							String errorString = "Got additional data, but max redirects limit exceeded";
							DebugLog.log(null, "AdditionalDataParser: " + errorString);
						}

						// Adding the child to CFG.childConfigs is how the caller learns of the
						// follow-up request.
						if (adConfig != null) CFG.childConfigs.add(adConfig);

					} else {
						// It's banner
						AdBanner banner = new BannerParser(CFG, reqCFG, ctx).parse(bannerObject, this.mraidJs, EH);
						// A null banner from BannerParser leaves ar.banner unchanged, and no error
						// is added here.
						if (banner != null) {
							ar.banner = banner;
						}
					}
				}
			} else {
				// Covers a banners array that is missing or empty.
				EH.addError(AdErrorCode.NO_BANNERS);// No valid banners
			}
		}
		return ar;
	}
}
