/*
 * Bundles several unrelated behaviours behind one class, chosen by the object in target and the
 * integer kind: a Data Matrix grid decoder, task and observable callbacks, a writer-based
 * serializer, a reflective no-arg factory, a rating dialog builder, a compare-and-set state
 * updater and a handler for ad overlay events. Each constructor stores a single target and sets
 * kind. Each method casts target to the type it needs, so a method only works on an instance built
 * by the matching constructor. Mutation happens on the target, its views or preferences, never on
 * fields of this class after construction.
 */
package app.decoder

import Ia.B_2
import Ja.n_2
import android.content.Context
import android.text.TextUtils
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import app.base.AppContext
import app.search.callbacks.AppErrorHandlerFull
import app.search.callbacks.SelectedItemCallbacks
import app.filetransfer.util.PrefsUtil
import app.handlers.ForwardingConsumer
import app.list.AppSelectFragment
import app.panels.FirstRunCheck
import app.panels.LoadingPanel
import app.rate.RateConfig
import app.rate.dialog.CancelListener
import app.rate.dialog.DismissListener
import app.rate.dialog.LocaleFilter
import app.rate.dialog.RateDialog
import app.rate.dialog.SubmitClickListener
import app.rate.listener.RateListener
import app.rate.stars.StarGroup
import app.recent.RecentState
import app.search.SearchProgress
import app.selected.SelectedTask
import app.share.dispatch.TaggedDelegate
import app.strings.StringObfuscator
import app.tabs.TabState
import app.tasks.PendingResult
import app.util.ToastUtil
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.overlay.zzx
import com.google.android.gms.ads.internal.overlay.zzz
import com.google.android.gms.internal.ads.zzaqh
import com.google.android.gms.internal.ads.zzaqm
import com.google.android.gms.internal.ads.zzbde
import com.google.android.gms.internal.ads.zzcaf
import com.google.android.gms.internal.ads.zzcak
import com.google.android.gms.internal.ads.zzfua
import com.google.android.gms.internal.ads.zzfub
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import d0.W_2
import d0.a0_2
import d0.k0_2
import d0.n0_2
import java.io.IOException
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit

