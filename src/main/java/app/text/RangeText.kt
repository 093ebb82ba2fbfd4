package app.text

// A verse range written with [separator] ("1–5", "1 - 5") as the links write it: "1-5".
fun String.normalizeRange(separator: String): String =
    split(separator).joinToString("-") { it.trim() }
