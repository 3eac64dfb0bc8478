/*
 * Bundles several unrelated helpers behind two untyped slots, mPool and mAllowNonSdk, whose
 * contents depend on which constructor built the instance. Each method casts the slots to the
 * types it expects, so a method called on an instance built for another purpose fails with
 * ClassCastException. The helpers are a single-pass WebVTT parser over a reusable byte buffer and
 * CSS parser, content-group loading, a counted block/unblock gate and emoji wrapping of an
 * EditText's key listener, input connection and enabled state. There is also event routing by the
 * origin of a bundle, and a static HTTP cacheability check.
 */
package app.support

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.emoji2.text.f_2
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity
import app.analytics.CrashlyticsEventReceiver
import app.analytics.EventReceiver
import app.asserts.Asserts
import app.base.ContentGroup
import app.common.Checks
import app.common.TextEncodings
import app.content.ContentLoader
import app.core.NoOpUnit
import app.share.dispatch.TaggedDelegate
import app.emoji.EmojiInputConnection
import app.emoji.EmojiKeyListener
import app.emoji.EmojiTextHelper
import app.emoji.EmojiTextWatcher
import app.errors.ParsingException
import app.util.AppHelpers
import app.http.CacheControl
import app.http.Request
import app.http.Response
import app.media.ColorParser
import app.media.Logger
import app.media.MediaUtil
import app.media.ParsableBytes
import app.media.PeerListener
import app.res.StyleableArrays
import app.rx.ValueConsumer
import app.rx.ValueMapper
import app.subtitle.Subtitle
import app.subtitle.SubtitleDecoder
import app.subtitle.TimedCues
import app.text.Cue
import app.transfer.share.TransferFile
import app.fenmevik.MathUtil
import app.webvtt.WebvttCssParser
import app.webvtt.WebvttCssStyle
import app.webvtt.WebvttCueInfo
import app.webvtt.WebvttCueParser
import app.webvtt.WebvttHeader
import app.webvtt.WebvttSubtitle
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class TextHelper() :
    ValueConsumer<Any?>,
    ValueMapper<Any?, Any?>,
    SubtitleDecoder {

    /**
     * First slot, whose type is fixed by the constructor used, for example a ParsableBytes for
     * kind 10 or the EditText in the EditText constructor.
     */
    @JvmField
    var mPool: Any? = null
    /**
     * Second slot, paired with mPool; unlike the others, toUnmodifiableMap assigns it lazily after
     * construction.
     */
    @JvmField
    var mAllowNonSdk: Any? = null

    /**
     * The order is swapped: first lands in mAllowNonSdk and second in mPool. For accept, apply and
     * dispatchEvent, first is therefore the SendActivity, ContentLoader or TaggedDelegate, and
     * second the TransferFile, Context or CrashlyticsEventReceiver.
     */
    constructor(first: Any?, second: Any?) : this() {
        mAllowNonSdk = first
        mPool = second
    }

    /**
     * The kind value picks the slot pair. Kind 4 gives two parallel lists for addEntry, and kind 5
     * gives a 512-byte stream with a data writer over it. Kind 10 gives a buffer and CSS parser
     * for parseWebvtt, kind 11 a map for toUnmodifiableMap, and any other value an
     * AtomicInteger counter and an AtomicBoolean flag.
     */
    constructor(kind: Int) : this() {
        when (kind) {
            4 -> {
                mPool = ArrayList<Any?>()
                mAllowNonSdk = ArrayList<Any?>()
            }
            5 -> {
                val stream = ByteArrayOutputStream(512)
                mPool = stream
                mAllowNonSdk = DataOutputStream(stream)
            }
            10 -> {
                mPool = ParsableBytes()
                mAllowNonSdk = WebvttCssParser()
            }
            // Kind 11 leaves mAllowNonSdk null, and toUnmodifiableMap depends on that null to
            // build its snapshot on the first call.
            11 -> mPool = HashMap<Any?, Any?>()
            else -> {
                // The counter starts at 0 and the flag at false, so block returns true for as long
                // as the flag stays false.
                mPool = AtomicInteger()
                mAllowNonSdk = AtomicBoolean()
            }
        }
    }

    /**
     * loadFromAttributes, onCreateInputConnection and setEnabled need an instance built here.
     */
    constructor(editText: EditText) : this() {
        mPool = editText
        mAllowNonSdk = EmojiTextHelper(editText)
    }

    constructor(request: Request, response: Response) : this() {
        mPool = request
        mAllowNonSdk = response
    }

    /**
     * Nothing to clear, because parseWebvtt resets the shared buffer at the start of each call.
     */
    override fun reset() {
    }

    /**
     * Delegates to MathUtil.readResult with this decoder, the bytes and the length.
     */
    override fun decode(
        offset: Int,
        length: Int,
        data: ByteArray
    ): Subtitle = MathUtil.readResult(this, data, length)

    /**
     * The argument is ignored; the TransferFile in mPool is handed to the SendActivity in
     * mAllowNonSdk.
     */
    override fun accept(o1: Any?) {
        (mAllowNonSdk as SendActivity).startTransfer(mPool as TransferFile)
    }

    /**
     * Loads up to three groups from the same input list in a fixed order: (1, 4), then (3, 16),
     * then (2, 4). The output keeps that order, and a null group is left out without affecting the
     * others.
     */
    override fun apply(o1: Any?): Any? {
        // Throws ClassCastException if the argument is not a List.
        val list = o1 as List<*>
        val groups = ArrayList<ContentGroup>()
        val context = mPool as Context
        val loader = mAllowNonSdk as ContentLoader
        val firstGroup = ContentLoader.loadGroup(loader, context, 1, list, 4)
        val secondGroup = ContentLoader.loadGroup(loader, context, 3, list, 16)
        val thirdGroup = ContentLoader.loadGroup(loader, context, 2, list, 4)
        if (firstGroup != null) {
            groups.add(firstGroup)
            ContentLoader.addGroupItems(loader, groups, firstGroup)
        }
        if (secondGroup != null) {
            groups.add(secondGroup)
            ContentLoader.addGroupItems(loader, groups, secondGroup)
        }
        if (thirdGroup != null) {
            groups.add(thirdGroup)
            ContentLoader.addGroupItems(loader, groups, thirdGroup)
        }
        return groups
    }

    /**
     * Parses a WebVTT byte range in one pass. It validates the header, skips the header lines,
     * then reads one block at a time: STYLE blocks become CSS styles, NOTE blocks are skipped and
     * any other block is read as a cue. The cues become a WebvttSubtitle whose event times are
     * sent to output.
     */
    override fun parseWebvtt(
        data: ByteArray,
        offset: Int,
        length: Int,
        output: PeerListener
    ) {
        val charset = TextEncodings.DEFAULT
        val buffer = mPool as ParsableBytes
        // The limit is offset + length, so reading stops at the end of the range even when data is
        // longer; for example, offset 10 and length 100 read bytes 10 through 109.
        buffer.reset(offset + length, data)
        buffer.setPosition(offset)
        val styles = ArrayList<WebvttCssStyle>()
        try {
            WebvttHeader.validate(buffer)
        } catch (e: ParsingException) {
            // A bad header reaches callers as an unchecked IllegalArgumentException wrapping the
            // ParsingException.
            throw IllegalArgumentException(e)
        }
        // Skips the rest of the header up to and including the first empty line; a null line at
        // the end of the data also stops the loop, because TextUtils.isEmpty treats null as empty.
        do {
        } while (!TextUtils.isEmpty(buffer.readLine(charset)))
        val cues = ArrayList<WebvttCueInfo>()
        while (true) {
            // Peek at the first line to find the kind of the next block
            val blockStart = buffer.position
            val firstLine = buffer.readLine(charset)
            // Rewinds so that each branch below reads the block starting from its first line.
            buffer.setPosition(blockStart)
            if (firstLine == null) {
                break
            } else if ("STYLE" == firstLine) {
                // Every style must come before the first cue, because each cue is parsed against
                // the styles collected so far.
                if (!cues.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // Consumes the STYLE line itself, so the CSS range starts on the next line.
                buffer.readLine(charset)
                val cssParser = mAllowNonSdk as WebvttCssParser
                val tokenBuilder = cssParser.builder
                // The token builder belongs to the CSS parser and is reused across calls, so it is
                // cleared before each block.
                tokenBuilder.setLength(0)
                val styleStart = buffer.position
                // Advances past the first empty line or to the end of the data; the CSS range runs
                // from styleStart to the position after that line.
                do {
                } while (!TextUtils.isEmpty(buffer.readLine(charset)))
                val blockData = buffer.data
                val styleEnd = buffer.position
                val cssBuffer = cssParser.buffer
                // Points the CSS parser's own buffer at the same byte array, limited to this
                // block, so tokenizing never reads into the cue text that follows.
                cssBuffer.reset(styleEnd, blockData)
                cssBuffer.setPosition(styleStart)
                val blockStyles = ArrayList<WebvttCssStyle>()
                // Each pass reads one ::cue rule. The loop ends at the first text that is not a
                // well-formed ::cue selector followed by {.
                while (true) {
                    WebvttCssParser.skipWhitespaceAndComments(cssBuffer)
                    var selector: String? = null
                    // selector stays null unless the text starts with ::cue. An empty string marks
                    // a bare ::cue, for which no target fields are set below.
                    if (cssBuffer.bytesLeft() >= 5 && "::cue" == cssBuffer.readString(5, charset)) {
                        val selectorStart = cssBuffer.position
                        val token = WebvttCssParser.nextToken(cssBuffer, tokenBuilder)
                        if (token != null) {
                            if ("{" == token) {
                                // For a bare ::cue, the { is pushed back so the check further down
                                // can consume it.
                                cssBuffer.setPosition(selectorStart)
                                selector = ""
                            } else {
                                if ("(" == token) {
                                    // Scans raw bytes up to and including the first ), then reads
                                    // and trims the text between ( and ); for example,
                                    // ::cue(b.loud) gives the selector b.loud.
                                    var position = cssBuffer.position
                                    val limit = cssBuffer.limit
                                    var closed = false
                                    while (position < limit && !closed) {
                                        closed = cssBuffer.data[position].toInt().toChar() == ')'
                                        position++
                                    }
                                    selector = cssBuffer.readString(position - 1 - cssBuffer.position, charset)
                                        .trim { it <= ' ' }
                                }
                                // The closing ) must be the next token, or the selector is dropped
                                // and the rule loop stops. This also rejects ::cue followed by
                                // anything other than ( or {.
                                if (")" != WebvttCssParser.nextToken(cssBuffer, tokenBuilder)) {
                                    selector = null
                                }
                            }
                        }
                    }
                    // The opening { is consumed here for both bare and parenthesised selectors.
                    if (selector == null || "{" != WebvttCssParser.nextToken(cssBuffer, tokenBuilder)) {
                        break
                    }
                    val style = WebvttCssStyle()
                    // Splits the selector into tag, id and classes; for example, c#x.a.b gives tag
                    // c, id x and classes a and b. Any part from [ onward is matched with
                    // ATTRIBUTE_PATTERN and cut off before the split.
                    if ("" != selector) {
                        var target: String = selector
                        val attributeStart = target.indexOf('[')
                        if (attributeStart != -1) {
                            val matcher = WebvttCssParser.ATTRIBUTE_PATTERN.matcher(target.substring(attributeStart))
                            if (matcher.matches()) {
                                // Group 1 of the attribute match becomes the voice target; an
                                // attribute that does not match is still cut off.
                                style.targetVoice = matcher.group(1)!!
                            }
                            target = target.substring(0, attributeStart)
                        }
                        MediaUtil.SDK_INT
                        val parts = target.split("\\.".toRegex()).toTypedArray()
                        val tagAndId = parts[0]
                        val idStart = tagAndId.indexOf('#')
                        if (idStart != -1) {
                            style.targetTag = tagAndId.substring(0, idStart)
                            style.targetId = tagAndId.substring(idStart + 1)
                        } else {
                            // Without #, the whole first part is the tag, which is empty for a
                            // selector such as .a.
                            style.targetTag = tagAndId
                        }
                        if (parts.size > 1) {
                            val classesEnd = parts.size
                            Asserts.checkArgument(classesEnd <= parts.size)
                            // All parts after the first become classes, with duplicates merged by
                            // the set.
                            val classes = Arrays.copyOfRange(parts, 1, classesEnd)
                            style.targetClasses = HashSet(Arrays.asList(*classes))
                        }
                    }
                    // Read declarations until the closing brace or the end of the block
                    var token: String? = null
                    var blockEnded = false
                    while (!blockEnded) {
                        val declarationStart = cssBuffer.position
                        token = WebvttCssParser.nextToken(cssBuffer, tokenBuilder)
                        // A null token means the CSS range ran out before the closing }.
                        blockEnded = token == null || "}" == token
                        if (!blockEnded) {
                            // Rewinds because the peeked token is the start of the property name.
                            cssBuffer.setPosition(declarationStart)
                            WebvttCssParser.skipWhitespaceAndComments(cssBuffer)
                            val property = WebvttCssParser.readPropertyName(cssBuffer, tokenBuilder)
                            // If the name is empty or the colon is missing, the declaration is
                            // skipped and the next pass continues from the current position.
                            if ("" != property && ":" == WebvttCssParser.nextToken(cssBuffer, tokenBuilder)) {
                                WebvttCssParser.skipWhitespaceAndComments(cssBuffer)
                                val valueBuilder = StringBuilder()
                                var value: String? = null
                                // Joins tokens up to a ; or }, which is pushed back. If tokens run
                                // out first, value stays null and the declaration is ignored.
                                while (true) {
                                    val partStart = cssBuffer.position
                                    val part = WebvttCssParser.nextToken(cssBuffer, tokenBuilder) ?: break
                                    if ("}" == part || ";" == part) {
                                        cssBuffer.setPosition(partStart)
                                        value = valueBuilder.toString()
                                        break
                                    }
                                    valueBuilder.append(part)
                                }
                                // An empty value is ignored in the same way.
                                if (value != null && "" != value) {
                                    val terminatorStart = cssBuffer.position
                                    val terminator = WebvttCssParser.nextToken(cssBuffer, tokenBuilder)
                                    if (";" == terminator || "}" == terminator) {
                                        // A } is pushed back so the outer loop sees it and ends
                                        // the rule, while a ; is consumed.
                                        if ("}" == terminator) {
                                            cssBuffer.setPosition(terminatorStart)
                                        }
                                        // Unknown properties and unrecognised values leave the
                                        // style unchanged.
                                        when (property) {
                                            "color" -> {
                                                style.fontColor = ColorParser.parseColor(value, true)
                                                style.hasFontColor = true
                                            }
                                            "background-color" -> {
                                                style.backgroundColor = ColorParser.parseColor(value, true)
                                                style.hasBackgroundColor = true
                                            }
                                            "ruby-position" -> {
                                                if ("over" == value) {
                                                    style.rubyPosition = 1
                                                } else if ("under" == value) {
                                                    style.rubyPosition = 2
                                                }
                                            }
                                            "text-combine-upright" -> {
                                                // Any value starting with digits, or exactly all,
                                                // sets combineUpright to true; every other value
                                                // sets it to false.
                                                style.combineUpright = "all" == value || value.startsWith("digits")
                                            }
                                            "text-decoration" -> {
                                                if ("underline" == value) {
                                                    style.underline = 1
                                                }
                                            }
                                            "font-family" -> {
                                                style.fontFamily = AppHelpers.toLowerAscii(value)
                                            }
                                            "font-weight" -> {
                                                if ("bold" == value) {
                                                    style.bold = 1
                                                }
                                            }
                                            "font-style" -> {
                                                if ("italic" == value) {
                                                    style.italic = 1
                                                }
                                            }
                                            "font-size" -> {
                                                // The value is lowercased before matching, so EM and
                                                // em are treated the same. For example, a match with
                                                // groups 80 and % gives fontSizeUnit 3 and fontSize
                                                // 80.0.
                                                val lowerAscii = AppHelpers.toLowerAscii(value)
                                                val matcher = WebvttCssParser.FONT_SIZE_PATTERN.matcher(lowerAscii)
                                                if (!matcher.matches()) {
                                                    // An invalid size is logged and skipped rather than
                                                    // thrown.
                                                    Logger.warn("WebvttCssParser", "Invalid font-size: '$value'.")
                                                } else {
                                                    style.fontSizeUnit = when (matcher.group(2)!!) {
                                                        "%" -> 3
                                                        "em" -> 2
                                                        "px" -> 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    style.fontSize = matcher.group(1)!!.toFloat()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A rule is kept only if its declarations ended at }, so a rule cut off by the
                    // end of the block is dropped.
                    if ("}" == token) {
                        blockStyles.add(style)
                    }
                }
                // Styles from every STYLE block accumulate in file order.
                styles.addAll(blockStyles)
            } else if (firstLine.startsWith("NOTE")) {
                // Skips the NOTE block up to the next empty line.
                do {
                } while (!TextUtils.isEmpty(buffer.readLine(charset)))
            } else {
                // A cue may start with an optional identifier line before its timing line
                val cuePattern = WebvttCueParser.CUE_HEADER_PATTERN
                val headerLine = buffer.readLine(charset)
                var cueInfo: WebvttCueInfo? = null
                if (headerLine != null) {
                    val matcher = cuePattern.matcher(headerLine)
                    // The first line is already a timing line, so the cue has no identifier.
                    if (matcher.matches()) {
                        cueInfo = WebvttCueParser.parseCue(null, matcher, buffer, styles)
                    } else {
                        // Otherwise the trimmed first line becomes the identifier and the next
                        // line must be the timing line. If it is not, both lines are consumed and
                        // no cue is added.
                        val timingLine = buffer.readLine(charset)
                        if (timingLine != null) {
                            val timingMatcher = cuePattern.matcher(timingLine)
                            if (timingMatcher.matches()) {
                                cueInfo = WebvttCueParser.parseCue(
                                    headerLine.trim { it <= ' ' },
                                    timingMatcher,
                                    buffer,
                                    styles
                                )
                            }
                        }
                    }
                }
                // A block that yields no cue is dropped.
                if (cueInfo != null) {
                    cues.add(cueInfo)
                }
            }
        }
        val subtitle = WebvttSubtitle(cues)
        // Emits each event time that has cues, with a duration up to the next event time. For
        // example, event times 0, 2000 and 5000 give spans of 2000 and 3000, and times with no
        // cues are skipped.
        for (index in 0 until subtitle.eventTimeCount()) {
            val time = subtitle.eventTime(index)
            val cuesAtTime: List<Cue> = subtitle.cuesAt(time)
            if (cuesAtTime.isEmpty()) {
                continue
            }
            if (index != subtitle.eventTimeCount() - 1) {
                val nextTime = subtitle.eventTime(index + 1)
                output.accept(TimedCues(cuesAtTime, time, nextTime - time))
            } else {
                throw IllegalStateException()
            }
        }
    }

    /**
     * Appends name and values at the same index of the two parallel kind-4 lists; null values are
     * stored as given.
     */
    @Suppress("UNCHECKED_CAST")
    fun addEntry(name: String?, values: IntArray?) {
        (mPool as ArrayList<IntArray?>).add(values)
        (mAllowNonSdk as ArrayList<String?>).add(name)
    }

    /**
     * Checks the flag and increments the counter under the same monitor as unblock. Each true
     * result should be matched by one unblock call.
     */
    fun block(): Boolean {
        synchronized(this) {
            if (!(mAllowNonSdk as AtomicBoolean).get()) {
                (mPool as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /**
     * Wraps a plain listener in EmojiKeyListener. Number listeners and listeners that are already
     * wrapped are returned unchanged, and null stays null.
     */
    fun getKeyListener(listener: KeyListener?): KeyListener? {
        var result = listener
        if (listener !is NumberKeyListener) {
            if (listener !is EmojiKeyListener) {
                if (listener == null) {
                    result = null
                } else if (listener !is NumberKeyListener) {
                    result = EmojiKeyListener(listener)
                }
            }
        }
        return result
    }

    /**
     * Copies the kind-11 map into a read-only snapshot on the first call and stores it in
     * mAllowNonSdk. Later calls return that snapshot, so later changes to mPool do not show; being
     * synchronized, concurrent first calls build only one snapshot.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun toUnmodifiableMap(): Map<*, *> {
        if ((mAllowNonSdk as Map<*, *>?) == null) {
            mAllowNonSdk = Collections.unmodifiableMap(HashMap(mPool as HashMap<Any?, Any?>))
        }
        return mAllowNonSdk as Map<*, *>
    }

    /**
     * Reads the boolean at index 14 of EDIT_TEXT, defaulting to true when it is absent, and
     * applies it through setEnabled. The typed array is recycled even if reading throws.
     */
    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val array = (mPool as EditText).context.obtainStyledAttributes(
            attrs,
            StyleableArrays.EDIT_TEXT,
            defStyleAttr,
            0
        )
        val enabled = try {
            if (array.hasValue(14)) array.getBoolean(14, true) else true
        } finally {
            array.recycle()
        }
        setEnabled(enabled)
    }

    /**
     * Wraps a non-null connection in an EmojiInputConnection for the helper's EditText. An
     * existing EmojiInputConnection is returned as it is, and null stays null.
     */
    fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo?): EmojiInputConnection? {
        val emojiHelper = mAllowNonSdk as EmojiTextHelper
        var result = connection
        if (connection == null) {
            result = null
        } else {
            val internal = emojiHelper.helper
            if (connection !is EmojiInputConnection) {
                result = EmojiInputConnection(internal.editText, connection, info)
            }
        }
        return result as EmojiInputConnection?
    }

    /**
     * Routes a named event together with its params bundle. A bundle without a name is ignored,
     * missing params become an empty bundle and a null receiver drops the event.
     */
    fun dispatchEvent(bundle: Bundle) {
        Locale.US
        Objects.toString(bundle)
        Log.isLoggable("FirebaseCrashlytics", 2)
        val name = bundle.getString("name")
        if (name != null) {
            var params = bundle.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            // Events that came from Crashlytics itself go to the first receiver
            val receiver: EventReceiver? = if ("clx" == params.getString("_o")) {
                mPool as CrashlyticsEventReceiver?
            } else {
                mAllowNonSdk as TaggedDelegate?
            }
            receiver?.onEvent(params, name)
        }
    }

    /**
     * Does nothing if the watcher already has the requested state. On a change, any init callback
     * is first removed from the f_2.a() instance, then the flag is set; on enable, the value of
     * f_2.a().b() is passed to EmojiTextWatcher.applyLoadState with the EditText.
     */
    fun setEnabled(enabled: Boolean) {
        val watcher = (mAllowNonSdk as EmojiTextHelper).helper.textWatcher
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                val compat = f_2.a()
                val callback = watcher.initCallback
                Checks.checkNotNull(callback, "initCallback cannot be null")
                val lock = compat.a
                // The write lock is held during removal, and finally releases it even if remove
                // throws.
                lock.writeLock().lock()
                try {
                    compat.b.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.enabled = enabled
            if (enabled) {
                val loadState = f_2.a().b()
                EmojiTextWatcher.applyLoadState(watcher.editText, loadState)
            }
        }
    }

    /**
     * Undoes one successful block. The decrement comes before the check, so with a count of 0 a
     * call leaves -1 and then throws.
     */
    fun unblock() {
        synchronized(this) {
            (mPool as AtomicInteger).decrementAndGet()
            if ((mPool as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
            NoOpUnit.INSTANCE
        }
    }

    companion object {
        // Whether the response may be stored for the given request
        @JvmStatic
        fun isCacheable(request: Request, response: Response): Boolean {
            // The listed codes go straight to the no-store checks. A 302 or 307 also needs an
            // Expires header, a max-age, or a public or private directive, and any other code is
            // never cacheable. For example, a 302 whose only cache header is Cache-Control: public
            // passes, while a 302 with none fails.
            when (response.code) {
                200, 410, 414, 501, 203, 204, 308, 404, 405, 300, 301 -> {
                }
                302, 307 -> {
                    if (response.header("Expires") == null &&
                        response.cacheControl().maxAgeSeconds == -1 &&
                        !response.cacheControl().isPublic &&
                        !response.cacheControl().isPrivate
                    ) {
                        return false
                    }
                }
                else -> return false
            }
            // Neither the response nor the request may carry no-store.
            var cacheable = false
            if (!response.cacheControl().noStore) {
                // The request's Cache-Control is parsed once and stored on the request, so later
                // checks reuse it.
                var cacheControl = request.lazyCacheControl
                if (cacheControl == null) {
                    cacheControl = CacheControl.parse(request.headers)
                    request.lazyCacheControl = cacheControl
                }
                if (!cacheControl.noStore) {
                    cacheable = true
                }
            }
            return cacheable
        }
    }
}