class AdLoader : F7.i_2, OnCompleteListener<Any?>, d0.d_2, O9.d_2, S9.b_2, j5.b_2, S9.a_2, zzfub, zzaqh {
    // Selects which of the shared behaviours applies to this instance
    val kind: Int
    /**
     * Set once by whichever constructor ran. Its runtime type must match the method later called,
     * because every method casts it and a mismatch throws ClassCastException.
     */
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Decodes a Data Matrix grid in three stages. It reads codewords from the modules in diagonal
     * placement order, deinterleaves them into blocks and corrects each block through the
     * TaggedDelegate in target, then parses the data bytes through the ASCII and latched
     * encodation modes. Format problems throw M7.e_2 and failed correction throws M7.b_2, so
     * target must be the TaggedDelegate made by the kind constructor.
     */
    @Throws(M7.b_2::class, M7.e_2::class)
    fun decodeMatrix(matrix: Q7.b_2): Q7.e_2 {
        // The parser's c field supplies the version, its a field the grid whose a and b give width
        // and height, and its b field the grid consulted below to skip cells.
        val parser = F7.b_2(matrix)
        val version = parser.c as U7.c_2
        val totalCodewords = version.g
        // Filled in placement order. codewordsOffset must end exactly at version.g or the grid is
        // rejected after the walk.
        val codewords = ByteArray(totalCodewords)
        // The walk starts at row 4, column 0 and alternates up-right and down-left diagonal
        // sweeps, moving the start between sweeps, until both row and column pass the grid bounds.
        var row = 4
        var column = 0
        var codewordsOffset = 0
        // Each corner pattern is guarded by its flag so that it is read at most once during the
        // walk.
        var corner1Read = false
        var corner2Read = false
        var corner3Read = false
        var corner4Read = false
        val matrixWidth = (parser.a as Q7.b_2).a
        val matrixHeight = (parser.a as Q7.b_2).b
        do {
            // Corner patterns fire only at fixed walk positions. The second to fourth also depend
            // on the low bits of the width.
            if (row == matrixHeight && column == 0 && !corner1Read) {
                // First corner pattern, read bit by bit
                var currentByte = (if (parser.c(matrixHeight - 1, 0, matrixHeight, matrixWidth)) 1 else 0) shl 1
                if (parser.c(matrixHeight - 1, 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(matrixHeight - 1, 2, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 2, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(1, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(2, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(3, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                // The first cell read ends as bit 7: eight reads with a left shift between each,
                // giving one full byte per corner pattern.
                codewords[codewordsOffset++] = currentByte.toByte()
                // After a corner the start point moves one diagonal step up-right, like any normal
                // placement.
                row -= 2
                column += 2
                corner1Read = true
            } else if (row == matrixHeight - 2 && column == 0 && (matrixWidth and 0x03) != 0 && !corner2Read) {
                // Second corner pattern
                var currentByte = (if (parser.c(matrixHeight - 3, 0, matrixHeight, matrixWidth)) 1 else 0) shl 1
                if (parser.c(matrixHeight - 2, 0, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(matrixHeight - 1, 0, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 4, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 3, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 2, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(1, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                codewords[codewordsOffset++] = currentByte.toByte()
                row -= 2
                column += 2
                corner2Read = true
            } else if (row == matrixHeight + 4 && column == 2 && (matrixWidth and 0x07) == 0 && !corner3Read) {
                // Third corner pattern
                var currentByte = (if (parser.c(matrixHeight - 1, 0, matrixHeight, matrixWidth)) 1 else 0) shl 1
                if (parser.c(matrixHeight - 1, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 3, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 2, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(1, matrixWidth - 3, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(1, matrixWidth - 2, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(1, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                codewords[codewordsOffset++] = currentByte.toByte()
                row -= 2
                column += 2
                corner3Read = true
            } else if (row == matrixHeight - 2 && column == 0 && (matrixWidth and 0x07) == 4 && !corner4Read) {
                // Fourth corner pattern
                var currentByte = (if (parser.c(matrixHeight - 3, 0, matrixHeight, matrixWidth)) 1 else 0) shl 1
                if (parser.c(matrixHeight - 2, 0, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(matrixHeight - 1, 0, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 2, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(0, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(1, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(2, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.c(3, matrixWidth - 1, matrixHeight, matrixWidth)) currentByte = currentByte or 1
                codewords[codewordsOffset++] = currentByte.toByte()
                row -= 2
                column += 2
                corner4Read = true
            } else {
                // Sweep upward diagonally
                do {
                    // Positions outside the grid, and cells for which parser.b reports true, are
                    // skipped without using a slot. parser.d builds the byte for the placement at
                    // row and column.
                    if (row < matrixHeight && column >= 0 && !(parser.b as Q7.b_2).b(column, row)) {
                        codewords[codewordsOffset++] = parser.d(row, column, matrixHeight, matrixWidth).toByte()
                    }
                    row -= 2
                    column += 2
                } while (row >= 0 && column < matrixWidth)
                // Shifts the start to the next diagonal before the sweep reverses direction. The
                // downward sweep below does the same at its end.
                row += 1
                column += 3

                // Sweep downward diagonally
                do {
                    if (row >= 0 && column < matrixWidth && !(parser.b as Q7.b_2).b(column, row)) {
                        codewords[codewordsOffset++] = parser.d(row, column, matrixHeight, matrixWidth).toByte()
                    }
                    row += 2
                    column -= 2
                } while (row < matrixHeight && column >= 0)
                row += 3
                column += 1
            }
        } while (row < matrixHeight || column < matrixWidth)

        // A count mismatch means the grid does not fit the version's codeword capacity, so it is
        // reported as a format error.
        if (codewordsOffset != version.g) {
            throw M7.e_2.a()
        }

        // Split the interleaved codewords into their data blocks
        val ecBlocks = version.f
        // Each group in ecBlocks.b gives a block count in a and data codewords per block in b.
        // ecBlocks.a is the error-correction codeword count added to every block.
        val ecBlockArray = ecBlocks.b
        var totalBlocks = 0
        for (ecBlock in ecBlockArray) {
            totalBlocks += ecBlock.a
        }
        val dataBlocks = ArrayList<U7.a_2>(totalBlocks)
        var numResultBlocks = 0
        val ecCodewords = ecBlocks.a
        for (ecBlock in ecBlockArray) {
            for (i in 0 until ecBlock.a) {
                val numDataCodewords = ecBlock.b
                dataBlocks.add(U7.a_2(numDataCodewords, ByteArray(ecCodewords + numDataCodewords)))
                numResultBlocks++
            }
        }
        // Block 0 sets the longest data length. Every block gets all data positions but the last
        // filled first, round-robin, one codeword per block in turn.
        val longerBlocksNumDataCodewords = dataBlocks[0].b.size - ecCodewords
        val shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1
        var rawCodewordsOffset = 0
        // Worked example: with 2 blocks of 3 data codewords, codewords 0 to 3 fill positions 0 and
        // 1 as block0, block1, block0, block1. Codewords 4 and 5 then fill position 2 in the next
        // loop.
        for (i in 0 until shorterBlocksNumDataCodewords) {
            for (j in 0 until numResultBlocks) {
                dataBlocks[j].b[i] = codewords[rawCodewordsOffset++]
            }
        }
        // For version.a 24 only the first 8 blocks get a codeword at the last data position. In
        // the error-correction section the block order is rotated by 8, and blocks past index 7
        // write one index earlier because they hold one fewer data codeword.
        val specialVersion = version.a == 24
        val numLongerBlocks = if (specialVersion) 8 else numResultBlocks
        for (j in 0 until numLongerBlocks) {
            dataBlocks[j].b[shorterBlocksNumDataCodewords] = codewords[rawCodewordsOffset++]
        }
        val max = dataBlocks[0].b.size
        for (i in longerBlocksNumDataCodewords until max) {
            for (j in 0 until numResultBlocks) {
                val jOffset = if (specialVersion) (j + 8) % numResultBlocks else j
                val iOffset = if (specialVersion && jOffset > 7) i - 1 else i
                dataBlocks[jOffset].b[iOffset] = codewords[rawCodewordsOffset++]
            }
        }
        // Every codeword read from the grid must be placed exactly once by the deinterleaving
        // above.
        if (rawCodewordsOffset != totalCodewords) {
            throw IllegalArgumentException()
        }

        // Only data codewords reach the output; error-correction bytes are dropped after
        // correction.
        var totalBytes = 0
        for (i in 0 until totalBlocks) {
            totalBytes += dataBlocks[i].a
        }
        val resultBytes = ByteArray(totalBytes)

        for (i in 0 until totalBlocks) {
            val dataBlock = dataBlocks[i]
            val codewordBytes = dataBlock.b
            val numDataCodewords = dataBlock.a
            // Bytes are widened to unsigned values for correction, e.g. byte -1 becomes 255.
            val codewordsInts = IntArray(codewordBytes.size) { codewordBytes[it].toInt() and 0xff }
            // correctErrors gets the count of error-correction codewords and rewrites the ints in
            // place. Its S7.c_2 failure is turned into M7.b_2.
            try {
                (target as TaggedDelegate).correctErrors(codewordBytes.size - numDataCodewords, codewordsInts)
            } catch (e: S7.c_2) {
                throw M7.b_2.a()
            }
            for (j in 0 until numDataCodewords) {
                codewordBytes[j] = codewordsInts[j].toByte()
            }
            for (j in 0 until numDataCodewords) {
                // Data bytes are interleaved again across blocks: byte j of block i lands at j *
                // totalBlocks + i, e.g. with 2 blocks, byte 3 of block 1 goes to index 7.
                resultBytes[j * totalBlocks + i] = codewordBytes[j]
            }
        }

        // As used here, reader.b(n) consumes n bits, reader.a() gives the bits left and the b and
        // c fields give the current byte and bit offset.
        val reader = Q7.c_2(resultBytes)
        val resultString = StringBuilder(100)
        // Held back and appended only after all segments are decoded.
        val resultTrailer = StringBuilder(0)
        val byteSegments: MutableList<ByteArray> = ArrayList(1)
        val asciiMode = U7.b_2.a_2.ASCII_ENCODE
        var mode = asciiMode
        var padMode: U7.b_2.a_2
        // Each pass decodes one segment in the current mode. ASCII may latch into another mode;
        // every other mode returns to ASCII when its segment ends. The loop stops on the pad
        // codeword or when no bits remain.
        segments@ do {
            padMode = U7.b_2.a_2.PAD_ENCODE
            if (mode == asciiMode) {
                var upperShift = false
                do {
                    var oneByte = reader.b(8)
                    // Zero is never a valid ASCII codeword.
                    if (oneByte == 0) {
                        throw M7.e_2.a()
                    }
                    // Values 1 to 128 are characters offset by one, e.g. 66 gives 'A'. After
                    // codeword 235, 128 is added first, so 66 gives character 193.
                    // continue@segments restarts the outer loop, which also clears upperShift.
                    if (oneByte <= 128) {
                        if (upperShift) {
                            oneByte += 128
                        }
                        resultString.append((oneByte - 1).toChar())
                        mode = asciiMode
                        continue@segments
                    }
                    // 129 is the pad codeword. Setting mode to padMode ends the outer loop through
                    // its while condition.
                    if (oneByte == 129) {
                        mode = padMode
                        continue@segments
                    }
                    // 130 to 229 encode a two-digit pair, e.g. 135 gives "05", with the leading
                    // zero added for values below 10.
                    if (oneByte <= 229) {
                        oneByte -= 130
                        if (oneByte < 10) {
                            resultString.append('0')
                        }
                        resultString.append(oneByte)
                    } else {
                        // Codewords 230, 231, 238, 239 and 240 latch into another mode and restart
                        // the outer loop in it. 232 emits the group separator 0x1D.
                        when (oneByte) {
                            230 -> {
                                mode = U7.b_2.a_2.C40_ENCODE
                                continue@segments
                            }
                            231 -> {
                                mode = U7.b_2.a_2.BASE256_ENCODE
                                continue@segments
                            }
                            232 -> resultString.append('\u001d')
                            // These codewords are accepted and produce no output.
                            233, 234, 241 -> {
                            }
                            235 -> upperShift = true
                            236 -> {
                                resultString.append("")
                                resultTrailer.insert(0, "")
                            }
                            237 -> {
                                resultString.append("")
                                resultTrailer.insert(0, "")
                            }
                            238 -> {
                                mode = U7.b_2.a_2.ANSIX12_ENCODE
                                continue@segments
                            }
                            239 -> {
                                mode = U7.b_2.a_2.TEXT_ENCODE
                                continue@segments
                            }
                            240 -> {
                                mode = U7.b_2.a_2.EDIFACT_ENCODE
                                continue@segments
                            }
                            else -> {
                                // 254 is accepted only when no bits remain; any other unlisted
                                // value is a format error.
                                if (oneByte != 254 || reader.a() != 0) {
                                    throw M7.e_2.a()
                                }
                            }
                        }
                    }
                } while (reader.a() > 0)
                // Reached when the bits run out inside the ASCII loop.
                mode = asciiMode
            } else {
                // Dispatch is on the mode's ordinal. Ordinals 2 and 3 unpack three values per byte
                // pair, 4 maps values to a fixed character set, 5 reads six-bit values and 6 reads
                // a counted byte run.
                when (mode.ordinal) {
                    2 -> {
                        // U7.b_2.a unpacks three values from two bytes into cValues. Values 0 to 2
                        // select a shift set for the next value, and 3 to 39 map through the table
                        // U7.b_2.a.
                        val cValues = IntArray(3)
                        var upperShift = false
                        var shift = 0
                        do {
                            // Stops when exactly 8 bits remain or on the unlatch value 254, after
                            // which decoding returns to ASCII.
                            if (reader.a() == 8) {
                                break
                            }
                            val firstByte = reader.b(8)
                            if (firstByte == 254) {
                                break
                            }
                            U7.b_2.a(cValues, firstByte, reader.b(8))
                            for (i in 0 until 3) {
                                val cValue = cValues[i]
                                // Shift 1 emits the value itself as a character. Shift 2 maps
                                // values below 27 through U7.b_2.b, emits the group separator for
                                // 27 and sets the upper shift for 30. Shift 3 adds 96. An active
                                // upper shift adds another 128 to exactly one character.
                                if (shift != 0) {
                                    if (shift != 1) {
                                        if (shift != 2) {
                                            if (shift != 3) {
                                                throw M7.e_2.a()
                                            }
                                            if (upperShift) {
                                                resultString.append((cValue + 224).toChar())
                                                upperShift = false
                                            } else {
                                                resultString.append((cValue + 96).toChar())
                                            }
                                            shift = 0
                                            continue
                                        }
                                        if (cValue < 27) {
                                            val shift2Char: Int = U7.b_2.b[cValue]
                                            if (upperShift) {
                                                resultString.append((shift2Char + 128).toChar())
                                                upperShift = false
                                            } else {
                                                resultString.append(shift2Char.toChar())
                                            }
                                        } else if (cValue != 27) {
                                            if (cValue != 30) {
                                                throw M7.e_2.a()
                                            }
                                            upperShift = true
                                        } else {
                                            resultString.append('\u001d')
                                        }
                                    } else if (upperShift) {
                                        resultString.append((cValue + 128).toChar())
                                        upperShift = false
                                    } else {
                                        resultString.append(cValue.toChar())
                                    }
                                    shift = 0
                                } else if (cValue < 3) {
                                    // E.g. value 1 selects shift 2 for the value that follows.
                                    shift = cValue + 1
                                } else {
                                    if (cValue >= 40) {
                                        throw M7.e_2.a()
                                    }
                                    val basicChar: Int = U7.b_2.a[cValue]
                                    if (upperShift) {
                                        resultString.append((basicChar + 128).toChar())
                                        upperShift = false
                                    } else {
                                        resultString.append(basicChar.toChar())
                                    }
                                }
                            }
                        } while (reader.a() > 0)
                    }
                    // Uses the same packing and shift rules as ordinal 2, but with the tables
                    // U7.b_2.c and U7.b_2.d. Shift 3 maps values below 32 through U7.b_2.e instead
                    // of adding 96.
                    3 -> {
                        val cValues = IntArray(3)
                        var upperShift = false
                        var shift = 0
                        do {
                            if (reader.a() == 8) {
                                break
                            }
                            val firstByte = reader.b(8)
                            if (firstByte == 254) {
                                break
                            }
                            U7.b_2.a(cValues, firstByte, reader.b(8))
                            for (i in 0 until 3) {
                                val cValue = cValues[i]
                                if (shift != 0) {
                                    if (shift != 1) {
                                        if (shift == 2) {
                                            if (cValue < 27) {
                                                val shift2Char: Int = U7.b_2.d[cValue]
                                                if (upperShift) {
                                                    resultString.append((shift2Char + 128).toChar())
                                                    upperShift = false
                                                } else {
                                                    resultString.append(shift2Char.toChar())
                                                }
                                            } else if (cValue != 27) {
                                                if (cValue != 30) {
                                                    throw M7.e_2.a()
                                                }
                                                upperShift = true
                                            } else {
                                                resultString.append('\u001d')
                                            }
                                        } else {
                                            if (shift != 3) {
                                                throw M7.e_2.a()
                                            }
                                            if (cValue >= 32) {
                                                throw M7.e_2.a()
                                            }
                                            val shift3Char: Int = U7.b_2.e[cValue]
                                            if (!upperShift) {
                                                resultString.append(shift3Char.toChar())
                                            } else {
                                                resultString.append((shift3Char + 128).toChar())
                                                upperShift = false
                                            }
                                        }
                                    } else if (!upperShift) {
                                        resultString.append(cValue.toChar())
                                    } else {
                                        resultString.append((cValue + 128).toChar())
                                        upperShift = false
                                    }
                                    shift = 0
                                } else if (cValue < 3) {
                                    shift = cValue + 1
                                } else {
                                    if (cValue >= 40) {
                                        throw M7.e_2.a()
                                    }
                                    val basicChar: Int = U7.b_2.c[cValue]
                                    if (upperShift) {
                                        resultString.append((basicChar + 128).toChar())
                                        upperShift = false
                                    } else {
                                        resultString.append(basicChar.toChar())
                                    }
                                }
                            }
                        } while (reader.a() > 0)
                    }
                    // Values 0 to 3 are fixed characters. 4 to 13 add 44, so 4 gives '0'. 14 to 39
                    // add 51, so 14 gives 'A'. This mode has no shifts.
                    4 -> {
                        val cValues = IntArray(3)
                        do {
                            if (reader.a() == 8) {
                                break
                            }
                            val firstByte = reader.b(8)
                            if (firstByte == 254) {
                                break
                            }
                            U7.b_2.a(cValues, firstByte, reader.b(8))
                            for (i in 0 until 3) {
                                val cValue = cValues[i]
                                when (cValue) {
                                    0 -> resultString.append('\r')
                                    1 -> resultString.append('*')
                                    2 -> resultString.append('>')
                                    3 -> resultString.append(' ')
                                    else -> {
                                        if (cValue < 14) {
                                            resultString.append((cValue + 44).toChar())
                                        } else {
                                            if (cValue >= 40) {
                                                throw M7.e_2.a()
                                            }
                                            resultString.append((cValue + 51).toChar())
                                        }
                                    }
                                }
                            }
                        } while (reader.a() > 0)
                    }
                    5 -> {
                        // Reads four six-bit values per round while more than 16 bits remain. A
                        // value of 31 unlatches.
                        edifact@ while (reader.a() > 16) {
                            for (i in 0 until 4) {
                                var edifactValue = reader.b(6)
                                if (edifactValue == 31) {
                                    // Unlatch: skip to the next byte boundary
                                    val bitsLeft = 8 - reader.c
                                    // When the reader already sits on a byte boundary, nothing is
                                    // skipped.
                                    if (bitsLeft != 8) {
                                        reader.b(bitsLeft)
                                    }
                                    break@edifact
                                }
                                // Values with bit 0x20 clear get bit 0x40 set, e.g. 1 becomes 0x41
                                // 'A', while 32 stays a space.
                                if ((edifactValue and 0x20) == 0) {
                                    edifactValue = edifactValue or 0x40
                                }
                                resultString.append(edifactValue.toChar())
                            }
                            if (reader.a() <= 0) {
                                break
                            }
                        }
                    }
                    6 -> {
                        // The count byte and each data byte pass through U7.b_2.b with a position
                        // derived from the reader's byte offset. codewordPosition keeps that
                        // position in step as bytes are read.
                        var byteOffset = reader.b
                        val firstByte = reader.b(8)
                        var codewordPosition = byteOffset + 2
                        var count = U7.b_2.b(firstByte, byteOffset + 1)
                        // A count of 0 means the run lasts to the end of the data. A value of 250
                        // or more takes a second byte, e.g. 251 then 10 gives (251 - 249) * 250 +
                        // 10 = 510 bytes.
                        if (count == 0) {
                            count = reader.a() / 8
                        } else if (count >= 250) {
                            count -= 249
                            val nextByte = reader.b(8)
                            byteOffset += 3
                            count = count * 250 + U7.b_2.b(nextByte, codewordPosition)
                            codewordPosition = byteOffset
                        }
                        if (count < 0) {
                            throw M7.e_2.a()
                        }
                        val bytes = ByteArray(count)
                        var i = 0
                        while (i < count) {
                            // Running out of bits inside the counted run is a format error.
                            if (reader.a() < 8) {
                                throw M7.e_2.a()
                            }
                            bytes[i] = U7.b_2.b(reader.b(8), codewordPosition).toByte()
                            i++
                            codewordPosition++
                        }
                        // The raw bytes are kept in byteSegments and also appended to the text
                        // decoded as ISO-8859-1.
                        byteSegments.add(bytes)
                        try {
                            resultString.append(java.lang.String(bytes, "ISO8859_1").toString())
                        } catch (e: UnsupportedEncodingException) {
                            throw IllegalStateException("Platform does not support required encoding: $e")
                        }
                    }
                    else -> throw M7.e_2.a()
                }
                // Every non-ASCII segment hands control back to ASCII.
                mode = asciiMode
            }
        } while (mode != padMode && reader.a() > 0)
        if (resultTrailer.length > 0) {
            resultString.append(resultTrailer)
        }

        val resultData = resultString.toString()
        // A null list signals that no counted byte run was decoded.
        val byteSegmentList = if (byteSegments.isEmpty()) null else byteSegments
        return Q7.e_2(resultBytes, resultData, byteSegmentList, null)
    }

    /**
     * Marks the PendingResult target as no longer loading and stores the task's n() value as its
     * result.
     */
    override fun onComplete(task: Task<Any?>) {
        val pending = target as PendingResult
        pending.loading = false
        pending.result = task.n()
    }

    /**
     * Kind 8 reloads the video fragment, passing whether the adapter items are null or empty, then
     * clears refreshing. Kind 11 applies an Int visibility to both the loading and cover views.
     * Any other kind adds an Int delta to the search activity's progress dialog, skipped when the
     * activity is destroyed, finishing or has no dialog.
     */
    override fun accept(value: Any?) {
        when (kind) {
            8 -> {
                val fragment = target as VideoFragment
                val items = fragment.adapter.items
                val isVideoListNullOrEmpty: Boolean = items == null || items.isEmpty()
                fragment.loadData(isVideoListNullOrEmpty)
                fragment.refreshing = false
            }
            11 -> {
                val visibility = value as Int
                val panel = target as LoadingPanel
                panel.loadingView.visibility = visibility
                panel.coverView.visibility = visibility
            }
            else -> {
                val delta = value as Int
                val activity = (target as SearchProgress).activity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val dialog = activity.progressDialog
                    if (dialog != null) {
                        dialog.progress = dialog.progress + delta
                    }
                }
            }
        }
    }

    /**
     * Builds a writer from the four settings of the i7.d_2 encoder in target, writes value with h,
     * completes with j and flushes. The result is whatever reached the StringWriter.
     */
    fun serialize(value: Any?): String {
        val result: String
        val stringWriter = StringWriter()
        try {
            val encoder = target as i7.d_2
            val jsonWriter = i7.e_2(
                stringWriter,
                encoder.a, encoder.b, encoder.c, encoder.d
            )
            jsonWriter.h(value)
            jsonWriter.j()
            jsonWriter.b.flush()
        } catch (e: IOException) {
            // ignored; whatever was written so far is returned
        }
        result = stringWriter.toString()
        return result
    }

    /**
     * Invokes the no-arg Constructor held in target. An exception thrown inside the constructor is
     * rethrown with its own cause, unwrapped from InvocationTargetException; access failures
     * become AssertionError.
     */
    override fun construct(): Any {
        val constructor = Constructor::class.java.cast(
            target)
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    /**
     * Does nothing once the selection activity is destroyed or finishing.
     */
    override fun run() {
        val activity = (target as SelectedTask).activity as SelectedActivity
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        activity.refreshSelection()

        // Liveness is checked again because refreshSelection runs activity code in between.
        if (!activity.isDestroyed && !activity.isFinishing) {
            ToastUtil.showToast(
                activity, activity.getString(R.string.file_path) + "  .." + AppSelectFragment.folderName + "/"
            )
        }
        // F2.a_2.r gives a 1000 ms source that is combined with the P9.a_2.a() scheduler through
        // X9.b_2. n subscribes with SelectedItemCallbacks for items and the forwarding error
        // handler, and the returned handle is kept in timerDisposable.
        val timer = F2.a_2.r(1000L, TimeUnit.MILLISECONDS).q(da.a_2.c)
        val mainScheduler = P9.a_2.a()
        val observable: F2.a_2 = X9.b_2(timer, mainScheduler)
        val onNext = SelectedItemCallbacks(activity)
        val errorHandler = AppErrorHandlerFull(4)
        val onError = ForwardingConsumer(errorHandler, 18)
        activity.timerDisposable = observable.n(onNext, onError)
    }

    /**
     * Returns the package name of the Context held by the TaggedDelegate in target, throwing
     * instead of returning null.
     */
    override fun get(): Any {
        val packageName = ((target as TaggedDelegate).value as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    /**
     * Reads the holder's value through B_2.e and maps the n_2.a marker to null.
     */
    fun currentState(): k0_2? {
        val stateFlow = target as B_2<*>
        val result = B_2.e.get(stateFlow)
        return (if (result === n_2.a) null else result) as k0_2?
    }

    /**
     * Each branch emits one Boolean and then completes. Kind 7 and the default branch emit true
     * only when the state is not yet flagged, its tag matches the decoded value and the stored
     * preference is false. Once true is emitted, flagged is set, so the branch emits false until
     * flagged is cleared. Kind 12 emits the stored flag and then writes true, so it reports the
     * value from before the call.
     */
    override fun d(emitter: Y9.c_2.a_2) {
        when (kind) {
            7 -> {
                val state = target as RecentState
                var isAdShow = false
                if (!state.flagged && StringObfuscator.decode("", "") == state.currentTag) {
                    val prefsUtil = PrefsUtil.getInstance(AppContext.context)
                    val key = StringObfuscator.decode("", "")
                    // The preference read defaults to false when the key is absent.
                    isAdShow = !prefsUtil.prefs.getBoolean(key, false)
                    state.flagged = isAdShow
                }
                emitter.d(isAdShow)
                emitter.a()
            }
            12 -> {
                val check = target as FirstRunCheck
                emitter.d(PrefsUtil.getInstance(check.context).getFlag(StringObfuscator.decode("", "")))
                PrefsUtil.getInstance(check.context).putFlag(StringObfuscator.decode("", ""), true)
                emitter.a()
            }
            else -> {
                val state = target as TabState
                var isAdShow = false
                if (!state.flagged && StringObfuscator.decode("", "") == state.currentTag) {
                    val prefsUtil = PrefsUtil.getInstance(AppContext.context)
                    val key = StringObfuscator.decode("", "")
                    isAdShow = !prefsUtil.prefs.getBoolean(key, false)
                    state.flagged = isAdShow
                }
                emitter.d(isAdShow)
                emitter.a()
            }
        }
    }

    /**
     * Applies the function given to the kind-5 constructor.
     */
    @Suppress("UNCHECKED_CAST")
    override fun b(exception: d0.c_2): Any? {
        return (target as (d0.c_2) -> Any?).invoke(exception)
    }

    /**
     * Builds the rating dialog only when LocaleFilter blocks neither the default locale nor the
     * resources' configuration locale, logging a Show event first. It wires the cancel, submit and
     * dismiss listeners but does not show the dialog itself. Any exception goes to
     * listener.onError.
     */
    fun showDialog(context: Context, listener: RateListener) {
        val dialogBuilder = RateDialog()
        var res = 0
        dialogBuilder.rating = res
        val config = target as RateConfig
        try {
            val locale = LocaleFilter.isBlocked(
                Locale.getDefault()
            )
            if (!locale) {
                val configuration = context.resources.configuration
                // A null configuration counts as not blocked.
                if (configuration == null || !LocaleFilter.isBlocked(
                        configuration.locale
                    )) {
                    listener.onEvent("Show", "")
                    val list = ArrayList<Any>()
                    val starGroup = StarGroup()
                    starGroup.clickHandler = StarGroup.ClickHandler(
                        starGroup
                    )
                    // -1 leaves no star selected.
                    starGroup.selectedIndex = -1
                    starGroup.locked = false
                    starGroup.stars = list
                    dialogBuilder.starGroup = starGroup
                    val dialog = dialogBuilder.createDialog(
                        context,
                        config, starGroup, listener
                    )
                    dialogBuilder.dialog = dialog
                    dialog.setCanceledOnTouchOutside(false)
                    // Stars are listed 5 to 1 when the language matched and RTL is not supported,
                    // otherwise 1 to 5. The star group reads this list after the dialog is
                    // created.
                    if (config.languageMatched && !config.rtlSupported) {
                        list.add(dialogBuilder.star5)
                        list.add(dialogBuilder.star4)
                        list.add(dialogBuilder.star3)
                        list.add(dialogBuilder.star2)
                        list.add(dialogBuilder.star1)
                    } else {
                        list.add(dialogBuilder.star1)
                        list.add(dialogBuilder.star2)
                        list.add(dialogBuilder.star3)
                        list.add(dialogBuilder.star4)
                        list.add(dialogBuilder.star5)
                    }
                    dialogBuilder.dialog.setOnCancelListener(
                        CancelListener(
                            listener
                        )
                    )
                    dialogBuilder.submitButton.setOnClickListener(
                        SubmitClickListener(
                            dialogBuilder,
                            config, context, listener
                        )
                    )
                    dialogBuilder.dialog.setOnDismissListener(DismissListener())
                }
            }
        } catch (th: Exception) {
            listener.onError(th)
            th.printStackTrace()
        }
    }

    /**
     * Retries a compare-and-set on the state holder until h succeeds. An a0_2 value or n0_2.b is
     * replaced by newState. A d0.e_2 is replaced only when newState.a is larger. A W_2 is written
     * back unchanged. Any other value throws Q3.a_2.
     */
    fun updateState(newState: k0_2) {
        var stateFlow: B_2<*>
        var nullSymbol: Any?
        var current: Any?
        do {
            stateFlow = target as B_2<*>
            nullSymbol = n_2.a
            current = B_2.e.get(stateFlow)
            if (current === nullSymbol) {
                current = null
            }
            var cached = current as k0_2?
            if (if (cached is a0_2) false else cached != n0_2.b) {
                if (cached !is d0.e_2) {
                    if (cached !is W_2) {
                        throw Q3.a_2()
                    }
                } else {
                    // Only a newer version replaces cached data
                    if (newState.a > cached.a) {
                        cached = newState
                    }
                }
            } else {
                cached = newState
            }
            // Null is stored as the n_2.a marker, so both the expected and the new value are
            // converted before h compares and swaps. nullSymbol is reused to hold the value to
            // write.
            if (current == null) {
                current = nullSymbol
            }
            if (cached != null) {
                nullSymbol = cached
            }
        } while (!stateFlow.h(current, nullSymbol))
    }

    /**
     * Forwards the response to the zzcak target.
     */
    override fun zza(zzaqm: zzaqm) {
        (target as zzcak).zzd(zzaqm)
    }

    /**
     * Wraps an overlay for the event handler below; kind is fixed at 16.
     */
    constructor(overlay: zzz) {
        kind = 16
        Objects.requireNonNull(overlay)
        this.target = overlay
    }

    /**
     * Stores the event's zzb() string in overlay.a when it is non-empty and the zzbde.zzlU setting
     * read through zzbd.d.c is false. The event code then picks a named callback run through zzx
     * on the zzcaf.zzf executor. 8157 instead clears overlay.a, overlay.b and overlay.e, and
     * unlisted codes do nothing.
     */
    override fun zza(zzfua1: zzfua): Unit {
        val overlay = (target as zzz)
        if (!TextUtils.isEmpty(zzfua1.zzb())) {
            val zzlU = zzbde.zzlU
            if (!(zzbd.d.c.zzb(zzlU) as Boolean)) {
                overlay.a = zzfua1.zzb()
            }
        }
        when (zzfua1.zza()) {
            8153 -> {
                val map = HashMap<String, String>()

                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayClicked", map))

                return
            }
            8155 -> {
                val map = HashMap<String, String>()

                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayClose", map))

                return
            }
            8157 -> {
                overlay.a = null
                overlay.b = null
                overlay.e = false
                return
            }
            8152 -> {
                val map = HashMap<String, String>()

                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayOpened", map))

                return
            }
            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                // The failure codes 8160 to 8162 pass the numeric code along under the error key.
                map["error"] = zzfua1.zza().toString()
                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayFailedToOpen", map))
            }
            else ->
                return
        }
    }

    /**
     * Holds the function that b applies; kind is fixed at 5.
     */
    constructor(produceNewData: (d0.c_2) -> Any?) {
        kind = 5

        this.target = produceNewData
    }

    /**
     * Builds the rating config. languageMatched is true when the lowercased locale language equals
     * one of the fixed codes, and any exception leaves it false. rtlSupported tests the platform
     * FLAG_SUPPORTS_RTL bit, 0x400000. The store address is built from the package name and the
     * policy address comes from resources.
     */
    constructor(context: Context, option: Boolean) {
        kind = 1
        val defaultConfig = RateConfig()
        defaultConfig.languageMatched = false
        defaultConfig.rtlSupported = false
        defaultConfig.option = false
        defaultConfig.policyUrl = ""
        defaultConfig.storeUrl = ""

        target = defaultConfig
        var language: Boolean
        try {
            val lg = context.getResources().getConfiguration().locale.language.lowercase(Locale.getDefault())
            language = (lg.equals("") || lg.equals("") || lg.equals("") || lg.equals(""))
        } catch (th: Throwable) {
            th.printStackTrace()
            language = false
        }
        (target as RateConfig).languageMatched = language
        (target as RateConfig).rtlSupported = (context.getApplicationInfo().flags and 4194304) != 0
        val config = (target as RateConfig)
        config.option = option
        config.storeUrl = "https://play.google.com/store/apps/details?id=" + context.packageName
        (target as RateConfig).policyUrl = context.getResources().getString(R.string.policy_url)
    }

    /**
     * Kind 9 holds an empty mutable list and kind 4 a B_2 holder starting at n0_2.b. Every other
     * kind holds a TaggedDelegate built from S7.a_2.m, which decodeMatrix needs for error
     * correction.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                val objArr: MutableList<Any> = ArrayList<Any>()
                target = (objArr)
            }
            4 -> {
                val initial = n0_2.b
                target = B_2(initial)
            }
            else -> target = TaggedDelegate(S7.a_2.m, 4)
        }
    }
}
