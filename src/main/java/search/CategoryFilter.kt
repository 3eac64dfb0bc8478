package search

/** Label, icon and colour of the category chosen on the search screen (the chip above the results). */
class CategoryFilter(@JvmField val label: String, @JvmField val iconRes: Int, @JvmField val color: Int)
