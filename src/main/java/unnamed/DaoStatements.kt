package unnamed

// Shared by the DAO implementations: values bind by position, numbers and booleans as integers.
private fun DbStatement.bindAll(values: Array<out Any?>) = values.forEachIndexed { i, value ->
    when (value) {
        null -> bindNull(i + 1)
        is String -> bindText(i + 1, value)
        is Boolean -> bindLong(i + 1, if (value) 1 else 0)
        else -> bindLong(i + 1, (value as Number).toLong())
    }
}

internal fun DbConnection.exec(sql: String, vararg values: Any?) {
    prepare(sql).use { it.bindAll(values); it.step() }
}

internal fun <T> DbConnection.query(sql: String, vararg values: Any?, row: (DbStatement) -> T): List<T> =
    prepare(sql).use { buildList { it.bindAll(values); while (it.step()) add(row(it)) } }

internal fun DbStatement.longOrNull(index: Int) = if (isNull(index)) null else getLong(index)

internal fun DbStatement.textOrNull(index: Int) = if (isNull(index)) null else getText(index)
