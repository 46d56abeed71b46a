package unnamed

/** The alert guard's last seen access (1 with access), shared by the calls of one watch. */
class ObservedFlag(var value: Int)
