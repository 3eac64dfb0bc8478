package app.feedback

import java.io.Serializable

class ReasonType(content: String) : Serializable {
    override fun toString(): String {
        return "ReasonType(content=$content, selected=$selected)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReasonType) return false

        if (content != other.content) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    public val content: String
    public var selected: Boolean = false

    init {
        this.content = content
    }
}
