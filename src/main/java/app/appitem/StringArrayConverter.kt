package app.appitem

class StringArrayConverter {
    val gson = D7.h()

    fun parse(data: String): Array<String> {
        val type = object : K7.a<Array<String>>() {}.b
        return gson.b(data, type)
    }
}
