package unnamed

/** Set by a state write that published its result, for the caller to read afterwards. */
class PublishState {
    var published: Boolean = false
}
