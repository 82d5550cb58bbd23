/*
 * Identifies a class by package name and short name, with value equality, a matching hash and a
 * path-like text form.
 */
package app.classid

class ClassId(
    val packageName: FqName,
    val shortClassName: Name,
) {
    /**
     * Always null here, so it never decides equality and adds 0 to the hash; the same holds for
     * localFqName.
     */
    val relativeClassName: FqName? = null

    val localFqName: FqName? = null

    companion object {
        val topLevel = FqName.topLevel(SpecialNames.ROOT_PACKAGE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassId) return false
        if (packageName != other.packageName) return false
        if (relativeClassName != other.relativeClassName) return false
        if (shortClassName != other.shortClassName) return false

        if (localFqName != other.localFqName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + (relativeClassName?.hashCode() ?: 0)
        result = 31 * result + shortClassName.hashCode()
        result = 31 * result + (localFqName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = StringBuilder()
        // Dots become slashes, e.g. package a.b with short name C gives a/b/C; an empty package
        // gives just C, as the relative name is always null.
        if (packageName.asString().isNotEmpty()) result.append(packageName.asString().replace('.', '/')).append("/")
        relativeClassName?.let { result.append(it).append(".") }
        result.append(shortClassName)
        return result.toString()
    }
}
