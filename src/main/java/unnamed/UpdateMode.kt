package unnamed

/** How the calculator's rates are kept up to date; the code here names only the default. */
enum class UpdateMode {
    DEFAULT,
}
