/*
 * Packs several unrelated roles into one class, where the meaning of y and z depends on how it was
 * built. As a Stream it runs the upstream in y through a WhileCollector made from the step in z.
 * As a success continuation it reads y as an executor and z as a ReportSender. Built from a
 * WorkDatabase_Impl (x = 6) it reads work tags, and built from a ModulusField with coefficients (x
 * = 5) it is a polynomial with the field in y and the coefficients in z, highest degree first.
 */
package app.callbacks

import android.database.Cursor
import android.util.Log
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import crashlytics.CrashController
import crashlytics.ReportSender
import db.Database
import db.SqlQuery
import dbutil.DbUtil
import flow.FileNamePair
import flow.Stream
import flow.StreamCollector
import flow.WhileCollector
import flowinternal.AbortException
import modular.ModulusField
import settings.AppSettings
import store.Pipeline
import workdb.TagInsertion
import java.util.ArrayList
import java.util.concurrent.ExecutorService

class GenericWrapper(
    val x: Int,
    var y: Any?,
    var z: Any?
) : Stream, SuccessContinuation<Any?, Any?> {
    constructor() : this(0, null, null)

    /**
     * The arguments arrive as (second, first) but are stored as y = first and z = second.
     */
    constructor(second: Any?, first: Any?, kind: Int, flag: Boolean) : this(kind, first, second)

    /**
     * x = 6: the database is held in y, and a TagInsertion over that same database is held in z.
     */
    constructor(database: WorkDatabase_Impl) : this(6, database, TagInsertion(database))

    /**
     * x = 5: the coefficients are trimmed first, so coefficients[0] is nonzero unless the
     * polynomial is zero, which isZero() relies on.
     */
    constructor(field: ModulusField, coefficients: IntArray) : this(5, field, trimLeadingZeros(coefficients))

    override suspend fun runCoroutine(collector: StreamCollector): Any {
        val upstream = y as FileNamePair
        // y must be a FileNamePair; the downstream collector is wrapped together with the step
        // from z, which may be null.
        val whileCollector = WhileCollector(z as Pipeline.Step?, collector)
        try {
            upstream.runCoroutine(whileCollector)
        }
        catch (exception: AbortException) {
            // Only the abort raised by this collector ends the flow quietly.
            if (exception.owner !== whileCollector) {
                throw exception
            }
        }
        return Unit
    }

    /**
     * After clearing, any method that casts y or z fails on that cast.
     */
    fun clear() {
        this.y = null
        this.z = null
    }

    fun add(other: GenericWrapper): GenericWrapper {
        // The zero shortcuts below return an operand object itself, not a copy.
        val otherField = other.y as ModulusField?
        val field = y as ModulusField
        if (field != otherField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (this.isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }
        // Terms are aligned on the lowest-degree end: the longer array's extra leading terms are
        // copied and the rest are summed in the field. For example, [1,2,3] + [4,5] gives [1,
        // add(2,4), add(3,5)].
        var largerCoefficients = this.z as IntArray
        var smallerCoefficients = other.z as IntArray
        // On equal lengths the arrays swap, which leaves the sum unchanged, and lengthDiff becomes
        // 0.
        if (largerCoefficients.size <= smallerCoefficients.size) {
            val swap = largerCoefficients
            largerCoefficients = smallerCoefficients
            smallerCoefficients = swap
        }
        val sum = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        System.arraycopy(largerCoefficients, 0, sum, 0, lengthDiff)
        var i = lengthDiff
        while (i < largerCoefficients.size) {
            sum[i] = field.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i])
            ++i
        }
        // The result goes back through trimLeadingZeros, so a cancelled top term lowers the
        // degree.
        return GenericWrapper(field, sum)
    }

    /**
     * When the settings are null, this only logs a warning. Otherwise it marks the crash
     * controller started, continues its send task on the executor in y, and completes its action
     * signal. Both paths return Tasks.e(null).
     */
    override fun then(settings: Any?): Task<Any?> {
        val result: Task<Any?>
        if (settings as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            result = Tasks.e(null)
        } else {
            val holder = (z as ReportSender).holder
            CrashController.markStarted(holder.value as CrashController)
            (holder.value as CrashController).sendTask.continueOn(y as ExecutorService?, null)
            (holder.value as CrashController).actionSignal.complete(null)
            result = Tasks.e(null)
        }
        return result
    }

    /**
     * Degree d sits at index size - 1 - d, so for [3,0,7] degree 0 gives 7; a degree above
     * getDegree() gives a negative index and throws.
     */
    fun getCoefficient(degree: Int): Int {
        val coefficients = z as IntArray
        return coefficients.get(coefficients.size - 1 - degree)
    }

    // Evaluates the polynomial at the given point using Horner's rule.
    fun evaluate(point: Int): Int {
        // At 0 only the constant term matters, and at 1 the value is the field sum of all
        // coefficients, which skips the multiplications.
        if (point == 0) {
            return this.getCoefficient(0)
        }
        val field = y as ModulusField
        val coefficients = z as IntArray
        if (point == 1) {
            var result = 0
            for (coefficient in coefficients) {
                result = field.add(result, coefficient)
            }
            return result
        }
        // For [a,b,c] the loop computes (a·p + b)·p + c with field arithmetic.
        var result = coefficients[0]
        for (i in 1 until coefficients.size) {
            result = field.add(field.multiply(point, result), coefficients[i])
        }
        return result
    }

    fun getDegree(): Int {
        // A constant, including the zero polynomial [0], reports degree 0.
        return (z as IntArray).size - 1
    }

    /**
     * The id is bound as parameter 1, or SQL NULL when it is null; since = NULL matches no row in
     * SQL, a null id yields an empty list. Column 0 of each row is collected, and the finally
     * block closes the cursor and releases the query even if reading throws.
     */
    fun getTagsForWorkSpecId(workSpecId: String?): ArrayList<String?> {
        val query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        val database: Database = y as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DbUtil.query(database, query)
        try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun isZero(): Boolean {
        // This is only correct for arrays built through the trimming constructor, where the zero
        // polynomial is stored as [0].
        return (z as IntArray)[0] == 0
    }

    /**
     * Each coefficient is multiplied by the scalar in the field. A scalar of 0 returns the field's
     * zero polynomial, and 1 returns this same object.
     */
    fun scale(scalar: Int): GenericWrapper {
        val field = y as ModulusField
        if (scalar == 0) {
            return field.zero
        } else if (scalar == 1) {
            return this
        } else {
            val coefficients = z as IntArray
            val product = IntArray(coefficients.size)
            for (i in coefficients.indices) {
                product[i] = field.multiply(coefficients[i], scalar)
            }
            return GenericWrapper(field, product)
        }
    }

    /**
     * A schoolbook convolution: the product of terms i and j adds into index i + j, so sizes m and
     * n give m + n - 1 terms. For example, [1,1]·[1,1] gives [1, add(1,1), 1]. A zero operand
     * returns the field's zero polynomial.
     */
    fun multiply(other: GenericWrapper): GenericWrapper {
        val otherField = other.y as ModulusField?
        val field = y as ModulusField
        if (field != otherField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (!this.isZero() && !other.isZero()) {
            val coefficients = z as IntArray
            val otherCoefficients = other.z as IntArray
            val product = IntArray(coefficients.size + otherCoefficients.size - 1)
            for (i in coefficients.indices) {
                val coefficient = coefficients[i]
                for (j in otherCoefficients.indices) {
                    val k = i + j
                    product[k] = field.add(product[k], field.multiply(coefficient, otherCoefficients[j]))
                }
            }
            return GenericWrapper(field, product)
        }
        return field.zero
    }

    fun subtract(other: GenericWrapper): GenericWrapper {
        val otherField = other.y as ModulusField?
        if ((y as ModulusField) != otherField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (other.isZero()) {
            return this
        }
        // For example, 5 becomes 924, and 0 stays 0 because (929 - 0) % 929 is 0.
        val coefficients = other.z as IntArray
        val negated = IntArray(coefficients.size)
        for (i in coefficients.indices) {
            // Additive inverse modulo 929.
            negated[i] = (929 - coefficients[i]) % 929
        }
        // Subtraction reuses add, so it gets the same alignment and trimming.
        return this.add(GenericWrapper(other.y as ModulusField, negated))
    }

    /**
     * For x = 5, terms are written from the highest degree down. Zero terms are skipped, a
     * coefficient of 1 is shown only on the constant, degree 1 prints as x and higher degrees as
     * x^i; for example, [1,0,5] prints "x^2 + 5". A negative term starts with " - ", even when it
     * comes first. Other roles use Object.toString.
     */
    override fun toString(): String {
        return when (this.x) {
            5 -> {
                val result = StringBuilder(this.getDegree() * 8)
                val degree = this.getDegree()
                var i = degree

                while (i >= 0) {
                    var coefficient = this.getCoefficient(i)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ")
                            coefficient = -coefficient
                        }
                        else if (result.length > 0) {
                            result.append(" + ")
                        }

                        if (i == 0 || coefficient != 1) {
                            result.append(coefficient)
                        }

                        if (i != 0) {
                            if (i == 1) {
                                result.append('x')
                            }
                            else {
                                result.append("x^")
                                result.append(i)
                            }
                        }
                    }
                    --i
                }
                result.toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    companion object {
        /**
         * An empty array throws. A single entry, or an array with a nonzero first entry, is
         * returned as the same array. All zeros collapse to [0], and otherwise the leading zeros
         * are cut, so [0,0,4,1] becomes [4,1].
         */
        private fun trimLeadingZeros(coefficients: IntArray): IntArray {
            if (coefficients.size == 0) {
                throw IllegalArgumentException()
            } else {
                val num = coefficients.size
                if (num <= 1 || coefficients[0] != 0) {
                    return coefficients
                }
                var firstNonZero = 1
                while (firstNonZero < num && coefficients[firstNonZero] == 0) {
                    firstNonZero++
                }
                if (firstNonZero == num) {
                    return intArrayOf(0)
                }
                var trimmed = IntArray(num - firstNonZero)
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, num - firstNonZero)
                return trimmed
            }
        }
    }
}
